/*
 * Sets viewModelFactory, the one injected field of a PinCodeDialog. On each injectMembers call,
 * one value is taken from the MobileViewModelFactory provider and written through the static
 * setter below.
 */
package com.obteria.tvfellow.ui_extension;

import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinCodeDialog_MembersInjector implements MembersInjector<PinCodeDialog> {
  private final Provider<MobileViewModelFactory> viewModelFactoryProvider;

  public PinCodeDialog_MembersInjector(Provider<MobileViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PinCodeDialog> create(Provider<MobileViewModelFactory> viewModelFactoryProvider) {
    return new PinCodeDialog_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PinCodeDialog instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PinCodeDialog instance,
      MobileViewModelFactory viewModelFactory) {
    // Writes the field directly; any earlier value is replaced.
    instance.viewModelFactory = viewModelFactory;
  }
}
