/*
 * Supplies a StreamingManager that NetworkModule builds from six inputs: a StreamingService, the
 * channel data, program and recording repositories, the UIManager and the ParentalControlManager.
 * The constructor, or create, stores the module and the six providers without resolving them.
 * Later, get asks each provider in parameter order and hands the values to the static provide
 * method. That method calls the module and turns a null result into a NullPointerException. The
 * factory caches nothing, so each get runs the module method again with whatever the providers
 * return at that moment.
 */
package com.obteria.com.vanek_core.dependency_injection;

import com.obteria.com.vanek_core.infrastructure.StreamingService;
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository;
import com.obteria.com.vanek_core.model.program.ProgramRepository;
import com.obteria.com.vanek_core.model.recording.RecordingRepository;
import com.obteria.com.vanek_core.viewmodel.all.ParentalControlManager;
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager;
import com.obteria.com.vanek_core.viewmodel.all.UIManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideStreamingManager$vanek_core_releaseFactory implements Factory<StreamingManager> {
  private final NetworkModule module;

  /**
   * The only service-level input. The other five providers supply repositories and managers.
   */
  private final Provider<StreamingService> apiServiceProvider;

  private final Provider<ChannelDataRepository> channelDataRepositoryProvider;

  private final Provider<ProgramRepository> programRepositoryProvider;

  private final Provider<RecordingRepository> recordingRepositoryProvider;

  private final Provider<UIManager> uiManagerProvider;

  private final Provider<ParentalControlManager> parentalControlManagerProvider;

  /**
   * Parameters follow the same order as create, get and the module method. A new input has to be
   * added at the same position in each.
   */
  public NetworkModule_ProvideStreamingManager$vanek_core_releaseFactory(NetworkModule module,
      Provider<StreamingService> apiServiceProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<UIManager> uiManagerProvider,
      Provider<ParentalControlManager> parentalControlManagerProvider) {
    // Only references are copied here. A null provider is not detected until get calls it.
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.channelDataRepositoryProvider = channelDataRepositoryProvider;
    this.programRepositoryProvider = programRepositoryProvider;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    this.uiManagerProvider = uiManagerProvider;
    this.parentalControlManagerProvider = parentalControlManagerProvider;
  }

  @Override
  public StreamingManager get() {
    // Evaluated left to right: service, channel data, programs, recordings, UI manager, parental
    // control. If an earlier provider throws, the later ones are not asked and the module is not
    // called.
    return provideStreamingManager$vanek_core_release(module, apiServiceProvider.get(), channelDataRepositoryProvider.get(), programRepositoryProvider.get(), recordingRepositoryProvider.get(), uiManagerProvider.get(), parentalControlManagerProvider.get());
  }

  public static NetworkModule_ProvideStreamingManager$vanek_core_releaseFactory create(NetworkModule module,
      Provider<StreamingService> apiServiceProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<UIManager> uiManagerProvider,
      Provider<ParentalControlManager> parentalControlManagerProvider) {
    return new NetworkModule_ProvideStreamingManager$vanek_core_releaseFactory(module, apiServiceProvider, channelDataRepositoryProvider, programRepositoryProvider, recordingRepositoryProvider, uiManagerProvider, parentalControlManagerProvider);
  }

  /**
   * Static path for callers that already hold all six values. get goes through this same method,
   * so both share the null check.
   */
  public static StreamingManager provideStreamingManager$vanek_core_release(NetworkModule instance,
      StreamingService apiService, ChannelDataRepository channelDataRepository,
      ProgramRepository programRepository, RecordingRepository recordingRepository,
      UIManager uiManager, ParentalControlManager parentalControlManager) {
    // The module must return a non-null StreamingManager. Otherwise checkNotNull throws with this
    // message.
    return Preconditions.checkNotNull(instance.provideStreamingManager$vanek_core_release(apiService, channelDataRepository, programRepository, recordingRepository, uiManager, parentalControlManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
