/*
 * Sets five fields on a PlayerActivityKotlinPiPTest: an interceptor, a streaming manager, a
 * parental control manager, a UI manager and a player view model factory. The constructor stores
 * one provider per field. injectMembers fetches one value from each provider and passes it to the
 * matching static setter. Unlike the fragment injectors, none of these writes goes through
 * BaseFragment_MembersInjector, so every setter is declared in this class.
 */
package com.obteria.tvfellow.player;

import com.obteria.com.vanek_core.dependency_injection.CustomInterceptor;
import com.obteria.com.vanek_core.viewmodel.all.ParentalControlManager;
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager;
import com.obteria.com.vanek_core.viewmodel.all.UIManager;
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerActivityKotlinPiPTest_MembersInjector implements MembersInjector<PlayerActivityKotlinPiPTest> {
  private final Provider<CustomInterceptor> mInterceptorProvider;

  private final Provider<StreamingManager> streamManagerProvider;

  private final Provider<ParentalControlManager> parentalControlManagerProvider;

  private final Provider<UIManager> uiManagerProvider;

  private final Provider<MobileViewModelFactory> playerViewModelFactoryProvider;

  /**
   * The parameter order must match create and the call order in injectMembers, because the
   * constructor stores each argument by position.
   */
  public PlayerActivityKotlinPiPTest_MembersInjector(
      Provider<CustomInterceptor> mInterceptorProvider,
      Provider<StreamingManager> streamManagerProvider,
      Provider<ParentalControlManager> parentalControlManagerProvider,
      Provider<UIManager> uiManagerProvider,
      Provider<MobileViewModelFactory> playerViewModelFactoryProvider) {
    this.mInterceptorProvider = mInterceptorProvider;
    this.streamManagerProvider = streamManagerProvider;
    this.parentalControlManagerProvider = parentalControlManagerProvider;
    this.uiManagerProvider = uiManagerProvider;
    this.playerViewModelFactoryProvider = playerViewModelFactoryProvider;
  }

  public static MembersInjector<PlayerActivityKotlinPiPTest> create(
      Provider<CustomInterceptor> mInterceptorProvider,
      Provider<StreamingManager> streamManagerProvider,
      Provider<ParentalControlManager> parentalControlManagerProvider,
      Provider<UIManager> uiManagerProvider,
      Provider<MobileViewModelFactory> playerViewModelFactoryProvider) {
    return new PlayerActivityKotlinPiPTest_MembersInjector(mInterceptorProvider, streamManagerProvider, parentalControlManagerProvider, uiManagerProvider, playerViewModelFactoryProvider);
  }

  /**
   * Fields are filled in declaration order, each with a value fetched at that moment, so one call
   * asks each of the five providers once.
   */
  @Override
  public void injectMembers(PlayerActivityKotlinPiPTest instance) {
    injectMInterceptor(instance, mInterceptorProvider.get());
    injectStreamManager(instance, streamManagerProvider.get());
    injectParentalControlManager(instance, parentalControlManagerProvider.get());
    injectUiManager(instance, uiManagerProvider.get());
    injectPlayerViewModelFactory(instance, playerViewModelFactoryProvider.get());
  }

  /**
   * Each setter writes one field directly and keeps no state, so one can be called alone to
   * replace a single dependency.
   */
  public static void injectMInterceptor(PlayerActivityKotlinPiPTest instance,
      CustomInterceptor mInterceptor) {
    instance.mInterceptor = mInterceptor;
  }

  /**
   * The field here is streamManager, not streamingManager as in the fragment injectors.
   */
  public static void injectStreamManager(PlayerActivityKotlinPiPTest instance,
      StreamingManager streamManager) {
    instance.streamManager = streamManager;
  }

  public static void injectParentalControlManager(PlayerActivityKotlinPiPTest instance,
      ParentalControlManager parentalControlManager) {
    instance.parentalControlManager = parentalControlManager;
  }

  /**
   * The UI manager is assigned just before the factory, which is written last.
   */
  public static void injectUiManager(PlayerActivityKotlinPiPTest instance,
      UIManager uiManager) {
    instance.uiManager = uiManager;
  }

  /**
   * The player view model factory is supplied by its own provider and is not shared with any other
   * field here.
   */
  public static void injectPlayerViewModelFactory(PlayerActivityKotlinPiPTest instance,
      MobileViewModelFactory playerViewModelFactory) {
    instance.playerViewModelFactory = playerViewModelFactory;
  }
}
