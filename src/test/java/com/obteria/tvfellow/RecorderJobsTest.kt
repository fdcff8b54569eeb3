/*
 * Drives the recorder features end to end through MainActivity after a login by AppHarness, then
 * checks both what the screens show and what the server's store holds. Each test acts as a user
 * would. It finds an item by its type or data in the FlexibleAdapter, scrolls its cell into sight,
 * clicks views inside it, and answers message boxes by button and text through app.press. Loading
 * is asynchronous, so every look at a list or fragment first waits through app.waitFor. The
 * recorder helper treats the space entry as the sign that the recorder list has fully loaded. The
 * repository helper reads the app's own repositories out of the view-model factory by reflection,
 * so a test can change the backend without going through the UI.
 */
package com.obteria.tvfellow

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obteria.com.vanek_core.model.MessageBoxModel
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.recording.RecordingRepository
import com.obteria.com.vanek_core.model.search.SearchRepository
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.tvfellow.programoverview.ChannelProgramPagerFragment
import com.obteria.tvfellow.programoverview.ProgramEntryView
import com.obteria.tvfellow.programoverview.ProgramPerChannelFragment
import com.obteria.tvfellow.recording.ManualRecordingFragment
import com.obteria.tvfellow.recording.RecordingDetailFragment
import com.obteria.tvfellow.recording.RecordingEntryView
import com.obteria.tvfellow.recording.RecordingListFragment
import com.obteria.tvfellow.recording.SeriesRecordingEntryView
import com.obteria.tvfellow.utils.NavMenuItem
import dri.server.DriModel
import eu.davidea.flexibleadapter.FlexibleAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.util.Date

