/*
 * Supplies the CustomInterceptor made by ApplicationModule. get calls the static method, which
 * asks the module each time and throws a NullPointerException if it returns null, so consumers
 * never receive a null interceptor.
 */
package com.obteria.com.vanek_core.dependency_injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideInterceptorFactory implements Factory<CustomInterceptor> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideInterceptorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CustomInterceptor get() {
    return provideInterceptor(module);
  }

  public static ApplicationModule_ProvideInterceptorFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideInterceptorFactory(module);
  }

  public static CustomInterceptor provideInterceptor(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
