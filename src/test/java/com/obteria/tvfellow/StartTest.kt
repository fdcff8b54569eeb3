/*
 * Launches the app from the launcher, follows the splash to the login screen, logs in, and checks
 * the main screen's bottom tabs and channel list. At each step `show` prints the visible texts
 * and, once the root view has a size, draws it into a PNG under target/screens relative to the
 * working directory.
 */
package com.obteria.tvfellow

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start as its host does it: launcher → login → main screen. Also the README's start
 * command: it prints what each screen shows and writes a PNG of each under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    /**
     * Stopped after each test by tearDown.
     */
    private val app = AppHarness()

    @After
    fun tearDown() = app.stop()

    private fun show(name: String, activity: Activity): List<String> {
        val root = activity.window.decorView
        val texts = AppHarness.texts(root)
        println("== $name (${activity.javaClass.simpleName}): ${texts.joinToString(" | ")}")
        // Before layout the root has zero size, and Bitmap.createBitmap rejects that, so the PNG
        // is skipped.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/screens").mkdirs()
            // PNG is lossless; the quality argument does not change the output.
            File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        return texts
    }

    @Test
    fun launcherLogsInAndReachesTheMainScreenWithTheRightsTabs() {
        val launch = app.launch()
        // The splash screen shows the version text "4.0.0 (3.36.0)".
        assertTrue(show("1-splash", launch).contains("4.0.0 (3.36.0)"))
        // Follows the activity the splash started; `!!` fails if none was started.
        val connect = app.followNext(launch)!!
        assertTrue(connect is ConnectActivity)
        show("2-login", connect)
        val main = app.login(connect)
        val texts = show("3-main", main)
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu
        // Tab titles are compared in menu order.
        assertEquals(listOf("Channels", "TV guide", "Search", "Recorder", "Settings"),
            (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
        // the channel list of the stand-in backend
        assertTrue(app.server.store().tvChannels().first().dispName in texts)
    }
}
