/*
 * Builds StreamingManager instances from seven providers: a StreamingService, the channel-data,
 * program and recording repositories, a UIManager, a ParentalControlManager and a Context. Each
 * get reads every provider and passes the values, in constructor order, to newInstance, which
 * calls the StreamingManager constructor.
 */
package com.obteria.com.vanek_core.viewmodel.all;

import android.content.Context;

import com.obteria.com.vanek_core.infrastructure.StreamingService;
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository;
import com.obteria.com.vanek_core.model.program.ProgramRepository;
import com.obteria.com.vanek_core.model.recording.RecordingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreamingManager_Factory implements Factory<StreamingManager> {
  private final Provider<StreamingService> apiServiceProvider;

  private final Provider<ChannelDataRepository> channelDataRepositoryProvider;

  private final Provider<ProgramRepository> programRepositoryProvider;

  private final Provider<RecordingRepository> recordingRepositoryProvider;

  /**
   * UIManager and ParentalControlManager live in this package, so they need no import.
   */
  private final Provider<UIManager> uiManagerProvider;

  private final Provider<ParentalControlManager> parentalControlManagerProvider;

  /**
   * Supplies the Context that reaches the constructor as its last argument, named app.
   */
  private final Provider<Context> appProvider;

  public StreamingManager_Factory(Provider<StreamingService> apiServiceProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<UIManager> uiManagerProvider,
      Provider<ParentalControlManager> parentalControlManagerProvider,
      Provider<Context> appProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.channelDataRepositoryProvider = channelDataRepositoryProvider;
    this.programRepositoryProvider = programRepositoryProvider;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    this.uiManagerProvider = uiManagerProvider;
    this.parentalControlManagerProvider = parentalControlManagerProvider;
    this.appProvider = appProvider;
  }

  @Override
  public StreamingManager get() {
    // Each call creates a new StreamingManager and asks every provider again. Whether the service
    // and managers are shared between instances depends on those providers. The Context is passed
    // last, matching the constructor's order.
    return newInstance(apiServiceProvider.get(), channelDataRepositoryProvider.get(), programRepositoryProvider.get(), recordingRepositoryProvider.get(), uiManagerProvider.get(), parentalControlManagerProvider.get(), appProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static StreamingManager_Factory create(Provider<StreamingService> apiServiceProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<UIManager> uiManagerProvider,
      Provider<ParentalControlManager> parentalControlManagerProvider,
      Provider<Context> appProvider) {
    return new StreamingManager_Factory(apiServiceProvider, channelDataRepositoryProvider, programRepositoryProvider, recordingRepositoryProvider, uiManagerProvider, parentalControlManagerProvider, appProvider);
  }

  /**
   * Builds a manager from ready values without providers. The argument order must match the
   * StreamingManager constructor.
   */
  public static StreamingManager newInstance(StreamingService apiService,
      ChannelDataRepository channelDataRepository, ProgramRepository programRepository,
      RecordingRepository recordingRepository, UIManager uiManager,
      ParentalControlManager parentalControlManager, Context app) {
    return new StreamingManager(apiService, channelDataRepository, programRepository, recordingRepository, uiManager, parentalControlManager, app);
  }
}
