/*
 * Creates the MovieService that ApplicationModule builds from a Retrofit.Builder. The factory
 * keeps the module and a provider of builders. Each get draws a builder and passes both to the
 * static method, which lets the module build the service and turns a null result into a
 * NullPointerException.
 */
package com.obteria.com.vanek_core.dependency_injection;

import com.obteria.com.vanek_core.infrastructure.MovieService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideMovieServiceFactory implements Factory<MovieService> {
  private final ApplicationModule module;

  private final Provider<Retrofit.Builder> retrofitProvider;

  public ApplicationModule_ProvideMovieServiceFactory(ApplicationModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MovieService get() {
    // The provider is asked on every call, and no service is cached here between calls.
    return provideMovieService(module, retrofitProvider.get());
  }

  public static ApplicationModule_ProvideMovieServiceFactory create(ApplicationModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    return new ApplicationModule_ProvideMovieServiceFactory(module, retrofitProvider);
  }

  public static MovieService provideMovieService(ApplicationModule instance,
      Retrofit.Builder retrofit) {
    return Preconditions.checkNotNull(instance.provideMovieService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
