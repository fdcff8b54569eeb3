/*
 * Builds the mobile SettingsViewModel for Dagger from four providers. Each get() call asks every
 * provider for one value and passes the four values to the view model constructor. The order is
 * application, rights repository, channel data repository, then settings repository. Because get()
 * always calls new, each call yields a separate view model object. The providers alone decide
 * whether the repositories inside it are shared or freshly made. create wraps providers into a
 * factory, while newInstance builds straight from values the caller already holds.
 */
package com.obteria.com.vanek_core.viewmodel.mobile;

import android.app.Application;

import com.obteria.com.vanek_core.model.channel.ChannelDataRepository;
import com.obteria.com.vanek_core.model.rights.RightsRepository;
import com.obteria.com.vanek_core.model.settings.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<RightsRepository> rightsRepositoryProvider;

  private final Provider<ChannelDataRepository> channelDataRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<RightsRepository> rightsRepositoryProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.rightsRepositoryProvider = rightsRepositoryProvider;
    this.channelDataRepositoryProvider = channelDataRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Providers are called in argument order, so a provider that throws stops construction and the
    // ones after it are never asked.
    return new SettingsViewModel(applicationProvider.get(), rightsRepositoryProvider.get(), channelDataRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<RightsRepository> rightsRepositoryProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SettingsViewModel_Factory(applicationProvider, rightsRepositoryProvider, channelDataRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * This lets generated component code skip the providers when it already has resolved instances;
   * no null checks are made here.
   */
  public static SettingsViewModel newInstance(Application application,
      RightsRepository rightsRepository, ChannelDataRepository channelDataRepository,
      SettingsRepository settingsRepository) {
    return new SettingsViewModel(application, rightsRepository, channelDataRepository, settingsRepository);
  }
}
