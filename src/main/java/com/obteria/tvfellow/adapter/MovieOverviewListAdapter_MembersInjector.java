/*
 * Sets the viewModelFactory field of a MovieOverviewListAdapter from a Dagger provider. create
 * wraps the provider, and injectMembers asks it for a factory and passes that to the static
 * injectViewModelFactory.
 */
package com.obteria.tvfellow.adapter;

import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieOverviewListAdapter_MembersInjector implements MembersInjector<MovieOverviewListAdapter> {
  private final Provider<MobileViewModelFactory> viewModelFactoryProvider;

  public MovieOverviewListAdapter_MembersInjector(
      Provider<MobileViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MovieOverviewListAdapter> create(
      Provider<MobileViewModelFactory> viewModelFactoryProvider) {
    return new MovieOverviewListAdapter_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MovieOverviewListAdapter instance) {
    // Calls get on each injection, so whether adapters share one factory depends on the provider's
    // scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MovieOverviewListAdapter instance,
      MobileViewModelFactory viewModelFactory) {
    // Writes the field directly, so it cannot be private to the adapter, and any earlier value is
    // overwritten.
    instance.viewModelFactory = viewModelFactory;
  }
}
