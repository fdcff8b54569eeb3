/*
 * Builds the app's object graph for Dagger: one Room user database, the repositories that wrap the
 * network services, the playback and UI managers, and the view-model factories that receive all of
 * them. Dagger reads each provider's parameters to pick a creation order. Roughly, rights feed
 * channel data, channel data feeds recordings and programs, those feed the streaming manager, and
 * the streaming manager feeds both players. Each provider is @Singleton, so every consumer in the
 * component shares one instance of each object. Services, the Executor and CustomInterceptor are
 * not built here; they are taken from the graph.
 */
package com.obteria.com.vanek_core.dependency_injection

import android.app.Application

import androidx.room.Room

import com.obteria.com.vanek_core.infrastructure.AuthorizationService
import com.obteria.com.vanek_core.infrastructure.ChannelService
import com.obteria.com.vanek_core.infrastructure.MovieService
import com.obteria.com.vanek_core.infrastructure.ProgramService
import com.obteria.com.vanek_core.infrastructure.ProviderService
import com.obteria.com.vanek_core.infrastructure.RecordingService
import com.obteria.com.vanek_core.infrastructure.RemoteService
import com.obteria.com.vanek_core.infrastructure.RightsService
import com.obteria.com.vanek_core.infrastructure.SettingsService
import com.obteria.com.vanek_core.infrastructure.StreamingService
import com.obteria.com.vanek_core.infrastructure.UtilService
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.movie.MovieRepository
import com.obteria.com.vanek_core.model.program.ProgramRepository
import com.obteria.com.vanek_core.model.provider.ProviderRepository
import com.obteria.com.vanek_core.model.recording.RecordingRepository
import com.obteria.com.vanek_core.model.remote.RemoteRepository
import com.obteria.com.vanek_core.model.rights.RightsRepository
import com.obteria.com.vanek_core.model.search.SearchRepository
import com.obteria.com.vanek_core.model.settings.SettingsRepository
import com.obteria.com.vanek_core.model.user.UserDao
import com.obteria.com.vanek_core.model.user.UserDatabase
import com.obteria.com.vanek_core.model.user.UserRepository
import com.obteria.com.vanek_core.model.util.UtilRepository
import com.obteria.com.vanek_core.utils.ChromeCastPlayer
import com.obteria.com.vanek_core.utils.StbPlayer
import com.obteria.com.vanek_core.viewmodel.all.LaunchViewModel
import com.obteria.com.vanek_core.viewmodel.all.ParentalControlManager
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager
import com.obteria.com.vanek_core.viewmodel.all.UIManager
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.com.vanek_core.viewmodel.factory.TvViewModelFactory
import com.obteria.com.vanek_core.viewmodel.mobile.AuthorizationManager

import dagger.Module
import dagger.Provides

import java.util.concurrent.Executor

import javax.inject.Singleton

/**
 * Dagger cannot create this module itself, because it needs the Application in its constructor.
 * The caller must construct it and pass it to the component builder.
 */
@Module
class NetworkModule(val application: Application) {

    // Create the database only once
    private val userDb: UserDatabase = Room.databaseBuilder(application, UserDatabase::class.java, "user-database")
        .build()

    // Provide the same UserDatabase instance always
    @Provides
    @Singleton
    internal fun provideUserDatabase(application: Application): UserDatabase {
        // The Application parameter is unused, but Dagger still needs a binding for it in the
        // component. The field is built when the module is constructed, so even without @Singleton
        // this method would hand out one database.
        return userDb
    }

    @Provides
    @Singleton
    internal fun provideUserDao(database: UserDatabase): UserDao {
        // The DAO comes from whichever database Dagger injects, which is the single userDb above.
        return database.userDao()
    }

    @Provides
    @Singleton
    internal fun provideUserRepository(
        userDao: UserDao,
        executor: Executor,
        apiService: AuthorizationService,
        interceptor: CustomInterceptor
    ): UserRepository {
        // The same CustomInterceptor instance also goes to AuthorizationManager and
        // LaunchViewModel, so any state it holds is shared across all three.
        return UserRepository(userDao, executor, apiService, interceptor)
    }

