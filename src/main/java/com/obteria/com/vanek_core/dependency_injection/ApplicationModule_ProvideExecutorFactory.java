/*
 * Gives out the Executor created by ApplicationModule. get delegates to the static method, which
 * asks the module on every call and throws a NullPointerException with the message shown whenever
 * the module returns null.
 */
package com.obteria.com.vanek_core.dependency_injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class ApplicationModule_ProvideExecutorFactory implements Factory<Executor> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideExecutorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    return provideExecutor(module);
  }

  public static ApplicationModule_ProvideExecutorFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideExecutorFactory(module);
  }

  public static Executor provideExecutor(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
