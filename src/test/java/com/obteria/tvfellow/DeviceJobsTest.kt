package com.obteria.tvfellow

import android.app.Dialog
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.obteria.com.vanek_core.utils.StbPlayer
import com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel
import com.obteria.com.vanek_core.viewmodel.mobile.RemoteViewModel
import com.obteria.tvfellow.remote.RemoteDeviceEntryView
import com.obteria.tvfellow.remote.RemoteDevicesFragment
import com.obteria.tvfellow.remote.remotecontrol.RemoteControlFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The device jobs: play on a set-top box, its remote control, and Cast without a Cast device. */
class DeviceJobsTest : PlayerTestBase() {
    private var main: MainActivity? = null

    @Before
    fun freshMediaRouter() {
        // the library's media router outlives a test, holding the system router of the one before
        androidx.mediarouter.media.MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        // the box's long poll re-asks at once after an error, and an answer landing while the player
        // stops asks again: this test's box player is stopped until no poll is left, before the backend
        main?.let { stbPlayer(it) }?.let { stb -> app.waitFor { stb.stop(); Thread.sleep(100); !polling(stb) } }
    }

    /**
     * The devices screen lists the phone and the box that is on; choosing the box and then a
     * channel plays it on the box; the phone's player shows the box and pauses and plays it, its
     * position coming from the box; its cast button leads back to the devices screen.
     */
    @Test
    fun playsAChannelOnTheSetTopBoxAndSwitchesBackToThePhone() {
        val main = login()
        val devices = openDevices(main)
        val phone = app.server.store().devices().single { it.serial.startsWith("APP-") }
        assertEquals(listOf(phone.name, "Living room"), names(devices))
        val fab = devices.view!!.findViewById<FloatingActionButton>(R.id.fab)
        click(row(devices, "STB-0001"))
        app.waitFor { fab.visibility == View.VISIBLE && entry(devices, "STB-0001").selected }

        main.onBackPressed()
        app.idle()
        contextMenu(main, 1).findViewById<View>(R.id.text_view_watch_channel).performClick()
        val player = openedPlayer(main)
        val box = app.server.store().stbState("STB-0001")
        until { box.type == "tv" && box.cid == 1 && box.playing }
        until { player.playerViewModel.isInRemoteMode.value == true }
        assertTrue(app.server.store().sessions().single().stream == null)
        until { main.getString(R.string.streaming_connected_to, "Living room") in AppHarness.texts(player.window.decorView) }
        // the position comes from the box: the programme's start to now
        val program = player.playerViewModel.program.value!!
        until { stbPlayer(main).position > 0 }
        val expected = System.currentTimeMillis() - program.startDate!!.time
        assertTrue(Math.abs(stbPlayer(main).position - expected) < 5_000)

        until { player.playerViewModel.isPlaying.value == true }
        click(player.findViewById(R.id.play_pause_toggle))
        until { !box.playing }
        until { player.playerViewModel.isPlaying.value == false }
        click(player.findViewById(R.id.play_pause_toggle))
        until { box.playing }

        // the player's cast button leads back to the devices screen, the box still chosen
        click(player.findViewById(R.id.cast_button))
        val again = fragment<RemoteDevicesFragment>(main)
        until { names(again).size == 2 && entry(again, "STB-0001").selected }

        // "disconnect" switches back: the phone's own player fetches the stream, the box is left alone
        click(row(again, "STB-0001"))
        click(button(ShadowDialog.getLatestDialog(), R.string.remote_button_disconnect))
        until { entry(again, phone.serial).selected }
        until { player.playerViewModel.isInRemoteMode.value == false }
        until { app.server.store().sessions().single().stream?.startsWith("tv-1") == true }
        assertFalse(polling(stbPlayer(main)))
        val version = box.version
        run(3_000)
        assertEquals(version, box.version)
    }

    /** A chosen box that is then off: a channel started on it reports the box's refusal. */
    @Test
    fun aChannelStartedOnABoxThatIsOffReportsTheFailure() {
        val main = login()
        val devices = openDevices(main)
        click(row(devices, "STB-0001"))
        until { entry(devices, "STB-0001").selected && polling(stbPlayer(main)) }
        main.onBackPressed()
        app.idle()
        app.server.store().devices().single { it.serial == "STB-0001" }.online = false
        contextMenu(main, 1).findViewById<View>(R.id.text_view_watch_channel).performClick()
        val player = openedPlayer(main)
        until { player.playerViewModel.error.value != null }
    }

