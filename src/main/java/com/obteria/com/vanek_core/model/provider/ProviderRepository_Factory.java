/*
 * Builds ProviderRepository objects for Dagger: get() pulls a ProviderService from the stored
 * provider and hands it to newInstance. The static create and newInstance let callers build the
 * factory, or the repository itself, directly.
 */
package com.obteria.com.vanek_core.model.provider;

import com.obteria.com.vanek_core.infrastructure.ProviderService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderRepository_Factory implements Factory<ProviderRepository> {
  private final Provider<ProviderService> apiServiceProvider;

  public ProviderRepository_Factory(Provider<ProviderService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ProviderRepository get() {
    // Nothing here caches, so each call resolves the provider again and builds a new repository.
    return newInstance(apiServiceProvider.get());
  }

  public static ProviderRepository_Factory create(Provider<ProviderService> apiServiceProvider) {
    return new ProviderRepository_Factory(apiServiceProvider);
  }

  public static ProviderRepository newInstance(ProviderService apiService) {
    return new ProviderRepository(apiService);
  }
}
