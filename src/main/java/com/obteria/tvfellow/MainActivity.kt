/*
 * Runs the app's main screen. It themes itself from ColorManager, builds the bottom navigation
 * from the user's rights, and turns events from injected managers and view models into dialogs,
 * fragments and player launches. In onCreate it observes view-model LiveData and subscribes to Rx
 * subjects for message boxes, PIN requests, streaming content and the connected remote device, and
 * it puts those Rx subscriptions into one CompositeDisposable that onDestroy clears. onResume and
 * onPause add and remove the Cast state and session listeners; the session listener passes a
 * started or resumed CastSession to PlayerViewModel and, on error codes, makes the current device
 * the connected device again. Key presses are republished through two BehaviorSubjects, and the
 * options menu tints its devices icon by the connected device type.
 */
package com.obteria.tvfellow

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Switch

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.cast.CastStatusCodes
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obteria.com.vanek_core.dependency_injection.CustomInterceptor
import com.obteria.com.vanek_core.model.MessageBoxModel
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.remote.RemoteDevice
import com.obteria.com.vanek_core.model.remote.RemoteRepository
import com.obteria.com.vanek_core.model.rights.Rights
import com.obteria.com.vanek_core.model.streaming.StreamingContentType
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeOff
import com.obteria.com.vanek_core.utils.PrefManager
import com.obteria.com.vanek_core.utils.Util
import com.obteria.com.vanek_core.viewmodel.all.MainViewModel
import com.obteria.com.vanek_core.viewmodel.all.ParentalControlManager
import com.obteria.com.vanek_core.viewmodel.all.PinDialogTransferObject
import com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager
import com.obteria.com.vanek_core.viewmodel.all.UIManager
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.com.vanek_core.viewmodel.mobile.RemoteViewModel
import com.obteria.tvfellow.dialog.ColoredAlertDialog
import com.obteria.tvfellow.launch.LaunchActivity
import com.obteria.tvfellow.player.PlayerActivityKotlinPiPTest
import com.obteria.tvfellow.remote.RemoteDevicesFragment
import com.obteria.tvfellow.remote.remotecontrol.RemoteControlFragment
import com.obteria.tvfellow.ui_extension.ContextActionMenu
import com.obteria.tvfellow.ui_extension.ContextMenuActionButton
import com.obteria.tvfellow.ui_extension.PinCodeDialog
import com.obteria.tvfellow.utils.BaseActivity
import com.obteria.tvfellow.utils.BaseFragment
import com.obteria.tvfellow.utils.NavMenuItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

/**
 * Extends BaseActivity, whose onNavigationItemSelected is overridden below to handle re-selecting
 * a tab, with super used for every other selection.
 */
class MainActivity : BaseActivity()  {

    /**
     * These lateinit fields are filled by MobileApplication.graph.inject(this) at the start of
     * onCreate, so reading them before that call throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var viewModelFactory: MobileViewModelFactory
    @Inject lateinit var uiManager: UIManager
    @Inject lateinit var parentalControlManager: ParentalControlManager
    @Inject lateinit var streamingManager: StreamingManager
    @Inject lateinit var mInterceptor: CustomInterceptor
    /**
     * Subscribed in onResume through consumer; a true value outside picture-in-picture is
     * forwarded to parentalControlManager.inBackground.
     */
    @Inject lateinit var appLifeCycleSubject: BehaviorSubject<Boolean>

    /**
     * Null until onCreate looks the views up by id.
     */
    private var mainRootFrameLayout : FrameLayout? = null
    private var mainRootConstraintLayout : ConstraintLayout? = null
    /**
     * Assigned in onCreate, so calling hideBottomNavigationView or showBottomNavigationView before
     * then throws.
     */
    private lateinit var bottomNavView : BottomNavigationView
    private lateinit var remoteViewModel : RemoteViewModel
    private lateinit var playerViewModel : PlayerViewModel
    private lateinit var mainViewModel : MainViewModel
    private var menu:Menu? = null
    private val PLAYER_TAG = "player_tag"
    private val DEVICE_FRAG_TAG = "device_frag_tag"
    /**
     * Holds the Rx subscriptions made in onCreate and one entry per PIN dialog result; all of them
     * are disposed in onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Gates the storage permission request in onCreate.
     */
    private var enableVOLOG = false
    /**
     * Created in onResume only when a Chromecast app id is stored in preferences.
     */
    private var mCastStateListener : CastStateListener? = null
    /**
     * Stays null when the Cast API is unavailable or no app id is stored, which turns the ?. calls
     * in onResume and onPause into no-ops.
     */
    private var mCastContext: CastContext? = null
    
