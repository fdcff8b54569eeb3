/*
 * Supplies a SettingsRepository: each get resolves a SettingsService from its provider and passes
 * it to the NetworkModule provide method. Nothing is cached here, so repeated get calls invoke the
 * module again.
 */
package com.obteria.com.vanek_core.dependency_injection;

import com.obteria.com.vanek_core.infrastructure.SettingsService;
import com.obteria.com.vanek_core.model.settings.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideSettingsRepository$vanek_core_releaseFactory implements Factory<SettingsRepository> {
  private final NetworkModule module;

  private final Provider<SettingsService> apiServiceProvider;

  public NetworkModule_ProvideSettingsRepository$vanek_core_releaseFactory(NetworkModule module,
      Provider<SettingsService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SettingsRepository get() {
    // The settings service is obtained at call time, not when the factory is built.
    return provideSettingsRepository$vanek_core_release(module, apiServiceProvider.get());
  }

  public static NetworkModule_ProvideSettingsRepository$vanek_core_releaseFactory create(NetworkModule module,
      Provider<SettingsService> apiServiceProvider) {
    return new NetworkModule_ProvideSettingsRepository$vanek_core_releaseFactory(module, apiServiceProvider);
  }

  /**
   * Static path for callers that already have a SettingsService. It shares the null check with
   * get.
   */
  public static SettingsRepository provideSettingsRepository$vanek_core_release(NetworkModule instance,
      SettingsService apiService) {
    // A null result from the module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideSettingsRepository$vanek_core_release(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
