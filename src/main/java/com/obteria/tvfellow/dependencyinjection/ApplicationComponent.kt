/*
 * Declares the app's Dagger dependency graph, built from ApplicationModule and NetworkModule.
 * Every method is a members-injection entry point: Dagger generates an implementation that fills
 * the @Inject fields of the passed object, as ChooseUserDialog requests for its viewModelFactory
 * in onCreate. Dagger picks the overload by the argument's static type, so each class with its own
 * injected fields needs a method taking exactly that type. Objects of types not listed here can't
 * be injected through this component.
 */
package com.obteria.tvfellow.dependencyinjection

import com.obteria.com.vanek_core.dependency_injection.ApplicationModule
import com.obteria.com.vanek_core.dependency_injection.NetworkModule
import com.obteria.tvfellow.MainActivity
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.channellist.SettingsChannelOrderFragment
import com.obteria.tvfellow.connect.ChooseUserDialog
import com.obteria.tvfellow.connect.ConnectFragment
import com.obteria.tvfellow.dialog.ColoredAttributionPresenter
import com.obteria.tvfellow.epgmatrix.EpgMatrixFragment
import com.obteria.tvfellow.launch.LaunchActivity
import com.obteria.tvfellow.login.LoginActivity
import com.obteria.tvfellow.login.LoginActivityZxing
import com.obteria.tvfellow.movie.MovieDetailFragment
import com.obteria.tvfellow.movie.MovieFragment
import com.obteria.tvfellow.movie.MovieOverviewFragment
import com.obteria.tvfellow.player.AssetSelectionFragment
import com.obteria.tvfellow.player.CurrentProgramFragment
import com.obteria.tvfellow.player.PlayerActivityKotlinPiPTest
import com.obteria.tvfellow.player.PlayerFragmentMobile
import com.obteria.tvfellow.player.PlayerSiblingFragment
import com.obteria.tvfellow.player.ProgramsOfChannelFragment
import com.obteria.tvfellow.programoverview.ChannelProgramPagerFragment
import com.obteria.tvfellow.programoverview.ImageCarouselFragment
import com.obteria.tvfellow.programoverview.ProgramDetailFragment
import com.obteria.tvfellow.programoverview.ProgramOverviewFragment
import com.obteria.tvfellow.programoverview.ProgramPerChannelFragment
import com.obteria.tvfellow.programoverview.RadioProgramFragment
import com.obteria.tvfellow.recording.ManualRecordingFragment
import com.obteria.tvfellow.recording.PlayerRecordingListFragment
import com.obteria.tvfellow.recording.RecordingDetailFragment
import com.obteria.tvfellow.recording.RecordingListFragment
import com.obteria.tvfellow.recording.RecordingOverviewFragment
import com.obteria.tvfellow.remote.RemoteDevicesFragment
import com.obteria.tvfellow.remote.remotecontrol.DigitsRemoteControlFragment
import com.obteria.tvfellow.remote.remotecontrol.RemoteControlFragment
import com.obteria.tvfellow.remote.remotecontrol.StreamRemoteControlFragment
import com.obteria.tvfellow.remote.remotecontrol.SwipeRemoteControlFragment
import com.obteria.tvfellow.search.SearchFragment
import com.obteria.tvfellow.settings.SettingsFragment
import com.obteria.tvfellow.settings.SettingsMobileNetworkQualityFragment
import com.obteria.tvfellow.settings.SettingsParentalControlFragment
import com.obteria.tvfellow.settings.SettingsRecorderFragment
import com.obteria.tvfellow.ui_extension.ChangePinCodeDialog
import com.obteria.tvfellow.ui_extension.ContextActionMenu
import com.obteria.tvfellow.ui_extension.ContextMenu
import com.obteria.tvfellow.ui_extension.PinCodeDialog
import com.obteria.tvfellow.utils.BaseFragment
import com.obteria.tvfellow.utils.GlideAuthModule2

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [ApplicationModule::class, NetworkModule::class])
interface ApplicationComponent {
    /**
     * Parameter names carry no meaning for Dagger; only the parameter type selects what gets
     * injected.
     */
    fun inject(mainActivity: MainActivity)
    /**
     * The application object is injected like any other listed class, through its own overload.
     */
    fun inject(application: MobileApplication)
    fun inject(settingsChannelOrderFragment: SettingsChannelOrderFragment)
    fun inject(chooseUserDialog: ChooseUserDialog)
    fun inject(connectFragment: ConnectFragment)
    fun inject(coloredAttributionPresenter: ColoredAttributionPresenter)
    fun inject(programMatrix: EpgMatrixFragment)
    fun inject(launchActivity: LaunchActivity)
    fun inject(loginActivity: LoginActivity)
    fun inject(loginActivityZxing: LoginActivityZxing)
    fun inject(movieDetailFragment: MovieDetailFragment)
    fun inject(movieFragment: MovieFragment)
    fun inject(movieOverviewFragment: MovieOverviewFragment)
    fun inject(assetSelectionFragment: AssetSelectionFragment)
    fun inject(currentProgramFragment: CurrentProgramFragment)
    fun inject(playerFragmentKotlin: PlayerActivityKotlinPiPTest)
    fun inject(playerFragmentMobile: PlayerFragmentMobile)
    fun inject(playerSiblingFragment: PlayerSiblingFragment)
    fun inject(programsOfChannelFragment: ProgramsOfChannelFragment)
    fun inject(channelProgramPagerFragment: ChannelProgramPagerFragment)
    fun inject(imageCarouselFragment: ImageCarouselFragment)
    fun inject(programDetailFragment: ProgramDetailFragment)
    fun inject(programOverviewFragment: ProgramOverviewFragment)
    fun inject(programPerChannelFragment: ProgramPerChannelFragment)
    fun inject(radioProgramFragment: RadioProgramFragment)
    /**
     * Overloads may share a parameter name, since Dagger and Kotlin tell them apart by type.
     */
    fun inject(fragment: ManualRecordingFragment)
    fun inject(fragment: PlayerRecordingListFragment)
    fun inject(fragment: RecordingDetailFragment)
    fun inject(fragment: RecordingListFragment)
    fun inject(fragment: RecordingOverviewFragment)
    fun inject(fragment: RemoteDevicesFragment)
    fun inject(fragment: DigitsRemoteControlFragment)
    fun inject(fragment: RemoteControlFragment)
    fun inject(fragment: StreamRemoteControlFragment)
    fun inject(fragment: SwipeRemoteControlFragment)
    fun inject(searchFragment: SearchFragment)
    fun inject(settingsFragment: SettingsFragment)
    fun inject(fragment: SettingsMobileNetworkQualityFragment)
    fun inject(fragment: SettingsParentalControlFragment)
    fun inject(fragment: SettingsRecorderFragment)
    fun inject(fragment: ChangePinCodeDialog)
    fun inject(fragment: ContextActionMenu)
    fun inject(fragment: ContextMenu)
    fun inject(fragment: PinCodeDialog)
    fun inject(baseFragment: BaseFragment)
    fun inject(glideAuthModule: GlideAuthModule2)
}
