/*
 * Builds MobileViewModelFactory instances from sixteen javax.inject Providers, one for each
 * constructor dependency. The static create method wraps the providers in this object. Each get
 * call pulls one value from every provider and passes them to newInstance, which calls the
 * factory's constructor. newInstance can also be called directly with ready values, skipping the
 * providers.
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
import com.obteria.com.vanek_core.utils.ChromeCastPlayer;
import com.obteria.com.vanek_core.utils.StbPlayer;
import com.obteria.com.vanek_core.viewmodel.all.ParentalControlManager;
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager;
import com.obteria.com.vanek_core.viewmodel.all.UIManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so the injector can treat it as a provider of
 * MobileViewModelFactory. Nothing here caches the result, so each get call builds a new factory.
 */
public final class MobileViewModelFactory_Factory implements Factory<MobileViewModelFactory> {
  /**
   * Providers are held instead of values, so no dependency is fetched until get runs, and each get
   * fetches them again.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<RightsRepository> rightsRepositoryProvider;

  private final Provider<ChannelDataRepository> channelDataRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ProgramRepository> programRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<RecordingRepository> recordingRepositoryProvider;

  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<ProviderRepository> providerRepositoryProvider;

  private final Provider<StreamingManager> streamingManagerProvider;

  private final Provider<UIManager> uiManagerProvider;

  private final Provider<ChromeCastPlayer> chromeCastPlayerProvider;

  private final Provider<RemoteRepository> remoteRepositoryProvider;

  private final Provider<StbPlayer> stbPlayerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<ParentalControlManager> parentalControlManagerProvider;

  /**
   * Only stores the providers; no provider is called yet, so building this object cannot fail on a
   * missing dependency.
   */
  public MobileViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<RightsRepository> rightsRepositoryProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<ProviderRepository> providerRepositoryProvider,
      Provider<StreamingManager> streamingManagerProvider, Provider<UIManager> uiManagerProvider,
      Provider<ChromeCastPlayer> chromeCastPlayerProvider,
      Provider<RemoteRepository> remoteRepositoryProvider, Provider<StbPlayer> stbPlayerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ParentalControlManager> parentalControlManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.rightsRepositoryProvider = rightsRepositoryProvider;
    this.channelDataRepositoryProvider = channelDataRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.programRepositoryProvider = programRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.providerRepositoryProvider = providerRepositoryProvider;
    this.streamingManagerProvider = streamingManagerProvider;
    this.uiManagerProvider = uiManagerProvider;
    this.chromeCastPlayerProvider = chromeCastPlayerProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.stbPlayerProvider = stbPlayerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.parentalControlManagerProvider = parentalControlManagerProvider;
  }

  /**
   * Builds a new factory on every call, and with it a new PlayerViewModel and RemoteViewModel, so
   * sharing those view models across the app depends on get being called once per scope.
   */
  @Override
  public MobileViewModelFactory get() {
    // Each provider is called exactly once per get, left to right in argument order. The arguments
    // must follow the constructor's parameter order; because every parameter has a distinct type,
    // a swapped pair would fail to compile rather than mix up dependencies.
    return newInstance(applicationProvider.get(), rightsRepositoryProvider.get(), channelDataRepositoryProvider.get(), userRepositoryProvider.get(), programRepositoryProvider.get(), searchRepositoryProvider.get(), recordingRepositoryProvider.get(), movieRepositoryProvider.get(), providerRepositoryProvider.get(), streamingManagerProvider.get(), uiManagerProvider.get(), chromeCastPlayerProvider.get(), remoteRepositoryProvider.get(), stbPlayerProvider.get(), settingsRepositoryProvider.get(), parentalControlManagerProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor; it calls none of the providers.
   */
  public static MobileViewModelFactory_Factory create(Provider<Application> applicationProvider,
      Provider<RightsRepository> rightsRepositoryProvider,
      Provider<ChannelDataRepository> channelDataRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<RecordingRepository> recordingRepositoryProvider,
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<ProviderRepository> providerRepositoryProvider,
      Provider<StreamingManager> streamingManagerProvider, Provider<UIManager> uiManagerProvider,
      Provider<ChromeCastPlayer> chromeCastPlayerProvider,
      Provider<RemoteRepository> remoteRepositoryProvider, Provider<StbPlayer> stbPlayerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ParentalControlManager> parentalControlManagerProvider) {
    // Passes the providers through in the same order as the constructor's parameters.
    return new MobileViewModelFactory_Factory(applicationProvider, rightsRepositoryProvider, channelDataRepositoryProvider, userRepositoryProvider, programRepositoryProvider, searchRepositoryProvider, recordingRepositoryProvider, movieRepositoryProvider, providerRepositoryProvider, streamingManagerProvider, uiManagerProvider, chromeCastPlayerProvider, remoteRepositoryProvider, stbPlayerProvider, settingsRepositoryProvider, parentalControlManagerProvider);
  }

  /**
   * Lets callers build the factory from plain values without any providers; get also goes through
   * here, so both paths share the same construction.
   */
  public static MobileViewModelFactory newInstance(Application application,
      RightsRepository rightsRepository, ChannelDataRepository channelDataRepository,
      UserRepository userRepository, ProgramRepository programRepository,
      SearchRepository searchRepository, RecordingRepository recordingRepository,
      MovieRepository movieRepository, ProviderRepository providerRepository,
      StreamingManager streamingManager, UIManager uiManager, ChromeCastPlayer chromeCastPlayer,
      RemoteRepository remoteRepository, StbPlayer stbPlayer,
      SettingsRepository settingsRepository, ParentalControlManager parentalControlManager) {
    // Argument order matches MobileViewModelFactory's constructor, where StbPlayer comes before
    // SettingsRepository, not the order in which that class declares its fields.
    return new MobileViewModelFactory(application, rightsRepository, channelDataRepository, userRepository, programRepository, searchRepository, recordingRepository, movieRepository, providerRepository, streamingManager, uiManager, chromeCastPlayer, remoteRepository, stbPlayer, settingsRepository, parentalControlManager);
  }
}
