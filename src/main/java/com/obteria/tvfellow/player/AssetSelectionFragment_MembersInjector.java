/*
 * Fills AssetSelectionFragment's one injected field: injectMembers asks the provider for a
 * MobileViewModelFactory at injection time and stores it in playerViewModelFactory. Unlike the
 * other fragment injectors here, it calls no BaseFragment_MembersInjector method.
 */
package com.obteria.tvfellow.player;

import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssetSelectionFragment_MembersInjector implements MembersInjector<AssetSelectionFragment> {
  private final Provider<MobileViewModelFactory> playerViewModelFactoryProvider;

  public AssetSelectionFragment_MembersInjector(Provider<MobileViewModelFactory> playerViewModelFactoryProvider) {
    this.playerViewModelFactoryProvider = playerViewModelFactoryProvider;
  }

  public static MembersInjector<AssetSelectionFragment> create(Provider<MobileViewModelFactory> playerViewModelFactoryProvider) {
    return new AssetSelectionFragment_MembersInjector(playerViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AssetSelectionFragment instance) {
    injectPlayerViewModelFactory(instance, playerViewModelFactoryProvider.get());
  }

  /**
   * Direct field write: a null instance throws NullPointerException, and a null factory is stored
   * as is.
   */
  public static void injectPlayerViewModelFactory(AssetSelectionFragment instance,
      MobileViewModelFactory playerViewModelFactory) {
    instance.playerViewModelFactory = playerViewModelFactory;
  }
}
