/*
 * Fills the streaming manager and player view model factory fields on a PlayerFragmentMobile.
 * Unlike the other fragment injectors, it does not call BaseFragment_MembersInjector, so no
 * interceptor is set here.
 */
package com.obteria.tvfellow.player;

import com.obteria.com.vanek_core.viewmodel.all.StreamingManager;
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerFragmentMobile_MembersInjector implements MembersInjector<PlayerFragmentMobile> {
  private final Provider<StreamingManager> streamingManagerProvider;

  private final Provider<MobileViewModelFactory> playerViewModelFactoryProvider;

  public PlayerFragmentMobile_MembersInjector(
      Provider<StreamingManager> streamingManagerProvider,
      Provider<MobileViewModelFactory> playerViewModelFactoryProvider) {
    this.streamingManagerProvider = streamingManagerProvider;
    this.playerViewModelFactoryProvider = playerViewModelFactoryProvider;
  }

  public static MembersInjector<PlayerFragmentMobile> create(
      Provider<StreamingManager> streamingManagerProvider,
      Provider<MobileViewModelFactory> playerViewModelFactoryProvider) {
    return new PlayerFragmentMobile_MembersInjector(streamingManagerProvider, playerViewModelFactoryProvider);
  }

  /**
   * The streaming manager is set first, then the factory, each from its own provider.
   */
  @Override
  public void injectMembers(PlayerFragmentMobile instance) {
    injectStreamingManager(instance, streamingManagerProvider.get());
    injectPlayerViewModelFactory(instance, playerViewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly; the static form lets a single field be set on its own.
   */
  public static void injectStreamingManager(PlayerFragmentMobile instance,
      StreamingManager streamingManager) {
    instance.streamingManager = streamingManager;
  }

  public static void injectPlayerViewModelFactory(PlayerFragmentMobile instance,
      MobileViewModelFactory playerViewModelFactory) {
    instance.playerViewModelFactory = playerViewModelFactory;
  }
}
