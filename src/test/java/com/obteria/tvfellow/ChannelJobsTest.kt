package com.obteria.tvfellow

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.obteria.tvfellow.epgmatrix.EpgCustomView
import com.obteria.tvfellow.epgmatrix.EpgMatrixFragment
import com.obteria.tvfellow.programoverview.ChannelProgramPagerFragment
import com.obteria.tvfellow.programoverview.ImageCarouselFragment
import com.obteria.tvfellow.programoverview.ProgramDetailFragment
import com.obteria.tvfellow.programoverview.ProgramEntryView
import com.obteria.tvfellow.programoverview.ProgramOverviewFragment
import com.obteria.tvfellow.programoverview.ProgramPerChannelFragment
import com.obteria.tvfellow.programoverview.RadioEntryView
import com.obteria.tvfellow.programoverview.RadioProgramFragment
import com.obteria.tvfellow.utils.NavMenuItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.abs

/**
 * The Channels tab (now, next, prime time, late, a chosen time, pull to refresh), a channel's
 * programme day by day, programme details with the image carousel, the TV guide grid and the
 * radio list, walked from the launcher against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelJobsTest {
    private val app = AppHarness().also { ShadowLog.stream = System.out }
    private var screen: MainActivity? = null

    @After
    fun tearDown() = app.stop()

    private fun login(): MainActivity = app.loginToMain().also { screen = it }

    /** What the backend serves for [path], asked with the session the app logged in with. */
    private fun api(path: String): JsonNode {
        val session = app.server.store().sessions().last()
        val conn = URL("${app.domain}/dri/v1/$path").openConnection() as HttpURLConnection
        val auth = Base64.getEncoder().encodeToString("${session.username}:${session.password}".toByteArray())
        conn.setRequestProperty("Authorization", "Basic $auth")
        return conn.inputStream.use { ObjectMapper().readTree(it) }
    }

    private fun utc(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

    /** The name of the programme on channel [sysName] in a list of ProgramEntry. */
    private fun nameOn(entries: JsonNode, sysName: String): String =
        entries.first { it["ch"].asText() == sysName }["epg"]["name"].asText()

    private fun todayAt(hour: Int, minute: Int): Long = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun MainActivity.current(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun MainActivity.shown(): List<String> = AppHarness.texts(window.decorView)

    /** Lays out and taps the list item that shows [text]. */
    private fun tapItem(list: RecyclerView, text: String) {
        until { (0 until list.childCount).any { text in AppHarness.texts(list.getChildAt(it)) } }
        val child = (0 until list.childCount).map { list.getChildAt(it) }.first { text in AppHarness.texts(it) }
        child.performClick()
        app.settle()
    }

    private fun touch(view: View, action: Int, x: Float, y: Float, downTime: Long, time: Long = downTime) {
        val event = MotionEvent.obtain(downTime, time, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    private fun tap(view: View, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, x, y, down)
        touch(view, MotionEvent.ACTION_UP, x, y, down)
        app.settle()
    }

    /** Pulls [view] down by a finger drag and lets its animation run. */
    private fun pull(view: View) {
        val down = SystemClock.uptimeMillis()
        val x = view.width / 2f
        touch(view, MotionEvent.ACTION_DOWN, x, 10f, down)
        for (y in 40..800 step 40) touch(view, MotionEvent.ACTION_MOVE, x, y.toFloat(), down, down + y)
        touch(view, MotionEvent.ACTION_UP, x, 800f, down, down + 1000L)
        // the spinner's animation runs as the screen draws its frames
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888))
        repeat(40) { app.settle(); view.draw(canvas) }
    }


    /** Waits for [condition] while the main looper runs, frames included. */
    private fun until(condition: () -> Boolean) = try {
        app.waitForFrames(condition)
    } catch (e: IllegalStateException) {
        println("== timed out on: " + screen?.let { it.current()?.javaClass?.simpleName + " " + it.shown() })
        throw e
    }

    private fun latestAlert(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun channelsTabShowsWhatIsOnAtTheChosenTime() {
        val main = login()
        until { main.current() is ProgramOverviewFragment }
        val overview = main.current() as ProgramOverviewFragment
        val root = overview.requireView()
        val now = api("channels/epgEntries/now")
        until { nameOn(now, "demo1") in main.shown() }
        val shown = main.shown()
        assertTrue("Now on" in shown)

        // the time toolbar opens from its button and closes after a choice
        val fab = root.findViewById<View>(R.id.fabtoolbar_fab)
        val bar = root.findViewById<View>(R.id.fabtoolbar_toolbar)
        assertEquals(View.INVISIBLE, bar.visibility)
        fab.performClick()
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(View.INVISIBLE, fab.visibility)
        root.findViewById<View>(R.id.primetTime).performClick()
        assertEquals(View.INVISIBLE, bar.visibility)
        assertEquals(View.VISIBLE, fab.visibility)
        val prime = api("channels/epgEntries/date?date=${utc(todayAt(20, 15))}")
        until { "Today 20:15" in main.shown() && nameOn(prime, "demo1") in main.shown() }

        fab.performClick()
        root.findViewById<View>(R.id.later).performClick()
        val next = api("channels/epgEntries/next")
        until { "Next" in main.shown() && nameOn(next, "demo1") in main.shown() }

        fab.performClick()
        root.findViewById<View>(R.id.lateTime).performClick()
        val late = api("channels/epgEntries/date?date=${utc(todayAt(22, 0))}")
        until { "Today 22:00" in main.shown() && nameOn(late, "demo1") in main.shown() }

        // a chosen date (today) and time (03:30): the date dialog, then the time dialog
        fab.performClick()
        root.findViewById<View>(R.id.otherTime).performClick()
        assertEquals(View.INVISIBLE, bar.visibility)
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.settle()
        val timeDialog = latestAlert()
        val picker = timeDialog.findViewById<TimePicker>(R.id.timePicker)!!
        picker.hour = 3
        picker.minute = 30
        timeDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val other = api("channels/epgEntries/date?date=${utc(todayAt(3, 30))}")
        until { "Today 03:30" in main.shown() && nameOn(other, "demo1") in main.shown() }

        // the filter keeps the channels whose name contains the text
        val filter = root.findViewById<EditText>(R.id.edit_text_search_filter)
        filter.setText("news")
        until { nameOn(other, "news24") in main.shown() && nameOn(other, "demo1") !in main.shown() }
        filter.setText("zebra")
        until { nameOn(other, "news24") !in main.shown() }

        // pull to refresh reloads the channels from the backend: a renamed channel now matches
        app.server.store().tvChannels().first().dispName = "Zebra One"
        val swipe = root.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        pull(swipe)
        if (nameOn(other, "demo1") !in main.shown() && swipe.isRefreshing) {
            // the gesture started the spinner; its end, which calls the listener, needs a drawn frame
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        }
        until { nameOn(other, "demo1") in main.shown() }
    }

    /** The local midnight that starts the day of [millis]. */
    private fun midnight(millis: Long): Long = Calendar.getInstance().apply {
        timeInMillis = millis; set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** The local day around [millis] as the app asks for it: start and end as UTC minutes. */
    private fun dayRange(millis: Long): String {
        val start = midnight(millis)
        val end = Calendar.getInstance().apply { timeInMillis = start; add(Calendar.DATE, 1) }
        return "start=${utc(start)}&end=${utc(end.timeInMillis)}"
    }

    private fun pageOf(pager: ChannelProgramPagerFragment, channelId: Int): ProgramPerChannelFragment =
        pager.childFragmentManager.fragments.filterIsInstance<ProgramPerChannelFragment>().first { it.channel?.id == channelId }

    /** Drags [view] horizontally by [dx] pixels (negative = to the left) along its middle. */
    private fun dragX(view: View, fromX: Float, dx: Float) {
        val down = SystemClock.uptimeMillis()
        val y = view.height / 2f
        touch(view, MotionEvent.ACTION_DOWN, fromX, y, down)
        for (i in 1..10) touch(view, MotionEvent.ACTION_MOVE, fromX + dx * i / 10, y, down, down + i * 20L)
        // the finger rests before it lifts: no fling
        touch(view, MotionEvent.ACTION_UP, fromX + dx, y, down, down + 2000L)
        app.settle()
    }

    @Test
    fun aChannelsProgrammeDayByDayThenDetailsAndImages() {
        val main = login()
        until { main.current() is ProgramOverviewFragment }
        // the Channels tab at prime time: tap the first channel's programme there
        val root = main.current()!!.requireView()
        val list = root.findViewById<RecyclerView>(R.id.program_list_recycler_view)
        root.findViewById<View>(R.id.fabtoolbar_fab).performClick()
        root.findViewById<View>(R.id.primetTime).performClick()
        val prime = api("channels/epgEntries/date?date=${utc(todayAt(20, 15))}")
        until { "Today 20:15" in main.shown() }
        tapItem(list, nameOn(prime, "demo1"))

        // the pager: one tab per TV channel, opened on the tapped one
        val pager = main.current() as ChannelProgramPagerFragment
        val tabs = pager.requireView().findViewById<TabLayout>(R.id.tab_layout)
        val viewPager = pager.requireView().findViewById<ViewPager>(R.id.viewpager)
        until { tabs.tabCount == app.server.store().tvChannels().size }
        assertEquals(0, viewPager.currentItem)
        until { runCatching { pageOf(pager, 1) }.isSuccess }
        val demo = pageOf(pager, 1)
        val demoList = demo.programList!!
        val shownFirst = { (demoList.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            .let { (demo.adapter!!.getItem(it) as? ProgramEntryView)?.entry?.epg?.id } }
        // the page opens at the tapped programme: the first one shown whole, also once the days around have come
        val tapped = prime.first { it["ch"].asText() == "demo1" }["epg"]["id"].asLong()
        until { shownFirst() == tapped }
        repeat(20) { app.settle() }
        assertEquals(tapped, shownFirst())

        // the day under its "Today" header holds the programmes that start today, in order
        fun day(title: String) = demo.adapter!!.currentItems.filterIsInstance<ProgramEntryView>()
            .filter { it.header?.title == title }.map { it.entry!!.epg!!.name }
        fun starting(day: Long) = api("channels/1/epgEntries?${dayRange(day)}").map { it["name"].asText() }
        assertEquals(starting(System.currentTimeMillis()), day("Today"))
        // scrolled to its end, the list goes on with the next day
        demoList.scrollToPosition(demo.adapter!!.itemCount - 1)
        // (its programmes under a "Tomorrow" header; the sticky header may be between redraws)
        until { day("Tomorrow").isNotEmpty() }
        assertEquals(starting(System.currentTimeMillis() + 86_400_000L), day("Tomorrow"))
        // scrolled to its start, it goes on with the whole day before, then the day before that
        fun firstDay() = demo.adapter!!.currentItems.filterIsInstance<ProgramEntryView>().first().header!!.title
        demoList.scrollToPosition(0)
        until { firstDay() == "Yesterday" }
        assertEquals(starting(System.currentTimeMillis() - 86_400_000L), day("Yesterday"))
        demoList.scrollToPosition(0)
        until { firstDay() != "Yesterday" }
        assertEquals(starting(System.currentTimeMillis() - 2 * 86_400_000L), day(firstDay()!!))

        // a swipe to the left shows the next channel's programme
        dragX(viewPager, viewPager.width * 0.9f, -viewPager.width * 0.8f)
        until { viewPager.currentItem == 1 }
        // its list holds that channel's programme (where it scrolls to depends on when its days came)
        until { runCatching { pageOf(pager, 2).adapter!!.currentItems.any { (it as? ProgramEntryView)?.entry?.epg?.name == nameOn(prime, "news24") } }.getOrDefault(false) }

        // back on the first channel (its tab), tap a series episode: its details
        tabs.getTabAt(0)!!.select()
        until { viewPager.currentItem == 0 }
        val index = demo.adapter!!.currentItems.indexOfFirst { (it as? ProgramEntryView)?.entry?.epg?.name == "The Harbour Detectives" }
        assertTrue(index >= 0)
        demoList.scrollToPosition(index)
        app.settle()
        tapItem(demoList, "The Harbour Detectives")
        val detail = main.current() as ProgramDetailFragment
        val detailView = detail.requireView()
        until { "Age 12+" in AppHarness.texts(detailView) }
        val texts = AppHarness.texts(detailView)
        assertTrue("The Harbour Detectives" in texts)
        assertTrue(texts.any { it.startsWith("Episode ") })
        assertTrue(texts.any { it.startsWith("Series, ") && "45" in it })
        assertTrue("Two detectives solve a case at the old docks." in texts)
        assertTrue("Actors" in texts && texts.any { it.startsWith("Mara Holm\nJon Pike") })

        // its image opens the carousel
        val image = detailView.findViewById<View>(R.id.programImageView)
        until { image.visibility == View.VISIBLE }
        image.performClick()
        app.settle()
        val carousel = main.current() as ImageCarouselFragment
        val carouselPager = carousel.requireView().findViewById<ViewPager>(R.id.viewpager)
        until { carouselPager.adapter != null }
        val images = (carouselPager.adapter as ImageCarouselFragment.ImageCarouselAdapter).images
        assertEquals(1, images.size)
        assertTrue(images[0]!!.endsWith("harbour.jpg"))
    }

    @Test
    fun tvGuideGridPlacesProgrammesByTimeAndOpensTheTappedOne() {
        val main = login()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = NavMenuItem.NavMenuType.MATRIX.itemId
        app.settle()
        // the fragment's view is made again after each return from the details
        fun root() = (main.current() as EpgMatrixFragment).requireView()
        fun grid() = root().findViewById<EpgCustomView>(R.id.epg_custom_view)
        until { grid().width > 0 && grid().epgData?.let { it.hasData() && it.getEvents(1).isNotEmpty() } == true }
        assertTrue("Today" in main.shown())
        val menu = root().findViewById<Toolbar>(R.id.toolbar).menu
        assertTrue((0 until menu.size()).any { menu.getItem(it).title == "Radio" })

        val density = grid().resources.displayMetrics.density
        val channelWidth = (88 * density).toInt()
        val timeBar = (32 * density).toInt()
        val row = (64 * density).toInt()
        val window = 7200_000L
        fun xAt(time: Long) = channelWidth + (time - grid().getmTimeLowerBoundary()) * (grid().width - channelWidth).toFloat() / window
        fun yOf(rowIndex: Int) = timeBar + rowIndex * row + row / 2f
        /** The programme boxes the grid draws in row [rowIndex], as left and right edges on the screen. */
        fun boxesIn(rowIndex: Int): List<Pair<Float, Float>> {
            val g = grid()
            val top = timeBar + rowIndex * row.toFloat()
            val bottom = top + row - maxOf(1, density.toInt())
            val drawn = mutableListOf<Pair<Float, Float>>()
            g.draw(object : Canvas(Bitmap.createBitmap(g.width, g.height, Bitmap.Config.ARGB_8888)) {
                override fun drawRect(left: Float, t: Float, right: Float, b: Float, paint: Paint) {
                    if (abs(t - g.scrollY - top) < 0.5f && abs(b - g.scrollY - bottom) < 0.5f) drawn += (left - g.scrollX) to (right - g.scrollX)
                }
            })
            return drawn.sortedBy { it.first }
        }

        // each of the first two channels' rows holds a box for each programme in the shown window, placed by its times
        val shownFrom = grid().getmTimeLowerBoundary()
        for (rowIndex in 0..1) {
            val channelId = app.server.store().tvChannels()[rowIndex].id
            val expected = api("channels/$channelId/epgEntries?start=${utc(shownFrom - 86_400_000L)}&end=${utc(shownFrom + window + 60_000)}")
                .map { it["start"].asLong() to it["start"].asLong() + it["dur"].asLong() * 1000 }
                .filter { (start, end) -> end > shownFrom && start < shownFrom + window }
            assertTrue(expected.size >= 2)
            until { boxesIn(rowIndex).size == expected.size }
            expected.zip(boxesIn(rowIndex)).forEach { (times, box) ->
                assertEquals(xAt(times.first).toDouble(), box.first.toDouble(), 1.5)
                assertEquals(xAt(times.second).toDouble(), box.second.toDouble(), 1.5 + density)
            }
        }
        /** Taps the grid in row [rowIndex] at [time]; returns the texts of the details it opens, then goes back. */
        fun tapAt(rowIndex: Int, time: Long): List<String> {
            tap(grid(), xAt(time), yOf(rowIndex))
            val detail = main.current() as ProgramDetailFragment
            until { detail.requireView().findViewById<android.widget.TextView>(R.id.program_name).text.isNotEmpty() }
            val texts = AppHarness.texts(detail.requireView())
            main.supportFragmentManager.popBackStack()
            until { main.current() is EpgMatrixFragment && grid().width > 0 && grid().epgData != null }
            return texts
        }

        // the programme running now on the second channel sits where its times are
        val news = api("channels/epgEntries/now").first { it["ch"].asText() == "news24" }["epg"]
        val start = news["start"].asLong()
        val end = start + news["dur"].asLong() * 1000
        val lower = grid().getmTimeLowerBoundary()
        val inside = (maxOf(start, lower) + minOf(end, lower + window)) / 2
        assertTrue(news["name"].asText() in tapAt(1, inside))
        // back at the same place
        assertEquals(lower.toDouble(), grid().getmTimeLowerBoundary().toDouble(), 60_000.0)

        // the time toolbar scrolls the grid to prime time, and a touch on the grid closes it
        fun fab() = root().findViewById<View>(R.id.fabtoolbar_fab)
        fun bar() = root().findViewById<View>(R.id.fabtoolbar_toolbar)
        fab().performClick()
        assertEquals(View.VISIBLE, bar().visibility)
        root().findViewById<View>(R.id.primetTime).performClick()
        assertEquals(View.INVISIBLE, bar().visibility)
        assertEquals((todayAt(20, 15) - window / 4).toDouble(), grid().getmTimeLowerBoundary().toDouble(), 60_000.0)
        val prime = api("channels/epgEntries/date?date=${utc(todayAt(20, 15))}")
        assertTrue(nameOn(prime, "demo1") in tapAt(0, todayAt(20, 15)))
        fab().performClick()
        assertEquals(View.VISIBLE, bar().visibility)
        tap(grid(), channelWidth / 2f, yOf(0))
        assertEquals(View.INVISIBLE, bar().visibility)
        // a tap on a channel name, on the time bar or below the last channel keeps the grid
        assertTrue(main.current() is EpgMatrixFragment)
        tap(grid(), xAt(todayAt(20, 15)), timeBar / 2f)
        assertTrue(main.current() is EpgMatrixFragment)

        // dragging moves it in time: past midnight the next day's programmes are asked for and shown
        val before = grid().getmTimeLowerBoundary()
        repeat(3) { dragX(grid(), grid().width - 10f, -(grid().width - channelWidth - 20f)) }
        assertTrue("${grid().getmTimeLowerBoundary() - before}", grid().getmTimeLowerBoundary() > before + 2 * window)
        until { "Tomorrow" in main.shown() }
        val late = grid().getmTimeLowerBoundary() + window / 2
        val atLate = api("channels/epgEntries/date?date=${utc(late)}")
        until { grid().epgData!!.getEvents(0).any { it.startDate.time <= late && late < it.endDate.time } }
        assertTrue(nameOn(atLate, "demo1") in tapAt(0, late))

        // the channel filter keeps the matching rows
        root().findViewById<EditText>(R.id.search_filter_edit_text).setText("news")
        app.settle()
        assertEquals(1, grid().epgData!!.getChannelCount())
        assertEquals("News 24", grid().epgData!!.getChannelForPosition(0)!!.displayName)

        // programmes added to a channel's row join the ones it shows, in time order
        val channelRow = com.obteria.com.vanek_core.model.program.EPGDataImpl(listOf(grid().epgData!!.getChannel(0)), listOf(grid().epgData!!.getEvents(0)))
        val shown = channelRow.getEvents(0)
        val added = com.obteria.com.vanek_core.model.program.ProgramEntry.Epg(-7L, shown.last().endDate, 600, name = "Added", subname = null, year = null, img = null, shortDescription = null)
        channelRow.addEpgOfChannel(listOf(added, shown.first()), 0)
        assertEquals(shown + added, channelRow.getEvents(0))
    }

    @Test
    fun radioListShowsNowAndNext() {
        val main = login()
        until { main.current() is ProgramOverviewFragment }
        val toolbar = main.current()!!.requireView().findViewById<Toolbar>(R.id.toolbar)
        val radio = (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it) }.first { it.title == "Radio" }
        toolbar.menu.performIdentifierAction(radio.itemId, 0)
        app.settle()
        val fragment = main.current() as RadioProgramFragment
        val now = api("channels/epgEntries/now")
        val next = api("channels/epgEntries/next")
        until { AppHarness.texts(fragment.requireView()).any { it.endsWith("Radio One") } }
        // each row: the channel, then "Now on" with the programme and its time, then "Next" with the next one
        val texts = AppHarness.texts(fragment.requireView())
        val row = texts.subList(texts.indexOfFirst { it.endsWith("Radio One") }, texts.size)
        assertEquals(listOf("Now on", nameOn(now, "radioone")), row.subList(1, 3))
        assertEquals(listOf("Next", nameOn(next, "radioone")), row.subList(4, 6))
        assertTrue(texts.any { it.endsWith("Jazz FM") })
        assertTrue(texts.none { "Demo One HD" in it })

        // the channel filter still holds after a pull to refresh
        val root = fragment.requireView()
        root.findViewById<EditText>(R.id.edit_text_search_filter).setText("jazz")
        until { AppHarness.texts(root).none { it.endsWith("Radio One") } }
        val swipe = root.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        until { !swipe.isRefreshing }
        assertEquals(listOf("Jazz FM"), fragment.listAdapter!!.currentItems.map { (it as RadioEntryView).channel?.displayName })
    }

    @Test
    fun withheldRightsHideTheTvGuideTabAndTheRadioEntry() {
        app.server.store().rights().tvGuide = false
        app.server.store().rights().radio = false
        val main = login()
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu
        assertEquals(listOf("Channels", "Search", "Recorder", "Settings"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
        val toolbar = main.current()!!.requireView().findViewById<Toolbar>(R.id.toolbar)
        assertFalse((0 until toolbar.menu.size()).any { toolbar.menu.getItem(it).title == "Radio" })
    }
}
