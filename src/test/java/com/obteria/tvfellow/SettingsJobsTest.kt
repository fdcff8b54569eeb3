/*
 * Drives the Settings tab end to end under Robolectric: each test logs in through AppHarness,
 * picks the Settings entry of the bottom navigation, taps rows by their visible text, and checks
 * both the screen texts and what `app.server.store()` recorded. The `main` field is set by
 * `openSettings` or `app.loginToMain()`, and every screen helper reads its window, so one of those
 * two must run first. `freshInstall` swaps the PrefManager singleton before each test, and
 * `tearDown` stops the harness after it. `await` turns a harness timeout into an assertion that
 * lists the screen texts.
 */
package com.obteria.tvfellow

import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import androidx.appcompat.widget.SwitchCompat
import com.google.firebase.messaging.RemoteMessage
import com.obteria.com.vanek_core.model.streaming.StreamingSettingQuality
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.io.File
import android.content.Context
import com.obteria.com.vanek_core.utils.PrefManager
import com.obteria.com.vanek_core.utils.SingletonHolder
import org.robolectric.RuntimeEnvironment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.NumberPicker
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import org.robolectric.shadows.ShadowDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obteria.tvfellow.programoverview.ProgramEntryView
import com.obteria.tvfellow.utils.NavMenuItem
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Settings tab's jobs, each walked from the launcher as a user does. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2600dp")
class SettingsJobsTest {
    /**
     * One harness per test instance; it launches the activities and holds the server store that
     * the tests query after each user step.
     */
    private val app = AppHarness()
    /**
     * Appears in the screen text list right after the label of the chosen option, so
     * `screen().after(label) == CHECK` tells whether that option is selected.
     */
    private val CHECK = "\uf00c"
    /**
     * lateinit: any helper that reads it before `openSettings` or `loginToMain` has assigned it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity

    @After
    fun tearDown() = app.stop()

    /** The app keeps its preferences in a process-wide singleton; each test starts as a fresh install. */
    @Before
    fun freshInstall() {
        // PrefManager's constructor is not public, so reflection builds a new instance on the
        // application context.
        val fresh = PrefManager::class.java.getDeclaredConstructor(Context::class.java)
            .apply { isAccessible = true }.newInstance(RuntimeEnvironment.getApplication())
        // Writes the new object into the `instance` field that PrefManager.Companion inherits from
        // SingletonHolder, replacing whatever an earlier test left there.
        SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(PrefManager.Companion, fresh)
    }

    @Test
    fun parentalControlLevelIsChosenBehindTheMenuPin() {
        openSettings()
        // On a fresh install the level list starts at 16+.
        await { "16+" in screen() }
        tap("Parental control")
        // The PIN prompt is a DialogFragment tagged "pinDialog"; `!!` fails if its dialog was not
        // created.
        val pin = dialogFragment("pinDialog").dialog!!
        await { "Enter your current parental control PIN" in texts(pin) }
        // the settings name the parental PIN (menuPinProtection "parental"); a wrong one is refused
        typePin(pin, "0000")
        // `typePin` already idled, so the refusal text is checked at once; the count reads 1 after
        // the single wrong entry.
        assertTrue(texts(pin).contains("Wrong PIN (1 wrong entries). After 2 more, PIN entry is blocked for 10 minutes."))
        typePin(pin, "1234")
        await { "18+" in screen() }
        // After unlocking, the check mark sits right after "16+", the level loaded from the store.
        assertEquals(CHECK, screen().after("16+"))
        tap("12+")
        // Waits for both the server write (fsk 12) and the check mark moving to the 12+ row.
        await { app.server.store().parentalControl().fsk == 12 && screen().after("12+") == CHECK }
        assertTrue(app.server.store().parentalControl().active)
        tap("Off")
        // "Off" clears `active` in the store rather than changing the level.
        await { !app.server.store().parentalControl().active && screen().after("Off") == CHECK }
        main.onBackPressed()
        await { "Change PIN" in screen() }
        // `after` reads the text right after the row label, which is its current value.
        assertEquals("Off", screen().after("Parental control"))
    }