    /**
     * Kept apart from compositeDisposable because onResume subscribes again on every resume;
     * disposing the previous subscription first leaves only one lifecycle subscription alive.
     */
    private var lifecycleListenerDisposable : Disposable? = null

    val TAG = javaClass.simpleName

    /**
     * Checks only the write permission, but when it is missing it requests both entries of
     * PERMISSIONS_STORAGE under REQUEST_EXTERNAL_STORAGE.
     */
    fun verifyStoragePermissions(activity: Activity) {
        val permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                activity,
                PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because most of the later steps in onCreate read the injected
        // fields.
        MobileApplication.graph.inject(this)
        super.onCreate(savedInstanceState)
        Resource.setContext(this)
        // ColorManager is initialised once here so the primary color can drive the theme choice,
        // and again with true after setTheme.
        ColorManager.init(this)
        //set theme depending on the luminance of the primary color
        if (ColorUtils.calculateLuminance(ColorManager.primary()) > 0.5) {
            // Luminance runs from 0 to 1: a white primary (1.0) picks the light theme, and a black
            // primary (0.0) picks the dark theme below.
            setTheme(R.style.AppThemeNormalLight)
        } else {
            setTheme(R.style.AppThemeNormalDark)
        }
        // setTheme has to run before setContentView so that the inflated layout uses the chosen
        // theme.
        ColorManager.init(this, true)
        setContentView(R.layout.activity_main)
        //set window background from color
        findViewById<ConstraintLayout>(R.id.mainRootConstraintLayout)?.setBackgroundColor(
            ColorManager.windowBackground()
        )
        // statusBarColor needs API 21; the translucent-status flag is cleared so that the solid
        // color shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = ColorManager.primary()
        }
        // Installs a process-wide RxJava error handler that unwraps UndeliverableException to its
        // cause and logs it, so undeliverable errors do not reach RxJava's default crash path;
        // every onCreate replaces the previous handler.
        RxJavaPlugins.setErrorHandler { e: Throwable? ->
            var throwable = e
            if (throwable is UndeliverableException) {
                throwable = throwable.cause!!
            }
            Log.e(
                LaunchActivity.TAG,
                "RxJavaPlugin:Global Error Handler: = " + throwable?.localizedMessage
            )
        }

