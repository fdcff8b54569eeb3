package com.obteria.tvfellow

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.obteria.com.vanek_core.model.UserCredentials
import com.obteria.com.vanek_core.model.user.User
import com.obteria.com.vanek_core.model.user.UserDatabase
import com.obteria.com.vanek_core.utils.PrefManager
import com.obteria.com.vanek_core.viewmodel.all.ConnectViewModel
import com.obteria.tvfellow.connect.ChooseUserDialog
import com.obteria.tvfellow.connect.ConnectFragment
import com.obteria.tvfellow.intro.IntroActivity
import com.obteria.tvfellow.launch.LaunchActivity
import com.obteria.tvfellow.login.LoginActivityZxing
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Base64

/** Logging in and out, the launch, replay consent, intro. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    private val app = AppHarness()
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = PrefManager.getInstance(context)
    private val store = app.server.store()

    init {
        // PrefManager is a process-wide singleton: start each test with the stored values of a fresh install
        prefs.clearAllData()
    }

    private val launchers = mutableListOf<ActivityController<LaunchActivity>>()

    @After
    fun tearDown() {
        launchers.filter { it.get().lifecycle.currentState != androidx.lifecycle.Lifecycle.State.DESTROYED }
            .forEach { runCatching { it.pause().stop().destroy() } }
        app.stop()
    }

    @Test
    fun j1_logInWithEmailAndPasswordAndSaveTheLogin() {
        val first = app.followNext(app.launch())!!
        assertTrue(first is ConnectActivity)
        // recreated from its saved state (rotation), the screen keeps its one login form
        val connect = app.recreate(first)
        assertEquals(1, (connect as ConnectActivity).supportFragmentManager.fragments.count { it is ConnectFragment })
        val user = connect.findViewById<EditText>(R.id.connect_edit_text_user)
        val password = connect.findViewById<EditText>(R.id.connect_edit_text_password)
        val domain = connect.findViewById<EditText>(R.id.connect_edit_text_domain)
        val login = connect.findViewById<Button>(R.id.connect_button_login)
        val save = connect.findViewById<CheckBox>(R.id.connect_check_box_save)
        // what the user is asked for
        assertEquals(listOf("E-mail address", "Password", "Domain"), listOf(user, password, domain).map { it.hint.toString() })
        assertEquals("Save login", save.text.toString())
        assertEquals("Log in", login.text.toString())
        // the domain field shows only after the beta menu's taps on the toolbar
        assertEquals(View.INVISIBLE, domain.visibility)
        val toolbar = connect.findViewById<Toolbar>(R.id.toolbar)
        repeat(6) { toolbar.performClick(); app.idle() }
        assertEquals(View.VISIBLE, domain.visibility)

        // wrong password: the server's message
        domain.setText(app.domain)
        user.setText(store.email())
        password.setText("wrong")
        app.idle()
        login.performClick()
        val wrong = waitForDialog()
        assertEquals(listOf("Login failed", "The e-mail address or the password is wrong.", "OK"), dialogTexts(wrong))
        wrong.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // an empty field is not checked by the app: the server answers it
        user.setText("")
        password.setText(store.password())
        app.idle()
        login.performClick()
        val empty = waitForDialog()
        assertTrue(empty !== wrong)
        assertTrue("The e-mail address or the password is wrong." in dialogTexts(empty))
        empty.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // an invalid domain is checked by the app: nothing is sent and no message shows
        user.setText(store.email())
        domain.setText("not a domain")
        app.idle()
        login.performClick()
        app.idle()
        assertSame(empty, ShadowDialog.getLatestDialog())
        assertFalse(connect.isFinishing)
        assertTrue(store.sessions().isEmpty())

        // the application's object graph gave the screen its view model: the fields are bound to it
        val fragment = (connect as ConnectActivity).supportFragmentManager.findFragmentById(R.id.root_activity_connect) as ConnectFragment
        val viewModel = ViewModelProvider(fragment, fragment.viewModelFactory)[ConnectViewModel::class.java]
        assertEquals(store.email(), viewModel.contractId.value)
        assertEquals("not a domain", viewModel.domain.value)

        // right password, "save" ticked: the main screen opens
        save.performClick()
        val main = app.login(connect)
        assertEquals(listOf("Channels", "TV guide", "Search", "Recorder", "Settings"), tabs(main))
        assertEquals(1, store.sessions().size)
        assertEquals(prefs.userForDirectLogin!!.username, store.sessions()[0].username)
        // the saved login, read from the database file as the app does after a restart
        assertEquals(listOf(User(store.email(), store.password(), app.domain)), savedUsers())
    }

    @Test
    fun j3_logOutFromSettings_j1b_logInAsSavedUserAndDeleteIt() {
        val connect = app.followNext(app.launch())!!
        connect.findViewById<CheckBox>(R.id.connect_check_box_save).performClick()
        val main = app.login(connect)
        val cached = File(context.cacheDir, "marker").apply { parentFile!!.mkdirs(); writeText("x") }

        // Settings → toolbar "Log out" → "Yes"
        openTab(main, "Settings")
        shadowOf(main).clickMenuItem(0x2c46)
        val question = waitForDialog()
        assertEquals(listOf("Do you want to log out?", "Yes", "No"), dialogTexts(question).filter { it != "" })
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        app.waitFor { store.sessions().isEmpty() }
        assertTrue(main.isFinishing)
        assertNull(prefs.userForDirectLogin)
        assertFalse(cached.exists())
        val launch = app.followNext(main)!!
        assertTrue(launch is LaunchActivity)
        val login = app.followNext(launch)!!
        assertTrue(login is ConnectActivity)
        // the login screen comes back filled in from the saved login
        app.waitFor { login.findViewById<EditText>(R.id.connect_edit_text_user).text.toString() == store.email() }

        // Nothing in the app opens ChooseUserDialog; shown on the login screen it lists the saved logins
        val chooser = ChooseUserDialog()
        chooser.show((login as ConnectActivity).supportFragmentManager, "users")
        app.waitFor { chooser.dialog?.findViewById<RecyclerView>(R.id.horizontal_list)?.adapter?.itemCount == 1 }
        val row = firstRow(chooser.recyclerView)
        assertEquals(listOf(store.email(), app.domain), AppHarness.texts(row))
        row.performClick()
        app.waitFor { prefs.userForDirectLogin != null }
        assertEquals(1, store.sessions().size)
        assertEquals(prefs.userForDirectLogin!!.username, store.sessions()[0].username)
        // delete the saved login
        row.findViewById<View>(R.id.userEntryDelete).performClick()
        app.waitFor { savedUsers().isEmpty() }
        // and its row goes from the list
        app.waitFor { chooser.recyclerView.adapter?.itemCount == 0 }
    }

    @Test
    fun j1c_logInWithQrToken() {
        // a logged-in device (a TV) asks the backend for a token and shows it as a QR code
        val tv = post("auth/login/emailPw", """{"email":"${store.email()}","password":"${store.password()}","device":"Living room","type":7}""", null)
        val token = get("remote/token", tv["username"].asText() + ":" + tv["password"].asText())["id"].asText()

        // the new phone: no session, so the launcher opens the login screen
        assertTrue(app.followNext(app.launch()) is ConnectActivity)
        // the domain is the one a login on this phone stored (the flavour's default points at the provider)
        prefs.domain = app.domain
        // HAS_QR_SCANNER is false, so nothing leads here: started as its gate would start it
        val qr = app.start(Intent(context, LoginActivityZxing::class.java))
        val field = qr.findViewById<EditText>(R.id.zxingEditTextToken)
        val button = qr.findViewById<Button>(R.id.zxingButtonLogin)
        assertEquals("Token", field.hint.toString())
        // nothing typed: nothing sent
        button.performClick()
        app.idle()
        assertNull(ShadowDialog.getLatestDialog())
        // a token the backend does not know: its message
        field.setText("nope")
        button.performClick()
        val error = waitForDialog()
        assertEquals(listOf("Login failed", "The QR code is not valid any more.", "OK"), dialogTexts(error))
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        field.setText(token)
        button.performClick()
        app.waitFor { qr.isFinishing }
        assertEquals(2, store.sessions().size)
        val launch = app.followNext(qr)!!
        assertTrue(launch is LaunchActivity)
        app.waitFor(Duration.ofSeconds(30)) { launch.isFinishing }
        val main = app.followNext(launch) as MainActivity
        app.waitFor { tabs(main).isNotEmpty() }
        assertEquals("Settings", tabs(main).last())
        // the token is used up
        assertEquals(403, status("POST", "auth/token", """{"token":"$token"}"""))
    }

    @Test
    fun j2_openWithStoredLoginLoadsProviderDataAndTheRightsTabs() {
        storeLoginOfEarlierRun()
        store.rights().search = false
        store.rights().pvr = false
        // opened from the launcher: no login screen
        val launch = app.launch()
        assertTrue(launch is LaunchActivity)
        app.waitFor(Duration.ofSeconds(30)) { launch.isFinishing }
        val main = app.followNext(launch) as MainActivity
        app.waitFor { tabs(main).isNotEmpty() }
        assertEquals(listOf("Channels", "TV guide", "Settings"), tabs(main))
        // the provider data the launch stored
        assertNotNull(prefs.getProviderParams())
        assertNotNull(prefs.getProviderColors())
        assertNotNull(prefs.getContractInfos())
        // the device registered its infos with the session
        assertEquals("com.obteria.luuxtv", (store.sessions()[0].deviceInfo as JsonNode)["identifier"].asText())
    }

    @Test
    fun j2_launchErrorDialogTryAgainExitAndDeleteConnection() {
        storeLoginOfEarlierRun()
        // the backend answers 500 for the recordings the launch needs
        val recording = store.recordings().first()
        val kind = recording.kind
        recording.kind = null
        val launch1 = openLauncher()
        val dialog1 = waitForDialog(Duration.ofSeconds(30))
        assertTrue(dialogTexts(dialog1).toString(), dialogTexts(dialog1).containsAll(listOf("Error", "Try again", "Delete connection", "Exit")))
        // the user leaves the app for a moment and comes back: the dialog is there again
        launch1.pause().resume()
        assertTrue(dialog1.isShowing)
        dialog1.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        app.idle()
        assertTrue(launch1.get().isFinishing)
        assertNull(shadowOf(launch1.get()).nextStartedActivity)
        launch1.pause().stop().destroy()
        app.idle()

        // opened again, still failing; the backend recovers and "try again" opens the app
        val launch2 = openLauncher()
        val dialog2 = waitForDialog(Duration.ofSeconds(30)) { it !== dialog1 }
        recording.kind = kind
        dialog2.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitFor(Duration.ofSeconds(30)) { launch2.get().isFinishing }
        // not started: its own data calls would raise their own dialogs in the next step
        assertEquals(MainActivity::class.java.name, shadowOf(launch2.get()).nextStartedActivity.component!!.className)
        launch2.pause().stop().destroy()
        app.idle()

        // the backend ends the session: the launch shows it; "delete connection" logs out
        val session = store.sessions().single()
        val password = session.password
        session.password = "ended"
        val launch3 = openLauncher()
        val dialog3 = waitForDialog(Duration.ofSeconds(30)) { it !== dialog2 }
        // whichever launch call fails first names the error: the backend's text or the app's own
        assertTrue(dialogTexts(dialog3)[1], dialogTexts(dialog3)[1].endsWith("Please log in again."))
        session.password = password
        dialog3.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        app.waitFor { store.sessions().isEmpty() }
        assertNull(prefs.userForDirectLogin)
        val restarted = app.followNext(launch3.get())!!
        assertTrue(restarted is LaunchActivity)
        assertTrue(app.followNext(restarted) is ConnectActivity)
        launch3.pause().stop().destroy()
    }

    @Test
    fun j3_unauthorizedDialogLogsOut() {
        val main = app.loginToMain()
        val cached = File(context.cacheDir, "marker").apply { parentFile!!.mkdirs(); writeText("x") }
        // the backend ends the session; the next data call of a screen gets 401
        store.sessions().single().password = "ended"
        main.findViewById<View>(R.id.fabtoolbar_fab).performClick()
        main.findViewById<View>(R.id.primetTime).performClick()
        val dialog = waitForDialog()
        assertEquals(listOf("Error", "Your login is no longer valid. Please log in again.", "OK"), dialogTexts(dialog))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle()
        assertNull(prefs.userForDirectLogin)
        assertFalse(cached.exists())
        val launch = app.followNext(main)!!
        assertTrue(launch is LaunchActivity)
        assertTrue(app.followNext(launch) is ConnectActivity)
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp") // a tall screen: the Settings list shows all its rows
    fun j4_giveAndWithdrawReplayConsent() {
        store.rights().replayActivation = "1"
        val main = app.loginToMain()
        // not set: the main screen asks
        val ask = waitForDialog()
        assertEquals("Replay", dialogTexts(ask).first())
        ask.findViewById<Switch>(R.id.replayActivationSwitch)!!.performClick()
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitFor { store.rights().replayActivation == "2" }

        // Settings shows it and withdraws it
        // the main screen rebuilds its tabs with the reloaded rights; then Settings shows the consent
        val rebuilt = System.currentTimeMillis() + 2000
        app.waitFor { System.currentTimeMillis() > rebuilt }
        openTab(main, "Settings")
        waitForText(main, "Replay")
        waitForText(main, "On")
        clickRow(main.window.decorView, "Replay")
        val settingDialog = waitForDialog { it !== ask }
        val confirm = settingDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val switch = settingDialog.findViewById<Switch>(R.id.replayActivationSwitch)!!
        assertTrue(switch.isChecked)
        assertFalse(confirm.isEnabled)
        switch.performClick()
        val sure = waitForDialog { it !== settingDialog }
        assertEquals("Turn replay off?", dialogTexts(sure).first())
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        app.waitFor { store.rights().replayActivation == "3" }
        // read back from the backend
        waitForText(main, "Off")
    }

    @Test
    fun j33_introPagesLeadToTheLogin() {
        assertTrue(prefs.isFirstTimeLaunch)
        // the first launch opens the intro pages for a result
        val launch = app.start(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        val started = shadowOf(launch).nextStartedActivityForResult
        assertEquals(LaunchActivity.INTRO_REQUEST, started.requestCode)
        val intro = app.start(started.intent)
        val texts = AppHarness.texts(intro.window.decorView)
        assertTrue(texts.toString(), "Welcome to TV Fellow" in texts)
        assertTrue(texts.toString(), "Open the login for mobile devices on your TV." in texts)
        val next = intro.findViewById<View>(R.id.introButtonNext)
        val skip = intro.findViewById<View>(R.id.introButtonSkip)
        next.performClick(); app.idle()
        next.performClick(); app.idle()
        assertEquals(View.GONE, skip.visibility)
        assertTrue("Scan the QR code that TV Fellow shows on your TV." in AppHarness.texts(intro.window.decorView))
        next.performClick(); app.idle()
        assertTrue(intro.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(intro).resultCode)
        assertFalse(prefs.isFirstTimeLaunch)
        // the launch screen takes the intro's result to the login
        shadowOf(launch).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertTrue(app.followNext(launch) is ConnectActivity)
        // later launches go straight to the login
        assertTrue(app.followNext(app.launch()) is ConnectActivity)
    }

    // ---------------------------------------------------------------- helpers

    /** The stored login an earlier run of the app left: its domain and the credentials a login issued. */
    private fun storeLoginOfEarlierRun() {
        val credentials = post("auth/login/emailPw", """{"email":"${store.email()}","password":"${store.password()}","device":"Phone","type":2}""", null)
        prefs.domain = app.domain
        prefs.isFirstTimeLaunch = false
        prefs.userForDirectLogin = jacksonObjectMapper().treeToValue(credentials, UserCredentials::class.java)
    }

    /**
     * Opens the launcher activity with a controller this test ends, as the system ends a finished
     * activity (the launch screens share one view model, which a finished one must let go of).
     */
    private fun openLauncher(): ActivityController<LaunchActivity> {
        val controller = Robolectric.buildActivity(LaunchActivity::class.java,
            context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        launchers += controller
        app.idle()
        return controller
    }

    private fun waitForDialog(timeout: Duration = Duration.ofSeconds(20), accept: (AlertDialog) -> Boolean = { true }): AlertDialog {
        app.waitFor(timeout) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { it.isShowing && accept(it) } == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun waitForText(activity: Activity, text: String) = try {
        app.waitFor { text in AppHarness.texts(activity.window.decorView) }
    } catch (e: IllegalStateException) {
        throw AssertionError("no \"$text\" in ${AppHarness.texts(activity.window.decorView)}", e)
    }

    private fun dialogTexts(dialog: AlertDialog) = AppHarness.texts(dialog.window!!.decorView)

    private fun tabs(main: Activity): List<String> {
        val menu = main.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu
        return (0 until menu.size()).map { menu.getItem(it).title.toString() }
    }

    private fun openTab(main: Activity, title: String) {
        val nav = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        nav.selectedItemId = (0 until nav.menu.size()).map { nav.menu.getItem(it) }.first { it.title == title }.itemId
        app.idle()
    }

    /** Clicks the list row that shows [text]. */
    private fun clickRow(root: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text && v.visibility == View.VISIBLE -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var row = find(root)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        app.idle()
    }

    private fun firstRow(list: RecyclerView): View {
        if (list.childCount == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        }
        return list.getChildAt(0)
    }

    /** The saved logins, read through a new database object on the app's file, as after a restart. */
    private fun savedUsers(): List<User> {
        val db = Room.databaseBuilder(context, UserDatabase::class.java, "user-database").build()
        try {
            return db.userDao().getAll().blockingFirst()
        } finally {
            db.close()
        }
    }

    private fun post(path: String, body: String, auth: String?): JsonNode =
        ObjectMapper().readTree(call("POST", path, body, auth).inputStream)

    private fun get(path: String, auth: String): JsonNode = ObjectMapper().readTree(call("GET", path, null, auth).inputStream)

    private fun status(method: String, path: String, body: String?): Int = call(method, path, body, null).responseCode

    private fun call(method: String, path: String, body: String?, auth: String?): HttpURLConnection {
        val c = URL("${app.domain}/dri/v1/$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        auth?.let { c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(it.toByteArray())) }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return c
    }
}
