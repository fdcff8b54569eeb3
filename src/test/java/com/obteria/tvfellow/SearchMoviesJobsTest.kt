/*
 * Drives the Search tab and the movie screens through MainActivity after a login. Each test checks
 * what the lists and texts show, and what the server's store holds for the search history and the
 * watchlist. Every wait goes through the local until, which hands off to app.waitForFrames. On an
 * IllegalStateException it prints the current fragment and the screen's texts before rethrowing,
 * using screen, which login sets. Items are found in the FlexibleAdapter's data and their cells
 * scrolled into sight, and click(root, text) taps the innermost clickable view showing a text. One
 * test removes a genre from the store's seed JSON by reflection to make loading fail.
 */
package com.obteria.tvfellow

import android.view.View
import android.widget.EditText
import android.widget.ImageSwitcher
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.viewmodel.MovieViewModel
import com.obteria.tvfellow.movie.MovieDetailFragment
import com.obteria.tvfellow.movie.MovieFragment
import com.obteria.tvfellow.movie.MovieOverviewFragment
import com.obteria.tvfellow.programoverview.ProgramDetailFragment
import com.obteria.tvfellow.programoverview.ProgramEntryView
import com.obteria.tvfellow.search.SearchFragment
import com.obteria.tvfellow.search.SearchHistoryFooter
import com.obteria.tvfellow.search.SearchHistoryItemView
import com.obteria.tvfellow.utils.NavMenuItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.util.Date

