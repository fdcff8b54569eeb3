/*
 * Gives out the StreamingService that ApplicationModule builds from a Retrofit.Builder. create
 * stores the module with a builder provider. Each get obtains a builder and passes both to the
 * static method. The static method throws a NullPointerException if the module hands back null.
 */
package com.obteria.com.vanek_core.dependency_injection;

import com.obteria.com.vanek_core.infrastructure.StreamingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideStreamingServiceFactory implements Factory<StreamingService> {
  private final ApplicationModule module;

  private final Provider<Retrofit.Builder> retrofitProvider;

  public ApplicationModule_ProvideStreamingServiceFactory(ApplicationModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StreamingService get() {
    // No result is held between calls, so the provider and the module run again on every request.
    return provideStreamingService(module, retrofitProvider.get());
  }

  public static ApplicationModule_ProvideStreamingServiceFactory create(ApplicationModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    return new ApplicationModule_ProvideStreamingServiceFactory(module, retrofitProvider);
  }

  public static StreamingService provideStreamingService(ApplicationModule instance,
      Retrofit.Builder retrofit) {
    return Preconditions.checkNotNull(instance.provideStreamingService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
