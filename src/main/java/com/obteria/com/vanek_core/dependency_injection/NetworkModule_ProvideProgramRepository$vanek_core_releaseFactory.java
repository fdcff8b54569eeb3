/*
 * Supplies a ProgramRepository that NetworkModule builds from a ProgramService, the channel data
 * repository and the recording repository. The three providers stay unresolved until get asks them
 * in that order and hands the results to the static provide method. That method calls the module
 * and turns a null result into a NullPointerException. Each get repeats the whole chain, so any
 * sharing of the returned repository comes from how this factory is bound, not from this class.
 */
package com.obteria.com.vanek_core.dependency_injection;

import com.obteria.com.vanek_core.infrastructure.ProgramService;
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository;
import com.obteria.com.vanek_core.model.program.ProgramRepository;
import com.obteria.com.vanek_core.model.recording.RecordingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideProgramRepository$vanek_core_releaseFactory implements Factory<ProgramRepository> {
  private final NetworkModule module;

  private final Provider<ProgramService> apiServiceProvider;

  private final Provider<ChannelDataRepository> channelDataRepositoryProvider;

  private final Provider<RecordingRepository> recordingRepositoryProvider;

  /**
   * Only stores references. Constructing this factory builds none of the three dependencies.
   */
  public NetworkModule_ProvideProgramRepository$vanek_core_releaseFactory(NetworkModule module,
      Provider<ProgramService> apiServiceProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.channelDataRepositoryProvider = channelDataRepositoryProvider;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
  }

  @Override
  public ProgramRepository get() {
    // Arguments are evaluated left to right: the service, then the channel data, then the
    // recordings. An exception from any provider stops the later ones from being asked.
    return provideProgramRepository$vanek_core_release(module, apiServiceProvider.get(), channelDataRepositoryProvider.get(), recordingRepositoryProvider.get());
  }

  public static NetworkModule_ProvideProgramRepository$vanek_core_releaseFactory create(NetworkModule module,
      Provider<ProgramService> apiServiceProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider) {
    return new NetworkModule_ProvideProgramRepository$vanek_core_releaseFactory(module, apiServiceProvider, channelDataRepositoryProvider, recordingRepositoryProvider);
  }

  /**
   * Static path for callers that already hold the three values. It uses the same null check as
   * get.
   */
  public static ProgramRepository provideProgramRepository$vanek_core_release(NetworkModule instance,
      ProgramService apiService, ChannelDataRepository channelDataRepository,
      RecordingRepository recordingRepository) {
    // The module must not return null. If it does, checkNotNull throws with this message.
    return Preconditions.checkNotNull(instance.provideProgramRepository$vanek_core_release(apiService, channelDataRepository, recordingRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