    /**
     * The box's remote control, from the devices screen's button: its name as title, the
     * digit keys, a swipe and a tap on the pad, the playback page, and the phone's volume keys.
     */
    @Test
    fun remoteControlSendsDigitsSwipesAndPlaybackKeysToTheBox() {
        val main = login()
        val devices = openDevices(main)
        click(row(devices, "STB-0001"))
        val fab = devices.view!!.findViewById<FloatingActionButton>(R.id.fab)
        app.waitFor { fab.visibility == View.VISIBLE }
        click(fab)
        val remote = fragment<RemoteControlFragment>(main)
        app.waitFor { remote.view!!.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager).childCount > 0 }
        assertTrue("Living room" in AppHarness.texts(remote.view!!.findViewById(R.id.toolbar)))
        val tabs = remote.view!!.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Numeric keys", "Navigation", "Playback"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val box = app.server.store().stbState("STB-0001")

        // each key is its own request: one at a time, so they arrive in order
        listOf(R.id.digit1, R.id.digit2, R.id.deleteKey).forEachIndexed { i, key ->
            click(remote.view!!.findViewById(key))
            app.waitFor { box.keys.size == i + 1 }
        }
        assertEquals(listOf(49, 50, 127), box.keys.toList())

        tabs.getTabAt(1)!!.select()
        app.idle()
        val pad = remote.view!!.findViewById<View>(R.id.gestureView)
        swipe(pad, 100f, 400f)
        app.waitFor { box.keys.size == 4 }
        tap(pad)
        app.waitFor { box.keys.size == 5 }
        assertEquals(listOf(RemoteViewModel.KEYMAP.Right.keyCode, RemoteViewModel.KEYMAP.OK.keyCode), box.keys.drop(3))

