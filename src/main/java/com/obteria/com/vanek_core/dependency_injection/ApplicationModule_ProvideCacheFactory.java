/*
 * Hands out the OkHttp Cache made by ApplicationModule. get forwards to the static method, which
 * calls the module on every request and throws a NullPointerException rather than return null.
 */
package com.obteria.com.vanek_core.dependency_injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;

public final class ApplicationModule_ProvideCacheFactory implements Factory<Cache> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCacheFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Cache get() {
    return provideCache(module);
  }

  public static ApplicationModule_ProvideCacheFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideCacheFactory(module);
  }

  public static Cache provideCache(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
