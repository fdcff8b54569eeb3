/*
 * Builds ProgramRepository instances for dependency injection. On each call to get, it pulls a
 * ProgramService, a ChannelDataRepository and a RecordingRepository from their providers and hands
 * them to the constructor through newInstance. create is the static way to build the factory from
 * the three providers. newInstance builds a repository from values the caller already holds.
 */
package com.obteria.com.vanek_core.model.program;

import com.obteria.com.vanek_core.infrastructure.ProgramService;
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository;
import com.obteria.com.vanek_core.model.recording.RecordingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgramRepository_Factory implements Factory<ProgramRepository> {
  private final Provider<ProgramService> apiServiceProvider;

  // The channel repository is fetched through a provider, so it is resolved at each get rather
  // than when the factory is constructed.
  private final Provider<ChannelDataRepository> channelDataRepositoryProvider;

  private final Provider<RecordingRepository> recordingRepositoryProvider;

  public ProgramRepository_Factory(Provider<ProgramService> apiServiceProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.channelDataRepositoryProvider = channelDataRepositoryProvider;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
  }

  @Override
  public ProgramRepository get() {
    // Every call builds a new ProgramRepository. Whether the three dependencies are shared or
    // fresh depends entirely on their providers.
    return newInstance(apiServiceProvider.get(), channelDataRepositoryProvider.get(), recordingRepositoryProvider.get());
  }

  public static ProgramRepository_Factory create(Provider<ProgramService> apiServiceProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider) {
    return new ProgramRepository_Factory(apiServiceProvider, channelDataRepositoryProvider, recordingRepositoryProvider);
  }

  // Skips the providers entirely, which lets callers pass instances directly.
  public static ProgramRepository newInstance(ProgramService apiService,
      ChannelDataRepository channelDataRepository, RecordingRepository recordingRepository) {
    return new ProgramRepository(apiService, channelDataRepository, recordingRepository);
  }
}
