/*
 * Supplies RightsRepository instances: get() resolves the service and Application providers and
 * passes them to newInstance, which calls the repository constructor. create wraps the factory
 * constructor in a static call.
 */
package com.obteria.com.vanek_core.model.rights;

import android.app.Application;

import com.obteria.com.vanek_core.infrastructure.RightsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RightsRepository_Factory implements Factory<RightsRepository> {
  private final Provider<RightsService> apiServiceProvider;

  private final Provider<Application> applicationProvider;

  public RightsRepository_Factory(Provider<RightsService> apiServiceProvider,
      Provider<Application> applicationProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RightsRepository get() {
    // The service is resolved before the Application, matching the argument order. Nothing is
    // cached, so each call builds a new repository.
    return newInstance(apiServiceProvider.get(), applicationProvider.get());
  }

  public static RightsRepository_Factory create(Provider<RightsService> apiServiceProvider,
      Provider<Application> applicationProvider) {
    return new RightsRepository_Factory(apiServiceProvider, applicationProvider);
  }

  public static RightsRepository newInstance(RightsService apiService, Application application) {
    return new RightsRepository(apiService, application);
  }
}
