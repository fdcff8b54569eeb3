/*
 * Builds the ViewModels that the TV screens request through ViewModelProvider, giving each one the
 * part of the injected repositories, managers and players that its constructor takes. Dependency
 * injection supplies seventeen collaborators once, through the constructor. create then runs a
 * fixed chain of isAssignableFrom tests and returns a new instance from the first branch that
 * accepts the requested class. The same collaborator objects are handed to every ViewModel built
 * here, so any state they hold is shared between screens. A class that no branch accepts ends in
 * an IllegalArgumentException.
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
import com.obteria.com.vanek_core.model.util.UtilRepository;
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
import com.obteria.com.vanek_core.viewmodel.tv.BaseDetailViewModel;
import com.obteria.com.vanek_core.viewmodel.tv.ChannelListViewModel;
import com.obteria.com.vanek_core.viewmodel.tv.ContextMenuViewModel;
import com.obteria.com.vanek_core.viewmodel.tv.MenuViewModel;
import com.obteria.com.vanek_core.viewmodel.tv.ProgramDetailScreenViewModel;
import com.obteria.com.vanek_core.viewmodel.tv.ProgramDetailViewModel;
import com.obteria.com.vanek_core.viewmodel.tv.ProgramListViewModelV2;
import com.obteria.com.vanek_core.viewmodel.tv.ProgramPerChannelViewModel;
import com.obteria.com.vanek_core.viewmodel.tv.ProgramPerChannelViewModelV2;
import com.obteria.com.vanek_core.viewmodel.tv.RecordingDetailScreenViewModel;
import com.obteria.com.vanek_core.viewmodel.tv.RecordingViewModel;
import com.obteria.com.vanek_core.viewmodel.tv.RemoteDeviceViewModel;
import com.obteria.com.vanek_core.viewmodel.tv.SearchViewModel;
import com.obteria.com.vanek_core.viewmodel.tv.SettingsViewModel;
import com.obteria.com.vanek_core.viewmodel.tv.SharedPlayerViewModel;
import com.obteria.com.vanek_core.viewmodel.tv.SharedProgramDetailViewModel;
import com.obteria.com.vanek_core.viewmodel.tv.TvContextMenuViewModel;

import javax.inject.Inject;

/**
 * Its only state is the final references set by the constructor, and it keeps none of the
 * ViewModels it builds, so caching of the returned instances is left to the ViewModelProvider that
 * calls create.
 */
