/*
 * Supplies the RightsService that ApplicationModule builds from a Retrofit.Builder. The factory
 * keeps the module and a provider of builders. Each get fetches a builder and passes both to the
 * static method. That method turns a null result from the module into a NullPointerException.
 */
package com.obteria.com.vanek_core.dependency_injection;

import com.obteria.com.vanek_core.infrastructure.RightsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideRightsServiceFactory implements Factory<RightsService> {
  private final ApplicationModule module;

  private final Provider<Retrofit.Builder> retrofitProvider;

  public ApplicationModule_ProvideRightsServiceFactory(ApplicationModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RightsService get() {
    // The provider is read per call, not once at construction, and the resulting service is not
    // stored.
    return provideRightsService(module, retrofitProvider.get());
  }

  public static ApplicationModule_ProvideRightsServiceFactory create(ApplicationModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    return new ApplicationModule_ProvideRightsServiceFactory(module, retrofitProvider);
  }

  public static RightsService provideRightsService(ApplicationModule instance,
      Retrofit.Builder retrofit) {
    return Preconditions.checkNotNull(instance.provideRightsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
