/*
 * Drives the core library through the same entry points a TV client uses, under Robolectric,
 * against an AppHarness backend whose server store the assertions read back. Every test starts
 * with tvLogin, which builds a TvViewModelFactory from providers read reflectively out of the
 * Dagger component, logs in and launches. View models come from one shared ViewModelStore that
 * tearDown clears before stopping the harness. Asynchronous results are read through the LiveData
 * await extension and awaitTv, both polling with app.waitFor. Expected programmes are fetched
 * separately over HTTP, so the library's view is checked against the server's own data.
 */
package com.obteria.com.vanek_core

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.fasterxml.jackson.databind.node.ObjectNode
import com.obteria.com.vanek_core.dependency_injection.ApplicationModule
import com.obteria.com.vanek_core.model.DeviceInfo
import com.obteria.com.vanek_core.model.EmailLoginInfo
import com.obteria.com.vanek_core.model.ExtendedColors
import com.obteria.com.vanek_core.model.MessageBoxModel
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.UiCommandReceiver
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.menu.ActionType
import com.obteria.com.vanek_core.model.menu.EWidgetType
import com.obteria.com.vanek_core.model.menu.Widget
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.remote.RemoteDevice
import com.obteria.com.vanek_core.model.rights.ReplayActivation
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeRecording
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeTv
import com.obteria.com.vanek_core.model.util.UtilRepository
import com.obteria.com.vanek_core.utils.BuildFlavor
import com.obteria.com.vanek_core.utils.CustomPlayer
import com.obteria.com.vanek_core.utils.PrefManager
import com.obteria.com.vanek_core.utils.StbPlayer
import com.obteria.com.vanek_core.utils.VanekCore
import com.obteria.com.vanek_core.viewmodel.all.ConnectViewModel
import com.obteria.com.vanek_core.viewmodel.all.LaunchViewModel
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager
import com.obteria.com.vanek_core.viewmodel.all.TvLaunchObject
import com.obteria.com.vanek_core.viewmodel.all.UIManager
import com.obteria.com.vanek_core.viewmodel.factory.TvViewModelFactory
import com.obteria.com.vanek_core.viewmodel.tv.ChannelListViewModel
import com.obteria.com.vanek_core.viewmodel.tv.MenuViewModel
import com.obteria.com.vanek_core.viewmodel.tv.ProgramDetailViewModel
import com.obteria.com.vanek_core.viewmodel.tv.ProgramListViewModelV2
import com.obteria.com.vanek_core.viewmodel.tv.ProgramPerChannelViewModel
import com.obteria.com.vanek_core.viewmodel.tv.ProgramPerChannelViewModelV2
import com.obteria.com.vanek_core.viewmodel.tv.RecordingViewModel
import com.obteria.com.vanek_core.viewmodel.tv.RemoteDeviceViewModel
import com.obteria.com.vanek_core.viewmodel.tv.SearchViewModel
import com.obteria.com.vanek_core.viewmodel.tv.SettingsViewModel
import com.obteria.com.vanek_core.viewmodel.tv.SharedPlayerViewModel
import com.obteria.com.vanek_core.viewmodel.tv.TvContextMenuViewModel
import com.obteria.tvfellow.AppHarness
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.dependencyinjection.DaggerApplicationComponent
import com.telvinex.OSMPUtils.voSurfaceView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import java.util.Date
import java.util.concurrent.TimeUnit

