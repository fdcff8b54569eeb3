/*
 * Makes the Retrofit.Builder that ApplicationModule derives from an OkHttpClient. Its result type
 * is the one the service factories in this package take from their builder providers. get fetches
 * a client from the stored provider and passes it to the static method, which rejects a null
 * builder with a NullPointerException.
 */
package com.obteria.com.vanek_core.dependency_injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideRetrofitFactory implements Factory<Retrofit.Builder> {
  private final ApplicationModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApplicationModule_ProvideRetrofitFactory(ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // The client is fetched first, before the module builds the builder, and it is fetched again
    // on every call.
    return provideRetrofit(module, okHttpClientProvider.get());
  }

  public static ApplicationModule_ProvideRetrofitFactory create(ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApplicationModule_ProvideRetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit.Builder provideRetrofit(ApplicationModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideRetrofit(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