    @Test
    fun pinsAreChangedAfterTheOldOneIsChecked() {
        openSettings()
        tap("Change PIN")
        var dialog = dialogFragment("pinDialog").dialog!!
        await { "Enter your current PIN" in texts(dialog) }
        typePin(dialog, "1111")
        assertTrue(texts(dialog).any { it.startsWith("Wrong PIN (1 wrong entries)") })
        typePin(dialog, "0000")
        assertTrue("New PIN" in texts(dialog))
        typePin(dialog, "5678")
        assertTrue("Repeat the new PIN" in texts(dialog))
        typePin(dialog, "5679")
        assertTrue("Wrong PIN" in texts(dialog))
        typePin(dialog, "5678")
        await { app.server.store().parentalControl().pin == "5678" && !dialog.isShowing }
        // Changing the menu PIN leaves the parental PIN untouched.
        assertEquals("1234", app.server.store().parentalControl().parentalPin)

        tap("Change parental control PIN")
        dialog = dialogFragment("pinDialog").dialog!!
        await { "Enter your current parental control PIN" in texts(dialog) }
        typePin(dialog, "1234")
        typePin(dialog, "2468")
        typePin(dialog, "2468")
        await { app.server.store().parentalControl().parentalPin == "2468" && !dialog.isShowing }

        tap("Change adult PIN")
        dialog = dialogFragment("pinDialog").dialog!!
        await { "Enter your current adult PIN" in texts(dialog) }
        typePin(dialog, "4321")
        typePin(dialog, "1357")
        typePin(dialog, "1357")
        await { app.server.store().parentalControl().adultPin == "1357" && !dialog.isShowing }
        // The adult change likewise leaves the menu PIN at the 5678 set above.
        assertEquals("5678", app.server.store().parentalControl().pin)
    }

    @Test
    fun channelOrderIsDraggedOrPickedAndSavedForTvAndRadio() {
        openSettings()
        val names = app.server.store().tvChannels().map { it.dispName }
        tap("TV channel order")
        await { names.all { it in screen() } }
        // The save button stays hidden until the order differs.
        val fab = main.findViewById<View>(R.id.fab)
        assertFalse(fab.isShown)
        // drag the first channel onto the third place, as ItemTouchHelper does it
        val list = main.findViewById<RecyclerView>(R.id.channellistRecyclerView)
        // Replays the callback sequence ItemTouchHelper itself issues: select for drag, one move
        // from position 0 to 2, back to idle, then clearView. The list becomes 1,2,0,3,4,5.
        val drag = (list.adapter as FlexibleAdapter<*>).itemTouchHelperCallback
        val held = list.findViewHolderForAdapterPosition(0)!!
        drag.onSelectedChanged(held, ItemTouchHelper.ACTION_STATE_DRAG)
        drag.onMove(list, held, list.findViewHolderForAdapterPosition(2)!!)
        drag.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
        drag.clearView(list, held)
        app.idle()
        assertTrue(fab.isShown)
        // tap the last channel and pick position 1
        tap(names[5])
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue("Change position" in texts(picker))
        // The picker value is 1-based: value 1 moves names[5] to the front, turning 1,2,0,3,4,5
        // into 5,1,2,0,3,4.
        find<NumberPicker>(picker.window!!.decorView).value = 1
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.idle()
        val order = listOf(names[5], names[1], names[2], names[0], names[3], names[4])
        assertEquals(order, screen().filter { it in names })
        fab.performClick()
        // Saving writes the order to the store and returns to the main settings list.
        await { app.server.store().tvChannels().map { it.dispName } == order && "Change PIN" in screen() }

        // radio: picked, then saved from the question on leaving
        val radio = app.server.store().radioChannels().map { it.dispName }
        // Radio has three channels; moving radio[2] to position 1 gives 2,0,1.
        tap("Radio channel order")
        await { radio.all { it in screen() } }
        tap(radio[2])
        val radioPicker = ShadowDialog.getLatestDialog() as AlertDialog
        find<NumberPicker>(radioPicker.window!!.decorView).value = 1
        radioPicker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.idle()
        // Leaving with an unsaved order asks first; the positive button saves.
        main.onBackPressed()
        app.idle()
        val question = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue("Save the new channel order?" in texts(question))
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await { app.server.store().radioChannels().map { it.dispName } == listOf(radio[2], radio[0], radio[1]) }

        // the channel list follows the new order
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = NavMenuItem.NavMenuType.EPG.itemId
        // The store is queried by display name to get the channel ids the rows carry.
        val ids = order.map { name -> app.server.store().tvChannels().single { it.dispName == name }.id }
        await {
            val rows = main.findViewById<RecyclerView?>(R.id.program_list_recycler_view)
            // `mapNotNull` skips rows that are not program entries, so only channel rows are
            // compared, in adapter order.
            rows != null && (0 until (rows.adapter?.itemCount ?: 0)).mapNotNull { rowChannel(rows, it) } == ids
        }
    }

