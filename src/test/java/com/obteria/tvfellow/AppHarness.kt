package com.obteria.tvfellow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.startup.InitializationProvider
import com.obteria.com.vanek_core.utils.PrefManager
import com.obteria.com.vanek_core.utils.SingletonHolder
import com.obteria.tvfellow.intro.IntroActivity
import com.obteria.tvfellow.ui_extension.ContextActionMenu
import dri.server.DriServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Starts the stand-in backend and the app as its host does: the manifest's launcher activity, and
 * each activity the app starts after it.
 */
class AppHarness {
    val server: DriServer = DriServer.start(0)
    val domain = "http://127.0.0.1:${server.port()}"
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    init {
        // The app's preference singleton outlives a test in Robolectric's shared class loader:
        // each test starts with the preferences of its own, freshly installed application.
        val fresh = PrefManager::class.java.getDeclaredConstructor(Context::class.java)
            .apply { isAccessible = true }.newInstance(RuntimeEnvironment.getApplication())
        SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(PrefManager.Companion, fresh)
        // the manifest's startup provider, which Robolectric does not install by itself
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.obteria.tvfellow.androidx-startup")
    }

    /**
     * Opens the manifest's MAIN/LAUNCHER activity, as the launcher does. On a first launch the
     * intro pages come first: like a user, this skips them and hands their result back.
     */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val launch = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val next = shadowOf(launch).peekNextStartedActivityForResult()
        if (next?.intent?.component?.className == IntroActivity::class.java.name) {
            shadowOf(launch).nextStartedActivityForResult
            val intro = start(next.intent)
            intro.findViewById<View>(R.id.introButtonSkip).performClick()
            idle()
            shadowOf(launch).receiveResult(next.intent, shadowOf(intro).resultCode, shadowOf(intro).resultIntent)
            idle()
        }
        return launch
    }

    /** Creates and resumes the activity an intent names, as the system does for startActivity. */
    fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers += controller
        idle()
        return controller.get()
    }

    /** Starts the next activity that [from] asked for, if any. */
    fun followNext(from: Activity): Activity? =
        shadowOf(from).nextStartedActivity?.let { start(it) }

    /** Recreates [activity] from its saved state, as the system does after putting it away; gives the new one. */
    fun recreate(activity: Activity): Activity {
        val state = android.os.Bundle()
        controllers.single { it.get() === activity }.pause().stop().saveInstanceState(state).destroy()
        val controller = Robolectric.buildActivity(activity.javaClass, activity.intent).setup(state)
        controllers += controller
        idle()
        return controller.get()
    }

    /** Closes [activity] after it finished, as the system does: paused, stopped, destroyed. */
    fun close(activity: Activity) {
        controllers.single { it.get() === activity }.pause().stop().destroy()
        idle()
    }

    /** Runs the main looper until [condition] holds, letting background work reach it. */
    fun waitFor(timeout: Duration = Duration.ofSeconds(20), condition: () -> Boolean) {
        val end = System.nanoTime() + timeout.toNanos()
        while (!condition()) {
            check(System.nanoTime() < end) { "timed out waiting" }
            idle()
            Thread.sleep(20)
        }
        idle()
    }

    /**
     * The first start as a user does it: the launcher opens the login screen; the domain field
     * shows after tapping the toolbar (beta menu); after the login the launch screen loads the
     * provider data and opens the main screen, which is returned.
     */
    fun loginToMain(email: String = server.store().email(), password: String = server.store().password()): MainActivity =
        login(followNext(launch())!!, email, password)

    /** Logs in on the login screen [connect] and follows the app to its main screen. */
    fun login(connect: Activity, email: String = server.store().email(), password: String = server.store().password()): MainActivity {
        val toolbar = connect.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        repeat(6) { toolbar.performClick(); idle() }
        connect.findViewById<android.widget.EditText>(R.id.connect_edit_text_domain).setText(domain)
        connect.findViewById<android.widget.EditText>(R.id.connect_edit_text_user).setText(email)
        connect.findViewById<android.widget.EditText>(R.id.connect_edit_text_password).setText(password)
        idle()
        connect.findViewById<android.widget.Button>(R.id.connect_button_login).performClick()
        waitFor { connect.isFinishing }
        val launch = followNext(connect)!!
        waitFor(Duration.ofSeconds(30)) { launch.isFinishing }
        // the tabs come with the rights, which the main screen loads by itself
        return (followNext(launch) as MainActivity).also { main ->
            waitFor { main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation).menu.size() > 0 }
        }
    }

    /** The message box on screen, if any. */
    fun box(main: MainActivity): View? = main.supportFragmentManager.fragments
        .filterIsInstance<ContextActionMenu>().lastOrNull { it.dialog?.isShowing == true }?.view

    /** Waits for the message box (showing [message], when given) and presses its [button]. */
    fun press(main: MainActivity, button: String, message: String? = null) {
        waitFor { box(main)?.let { message == null || message in texts(it) } == true }
        check(buttons(box(main)!!).first { it.text.toString() == button }.performClick())
        idle()
    }

    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper with its clock for a moment, frames included. */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** As [waitFor], with the main looper's clock moving, so frames (the layout of lists) come too. */
    fun waitForFrames(condition: () -> Boolean) = waitFor { settle(); condition() }

    fun stop() {
        controllers.reversed().forEach {
            if (it.get().lifecycleState() != Lifecycle.State.DESTROYED) runCatching { it.pause().stop().destroy() }
        }
        server.stop()
    }

    private fun Activity.lifecycleState() = (this as? androidx.lifecycle.LifecycleOwner)?.lifecycle?.currentState

    companion object {
        /** The visible texts under [view], in layout order. */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
