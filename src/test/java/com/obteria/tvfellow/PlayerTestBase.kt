package com.obteria.tvfellow

import android.app.Dialog
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obteria.tvfellow.player.PlayerActivityKotlinPiPTest
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo

/** What the tests that open the player share: the installed app on Wi-Fi, the player's clock, the player screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayerTestBase.StartIfNeeded::class])
abstract class PlayerTestBase {
    protected val app = AppHarness()

    @Before
    fun installedOnWifi() {
        // the player asks for the extracted native library folder, which an installed app has
        val context = RuntimeEnvironment.getApplication()
        val info = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!
        listOf(info, context.applicationInfo).forEach {
            it.nativeLibraryDir = it.dataDir + "/lib"
            it.flags = it.flags or android.content.pm.ApplicationInfo.FLAG_EXTRACT_NATIVE_LIBS
        }
        network(ConnectivityManager.TYPE_WIFI)
    }

    @After
    fun stopApp() {
        app.stop()
        io.reactivex.plugins.RxJavaPlugins.reset()
    }

    /** The device's active network: Wi-Fi or mobile data. */
    protected fun network(type: Int) {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED))
    }

    /** Matches a list item that shows the channel [id]. */
    protected fun channel(id: Int) = { item: Any? ->
        runCatching { item?.javaClass?.getMethod("getChannel")?.invoke(item) }.getOrNull()
            ?.let { (it as com.obteria.com.vanek_core.model.channel.ChannelData).id } == id
    }

    /** Opens the context menu of [channelId]'s card in the Channels list. */
    protected fun contextMenu(main: MainActivity, channelId: Int): Dialog {
        val list = main.findViewById<RecyclerView>(R.id.program_list_recycler_view)
        app.waitFor { card(list, channelId) != null }
        card(list, channelId)!!.findViewById<View>(R.id.program_overview_context_button).performClick()
        // the menu's click listeners are data-bound on the next frame, which needs the clock to
        // move once the player's clock has paused Robolectric's frames
        run(16)
        return ShadowDialog.getLatestDialog()
    }

    protected fun card(list: RecyclerView, channelId: Int): View? = at(list, channel(channelId))

    /** The view of the first item of [list] that [matches], scrolled into sight and laid out. */
    protected fun at(list: RecyclerView, matches: (Any?) -> Boolean): View? {
        val adapter = list.adapter as? eu.davidea.flexibleadapter.FlexibleAdapter<*> ?: return null
        val at = (0 until adapter.itemCount).firstOrNull { matches(adapter.getItem(it)) } ?: return null
        list.scrollToPosition(at)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(at)?.itemView
    }

    protected val rx = io.reactivex.schedulers.TestScheduler()

    /**
     * From here on the app's time is the test's: Rx timers run on [rx], and the UI draws a frame
     * only when [run] moves the clock on (the player screen rebinds on every frame).
     */
    private fun playerClock() {
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler { rx }
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16))
    }

    /** Lets [ms] of app time pass, frame by frame. */
    protected fun run(ms: Long) {
        var left = ms
        while (left > 0) {
            val step = minOf(left, 16)
            rx.advanceTimeBy(step, java.util.concurrent.TimeUnit.MILLISECONDS)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(step))
            left -= step
        }
    }

    /** Runs frames until [condition] holds, letting background work (network, player) land. */
    protected fun until(seconds: Int = 30, condition: () -> Boolean) {
        val end = System.nanoTime() + seconds * 1_000_000_000L
        while (!condition()) {
            check(System.nanoTime() < end) { "timed out waiting" }
            run(16)
            Thread.sleep(5)
        }
    }

    /**
     * The player the main screen started (MainActivity uses startActivityIfNeeded), on the
     * [playerClock] from here on.
     */
    protected fun openedPlayer(main: MainActivity): PlayerActivityKotlinPiPTest {
        playerClock()
        val isPlayer = { i: android.content.Intent? -> i?.component?.className == PlayerActivityKotlinPiPTest::class.java.name }
        until {
            // other screens the main screen opened (intro pages) are not the point here
            while (shadowOf(main).peekNextStartedActivity()?.let { !isPlayer(it) } == true) shadowOf(main).nextStartedActivity
            isPlayer(shadowOf(main).peekNextStartedActivity())
        }
        return app.followNext(main) as PlayerActivityKotlinPiPTest
    }

    /**
     * Robolectric's activity manager drops startActivityIfNeeded; the caller is on top here, so it
     * starts the activity as the system does.
     */
    @Implements(android.app.Activity::class)
    class StartIfNeeded : ShadowActivity() {
        @RealObject
        private lateinit var activity: android.app.Activity

        @Implementation
        protected fun startActivityIfNeeded(intent: android.content.Intent, requestCode: Int, options: android.os.Bundle?): Boolean {
            activity.startActivityForResult(intent, requestCode, options)
            return true
        }
    }
}
