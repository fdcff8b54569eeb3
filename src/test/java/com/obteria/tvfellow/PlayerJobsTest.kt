package com.obteria.tvfellow

import android.app.Dialog
import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obteria.tvfellow.player.PlayerSiblingFragment
import com.obteria.tvfellow.player.ProgramsOfChannelFragment
import com.obteria.tvfellow.programoverview.PlayerProgramRowView
import com.obteria.tvfellow.programoverview.RadioProgramFragment
import com.obteria.tvfellow.recording.RecordingEntryView
import com.obteria.tvfellow.ui_extension.PinCodeDialog
import com.obteria.tvfellow.programoverview.ProgramEntryView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The player jobs: live TV and radio, replay, radio list, recordings, controls, PIN unlock. */
class PlayerJobsTest : PlayerTestBase() {

    /**
     * Channels tab → context menu "watch channel" → the player plays the live stream, its
     * position moving; then the player's Channels tab switches to another channel.
     */
    @Test
    fun watchChannelLiveFromTheContextMenuAndSwitchInThePlayer() {
        val main = app.loginToMain()
        contextMenu(main, 1).findViewById<View>(R.id.text_view_watch_channel).performClick()
        val player = openedPlayer(main)
        until { player.playerViewModel.isPlaying.value == true }
        assertTrue(app.server.store().sessions().single().stream!!.startsWith("tv-1-"))
        val before = player.playerViewModel.streamingSeekbarData.value!!.progress
        run(5_000)
        assertTrue(player.playerViewModel.streamingSeekbarData.value!!.progress.standardSeconds >= before.standardSeconds + 4)
        val texts = AppHarness.texts(player.window.decorView)
        assertTrue(texts.containsAll(listOf("1", player.playerViewModel.program.value!!.name, "Channels", "Programme")))

        val channels = player.findViewById<RecyclerView>(R.id.programListRecyclerView)
        until { row(channels, 2) != null }
        row(channels, 2)!!.performClick()
        until { app.server.store().sessions().single().stream!!.startsWith("tv-2-") && player.playerViewModel.channel.value?.id == 2 }
        until { player.playerViewModel.isPlaying.value == true }
        assertTrue("2" in AppHarness.texts(player.window.decorView))

        // recreated from its saved state, it keeps one player
        val again = app.recreate(player) as com.obteria.tvfellow.player.PlayerActivityKotlinPiPTest
        assertEquals(1, again.supportFragmentManager.fragments.count { it is com.obteria.tvfellow.player.PlayerFragmentMobile })
    }

    /** Off Wi-Fi, streaming needs the "use mobile network" setting and a channel that allows it. */
    @Test
    fun streamingOffWifiNeedsTheSettingAndTheChannel() {
        val main = app.loginToMain()
        val list = main.findViewById<RecyclerView>(R.id.program_list_recycler_view)
        app.waitFor { card(list, 4) != null && card(list, 1) != null }
        fun channel(id: Int) = ((list.adapter as eu.davidea.flexibleadapter.FlexibleAdapter<*>)
            .getItem(list.getChildAdapterPosition(card(list, id)!!)) as ProgramEntryView).channel
        val util = com.obteria.com.vanek_core.utils.Util
        val prefs = com.obteria.com.vanek_core.utils.PrefManager.getInstance(main)
        assertEquals(null, util.checkStreamingRights(main, channel(4)))
        network(ConnectivityManager.TYPE_MOBILE)
        prefs.setMobileNetworkIsEnabled(false)
        assertEquals(main.getString(R.string.streaming_error_no_wifi), util.checkStreamingRights(main, channel(1))!!.message)
        prefs.setMobileNetworkIsEnabled(true)
        assertEquals(null, util.checkStreamingRights(main, channel(1)))
        assertEquals(main.getString(R.string.streaming_error_prohibited), util.checkStreamingRights(main, channel(4))!!.message)

        // A start refused without the setting; the player closed and the setting on, it plays
        prefs.setMobileNetworkIsEnabled(false)
        contextMenu(main, 1).findViewById<View>(R.id.text_view_watch_channel).performClick()
        val refused = openedPlayer(main)
        until { refused.playerViewModel.error.value?.message == main.getString(R.string.streaming_error_no_wifi) }
        refused.findViewById<View>(R.id.closeButton).performClick()
        app.close(refused)
        prefs.setMobileNetworkIsEnabled(true)
        contextMenu(main, 1).findViewById<View>(R.id.text_view_watch_channel).performClick()
        val player = openedPlayer(main)
        until { player.playerViewModel.isPlaying.value == true && session().stream?.startsWith("tv-1-") == true }
    }

