/*
 * Builds RemoteRepository objects for Dagger: get() resolves the stored RemoteService provider and
 * passes the service to newInstance. create and newInstance are static entry points to the same
 * two steps.
 */
package com.obteria.com.vanek_core.model.remote;

import com.obteria.com.vanek_core.infrastructure.RemoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteRepository_Factory implements Factory<RemoteRepository> {
  private final Provider<RemoteService> apiServiceProvider;

  public RemoteRepository_Factory(Provider<RemoteService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RemoteRepository get() {
    // Resolves the provider anew on each call and caches nothing, so each call builds a new
    // repository.
    return newInstance(apiServiceProvider.get());
  }

  public static RemoteRepository_Factory create(Provider<RemoteService> apiServiceProvider) {
    return new RemoteRepository_Factory(apiServiceProvider);
  }

  public static RemoteRepository newInstance(RemoteService apiService) {
    return new RemoteRepository(apiService);
  }
}