public class TvViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Passed first to each ViewModel whose constructor takes an Application, for example
     * MainViewModel, SearchViewModel, MenuViewModel and PlayerViewModel.
     */
    private final Application application;
    private final RightsRepository rightsRepository;
    private final ChannelDataRepository channelDataRepository;
    private final UserRepository userRepository;
    private final ProgramRepository programRepository;
    /**
     * Only SearchViewModel receives this repository.
     */
    private final SearchRepository searchRepository;
    private final RecordingRepository recordingRepository;
    /**
     * Only the four movie ViewModels use this, and it is the only argument each of them receives.
     */
    private final MovieRepository movieRepository;
    private final ProviderRepository providerRepository;
    /**
     * Only RemoteDeviceViewModel receives this repository.
     */
    private final RemoteRepository remoteRepository;
    private final StreamingManager streamingManager;
    private final UIManager uiManager;
    /**
     * The two players go only to PlayerViewModel, alongside the streaming manager and the parental
     * control manager.
     */
    private final ChromeCastPlayer chromeCastPlayer;
    private final StbPlayer stbPlayer;
    private final SettingsRepository settingsRepository;
    /**
     * PlayerViewModel and ParentalControlViewModel receive this same reference, so both work on
     * one object.
     */
    private final ParentalControlManager parentalControlManager;
    /**
     * Only MenuViewModel receives this repository.
     */
    private final UtilRepository utilRepository;

    /**
     * Each reference is kept exactly as the injector passes it and reused for every ViewModel this
     * factory builds, so the lifetime and sharing of these objects are decided by whatever
     * provides them here.
     */
    @Inject
    public TvViewModelFactory(Application application,
                              RightsRepository rightsRepository,
                              ChannelDataRepository channelDataRepository,
                              UserRepository userRepository,
                              ProgramRepository programRepository,
                              SearchRepository searchRepository,
                              RecordingRepository recordingRepository,
                              MovieRepository movieRepository,
                              ProviderRepository providerRepository,
                              RemoteRepository remoteRepository,
                              StreamingManager streamingManager,
                              UIManager uiManager,
                              ChromeCastPlayer chromeCastPlayer,
                              StbPlayer stbPlayer,
                              SettingsRepository settingsRepository,
                              ParentalControlManager parentalControlManager,
                              UtilRepository utilRepository) {

        this.application = application;
        this.rightsRepository = rightsRepository;
        this.channelDataRepository = channelDataRepository;
        this.userRepository = userRepository;
        this.programRepository = programRepository;
        this.searchRepository = searchRepository;
        this.recordingRepository = recordingRepository;
        this.movieRepository = movieRepository;
        this.providerRepository = providerRepository;
        this.remoteRepository = remoteRepository;
        this.streamingManager = streamingManager;
        this.uiManager = uiManager;
        this.chromeCastPlayer = chromeCastPlayer;
        this.stbPlayer = stbPlayer;
        this.settingsRepository = settingsRepository;
        this.parentalControlManager = parentalControlManager;
        this.utilRepository = utilRepository;
    }

    /**
     * Builds a new ViewModel on every call. modelClass.isAssignableFrom(X.class) is true when the
     * request is X or any supertype of X, so the branches are tried from top to bottom and the
     * first one that accepts wins. For example, create(ViewModel.class) returns a MainViewModel
     * because the first test already accepts it. A request for a subclass of a listed class
     * matches none of that class's branches. A branch for a subclass placed above its parent's
     * branch would capture requests for the parent.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        //Main screen view model
        if (modelClass.isAssignableFrom(MainViewModel.class)) {
            // Each cast to T is unchecked. It holds because the branch test has just shown that
            // the requested class is assignable from the class being built.
            return (T) new MainViewModel(application,
                    rightsRepository,
                    channelDataRepository,
                    userRepository,
                    providerRepository,
                    uiManager);
        }

        // Gets the search repository together with channel data, so the search screen's model can
        // be built only by this factory.
        if (modelClass.isAssignableFrom(SearchViewModel.class)) {
            return (T) new SearchViewModel(application,
                    searchRepository,
                    channelDataRepository);
        }

        // MenuViewModel takes the widest set of collaborators here. Its nine arguments are matched
        // by position to its constructor.
        if (modelClass.isAssignableFrom(MenuViewModel.class)) {
            return (T) new MenuViewModel(application,
                    rightsRepository,
                    streamingManager,
                    providerRepository,
                    settingsRepository,
                    programRepository,
                    recordingRepository,
                    channelDataRepository,
                    utilRepository);
        }

        // The order of the arguments follows ProgramViewModel's constructor: the Application
        // first, then the program, channel data and recording repositories, and then the streaming
        // manager.
        if (modelClass.isAssignableFrom(ProgramViewModel.class)) {
            return (T) new ProgramViewModel(application,
                    programRepository,
                    channelDataRepository,
                    recordingRepository,
                    streamingManager);
        }

        if (modelClass.isAssignableFrom(SharedProgramDetailViewModel.class)) {
            // Built without collaborators, so this instance holds only its own state. The same
            // holds for SharedProgramViewModel and SharedRecordingViewModel further down.
            return (T) new SharedProgramDetailViewModel();
        }

        // Unlike TvContextMenuViewModel below, this one gets neither the Application nor the
        // provider repository.
        if (modelClass.isAssignableFrom(ContextMenuViewModel.class)) {
            return (T) new ContextMenuViewModel(streamingManager, recordingRepository, uiManager);
        }

        if (modelClass.isAssignableFrom(ChannelDataViewModel.class)) {
            return (T) new ChannelDataViewModel(channelDataRepository, providerRepository);
        }

        // The streaming manager, the provider repository and the UI manager are passed in that
        // order after the two data repositories.
        if (modelClass.isAssignableFrom(ChannelListViewModel.class)) {
            return (T) new ChannelListViewModel(application,
                    channelDataRepository,
                    programRepository,
                    streamingManager, providerRepository, uiManager);
        }

        //Connect view model
        if (modelClass.isAssignableFrom(ConnectViewModel.class)) {
            // Receives only the Application and the user repository.
            return (T) new ConnectViewModel(application, userRepository);
        }

        //Movie view models
        if (modelClass.isAssignableFrom(MovieOverviewViewModel.class)) {
            // The four movie branches differ only in the class they test and build.
            return (T) new MovieOverviewViewModel(movieRepository);
        }

        if (modelClass.isAssignableFrom(MovieSubsetViewModel.class)) {
            return (T) new MovieSubsetViewModel(movieRepository);
        }

        if (modelClass.isAssignableFrom(MovieViewModel.class)) {
            return (T) new MovieViewModel(movieRepository);
        }

        if (modelClass.isAssignableFrom(MovieDetailViewModel.class)) {
            return (T) new MovieDetailViewModel(movieRepository);
        }

        if (modelClass.isAssignableFrom(ProgramDetailViewModel.class)) {
            return (T) new ProgramDetailViewModel(application, streamingManager, programRepository, channelDataRepository, recordingRepository);
        }

        // This branch and the V2 branch below pass the same four collaborators in the same order.
        // Each test accepts only the requested class or its supertypes, so the two stay separate.
        if (modelClass.isAssignableFrom(ProgramPerChannelViewModel.class)) {
            return (T) new ProgramPerChannelViewModel(programRepository,
                    channelDataRepository,
                    streamingManager,
                    recordingRepository);
        }

        if (modelClass.isAssignableFrom(ProgramPerChannelViewModelV2.class)) {
            return (T) new ProgramPerChannelViewModelV2(programRepository,
                    channelDataRepository,
                    streamingManager,
                    recordingRepository);
        }

        // Differs from the per-channel models only in also taking the provider repository as a
        // fifth argument.
        if (modelClass.isAssignableFrom(ProgramListViewModelV2.class)) {
            return (T) new ProgramListViewModelV2(programRepository,
                    channelDataRepository,
                    streamingManager,
                    recordingRepository,
                    providerRepository);
        }

        // The only branch that receives chromeCastPlayer and stbPlayer. These come last, after the
        // settings repository.
        if (modelClass.isAssignableFrom(PlayerViewModel.class)) {
            return (T) new PlayerViewModel(application,
                    parentalControlManager,
                    streamingManager,
                    programRepository,
                    channelDataRepository,
                    recordingRepository,
                    settingsRepository, chromeCastPlayer, stbPlayer);
        }

        // Receives data repositories only, with no streaming manager or Application.
        if (modelClass.isAssignableFrom(EpgMatrixViewModel.class)) {
            return (T) new EpgMatrixViewModel(programRepository,
                    channelDataRepository,
                    recordingRepository);
        }

        if (modelClass.isAssignableFrom(SharedProgramViewModel.class)) {
            return (T) new SharedProgramViewModel();
        }

        // Unlike the other shared models, this one is built with the program and channel data
        // repositories and the streaming manager.
        if (modelClass.isAssignableFrom(SharedPlayerViewModel.class)) {
            return (T) new SharedPlayerViewModel(programRepository, channelDataRepository, streamingManager);
        }

        if (modelClass.isAssignableFrom(RecordingViewModel.class)) {
            return (T) new RecordingViewModel(recordingRepository, channelDataRepository);
        }

        if (modelClass.isAssignableFrom(SharedRecordingViewModel.class)) {
            return (T) new SharedRecordingViewModel();
        }

        // If another listed class extends BaseDetailViewModel, this branch must stay above that
        // class's branch. Otherwise a request for BaseDetailViewModel would get the subclass.
        if (modelClass.isAssignableFrom(BaseDetailViewModel.class)) {
            return (T) new BaseDetailViewModel(application, providerRepository);
        }

        // The program detail and recording detail screen models receive the same five arguments in
        // the same order.
        if (modelClass.isAssignableFrom(ProgramDetailScreenViewModel.class)) {
            return (T) new ProgramDetailScreenViewModel(application,
                    streamingManager,
                    programRepository,
                    channelDataRepository,
                    recordingRepository);
        }

        if (modelClass.isAssignableFrom(RecordingDetailScreenViewModel.class)) {
            return (T) new RecordingDetailScreenViewModel(application,
                    streamingManager,
                    programRepository,
                    channelDataRepository,
                    recordingRepository);
        }

        // Takes the Application and the provider repository, which ContextMenuViewModel above does
        // not.
        if (modelClass.isAssignableFrom(TvContextMenuViewModel.class)) {
            return (T) new TvContextMenuViewModel(application,
                    streamingManager,
                    providerRepository,
                    recordingRepository, uiManager);
        }

        // The only branch that uses remoteRepository.
        if (modelClass.isAssignableFrom(RemoteDeviceViewModel.class)) {
            return (T) new RemoteDeviceViewModel(remoteRepository, providerRepository);
        }

        // Receives the rights, channel data, provider and settings repositories after the
        // Application.
        if (modelClass.isAssignableFrom(SettingsViewModel.class)) {
            return (T) new SettingsViewModel(application,
                    rightsRepository,
                    channelDataRepository,
                    providerRepository, settingsRepository);
        }

        if (modelClass.isAssignableFrom(ParentalControlViewModel.class)) {
            // The last branch in the chain, so a request is tested here only after every branch
            // above has rejected it.
            return (T) new ParentalControlViewModel(application, parentalControlManager, settingsRepository, uiManager);
        }
        // Reached when no branch accepts modelClass. The message does not name the requested
        // class, so the type has to be found from the stack trace.
        throw new IllegalArgumentException("ViewModel Not Found");
    }
}
