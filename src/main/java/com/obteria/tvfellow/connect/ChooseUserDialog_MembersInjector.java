/*
 * Fills the viewModelFactory field of a ChooseUserDialog. injectMembers pulls a factory from the
 * stored Dagger provider and hands it to the static injectViewModelFactory, which can also be
 * called directly with a factory already in hand.
 */
package com.obteria.tvfellow.connect;

import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseUserDialog_MembersInjector implements MembersInjector<ChooseUserDialog> {
  private final Provider<MobileViewModelFactory> viewModelFactoryProvider;

  public ChooseUserDialog_MembersInjector(
      Provider<MobileViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChooseUserDialog> create(
      Provider<MobileViewModelFactory> viewModelFactoryProvider) {
    return new ChooseUserDialog_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChooseUserDialog instance) {
    // A new get call per injection, so reuse of the factory depends on the provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ChooseUserDialog instance,
      MobileViewModelFactory viewModelFactory) {
    // Plain field write: it replaces any value already present and needs the field to be visible
    // from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
