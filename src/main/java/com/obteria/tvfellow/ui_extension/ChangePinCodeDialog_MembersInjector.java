/*
 * Sets the single injected field of a ChangePinCodeDialog, viewModelFactory. injectMembers takes a
 * fresh value from the provider on each call and passes it to the static injectViewModelFactory.
 */
package com.obteria.tvfellow.ui_extension;

import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePinCodeDialog_MembersInjector implements MembersInjector<ChangePinCodeDialog> {
  private final Provider<MobileViewModelFactory> viewModelFactoryProvider;

  public ChangePinCodeDialog_MembersInjector(Provider<MobileViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChangePinCodeDialog> create(Provider<MobileViewModelFactory> viewModelFactoryProvider) {
    return new ChangePinCodeDialog_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChangePinCodeDialog instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ChangePinCodeDialog instance,
      MobileViewModelFactory viewModelFactory) {
    // Plain assignment: running injectMembers again on the same dialog overwrites the earlier
    // factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
