/*
 * Supplies TvViewModelFactory to Dagger by holding one javax.inject Provider for each of its
 * seventeen constructor arguments. The static create only stores the providers and resolves none
 * of them. get then asks every provider for its instance in constructor order and passes the
 * results to newInstance, which calls the injected constructor directly. Each get call builds a
 * new TvViewModelFactory. Whether the collaborators inside it are fresh or shared depends on what
 * each Provider returns.
 */
package com.obteria.com.vanek_core.viewmodel.factory;

import android.app.Application;

import com.obteria.com.vanek_core.model.channel.ChannelDataRepository;
import com.obteria.com.vanek_core.model.movie.MovieRepository;
import com.obteria.com.vanek_core.model.program.ProgramRepository;
import com.obteria.com.vanek_core.model.provider.ProviderRepository;
import com.obteria.com.vanek_core.model.recording.RecordingRepository;
import com.obteria.com.vanek_core.model.remote.RemoteRepository;
import com.obteria.com.vanek_core.model.rights.RightsRepository;
import com.obteria.com.vanek_core.model.search.SearchRepository;
import com.obteria.com.vanek_core.model.settings.SettingsRepository;
import com.obteria.com.vanek_core.model.user.UserRepository;
import com.obteria.com.vanek_core.model.util.UtilRepository;
import com.obteria.com.vanek_core.utils.ChromeCastPlayer;
import com.obteria.com.vanek_core.utils.StbPlayer;
import com.obteria.com.vanek_core.viewmodel.all.ParentalControlManager;
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager;
import com.obteria.com.vanek_core.viewmodel.all.UIManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Silences raw, unchecked and Kotlin-internal warnings for the whole class. The code below
 * contains no casts or raw types of its own.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TvViewModelFactory_Factory implements Factory<TvViewModelFactory> {
  // Each field holds a provider rather than a resolved value, so no collaborator is created or
  // looked up until get runs.
  private final Provider<Application> applicationProvider;

  private final Provider<RightsRepository> rightsRepositoryProvider;

  private final Provider<ChannelDataRepository> channelDataRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ProgramRepository> programRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<RecordingRepository> recordingRepositoryProvider;

  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<ProviderRepository> providerRepositoryProvider;

  private final Provider<RemoteRepository> remoteRepositoryProvider;

  // The providers for the managers and players are kept the same way as the repository providers,
  // with nothing specific to their types.
  private final Provider<StreamingManager> streamingManagerProvider;

  private final Provider<UIManager> uiManagerProvider;

  private final Provider<ChromeCastPlayer> chromeCastPlayerProvider;

  private final Provider<StbPlayer> stbPlayerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<ParentalControlManager> parentalControlManagerProvider;

  private final Provider<UtilRepository> utilRepositoryProvider;

  // The parameter order mirrors the TvViewModelFactory constructor. create forwards its arguments
  // in exactly this order, so a reordering has to be made in both places.
  public TvViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<RightsRepository> rightsRepositoryProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<ProviderRepository> providerRepositoryProvider,
      Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<StreamingManager> streamingManagerProvider, Provider<UIManager> uiManagerProvider,
      Provider<ChromeCastPlayer> chromeCastPlayerProvider, Provider<StbPlayer> stbPlayerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ParentalControlManager> parentalControlManagerProvider,
      Provider<UtilRepository> utilRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.rightsRepositoryProvider = rightsRepositoryProvider;
    this.channelDataRepositoryProvider = channelDataRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.programRepositoryProvider = programRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.providerRepositoryProvider = providerRepositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.streamingManagerProvider = streamingManagerProvider;
    this.uiManagerProvider = uiManagerProvider;
    this.chromeCastPlayerProvider = chromeCastPlayerProvider;
    this.stbPlayerProvider = stbPlayerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.parentalControlManagerProvider = parentalControlManagerProvider;
    this.utilRepositoryProvider = utilRepositoryProvider;
  }

  // Resolves every provider on each call. Java evaluates the arguments left to right, so if one
  // provider throws, the providers after it are not asked and no factory is built. For example, if
  // settingsRepositoryProvider throws, parentalControlManagerProvider and utilRepositoryProvider
  // are never called.
  @Override
  public TvViewModelFactory get() {
    // The resolved values go to newInstance in the same positions as the constructor parameters,
    // from the Application first to the util repository last.
    return newInstance(applicationProvider.get(), rightsRepositoryProvider.get(), channelDataRepositoryProvider.get(), userRepositoryProvider.get(), programRepositoryProvider.get(), searchRepositoryProvider.get(), recordingRepositoryProvider.get(), movieRepositoryProvider.get(), providerRepositoryProvider.get(), remoteRepositoryProvider.get(), streamingManagerProvider.get(), uiManagerProvider.get(), chromeCastPlayerProvider.get(), stbPlayerProvider.get(), settingsRepositoryProvider.get(), parentalControlManagerProvider.get(), utilRepositoryProvider.get());
  }

  // A static entry point that takes the seventeen providers in constructor order and only wraps
  // them, so no dependency is resolved at this step.
  public static TvViewModelFactory_Factory create(
      Provider<Application> applicationProvider,
      Provider<RightsRepository> rightsRepositoryProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<ProviderRepository> providerRepositoryProvider,
      Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<StreamingManager> streamingManagerProvider, Provider<UIManager> uiManagerProvider,
      Provider<ChromeCastPlayer> chromeCastPlayerProvider, Provider<StbPlayer> stbPlayerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ParentalControlManager> parentalControlManagerProvider,
      Provider<UtilRepository> utilRepositoryProvider) {
    // Builds a new wrapper on every call. Two wrappers built from the same providers produce
    // factories with whatever instances those providers return.
    return new TvViewModelFactory_Factory(applicationProvider, rightsRepositoryProvider, channelDataRepositoryProvider, userRepositoryProvider, programRepositoryProvider, searchRepositoryProvider, recordingRepositoryProvider, movieRepositoryProvider, providerRepositoryProvider, remoteRepositoryProvider, streamingManagerProvider, uiManagerProvider, chromeCastPlayerProvider, stbPlayerProvider, settingsRepositoryProvider, parentalControlManagerProvider, utilRepositoryProvider);
  }

  // Builds the factory from instances that are already resolved and does not touch any provider.
  // get also routes through this method, so construction happens in one place.
  public static TvViewModelFactory newInstance(Application application,
      RightsRepository rightsRepository, ChannelDataRepository channelDataRepository,
      UserRepository userRepository, ProgramRepository programRepository,
      SearchRepository searchRepository, RecordingRepository recordingRepository,
      MovieRepository movieRepository, ProviderRepository providerRepository,
      RemoteRepository remoteRepository, StreamingManager streamingManager, UIManager uiManager,
      ChromeCastPlayer chromeCastPlayer, StbPlayer stbPlayer,
      SettingsRepository settingsRepository, ParentalControlManager parentalControlManager,
      UtilRepository utilRepository) {
    // Passes every argument through unchanged and in order to the injected constructor, which
    // stores each one in its matching final field.
    return new TvViewModelFactory(application, rightsRepository, channelDataRepository, userRepository, programRepository, searchRepository, recordingRepository, movieRepository, providerRepository, remoteRepository, streamingManager, uiManager, chromeCastPlayer, stbPlayer, settingsRepository, parentalControlManager, utilRepository);
  }
}