    /**
     * An adult channel asks for the adult PIN; a wrong PIN counts, the right one plays. (Here
     * the user's age level is 18: at a lower one the channel's late film, rated 18, asks for the
     * parental PIN first, so which PIN the test met depended on the time of day.)
     */
    @Test
    fun adultChannelAsksForThePin() {
        app.server.store().parentalControl().fsk = 18
        val main = app.loginToMain()
        contextMenu(main, 6).findViewById<View>(R.id.text_view_watch_channel).performClick()
        val dialog = pinDialog(main)
        assertTrue(main.getString(R.string.pinbox_adultpin_caption) in AppHarness.texts(dialog.dialog!!.window!!.decorView))
        assertEquals(null, session().stream)
        type(dialog, "1111")
        assertTrue(AppHarness.texts(dialog.dialog!!.window!!.decorView).any { it.startsWith("Wrong PIN (1 wrong entries)") })
        type(dialog, app.server.store().parentalControl().adultPin)
        val player = openedPlayer(main)
        until { player.playerViewModel.isPlaying.value == true }
        assertTrue(session().stream!!.startsWith("tv-6"))
    }

    /**
     * A programme rated above the user's age level asks for the parental PIN; after the
     * maximum of wrong tries the PIN is locked for the set time, whose end is kept in the
     * preferences and read back from there when the content is asked for again.
     */
    @Test
    fun ratedContentAsksForTheParentalPinAndLocksAfterTheMaximumOfTries() {
        val parental = app.server.store().parentalControl().apply { fsk = 12 }
        val main = app.loginToMain()
        val prefs = com.obteria.com.vanek_core.utils.PrefManager.getInstance(main)
        fun watchChannel6() = contextMenu(main, 6).findViewById<View>(R.id.text_view_watch_channel).performClick()
        fun lockMessage(): String? = (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }
            ?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()
        val locked = main.getString(R.string.pinunlock_disabled_message_long_minutes, "10", "3") + "\n" +
            main.getString(R.string.pinunlock_next_possible_input_long_minutes, "")
        watchChannel6()
        val dialog = pinDialog(main)
        assertTrue(main.getString(R.string.pinbox_parentalpin_caption) in AppHarness.texts(dialog.dialog!!.window!!.decorView))
        // a user's tries come some time apart
        repeat(parental.maxUnlockTries) { type(dialog, "9999"); Thread.sleep(300) }
        app.waitFor { lockMessage() != null }
        assertEquals(locked + "9", lockMessage())
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("pinDialog"))
        // the end of the lock is kept in the preferences: the set 10 minutes from now
        app.waitFor { prefs.parentalControlPinLockedReset != null }
        assertTrue(prefs.parentalControlPinLockedReset!!.millis - System.currentTimeMillis() in 590_000..600_000)
        assertEquals(3, prefs.parentalControlPinAttemptsFailed)
        // asked again, the app reads the end back from there: here as if 5.5 minutes had passed
        prefs.setParentalControlPinLockedReset(org.joda.time.DateTime.now().plusSeconds(270))
        ShadowDialog.getLatestDialog().dismiss()
        watchChannel6()
        app.waitFor { lockMessage() != null }
        assertEquals(locked + "4", lockMessage())
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("pinDialog"))
        assertEquals(null, session().stream)
    }

    /** A lock end left in the preferences by an earlier, expired lock does not cut a new lock short. */
    @Test
    fun aNewLockHoldsAfterAnEarlierLockExpired() {
        val parental = app.server.store().parentalControl().apply { fsk = 12 }
        val main = app.loginToMain()
        val prefs = com.obteria.com.vanek_core.utils.PrefManager.getInstance(main)
        prefs.setParentalControlPinLockedReset(org.joda.time.DateTime.now().minusMinutes(1))
        fun watchChannel6() = contextMenu(main, 6).findViewById<View>(R.id.text_view_watch_channel).performClick()
        watchChannel6()
        val dialog = pinDialog(main)
        repeat(parental.maxUnlockTries) { type(dialog, "9999"); Thread.sleep(300) }
        app.waitFor { prefs.parentalControlPinLockedReset?.isAfterNow == true }
        Thread.sleep(300)
        ShadowDialog.getLatestDialog().dismiss()
        watchChannel6()
        app.waitFor { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("pinDialog"))
        assertTrue(prefs.parentalControlPinLockedReset!!.millis - System.currentTimeMillis() in 590_000..600_000)
    }

    /**
     * On the running programme, "watch" plays it from its start; the player's Programme
     * tab replays the programme before it, where the controls jump 60 s, pause (the status goes
     * out) and play again, and switch the audio track; the status also goes out every 30 s, and
     * leaving the app shrinks the player to picture-in-picture.
     */
    @Test
    fun watchFromTheStartThenReplayAPastProgrammeWithThePlayerControls() {
        val main = app.loginToMain()
        contextMenu(main, 1).findViewById<View>(R.id.text_view_watch).performClick()
        val player = openedPlayer(main)
        val vm = player.playerViewModel
        until { vm.isPlaying.value == true && vm.streamingSeekbarData.value?.utcProgress != null }
        val running = vm.program.value!!
        assertEquals("tv-1-${running.id}", session().stream)
        assertTrue(Math.abs(vm.streamingSeekbarData.value!!.utcProgress!!.millis - running.startDate.time) < 20_000)

        // the Programme tab: the programme before the running one has ended; a tap replays it
        val sibling = player.supportFragmentManager.findFragmentByTag("PORTRAIT_SIBLING_FRAG_TAG") as PlayerSiblingFragment
        sibling.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.view.performClick()
        run(500)
        val programmes = { sibling.childFragmentManager.fragments.filterIsInstance<ProgramsOfChannelFragment>().single().requireView().findViewById<RecyclerView>(R.id.programListRecyclerView) }
        val isPrevious = { item: Any? -> (item as? PlayerProgramRowView)?.entry?.epg?.endDate?.time == running.startDate.time }
        until { at(programmes(), isPrevious) != null }
        val previous = (programmes().adapter as eu.davidea.flexibleadapter.FlexibleAdapter<*>).currentItems.first(isPrevious) as PlayerProgramRowView
        val replayed = previous.entry!!.epg
        at(programmes(), isPrevious)!!.performClick()
        until { vm.program.value?.id == replayed.id && vm.isPlaying.value == true && vm.streamingSeekbarData.value?.isLiveStream == false }
        assertEquals("tv-1-${replayed.id}", session().stream)
        assertTrue(replayed.name in AppHarness.texts(player.window.decorView))

        // a tap on the picture shows the controls; +60 s jumps once the presses settle
        (player.findViewById<View>(R.id.forward_button60).parent as View).performClick()
        until { player.findViewById<View>(R.id.forward_button60).visibility == View.VISIBLE }
        val before = vm.streamingSeekbarData.value!!.progress.standardSeconds
        player.findViewById<View>(R.id.forward_button60).performClick()
        run(1_500)
        until { vm.streamingSeekbarData.value!!.progress.standardSeconds >= before + 60 }
        assertTrue(vm.streamingSeekbarData.value!!.progress.standardSeconds < before + 70)

        // pause: playing stops and the (paused) status goes to the backend; play goes on
        fun status() = session().lastStatus as com.fasterxml.jackson.databind.JsonNode?
        player.findViewById<View>(R.id.play_pause_toggle).performClick()
        until { vm.isPlaying.value == false && status()?.get("isPaused")?.asBoolean() == true }
        val paused = vm.streamingSeekbarData.value!!.progress
        run(3_000)
        assertEquals(paused, vm.streamingSeekbarData.value!!.progress)
        player.findViewById<View>(R.id.play_pause_toggle).performClick()
        until { vm.isPlaying.value == true }
        // while playing, the status goes out every 30 s
        run(30_000)
        until { status()!!["isPaused"].asBoolean() == false }

        // the audio track: the asset dialog offers the stream's tracks, and keeps the choice
        fun assets(): androidx.appcompat.app.AlertDialog {
            val fragment = { player.supportFragmentManager.findFragmentByTag("streamingProfileAssets") as? androidx.fragment.app.DialogFragment }
            player.findViewById<View>(R.id.show_profile_assets_button).performClick()
            until { fragment()?.dialog?.findViewById<View>(R.id.audioProfiles)?.let { radios(it).isNotEmpty() } == true }
            return fragment()!!.dialog as androidx.appcompat.app.AlertDialog
        }
        fun audio(dialog: android.app.Dialog, label: String) = radios(dialog.findViewById(R.id.audioProfiles)).first { it.text == label }
        var dialog = assets()
        assertTrue(audio(dialog, "DE").isChecked)
        audio(dialog, "EN").performClick()
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        run(500)
        dialog = assets()
        assertTrue(audio(dialog, "EN").isChecked)
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        run(500)

        // leaving the app while it plays: picture-in-picture
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnUserLeaving(player)
        assertTrue(player.isInPictureInPictureMode)
    }

    /** The toolbar's Radio entry lists the radio channels; a tap plays one, with the equaliser bars. */
    @Test
    fun playARadioChannelFromTheRadioList() {
        val main = app.loginToMain()
        val shown = { main.supportFragmentManager.findFragmentById(R.id.fragment_container)!! }
        val menu = { shown().requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu }
        app.waitFor { (0 until menu().size()).any { menu().getItem(it).title == "Radio" } }
        menu().performIdentifierAction((0 until menu().size()).map { menu().getItem(it) }.first { it.title == "Radio" }.itemId, 0)
        app.idle()
        val radios = (shown() as RadioProgramFragment).requireView().findViewById<RecyclerView>(R.id.program_list_recycler_view)
        // the rows come with a layout pass, which needs a frame: the looper's clock must move
        app.waitForFrames { row(radios, 101) != null }
        assertTrue(AppHarness.texts(radios).any { it.endsWith("Radio One") })
        row(radios, 101)!!.performClick()
        val player = openedPlayer(main)
        val vm = player.playerViewModel
        until { vm.isPlaying.value == true && vm.isRadioAnimationEnabled.value == true }
        assertEquals("radio-101", session().stream)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.equalizer).visibility)
        assertTrue(AppHarness.texts(player.window.decorView).containsAll(listOf("101", vm.program.value!!.name)))
    }

    /** The recorder's "resume" plays a recording where it was left; the watch time goes back to the backend. */
    @Test
    fun resumeARecordingWhereItWasLeft() {
        val main = app.loginToMain()
        val recording = app.server.store().recordings().first { it.name == "Silent River" }
        val left = (recording.paused.time - recording.start.time) / 1000
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation).selectedItemId =
            com.obteria.tvfellow.utils.NavMenuItem.NavMenuType.PVR.itemId
        val isIt = { item: Any? -> (item as? RecordingEntryView)?.entry?.jobId == recording.jobId }
        app.waitFor { main.findViewById<RecyclerView>(R.id.list_recycler_view)?.let { at(it, isIt) } != null }
        at(main.findViewById(R.id.list_recycler_view), isIt)!!.findViewById<View>(R.id.program_overview_context_button).performClick()
        app.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.text_view_resume).performClick()
        val player = openedPlayer(main)
        val vm = player.playerViewModel
        until { vm.isPlaying.value == true && (vm.streamingSeekbarData.value?.progress?.standardSeconds ?: 0) >= left }
        assertEquals("rec-${recording.jobId}", session().stream)
        assertTrue(vm.streamingSeekbarData.value!!.progress.standardSeconds < left + 30)
        // while it plays, its position goes back as the watch time (every 15 s)
        until(40) { app.server.store().recordings().first { it.jobId == recording.jobId }.paused.time - recording.start.time > left * 1000 }
    }

    private fun pinBoxes(dialog: androidx.fragment.app.DialogFragment): List<android.widget.EditText> {
        val container = dialog.dialog!!.findViewById<android.view.ViewGroup>(R.id.pinContainer)
        return (0 until container.childCount).map { container.getChildAt(it) as android.widget.EditText }
    }

    private fun type(dialog: androidx.fragment.app.DialogFragment, pin: String) {
        pinBoxes(dialog).forEachIndexed { i, box -> box.setText(pin[i].toString()) }
        app.idle()
    }

    private fun session() = app.server.store().sessions().single()

    /** The PIN dialog the main screen shows, once its PIN boxes are there. */
    private fun pinDialog(main: MainActivity): PinCodeDialog {
        val dialog = { main.supportFragmentManager.findFragmentByTag("pinDialog") as? PinCodeDialog }
        app.waitFor { dialog()?.dialog != null && pinBoxes(dialog()!!).size == 4 }
        return dialog()!!
    }

    private fun radios(view: View): List<android.widget.RadioButton> = when (view) {
        is android.widget.RadioButton -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { radios(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun row(list: RecyclerView, channelId: Int): View? = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { channel(channelId)((list.adapter as eu.davidea.flexibleadapter.FlexibleAdapter<*>).getItem(list.getChildAdapterPosition(it))) }
}