    @Provides
    @Singleton
    internal fun provideProgramRepository(
        apiService: ProgramService,
        channelDataRepository: ChannelDataRepository,
        recordingRepository: RecordingRepository
    ): ProgramRepository {
        // ProgramRepository depends on RecordingRepository, which depends on
        // ChannelDataRepository. If either of those took ProgramRepository back, Dagger would
        // report a dependency cycle at compile time.
        return ProgramRepository(apiService, channelDataRepository, recordingRepository)
    }

    @Provides
    @Singleton
    internal fun provideMobileViewModelFactory(
        rightsRepository: RightsRepository,
        channelDataRepository: ChannelDataRepository,
        userRepository: UserRepository,
        programRepository: ProgramRepository,
        searchRepository: SearchRepository,
        recordingRepository: RecordingRepository,
        movieRepository: MovieRepository,
        providerRepository: ProviderRepository,
        streamingManager: StreamingManager,
        uiManager: UIManager,
        chromeCastPlayer: ChromeCastPlayer,
        remoteRepository: RemoteRepository,
        stbPlayer: StbPlayer,
        settingsRepository: SettingsRepository,
        parentalControlManager: ParentalControlManager
    ): MobileViewModelFactory {
        // Arguments are matched to the constructor by position. Here remoteRepository comes after
        // chromeCastPlayer, unlike in the TV factory, so check the parameter order whenever either
        // constructor changes.
        return MobileViewModelFactory(
            application,
            rightsRepository,
            channelDataRepository,
            userRepository,
            programRepository,
            searchRepository,
            recordingRepository,
            movieRepository,
            providerRepository,
            streamingManager,
            uiManager,
            chromeCastPlayer,
            remoteRepository,
            stbPlayer,
            settingsRepository,
            parentalControlManager
        )
    }

    @Provides
    @Singleton
    internal fun provideTvViewModelFactory(
        rightsRepository: RightsRepository,
        channelDataRepository: ChannelDataRepository,
        userRepository: UserRepository,
        programRepository: ProgramRepository,
        searchRepository: SearchRepository,
        recordingRepository: RecordingRepository,
        movieRepository: MovieRepository,
        providerRepository: ProviderRepository,
        remoteRepository: RemoteRepository,
        streamingManager: StreamingManager,
        uiManager: UIManager,
        chromeCastPlayer: ChromeCastPlayer,
        stbPlayer: StbPlayer,
        settingsRepository: SettingsRepository,
        parentalControlManager: ParentalControlManager,
        utilRepository: UtilRepository
    ): TvViewModelFactory {
        // This differs from the mobile factory in two ways: remoteRepository comes right after
        // providerRepository, and utilRepository is passed last. Both factories receive the same
        // singleton repositories and managers.
        return TvViewModelFactory(
            application,
            rightsRepository,
            channelDataRepository,
            userRepository,
            programRepository,
            searchRepository,
            recordingRepository,
            movieRepository,
            providerRepository,
            remoteRepository,
            streamingManager,
            uiManager,
            chromeCastPlayer,
            stbPlayer,
            settingsRepository,
            parentalControlManager,
            utilRepository,
        )
    }

    @Provides
    @Singleton
    internal fun provideMovieRepository(
        apiService: MovieService
    ): MovieRepository {
        // MovieRepository is a leaf: it needs nothing from this module except its service.
        return MovieRepository(apiService)
    }

    @Provides
    @Singleton
    internal fun provideRecordingRepository(
        application: Application,
        apiService: RecordingService,
        uiManager: UIManager,
        channelDataRepository: ChannelDataRepository
    ): RecordingRepository {
        // The Application here comes from the component's binding, not from the module field.
        // Elsewhere the module uses its own application field.
        return RecordingRepository(application, apiService, uiManager, channelDataRepository)
    }

    @Provides
    @Singleton
    internal fun provideChannelDataRepository(
        apiService: ChannelService,
        rightsRepository: RightsRepository,
    ): ChannelDataRepository {
        // The module's own application is passed between the service and the rights repository.
        // That order is a positional contract with the constructor.
        return ChannelDataRepository(apiService, application, rightsRepository)
    }

    @Provides
    @Singleton
    internal fun provideAuthorizationManager(
        userRepository: UserRepository,
        interceptor: CustomInterceptor
    ): AuthorizationManager {
        // This shares the singleton UserRepository, and with it the UserDao and interceptor that
        // repository was built with.
        return AuthorizationManager(userRepository, interceptor)
    }

