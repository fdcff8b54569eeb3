/*
 * Builds the TV SettingsViewModel for Dagger from five providers held for the factory's lifetime.
 * Each get() call resolves all five, in the order application, rights, channel data, provider,
 * then settings repository, and hands them to a new SettingsViewModel. Nothing is cached here, so
 * two get() calls give two distinct view models. Whether the dependencies are shared between them
 * depends only on how each provider was bound. create builds the factory from providers.
 * newInstance skips providers entirely for callers that already hold the five values.
 */
package com.obteria.com.vanek_core.viewmodel.tv;

import android.app.Application;

import com.obteria.com.vanek_core.model.channel.ChannelDataRepository;
import com.obteria.com.vanek_core.model.provider.ProviderRepository;
import com.obteria.com.vanek_core.model.rights.RightsRepository;
import com.obteria.com.vanek_core.model.settings.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<RightsRepository> rightsRepositoryProvider;

  private final Provider<ChannelDataRepository> channelDataRepositoryProvider;

  /**
   * Supplies the ProviderRepository, passed as the fourth constructor argument between channel
   * data and settings.
   */
  private final Provider<ProviderRepository> providerRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<RightsRepository> rightsRepositoryProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<ProviderRepository> providerRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.rightsRepositoryProvider = rightsRepositoryProvider;
    this.channelDataRepositoryProvider = channelDataRepositoryProvider;
    this.providerRepositoryProvider = providerRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Arguments must follow the constructor's parameter order; since several are repositories of
    // different types, a mismatch would fail to compile rather than silently swap values.
    return new SettingsViewModel(applicationProvider.get(), rightsRepositoryProvider.get(), channelDataRepositoryProvider.get(), providerRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  /**
   * Static entry point used by the generated component; it only stores the providers and resolves
   * none of them until get() is called.
   */
  public static SettingsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<RightsRepository> rightsRepositoryProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<ProviderRepository> providerRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SettingsViewModel_Factory(applicationProvider, rightsRepositoryProvider, channelDataRepositoryProvider, providerRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Direct construction with already-resolved values; the argument order matches get(), and nulls
   * are passed through unchecked.
   */
  public static SettingsViewModel newInstance(Application application,
      RightsRepository rightsRepository, ChannelDataRepository channelDataRepository,
      ProviderRepository providerRepository, SettingsRepository settingsRepository) {
    return new SettingsViewModel(application, rightsRepository, channelDataRepository, providerRepository, settingsRepository);
  }
}
