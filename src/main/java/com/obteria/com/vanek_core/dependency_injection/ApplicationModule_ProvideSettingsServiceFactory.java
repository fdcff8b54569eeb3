/*
 * Creates the SettingsService that ApplicationModule builds from a Retrofit.Builder. The module
 * and a builder provider are stored when the factory is made. Each get takes a builder and hands
 * both to the static method. That method raises a NullPointerException on a null result from the
 * module.
 */
package com.obteria.com.vanek_core.dependency_injection;

import com.obteria.com.vanek_core.infrastructure.SettingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideSettingsServiceFactory implements Factory<SettingsService> {
  private final ApplicationModule module;

  private final Provider<Retrofit.Builder> retrofitProvider;

  public ApplicationModule_ProvideSettingsServiceFactory(ApplicationModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SettingsService get() {
    // The builder provider is consulted on each call, and the service produced is not cached here.
    return provideSettingsService(module, retrofitProvider.get());
  }

  public static ApplicationModule_ProvideSettingsServiceFactory create(ApplicationModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    return new ApplicationModule_ProvideSettingsServiceFactory(module, retrofitProvider);
  }

  public static SettingsService provideSettingsService(ApplicationModule instance,
      Retrofit.Builder retrofit) {
    return Preconditions.checkNotNull(instance.provideSettingsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
