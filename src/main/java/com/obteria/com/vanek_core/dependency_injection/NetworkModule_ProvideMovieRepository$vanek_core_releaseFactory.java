/*
 * Supplies a MovieRepository: each get takes a MovieService from its provider and passes it to the
 * NetworkModule provide method. This class caches nothing, so repeated get calls invoke the module
 * again.
 */
package com.obteria.com.vanek_core.dependency_injection;

import com.obteria.com.vanek_core.infrastructure.MovieService;
import com.obteria.com.vanek_core.model.movie.MovieRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideMovieRepository$vanek_core_releaseFactory implements Factory<MovieRepository> {
  private final NetworkModule module;

  private final Provider<MovieService> apiServiceProvider;

  public NetworkModule_ProvideMovieRepository$vanek_core_releaseFactory(NetworkModule module,
      Provider<MovieService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MovieRepository get() {
    // The service is fetched from its provider at call time, not when the factory is constructed.
    return provideMovieRepository$vanek_core_release(module, apiServiceProvider.get());
  }

  public static NetworkModule_ProvideMovieRepository$vanek_core_releaseFactory create(NetworkModule module,
      Provider<MovieService> apiServiceProvider) {
    return new NetworkModule_ProvideMovieRepository$vanek_core_releaseFactory(module, apiServiceProvider);
  }

  /**
   * Static route for a caller that already has a MovieService. It runs the same null check that
   * get relies on.
   */
  public static MovieRepository provideMovieRepository$vanek_core_release(NetworkModule instance,
      MovieService apiService) {
    // A null from the module becomes a NullPointerException carrying this message instead of an
    // injected null.
    return Preconditions.checkNotNull(instance.provideMovieRepository$vanek_core_release(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