        if (enableVOLOG) {
            verifyStoragePermissions(this)
        }
        PrefManager.getInstance(this).userForDirectLogin
        // Passes the stored domain to the injected interceptor before the view models are created.
        mInterceptor.setInterceptor(PrefManager.getInstance(this).domain)
        // The three view models share this activity as their owner and use one factory, so they
        // survive configuration changes and are the same instances that fragments get when they
        // ask the activity.
        remoteViewModel = ViewModelProvider(this, viewModelFactory).get(RemoteViewModel::class.java)
        playerViewModel = ViewModelProvider(this, viewModelFactory).get(PlayerViewModel::class.java)
        mainViewModel = ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)
        

        // Only ReplayActivation commands are handled; the as? cast drops every other command.
        mainViewModel.eventBusMainActivity.observe(this, Observer { command ->
            (command as? MainViewModel.Command.ReplayActivation)?.let {
                val dialog = ColoredAlertDialog(this)
                dialog.setTitle(R.string.replay_activation_caption)
                val view: View = layoutInflater.inflate(R.layout.replay_activation, null, false)
                dialog.setView(view)
                val replayActivationSwitch = view.findViewById<Switch>(R.id.replayActivationSwitch)
                // The dialog cannot be cancelled and has only the confirm button, so it closes
                // only through confirm, which stores the switch state.
                dialog.setCancelable(false)
                dialog.setPositiveButton(R.string.replay_button_confirm) {
                    _, _->
                    mainViewModel.setReplayActivation(replayActivationSwitch.isChecked)
                }
                dialog.create().show()
            }
        })


        // Only ShowDevicesFragment commands react; all other UI commands are ignored here.
        remoteViewModel.currentUiCommand.observe(this, Observer { command ->
            (command as? RemoteRepository.UiCommand.ShowDevicesFragment)?.let {
                showDevicesFragment()
            }
        })

        // Each message box model becomes either an AlertDialog or a ContextActionMenu, depending
        // on useAlertDialog.
        uiManager.messageBoxSubject
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                it ?: return@subscribe
                if(it.useAlertDialog) {
                    val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                    // The message text joins message and message2 with a newline and drops nulls;
                    // for example, "A" with a null second message gives "A".
                    builder.setTitle(it.title)
                        .setMessage(listOfNotNull(it.message, it.message2).joinToString("\n"))
                    // AlertDialog.Builder keeps one button per slot, so a later button with the
                    // same characteristic replaces an earlier one.
                    for (data in it.buttons) {
                        // The button action runs before the optional dismiss.
                        val buttonCommand = DialogInterface.OnClickListener { dialog, _ ->
                            data.action?.let{ it() }
                            if(data.closeAfterExecution) {
                                dialog.dismiss()
                            }
                        }

                        when(data.buttonCharacteristic) {
                            MessageBoxModel.ActionData.Companion.ButtonCharacteristic.NEGATIV -> builder.setPositiveButton(data.text, buttonCommand)
                            MessageBoxModel.ActionData.Companion.ButtonCharacteristic.NEUTRAL -> builder.setNeutralButton(data.text, buttonCommand)
                            MessageBoxModel.ActionData.Companion.ButtonCharacteristic.POSITIV -> builder.setNegativeButton(data.text, buttonCommand)
                        }

                    }
                    builder.create().show()
                } else {
                    // The context menu path passes only message, not message2, and builds its
                    // buttons from the same action, text and close flag.
                    val menu = ContextActionMenu()
                    val buttonList = it.buttons.map { ContextMenuActionButton(it.action, it.text, it.closeAfterExecution) }
                    val verticalOrientation = it.orientation == MessageBoxModel.Companion.Orientation.VERTICAL
                    menu.show(this, it.title, it.message, buttonList, verticalOrientation)
                }
            }.addTo(compositeDisposable)

        // Each cellularStreaming value is forwarded to the interceptor as its cellular header
        // setting.
        mainViewModel.cellularStreaming.observe(this, Observer {
            mInterceptor.setCellularConnectionHeader(it)
        })

        // Content that is StreamingContentTypeOff or already auto-started does not open the
        // player; an error is only logged, and under Rx rules it ends this subscription.
        streamingManager.streamContentSubject.subscribe ({
            if (it !is StreamingContentTypeOff) {
                if (!it.isAutoStarted) {
                    Timber.e("shouldBeStarted = ${it.shouldBeStarted}, showPlayer!!!")
                    showPlayer(it)
                }
            }
        }, {
            Timber.e(it.localizedMessage ?: "Failed to: streamingManager.streamContentSubject.subscribe")
        }).addTo(compositeDisposable)

        // Chromecast is only logged here because SessionManagerListenerImpl sets up that player
        // once a session starts or resumes.
        remoteViewModel.connectedDevice.subscribe {
            when(it.type){
                RemoteDevice.DeviceType.STB.type -> playerViewModel.setupStbPlayer(it)
                RemoteDevice.DeviceType.Chromecast.type -> Timber.e("Waiting for SessionManagerListener, which calls 'setupChromeCastPlayer'")
                // A mobile device only re-runs the custom player setup when it is this device and
                // the player is in remote mode: the open player screen does it on its view, and
                // without one it is done here.
                RemoteDevice.DeviceType.Mobile.type -> {
                    //only update player when we are in remote mode
                    if(it.currentDevice == true) {
                        if(playerViewModel.isInRemoteMode.value == true) {
                            if (playerViewModel.isPlayerActivityOpened.value == true) {
                                playerViewModel.customPlayerSetupDelegate.onNext(true)
                            } else {
                                playerViewModel.setupCustomPlayer(null)
                            }
                        }
                    }
                }
            }
            Timber.e("connectedDevice changed to: type = ${it.deviceTypeName}, name = ${it.name}")
            // Rebuilding the options menu lets onCreateOptionsMenu retint the devices icon for the
            // new device type.
            invalidateOptionsMenu()
        }.addTo(compositeDisposable)

        playerViewModel.isPlayerActivityOpened.observe(this, Observer {
            Timber.e("isPlayerActivtyOpened = $it")
        })

        // Emissions arrive as (model, _, type) and return early on a null model. The success path
        // re-emits with a null first slot, so this subscriber ignores its own re-emission.
        uiManager.pinDialog
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe{(model, _, pinDialogType)->
                model ?: return@subscribe
                // A non-null model is expected to come with a PIN dialog type; a null type throws
                // here.
                val pinDialogTypeCheked = pinDialogType!!
                val pinCodeDialog = PinCodeDialog.newInstance(pinDialogTypeCheked)
                // take(1) completes after the first result, but the subscription stays in
                // compositeDisposable until onDestroy.
                pinCodeDialog.resultSubject.take(1).subscribe({success->
                    if(success) {
                        if(pinDialogTypeCheked == ParentalControlManager.PinDialogType.Parental) {
                            // Only a Parental PIN sets a temporary parental rating; other PIN
                            // types just mark the model as proofed.
                            parentalControlManager.setTemporaryParentalRating(model.parentalRating)
                        }
                        // The flag is set before the re-emission so that consumers of the
                        // re-emitted object see the model as already proofed.
                        model.isAlreadyProofed = true
                        uiManager.pinDialog.onNext(PinDialogTransferObject(null, model, pinDialogTypeCheked))
                    }
                }).addTo(compositeDisposable)
                pinCodeDialog.show(supportFragmentManager, "pinDialog")
            }.addTo(compositeDisposable)

        mainRootFrameLayout = findViewById(R.id.mainRootFrameLayout)
        mainRootConstraintLayout = findViewById(R.id.mainRootConstraintLayout)
        bottomNavView = findViewById(R.id.bottom_navigation)

        // Every rights emission rebuilds the navigation. savedInstanceState comes from this
        // onCreate, so later emissions in the same activity take the same branch.
        mainViewModel.rightsData.observe(this, Observer {
            val menuItemArray = setMenuStructure(it)
            initBottomNavigation(bottomNavView, menuItemArray)
            if (savedInstanceState == null) {
                // Index 0 is safe because setMenuStructure always puts EPG first, so a fresh start
                // selects the EPG tab.
                val defaultMenuTypeId = menuItemArray[0].type.itemId
                bottomNavView.selectedItemId = defaultMenuTypeId
            } else {
                // After recreation, the restored selected id is only re-checked, so no new
                // selection event is fired.
                bottomNavView.menu.findItem(bottomNavView.selectedItemId)?.isChecked = true
            }
        })

    }

    /**
     * The devices item is hidden while the devices or remote control fragment is shown. Otherwise
     * it is tinted with the accent color when an STB or Chromecast is connected, and with the
     * primary text color in every other case, including no device.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_main, menu)

        val devicesFragment : Boolean
        val remoteControlFragment: Boolean
        val currentFrag = supportFragmentManager.findFragmentById(R.id.fragment_container)
        devicesFragment = currentFrag is RemoteDevicesFragment
        remoteControlFragment = currentFrag is RemoteControlFragment

        if(devicesFragment || remoteControlFragment) {
            menu?.findItem(R.id.remoteDevicesItem)?.isVisible = false
        } else {
            val remoteDevice = remoteViewModel.connectedDevice.value
            val stbConnected = remoteDevice?.type == RemoteDevice.DeviceType.STB.type
            val chromecastConnected = remoteDevice?.type == RemoteDevice.DeviceType.Chromecast.type
            val remoteDevicesIcon = getDrawable(R.drawable.devices_24dp)
            remoteDevicesIcon?.colorFilter = PorterDuffColorFilter(
                if (stbConnected || chromecastConnected) {
                    //TODO
                    //if the current device === mobile, then the icon should be green as well?
                    //connected to chromecast or stb
                    ColorManager.accent(true)
                } else {
                    //currently connected to no remote device
                    ColorManager.primaryText(true)
                },
                PorterDuff.Mode.SRC_IN
            )
            menu?.findItem(R.id.remoteDevicesItem)?.isVisible = true
            menu?.findItem(R.id.remoteDevicesItem)?.icon = remoteDevicesIcon
        }
        // Returning true makes the menu visible.
        return true
    }

    /**
     * Only the devices item is handled here; super is still called for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.remoteDevicesItem -> {
                showDevicesFragment()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Each resume tells parental control that the app is in the foreground, which pairs with
        // the true values sent by consumer.
        parentalControlManager.inBackground.onNext(false)

        if (isCastApiAvailable(this)) {
            // The listener and context are created only when an app id is stored; once set,
            // mCastContext is kept across later resumes.
            if (PrefManager.getInstance(this).chromeCastAppId != null) {

                mCastStateListener = CastStateListener { newState ->
                    Timber.e("newState = $newState")
                }

                mCastContext = CastContext.getSharedInstance(applicationContext)
            }

            // Adding here and removing in onPause keeps the listener registrations balanced across
            // pause and resume.
            mCastContext?.addCastStateListener(mCastStateListener)
            mCastContext?.sessionManager?.addSessionManagerListener(mSessionManagerListener, CastSession::class.java)

            // Picks up an existing Cast session, for example one that started while this activity
            // was paused, when none is stored yet.
            if(castSession == null) {
                castSession = CastContext.getSharedInstance(applicationContext)
                    .sessionManager.currentCastSession
            }
        }

        //observe app background state
        lifecycleListenerDisposable?.dispose()
        // The error lambda only logs, and under Rx rules an error ends this subscription until the
        // next resume.
        lifecycleListenerDisposable = appLifeCycleSubject
            .subscribe (consumer) {
                Timber.e("lifeCycleListener throws exception!!")
            }
    }

    override fun onPause() {
        // Both listeners are removed before super.onPause, mirroring their registration after
        // super.onResume.
        mCastContext?.removeCastStateListener(mCastStateListener)
        mCastContext?.sessionManager?.removeSessionManagerListener(mSessionManagerListener, CastSession::class.java)
        super.onPause()
    }

    /**
     * A field initializer works here because the inner class only needs this activity instance.
     */
    private val mSessionManagerListener: SessionManagerListener<CastSession> = SessionManagerListenerImpl()
    var castSession: CastSession? = null

    /**
     * A started or resumed session is stored, handed to the Chromecast player setup, and followed
     * by a menu refresh. Failures and session ends go through logCastStatusCodes, which also
     * resets the connected device.
     */
    private inner class SessionManagerListenerImpl : SessionManagerListener<CastSession> {

        override fun onSessionResumeFailed(session: CastSession, errorCode: Int) {
            Timber.e("onSessionResumeFailed")
            // logCastStatusCodes makes the current device the connected device again, which
            // performs the reset described below.
            logCastStatusCodes(errorCode)
            //reset connected device to current device in error case
        }

        override fun onSessionSuspended(session: CastSession, reason: Int) {
            Timber.e("onSessionSuspended")
        }

        override fun onSessionStarting(session: CastSession) {
            Timber.e("onSessionStarting")
        }

        override fun onSessionStarted(session: CastSession, sessionId: String) {
            Timber.e("onSessionStarted")
            val launchOptor = LaunchOptions.Builder()
                .setLocale(Locale.GERMAN)
                .build()

            launchOptor.language = "de-DE"

            // The session is stored before player setup so that castSession and the player refer
            // to the same session.
            castSession = session
            playerViewModel.setupChromeCastPlayer(castSession)
            invalidateOptionsMenu()
        }

        override fun onSessionStartFailed(session: CastSession, errorCode: Int) {
            Timber.e("onSessionStartFailed, errorCode = $errorCode")
            logCastStatusCodes(errorCode)
            //reset connected device to current device in error case
        }

        override fun onSessionResuming(session: CastSession, sessionId: String) {
            Timber.e("onSessionResuming")
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            Timber.e("onSessionResumed")
            castSession = session
            playerViewModel.setupChromeCastPlayer(castSession)
            invalidateOptionsMenu()
        }

        override fun onSessionEnding(session: CastSession) {
            Timber.e("onSessionEnding")
        }

        override fun onSessionEnded(session: CastSession, error: Int) {
            Timber.e("onSessionEnded, error = $error")
            // This runs for every session end, including a SUCCESS code, so the connected device
            // falls back to the current device whenever a session ends.
            logCastStatusCodes(error)
            // castSession is cleared only when the ended session is the stored one, so the end of
            // some other session leaves it in place.
            val closeActivity = session == castSession
            if(closeActivity) {
                castSession = null
            }

            //set up the current player again after the session ended
            playerViewModel.customPlayerSetupDelegate.onNext(true)
            invalidateOptionsMenu()
        }

    }

    /**
     * BehaviorSubjects replay the latest key event to new subscribers; events are published before
     * this activity decides whether to consume the key.
     */
    val onKeyDownSubject : BehaviorSubject<KeyEvent> = BehaviorSubject.create()
    val onKeyLongPressSubject : BehaviorSubject<KeyEvent> = BehaviorSubject.create()

    /**
     * Returns true, which consumes the key and skips super, only for the two key codes checked and
     * only while RemoteControlFragment is the current fragment.
     */
    override fun onKeyLongPress(keyCode: Int, event: KeyEvent?): Boolean {
        event?.let {
            onKeyLongPressSubject.onNext(it)
        }
        val allowVolumeChange: Boolean
        val currentFrag = supportFragmentManager.findFragmentById(R.id.fragment_container)
        val remoteControlFrag = currentFrag is RemoteControlFragment
        allowVolumeChange = if(remoteControlFrag) {
            keyCode == 24 || keyCode == 25
        } else {
            false
        }
        return allowVolumeChange || super.onKeyLongPress(keyCode, event)
    }

    /**
     * Uses the same rule as onKeyLongPress for the initial press.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        event?.let {
            onKeyDownSubject.onNext(it)
        }
        val allowVolumeChange: Boolean
        val currentFrag = supportFragmentManager.findFragmentById(R.id.fragment_container)
        val remoteControlFrag = currentFrag is RemoteControlFragment
        allowVolumeChange = if(remoteControlFrag) {
            keyCode == 24 || keyCode == 25
        } else {
            false
        }

        return allowVolumeChange || super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.e("onActivityResult")
        // 100 is the request code that showPlayer passes to startActivityIfNeeded; the result is
        // only logged.
        if(requestCode == 100) {
            Timber.e("activty result for requestCode 100, resultCode = $resultCode")
        }
    }

    /**
     * The player opens when isPlayerActivityOpened is exactly false or the current stream content
     * differs from the stored old value. A null opened flag with unchanged content therefore
     * starts nothing.
     */
    private fun showPlayer(streamingContentType: StreamingContentType) {

        Timber.e("showPlayer!!!")
        val i = Intent(this, PlayerActivityKotlinPiPTest::class.java)
        // SINGLE_TOP reuses a player instance that is already on top instead of stacking another
        // one.
        i.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        Timber.e("contentType.value = ${playerViewModel.contentType.value}, streamingContentType = $streamingContentType")
        if(playerViewModel.isPlayerActivityOpened.value == false
            ||
            streamingManager.streamContentSubject.value != streamingManager.streamContentSubjectOldValue.value
            ) {
            // This reads the subject's current value rather than the parameter, so content that
            // was switched off in the meantime does not launch the player.
            if(streamingManager.streamContentSubject.value !is StreamingContentTypeOff) {
                Timber.e("startActivityIfNeeded")
                startActivityIfNeeded(i, 100)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every subscription and leaves the container usable, and the lifecycle
        // subscription is disposed separately.
        compositeDisposable.clear()
        lifecycleListenerDisposable?.dispose()
    }

    /**
     * Only true (going to background) acts here; false is ignored because onResume already sends
     * false itself.
     */
    private var consumer = Consumer<Boolean> { b ->
        b ?: return@Consumer
        if(b) {
            //avoid calling parentalControlManager when it's a PiP event
            if (!isAppInPIPMode()) {
                Timber.e("isGoingToBackground")
                parentalControlManager.inBackground.onNext(b)
            }
        }
    }

    /**
     * Picture-in-picture exists from API 26 on, so older versions report false.
     */
    private fun isAppInPIPMode() : Boolean {
        return if(Build.VERSION.SDK_INT >= 26) { // Android O
            isInPictureInPictureMode
        } else {
            false
        }.also {
            Timber.e("isAppInPIPMode = $it")
        }
    }

    /**
     * With an empty back stack the default back behaviour runs. Otherwise a BaseFragment gets the
     * first chance to handle back, and any other fragment simply pops one entry.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            super.onBackPressed()
        } else {
            // let the fragment handle the back press first, and handle other logic
            // if the fragment does not
            (supportFragmentManager.findFragmentById(R.id.fragment_container) as? BaseFragment)?.let {
                if (!it.onBackPressed()) {
                    supportFragmentManager.popBackStack()
                }
            } ?: /* else */ supportFragmentManager.popBackStack()
        }
    }

    /**
     * The currently selected tab's icon is retinted with the primary text color before the
     * selection changes.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val currentItem = bottomNavView.menu.findItem(bottomNavView.selectedItemId)
        currentItem.icon.setColorFilter(ColorManager.primaryText(), PorterDuff.Mode.SRC_IN)
        //re-click on the tab should reset it to the first page
        if (item.itemId == bottomNavView.selectedItemId &&
            supportFragmentManager.findFragmentById(R.id.fragment_container) != null
        ) {
            // A re-selected tab with something on the back stack pops everything back to its first
            // page; with nothing to pop it returns false.
            if (supportFragmentManager.backStackEntryCount > 0)
            // pops all fragments off the stack
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            else return false
            return true
        } else {
            return super.onNavigationItemSelected(item)
        }
    }

    fun hideBottomNavigationView() {
        translateBottomNavigationView(0f)
    }

    fun showBottomNavigationView() {
        translateBottomNavigationView(1f)
    }

    /**
     * An offset of 1 gives translationY 0 (fully shown), and 0 moves the view down by its full
     * height. For example, a 168 px view at offset 0 gets 168. Before layout, when height is 0, 56
     * dp converted to pixels is used instead.
     */
    private fun translateBottomNavigationView(verticalDragOffset: Float) {
        if(bottomNavView.height > 0) {
            bottomNavView.translationY = ((1 - verticalDragOffset) * bottomNavView.height)
        } else {
            bottomNavView.translationY = ((1 - verticalDragOffset) * Util.dpToPixel(56, resources.displayMetrics).toInt())
        }
    }

    /**
     * EPG is always first and SETTINGS always last, with the middle items added only when their
     * right equals true, so null counts as off. For example, tvGuide true, search null and pvr
     * false give EPG, MATRIX, SETTINGS.
     */
    private fun setMenuStructure(rights: Rights) : ArrayList<NavMenuItem>{
        val items = ArrayList<NavMenuItem>()
        with(items) {
            add(NavMenuItem(NavMenuItem.NavMenuType.EPG, getString(R.string.menu_channels), R.drawable.ic_tv_black_24dp))
            if(rights.tvGuide == true) {
                add(NavMenuItem(NavMenuItem.NavMenuType.MATRIX, getString(R.string.menu_tv_guide), R.drawable.list_24dp))
            }
            if(rights.search == true) {
                add(NavMenuItem(NavMenuItem.NavMenuType.SEARCH, getString(R.string.menu_search), R.drawable.search_24dp))
            }
            if(rights.pvr == true) {
                add(NavMenuItem(NavMenuItem.NavMenuType.PVR, getString(R.string.menu_recorder), R.drawable.videocam_24dp))
            }
            add(NavMenuItem(NavMenuItem.NavMenuType.SETTINGS, getString(R.string.menu_settings), R.drawable.ic_settings_black_24dp))
        }
        return items
    }

    fun showDevicesFragment() {
        Timber.e("showDevicesFragment")
        // Resets the view model's injector before the fragment change.
        remoteViewModel.resetShowDevFragmentInjector()
        // The back stack name is the fragment's class name, which matches the name given to
        // addToBackStack below.
        val currentFragTag = RemoteDevicesFragment().javaClass.name
        //only show fragment, when it's currently not open
        val frag = supportFragmentManager.popBackStackImmediate(currentFragTag, 0)
        // A new devices fragment is added to the back stack only when no existing entry was found.
        if(!frag) {
            val devicesFragment = RemoteDevicesFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.addToBackStack(currentFragTag)
            transaction.replace(R.id.fragment_container, devicesFragment)
            transaction.commit()
        }
    }

    /**
     * Orientation changes are only logged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when(newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                Timber.e("onConfigurationChanged = ORIENTATION_LANDSCAPE")
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                Timber.e("onConfigurationChanged = ORIENTATION_PORTRAIT")
            }
            Configuration.ORIENTATION_UNDEFINED -> {
                Timber.e("onConfigurationChanged = ORIENTATION_UNDEFINED")
            }
        }
    }

    /**
     * Maps a Cast or common status code to its constant name for the log, with ERROR_UNKNOWN for
     * other codes. Every call then makes the current device the connected device again, whatever
     * the code.
     */
    private fun logCastStatusCodes(errorCode : Int) {
        val errorMsg = when(errorCode) {
            CommonStatusCodes.API_NOT_CONNECTED -> "API_NOT_CONNECTED"
            CastStatusCodes.CANCELED -> "CANCELED"
            CommonStatusCodes.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
            CommonStatusCodes.ERROR -> "ERROR"
            CommonStatusCodes.INTERNAL_ERROR -> "INTERNAL_ERROR"
            CommonStatusCodes.INTERRUPTED -> "INTERRUPTED"
            CommonStatusCodes.INVALID_ACCOUNT -> "INVALID_ACCOUNT"
            CommonStatusCodes.NETWORK_ERROR -> "NETWORK_ERROR"
            CommonStatusCodes.RESOLUTION_REQUIRED -> "RESOLUTION_REQUIRED"
            CommonStatusCodes.SIGN_IN_REQUIRED -> "SIGN_IN_REQUIRED"
            CommonStatusCodes.SUCCESS -> "SUCCESS"
            CommonStatusCodes.SUCCESS_CACHE -> "SUCCESS_CACHE"
            CommonStatusCodes.TIMEOUT -> "TIMEOUT"
            CastStatusCodes.REPLACED -> "REPLACED"
            CastStatusCodes.NOT_ALLOWED -> "NOT_ALLOWED"
            CastStatusCodes.INVALID_REQUEST -> "INVALID_REQUEST"
            CastStatusCodes.FAILED -> "FAILED"
            CastStatusCodes.ERROR_SERVICE_CREATION_FAILED -> "ERROR_SERVICE_CREATION_FAILED"
            CastStatusCodes.ERROR_SERVICE_DISCONNECTED -> "ERROR_SERVICE_DISCONNECTED"
            CastStatusCodes.ERROR_STOPPING_SERVICE_FAILED -> "ERROR_STOPPING_SERVICE_FAILED"
            CastStatusCodes.APPLICATION_NOT_FOUND -> "APPLICATION_NOT_FOUND"
            CastStatusCodes.APPLICATION_NOT_RUNNING -> "APPLICATION_NOT_RUNNING"
            CastStatusCodes.AUTHENTICATION_FAILED -> "AUTHENTICATION_FAILED"
            CastStatusCodes.MESSAGE_SEND_BUFFER_TOO_FULL -> "MESSAGE_SEND_BUFFER_TOO_FULL"
            CastStatusCodes.MESSAGE_TOO_LARGE -> "MESSAGE_TOO_LARGE"
            CastStatusCodes.DEVICE_CONNECTION_SUSPENDED -> "DEVICE_CONNECTION_SUSPENDED"
            else -> "ERROR_UNKNOWN"
        }
        Timber.e("CastSession error code = $errorCode, msg = $errorMsg")
        remoteViewModel.setCurrentDeviceAsConnectedDeviceAfterError()
    }

    /**
     * Storage permission constants used by verifyStoragePermissions.
     */
    companion object {
        // Storage Permissions
        private const val REQUEST_EXTERNAL_STORAGE = 1
        private val PERMISSIONS_STORAGE = arrayOf<String>(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )
    }
}

/**
 * Top-level helper that treats Play Services as usable only on ConnectionResult.SUCCESS, and
 * returns false if the check throws.
 */
fun isCastApiAvailable(context: Context): Boolean = try {
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
} catch (e: Exception) {
    false
}
