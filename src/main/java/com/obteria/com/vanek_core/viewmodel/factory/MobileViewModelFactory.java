/*
 * Hands Android's ViewModelProvider the view models it asks for, each built from the repositories
 * and managers injected into this factory. The injected constructor stores sixteen dependencies
 * and builds one PlayerViewModel and one RemoteViewModel straight away. Every later create call
 * checks the requested class against a fixed chain of branches. Most branches build a fresh view
 * model from the stored dependencies. The player and remote branches return the two prebuilt
 * objects, so every caller shares them.
 */
package com.obteria.com.vanek_core.viewmodel.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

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
import com.obteria.com.vanek_core.viewmodel.MovieDetailViewModel;
import com.obteria.com.vanek_core.viewmodel.MovieOverviewViewModel;
import com.obteria.com.vanek_core.viewmodel.MovieSubsetViewModel;
import com.obteria.com.vanek_core.viewmodel.MovieViewModel;
import com.obteria.com.vanek_core.viewmodel.all.ChannelDataViewModel;
import com.obteria.com.vanek_core.viewmodel.all.ConnectViewModel;
import com.obteria.com.vanek_core.viewmodel.all.EpgMatrixViewModel;
import com.obteria.com.vanek_core.viewmodel.all.MainViewModel;
import com.obteria.com.vanek_core.viewmodel.all.ParentalControlManager;
import com.obteria.com.vanek_core.viewmodel.all.ParentalControlViewModel;
import com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel;
import com.obteria.com.vanek_core.viewmodel.all.ProgramViewModel;
import com.obteria.com.vanek_core.viewmodel.all.SharedProgramViewModel;
import com.obteria.com.vanek_core.viewmodel.all.SharedRecordingViewModel;
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager;
import com.obteria.com.vanek_core.viewmodel.all.UIManager;
import com.obteria.com.vanek_core.viewmodel.mobile.PlayerRecordingViewModel;
import com.obteria.com.vanek_core.viewmodel.mobile.PlayerSiblingViewModel;
import com.obteria.com.vanek_core.viewmodel.mobile.ProgramDetailViewModel;
import com.obteria.com.vanek_core.viewmodel.mobile.ProgramPerChannelViewModel;
import com.obteria.com.vanek_core.viewmodel.mobile.RecordingViewModel;
import com.obteria.com.vanek_core.viewmodel.mobile.RemoteViewModel;
import com.obteria.com.vanek_core.viewmodel.mobile.SearchViewModel;
import com.obteria.com.vanek_core.viewmodel.mobile.SettingsViewModel;
import com.obteria.com.vanek_core.viewmodel.tv.ContextMenuViewModel;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * With javax.inject scoping, the injector keeps one factory per scoped component, so the two
 * prebuilt view models below are also created once per such component.
 */
@Singleton
public class MobileViewModelFactory implements ViewModelProvider.Factory {

    /**
     * These dependencies are kept only to be passed into view model constructors in create; the
     * factory never calls them itself.
     */
    private final Application application;
    private final RightsRepository rightsRepository;
    private final ChannelDataRepository channelDataRepository;
    private final UserRepository userRepository;
    private final ProgramRepository programRepository;
    private final SearchRepository searchRepository;
    private final RecordingRepository recordingRepository;
    private final MovieRepository movieRepository;
    private final StreamingManager streamingManager;
    private final UIManager uiManager;
    private final ChromeCastPlayer chromeCastPlayer;
    private final RemoteRepository remoteRepository;
    private final SettingsRepository settingsRepository;
    private final StbPlayer stbPlayer;
    private final ProviderRepository providerRepository;
    private final ParentalControlManager parentalControlManager;

    /**
     * Returned by create on every PlayerViewModel request instead of a new object, so all screens
     * that ask for it share one instance and its state.
     */
    private final PlayerViewModel playerViewModelSingleton;
    private final RemoteViewModel remoteViewModelSingleton;

    @Inject
    public MobileViewModelFactory(Application application, RightsRepository rightsRepository, ChannelDataRepository channelDataRepository, UserRepository userRepository,
                                  ProgramRepository programRepository, SearchRepository searchRepository, RecordingRepository recordingRepository,
                                  MovieRepository movieRepository, ProviderRepository providerRepository, StreamingManager streamingManager, UIManager uiManager, ChromeCastPlayer chromeCastPlayer,
                                  RemoteRepository remoteRepository, StbPlayer stbPlayer, SettingsRepository settingsRepository, ParentalControlManager parentalControlManager) {
        this.application = application;
        this.rightsRepository = rightsRepository;
        this.channelDataRepository = channelDataRepository;
        this.userRepository = userRepository;
        this.programRepository = programRepository;
        this.searchRepository = searchRepository;
        this.recordingRepository = recordingRepository;
        this.movieRepository = movieRepository;
        this.providerRepository = providerRepository;
        this.streamingManager = streamingManager;
        this.uiManager = uiManager;
        this.chromeCastPlayer = chromeCastPlayer;
        this.remoteRepository = remoteRepository;
        this.settingsRepository = settingsRepository;
        this.stbPlayer = stbPlayer;
        this.parentalControlManager = parentalControlManager;

        // Built eagerly in the constructor, so creating the factory builds a PlayerViewModel even
        // if none is ever requested. All nine of its dependencies must therefore be usable when
        // the factory is injected.
        playerViewModelSingleton = new PlayerViewModel(application, parentalControlManager, streamingManager, programRepository, channelDataRepository, recordingRepository, settingsRepository, chromeCastPlayer, stbPlayer);
        // Built eagerly for the same reason and shared in the same way as the player view model.
        remoteViewModelSingleton = new RemoteViewModel(remoteRepository, streamingManager);
    }