    @Test
    fun recordingPaddingIsSavedAndReadBack() {
        openSettings()
        tap("General")
        // Padding defaults are 2 minutes before and 5 after.
        await { "2m" in screen() && "5m" in screen() }
        val fab = main.findViewById<View>(R.id.fab)
        assertFalse(fab.isShown)
        // Setting progress directly: the label shows progress as minutes, so 4 reads "4m".
        main.findViewById<SeekBar>(R.id.seekBarPrefix).progress = 4
        main.findViewById<SeekBar>(R.id.seekBarPostfix).progress = 12
        app.idle()
        assertTrue("4m" in screen() && "12m" in screen() && fab.isShown)
        fab.performClick()
        await { "Saved" in screen() }
        // The prefix seek bar maps to `prefix` and the postfix bar to `suffix` on the server.
        assertEquals(4, app.server.store().padding().prefix)
        assertEquals(12, app.server.store().padding().suffix)
        // read back on the next visit; a change then left without saving is dropped
        main.onBackPressed()
        await { "Change PIN" in screen() }
        tap("General")
        await { "4m" in screen() && "12m" in screen() }
        main.findViewById<SeekBar>(R.id.seekBarPrefix).progress = 9
        app.idle()
        main.onBackPressed()
        app.idle()
        // Leaving with a change that was not saved asks whether to save it.
        val question = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue("Save your changes?" in texts(question))
        // The negative answer discards the 9, so the store keeps the saved 4.
        question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        await { "Change PIN" in screen() }
        assertEquals(4, app.server.store().padding().prefix)
    }

    @Test
    fun recordingPaddingSetBackToTheLoadedValueIsSavedToo() {
        openSettings()
        tap("General")
        await { "2m" in screen() && "5m" in screen() }
        val fab = main.findViewById<View>(R.id.fab)
        // Saving 4 makes 4 the new baseline for detecting changes.
        main.findViewById<SeekBar>(R.id.seekBarPrefix).progress = 4
        app.idle()
        fab.performClick()
        await { "Saved" in screen() && app.server.store().padding().prefix == 4 }
        // Back to 2, the value loaded on entry: it must still count as a change against the saved
        // 4, so the save button shows again.
        main.findViewById<SeekBar>(R.id.seekBarPrefix).progress = 2
        app.idle()
        assertTrue("2m" in screen() && fab.isShown)
        fab.performClick()
        await { app.server.store().padding().prefix == 2 }
    }

    @Test
    fun mobileNetworkStreamingQualityAndTheCellularHeader() {
        openSettings()
        val prefs = PrefManager.getInstance(main)
        // the quality row does nothing while streaming over the mobile network is off
        tap("Mobile network quality")
        // While mobile streaming is off, tapping the quality row keeps the main list and opens no
        // choice.
        assertTrue("Change PIN" in screen() && "Best" !in screen())
        tap("Stream over the mobile network")
        assertTrue(prefs.isMobileNetworkEnabled())
        // The switch sits in the parent of the label's TextView, so the search starts there.
        assertTrue(find<SwitchCompat>(find(main.window.decorView, "Stream over the mobile network")!!.parent as View).isChecked)
        tap("Mobile network quality")
        await { "Best" in screen() && "Low" in screen() }
        // Standard is the default mobile quality.
        assertEquals(CHECK, screen().after("Standard"))
        tap("Low")
        assertEquals(CHECK, screen().after("Low"))
        assertFalse(screen().after("Standard") == CHECK)
        // The choice goes to local preferences, not to the server.
        assertEquals(StreamingSettingQuality.LOW, prefs.getMobileNetworkQuality())
        main.onBackPressed()
        // Back on the list, the quality row shows the chosen value.
        await { "Change PIN" in screen() && screen().after("Mobile network quality") == "Low" }

        // the Cellular-Connection header follows the network the device is on
        network(ConnectivityManager.TYPE_MOBILE)
        reopenSettings()
        await { app.server.store().sessions().last().cellular == "true" }
        network(ConnectivityManager.TYPE_WIFI)
        reopenSettings()
        await { app.server.store().sessions().last().cellular == "false" }
    }

