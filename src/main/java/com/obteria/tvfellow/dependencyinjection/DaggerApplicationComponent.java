/*
 * Builds the app's shared object graph and writes those objects into the activities, fragments,
 * dialogs and other UI classes that ask for them. The work starts in initialize, which creates one
 * Provider per binding. Each provider is assigned before any later provider that is built from it.
 * Every provider except the Application one is wrapped in DoubleCheck, so the first get() creates
 * the object and every later get() on this component returns that same instance. Nothing is
 * constructed during initialize itself; objects appear lazily when a private inject helper first
 * calls get(). Each public inject overload forwards to such a helper, and an instance can only be
 * obtained through Builder, which demands both modules.
 */
package com.obteria.tvfellow.dependencyinjection;

import android.app.Application;
import android.content.Context;

import com.obteria.com.vanek_core.dependency_injection.ApplicationModule;
import com.obteria.com.vanek_core.dependency_injection.ApplicationModule_ProvideApplication$vanek_core_releaseFactory;
import com.obteria.com.vanek_core.dependency_injection.ApplicationModule_ProvideAuthorizationServiceFactory;
import com.obteria.com.vanek_core.dependency_injection.ApplicationModule_ProvideCacheFactory;
import com.obteria.com.vanek_core.dependency_injection.ApplicationModule_ProvideChannelServiceFactory;
import com.obteria.com.vanek_core.dependency_injection.ApplicationModule_ProvideContextFactory;
import com.obteria.com.vanek_core.dependency_injection.ApplicationModule_ProvideExecutorFactory;
import com.obteria.com.vanek_core.dependency_injection.ApplicationModule_ProvideHttpClientFactory;
import com.obteria.com.vanek_core.dependency_injection.ApplicationModule_ProvideInterceptorFactory;
import com.obteria.com.vanek_core.dependency_injection.ApplicationModule_ProvideLifeCycleSubjectFactory;
import com.obteria.com.vanek_core.dependency_injection.ApplicationModule_ProvideMovieServiceFactory;
import com.obteria.com.vanek_core.dependency_injection.ApplicationModule_ProvideProgramServiceFactory;
import com.obteria.com.vanek_core.dependency_injection.ApplicationModule_ProvideProviderServiceServiceFactory;
import com.obteria.com.vanek_core.dependency_injection.ApplicationModule_ProvideRecordingServiceFactory;
import com.obteria.com.vanek_core.dependency_injection.ApplicationModule_ProvideRemoteServiceFactory;
import com.obteria.com.vanek_core.dependency_injection.ApplicationModule_ProvideRetrofitFactory;
import com.obteria.com.vanek_core.dependency_injection.ApplicationModule_ProvideRightsServiceFactory;
import com.obteria.com.vanek_core.dependency_injection.ApplicationModule_ProvideSearchServiceFactory;
import com.obteria.com.vanek_core.dependency_injection.ApplicationModule_ProvideSettingsServiceFactory;
import com.obteria.com.vanek_core.dependency_injection.ApplicationModule_ProvideStreamingServiceFactory;
import com.obteria.com.vanek_core.dependency_injection.CustomInterceptor;
import com.obteria.com.vanek_core.dependency_injection.NetworkModule;
import com.obteria.com.vanek_core.dependency_injection.NetworkModule_ProvideAuthorizationManager$vanek_core_releaseFactory;
import com.obteria.com.vanek_core.dependency_injection.NetworkModule_ProvideChannelDataRepository$vanek_core_releaseFactory;
import com.obteria.com.vanek_core.dependency_injection.NetworkModule_ProvideChromeCastPlayer$vanek_core_releaseFactory;
import com.obteria.com.vanek_core.dependency_injection.NetworkModule_ProvideLaunchModule$vanek_core_releaseFactory;
import com.obteria.com.vanek_core.dependency_injection.NetworkModule_ProvideMobileViewModelFactory$vanek_core_releaseFactory;
import com.obteria.com.vanek_core.dependency_injection.NetworkModule_ProvideMovieRepository$vanek_core_releaseFactory;
import com.obteria.com.vanek_core.dependency_injection.NetworkModule_ProvideParentalControlManager$vanek_core_releaseFactory;
import com.obteria.com.vanek_core.dependency_injection.NetworkModule_ProvideProgramRepository$vanek_core_releaseFactory;
import com.obteria.com.vanek_core.dependency_injection.NetworkModule_ProvideProviderRepository$vanek_core_releaseFactory;
import com.obteria.com.vanek_core.dependency_injection.NetworkModule_ProvideRecordingRepository$vanek_core_releaseFactory;
import com.obteria.com.vanek_core.dependency_injection.NetworkModule_ProvideRemoteRepository$vanek_core_releaseFactory;
import com.obteria.com.vanek_core.dependency_injection.NetworkModule_ProvideRightsRepository$vanek_core_releaseFactory;
import com.obteria.com.vanek_core.dependency_injection.NetworkModule_ProvideSettingsRepository$vanek_core_releaseFactory;
import com.obteria.com.vanek_core.dependency_injection.NetworkModule_ProvideStbPlayer$vanek_core_releaseFactory;
import com.obteria.com.vanek_core.dependency_injection.NetworkModule_ProvideStreamingManager$vanek_core_releaseFactory;
import com.obteria.com.vanek_core.dependency_injection.NetworkModule_ProvideUIManager$vanek_core_releaseFactory;
import com.obteria.com.vanek_core.dependency_injection.NetworkModule_ProvideUserDao$vanek_core_releaseFactory;
import com.obteria.com.vanek_core.dependency_injection.NetworkModule_ProvideUserDatabase$vanek_core_releaseFactory;
import com.obteria.com.vanek_core.dependency_injection.NetworkModule_ProvideUserRepository$vanek_core_releaseFactory;
import com.obteria.com.vanek_core.infrastructure.AuthorizationService;
import com.obteria.com.vanek_core.infrastructure.ChannelService;
import com.obteria.com.vanek_core.infrastructure.MovieService;
import com.obteria.com.vanek_core.infrastructure.ProgramService;
import com.obteria.com.vanek_core.infrastructure.ProviderService;
import com.obteria.com.vanek_core.infrastructure.RecordingService;
import com.obteria.com.vanek_core.infrastructure.RemoteService;
import com.obteria.com.vanek_core.infrastructure.RightsService;
import com.obteria.com.vanek_core.infrastructure.SearchService;
import com.obteria.com.vanek_core.infrastructure.SettingsService;
import com.obteria.com.vanek_core.infrastructure.StreamingService;
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository;
import com.obteria.com.vanek_core.model.movie.MovieRepository;
import com.obteria.com.vanek_core.model.program.ProgramRepository;
import com.obteria.com.vanek_core.model.provider.ProviderRepository;
import com.obteria.com.vanek_core.model.recording.RecordingRepository;
import com.obteria.com.vanek_core.model.remote.RemoteRepository;
import com.obteria.com.vanek_core.model.rights.RightsRepository;
import com.obteria.com.vanek_core.model.search.SearchRepository;
import com.obteria.com.vanek_core.model.search.SearchRepository_Factory;
import com.obteria.com.vanek_core.model.settings.SettingsRepository;
import com.obteria.com.vanek_core.model.user.UserDao;
import com.obteria.com.vanek_core.model.user.UserDatabase;
import com.obteria.com.vanek_core.model.user.UserRepository;
import com.obteria.com.vanek_core.utils.AppLifeCycleObserver;
import com.obteria.com.vanek_core.utils.AppLifeCycleObserver_Factory;
import com.obteria.com.vanek_core.utils.ChromeCastPlayer;
import com.obteria.com.vanek_core.utils.StbPlayer;
import com.obteria.com.vanek_core.viewmodel.all.LaunchViewModel;
import com.obteria.com.vanek_core.viewmodel.all.ParentalControlManager;
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager;
import com.obteria.com.vanek_core.viewmodel.all.UIManager;
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory;
import com.obteria.com.vanek_core.viewmodel.mobile.AuthorizationManager;
import com.obteria.tvfellow.MainActivity;
import com.obteria.tvfellow.MainActivity_MembersInjector;
import com.obteria.tvfellow.MobileApplication;
import com.obteria.tvfellow.MobileApplication_MembersInjector;
import com.obteria.tvfellow.channellist.SettingsChannelOrderFragment;
import com.obteria.tvfellow.channellist.SettingsChannelOrderFragment_MembersInjector;
import com.obteria.tvfellow.connect.ChooseUserDialog;
import com.obteria.tvfellow.connect.ChooseUserDialog_MembersInjector;
import com.obteria.tvfellow.connect.ConnectFragment;
import com.obteria.tvfellow.connect.ConnectFragment_MembersInjector;
import com.obteria.tvfellow.dialog.ColoredAttributionPresenter;
import com.obteria.tvfellow.epgmatrix.EpgMatrixFragment;
import com.obteria.tvfellow.epgmatrix.EpgMatrixFragment_MembersInjector;
import com.obteria.tvfellow.launch.LaunchActivity;
import com.obteria.tvfellow.launch.LaunchActivity_MembersInjector;
import com.obteria.tvfellow.login.LoginActivity;
import com.obteria.tvfellow.login.LoginActivityZxing;
import com.obteria.tvfellow.login.LoginActivityZxing_MembersInjector;
import com.obteria.tvfellow.login.LoginActivity_MembersInjector;
import com.obteria.tvfellow.movie.MovieDetailFragment;
import com.obteria.tvfellow.movie.MovieDetailFragment_MembersInjector;
import com.obteria.tvfellow.movie.MovieFragment;
import com.obteria.tvfellow.movie.MovieFragment_MembersInjector;
import com.obteria.tvfellow.movie.MovieOverviewFragment;
import com.obteria.tvfellow.movie.MovieOverviewFragment_MembersInjector;
import com.obteria.tvfellow.player.AssetSelectionFragment;
import com.obteria.tvfellow.player.AssetSelectionFragment_MembersInjector;
import com.obteria.tvfellow.player.CurrentProgramFragment;
import com.obteria.tvfellow.player.CurrentProgramFragment_MembersInjector;
import com.obteria.tvfellow.player.PlayerActivityKotlinPiPTest;
import com.obteria.tvfellow.player.PlayerActivityKotlinPiPTest_MembersInjector;
import com.obteria.tvfellow.player.PlayerFragmentMobile;
import com.obteria.tvfellow.player.PlayerFragmentMobile_MembersInjector;
import com.obteria.tvfellow.player.PlayerSiblingFragment;
import com.obteria.tvfellow.player.PlayerSiblingFragment_MembersInjector;
import com.obteria.tvfellow.player.ProgramsOfChannelFragment;
import com.obteria.tvfellow.player.ProgramsOfChannelFragment_MembersInjector;
import com.obteria.tvfellow.programoverview.ChannelProgramPagerFragment;
import com.obteria.tvfellow.programoverview.ChannelProgramPagerFragment_MembersInjector;
import com.obteria.tvfellow.programoverview.ImageCarouselFragment;
import com.obteria.tvfellow.programoverview.ImageCarouselFragment_MembersInjector;
import com.obteria.tvfellow.programoverview.ProgramDetailFragment;
import com.obteria.tvfellow.programoverview.ProgramDetailFragment_MembersInjector;
import com.obteria.tvfellow.programoverview.ProgramOverviewFragment;
import com.obteria.tvfellow.programoverview.ProgramOverviewFragment_MembersInjector;
import com.obteria.tvfellow.programoverview.ProgramPerChannelFragment;
import com.obteria.tvfellow.programoverview.ProgramPerChannelFragment_MembersInjector;
import com.obteria.tvfellow.programoverview.RadioProgramFragment;
import com.obteria.tvfellow.programoverview.RadioProgramFragment_MembersInjector;
import com.obteria.tvfellow.recording.ManualRecordingFragment;
import com.obteria.tvfellow.recording.ManualRecordingFragment_MembersInjector;
import com.obteria.tvfellow.recording.PlayerRecordingListFragment;
import com.obteria.tvfellow.recording.PlayerRecordingListFragment_MembersInjector;
import com.obteria.tvfellow.recording.RecordingDetailFragment;
import com.obteria.tvfellow.recording.RecordingDetailFragment_MembersInjector;
import com.obteria.tvfellow.recording.RecordingListFragment;
import com.obteria.tvfellow.recording.RecordingListFragment_MembersInjector;
import com.obteria.tvfellow.recording.RecordingOverviewFragment;
import com.obteria.tvfellow.recording.RecordingOverviewFragment_MembersInjector;
import com.obteria.tvfellow.remote.RemoteDevicesFragment;
import com.obteria.tvfellow.remote.RemoteDevicesFragment_MembersInjector;
import com.obteria.tvfellow.remote.remotecontrol.DigitsRemoteControlFragment;
import com.obteria.tvfellow.remote.remotecontrol.DigitsRemoteControlFragment_MembersInjector;
import com.obteria.tvfellow.remote.remotecontrol.RemoteControlFragment;
import com.obteria.tvfellow.remote.remotecontrol.RemoteControlFragment_MembersInjector;
import com.obteria.tvfellow.remote.remotecontrol.StreamRemoteControlFragment;
import com.obteria.tvfellow.remote.remotecontrol.StreamRemoteControlFragment_MembersInjector;
import com.obteria.tvfellow.remote.remotecontrol.SwipeRemoteControlFragment;
import com.obteria.tvfellow.remote.remotecontrol.SwipeRemoteControlFragment_MembersInjector;
import com.obteria.tvfellow.search.SearchFragment;
import com.obteria.tvfellow.search.SearchFragment_MembersInjector;
import com.obteria.tvfellow.settings.SettingsFragment;
import com.obteria.tvfellow.settings.SettingsFragment_MembersInjector;
import com.obteria.tvfellow.settings.SettingsMobileNetworkQualityFragment;
import com.obteria.tvfellow.settings.SettingsMobileNetworkQualityFragment_MembersInjector;
import com.obteria.tvfellow.settings.SettingsParentalControlFragment;
import com.obteria.tvfellow.settings.SettingsParentalControlFragment_MembersInjector;
import com.obteria.tvfellow.settings.SettingsRecorderFragment;
import com.obteria.tvfellow.settings.SettingsRecorderFragment_MembersInjector;
import com.obteria.tvfellow.ui_extension.BaseContextMenu_MembersInjector;
import com.obteria.tvfellow.ui_extension.ChangePinCodeDialog;
import com.obteria.tvfellow.ui_extension.ChangePinCodeDialog_MembersInjector;
import com.obteria.tvfellow.ui_extension.ContextActionMenu;
import com.obteria.tvfellow.ui_extension.ContextMenu;
import com.obteria.tvfellow.ui_extension.PinCodeDialog;
import com.obteria.tvfellow.ui_extension.PinCodeDialog_MembersInjector;
import com.obteria.tvfellow.utils.BaseFragment;
import com.obteria.tvfellow.utils.BaseFragment_MembersInjector;
import com.obteria.tvfellow.utils.GlideAuthModule2;
import com.obteria.tvfellow.utils.GlideAuthModule2_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The cached instances belong to the DoubleCheck providers held in this object's fields, so they
 * are shared per component instance rather than per process. Two components built from two
 * builders would hold two separate graphs, for example two OkHttpClient instances and two
 * StreamingManager instances.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Read only when MobileApplication is injected; the observer is built from the cached Context
   * and the cached lifecycle subject.
   */
  private Provider<AppLifeCycleObserver> appLifeCycleObserverProvider;

  /**
   * One StreamingService instance is shared by StreamingManager, ChromeCastPlayer and StbPlayer,
   * because all three receive this same cached provider.
   */
  private Provider<StreamingService> provideStreamingServiceProvider;

  /**
   * The single StreamingManager reaches many holders: it is written directly into most UI classes,
   * and it is also handed to MobileViewModelFactory, ChromeCastPlayer and StbPlayer, so all of
   * them observe the same player state object.
   */
  private Provider<StreamingManager> provideStreamingManager$vanek_core_releaseProvider;

  /**
   * Chain of three cached bindings: this database feeds the DAO provider, which in turn feeds
   * UserRepository.
   */
  private Provider<UserDatabase> provideUserDatabase$vanek_core_releaseProvider;

  private Provider<UserDao> provideUserDao$vanek_core_releaseProvider;

  private Provider<AuthorizationService> provideAuthorizationServiceProvider;

  /**
   * Shared by MobileViewModelFactory, LaunchViewModel and AuthorizationManager, so a user change
   * made through one of them is held by the same repository object the others read.
   */
  private Provider<UserRepository> provideUserRepository$vanek_core_releaseProvider;

  private Provider<RightsService> provideRightsServiceProvider;

  private Provider<RightsRepository> provideRightsRepository$vanek_core_releaseProvider;

  /**
   * The most widely consumed repository in the graph: recording, program, search, streaming,
   * view-model-factory and launch bindings all take this provider, so all of them share one
   * instance.
   */
  private Provider<ChannelDataRepository> provideChannelDataRepository$vanek_core_releaseProvider;

  private Provider<RecordingService> provideRecordingServiceProvider;

  /**
   * Built from the module alone with no other inputs, yet several bindings depend on it: recording
   * repository, parental control, streaming manager, the view-model factory, and two activities.
   */
  private Provider<UIManager> provideUIManager$vanek_core_releaseProvider;

  private Provider<RecordingRepository> provideRecordingRepository$vanek_core_releaseProvider;

  private Provider<ProgramService> provideProgramServiceProvider;

  private Provider<ProgramRepository> provideProgramRepository$vanek_core_releaseProvider;

  private Provider<SettingsService> provideSettingsServiceProvider;

  private Provider<SettingsRepository> provideSettingsRepository$vanek_core_releaseProvider;

  /**
   * Passed into StreamingManager and MobileViewModelFactory, and injected straight into three
   * activities, so all of them hold one ParentalControlManager.
   */
  private Provider<ParentalControlManager> provideParentalControlManager$vanek_core_releaseProvider;

  private Provider<SearchService> provideSearchServiceProvider;

  /**
   * Unlike its neighbours, this repository comes from the class's own factory with no module
   * argument. Changing how it is built therefore means changing SearchRepository rather than
   * either module.
   */
  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<MovieService> provideMovieServiceProvider;

  private Provider<MovieRepository> provideMovieRepository$vanek_core_releaseProvider;

  private Provider<ProviderService> provideProviderServiceServiceProvider;

  private Provider<ProviderRepository> provideProviderRepository$vanek_core_releaseProvider;

  private Provider<ChromeCastPlayer> provideChromeCastPlayer$vanek_core_releaseProvider;

  private Provider<RemoteService> provideRemoteServiceProvider;

  private Provider<RemoteRepository> provideRemoteRepository$vanek_core_releaseProvider;

  private Provider<StbPlayer> provideStbPlayer$vanek_core_releaseProvider;

  /**
   * Despite the method name, this binding yields a LaunchViewModel. It is injected only into
   * LaunchActivity.
   */
  private Provider<LaunchViewModel> provideLaunchModule$vanek_core_releaseProvider;

  /**
   * A shared Retrofit.Builder rather than a built Retrofit instance. All eleven service providers
   * in initialize receive this one cached provider, so they are handed the same Builder object.
   */
  private Provider<Retrofit.Builder> provideRetrofitProvider;

  /**
   * The only provider not wrapped in DoubleCheck. Each get() goes back to the module's provide
   * method instead of returning a stored result.
   */
  private Provider<Application> provideApplication$vanek_core_releaseProvider;

  private Provider<ChannelService> provideChannelServiceProvider;

  /**
   * Consumed only by UserRepository.
   */
  private Provider<Executor> provideExecutorProvider;

  private Provider<AuthorizationManager> provideAuthorizationManager$vanek_core_releaseProvider;

  /**
   * One client is shared by the Retrofit builder and by GlideAuthModule2, so network calls and
   * image loads go through the same interceptor and cache configuration.
   */
  private Provider<OkHttpClient> provideHttpClientProvider;

  /**
   * The same Cache passed into the HTTP client is also injected into SettingsChannelOrderFragment,
   * which therefore operates on the client's own cache object.
   */
  private Provider<Cache> provideCacheProvider;

  /**
   * One interceptor instance is wired into the HTTP client, UserRepository, LaunchViewModel and
   * AuthorizationManager, and injected into most UI classes. State set on it in one place is
   * therefore visible to requests made from every other place.
   */
  private Provider<CustomInterceptor> provideInterceptorProvider;

  /**
   * Shared between AppLifeCycleObserver and MainActivity. Being a BehaviorSubject, it hands its
   * latest Boolean to each new subscriber.
   */
  private Provider<BehaviorSubject<Boolean>> provideLifeCycleSubjectProvider;

  /**
   * Consumed only by AppLifeCycleObserver.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Injected into almost every UI class, often under several field names at once. Because it is
   * cached, all those fields point at one factory object.
   */
  private Provider<MobileViewModelFactory> provideMobileViewModelFactory$vanek_core_releaseProvider;

  /**
   * Private, so the only route to an instance is Builder.build, which has already checked that
   * neither module is null.
   */
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam,
      NetworkModule networkModuleParam) {
    // Runs exactly once, before the instance escapes, so every provider field is set before any
    // inject method can read it.
    initialize(applicationModuleParam, networkModuleParam);

  }

  /**
   * Entry point for creating the component; the returned Builder must receive both modules before
   * build is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments is a rule, not style. Each create call receives the current value of
   * the provider fields passed to it. A field still unassigned at that moment would be passed as
   * null, and the binding would fail at its first get(). Any new binding must be placed after
   * every provider it takes.
   */
  private void initialize(final ApplicationModule applicationModuleParam,
      final NetworkModule networkModuleParam) {
    // Left uncached, this provider is read by the Context, recording repository, user database and
    // search repository bindings. Each of their first creations asks the module again.
    this.provideApplication$vanek_core_releaseProvider = ApplicationModule_ProvideApplication$vanek_core_releaseFactory.create(applicationModuleParam);

    // Wrapped in DoubleCheck, so the Context derived from the Application is computed once and
    // then reused.
    this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModuleParam,provideApplication$vanek_core_releaseProvider));

    // Takes only the module; caching it is what lets AppLifeCycleObserver and MainActivity share
    // one subject.
    this.provideLifeCycleSubjectProvider = DoubleCheck.provider(ApplicationModule_ProvideLifeCycleSubjectFactory.create(applicationModuleParam));

    // Must come after both the Context and subject providers are assigned, since it captures those
    // two fields.
    this.appLifeCycleObserverProvider = DoubleCheck.provider(AppLifeCycleObserver_Factory.create(provideContextProvider,provideLifeCycleSubjectProvider));

    // The interceptor is assigned this early because the HTTP client, UserRepository,
    // LaunchViewModel and AuthorizationManager all take it later.
    this.provideInterceptorProvider = DoubleCheck.provider(ApplicationModule_ProvideInterceptorFactory.create(applicationModuleParam));

    this.provideCacheProvider = DoubleCheck.provider(ApplicationModule_ProvideCacheFactory.create(applicationModuleParam));

    // Needs the interceptor and cache providers set above. The first get() therefore creates, at
    // most once each, the interceptor, the cache and then the client.
    this.provideHttpClientProvider = DoubleCheck.provider(ApplicationModule_ProvideHttpClientFactory.create(applicationModuleParam,provideInterceptorProvider,provideCacheProvider));

    // Everything that talks to the network hangs off this provider. For example, the first
    // StreamingService get() resolves this builder, which resolves the client, which resolves
    // interceptor and cache, and each of those four objects is then stored for reuse.
    this.provideRetrofitProvider = DoubleCheck.provider(ApplicationModule_ProvideRetrofitFactory.create(applicationModuleParam,provideHttpClientProvider));

    // This and the other service providers that follow each take the same Retrofit builder
    // provider and cache their own service instance.
    this.provideStreamingServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideStreamingServiceFactory.create(applicationModuleParam,provideRetrofitProvider));

    this.provideChannelServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideChannelServiceFactory.create(applicationModuleParam,provideRetrofitProvider));

    this.provideRightsServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideRightsServiceFactory.create(applicationModuleParam,provideRetrofitProvider));

    // Assigned before the channel data repository, which takes this provider as an input.
    this.provideRightsRepository$vanek_core_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideRightsRepository$vanek_core_releaseFactory.create(networkModuleParam,provideRightsServiceProvider));

    // Depends on the channel service and the rights repository. It must precede recording,
    // program, streaming and search bindings, since those capture this field.
    this.provideChannelDataRepository$vanek_core_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideChannelDataRepository$vanek_core_releaseFactory.create(networkModuleParam,provideChannelServiceProvider,provideRightsRepository$vanek_core_releaseProvider));

    this.provideProgramServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideProgramServiceFactory.create(applicationModuleParam,provideRetrofitProvider));

    this.provideRecordingServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideRecordingServiceFactory.create(applicationModuleParam,provideRetrofitProvider));

    // Created here because the recording repository on the next line and the parental control
    // binding later both capture this field.
    this.provideUIManager$vanek_core_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideUIManager$vanek_core_releaseFactory.create(networkModuleParam));

    // Takes four providers, including the uncached Application one. Its first get() may therefore
    // trigger the channel data repository, the rights repository and the recording service as
    // well.
    this.provideRecordingRepository$vanek_core_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideRecordingRepository$vanek_core_releaseFactory.create(networkModuleParam,provideApplication$vanek_core_releaseProvider,provideRecordingServiceProvider,provideUIManager$vanek_core_releaseProvider,provideChannelDataRepository$vanek_core_releaseProvider));

    // Needs channel data and recording repositories, so it must follow both.
    this.provideProgramRepository$vanek_core_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideProgramRepository$vanek_core_releaseFactory.create(networkModuleParam,provideProgramServiceProvider,provideChannelDataRepository$vanek_core_releaseProvider,provideRecordingRepository$vanek_core_releaseProvider));

    this.provideSettingsServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideSettingsServiceFactory.create(applicationModuleParam,provideRetrofitProvider));

    this.provideSettingsRepository$vanek_core_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideSettingsRepository$vanek_core_releaseFactory.create(networkModuleParam,provideSettingsServiceProvider));

    // Both inputs, the settings repository and the UI manager, are assigned above; moving this
    // line earlier would capture a null settings repository.
    this.provideParentalControlManager$vanek_core_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideParentalControlManager$vanek_core_releaseFactory.create(networkModuleParam,provideSettingsRepository$vanek_core_releaseProvider,provideUIManager$vanek_core_releaseProvider));

    // Six inputs, all assigned above. For example, a first get() from a fragment creates
    // StreamingService, ChannelDataRepository, ProgramRepository, RecordingRepository, UIManager
    // and ParentalControlManager if they do not exist yet. Later consumers then reuse them,
    // including ChromeCastPlayer, StbPlayer and the view-model factory.
    this.provideStreamingManager$vanek_core_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideStreamingManager$vanek_core_releaseFactory.create(networkModuleParam,provideStreamingServiceProvider,provideChannelDataRepository$vanek_core_releaseProvider,provideProgramRepository$vanek_core_releaseProvider,provideRecordingRepository$vanek_core_releaseProvider,provideUIManager$vanek_core_releaseProvider,provideParentalControlManager$vanek_core_releaseProvider));

    // The database is reached through the uncached Application provider, but this wrapper ensures
    // only one database object is created per component.
    this.provideUserDatabase$vanek_core_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideUserDatabase$vanek_core_releaseFactory.create(networkModuleParam,provideApplication$vanek_core_releaseProvider));

    // The DAO is taken from the single cached database, so every user of the DAO works against the
    // same database object.
    this.provideUserDao$vanek_core_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideUserDao$vanek_core_releaseFactory.create(networkModuleParam,provideUserDatabase$vanek_core_releaseProvider));

    this.provideExecutorProvider = DoubleCheck.provider(ApplicationModule_ProvideExecutorFactory.create(applicationModuleParam));

    this.provideAuthorizationServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideAuthorizationServiceFactory.create(applicationModuleParam,provideRetrofitProvider));

    // Combines the DAO, the executor, the authorization service and the shared interceptor. All
    // four must be assigned first, which is why the executor and authorization service lines sit
    // just above.
    this.provideUserRepository$vanek_core_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideUserRepository$vanek_core_releaseFactory.create(networkModuleParam,provideUserDao$vanek_core_releaseProvider,provideExecutorProvider,provideAuthorizationServiceProvider,provideInterceptorProvider));

    this.provideSearchServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideSearchServiceFactory.create(applicationModuleParam,provideRetrofitProvider));

    // Built from search service, channel data repository, recording repository and the Application
    // provider; it must follow all of them.
    this.searchRepositoryProvider = DoubleCheck.provider(SearchRepository_Factory.create(provideSearchServiceProvider,provideChannelDataRepository$vanek_core_releaseProvider,provideRecordingRepository$vanek_core_releaseProvider,provideApplication$vanek_core_releaseProvider));

    this.provideMovieServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideMovieServiceFactory.create(applicationModuleParam,provideRetrofitProvider));

    this.provideMovieRepository$vanek_core_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideMovieRepository$vanek_core_releaseFactory.create(networkModuleParam,provideMovieServiceProvider));

    this.provideProviderServiceServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideProviderServiceServiceFactory.create(applicationModuleParam,provideRetrofitProvider));

    this.provideProviderRepository$vanek_core_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideProviderRepository$vanek_core_releaseFactory.create(networkModuleParam,provideProviderServiceServiceProvider));

    // Placed after the streaming manager because it captures that provider together with the
    // streaming service.
    this.provideChromeCastPlayer$vanek_core_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideChromeCastPlayer$vanek_core_releaseFactory.create(networkModuleParam,provideStreamingManager$vanek_core_releaseProvider,provideStreamingServiceProvider));

    this.provideRemoteServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideRemoteServiceFactory.create(applicationModuleParam,provideRetrofitProvider));

    this.provideRemoteRepository$vanek_core_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideRemoteRepository$vanek_core_releaseFactory.create(networkModuleParam,provideRemoteServiceProvider));

    // Shares the streaming manager with ChromeCastPlayer and adds the remote service, so both
    // players drive the same manager.
    this.provideStbPlayer$vanek_core_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideStbPlayer$vanek_core_releaseFactory.create(networkModuleParam,provideStreamingManager$vanek_core_releaseProvider,provideRemoteServiceProvider));

    // Takes fifteen providers, which is why nearly every other assignment must come before it. A
    // first get() here can build most of the graph in one call. That can happen while injecting
    // the first fragment or activity, so the first screen bears the cost of creating repositories,
    // services and the HTTP stack.
    this.provideMobileViewModelFactory$vanek_core_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideMobileViewModelFactory$vanek_core_releaseFactory.create(networkModuleParam,provideRightsRepository$vanek_core_releaseProvider,provideChannelDataRepository$vanek_core_releaseProvider,provideUserRepository$vanek_core_releaseProvider,provideProgramRepository$vanek_core_releaseProvider,searchRepositoryProvider,provideRecordingRepository$vanek_core_releaseProvider,provideMovieRepository$vanek_core_releaseProvider,provideProviderRepository$vanek_core_releaseProvider,provideStreamingManager$vanek_core_releaseProvider,provideUIManager$vanek_core_releaseProvider,provideChromeCastPlayer$vanek_core_releaseProvider,provideRemoteRepository$vanek_core_releaseProvider,provideStbPlayer$vanek_core_releaseProvider,provideSettingsRepository$vanek_core_releaseProvider,provideParentalControlManager$vanek_core_releaseProvider));

    // Six inputs including the interceptor; the resulting LaunchViewModel is cached like the
    // others, so reinjecting LaunchActivity hands back the same view model.
    this.provideLaunchModule$vanek_core_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideLaunchModule$vanek_core_releaseFactory.create(networkModuleParam,provideRightsRepository$vanek_core_releaseProvider,provideUserRepository$vanek_core_releaseProvider,provideProviderRepository$vanek_core_releaseProvider,provideRecordingRepository$vanek_core_releaseProvider,provideChannelDataRepository$vanek_core_releaseProvider,provideInterceptorProvider));

    // Last assignment; only the login activities read it, and it shares UserRepository and the
    // interceptor with the bindings above.
    this.provideAuthorizationManager$vanek_core_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideAuthorizationManager$vanek_core_releaseFactory.create(networkModuleParam,provideUserRepository$vanek_core_releaseProvider,provideInterceptorProvider));
  }

  /**
   * Every public overload discards the helper's return value; the work is the field writes done on
   * the passed instance.
   */
  @Override
  public void inject(MobileApplication mobileApplication) {
    injectMobileApplication(mobileApplication);
  }

  /**
   * Java picks the overload by the argument's static type. A subclass instance passed through a
   * BaseFragment reference therefore lands here and receives only the three base fields, not its
   * own viewModelFactory field.
   */
  @Override
  public void inject(BaseFragment fragment) {
    injectBaseFragment(fragment);
  }

  /**
   * Forwards to the helper that fills LaunchActivity's interceptor, launch view model and parental
   * control fields.
   */
  @Override
  public void inject(LaunchActivity launchActivity) {
    injectLaunchActivity(launchActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(LoginActivityZxing loginActivityZxing) {
    injectLoginActivityZxing(loginActivityZxing);
  }

  /**
   * Forwards to the helper that fills all six MainActivity fields.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(ConnectFragment connectFragment) {
    injectConnectFragment(connectFragment);
  }

  @Override
  public void inject(ProgramOverviewFragment programOverviewFragment) {
    injectProgramOverviewFragment(programOverviewFragment);
  }

  @Override
  public void inject(ChannelProgramPagerFragment channelProgramPagerFragment) {
    injectChannelProgramPagerFragment(channelProgramPagerFragment);
  }

  @Override
  public void inject(ProgramPerChannelFragment programPerChannelFragment) {
    injectProgramPerChannelFragment(programPerChannelFragment);
  }

  @Override
  public void inject(ProgramDetailFragment programDetailFragment) {
    injectProgramDetailFragment(programDetailFragment);
  }

  @Override
  public void inject(EpgMatrixFragment epgMatrixFragment) {
    injectEpgMatrixFragment(epgMatrixFragment);
  }

  @Override
  public void inject(PlayerSiblingFragment playerSiblingFragment) {
    injectPlayerSiblingFragment(playerSiblingFragment);
  }

  @Override
  public void inject(PlayerFragmentMobile playerFragmentMobile) {
    injectPlayerFragmentMobile(playerFragmentMobile);
  }

  /**
   * The parameter name differs from the type, but the overload is chosen by the type
   * PlayerActivityKotlinPiPTest.
   */
  @Override
  public void inject(PlayerActivityKotlinPiPTest playerActivityPip) {
    injectPlayerActivityKotlinPiPTest(playerActivityPip);
  }

  @Override
  public void inject(CurrentProgramFragment currentProgramFragment) {
    injectCurrentProgramFragment(currentProgramFragment);
  }

  @Override
  public void inject(ProgramsOfChannelFragment programsOfChannelFragment) {
    injectProgramsOfChannelFragment(programsOfChannelFragment);
  }

  @Override
  public void inject(RadioProgramFragment radioProgramFragment) {
    injectRadioProgramFragment(radioProgramFragment);
  }

  @Override
  public void inject(MovieOverviewFragment movieOverviewFragment) {
    injectMovieOverviewFragment(movieOverviewFragment);
  }

  @Override
  public void inject(MovieFragment movieFragment) {
    injectMovieFragment(movieFragment);
  }

  @Override
  public void inject(MovieDetailFragment movieDetailFragment) {
    injectMovieDetailFragment(movieDetailFragment);
  }

  @Override
  public void inject(AssetSelectionFragment assetSelectionFragment) {
    injectAssetSelectionFragment(assetSelectionFragment);
  }

  @Override
  public void inject(SettingsChannelOrderFragment settingsChannelOrderFragment) {
    injectSettingsChannelOrderFragment(settingsChannelOrderFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(ChooseUserDialog chooseUserDialog) {
    injectChooseUserDialog(chooseUserDialog);
  }

  /**
   * Fills the OkHttpClient field of GlideAuthModule2 with the graph's single client.
   */
  @Override
  public void inject(GlideAuthModule2 glideAuthModule2) {
    injectGlideAuthModule2(glideAuthModule2);
  }

  @Override
  public void inject(SearchFragment searchFragment) {
    injectSearchFragment(searchFragment);
  }

  @Override
  public void inject(ImageCarouselFragment imageCarouselFragment) {
    injectImageCarouselFragment(imageCarouselFragment);
  }

  /**
   * Fills the three BaseFragment fields of ColoredAttributionPresenter and nothing else.
   */
  @Override
  public void inject(ColoredAttributionPresenter coloredAttributionPresenter) {
    injectColoredAttributionPresenter(coloredAttributionPresenter);
  }

  @Override
  public void inject(RecordingOverviewFragment recordingOverviewFragment) {
    injectRecordingOverviewFragment(recordingOverviewFragment);
  }

  @Override
  public void inject(RecordingListFragment recordingListFragment) {
    injectRecordingListFragment(recordingListFragment);
  }

  @Override
  public void inject(RecordingDetailFragment recordingDetailFragment) {
    injectRecordingDetailFragment(recordingDetailFragment);
  }

  /**
   * Both this overload and the ContextActionMenu one below fill the same two base-menu fields.
   */
  @Override
  public void inject(ContextMenu contextMenu) {
    injectContextMenu(contextMenu);
  }

  @Override
  public void inject(ContextActionMenu contextActionMenu) {
    injectContextActionMenu(contextActionMenu);
  }

  @Override
  public void inject(PlayerRecordingListFragment playerRecordingListFragment) {
    injectPlayerRecordingListFragment(playerRecordingListFragment);
  }

  @Override
  public void inject(RemoteDevicesFragment remoteDevicesFragment) {
    injectRemoteDevicesFragment(remoteDevicesFragment);
  }

  @Override
  public void inject(RemoteControlFragment remoteControlFragment) {
    injectRemoteControlFragment(remoteControlFragment);
  }

  @Override
  public void inject(SwipeRemoteControlFragment swipeRemoteControlFragment) {
    injectSwipeRemoteControlFragment(swipeRemoteControlFragment);
  }

  @Override
  public void inject(DigitsRemoteControlFragment digitsRemoteControlFragment) {
    injectDigitsRemoteControlFragment(digitsRemoteControlFragment);
  }

  @Override
  public void inject(StreamRemoteControlFragment streamRemoteControlFragment) {
    injectStreamRemoteControlFragment(streamRemoteControlFragment);
  }

  @Override
  public void inject(SettingsParentalControlFragment settingsParentalControlFragment) {
    injectSettingsParentalControlFragment(settingsParentalControlFragment);
  }

  @Override
  public void inject(PinCodeDialog pinCodeDialog) {
    injectPinCodeDialog(pinCodeDialog);
  }

  @Override
  public void inject(ChangePinCodeDialog changePinCodeDialog) {
    injectChangePinCodeDialog(changePinCodeDialog);
  }

  @Override
  public void inject(SettingsRecorderFragment settingsRecorderFragment) {
    injectSettingsRecorderFragment(settingsRecorderFragment);
  }

  @Override
  public void inject(SettingsMobileNetworkQualityFragment settingsMobileNetworkQualityFragment) {
    injectSettingsMobileNetworkQualityFragment(settingsMobileNetworkQualityFragment);
  }

  @Override
  public void inject(ManualRecordingFragment manualRecordingFragment) {
    injectManualRecordingFragment(manualRecordingFragment);
  }

  /**
   * The observer's first get() builds the Context and lifecycle subject it needs. For example, if
   * MainActivity is injected later, it receives that same subject.
   */
  private MobileApplication injectMobileApplication(MobileApplication instance) {
    MobileApplication_MembersInjector.injectAppLifeCycleObserver(instance, appLifeCycleObserverProvider.get());
    return instance;
  }

  /**
   * Sets the interceptor, the streaming manager and the view-model factory, in that order; the
   * order only matters if the setters have side effects, since each value is already cached.
   */
  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  /**
   * The first get() on the launch binding can create UserRepository, ProviderRepository and
   * others. If LaunchActivity is the first screen, that cost falls here.
   */
  private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
    LaunchActivity_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    LaunchActivity_MembersInjector.injectLaunchViewModel(instance, provideLaunchModule$vanek_core_releaseProvider.get());
    LaunchActivity_MembersInjector.injectParentalControlManager(instance, provideParentalControlManager$vanek_core_releaseProvider.get());
    return instance;
  }

  /**
   * Both login helpers read the same AuthorizationManager and interceptor, so switching between
   * the two login screens keeps one authorization state object.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectAuthorizationManager(instance, provideAuthorizationManager$vanek_core_releaseProvider.get());
    LoginActivity_MembersInjector.injectCustomInterceptor(instance, provideInterceptorProvider.get());
    return instance;
  }

  private LoginActivityZxing injectLoginActivityZxing(LoginActivityZxing instance) {
    LoginActivityZxing_MembersInjector.injectAuthorizationManager(instance, provideAuthorizationManager$vanek_core_releaseProvider.get());
    LoginActivityZxing_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    return instance;
  }

  /**
   * Writes six fields from cached providers. The ParentalControlManager set here is the same
   * object already held inside the StreamingManager written two steps later. A change through one
   * reference is therefore seen through the other.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectParentalControlManager(instance, provideParentalControlManager$vanek_core_releaseProvider.get());
    MainActivity_MembersInjector.injectUiManager(instance, provideUIManager$vanek_core_releaseProvider.get());
    MainActivity_MembersInjector.injectAppLifeCycleSubject(instance, provideLifeCycleSubjectProvider.get());
    MainActivity_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    MainActivity_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    MainActivity_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  /**
   * Receives only the view-model factory; none of the BaseFragment fields are set for this type.
   */
  private ConnectFragment injectConnectFragment(ConnectFragment instance) {
    ConnectFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  /**
   * Subclass helpers first repeat the three BaseFragment writes and then set their own field. Here
   * mainViewModelFactory and viewModelFactory end up referring to the same factory instance.
   */
  private ProgramOverviewFragment injectProgramOverviewFragment(ProgramOverviewFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    ProgramOverviewFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  private ChannelProgramPagerFragment injectChannelProgramPagerFragment(
      ChannelProgramPagerFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    ChannelProgramPagerFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  private ProgramPerChannelFragment injectProgramPerChannelFragment(
      ProgramPerChannelFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    ProgramPerChannelFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  /**
   * The extra field has a different name, but it is filled from the same cached factory provider,
   * so it equals the base mainViewModelFactory.
   */
  private ProgramDetailFragment injectProgramDetailFragment(ProgramDetailFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    ProgramDetailFragment_MembersInjector.injectProgramViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  private EpgMatrixFragment injectEpgMatrixFragment(EpgMatrixFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    EpgMatrixFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  private PlayerSiblingFragment injectPlayerSiblingFragment(PlayerSiblingFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    PlayerSiblingFragment_MembersInjector.injectProgramViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  /**
   * Sets its own streaming manager and factory fields directly without any BaseFragment writes, so
   * base fields on this type stay unset by this component.
   */
  private PlayerFragmentMobile injectPlayerFragmentMobile(PlayerFragmentMobile instance) {
    PlayerFragmentMobile_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    PlayerFragmentMobile_MembersInjector.injectPlayerViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  /**
   * Five writes, each from a cached provider, so the stream manager and UI manager here are the
   * same objects MainActivity receives.
   */
  private PlayerActivityKotlinPiPTest injectPlayerActivityKotlinPiPTest(
      PlayerActivityKotlinPiPTest instance) {
    PlayerActivityKotlinPiPTest_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    PlayerActivityKotlinPiPTest_MembersInjector.injectStreamManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    PlayerActivityKotlinPiPTest_MembersInjector.injectParentalControlManager(instance, provideParentalControlManager$vanek_core_releaseProvider.get());
    PlayerActivityKotlinPiPTest_MembersInjector.injectUiManager(instance, provideUIManager$vanek_core_releaseProvider.get());
    PlayerActivityKotlinPiPTest_MembersInjector.injectPlayerViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  private CurrentProgramFragment injectCurrentProgramFragment(CurrentProgramFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    CurrentProgramFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  private ProgramsOfChannelFragment injectProgramsOfChannelFragment(
      ProgramsOfChannelFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    ProgramsOfChannelFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  private RadioProgramFragment injectRadioProgramFragment(RadioProgramFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    RadioProgramFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  private MovieOverviewFragment injectMovieOverviewFragment(MovieOverviewFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    MovieOverviewFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  private MovieFragment injectMovieFragment(MovieFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    MovieFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  private MovieDetailFragment injectMovieDetailFragment(MovieDetailFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    MovieDetailFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  /**
   * Only the player view-model factory is set; the same factory object that other screens receive.
   */
  private AssetSelectionFragment injectAssetSelectionFragment(AssetSelectionFragment instance) {
    AssetSelectionFragment_MembersInjector.injectPlayerViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  /**
   * Besides the base fields, this fragment receives the shared Cache, the same instance wired into
   * the HTTP client, so operations on it affect cached network responses.
   */
  private SettingsChannelOrderFragment injectSettingsChannelOrderFragment(
      SettingsChannelOrderFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    SettingsChannelOrderFragment_MembersInjector.injectCache(instance, provideCacheProvider.get());
    SettingsChannelOrderFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    SettingsFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  /**
   * Dialog receiving only the shared view-model factory, with no base fields.
   */
  private ChooseUserDialog injectChooseUserDialog(ChooseUserDialog instance) {
    ChooseUserDialog_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  /**
   * The injected client is the one the Retrofit builder was created from, so image requests pass
   * through the same interceptor and cache as service calls.
   */
  private GlideAuthModule2 injectGlideAuthModule2(GlideAuthModule2 instance) {
    GlideAuthModule2_MembersInjector.injectOkHttpClient(instance, provideHttpClientProvider.get());
    return instance;
  }

  /**
   * Five writes, three of them carrying the one cached factory: the base field plus two own fields
   * all reference a single object.
   */
  private SearchFragment injectSearchFragment(SearchFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    SearchFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    SearchFragment_MembersInjector.injectProgramViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  private ImageCarouselFragment injectImageCarouselFragment(ImageCarouselFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    ImageCarouselFragment_MembersInjector.injectProgramViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  /**
   * Only the three BaseFragment writes; this type declares no extra injected field of its own
   * here.
   */
  private ColoredAttributionPresenter injectColoredAttributionPresenter(
      ColoredAttributionPresenter instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  private RecordingOverviewFragment injectRecordingOverviewFragment(
      RecordingOverviewFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    RecordingOverviewFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  private RecordingListFragment injectRecordingListFragment(RecordingListFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    RecordingListFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  private RecordingDetailFragment injectRecordingDetailFragment(RecordingDetailFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    RecordingDetailFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  /**
   * Uses the base-menu injector only; ContextMenu gets the shared factory and streaming manager
   * and nothing type-specific.
   */
  private ContextMenu injectContextMenu(ContextMenu instance) {
    BaseContextMenu_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    BaseContextMenu_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    return instance;
  }

  /**
   * Identical writes to ContextMenu's helper, through the same base-menu injector.
   */
  private ContextActionMenu injectContextActionMenu(ContextActionMenu instance) {
    BaseContextMenu_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    BaseContextMenu_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    return instance;
  }

  private PlayerRecordingListFragment injectPlayerRecordingListFragment(
      PlayerRecordingListFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    PlayerRecordingListFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  private RemoteDevicesFragment injectRemoteDevicesFragment(RemoteDevicesFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    RemoteDevicesFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  private RemoteControlFragment injectRemoteControlFragment(RemoteControlFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    RemoteControlFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  private SwipeRemoteControlFragment injectSwipeRemoteControlFragment(
      SwipeRemoteControlFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    SwipeRemoteControlFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  private DigitsRemoteControlFragment injectDigitsRemoteControlFragment(
      DigitsRemoteControlFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    DigitsRemoteControlFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  private StreamRemoteControlFragment injectStreamRemoteControlFragment(
      StreamRemoteControlFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    StreamRemoteControlFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  private SettingsParentalControlFragment injectSettingsParentalControlFragment(
      SettingsParentalControlFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    SettingsParentalControlFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  /**
   * PinCodeDialog and ChangePinCodeDialog each receive only the shared factory.
   */
  private PinCodeDialog injectPinCodeDialog(PinCodeDialog instance) {
    PinCodeDialog_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  private ChangePinCodeDialog injectChangePinCodeDialog(ChangePinCodeDialog instance) {
    ChangePinCodeDialog_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  private SettingsRecorderFragment injectSettingsRecorderFragment(
      SettingsRecorderFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    SettingsRecorderFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  private SettingsMobileNetworkQualityFragment injectSettingsMobileNetworkQualityFragment(
      SettingsMobileNetworkQualityFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    SettingsMobileNetworkQualityFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  /**
   * Follows the same pattern as the other BaseFragment subclasses: three base writes, then its own
   * factory field.
   */
  private ManualRecordingFragment injectManualRecordingFragment(ManualRecordingFragment instance) {
    BaseFragment_MembersInjector.injectMInterceptor(instance, provideInterceptorProvider.get());
    BaseFragment_MembersInjector.injectStreamingManager(instance, provideStreamingManager$vanek_core_releaseProvider.get());
    BaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    ManualRecordingFragment_MembersInjector.injectViewModelFactory(instance, provideMobileViewModelFactory$vanek_core_releaseProvider.get());
    return instance;
  }

  /**
   * Collects the two modules before the component is created; a Builder is single-purpose and not
   * reset after build.
   */
  public static final class Builder {
    /**
     * Stays null until applicationModule is called; build refuses to proceed while it is null.
     */
    private ApplicationModule applicationModule;

    /**
     * Stays null until networkModule is called; build refuses to proceed while it is null.
     */
    private NetworkModule networkModule;

    /**
     * Private, so a Builder can only be obtained through DaggerApplicationComponent.builder.
     */
    private Builder() {
    }

    /**
     * Calling this twice keeps the second module; the earlier one is simply overwritten.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      // Preconditions.checkNotNull throws NullPointerException on a null argument, so a null
      // module is rejected here rather than at build time.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Same contract as applicationModule: non-null required, and a repeated call replaces the
     * stored module.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Each call creates a new component with its own providers. Calling build twice on one Builder
     * gives two components that share the modules but no cached instances.
     */
    public ApplicationComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the module class when the
      // setter was never called, so both modules are mandatory.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      // Both modules are already checked non-null here, so initialize never receives a null
      // module.
      return new DaggerApplicationComponent(applicationModule, networkModule);
    }
  }
}