    @Provides
    @Singleton
    internal fun provideLaunchModule(
        rightsRepository: RightsRepository,
        userRepository: UserRepository,
        providerRepository: ProviderRepository,
        recordingRepository: RecordingRepository,
        channelDataRepository: ChannelDataRepository,
        interceptor: CustomInterceptor
    ): LaunchViewModel {
        // The launch view model is provided directly as a component-wide singleton, not through
        // either factory. Every injection site therefore receives the same instance.
        return LaunchViewModel(application, rightsRepository, userRepository, providerRepository, recordingRepository, channelDataRepository, interceptor)
    }

    @Provides
    @Singleton
    internal fun provideStreamingManager(
        apiService: StreamingService,
        channelDataRepository: ChannelDataRepository,
        programRepository: ProgramRepository,
        recordingRepository: RecordingRepository,
        uiManager: UIManager,
        parentalControlManager: ParentalControlManager
    ): StreamingManager {
        // applicationContext is taken so the long-lived manager holds the process-wide context
        // rather than any shorter-lived one.
        val applicationContext = application.applicationContext
        // StreamingManager needs ParentalControlManager, and through it SettingsRepository and
        // UIManager. So building streaming pulls in the settings service as well.
        return StreamingManager(apiService, channelDataRepository, programRepository, recordingRepository, uiManager, parentalControlManager, applicationContext)
    }

    @Provides
    @Singleton
    internal fun provideChromeCastPlayer(
        streamingManager: StreamingManager,
        apiService: StreamingService,
    ): ChromeCastPlayer {
        // ChromeCastPlayer and StbPlayer receive the same StreamingManager instance, so playback
        // state held there is visible to both players.
        val applicationContext = application.applicationContext
        return ChromeCastPlayer(applicationContext, streamingManager, apiService)
    }

    @Provides
    @Singleton
    internal fun provideStbPlayer(
        streamingManager: StreamingManager,
        apiService: RemoteService,
    ): StbPlayer {
        val applicationContext = application.applicationContext
        // The StbPlayer is given the RemoteService, the same service that RemoteRepository wraps.
        return StbPlayer(applicationContext, streamingManager, apiService)
    }

    @Provides
    @Singleton
    internal fun provideUIManager(): UIManager {
        // UIManager has no dependencies. Its single instance is shared by the recording
        // repository, the streaming and parental-control managers and both factories.
        return UIManager()
    }

    @Provides
    @Singleton
    internal fun provideRightsRepository(
        rightsService: RightsService,
    ): RightsRepository {
        // RightsRepository sits near the start of the chain above: ChannelDataRepository depends
        // on it, so it is created before any channel, recording or program object.
        return RightsRepository(rightsService, application)
    }

    @Provides
    @Singleton
    internal fun provideProviderRepository(
        apiService: ProviderService,
    ): ProviderRepository {
        // ProviderRepository is a thin wrapper around its service. The mobile factory, the TV
        // factory and the launch view model all share this one instance.
        return ProviderRepository(apiService)
    }

    @Provides
    @Singleton
    internal fun provideRemoteRepository(
        apiService: RemoteService,
    ): RemoteRepository {
        // RemoteRepository needs only its service. Like the other repositories, it is built once
        // and reused wherever the graph asks for it.
        return RemoteRepository(apiService)
    }

    @Provides
    @Singleton
    internal fun provideSettingsRepository(
        apiService: SettingsService,
    ): SettingsRepository {
        // This instance is shared by ParentalControlManager and both factories, so settings they
        // read come from one repository.
        return SettingsRepository(apiService)
    }

    @Provides
    @Singleton
    internal fun provideUtilRepository(
        apiService: UtilService,
    ): UtilRepository {
        // Only the TV factory takes UtilRepository, so in this module it is created only when the
        // TV factory is requested.
        return UtilRepository(apiService)
    }

    @Provides
    @Singleton
    internal fun provideParentalControlManager(
        settingsRepository: SettingsRepository,
        uiManager: UIManager,
    ): ParentalControlManager {
        val applicationContext = application.applicationContext
        // ParentalControlManager and StreamingManager both receive the one UIManager, so UI state
        // that either of them sets reaches the same object.
        return ParentalControlManager(applicationContext, settingsRepository, uiManager)
    }

}