/** The Search tab with its history and the movies with their watchlist, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SearchMoviesJobsTest {
    /**
     * ShadowLog prints to System.out, and JUnit builds a fresh harness for every test.
     */
    private val app = AppHarness().also { ShadowLog.stream = System.out }
    /**
     * A getter, so every use asks the server for its store at that moment.
     */
    private val store get() = app.server.store()
    /**
     * Null until login. It is read only when until times out.
     */
    private var screen: MainActivity? = null

    @After
    fun tearDown() = app.stop()

    @Test
    fun searchesOpensAResultAndEditsTheHistory() {
        val main = login()
        tab(main, NavMenuItem.NavMenuType.SEARCH)
        val list = main.findViewById<RecyclerView>(R.id.program_list_recycler_view)
        // before any search the history shows, with its footer
        until { history(list) == listOf("Detectives", "News") && "Delete search history" in AppHarness.texts(list) }

        // Setting the text starts the search, and no submit is sent.
        main.findViewById<EditText>(R.id.edit_text_search).setText("harbour")
        until { results(list).isNotEmpty() }
        val found = results(list)
        // The term "harbour" matches names spelled with a capital H.
        assertTrue(found.all { "Harbour" in it.entry!!.epg.name.orEmpty() })
        until { "${found.size} results" in AppHarness.texts(list) && found.first().entry!!.epg.name in AppHarness.texts(list) }
        // The new term goes to the front of the history.
        assertEquals(listOf("harbour", "Detectives", "News"), store.searchHistory())

        // a result opens its details
        cell(list, (0 until list.adapter!!.itemCount).first { item(list, it) is ProgramEntryView }).performClick()
        val details = fragment<ProgramDetailFragment>(main)
        until { found.first().entry!!.epg.name in AppHarness.texts(details.requireView()) }
        main.onBackPressedDispatcher.onBackPressed()
        fragment<SearchFragment>(main)
        val results = main.findViewById<RecyclerView>(R.id.program_list_recycler_view)
        // After going back, the field still holds the term and the result count shows again.
        until { "harbour" == main.findViewById<EditText>(R.id.edit_text_search).text.toString() && "${found.size} results" in AppHarness.texts(results) }

        // the tab opened again shows the history; one term goes, then all
        tab(main, NavMenuItem.NavMenuType.EPG)
        tab(main, NavMenuItem.NavMenuType.SEARCH)
        val search = fragment<SearchFragment>(main)
        val back = search.requireView().findViewById<RecyclerView>(R.id.program_list_recycler_view)
        until { history(back) == listOf("harbour", "Detectives", "News") }
        // Each history cell has its own delete button.
        cell(back, position(back) { (it as? SearchHistoryItemView)?.historyItem?.value == "Detectives" })
            .findViewById<View>(R.id.deleteButton).performClick()
        until { history(back) == listOf("harbour", "News") }
        assertEquals(listOf("harbour", "News"), store.searchHistory())
        // The footer clears everything. The adapter then holds no items at all, the footer
        // included.
        cell(back, position(back) { it is SearchHistoryFooter }).performClick()
        until { back.adapter!!.itemCount == 0 }
        assertEquals(emptyList<String>(), store.searchHistory())
    }

    @Test
    fun recordsASearchResultFromItsContextMenuAndDeletesIt() {
        val main = login()
        tab(main, NavMenuItem.NavMenuType.SEARCH)
        val list = main.findViewById<RecyclerView>(R.id.program_list_recycler_view)
        main.findViewById<EditText>(R.id.edit_text_search).setText("business")
        // The first result that starts after now, so that it can be recorded.
        val pos = position(list) { (it as? ProgramEntryView)?.entry?.epg?.startDate?.after(Date()) == true }
        val entry = (item(list, pos) as ProgramEntryView).entry!!.epg
        // Opens the context menu of the cell at pos, settles, then taps the given action in the
        // latest dialog and asserts the tap was handled.
        fun menu(action: Int) {
            cell(list, pos).findViewById<View>(R.id.program_overview_context_button).performClick()
            app.settle()
            assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(action).performClick())
        }
        menu(R.id.text_view_record)
        app.press(main, "OK", "The recording of \"${entry.name}\" was added.")
        assertTrue(store.recordings().any { it.id == entry.id })
        menu(R.id.text_view_delete)
        app.press(main, "Yes", "Delete the recording \"${entry.name}\"?")
        app.press(main, "OK", "\"${entry.name}\" was deleted.")
        assertTrue(store.recordings().none { it.id == entry.id })
    }

    @Test
    fun moviesByGenreAndSubsetDetailsAndTheWatchlist() {
        val main = login()
        // the bottom navigation built from the rights is full (five items), so no tab carries
        // the movies: they open through the navigation's own switch for the VOD type
        assertFalse("Movies" in tabs(main))
        // A RoboMenuItem carrying the VOD id, handed straight to the activity's navigation
        // listener.
        main.onNavigationItemSelected(RoboMenuItem(NavMenuItem.NavMenuType.VOD.itemId))
        val overview = fragment<MovieOverviewFragment>(main)
        val root = overview.requireView()
        // the genres strip and one card per subset with its posters
        until { listOf("Drama", "Comedy", "Documentary", "New", "Family").all { it in AppHarness.texts(root) } }

        // a genre lists its movies
        click(root, "Drama")
        val drama = fragment<MovieFragment>(main)
        until { "Silent River" in AppHarness.texts(drama.requireView()) }
        // The genre's name becomes the movie list's toolbar title.
        assertEquals("Drama", toolbarTitle(drama))

        // a movie's details, with its information, people and images
        click(drama.requireView(), "Silent River")
        val details = fragment<MovieDetailFragment>(main)
        until { "2019, FSK 12, verfügbar bis 31.12.2030" in AppHarness.texts(details.requireView()) }
        val shown = AppHarness.texts(details.requireView())
        // The actors' names appear as one text, each followed by a newline.
        assertTrue(listOf("Silent River", "Drama", "A family returns to the village where it all began.", "Actors", "Ella Moor\nTom Rask\n").all { it in shown })
        // The image carousel shows once the movie's images have loaded.
        until { details.requireView().findViewById<ImageSwitcher>(R.id.image_carousel).visibility == View.VISIBLE }

        // the bookmark puts a movie on the watchlist
        main.onBackPressedDispatcher.onBackPressed()
        val again = fragment<MovieFragment>(main)
        val movies = again.requireView().findViewById<RecyclerView>(R.id.subset_list_recycler_view)
        until { movies.childCount > 0 }
        // The bookmark of the first movie cell.
        movies.getChildAt(0).findViewById<View>(R.id.watchlist_bookmark).performClick()
        // The store's watchlist then holds the single id 1.
        until { store.watchlist() == listOf(1) }

        // the watchlist lists it, and its bookmark takes it off
        main.onBackPressedDispatcher.onBackPressed()
        fragment<MovieOverviewFragment>(main)
        // Clicks the options menu item with this id. The fragment expected next is a MovieFragment
        // titled Watchlist.
        shadowOf(main).clickMenuItem(11224)
        val watchlist = fragment<MovieFragment>(main)
        assertEquals("Watchlist", toolbarTitle(watchlist))
        val listed = watchlist.requireView().findViewById<RecyclerView>(R.id.subset_list_recycler_view)
        until { "Silent River" in AppHarness.texts(listed) }
        listed.getChildAt(0).findViewById<View>(R.id.watchlist_bookmark).performClick()
        until { store.watchlist().isEmpty() }

        // a genre whose movies cannot be had shows the failure over the list
        main.onBackPressedDispatcher.onBackPressed()
        val start = fragment<MovieOverviewFragment>(main)
        until { "Comedy" in AppHarness.texts(start.requireView()) }
        // Reads DriStore's private seed, which is a JSON tree.
        val seed = dri.server.DriStore::class.java.getDeclaredField("seed").apply { isAccessible = true }.get(store)
        val genres = (seed as com.fasterxml.jackson.databind.JsonNode)["genres"] as com.fasterxml.jackson.databind.node.ArrayNode
        // Removes the Comedy entry from the seed's genre array in place, so the next request for
        // it fails.
        genres.remove(genres.indexOfFirst { it["name"].asText() == "Comedy" })
        click(start.requireView(), "Comedy")
        val failed = fragment<MovieFragment>(main).requireView()
        until { failed.findViewById<View>(R.id.errorText).visibility == View.VISIBLE }
        // The HTTP failure text is shown over the list.
        assertTrue("HTTP 404 Not Found" in AppHarness.texts(failed))
    }

    @Test
    fun searchRefusesABlankTermFindsNothingForAnUnknownOneAndSearchesAHistoryTerm() {
        val main = login()
        tab(main, NavMenuItem.NavMenuType.SEARCH)
        val list = main.findViewById<RecyclerView>(R.id.program_list_recycler_view)
        val field = main.findViewById<EditText>(R.id.edit_text_search)
        val error = main.findViewById<TextView>(R.id.errorTextMsg)
        until { history(list) == listOf("Detectives", "News") }

        // a blank term: the backend refuses it and its message shows in place of the list
        field.setText("   ")
        until { error.visibility == View.VISIBLE && error.text.toString() == "Enter a search term." }
        assertTrue(items(list).isEmpty())
        // The refused term is not added to the history.
        assertEquals(listOf("Detectives", "News"), store.searchHistory())

        // a term nothing matches: an empty list, and the term is kept
        field.setText("zebra")
        // The unmatched term still goes to the front of the history, and the error text hides
        // again.
        until { store.searchHistory().first() == "zebra" && error.visibility == View.INVISIBLE }
        until { items(list).isEmpty() }

        // a history term, tapped, fills the field and is searched again
        main.findViewById<View>(R.id.search_clear_button).performClick()
        until { history(list) == listOf("zebra", "Detectives", "News") }
        cell(list, position(list) { (it as? SearchHistoryItemView)?.historyItem?.value == "News" }).performClick()
        until { field.text.toString() == "News" && results(list).isNotEmpty() }
        assertTrue(results(list).all { "News" in it.entry!!.epg.name.orEmpty() })
        // A repeated term moves to the front without a duplicate. For example, zebra, Detectives,
        // News becomes News, zebra, Detectives.
        assertEquals(listOf("News", "zebra", "Detectives"), store.searchHistory())
    }

    @Test
    fun withoutTheSearchRightNoTabAndMoviesOfASubsetTheirPeopleAndAnEmptyWatchlist() {
        // The right is switched off before login, so the navigation is built without the Search
        // tab.
        store.rights().search = false
        val main = login()
        assertEquals(listOf("Channels", "TV guide", "Recorder", "Settings"), tabs(main))

        main.onNavigationItemSelected(RoboMenuItem(NavMenuItem.NavMenuType.VOD.itemId))
        val overview = fragment<MovieOverviewFragment>(main)
        val subsets = overview.requireView().findViewById<RecyclerView>(R.id.subset_list_recycler_view)
        // a subset's "Show all" shows once its movies have come, and lists them
        val familyCard = { (0 until subsets.childCount).map { subsets.getChildAt(it) }.firstOrNull { "Family" in AppHarness.texts(it) } }
        until { familyCard()?.let { "Show all" in AppHarness.texts(it) } == true }
        val card = familyCard()!!
        card.findViewById<View>(R.id.text_view_show_more).performClick()
        val family = fragment<MovieFragment>(main)
        assertEquals("Family", toolbarTitle(family))
        until { "Ocean Life" in AppHarness.texts(family.requireView()) }
        // Only the Family subset's movies are listed.
        assertFalse("Silent River" in AppHarness.texts(family.requireView()))

        // only the people the movie names are listed
        click(family.requireView(), "Ocean Life")
        val details = fragment<MovieDetailFragment>(main)
        until { "2020, FSK 12, verfügbar bis 31.12.2030" in AppHarness.texts(details.requireView()) }
        assertTrue("Director" in AppHarness.texts(details.requireView()))
        // Ocean Life names a director but no actors, so the actors section does not appear.
        assertFalse("Actors" in AppHarness.texts(details.requireView()))

        // the watchlist opened from a subset's list is empty
        main.onBackPressedDispatcher.onBackPressed()
        fragment<MovieFragment>(main)
        shadowOf(main).clickMenuItem(11224)
        // !== waits for a new MovieFragment, not the Family list that was showing.
        until { main.supportFragmentManager.findFragmentById(R.id.fragment_container).let { it is MovieFragment && it !== family } }
        val watchlist = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as MovieFragment
        assertEquals("Watchlist", toolbarTitle(watchlist))
        // Waits until the view model reports success, so the empty count below is final.
        until { ViewModelProvider(watchlist)[MovieViewModel::class.java].movies.value?.status == Resource.Status.SUCCESS }
        assertEquals(0, watchlist.requireView().findViewById<RecyclerView>(R.id.subset_list_recycler_view).adapter!!.itemCount)
    }

    // ------------------------------------------------------------------ helpers

    private fun login(): MainActivity = app.loginToMain().also { screen = it }

    private fun tab(main: MainActivity, type: NavMenuItem.NavMenuType) {
        // Selects the tab as a tap would, then lets the app settle.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = type.itemId
        app.settle()
    }

    private fun tabs(main: MainActivity): List<String> {
        // The titles in the bottom navigation's menu order.
        val menu = main.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu
        return (0 until menu.size()).map { menu.getItem(it).title.toString() }
    }

    private inline fun <reified T : Fragment> fragment(main: MainActivity): T {
        until { main.supportFragmentManager.findFragmentById(R.id.fragment_container) is T }
        return main.supportFragmentManager.findFragmentById(R.id.fragment_container) as T
    }

    private fun toolbarTitle(fragment: Fragment): String =
        fragment.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title.toString()

    private fun item(list: RecyclerView, pos: Int) = (list.adapter as FlexibleAdapter<*>).getItem(pos)

    /**
     * Returns an empty list when the adapter is missing or is not a FlexibleAdapter.
     */
    private fun items(list: RecyclerView): List<Any?> =
        (list.adapter as? FlexibleAdapter<*>)?.let { a -> (0 until a.itemCount).map { a.getItem(it) } } ?: emptyList()

    private fun history(list: RecyclerView): List<String?> = items(list).filterIsInstance<SearchHistoryItemView>().map { it.historyItem?.value }

    private fun results(list: RecyclerView): List<ProgramEntryView> = items(list).filterIsInstance<ProgramEntryView>()

    private fun position(list: RecyclerView, which: (Any?) -> Boolean): Int {
        until { items(list).any(which) }
        // The index of the first match, which the wait before it ensures exists.
        return items(list).indexOfFirst(which)
    }

    /** The item view at [pos], scrolled into sight. */
    private fun cell(list: RecyclerView, pos: Int): View {
        list.scrollToPosition(pos)
        // The view holder exists only after a layout pass, so it is awaited after scrolling.
        until { list.findViewHolderForAdapterPosition(pos) != null }
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** Taps the innermost clickable view under [root] that shows [text]. */
    private fun click(root: View, text: String) {
        // The wait ends once a visible, clickable view showing the text exists.
        until { clickable(root, text) != null }
        assertTrue(clickable(root, text)!!.performClick())
        app.settle()
    }

    private fun clickable(view: View, text: String): View? {
        // A hidden view, or one with no matching text in its subtree, ends that branch.
        if (view.visibility != View.VISIBLE || text !in AppHarness.texts(view)) return null
        // Children are searched first, so the innermost match wins.
        if (view is android.view.ViewGroup) (0 until view.childCount).forEach { i -> clickable(view.getChildAt(i), text)?.let { return it } }
        // If no child matched, the view itself is returned only if it has a click listener.
        // Otherwise the search goes back up to the parent's next child.
        return view.takeIf { it.hasOnClickListeners() }
    }


    /**
     * Any IllegalStateException from waitForFrames is caught and reported here.
     */
    private fun until(condition: () -> Boolean) = try {
        app.waitForFrames(condition)
    } catch (e: IllegalStateException) {
        // Prints the shown fragment's class name and the screen's texts, or null before login.
        println("== timed out on: " + screen?.let {
            it.supportFragmentManager.findFragmentById(R.id.fragment_container)?.javaClass?.simpleName + " " + AppHarness.texts(it.window.decorView)
        })
        // Rethrown so the test still fails.
        throw e
    }
}