    @Test
    fun informationScreenAndTheBetaMenu() {
        // the login turned the beta menu on (taps on the login toolbar)
        openSettings()
        // The beta section is already visible when Settings first opens.
        assertTrue("Beta" in screen() && "Video analytics overlay" in screen())
        tap("Information")
        // The Information screen shows the direct-login user name, the domain and a version line.
        val username = PrefManager.getInstance(main).userForDirectLogin!!.username!!
        await { username in screen() }
        assertTrue(app.domain in screen())
        assertTrue(screen().any { it.startsWith("4.0.0 | 4101 | ") })
        // Six taps on the user name switch the beta menu off; the toast confirms it.
        repeat(6) { tap(username) }
        assertEquals("The beta menu is disabled.", ShadowToast.getTextOfLatestToast())
        main.onBackPressed()
        await { "Change PIN" in screen() }
        // The overlay row disappears from the main list once beta is off.
        assertFalse("Video analytics overlay" in screen())

        tap("Information")
        await { "4.0.0 | Release" in screen() }
        // With beta off the screen shows "4.0.0 | Release" in place of the domain and build line;
        // six taps on it turn beta back on.
        assertFalse(app.domain in screen())
        repeat(6) { tap("4.0.0 | Release") }
        assertEquals("The beta menu is enabled.", ShadowToast.getTextOfLatestToast())
        main.onBackPressed()
        await { "Video analytics overlay" in screen() }
        tap("Video analytics overlay")
        // The overlay row toggles a local preference.
        assertTrue(PrefManager.getInstance(main).showVideoAnalytics())
    }

    @Test
    fun pictureInPictureCacheImprintAndLicences() {
        openSettings()
        val prefs = PrefManager.getInstance(main)
        // Picture in picture starts off and flips on a single tap of its row.
        assertFalse(prefs.isPictureInPictureModeEnabled())
        tap("Picture in picture")
        assertTrue(prefs.isPictureInPictureModeEnabled())

        // A file in the image disk cache directory gives the clear action something to delete.
        val cached = File(main.cacheDir, "image_manager_disk_cache/1.0").apply { parentFile!!.mkdirs(); writeText("x") }
        tap("Clear image cache")
        await { "The cache was cleared." in screen() }
        assertFalse(cached.exists())

        tap("Imprint")
        // The imprint row starts no screen of its own but a VIEW intent for the browser.
        val browse = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browse.action)
        assertEquals("https://www.provider.example/impressum", browse.dataString)