        tabs.getTabAt(2)!!.select()
        app.idle()
        val wasPlaying = box.playing
        click(remote.view!!.findViewById(R.id.pausePlay))
        app.waitFor { box.playing != wasPlaying }
        assertEquals(RemoteViewModel.KEYMAP.PausePlay.keyCode, box.keys.last())
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        app.waitFor { box.keys.last() == RemoteViewModel.KEYMAP.VolumeUp.keyCode }
    }

    /**
     * Cast without a Cast device, and an account without a box: there are no Play services here, so the
     * main screen resumes without a cast context or session while it keeps the provider's
     * receiver id; the devices screen lists no Chromecast and, with no box, only the phone, chosen,
     * without the remote-control button. Tapping the chosen phone changes nothing; its menu is empty.
     */
    @Test
    fun withoutCastAndWithoutABoxOnlyThePhoneIsListed() {
        val store = app.server.store()
        @Suppress("UNCHECKED_CAST")
        (store.javaClass.getDeclaredField("devices").apply { isAccessible = true }.get(store) as MutableList<dri.server.DriModel.Device>)
            .removeIf { it.type == 1 }
        val main = login()
        assertFalse(isCastApiAvailable(main))
        assertEquals(null, main.castSession)
        assertEquals("CC1AD845", com.obteria.com.vanek_core.utils.PrefManager.getInstance(main).chromeCastAppId)
        val devices = openDevices(main)
        val phone = store.devices().single { it.serial.startsWith("APP-") }
        assertEquals(listOf(phone.name), names(devices))
        val fab = devices.view!!.findViewById<FloatingActionButton>(R.id.fab)
        until { entry(devices, phone.serial).selected && fab.visibility != View.VISIBLE }
        click(row(devices, phone.serial))
        assertTrue(entry(devices, phone.serial).selected)
        val before = ShadowDialog.getLatestDialog()
        click(row(devices, phone.serial).findViewById(R.id.context_button))
        val menu = ShadowDialog.getLatestDialog()
        assertTrue(menu !== before && menu.isShowing)
        assertEquals(emptyList<String>(), buttons(menu))
    }

    /**
     * Box rules: a chosen box's row opens its menu (disconnect, remote control, turn off);
     * "turn off" sends the box PowerOff; its name, changed where the code offers it, shows after a
     * refresh, and an empty name is refused; "disconnect" chooses the phone again. A box that is
     * off takes no keys and leaves the list on the next refresh.
     */
    @Test
    fun boxMenuRenamingDisconnectingAndABoxThatIsOff() {
        val main = login()
        val store = app.server.store()
        val box = store.stbState("STB-0001")
        val devices = openDevices(main)
        click(row(devices, "STB-0001"))
        until { entry(devices, "STB-0001").selected && polling(stbPlayer(main)) }
        click(row(devices, "STB-0001"))
        val menu = ShadowDialog.getLatestDialog()
        assertEquals(listOf(R.string.remote_button_disconnect, R.string.remote_button_start_remote, R.string.remote_button_turn_off).map { main.getString(it) }, buttons(menu))
        click(button(menu, R.string.remote_button_turn_off))
        app.waitFor { box.keys.toList() == listOf(RemoteViewModel.KEYMAP.PowerOff.keyCode) }

        devices.remoteViewModel.editNameOfDevice("STB-0001", "Kitchen")
        app.waitFor { store.devices().single { it.serial == "STB-0001" }.name == "Kitchen" }
        devices.remoteViewModel.editNameOfDevice("STB-0001", " ")
        refresh(devices)
        until { "Kitchen" in names(devices) }
        assertEquals("Kitchen", store.devices().single { it.serial == "STB-0001" }.name)

        click(row(devices, "STB-0001"))
        click(button(ShadowDialog.getLatestDialog(), R.string.remote_button_disconnect))
        val phone = store.devices().single { it.serial.startsWith("APP-") }
        until { entry(devices, phone.serial).selected && !entry(devices, "STB-0001").selected }
        // with no player open the phone's player is set up again, and the box's poll ends
        until { !polling(stbPlayer(main)) }

        // the box is unplugged: its remote control, from its menu, reaches nothing
        store.devices().single { it.serial == "STB-0001" }.online = false
        click(row(devices, "STB-0001").findViewById(R.id.context_button))
        click(button(ShadowDialog.getLatestDialog(), R.string.remote_button_start_remote))
        val remote = fragment<RemoteControlFragment>(main)
        app.waitFor { remote.view?.findViewById<View>(R.id.digit5) != null }
        click(remote.view!!.findViewById(R.id.digit5))
        Thread.sleep(500)
        app.idle()
        assertEquals(listOf(RemoteViewModel.KEYMAP.PowerOff.keyCode), box.keys.toList())
        main.onBackPressed()
        val again = fragment<RemoteDevicesFragment>(main)
        refresh(again)
        until { names(again) == listOf(phone.name) }
    }

    // ------------------------------------------------------------------ helpers

    private fun login(): MainActivity = app.loginToMain().also { main = it }

    private fun stbPlayer(main: MainActivity): StbPlayer {
        val vm = MainActivity::class.java.getDeclaredField("playerViewModel").apply { isAccessible = true }.get(main) as PlayerViewModel
        return PlayerViewModel::class.java.getDeclaredField("stbPlayer").apply { isAccessible = true }.get(vm) as StbPlayer
    }

    /** Whether the box player's long poll of the box is running. */
    private fun polling(stb: StbPlayer): Boolean =
        (StbPlayer::class.java.getDeclaredField("getRemoteStreamDisposable").apply { isAccessible = true }.get(stb) as io.reactivex.disposables.Disposable?)?.isDisposed == false

    private fun openDevices(main: MainActivity): RemoteDevicesFragment {
        shadowOf(main).clickMenuItem(R.id.remoteDevicesItem)
        val devices = fragment<RemoteDevicesFragment>(main)
        app.waitFor { (devices.listAdapter?.itemCount ?: 0) > 0 }
        return devices
    }

    private inline fun <reified T : androidx.fragment.app.Fragment> fragment(main: MainActivity): T {
        app.waitFor { main.supportFragmentManager.findFragmentById(R.id.fragment_container) is T }
        return main.supportFragmentManager.findFragmentById(R.id.fragment_container) as T
    }

    private fun entries(devices: RemoteDevicesFragment): List<RemoteDeviceEntryView> =
        devices.listAdapter!!.currentItems.filterIsInstance<RemoteDeviceEntryView>()

    private fun names(devices: RemoteDevicesFragment) = entries(devices).map { it.device!!.name }

    private fun entry(devices: RemoteDevicesFragment, serial: String) = entries(devices).single { it.device!!.serial == serial }

    /** The on-screen row of the device [serial], once it shows the device. */
    private fun row(devices: RemoteDevicesFragment, serial: String): View {
        val list = devices.view!!.findViewById<RecyclerView>(R.id.program_list_recycler_view)
        var row: View? = null
        until {
            val at = entries(devices).indexOfFirst { it.device!!.serial == serial }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            app.idle()
            row = list.findViewHolderForAdapterPosition(at)?.itemView
            row?.findViewById<TextView>(R.id.device_name)?.text?.toString() == entry(devices, serial).device!!.name
        }
        return row!!
    }

    private fun button(dialog: Dialog, text: Int): Button =
        allButtons(dialog).single { it.text.toString() == dialog.context.getString(text) }

    /** The texts of the buttons of a dialog (the devices' bottom-sheet menus). */
    private fun buttons(dialog: Dialog): List<String> = allButtons(dialog).map { it.text.toString() }

    private fun allButtons(dialog: Dialog): List<Button> {
        fun all(v: View): List<View> = if (v is android.view.ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)
        return all(dialog.window!!.decorView).filterIsInstance<Button>()
    }

    /** Pulls the device list down to reload it. */
    private fun refresh(devices: RemoteDevicesFragment) {
        val swipe = devices.view!!.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        (androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        app.idle()
    }

    private fun click(view: View) {
        assertTrue(view.performClick())
        app.idle()
    }

    private fun swipe(pad: View, fromX: Float, toX: Float) {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to (fromX + toX) / 2, MotionEvent.ACTION_UP to toX)
            .forEachIndexed { i, (action, x) -> pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 40L, action, x, 300f, 0)) }
        app.idle()
    }

    private fun tap(pad: View) {
        val t = SystemClock.uptimeMillis()
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200f, 300f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 200f, 300f, 0))
        app.idle()
    }
}
