/*
 * Builds the RecordingService that ApplicationModule makes from a Retrofit.Builder. The module and
 * a builder provider are fixed at creation. Every get takes a builder from the provider and hands
 * both to the static method. The static method converts a null result from the module into a
 * NullPointerException.
 */
package com.obteria.com.vanek_core.dependency_injection;

import com.obteria.com.vanek_core.infrastructure.RecordingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideRecordingServiceFactory implements Factory<RecordingService> {
  private final ApplicationModule module;

  private final Provider<Retrofit.Builder> retrofitProvider;

  public ApplicationModule_ProvideRecordingServiceFactory(ApplicationModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RecordingService get() {
    // No instance is remembered, so the provider and the module are consulted again on each
    // request.
    return provideRecordingService(module, retrofitProvider.get());
  }

  public static ApplicationModule_ProvideRecordingServiceFactory create(ApplicationModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    return new ApplicationModule_ProvideRecordingServiceFactory(module, retrofitProvider);
  }

  public static RecordingService provideRecordingService(ApplicationModule instance,
      Retrofit.Builder retrofit) {
    return Preconditions.checkNotNull(instance.provideRecordingService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