        tap("Licences")
        await { screen().any { it.startsWith("OkHttp") } }
        // All licence texts sit in one text view starting with "OkHttp"; each fragment below must
        // be in it.
        val licences = screen().first { it.startsWith("OkHttp") }
        listOf("Retrofit", "Glide\nCopyright (c) 2014 Google, Inc.", "Redistribution and use in source and binary forms",
            "Crashlytics is not open-source software", "Apache License\n", "FABToolbar for Android", "Permission is hereby granted",
            "http://www.apache.org/licenses/LICENSE-2.0").forEach { assertTrue(it, licences.contains(it)) }
        main.onBackPressed()
        // Back also drops the licence text from the screen.
        await { "Change PIN" in screen() && screen().none { it.startsWith("OkHttp") } }
    }

    @Test
    fun pushMessagePostsANotificationThatOpensTheApp() {
        main = app.loginToMain()
        val service = Robolectric.setupService(MyFireBaseMessagingService::class.java)
        // The "gcm.n.*" keys make this a Firebase notification message with a body.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.body", "New episodes tonight")
        }))
        // a data-only message posts nothing
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("episode", "7") }))
        val notifications = shadowOf(main.getSystemService(NotificationManager::class.java)).allNotifications
        val notification = notifications.single()
        // posted on a channel that exists, or Android 8 and later drop it
        assertNotNull(notification.channelId?.let { main.getSystemService(NotificationManager::class.java).getNotificationChannel(it) })
        // The title is fixed as "FCM Message"; the text is the body.
        assertEquals("FCM Message", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("New episodes tonight", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Sending the content intent starts the activity through the application, where its shadow
        // records it.
        notification.contentIntent.send()
        val open = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        // an open main screen gets the tap itself, rather than a second main screen next to it
        val flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Only the two flags are compared; any others on the intent are ignored.
        assertEquals(flags, open.flags and flags)
        // with the app closed, the tap starts the main screen
        closeApp()
        // The same intent started anew, after closeApp, must still give a working main screen.
        val opened = app.start(open)
        assertTrue(opened is MainActivity)
        app.waitFor { "Channels" in AppHarness.texts(opened.window.decorView) }
    }

    // ---------------------------------------------------------------- helpers

    private fun openSettings() {
        // Login lands on the main screen, which then switches to the Settings tab.
        main = app.loginToMain()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = NavMenuItem.NavMenuType.SETTINGS.itemId
        // Waits for two rows at once so the whole list is ready before the first tap.
        await { "Licences" in screen() && "Change PIN" in screen() }
    }

    /** Waits for [condition]; on a timeout the failure shows what the screen held. */
    private fun await(condition: () -> Boolean) =
        try { app.waitFor(condition = condition) } catch (e: IllegalStateException) { throw AssertionError("timed out; screen: ${screen()}") }

    /**
     * Gives null when `text` is the last entry. When `text` is missing, `indexOf` is -1, so it
     * returns the first screen text instead.
     */
    private fun List<String>.after(text: String) = getOrNull(indexOf(text) + 1)

    /**
     * Null for rows that are not program entries, such as headers.
     */
    private fun rowChannel(list: RecyclerView, pos: Int) =
        ((list.adapter as FlexibleAdapter<*>).getItem(pos) as? ProgramEntryView)?.channel?.id

    /** The user leaves the app: its activities are destroyed, as the system does once they are gone. */
    private fun closeApp() {
        // The harness's list of activity controllers is private, so reflection reads it.
        val controllers = AppHarness::class.java.getDeclaredField("controllers").apply { isAccessible = true }.get(app) as List<*>
        // Newest first, skipping destroyed ones, each going through pause, stop and destroy in
        // lifecycle order.
        controllers.reversed().map { it as ActivityController<*> }.filter { !it.get().isDestroyed }
            .forEach { it.pause().stop().destroy() }
        app.idle()
    }

    /** The device's active network becomes [type], as the system reports it to the app. */
    private fun network(type: Int) {
        // Sets the active network and then notifies each registered callback, so code reading
        // either source sees the new type. Each type gets its own network id.
        val manager = main.getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(type + 100)) }
        app.idle()
    }

    /** Leaves Settings for the Channels tab and comes back, which loads the settings again. */
    private fun reopenSettings() {
        // Going through another tab makes Settings load from the server again.
        val nav = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        nav.selectedItemId = NavMenuItem.NavMenuType.EPG.itemId
        app.idle()
        nav.selectedItemId = NavMenuItem.NavMenuType.SETTINGS.itemId
        await { "Change PIN" in screen() }
    }

    /**
     * Texts of the main window only; dialogs have their own window and use `texts(dialog)`.
     */
    private fun screen() = AppHarness.texts(main.window.decorView)

    private fun texts(dialog: Dialog) = AppHarness.texts(dialog.window!!.decorView)

    /**
     * Throws if no fragment has that tag or it is not a DialogFragment.
     */
    private fun dialogFragment(tag: String) = main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment

    /**
     * First view of type T in depth-first order, the root included, visible or not.
     */
    private inline fun <reified T : View> find(view: View): T =
        views(view).filterIsInstance<T>().firstOrNull() ?: throw AssertionError("no ${T::class.simpleName}")

    /**
     * Pre-order: a parent comes before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Whole-text match only; subtrees that are not visible are skipped, so hidden labels never
     * match.
     */
    private fun find(view: View, text: String): TextView? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the row (or view) showing [text]. */
    private fun tap(text: String, root: View = main.window.decorView) {
        // The error lists the texts on screen to show what was there instead.
        var view: View = find(root, text) ?: throw AssertionError("no \"$text\" on screen: ${AppHarness.texts(root)}")
        // Climbs to the first clickable ancestor, but stops at a direct child of a RecyclerView so
        // list rows take the click themselves. It also stops at the window root.
        while (view.parent !is RecyclerView && view.parent is View && !view.isClickable) view = view.parent as View
        view.performClick()
        app.idle()
    }

    /** Types a PIN into the boxes of a PIN dialog, one digit a box. */
    private fun typePin(dialog: Dialog, pin: String) {
        val boxes = dialog.findViewById<LinearLayout>(R.id.pinContainer)
        // The dialog must have exactly one box per digit.
        assertEquals(pin.length, boxes.childCount)
        pin.forEachIndexed { i, c -> (boxes.getChildAt(i) as EditText).setText(c.toString()) }
        // One idle after the last digit lets the dialog check the whole PIN.
        app.idle()
    }
}
