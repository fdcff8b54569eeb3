/*
 * Supplies ChannelDataRepository instances for dependency injection. Each call to get pulls a
 * ChannelService, an Application and a RightsRepository from their providers and passes them to
 * the repository constructor through newInstance. The factory keeps no instance of its own, so any
 * scoping depends on the providers and on whatever wraps it.
 */
package com.obteria.com.vanek_core.model.channel;

import android.app.Application;

import com.obteria.com.vanek_core.infrastructure.ChannelService;
import com.obteria.com.vanek_core.model.rights.RightsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChannelDataRepository_Factory implements Factory<ChannelDataRepository> {
  // Providers are stored rather than values, so each dependency is resolved when get is called,
  // not when the factory is built.
  private final Provider<ChannelService> apiServiceProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RightsRepository> rightsRepositoryProvider;

  public ChannelDataRepository_Factory(Provider<ChannelService> apiServiceProvider,
      Provider<Application> applicationProvider,
      Provider<RightsRepository> rightsRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.applicationProvider = applicationProvider;
    this.rightsRepositoryProvider = rightsRepositoryProvider;
  }

  @Override
  public ChannelDataRepository get() {
    // The providers are queried in the order of the constructor arguments, and every call builds a
    // new repository.
    return newInstance(apiServiceProvider.get(), applicationProvider.get(), rightsRepositoryProvider.get());
  }

  public static ChannelDataRepository_Factory create(
      Provider<ChannelService> apiServiceProvider, Provider<Application> applicationProvider,
      Provider<RightsRepository> rightsRepositoryProvider) {
    return new ChannelDataRepository_Factory(apiServiceProvider, applicationProvider, rightsRepositoryProvider);
  }

  // Lets code that already holds the three dependencies build a repository without any providers.
  public static ChannelDataRepository newInstance(ChannelService apiService, Application application,
      RightsRepository rightsRepository) {
    return new ChannelDataRepository(apiService, application, rightsRepository);
  }
}
