/*
 * Gives a ConnectFragment its viewModelFactory. The injector keeps a Dagger provider, and each
 * injectMembers call fetches a factory from it and routes it through the static
 * injectViewModelFactory, which can also be called on its own.
 */
package com.obteria.tvfellow.connect;

import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectFragment_MembersInjector implements MembersInjector<ConnectFragment> {
  private final Provider<MobileViewModelFactory> viewModelFactoryProvider;

  public ConnectFragment_MembersInjector(
      Provider<MobileViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ConnectFragment> create(
      Provider<MobileViewModelFactory> viewModelFactoryProvider) {
    return new ConnectFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ConnectFragment instance) {
    // Each injection calls get again; whether that yields the same factory depends on the
    // provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ConnectFragment instance,
      MobileViewModelFactory viewModelFactory) {
    // Direct assignment overwrites any earlier factory and requires a non-private field.
    instance.viewModelFactory = viewModelFactory;
  }
}
