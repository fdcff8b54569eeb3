/*
 * Builds a MobileViewModelFactory by taking fifteen dependencies from their providers and passing
 * them to the NetworkModule provide method. The constructor, or create, only stores the module and
 * the providers. Later, get resolves every provider and hands the values to the static provide
 * method, which calls the module and rejects a null result. No instance is cached here, so each
 * get asks every provider again and calls the module again. Whether the dependencies are shared
 * objects depends on how those providers are bound, not on this class.
 */
package com.obteria.com.vanek_core.dependency_injection;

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
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which extends the javax.inject Provider, so a component can use
 * this object wherever a Provider<MobileViewModelFactory> is expected.
 */
public final class NetworkModule_ProvideMobileViewModelFactory$vanek_core_releaseFactory implements Factory<MobileViewModelFactory> {
  /**
   * The module whose instance method does the real construction. It is fixed for the life of this
   * factory, so every get call reaches the same module object.
   */
  private final NetworkModule module;

  /**
   * None of the providers below is asked for a value until get runs, so building this factory
   * creates none of the repositories, managers or players.
   */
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
   * The parameters come in the same order as the module method's parameters, and get passes the
   * resolved values in that order too. A new dependency has to be added at the same position in
   * the fields, the constructor, create, get and the static provide method.
   */
  public NetworkModule_ProvideMobileViewModelFactory$vanek_core_releaseFactory(NetworkModule module,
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
    // The constructor only copies references. A null provider is not rejected here and fails only
    // when get calls it.
    this.module = module;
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
   * Java evaluates arguments left to right, so the rights repository is resolved first and the
   * parental control manager last. If any provider throws, the later providers are never asked and
   * the module method never runs.
   */
  @Override
  public MobileViewModelFactory get() {
    return provideMobileViewModelFactory$vanek_core_release(module, rightsRepositoryProvider.get(), channelDataRepositoryProvider.get(), userRepositoryProvider.get(), programRepositoryProvider.get(), searchRepositoryProvider.get(), recordingRepositoryProvider.get(), movieRepositoryProvider.get(), providerRepositoryProvider.get(), streamingManagerProvider.get(), uiManagerProvider.get(), chromeCastPlayerProvider.get(), remoteRepositoryProvider.get(), stbPlayerProvider.get(), settingsRepositoryProvider.get(), parentalControlManagerProvider.get());
  }

  /**
   * Static entry point that does exactly what the constructor does. It adds no checks of its own.
   */
  public static NetworkModule_ProvideMobileViewModelFactory$vanek_core_releaseFactory create(NetworkModule module,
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
    return new NetworkModule_ProvideMobileViewModelFactory$vanek_core_releaseFactory(module, rightsRepositoryProvider, channelDataRepositoryProvider, userRepositoryProvider, programRepositoryProvider, searchRepositoryProvider, recordingRepositoryProvider, movieRepositoryProvider, providerRepositoryProvider, streamingManagerProvider, uiManagerProvider, chromeCastPlayerProvider, remoteRepositoryProvider, stbPlayerProvider, settingsRepositoryProvider, parentalControlManagerProvider);
  }

  /**
   * Lets a caller that already holds all fifteen resolved values build the factory without going
   * through providers. get uses this same path, so both routes share the null check below.
   */
  public static MobileViewModelFactory provideMobileViewModelFactory$vanek_core_release(NetworkModule instance,
      RightsRepository rightsRepository, ChannelDataRepository channelDataRepository,
      UserRepository userRepository, ProgramRepository programRepository,
      SearchRepository searchRepository, RecordingRepository recordingRepository,
      MovieRepository movieRepository, ProviderRepository providerRepository,
      StreamingManager streamingManager, UIManager uiManager, ChromeCastPlayer chromeCastPlayer,
      RemoteRepository remoteRepository, StbPlayer stbPlayer, SettingsRepository settingsRepository,
      ParentalControlManager parentalControlManager) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null. A null from the module therefore fails at injection time instead of surfacing
    // later wherever the factory is used.
    return Preconditions.checkNotNull(instance.provideMobileViewModelFactory$vanek_core_release(rightsRepository, channelDataRepository, userRepository, programRepository, searchRepository, recordingRepository, movieRepository, providerRepository, streamingManager, uiManager, chromeCastPlayer, remoteRepository, stbPlayer, settingsRepository, parentalControlManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
