/*
 * Provides the ProviderService that ApplicationModule builds through provideProviderServiceService
 * from a Retrofit.Builder. A factory from create holds the module and a builder provider. Its get
 * obtains a builder and forwards both to the static method. That method throws a
 * NullPointerException if the module returns null.
 */
package com.obteria.com.vanek_core.dependency_injection;

import com.obteria.com.vanek_core.infrastructure.ProviderService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideProviderServiceServiceFactory implements Factory<ProviderService> {
  private final ApplicationModule module;

  private final Provider<Retrofit.Builder> retrofitProvider;

  public ApplicationModule_ProvideProviderServiceServiceFactory(ApplicationModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProviderService get() {
    // The builder is fetched anew for each call; code that already has one can call the static
    // method directly and skip the provider.
    return provideProviderServiceService(module, retrofitProvider.get());
  }

  public static ApplicationModule_ProvideProviderServiceServiceFactory create(ApplicationModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    return new ApplicationModule_ProvideProviderServiceServiceFactory(module, retrofitProvider);
  }

  public static ProviderService provideProviderServiceService(ApplicationModule instance,
      Retrofit.Builder retrofit) {
    return Preconditions.checkNotNull(instance.provideProviderServiceService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
