/*
 * Returns the RemoteService that ApplicationModule builds from a Retrofit.Builder. create stores
 * the module and a builder provider. get draws a builder each time and sends it through the static
 * method. That method fails with a NullPointerException when the module yields null.
 */
package com.obteria.com.vanek_core.dependency_injection;

import com.obteria.com.vanek_core.infrastructure.RemoteService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideRemoteServiceFactory implements Factory<RemoteService> {
  private final ApplicationModule module;

  private final Provider<Retrofit.Builder> retrofitProvider;

  public ApplicationModule_ProvideRemoteServiceFactory(ApplicationModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteService get() {
    // This factory caches nothing, so each call reaches the provider and then the module.
    return provideRemoteService(module, retrofitProvider.get());
  }

  public static ApplicationModule_ProvideRemoteServiceFactory create(ApplicationModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    return new ApplicationModule_ProvideRemoteServiceFactory(module, retrofitProvider);
  }

  public static RemoteService provideRemoteService(ApplicationModule instance,
      Retrofit.Builder retrofit) {
    return Preconditions.checkNotNull(instance.provideRemoteService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
