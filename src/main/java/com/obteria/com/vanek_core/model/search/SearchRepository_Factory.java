/*
 * Supplies SearchRepository instances from four providers: a search service, the channel data and
 * recording repositories, and the Application. get() resolves all four and hands them to
 * newInstance, which calls the repository constructor. create is the static form of the factory
 * constructor.
 */
package com.obteria.com.vanek_core.model.search;

import android.app.Application;

import com.obteria.com.vanek_core.infrastructure.SearchService;
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository;
import com.obteria.com.vanek_core.model.recording.RecordingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRepository_Factory implements Factory<SearchRepository> {
  private final Provider<SearchService> apiServiceProvider;

  private final Provider<ChannelDataRepository> channelDataRepositoryProvider;

  private final Provider<RecordingRepository> recordingRepositoryProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Only stores the providers; none is resolved until get() runs, so building the factory builds
   * no dependency.
   */
  public SearchRepository_Factory(Provider<SearchService> apiServiceProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.channelDataRepositoryProvider = channelDataRepositoryProvider;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SearchRepository get() {
    // Arguments are evaluated left to right: service, channel data, recordings, Application. An
    // exception from any provider stops the call before the later providers are asked and before
    // the repository exists.
    return newInstance(apiServiceProvider.get(), channelDataRepositoryProvider.get(), recordingRepositoryProvider.get(), applicationProvider.get());
  }

  public static SearchRepository_Factory create(Provider<SearchService> apiServiceProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new SearchRepository_Factory(apiServiceProvider, channelDataRepositoryProvider, recordingRepositoryProvider, applicationProvider);
  }

  /**
   * Takes ready values and bypasses the providers; the order must match the SearchRepository
   * constructor.
   */
  public static SearchRepository newInstance(SearchService apiService,
      ChannelDataRepository channelDataRepository, RecordingRepository recordingRepository,
      Application application) {
    return new SearchRepository(apiService, channelDataRepository, recordingRepository, application);
  }
}
