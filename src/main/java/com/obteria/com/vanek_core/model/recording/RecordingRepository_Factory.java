/*
 * Supplies RecordingRepository instances. The constructor stores four providers, get() resolves
 * each one, and newInstance passes the results to the repository constructor. create is a static
 * shortcut to the constructor, so a caller can build the factory from providers or, with ready
 * values, the repository itself.
 */
package com.obteria.com.vanek_core.model.recording;

import android.app.Application;

import com.obteria.com.vanek_core.infrastructure.RecordingService;
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository;
import com.obteria.com.vanek_core.viewmodel.all.UIManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordingRepository_Factory implements Factory<RecordingRepository> {
  private final Provider<Application> appProvider;

  private final Provider<RecordingService> apiServiceProvider;

  private final Provider<UIManager> uiManagerProvider;

  private final Provider<ChannelDataRepository> channelDataRepositoryProvider;

  public RecordingRepository_Factory(Provider<Application> appProvider,
      Provider<RecordingService> apiServiceProvider, Provider<UIManager> uiManagerProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider) {
    this.appProvider = appProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.uiManagerProvider = uiManagerProvider;
    this.channelDataRepositoryProvider = channelDataRepositoryProvider;
  }

  @Override
  public RecordingRepository get() {
    // Java evaluates arguments left to right, so the providers are asked in this order:
    // application, service, UI manager, channel data. If one throws, the later ones are not asked
    // and no repository is built.
    return newInstance(appProvider.get(), apiServiceProvider.get(), uiManagerProvider.get(), channelDataRepositoryProvider.get());
  }

  public static RecordingRepository_Factory create(Provider<Application> appProvider,
      Provider<RecordingService> apiServiceProvider, Provider<UIManager> uiManagerProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider) {
    return new RecordingRepository_Factory(appProvider, apiServiceProvider, uiManagerProvider, channelDataRepositoryProvider);
  }

  /**
   * Takes ready values and bypasses the providers; the parameter order must match the
   * RecordingRepository constructor exactly.
   */
  public static RecordingRepository newInstance(Application app, RecordingService apiService,
      UIManager uiManager, ChannelDataRepository channelDataRepository) {
    return new RecordingRepository(app, apiService, uiManager, channelDataRepository);
  }
}
