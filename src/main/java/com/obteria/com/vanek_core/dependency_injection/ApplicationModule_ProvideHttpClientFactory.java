/*
 * Assembles the OkHttpClient that ApplicationModule builds from a CustomInterceptor and a Cache.
 * create stores the module and the two providers. Each get fetches one interceptor and one cache
 * and passes them to the static method. That method asks the module for the client and rejects a
 * null result with a NullPointerException.
 */
package com.obteria.com.vanek_core.dependency_injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  private final Provider<CustomInterceptor> interceptorProvider;

  private final Provider<Cache> cacheProvider;

  public ApplicationModule_ProvideHttpClientFactory(ApplicationModule module,
      Provider<CustomInterceptor> interceptorProvider, Provider<Cache> cacheProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the interceptor is fetched before the cache, and
    // both are fetched before the module builds the client.
    return provideHttpClient(module, interceptorProvider.get(), cacheProvider.get());
  }

  public static ApplicationModule_ProvideHttpClientFactory create(ApplicationModule module,
      Provider<CustomInterceptor> interceptorProvider, Provider<Cache> cacheProvider) {
    return new ApplicationModule_ProvideHttpClientFactory(module, interceptorProvider, cacheProvider);
  }

  public static OkHttpClient provideHttpClient(ApplicationModule instance,
      CustomInterceptor interceptor, Cache cache) {
    return Preconditions.checkNotNull(instance.provideHttpClient(interceptor, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
