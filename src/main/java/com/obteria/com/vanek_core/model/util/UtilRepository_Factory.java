/*
 * Builds UtilRepository objects for Dagger: get() resolves the UtilService provider and passes the
 * service to newInstance. The static create and newInstance give direct access to those same
 * steps.
 */
package com.obteria.com.vanek_core.model.util;

import com.obteria.com.vanek_core.infrastructure.UtilService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UtilRepository_Factory implements Factory<UtilRepository> {
  private final Provider<UtilService> apiServiceProvider;

  public UtilRepository_Factory(Provider<UtilService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UtilRepository get() {
    // No caching here; each call makes a new repository.
    return newInstance(apiServiceProvider.get());
  }

  public static UtilRepository_Factory create(Provider<UtilService> apiServiceProvider) {
    return new UtilRepository_Factory(apiServiceProvider);
  }

  public static UtilRepository newInstance(UtilService apiService) {
    return new UtilRepository(apiService);
  }
}
