/*
 * Supplies a ParentalControlManager that NetworkModule builds from a SettingsRepository and a
 * UIManager. get resolves the settings repository first and the UI manager second. The static
 * provide method then calls the module and refuses a null result. The factory keeps no instance,
 * so each get builds through the module again.
 */
package com.obteria.com.vanek_core.dependency_injection;

import com.obteria.com.vanek_core.model.settings.SettingsRepository;
import com.obteria.com.vanek_core.viewmodel.all.ParentalControlManager;
import com.obteria.com.vanek_core.viewmodel.all.UIManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideParentalControlManager$vanek_core_releaseFactory implements Factory<ParentalControlManager> {
  private final NetworkModule module;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<UIManager> uiManagerProvider;

  /**
   * Only stores the two providers. Neither one is asked for a value until get runs.
   */
  public NetworkModule_ProvideParentalControlManager$vanek_core_releaseFactory(NetworkModule module,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<UIManager> uiManagerProvider) {
    this.module = module;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.uiManagerProvider = uiManagerProvider;
  }

  @Override
  public ParentalControlManager get() {
    // If the settings repository provider throws, the UI manager provider is never asked and the
    // module is not called.
    return provideParentalControlManager$vanek_core_release(module, settingsRepositoryProvider.get(), uiManagerProvider.get());
  }

  public static NetworkModule_ProvideParentalControlManager$vanek_core_releaseFactory create(NetworkModule module,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<UIManager> uiManagerProvider) {
    return new NetworkModule_ProvideParentalControlManager$vanek_core_releaseFactory(module, settingsRepositoryProvider, uiManagerProvider);
  }

  /**
   * Can be called directly with dependencies that are already built. It applies the same null
   * check as get.
   */
  public static ParentalControlManager provideParentalControlManager$vanek_core_release(NetworkModule instance,
      SettingsRepository settingsRepository, UIManager uiManager) {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideParentalControlManager$vanek_core_release(settingsRepository, uiManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