/** The recorder jobs, walked through the app's screens against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class RecorderJobsTest {
    /**
     * Robolectric's log is sent to System.out as the harness is built. JUnit makes a new instance
     * for each test, so every test gets a fresh harness.
     */
    private val app = AppHarness().also { ShadowLog.stream = System.out }
    /**
     * A getter, so each use asks app.server for its store at that moment instead of keeping one
     * captured at construction.
     */
    private val store get() = app.server.store()

    /**
     * Stops the harness after every test, whether it passed or failed.
     */
    @After
    fun tearDown() = app.stop()

    @Test
    fun recordsAProgrammeFromTheChannelListAndDeletesIt() {
        val main = app.loginToMain()
        // the News 24 programme on now, from its context button
        val list = main.findViewById<RecyclerView>(R.id.program_list_recycler_view)
        // position waits until an item matches, so this also waits for channel 2's programme entry
        // to be loaded.
        val pos = position(list) { (it as? ProgramEntryView)?.channel?.id == 2 }
        // The job the app creates carries this programme's id, which is how the store lookups
        // below find it.
        val entry = (item(list, pos) as ProgramEntryView).entry!!.epg
        contextMenuOf(list, pos)
        // click asserts that performClick returned true, meaning a listener handled the tap, and
        // then idles the main looper.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_view_record))
        app.press(main, "OK", "The recording of \"${entry.name}\" was added.")
        // single fails both when the store has no job with the event's id and when it has more
        // than one.
        val job = store.recordings().single { it.id == entry.id }
        assertEquals("single", job.kind)
        // the padding set in the settings is recorded around the event
        assertEquals(entry.startDate.time - store.padding().prefix * 60_000L, job.start.time)
        // Durations are in seconds while the padding is in minutes. A 3600 s programme with a
        // prefix of 5 and a suffix of 10 gives 3600 + 15 × 60 = 4500.
        assertEquals(entry.duration + (store.padding().prefix + store.padding().suffix) * 60, job.dur)
        // The badge updates only after the app reloads its recordings, so it is awaited rather
        // than asserted at once.
        app.waitFor { badge(list, pos) == "Recording" }

        // Deletion asks twice: Yes confirms the delete, then OK acknowledges the result.
        contextMenuOf(list, pos)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_view_delete))
        app.press(main, "Yes", "Delete the recording \"${entry.name}\"?")
        app.press(main, "OK", "\"${entry.name}\" was deleted.")
        // The store is checked first. The list's badge is hidden only once the app has reloaded.
        assertTrue(store.recordings().none { it.id == entry.id })
        app.waitFor { badge(list, pos) == null }
    }

    @Test
    fun recordsASeriesFromAChannelsDayList() {
        val main = app.loginToMain()
        val channels = main.findViewById<RecyclerView>(R.id.program_list_recycler_view)
        // Tapping channel 3's cell opens the pager of per-channel day lists.
        click(cell(channels, position(channels) { (it as? ProgramEntryView)?.channel?.id == 3 }))
        // The pager can hold several day fragments. single picks the one for channel 3 and fails
        // if there is none or more than one.
        val day = fragment<ChannelProgramPagerFragment>(main).childFragmentManager.fragments
            .filterIsInstance<ProgramPerChannelFragment>().single { it.channel?.id == 3 }
        val list = day.programList!!
        // Waits for at least two items, so that the day's programmes have arrived before the
        // search below.
        app.waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        // An airing of Little Explorers that starts after the current wall-clock time.
        val pos = position(list) { val e = (it as? ProgramEntryView)?.entry?.epg; e?.name == "Little Explorers" && e.startDate.after(Date()) }
        val entry = (item(list, pos) as ProgramEntryView).entry!!.epg
        contextMenuOf(list, pos)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_view_series_record))
        // the episodes are offered: future, current, and the past ones still in the timeshift
        app.waitFor { app.box(main) != null }
        val offered = AppHarness.texts(app.box(main)!!)
        assertTrue(offered.containsAll(listOf("Also record past episodes?", "Only future episodes", "From the current episode")))
        // At least one offered choice must name a past episode. Such choices are matched loosely
        // by their prefix or by a comma in the text.
        assertTrue(offered.any { it.startsWith("From season") || it.startsWith("from") || it.contains(", ") })
        app.press(main, "From the current episode")
        app.press(main, "OK", "The series recording of \"${entry.name}\" was added.")
        // The series job is the one with kind "series" for series 502. Its episodes point back to
        // it through parentId equal to its jobId.
        val job = store.recordings().single { it.kind == "series" && it.series.id == 502 }
        val episodes = store.recordings().filter { it.parentId == job.jobId }
        // The earliest scheduled episode must be the chosen programme, so no earlier episode was
        // scheduled.
        assertEquals(entry.id, episodes.minByOrNull { it.start }!!.id)
        app.waitFor { badge(list, pos) == "Series recording" }
    }

    @Test
    fun recorderShowsItsListsSpaceAndDetails() {
        val main = app.loginToMain()
        val list = recorder(main)
        // the section headers and the space entry, as the adapter holds them (the space cell is off screen)
        val adapter = list.adapter as FlexibleAdapter<*>
        // A header without a title counts as an empty string. The "Free: " prefix is added here to
        // mark the space entry's text among the headers.
        val texts = adapter.headerItems.map { (it as com.obteria.tvfellow.adapter.HeaderItem).title ?: "" } +
            listOfNotNull((0 until adapter.itemCount).map { item(list, it) }.filterIsInstance<com.obteria.tvfellow.recording.RecordingSpaceEntryView>().firstOrNull()?.let { "Free: " + it.entry?.freeSpaceText })
        // The expected count for the Recordings header is every job that is neither a series nor
        // an episode and that started before now.
        val recorded = store.recordings().filter { it.kind != "series" && it.kind != "episode" && it.start.before(Date()) }
        // Each message carries the whole text list, so a failure shows what the recorder actually
        // listed.
        assertTrue(texts.toString(), "Recordings (${recorded.size})" in texts)
        assertTrue(texts.toString(), "Series recordings (1)" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("Scheduled recordings (") })
        assertTrue(texts.toString(), "My recording space" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("Free: ") })
        // a recording's details; Silent River is partly watched (no label) and still shows
        val pos = position(list) { it is RecordingEntryView && it.entry?.name == "Silent River" }
        assertTrue("Silent River" in AppHarness.texts(cell(list, pos)))
        // its bar shows the 600 seconds watched since its start
        assertEquals(600, cell(list, pos).findViewById<ProgressBar>(R.id.progress_duration).progress)
        click(cell(list, pos))
        // Because of the second alternative, the wait ends as soon as the detail view shows any
        // text at all.
        app.waitFor { fragment<RecordingDetailFragment>(main).view?.let { "Two strangers" in AppHarness.texts(it).joinToString() || AppHarness.texts(it).isNotEmpty() } == true }
        val detail = AppHarness.texts(fragment<RecordingDetailFragment>(main).requireView())
        assertTrue(detail.toString(), "Silent River" in detail)
        // Back returns to the recorder, and idle lets the fragment transaction run.
        main.onBackPressed(); app.idle()
        // the series card opens its episodes
        val list2 = recorder(main, reopen = false)
        click(cell(list2, position(list2) { it is SeriesRecordingEntryView }))
        val episodes = fragment<RecordingListFragment>(main)
        app.waitFor { AppHarness.texts(episodes.requireView()).contains("The Harbour Detectives") }
    }

    @Test
    fun deletesRecordingsEpisodesAndSeriesSchedulesInTheRecorder() {
        val main = app.loginToMain()
        // A var, because the list is fetched again after returning from another screen.
        var list = recorder(main)
        // a single recording from its context menu
        val pos = position(list) { it is RecordingEntryView && it.entry?.name == "Silent River" }
        click(cell(list, pos).findViewById(R.id.program_overview_context_button))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_view_delete))
        // The first attempt is cancelled, and the next line checks that the store still has the
        // recording.
        app.press(main, "Cancel", "Delete the recording \"Silent River\"?")
        assertTrue(store.recordings().any { it.name == "Silent River" })
        // The menu is opened again because cancelling closed the previous dialog.
        click(cell(list, pos).findViewById(R.id.program_overview_context_button))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_view_delete))
        app.press(main, "Yes", "Delete the recording \"Silent River\"?")
        app.press(main, "OK", "\"Silent River\" was deleted.")
        assertTrue(store.recordings().none { it.name == "Silent River" })
        // The store changes before the list, so the list is awaited until it no longer holds the
        // item.
        app.waitFor { (0 until list.adapter!!.itemCount).none { (item(list, it) as? RecordingEntryView)?.entry?.name == "Silent River" } }

        // the recorded episodes of the series, from the series toolbar
        click(cell(list, position(list) { it is SeriesRecordingEntryView }))
        val episodes = fragment<RecordingListFragment>(main)
        app.waitFor { AppHarness.texts(episodes.requireView()).contains("The Harbour Detectives") }
        // Kept so that its children and the job itself can be checked after each delete.
        val seriesJob = store.recordings().single { it.kind == "series" }
        // Clicks the options menu item with this id. The confirmation expected next is the box for
        // deleting every episode.
        shadowOf(main).clickMenuItem(18221)
        app.press(main, "Yes", "Delete all episodes of \"The Harbour Detectives\"?")
        app.press(main, "OK", "All episodes of \"The Harbour Detectives\" were deleted.")
        // Only the series' past episodes must be gone. The next line requires the series job
        // itself to remain.
        assertTrue(store.recordings().none { it.parentId == seriesJob.jobId && it.start.before(Date()) })
        assertTrue(store.recordings().any { it.jobId == seriesJob.jobId })

        // the series schedule, from the scheduled list that its header opens
        main.onBackPressed(); app.idle()
        list = recorder(main, reopen = false)
        // The click goes to the header's root layout inside the "Scheduled recordings" header
        // cell, which opens the scheduled list.
        click(cell(list, position(list) { (it as? com.obteria.tvfellow.adapter.HeaderItem)?.title?.startsWith("Scheduled recordings") == true })
            .findViewById(R.id.header_root_layout))
        // This is the list inside the newly shown RecordingListFragment, not the recorder's main
        // list.
        val scheduled = fragment<RecordingListFragment>(main).requireView().findViewById<RecyclerView>(R.id.list_recycler_view)
        contextMenuOf(scheduled, position(scheduled) { it is RecordingEntryView && it.entry?.name == "The Harbour Detectives" })
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_view_delete))
        app.press(main, "Yes", "Delete the series recording \"The Harbour Detectives\"?")
        app.press(main, "OK", "The series recording of \"The Harbour Detectives\" was deleted.")
        // && binds tighter than ||. The check fails on any remaining episode of the series, and on
        // any still active job carrying the series' jobId.
        assertTrue(store.recordings().none { it.parentId == seriesJob.jobId || it.jobId == seriesJob.jobId && it.active })
        app.waitFor { (0 until scheduled.adapter!!.itemCount).none { (item(scheduled, it) as? RecordingEntryView)?.entry?.name == "The Harbour Detectives" } }
    }

    @Test
    fun manualRecordingWithChannelStartAndDuration() {
        val main = app.loginToMain()
        val view = manualRecording(main)
        // an empty title keeps the save button away
        view.findViewById<EditText>(R.id.titleTextView).setText("")
        app.idle()
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.fab).visibility)
        view.findViewById<EditText>(R.id.titleTextView).setText("Town Council")
        // channel: News 24
        click(view.findViewById(R.id.channelText))
        // The channel choice opens as a dialog. findRecycler searches its content depth first for
        // the list.
        val channelList = ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.content).let { findRecycler(it) }
        // The cast has no fallback, so every item of the channel list must be a
        // ChannelItemSelection.
        click(cell(channelList, position(channelList) { (it as ManualRecordingFragment.ChannelItemSelection).channelData?.id == 2 }))
        assertEquals("News 24", view.findViewById<TextView>(R.id.channelText).text.toString())
        // duration 1 h 30 min
        click(view.findViewById(R.id.durationValue))
        // The pickers come in view-tree order. The text asserted below shows that the first is the
        // hours and the second the minutes.
        val pickers = pickers(ShadowDialog.getLatestDialog().window!!.decorView)
        pickers[0].value = 1; pickers[1].value = 30
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
        app.idle()
        assertEquals("1h 30min", view.findViewById<TextView>(R.id.durationValue).text.toString())
        click(view.findViewById(R.id.fab))
        app.waitFor { store.recordings().any { it.name == "Town Council" } }
        val job = store.recordings().single { it.name == "Town Council" }
        // 1 h 30 min is 5400 seconds, recorded on channel 2 as a manual job.
        assertEquals(listOf("manual", 2, 5400), listOf(job.kind, job.chId, job.dur))
        // After saving, the form leaves the fragment container.
        app.waitFor { main.supportFragmentManager.findFragmentById(R.id.fragment_container) !is ManualRecordingFragment }
    }

    @Test
    fun manualRecordingIsCappedByTheSpaceAndRefusedWithoutIt() {
        val main = app.loginToMain()
        // This is the app's own repository, read from the view-model factory, so filling the space
        // bypasses the UI.
        val recordings = repository<RecordingRepository>(main, "recordingRepository")
        // fill the space up to 1 h 10 min through the app's repository
        fun fill(leftSeconds: Int) {
            val free = recordings.loadRecordingSpace().blockingGet().free
            recordings.addManualRecording(com.obteria.com.vanek_core.infrastructure.RecordingService.ManualRecordingProxy(
                1, "Filler", org.joda.time.DateTime.now().plusDays(1), free - leftSeconds, "", "")).blockingGet()
        }
        fill(70 * 60)
        recorder(main)
        // Clicks the options menu item with this id. The next steps expect the manual recording
        // form.
        shadowOf(main).clickMenuItem(12226)
        app.idle()
        val view = fragment<ManualRecordingFragment>(main).requireView()
        app.idle()
        click(view.findViewById(R.id.durationValue))
        val pickers = pickers(ShadowDialog.getLatestDialog().window!!.decorView)
        // With 70 minutes left, the hour picker allows at most 1.
        assertEquals(1, pickers[0].maxValue)
        // Fires the hour listener as if the hour moved from 0 to 1. The minutes are then capped at
        // 70 − 60 = 10.
        shadowOf(pickers[0]).onValueChangeListener.onValueChange(pickers[0], 0, 1)
        assertEquals(10, pickers[1].maxValue)
        ShadowDialog.getLatestDialog().dismiss()
        // less than five minutes left: the recorder reloads the space when it comes back
        fill(4 * 60)
        main.onBackPressed(); app.idle()
        val list = recorder(main, reopen = false)
        val overview = main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        // Waits until the recorder's view model has loaded the space again, so the next click sees
        // the new free time.
        app.waitFor { androidx.lifecycle.ViewModelProvider(overview)[com.obteria.com.vanek_core.viewmodel.mobile.RecordingViewModel::class.java]
            .spaceCountObject.value?.status == com.obteria.com.vanek_core.model.Resource.Status.SUCCESS }
        shadowOf(main).clickMenuItem(12226)
        app.idle()
        // The form is refused with a message, it is not opened, and the recorder list stays in
        // place.
        assertTrue(AppHarness.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("There is no recording space left."))
        assertFalse(main.supportFragmentManager.findFragmentById(R.id.fragment_container) is ManualRecordingFragment)
        assertTrue(list.isAttachedToWindow)
    }

    @Test
    fun manualRecordingKeepsItsEndAfterTheStart() {
        val main = app.loginToMain()
        val view = manualRecording(main)
        // A local helper that reads the time picker from the latest dialog each time it is called.
        fun timePicker() = ShadowDialog.getLatestDialog().window!!.decorView.findViewById<TimePicker>(R.id.timePicker)
        // start 12:00, which sets the end to 12:05; then an end hour of 11, before the start
        click(view.findViewById(R.id.startTime))
        timePicker().apply { hour = 12; minute = 0 }
        ShadowDialog.getLatestDialog().dismiss()
        app.idle()
        click(view.findViewById(R.id.endTime))
        // Setting the hour fires the picker's change listener straight away, without any confirm
        // button.
        timePicker().hour = 11
        app.idle()
        // The end stays at 12:05 and the duration at five minutes, so an end before the start was
        // not taken.
        assertEquals("12:05", view.findViewById<TextView>(R.id.endTime).text.toString())
        assertEquals("0h 5min", view.findViewById<TextView>(R.id.durationValue).text.toString())
    }

    /** The app's own repositories against the stand-in, after a login through the app. */
    @Test
    fun appRepositoriesReachTheStandInBackend() {
        val main = app.loginToMain()
        val channels = repository<ChannelDataRepository>(main, "channelDataRepository")
        val recordings = repository<RecordingRepository>(main, "recordingRepository")
        val search = repository<SearchRepository>(main, "searchRepository")
        // The channel names must match the store's in the same order.
        assertEquals(store.tvChannels().map { it.dispName }, channels.getTvChannels().blockingGet().map { it.displayName })

        val found = search.search("Business Report").blockingGet()
        // The search also puts its term at the front of the store's history.
        assertEquals("Business Report", store.searchHistory().first())
        // The first found entry that starts in the future, so that it can still be recorded.
        val epg = found.programEntries!!.first { it.epg.startDate.after(Date()) }.epg
        val news = channels.getTvChannels().blockingGet().first { it.id == 2 }
        // The call's result is not awaited. The test waits on the store instead.
        recordings.addEventRecording(news, epg)
        app.waitFor { store.recordings().any { it.id == epg.id } }
        val jobId = store.recordings().single { it.id == epg.id }.jobId
        // The message box passed in has empty texts and no buttons.
        recordings.deleteRecording(jobId, MessageBoxModel("", "", MessageBoxModel.Companion.Orientation.HORIZONTAL, listOf()))
        app.waitFor { store.recordings().none { it.id == epg.id } }
    }

    // ------------------------------------------------------------------ helpers

    private fun click(view: View) {
        // performClick returns true only when a click listener ran. idle then lets the resulting
        // work on the main looper finish.
        assertTrue(view.performClick())
        app.idle()
    }

    private fun recorder(main: MainActivity, reopen: Boolean = true): RecyclerView {
        // Setting selectedItemId selects the tab as a tap would. It is skipped when that tab is
        // already showing.
        if (reopen) main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = NavMenuItem.NavMenuType.PVR.itemId
        try {
            // The recorder counts as loaded once its list holds a space entry. The finally block
            // prints the screen's texts whether the wait succeeded or timed out.
            app.waitFor { main.findViewById<RecyclerView>(R.id.list_recycler_view)?.let { l -> l.adapter?.itemCount?.let { n -> (0 until n).any { item(l, it) is com.obteria.tvfellow.recording.RecordingSpaceEntryView } } } == true }
        } finally { println("== recorder: " + AppHarness.texts(main.window.decorView)) }
        return main.findViewById(R.id.list_recycler_view)
    }

    /** Opens the manual recording form from the recorder tab and waits for its channel. */
    private fun manualRecording(main: MainActivity): View {
        recorder(main)
        shadowOf(main).clickMenuItem(12226)
        app.idle()
        val view = fragment<ManualRecordingFragment>(main).requireView()
        // A non-empty channel text means the form has loaded its default channel.
        app.waitFor { view.findViewById<TextView>(R.id.channelText).text.isNotEmpty() }
        return view
    }

    private inline fun <reified T : Fragment> fragment(main: MainActivity): T {
        // reified lets the is T check see the real type. The wait covers fragment transactions
        // that have not yet run.
        app.waitFor { main.supportFragmentManager.findFragmentById(R.id.fragment_container) is T }
        return main.supportFragmentManager.findFragmentById(R.id.fragment_container) as T
    }

    private fun item(list: RecyclerView, pos: Int) = (list.adapter as FlexibleAdapter<*>).getItem(pos)

    private fun position(list: RecyclerView, which: (Any?) -> Boolean): Int {
        // A list without an adapter counts as empty. After the wait, the first matching index is
        // returned.
        app.waitFor { (0 until (list.adapter?.itemCount ?: 0)).any { which(item(list, it)) } }
        return (0 until list.adapter!!.itemCount).first { which(item(list, it)) }
    }

    /** The item view at [pos], scrolled into sight. */
    private fun cell(list: RecyclerView, pos: Int): View {
        // The view holder exists only after a layout pass, so it is awaited after scrolling.
        list.scrollToPosition(pos)
        var cell: View? = null
        app.waitFor { cell = list.findViewHolderForAdapterPosition(pos)?.itemView; cell != null }
        return cell!!
    }

    private fun contextMenuOf(list: RecyclerView, pos: Int) = click(cell(list, pos).findViewById(R.id.program_overview_context_button))

    /** The recording badge of the programme cell at [pos], or null when it is hidden. */
    private fun badge(list: RecyclerView, pos: Int): String? {
        val cell = cell(list, pos)
        // The badge counts as shown only while its card is visible. Otherwise the result is null.
        return if (cell.findViewById<View>(R.id.cardview).visibility == View.VISIBLE)
            cell.findViewById<TextView>(R.id.pvr_indicator_text_view).text.toString() else null
    }

    /**
     * Collects number pickers depth first, in view-tree order.
     */
    private fun pickers(view: View): List<NumberPicker> = when (view) {
        is NumberPicker -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { pickers(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun findRecycler(view: View): RecyclerView = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { findRecycler(view.getChildAt(it)) }.getOrNull() }
        else -> error("no list")
    }

    /** A repository of the app's object graph, as the injected view-model factory holds it. */
    private inline fun <reified T> repository(main: MainActivity, name: String): T =
        MobileViewModelFactory::class.java.getDeclaredField(name).apply { isAccessible = true }.get(main.viewModelFactory) as T
}