/** The core library's jobs for its TV caller, through the view models of TvViewModelFactory. */
@RunWith(RobolectricTestRunner::class)
class TvJobsTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh harness with
     * its own domain, server store, waitFor and idle helpers.
     */
    private val app = AppHarness()
    /**
     * The Robolectric application serves as the context for PrefManager, the factory and the
     * player setup.
     */
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * All viewModel() calls in a test share this store, so asking twice for the same class returns
     * the same instance; programListChannelAndDays uses a separate store so that it can clear one
     * screen alone.
     */
    private val viewModels = ViewModelStore()
    /**
     * Assigned by tvLogin and replaced in pairPhoneManageDevicesAndUploadLogs; viewModel() fails
     * with an uninitialised-property error if it is called before tvLogin.
     */
    private lateinit var factory: TvViewModelFactory

    /** A TV build's flavour, as the TV app hands it to VanekCore.initialize. */
    private class TvFlavor(override val domain: String) : BuildFlavor {
        override val flavorString = "tv"
        /**
         * launch() reads this flag to choose the "system" string it sends in DeviceInfo, which
         * tvLaunchWithExtendedColours then finds on the server session.
         */
        override val isTV = true
        override fun isLiwestHack() = false
        override val appHeaderId = "APP_HEADER_ID_PLACEHOLDER"
        override val imprintUrl = ""
        /**
         * tvLogin passes this value in EmailLoginInfo through VanekCore.default.
         */
        override val worldId = "00000000-0000-0000-0000-000000000000"
        override fun getHasQrScanner() = false
    }

    /**
     * Runs before each test, ahead of any factory or graph access, because launch() and tvLogin
     * read VanekCore.default!!.buildFlavor, which only exists after initialize.
     */
    @Before
    fun startAsTheTvApp() {
        VanekCore.initialize(TvFlavor(app.domain))
        // the player asks for the extracted native library folder, which an installed app has
        val info = org.robolectric.Shadows.shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!
        // Both ApplicationInfo objects get the same values, so whichever one is read returns the
        // same folder and flags.
        listOf(info, context.applicationInfo).forEach {
            // For example, a dataDir of "/data/app" gives a nativeLibraryDir of "/data/app/lib".
            it.nativeLibraryDir = it.dataDir + "/lib"
            // The OR keeps every flag already set and adds only the extract flag.
            it.flags = it.flags or android.content.pm.ApplicationInfo.FLAG_EXTRACT_NATIVE_LIBS
        }
    }

    /**
     * ViewModelStore.clear calls onCleared on each view model, so their subscriptions end before
     * the harness and its server stop.
     */
    @After
    fun tearDown() {
        viewModels.clear()
        app.stop()
    }

    /** Log in and launch as a TV, with the provider's extended colours; their defaults when the provider has none. */
    @Test
    fun tvLaunchWithExtendedColours() {
        // tvLogin returns the TvLaunchObject from the launch, which carries the rights, the params
        // and the colours checked below.
        val launched = tvLogin()
        assertEquals(true, launched.rights.pvr)
        assertEquals("provider_logo.png", launched.params.logo)
        // parse rewrites "0x9B000000" as "#9B000000", which Color.parseColor reads as an ARGB int,
        // so both sides compare as ints.
        assertEquals(parse("0x9B000000"), launched.extendedColors.widget._backColor)
        assertEquals(parse("0xFFFFFFFF"), launched.extendedColors.widget._headerForeColor)
        // Logging in saves the session's user as the direct-login user; epgRange later reads the
        // same credentials for its HTTP calls.
        assertEquals(app.server.store().sessions().single().username, PrefManager.getInstance(context).userForDirectLogin!!.username)
        // Device info reaches the server asynchronously after the launch, so the check waits for
        // it rather than reading at once.
        app.waitFor { app.server.store().sessions().single().deviceInfo != null }
        // The value must equal the string launch() chose from isTV.
        assertEquals("Android TV", (app.server.store().sessions().single().deviceInfo as com.fasterxml.jackson.databind.JsonNode)["system"].asText())

        // The caller keeps the theme
        PrefManager.getInstance(context).setExtendedColors(launched.extendedColors)
        // Reading the colours back after the save proves that the theme survives in preferences.
        assertEquals(parse("0x9B000000"), PrefManager.getInstance(context).getExtendedColors().widget._backColor)

        // a provider without extended colours: the launch still succeeds, with the default theme
        seed().remove("extendedColors")
        // A second launch on the existing login, with no new login call.
        val plain = launch()
        // A freshly constructed ExtendedColors gives the defaults the launch must fall back to.
        assertEquals(ExtendedColors().widget._backColor, plain.extendedColors.widget._backColor)
        assertEquals("provider_logo.png", plain.params.logo)
    }

    /** The provider menu with its stack, the start screen's widget group and its EPG and recorder widgets. */
    @Test
    fun menuStackStartScreenAndWidgets() {
        tvLogin()
        val menu = viewModel<MenuViewModel>()

        // The root menu holds the provider's supported items, then Logout and Exit
        menu.rebuildStack()
        // The root list also ends with two fixed entries, so waiting for more than two items waits
        // until the provider's items have arrived.
        val root = menu.menu.await { it.size > 2 }
        // dropLast(2) removes the two trailing fixed entries, which the next line checks by id.
        assertEquals(listOf("TV", "TV guide", "Recordings", "Radio", "Search", "Settings", "Home"), root.dropLast(2).map { it.name })
        assertEquals(listOf(22229, 33339), root.takeLast(2).map { it.id })
        assertEquals(ActionType.Finish, root.last().action?.type)
        assertTrue(menu.isRoot())
        // Index 5 of the root list is "Settings" (TV 0, TV guide 1, Recordings 2, Radio 3, Search
        // 4, Settings 5), so this opens the settings submenu.
        menu.addStack(7, root[5])
        assertEquals(listOf("Parental control", "TV channel order", "Radio channel order", "Licences"), menu.menu.await { it.size == 4 }.map { it.name })
        assertFalse(menu.isRoot())
        menu.popStack()
        // Waiting for more than four items tells the rebuilt root apart from the four-item submenu
        // still held in menu.menu.
        assertEquals(root.map { it.id }, menu.menu.await { it.size > 4 }.map { it.id })
        // After popStack, historyMenuItem still holds the entry that had been opened.
        assertEquals("Settings", menu.historyMenuItem?.name)
        assertTrue(menu.isRoot())

        // The start screen's widget group, with the types this client supports
        assertEquals("provider_logo.png", menu.logoURL.await { it != null })
        // widgetGroupId is a subject, so pushing the Home entry's group id is what starts loading
        // widgetBundles.
        menu.widgetGroupId.onNext(root.single { it.name == "Home" }.widgetGroupId!!)
        // data is a pair; first holds the bundles, in the order the ids are checked.
        val bundles = menu.widgetBundles.await { it.status == Resource.Status.SUCCESS }.data!!.first
        assertEquals(listOf(11, 12, 13, 14), bundles.map { it.id })
        // orEmpty lets a bundle with null widgets contribute nothing instead of failing.
        val widgets = bundles.flatMap { it.widgets.orEmpty() }
        assertEquals(listOf(EWidgetType.EpgWidget, EWidgetType.PvrSpaceWidget, EWidgetType.PvrWidget, EWidgetType.PictureWidget), widgets.map { it.type })

        // The EPG widget (now, first TV channel) shows that channel's programme with details
        val first = app.server.store().tvChannels().first()
        // The result pairs the programme with the channel the widget resolved to.
        val (epg, channel) = menu.loadEpgWidget(widgets[0]).await { it.status == Resource.Status.SUCCESS }.data!!
        assertEquals(first.id, channel.id)
        assertEquals(nowOn(first.id).name, epg!!.name)
        assertNotNull(epg.details)
        // … and at a given time: 20:15 today
        val at = Widget(widgetType = 40, timeTypeProxy = 4, timeProxy = "20:15:00", channelTypeProxy = 2, channelSourceProxy = 1)
        val evening = menu.loadEpgWidget(at).await { it.status == Resource.Status.SUCCESS }.data!!.first!!
        // Checks that start is at or before the widget time and end is after it, so the programme
        // covers that moment.
        assertTrue(!evening.startDate.after(at.time!!.toDate()) && evening.endDate.after(at.time!!.toDate()))

        // … the next programme on a random channel
        val random = Widget(widgetType = 40, timeTypeProxy = 3, channelTypeProxy = 4, channelSourceProxy = 1, channelCycleInterval = 60)
        // second is the channel picked at random; later must be the next programme on that same
        // channel.
        val (later, somewhere) = menu.loadEpgWidget(random).await { it.status == Resource.Status.SUCCESS }.data!!
        // Comparing against nextOn for whichever channel was chosen keeps the check valid whatever
        // the random pick is.
        assertEquals(nextOn(somewhere.id).id, later!!.id)

        // The recorder widgets: the recordings the backend lists, and the space
        val recordings = menu.loadPvrWidget(widgets[2]).await { it.status == Resource.Status.SUCCESS }.data!!
        assertTrue(recordings.isNotEmpty())
        // Each recording the widget lists must have a job with the same jobId in the server store.
        assertTrue(recordings.all { r -> app.server.store().recordings().any { it.jobId == r.jobId } })
        // The space total must match the backend's figure exactly.
        assertEquals(360000, menu.loadPvrSpaceWidget().await { it.status == Resource.Status.SUCCESS }.data!!.total)

        // The random channel can be the last one; with a single channel it is that one
        val tv = graph<com.obteria.com.vanek_core.model.channel.ChannelDataRepository>("provideChannelDataRepository\$vanek_core_releaseProvider").tvChannels
        // Overwriting the shared subject leaves one channel for every later reader, so any random
        // pick has to land on it.
        tv.onNext(listOf(tv.value!!.last()))
        assertEquals(tv.value!!.single().id, menu.loadEpgWidget(random).await { it.status == Resource.Status.SUCCESS }.data!!.second.id)
        // … and so do the random top-10 and top-20 widgets, with fewer channels than that
        listOf(5, 7).forEach { type ->
            val top = Widget(widgetType = 40, timeTypeProxy = 3, channelTypeProxy = type, channelSourceProxy = 1, channelCycleInterval = 60)
            // Channel types 5 and 7 are the top-10 and top-20 cases named above; with one channel
            // each must still pick it.
            assertEquals(tv.value!!.single().id, menu.loadEpgWidget(top).await { it.status == Resource.Status.SUCCESS }.data!!.second.id)
        }
    }

    /** Zapping, number input, the TV context menu and the programme detail with previous and next. */
    @Test
    fun zapperContextMenuAndProgrammeDetail() {
        tvLogin()
        // Read from the same component as the factory's dependencies, so the test sees the
        // streaming content that the view models drive.
        val streaming = graph<StreamingManager>("provideStreamingManager\$vanek_core_releaseProvider")
        val ui = graph<UIManager>("provideUIManager\$vanek_core_releaseProvider")
        // A synchronized list, since the subject may emit on a thread other than the test thread
        // that reads and clears the list.
        val boxes = java.util.Collections.synchronizedList(mutableListOf<MessageBoxModel>())
        // Captures every message box, including the recording confirmation and the leave-recorder
        // prompt checked later.
        ui.messageBoxSubject.subscribe { boxes += it }

        // "watch TV" starts the first channel
        val contextMenu = viewModel<TvContextMenuViewModel>()
        contextMenu.watchTVWithFirstChannel()
        // Channel id 1 is the first channel in the store.
        assertEquals(1, awaitTv(streaming) { true }.channel.id)

        // The zapper lists the channels with the playing one, and switches to another
        val zapper = viewModel<ChannelListViewModel>()
        // data is (channels, index of the playing channel); waiting for index 0 ensures the list
        // reflects channel 1 playing.
        val (channels, playing) = zapper.channels.await { it.data?.second == 0 }.data!!
        assertEquals(app.server.store().tvChannels().map { it.id }, channels.map { it.id })
        // switchChannel takes a zero-based list index: index 2 is channel id 3, which the next
        // line waits for.
        zapper.switchChannel(2)
        val third = awaitTv(streaming) { it.channel.id == 3 }
        assertEquals(nowOn(3).name, third.program?.name)
        // playing was taken before the switch, so it still shows index 0.
        assertEquals(0, playing)
        // the EPG widget that follows the current channel shows it
        val current = Widget(widgetType = 40, timeTypeProxy = 1, channelTypeProxy = 3, channelSourceProxy = 0)
        // A widget following the current channel must resolve to channel 3 after the switch.
        assertEquals(3, viewModel<MenuViewModel>().loadEpgWidget(current).await { it.status == Resource.Status.SUCCESS }.data!!.second.id)
        // number input: with 6 channels the 1-based numbers 1 to 6 pass, on each screen that takes one
        val checks = listOf(viewModel<MenuViewModel>()::checkIfNumberInputIsValid, viewModel<ProgramPerChannelViewModelV2>()::checkIfNumberInputIsValid,
            viewModel<ProgramPerChannelViewModel>()::checkIfNumberInputIsValid,
            viewModel<ProgramListViewModelV2>()::checkIfNumberInputIsValid, viewModel<SharedPlayerViewModel>()::checkIfNumberInputIsValid)
        // Each function reference gets 0, 1, 6 and 7: 0 is below the first channel and 7 is above
        // the sixth, so only 1 and 6 pass.
        checks.forEach { assertEquals(listOf(false, true, true, false), listOf(0, 1, 6, 7).map(it)) }

        // Record the next programme from the context menu; the backend holds the job
        val next = nextOn(3)
        contextMenu.addRecording(channels[2], next)
        // The job appears in the store with channel 3 and the programme's id.
        app.waitFor { app.server.store().recordings().any { it.chId == 3 && it.id == next.id } }
        // The confirmation message box names the recorded programme.
        app.waitFor { boxes.any { it.message?.contains(next.name!!) == true } }
        val commands = mutableListOf<UiCommandReceiver.Companion.Command>()
        // Subscribed only now, so the commands list holds just what startOptionButtonAction emits.
        ui.uiCommandSubject.subscribe { commands += it }
        contextMenu.startOptionButtonAction()
        // single() also asserts that exactly one command was sent.
        assertEquals(92001, (commands.single() as UiCommandReceiver.Companion.Command.ShowOptionPanelInStream).receiverId)

        // Programme detail: previous and next on the same channel, then start the selected one
        val detail = viewModel<ProgramDetailViewModel>()
        // channels[0] is channel 1, passed together with its current programme.
        detail.setData(channels[0], nowOn(1))
        assertEquals(nowOn(1).id, detail.epg.await { it != null }.id)
        detail.getNextEpg()
        // Waiting for an id other than the current one picks up the post that getNextEpg makes.
        assertEquals(nextOn(1).id, detail.epg.await { it.id != nowOn(1).id }.id)
        detail.getPreviousEpg()
        assertEquals(nowOn(1).id, detail.epg.await { it.id == nowOn(1).id }.id)
        detail.getPreviousEpg()
        // The second previous step lands on a programme that ends by the time the current one
        // starts, that is, one already over.
        val before = detail.epg.await { it.endDate.time <= nowOn(1).startDate.time }
        detail.startSelectedProgram()
        // Starting a past programme plays it as replay, so the content is not live.
        val replay = awaitTv(streaming) { it.program?.id == before.id }
        assertFalse(replay.live)

        // While a recording plays, switching asks to leave the recorder first; "yes" goes live
        streaming.startRecordingAction(app.server.store().recordings().first { it.chId == 1 }.let { rec ->
            graph<com.obteria.com.vanek_core.model.recording.RecordingRepository>("provideRecordingRepository\$vanek_core_releaseProvider")
                .loadRecordingList().blockingGet().first { it.jobId == rec.jobId }
        }, false)
        app.waitFor { streaming.streamContentSubject.value is StreamingContentTypeRecording }
        // Waits for all six channels in the zapper, so the switch below resolves an index against
        // the full list.
        zapper.channels.await { it.data?.first?.size == 6 }
        // Cleared so that the only box left afterwards is the prompt caused by the switch.
        boxes.clear()
        // Index 1 is channel id 2, which the final line expects after confirming.
        zapper.switchChannel(1)
        app.waitFor { boxes.isNotEmpty() }
        // Nothing changes until the prompt is answered; the recording is still playing.
        assertTrue(streaming.streamContentSubject.value is StreamingContentTypeRecording)
        // The first button's action stands for answering yes.
        boxes.single().buttons.first().action!!.invoke()
        assertEquals(2, awaitTv(streaming) { it.channel.id == 2 }.channel.id)
    }

    /** The programme list: its channel, its days, and nothing more once its screen is gone. */
    @Test
    fun programListChannelAndDays() {
        tvLogin()
        // a playing channel that the list does not hold leaves the first one selected
        graph<StreamingManager>("provideStreamingManager\$vanek_core_releaseProvider").streamContentSubject
            .onNext(StreamingContentTypeTv(channel(3).copy(id = 99), live = true, loadStream = null))
        // A separate store, so clearing it ends only this list's view model.
        val screen = ViewModelStore()
        val list = ViewModelProvider(screen, factory)[ProgramListViewModelV2::class.java]
        list.loadSetup()
        // Channel id 99 is not in the list, so selection falls back to channel 1, the first one.
        assertEquals(1, list.channel.await { true }.id)

        // a day without programmes shows empty each time it is chosen
        val today = Date()
        // Twenty days ahead, a date for which the test expects no programmes.
        val empty = Date(today.time + TimeUnit.DAYS.toMillis(20))
        // Alternating the two dates twice checks that picking a day again still posts a new
        // result; each await takes only a value that matches the day just chosen.
        list.loadDateForChannel(today)
        list.programOfChannel.await { it.status == Resource.Status.SUCCESS && it.data!!.isNotEmpty() }
        list.loadDateForChannel(empty)
        list.programOfChannel.await { it.status == Resource.Status.SUCCESS && it.data!!.isEmpty() }
        list.loadDateForChannel(today)
        list.programOfChannel.await { it.status == Resource.Status.SUCCESS && it.data!!.isNotEmpty() }
        list.loadDateForChannel(empty)
        list.programOfChannel.await { it.status == Resource.Status.SUCCESS && it.data!!.isEmpty() }

        // once its screen is gone, a new recording list posts nothing to it
        val mappings = graph<com.obteria.com.vanek_core.model.recording.RecordingRepository>("provideRecordingRepository\$vanek_core_releaseProvider").recordingMappingSubject
        // Clearing the store calls onCleared on the list's view model.
        screen.clear()
        // Reset to null so that any later post would show up as a non-null value.
        list.programOfChannel.value = null
        // Re-emitting the current value wakes every subscriber without changing the data.
        mappings.onNext(mappings.value!!)
        // Runs pending work so that any post would already have arrived.
        app.idle()
        assertNull(list.programOfChannel.value)
    }

    /** The TV recorder, search and settings. */
    @Test
    fun tvRecorderSearchAndSettings() {
        tvLogin()
        val store = app.server.store()
        val recorder = viewModel<RecordingViewModel>()
        // Recordings are paired with their channel, so the check waits for the channel list first.
        app.waitFor { recorder.channels != null }
        recorder.loadRecordings()
        val listed = recorder.recordings.await { it.status == Resource.Status.SUCCESS }.data!!
        assertTrue(listed.isNotEmpty())
        // Each pair's channel must be the one the recording's chId names.
        assertTrue(listed.all { (rec, channel) -> channel?.id == rec.chId })
        recorder.loadRecordingSpace()
        assertEquals(360000, recorder.spaceCountObject.await { it.status == Resource.Status.SUCCESS }.data!!.total)

        val search = viewModel<SearchViewModel>()
        val title = nowOn(1).name!!
        Thread.sleep(500) // the user types
        search.search(title, true)
        // The results must include channel 1 with the programme whose title was searched.
        assertTrue(search.epgEntries.await { it.status == Resource.Status.SUCCESS }.data!!.any { (channel, epg) -> channel.id == 1 && epg.name == title })
        // The backend keeps the searched title in its search history.
        assertTrue(title in store.searchHistory())

        val settings = viewModel<SettingsViewModel>()
        settings.loadSettings()
        // The backend starts with a prefix of 2.
        assertEquals(2, settings.prePostFix.await { it != null }.prefix)
        // The two arguments become the backend's prefix 4 and suffix 9, as the lines after check.
        settings.storeCommonSettings(4, 9)
        assertEquals(Resource.Status.SUCCESS, settings.prePostFixSaving.await { true }.status)
        assertEquals(4, store.padding().prefix)
        assertEquals(9, store.padding().suffix)
        settings.setReplayActivation(false)
        // Waits until the backend's rights record holds the value the test expects after
        // deactivation.
        app.waitFor { store.rights().replayActivation == "3" }
        assertEquals("DEACTIVATED", settings.replayActivationData.await { it.replayActivation == ReplayActivation.DEACTIVATED }.replayActivation.name)
    }

    /** Pair a phone by QR token and manage the devices; the UI log is uploaded in 30-second batches. */
    @Test
    fun pairPhoneManageDevicesAndUploadLogs() {
        tvLogin()
        // the log uploader's 30 s period runs on a test clock
        val clock = TestScheduler()
        // While the handler is set, every request for the computation scheduler returns the test
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            // The factory is rebuilt inside the try so that anything it creates picks up the test
            // clock; finally removes the handler, even on failure, so later code gets the normal
            // scheduler.
            factory = tvFactory()
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
        val store = app.server.store()
        val devices = viewModel<RemoteDeviceViewModel>()
        // The backend allows three mobiles.
        assertEquals(3, devices.maxMobiles.await { true })

        // The QR token; the poll waits (204) until a phone logs in with it (200), then lists the devices
        devices.generateQrCode()
        val token = devices.qrCodeToken.await { it.status == Resource.Status.SUCCESS }.data!!
        val polled = mutableListOf<Resource.Status>()
        // observeForever records every status the poll posts.
        devices.tokenSuccessfulCallback.observeForever { polled += it.status }
        devices.requestSuccessfulTokenCallback(token.id)
        // More than two LOADING statuses means the poll has repeated while the backend still
        // answered 204.
        app.waitFor { polled.count { it == Resource.Status.LOADING } > 2 }
        assertFalse(Resource.Status.SUCCESS in polled)
        // phoneLogin posts the token as a phone would, which turns the next poll into 200.
        phoneLogin(token.id!!)
        app.waitFor { Resource.Status.SUCCESS in polled }
        val listed = devices.devices.await { it.status == Resource.Status.SUCCESS }.data!!
        // The newly paired phone is listed under the device name phoneLogin sent.
        assertEquals(listOf("Tablet", "Phone of Anna"), listed.map { it.name })
        // The edit is keyed by the device's serial.
        devices.editNameOfDevice(listed[1].serial!!, "Kitchen phone")
        app.waitFor { store.devices().any { it.name == "Kitchen phone" } }
        devices.deleteDevice(listed[0])
        assertEquals("Tablet", devices.deletedDevice.await { true }.name)
        // The deleted device's serial is gone from the server store.
        assertTrue(store.devices().none { it.serial == listed[0].serial })
        // a token the backend does not know ends the poll with an error
        polled.clear()
        // A token the backend does not know, so the poll ends in ERROR instead of waiting.
        devices.requestSuccessfulTokenCallback("unknown")
        app.waitFor { Resource.Status.ERROR in polled }

        // UI events are sent together every 30 s
        val menu = viewModel<MenuViewModel>()
        menu.logLifecycleToBackend("onResume MenuFragment")
        menu.logLifecycleToBackend("onPause MenuFragment")
        // 29 seconds fall one second short of the upload period.
        clock.advanceTimeBy(29, TimeUnit.SECONDS)
        // A real pause gives a wrongly triggered upload time to reach the server, so the empty
        // check means something.
        Thread.sleep(300)
        assertTrue(store.logs().isEmpty())
        // The thirtieth second completes the period and triggers one batch carrying both events.
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        app.waitFor { store.logs().size == 2 }
        // Each message gets a "UI: | " prefix and keeps the order in which it was logged.
        assertEquals(listOf("UI: | onResume MenuFragment", "UI: | onPause MenuFragment"), store.logs().map { it["message"].asText() })
        // The timestamp is ISO-8601 in UTC with milliseconds, for example
        // 2000-01-01T12:00:00.000Z.
        assertTrue(store.logs()[0]["timestamp"].asText().matches(Regex("""\d{4}-\d\d-\d\dT\d\d:\d\d:\d\d\.\d{3}Z""")))
        // Both lifecycle events are sent with level 0.
        assertEquals(0, store.logs()[0]["level"].asInt())
        // nothing new: the next period sends nothing
        clock.advanceTimeBy(30, TimeUnit.SECONDS)
        // Again a real pause, so a wrong extra batch would have arrived before the count is
        // checked.
        Thread.sleep(300)
        assertEquals(2, store.logs().size)
    }

    /** The players behind IPlayer: the local player on the player stand-in, and a set-top box of the backend. */
    @Test
    fun playersOnTheStandInAndOnABox() {
        tvLogin()
        val streaming = graph<StreamingManager>("provideStreamingManager\$vanek_core_releaseProvider")
        // Starting channel 1 through the streaming manager gives the content the players are
        // handed.
        streaming.startChannelAction(channel(1))
        val live = awaitTv(streaming) { it.channel.id == 1 }

        val player = CustomPlayer(streaming)
        // The player needs a context and a surface view before startPlayback.
        player.setup(context, voSurfaceView(context, null, 0))
        var playing = false
        // The subscription mirrors the player's state into a flag that waitFor polls.
        player.isPlaying.subscribe { playing = it }
        player.startPlayback(live)
        app.waitFor { playing }
        // The session's stream string contains "tv-<id>"; the regex captures the digits, so "tv-1"
        // gives 1.
        assertEquals(1, app.server.store().sessions().single().stream?.let { Regex("""tv-(\d+)""").find(it)!!.groupValues[1].toInt() })
        player.pause()
        app.waitFor { !playing }
        player.stop()

        // The set-top box player takes its target from remoteDevice.
        val box = graph<StbPlayer>("provideStbPlayer\$vanek_core_releaseProvider")
        // An active device with serial "STB-0001"; the backend tracks playback state under that
        // serial.
        box.remoteDevice.onNext(RemoteDevice(active = true, type = 1, serial = "STB-0001", name = "Living room"))
        box.startPlayback(live)
        // The backend's state for the box shows channel 1 once playback has started.
        app.waitFor { app.server.store().stbState("STB-0001").cid == 1 }
        assertEquals("tv", app.server.store().stbState("STB-0001").type)
        box.pause()
        // Pausing the box clears its playing flag on the backend.
        app.waitFor { !app.server.store().stbState("STB-0001").playing }
        box.stop()
    }

    // ---------------------------------------------------------------- the TV caller's side

    /** Logs in as the TV app does (ConnectViewModel), then launches (LaunchViewModel, TV device). */
    private fun tvLogin(): TvLaunchObject {
        // A fresh factory on each login, built from the current graph.
        factory = tvFactory()
        val connect = viewModel<ConnectViewModel>()
        val store = app.server.store()
        // Email and password come from the server store, and worldId comes from the flavour set in
        // startAsTheTvApp.
        val login = connect.login(EmailLoginInfo(store.email(), store.password(), VanekCore.default!!.buildFlavor.worldId, "Fire TV", 7), app.domain)
        // Waits for the first status other than LOADING, so a failed login shows up here as ERROR.
        assertEquals(Resource.Status.SUCCESS, login.await { it.status != Resource.Status.LOADING }.status)
        return launch()
    }

    private fun launch(): TvLaunchObject {
        // LaunchViewModel comes from the graph, not from the factory.
        val launch = graph<LaunchViewModel>("provideLaunchModule\$vanek_core_releaseProvider")
        // The same choice tvLaunchWithExtendedColours finds on the server session.
        val system = if (VanekCore.default!!.buildFlavor.isTV) "Android TV" else "Android"
        launch.launchApplication(DeviceInfo("Amazon", "com.obteria.tv", "30", "1.0", "AFTMM", system))
        // A longer timeout than await's default of 20 seconds.
        val result = launch.launchObjectEvent.await(java.time.Duration.ofSeconds(30)) { true }
        // The throwable's text becomes the failure message when the launch fails.
        assertEquals(result.throwable?.toString(), Resource.Status.SUCCESS, result.status)
        // LiveData hands a new observer its current value, and this await accepts any value, so
        // the reset keeps a later launch() from returning this stale result.
        launch.launchObjectEvent.value = null
        return result.data!!
    }

    /** The TV factory, built as NetworkModule.provideTvViewModelFactory does, from the app's object graph. */
    private fun tvFactory(): TvViewModelFactory {
        // The Retrofit builder feeds the util service that UtilRepository wraps.
        val retrofit = graph<Retrofit.Builder>("provideRetrofitProvider")
        // The arguments follow the order of the TvViewModelFactory constructor.
        return TvViewModelFactory(
            context,
            graph("provideRightsRepository\$vanek_core_releaseProvider"),
            graph("provideChannelDataRepository\$vanek_core_releaseProvider"),
            graph("provideUserRepository\$vanek_core_releaseProvider"),
            graph("provideProgramRepository\$vanek_core_releaseProvider"),
            graph("searchRepositoryProvider"),
            graph("provideRecordingRepository\$vanek_core_releaseProvider"),
            graph("provideMovieRepository\$vanek_core_releaseProvider"),
            graph("provideProviderRepository\$vanek_core_releaseProvider"),
            graph("provideRemoteRepository\$vanek_core_releaseProvider"),
            graph("provideStreamingManager\$vanek_core_releaseProvider"),
            graph("provideUIManager\$vanek_core_releaseProvider"),
            graph("provideChromeCastPlayer\$vanek_core_releaseProvider"),
            graph("provideStbPlayer\$vanek_core_releaseProvider"),
            graph("provideSettingsRepository\$vanek_core_releaseProvider"),
            graph("provideParentalControlManager\$vanek_core_releaseProvider"),
            UtilRepository(ApplicationModule(context).provideUtilService(retrofit)),
        )
    }

    /**
     * Reads the provider field by name from the component and calls get(); the cast is unchecked,
     * so a wrong T shows up only where the value is used, as a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> graph(field: String): T =
        (DaggerApplicationComponent::class.java.getDeclaredField(field).apply { isAccessible = true }
            .get(MobileApplication.graph) as javax.inject.Provider<T>).get()

    /**
     * Reified T lets the class be named at the call site; the shared store returns the same
     * instance for repeated requests.
     */
    private inline fun <reified T : ViewModel> viewModel(): T = ViewModelProvider(viewModels, factory)[T::class.java]

    /** Waits for a value that satisfies [condition], as an observer of the caller sees it. */
    private fun <T> LiveData<T>.await(timeout: java.time.Duration = java.time.Duration.ofSeconds(20), condition: (T) -> Boolean): T {
        // Holds the latest matching value; a later match overwrites an earlier one.
        var seen: T? = null
        // Null values are skipped, so resetting a LiveData to null never satisfies the wait.
        val observer = Observer<T> { if (it != null && condition(it)) seen = it }
        // observeForever also delivers a value that is already set, so a match present before the
        // call is returned at once.
        observeForever(observer)
        try {
            app.waitFor(timeout) { seen != null }
        } finally {
            // The observer is removed even when waitFor times out, so a failed wait leaves no
            // observer behind.
            removeObserver(observer)
        }
        // Not null here, because waitFor returned only once seen was set.
        return seen!!
    }

    private fun awaitTv(streaming: StreamingManager, condition: (StreamingContentTypeTv) -> Boolean): StreamingContentTypeTv {
        // A non-TV value, such as a recording, counts as not yet matching.
        app.waitFor { (streaming.streamContentSubject.value as? StreamingContentTypeTv)?.let(condition) == true }
        // Returns the value current after the wait.
        return streaming.streamContentSubject.value as StreamingContentTypeTv
    }

    /**
     * single() fails if the id is missing from the repository's current list, or found twice.
     */
    private fun channel(id: Int): ChannelData =
        graph<com.obteria.com.vanek_core.model.channel.ChannelDataRepository>("provideChannelDataRepository\$vanek_core_releaseProvider")
            .tvChannels.value!!.single { it.id == id }

    private fun programmes(id: Int): List<ProgramEntry.Epg> {
        val now = System.currentTimeMillis()
        // 6 × 3,600,000 ms is six hours, so the window spans twelve hours centred on now.
        return epgRange(id, now - 6 * 3600_000L, now + 6 * 3600_000L)
    }

    /** The backend's programme now on a channel, read over HTTP as any client would. */
    private fun nowOn(id: Int): ProgramEntry.Epg = programmes(id).single { it.startDate.time <= System.currentTimeMillis() && it.endDate.time > System.currentTimeMillis() }

    /**
     * The first entry, in the order returned, that starts after now.
     */
    private fun nextOn(id: Int): ProgramEntry.Epg = programmes(id).first { it.startDate.time > System.currentTimeMillis() }

    private fun epgRange(id: Int, from: Long, to: Long): List<ProgramEntry.Epg> {
        // Minute precision in UTC: 14:30 UTC is formatted as "…T14:30Z".
        val fmt = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'").apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
        // Reuses the credentials that the login stored.
        val creds = PrefManager.getInstance(context).userForDirectLogin!!
        val request = Request.Builder().url("${app.domain}/dri/v1/channels/$id/epgEntries?start=${fmt.format(from)}&end=${fmt.format(to)}")
            .header("Authorization", okhttp3.Credentials.basic(creds.username!!, creds.password!!)).build()
        // use closes the response after the body is read.
        val body = OkHttpClient().newCall(request).execute().use { it.body()!!.string() }
        // Unknown properties are ignored, so fields ProgramEntry.Epg lacks do not fail the parse.
        val mapper = com.fasterxml.jackson.module.kotlin.jacksonObjectMapper()
            .configure(com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        return mapper.readValue(body, mapper.typeFactory.constructCollectionType(List::class.java, ProgramEntry.Epg::class.java))
    }

    /** A phone logs in with the TV's QR token (the phone app's auth/token login). */
    private fun phoneLogin(token: String) {
        // Carries the TV's token and the device name the device list later shows.
        val json = """{"token":"$token","vendor":"Pixel","device":"Phone of Anna"}"""
        val request = Request.Builder().url("${app.domain}/dri/v1/auth/token")
            .post(RequestBody.create(MediaType.parse("application/json"), json)).build()
        // use closes the response; any status other than 200 fails the test here.
        OkHttpClient().newCall(request).execute().use { assertEquals(200, it.code()) }
    }

    /**
     * Reads the server store's private seed object by reflection; edits to it change what later
     * responses hold.
     */
    private fun seed(): ObjectNode =
        dri.server.DriStore::class.java.getDeclaredField("seed").apply { isAccessible = true }.get(app.server.store()) as ObjectNode

    /**
     * Color.parseColor takes "#"-prefixed strings, so "0x" is swapped for "#".
     */
    private fun parse(color: String) = android.graphics.Color.parseColor(color.replace("0x", "#"))
}