    /**
     * Each branch runs only when the built class is assignable to modelClass, so the unchecked
     * cast to T holds. Branches are tried top to bottom and the first match wins. A request for a
     * class that several listed classes extend gets the first of them, so a subclass placed after
     * its superclass would still be answered by the earlier branch.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // A request for MainViewModel itself, or for any supertype of it, ends here before any
        // later branch is tried.
        if (modelClass.isAssignableFrom(MainViewModel.class)) {
            return (T) new MainViewModel(application, rightsRepository, channelDataRepository, userRepository, providerRepository, uiManager);
        } else if (modelClass.isAssignableFrom(SettingsViewModel.class)) {
            return (T) new SettingsViewModel(application, rightsRepository, channelDataRepository, settingsRepository);
        } else if (modelClass.isAssignableFrom(SearchViewModel.class)) {
            return (T) new SearchViewModel(application, searchRepository, channelDataRepository, recordingRepository);
        } else if (modelClass.isAssignableFrom(ProgramViewModel.class)) {
            return (T) new ProgramViewModel(application, programRepository, channelDataRepository, recordingRepository, streamingManager);
        } else if (modelClass.isAssignableFrom(ChannelDataViewModel.class)) {
            // Unlike most branches, this one gets no Application, only the two repositories it
            // needs.
            return (T) new ChannelDataViewModel(channelDataRepository, providerRepository);
        } else if (modelClass.isAssignableFrom(ConnectViewModel.class)){
            return (T) new ConnectViewModel(application, userRepository);
        } else if (modelClass.isAssignableFrom(MovieOverviewViewModel.class)){
            return (T) new MovieOverviewViewModel(movieRepository);
        } else if (modelClass.isAssignableFrom(MovieSubsetViewModel.class)){
            return (T) new MovieSubsetViewModel(movieRepository);
        } else if (modelClass.isAssignableFrom(MovieViewModel.class)){
            return (T) new MovieViewModel(movieRepository);
        }
        else if (modelClass.isAssignableFrom(MovieDetailViewModel.class)){
            return (T) new MovieDetailViewModel(movieRepository);
        }
        else if (modelClass.isAssignableFrom(ProgramDetailViewModel.class)){
            return (T) new ProgramDetailViewModel(application, programRepository, channelDataRepository, recordingRepository);
        }
         else if (modelClass.isAssignableFrom(ProgramPerChannelViewModel.class)){
            return (T) new ProgramPerChannelViewModel(programRepository, channelDataRepository, streamingManager, recordingRepository);
        } else if (modelClass.isAssignableFrom(PlayerViewModel.class)){
             // Gives back the instance built in the constructor, so repeated requests from
             // different owners all receive the same object.
             return (T) playerViewModelSingleton;
        } else if (modelClass.isAssignableFrom(PlayerSiblingViewModel.class)){
            return (T) new PlayerSiblingViewModel(channelDataRepository);
        } else if (modelClass.isAssignableFrom(EpgMatrixViewModel.class)){
            return (T) new EpgMatrixViewModel(programRepository, channelDataRepository, recordingRepository);
        } else if (modelClass.isAssignableFrom(SharedProgramViewModel.class)){
            // Built without dependencies, so its state comes only from whoever gets it; each
            // request creates a separate object.
            return (T) new SharedProgramViewModel();
        } else if (modelClass.isAssignableFrom(RecordingViewModel.class)){
            return (T) new RecordingViewModel(recordingRepository,channelDataRepository);
        } else if (modelClass.isAssignableFrom(PlayerRecordingViewModel.class)){
            return (T) new PlayerRecordingViewModel(recordingRepository, channelDataRepository, streamingManager);
        } else if (modelClass.isAssignableFrom(SharedRecordingViewModel.class)){
            // Also built without dependencies and new on each request, like the shared program
            // view model above.
            return (T) new SharedRecordingViewModel();
        } else if (modelClass.isAssignableFrom(ContextMenuViewModel.class)){
            // This view model comes from the tv package but is served by this factory all the
            // same.
            return (T) new ContextMenuViewModel(streamingManager, recordingRepository, uiManager);
        }  else if (modelClass.isAssignableFrom(RemoteViewModel.class)){
             // Gives back the constructor-built RemoteViewModel, so all requests share it, as with
             // the player view model.
             return (T) remoteViewModelSingleton;
        } else if (modelClass.isAssignableFrom(ParentalControlViewModel.class)){
            return (T) new ParentalControlViewModel(application, parentalControlManager, settingsRepository, uiManager);
        }

        // Any class with no branch above reaches this line, so a new view model type needs its own
        // branch before it can be requested.
        throw new IllegalArgumentException("ViewModel Not Found");
    }
}
