/*
 * Hosts a video player screen made of a player fragment and two sibling fragments, rearranges it
 * between portrait and landscape, and can shrink it into picture-in-picture. onCreate injects
 * dependencies, builds PlayerViewModel through the injected factory, subscribes to
 * uiManager.pinDialog to open PIN dialogs, applies the layout for the current orientation, then
 * finds or creates the fragments by tag. onConfigurationChanged reuses the same
 * showLandscapePlayer/showPortraitPlayer pair, which rewrite constraints on player_view and toggle
 * navigationview and playerSiblingView. Picture-in-picture starts on back press (API 26+) or when
 * the user leaves while playback is reported as playing, and onPictureInPictureModeChanged
 * forwards the result to the view model. All Rx subscriptions share compositeDisposable, which
 * onDestroy clears.
 */
package com.obteria.tvfellow.player

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.GravityCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.obteria.com.vanek_core.dependency_injection.CustomInterceptor
import com.obteria.com.vanek_core.utils.PrefManager
import com.obteria.com.vanek_core.viewmodel.all.ParentalControlManager
import com.obteria.com.vanek_core.viewmodel.all.PinDialogTransferObject
import com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager
import com.obteria.com.vanek_core.viewmodel.all.UIManager
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.tvfellow.MainActivity
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.PlayerActivityBinding
import com.obteria.tvfellow.ui_extension.PinCodeDialog
import com.obteria.tvfellow.utils.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import timber.log.Timber

class PlayerActivityKotlinPiPTest : BaseActivity() {

    /**
     * Read in one place: after a successful Parental PIN check, it receives the program's rating
     * as a temporary rating.
     */
    @Inject
    lateinit var parentalControlManager: ParentalControlManager

    @Inject
    lateinit var playerViewModelFactory: MobileViewModelFactory

    @Inject
    lateinit var streamManager: StreamingManager

    /**
     * Pointed at the domain stored in PrefManager right after injection in onCreate.
     */
    @Inject
    lateinit var mInterceptor: CustomInterceptor

    @Inject
    lateinit var uiManager: UIManager

    /**
     * Both siblings are created once in onCreate, the portrait one into player_sibling_view and
     * the landscape one into second_view; orientation changes toggle container visibility rather
     * than swapping fragments.
     */
    var siblingFragmentPortrait: PlayerSiblingFragment? = null
    var siblingFragmentLandscape: PlayerSiblingFragment? = null
    var playerFragment: PlayerFragmentMobile? = null
    var playerActivityBinding: PlayerActivityBinding? = null

    /**
     * These tags let onCreate find fragments the FragmentManager restored after recreation, so
     * they are not added a second time.
     */
    private val PLAYER_FRAG_TAG = "PLAYER_FRAG_TAG"
    private val PORTRAIT_SIBLING_FRAG_TAG = "PORTRAIT_SIBLING_FRAG_TAG"
    private val LANDSCAPE_SIBLING_FRAG_TAG = "LANDSCAPE_SIBLING_FRAG_TAG"

    /**
     * Holds the pinDialog subscription plus one result subscription per opened PIN dialog.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Assigned in onCreate; onDestroy, onConfigurationChanged and onPictureInPictureModeChanged
     * read it and would throw if it were still uninitialized.
     */
    lateinit var playerViewModel: PlayerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before any @Inject field is read, starting with mInterceptor on
        // the next line.
        MobileApplication.graph.inject(this)

        mInterceptor.setInterceptor(PrefManager.getInstance(this).domain)

        Timber.e("onCreate")

        // Prevent screen locking on PlayerActivity.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        window.setFormat(PixelFormat.UNKNOWN)

        // The binding must exist before the orientation check below, because both layout methods
        // clone and apply constraints on rootActivityPlayer.
        playerActivityBinding = DataBindingUtil.setContentView(this, R.layout.player_activity)

        // Let ViewModel communicate with UI through ViewModelProvider.
        playerViewModel =
            ViewModelProvider(this, playerViewModelFactory)[PlayerViewModel::class.java]

        // Paired with the false posted in onDestroy.
        playerViewModel.isPlayerActivityOpened.postValue(true)

        // Show PIN code.
        uiManager.pinDialog
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { (program, _, type) ->
                program?.let {
                    // Only emissions with a non-null first component open a dialog. The re-publish
                    // below passes null there, so this subscriber skips it and no second dialog
                    // opens. A null type here throws at the !!.
                    val dialog = PinCodeDialog.newInstance(type!!)
                    // take(1) ends this subscription after the first result; a false result
                    // changes nothing.
                    dialog.resultSubject.take(1).subscribe {
                            result: Boolean ->
                        if (result) {
                            // For other dialog types only the proofed flag is set before
                            // re-publishing.
                            if (type == ParentalControlManager.PinDialogType.Parental) {
                                parentalControlManager.setTemporaryParentalRating(program.parentalRating)
                            }
                            // Set before the re-publish so the object sent out already carries the
                            // flag.
                            program.isAlreadyProofed = true

                            // Publish the checked content again after a successful PIN check.
                            uiManager.pinDialog.onNext(PinDialogTransferObject(null, program, type))
                        }
                    }.addTo(compositeDisposable)
                    // The tag names the dialog in the fragment manager.
                    dialog.show(supportFragmentManager, "pinDialog")
                }
            }.addTo(compositeDisposable)

        // Only the initial layout is chosen here; later switches arrive through
        // onConfigurationChanged.
        if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
            showLandscapePlayer()
        } else {
            showPortraitPlayer()
        }

        // Get instance of PlayerFragmentMobile.
        playerFragment =
            supportFragmentManager.findFragmentByTag(PLAYER_FRAG_TAG) as? PlayerFragmentMobile

        // Find the sibling fragments, or create them if they don't exist yet.
        siblingFragmentPortrait =
            supportFragmentManager.findFragmentByTag(PORTRAIT_SIBLING_FRAG_TAG) as? PlayerSiblingFragment

        siblingFragmentLandscape =
            supportFragmentManager.findFragmentByTag(LANDSCAPE_SIBLING_FRAG_TAG) as? PlayerSiblingFragment

        // replace swaps out whatever fragment sits in player_sibling_view, so the container ends
        // up holding only this sibling.
        if (null == siblingFragmentPortrait) {
            siblingFragmentPortrait = PlayerSiblingFragment()

            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.player_sibling_view,
                    siblingFragmentPortrait!!,
                    PORTRAIT_SIBLING_FRAG_TAG
                )
                .commit()
        }

        // Same pattern for the landscape sibling, placed into second_view.
        if (null == siblingFragmentLandscape) {
            siblingFragmentLandscape = PlayerSiblingFragment()

            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.second_view,
                    siblingFragmentLandscape!!,
                    LANDSCAPE_SIBLING_FRAG_TAG
                )
                .commit()
        }

        // Create PlayerFragmentMobile; a restored one is already added.
        if (playerFragment == null) {
            // add is used rather than replace, so player_view keeps any views it already holds.
            playerFragment = PlayerFragmentMobile()

            supportFragmentManager
                .beginTransaction()
                .add(R.id.player_view, playerFragment!!, PLAYER_FRAG_TAG)
                .commit()
        }
    }

    /**
     * Hides status and navigation bars; with this behavior a swipe brings them back temporarily
     * instead of leaving them shown.
     */
    private fun hideSystemBars() {
        val windowInsetsController =
            WindowInsetsControllerCompat(window, window.decorView)

        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
    }

    private fun showSystemBars() {
        val windowInsetsController =
            WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * On API 26+, back puts the player into a 16:9 picture-in-picture window and then starts
     * MainActivity; on older versions the activity simply finishes.
     */
    override fun onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterPictureInPictureMode(
                PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build()
            )

            navToMainActivityTask()
        } else {
            finish()
        }
    }

    private fun navToMainActivityTask() {
        startActivity(Intent(this@PlayerActivityKotlinPiPTest, MainActivity::class.java))
    }

    override fun onResume() {
        Timber.e("onResume")
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        Timber.e("onPause")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isInPictureInPictureMode) {
            }
        }
    }

    override fun onStop() {
        super.onStop()
        Timber.e("onStop")
    }

    /**
     * The opened flag is posted as false and every PIN subscription is cleared, so no dialog
     * result reaches a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        playerViewModel.isPlayerActivityOpened.postValue(false)
        compositeDisposable.clear()

        Timber.e("onDestroy")
    }

    /**
     * Called when the user leaves the screen, for example with Home; picture-in-picture starts
     * only if shouldEnterPIPMode returns true.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()

        if (shouldEnterPIPMode()) {
            enterPIPMode()
        }
    }

    /**
     * Draws edge to edge with hidden bars and pins player_view to all four parent edges at 16:9.
     * It shows navigationview and hides playerSiblingView, the reverse of showPortraitPlayer.
     */
    private fun showLandscapePlayer() {
        window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }

        hideSystemBars()

        val constraintSet = ConstraintSet()
        constraintSet.clone(playerActivityBinding?.rootActivityPlayer)
        constraintSet.setDimensionRatio(R.id.player_view, "16:9")

        constraintSet.connect(R.id.player_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(R.id.player_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.connect(R.id.player_view, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(R.id.player_view, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

        constraintSet.applyTo(playerActivityBinding?.rootActivityPlayer)

        playerActivityBinding?.navigationview?.apply {
            visibility = View.VISIBLE
        }
        playerActivityBinding?.playerSiblingView?.apply {
            visibility = View.GONE
        }
    }

    /**
     * Restores system-window fitting and visible bars, then anchors player_view to the top, start
     * and end. With "H, 16:9" the height follows the width: a 1080 px wide view gets 1080 × 9 / 16
     * = 607.5 px.
     */
    private fun showPortraitPlayer() {
        window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, true)
        }

        showSystemBars()

        val constraintSet = ConstraintSet()
        constraintSet.clone(playerActivityBinding?.rootActivityPlayer)
        constraintSet.setDimensionRatio(R.id.player_view, "H, 16:9")

        // Connect player_view to top of the parent view.
        constraintSet.connect(R.id.player_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

        // Connect player_view to the start and end side of the parent view.
        constraintSet.connect(R.id.player_view, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(R.id.player_view, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

        // clone copies the current layout, which may still hold the landscape bottom connection;
        // clearing it lets the ratio alone decide the height.
        constraintSet.clear(R.id.player_view, ConstraintSet.BOTTOM)

        constraintSet.applyTo(playerActivityBinding?.rootActivityPlayer)

        playerActivityBinding?.playerSiblingView?.apply {
            visibility = View.VISIBLE
        }
        playerActivityBinding?.navigationview?.apply {
            visibility = View.GONE
        }
    }

    /**
     * Re-applies the layout for the new orientation and then restarts the widget fade-out in the
     * view model.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val isLandscape = newConfig.orientation == ORIENTATION_LANDSCAPE

        Timber.e("onConfigurationChanged, landscape = $isLandscape")

        if (isLandscape) {
            showLandscapePlayer()
        } else {
            showPortraitPlayer()
        }

        playerViewModel.restartWidgetFadeOut()
    }

    /**
     * Opens the drawer from the start edge; does nothing when the binding or drawerLayout is null.
     */
    fun showDrawerLayout() {
        playerActivityBinding?.apply {
            drawerLayout?.openDrawer(GravityCompat.START)
        }
    }

    /**
     * Returns false below API 26. Otherwise it reads isPlaying from the tagged player fragment's
     * view model, and a missing fragment, view model or value also gives false.
     */
    private fun shouldEnterPIPMode(): Boolean {
        var inPIPMode = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val playerFragment =
                supportFragmentManager.findFragmentByTag(PLAYER_FRAG_TAG) as? PlayerFragmentMobile

            inPIPMode = playerFragment?.playerViewModel?.isPlaying?.value ?: false
        }

        return inPIPMode
    }

    /**
     * Uses the same 16:9 aspect ratio as onBackPressed.
     */
    private fun enterPIPMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterPictureInPictureMode(
                PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build()
            )
        }
    }

    /**
     * Hides widgets and marks the player minimized only when picture-in-picture is active and the
     * new configuration is landscape. Every other case, including a null newConfig, restores
     * visible widgets and a non-minimized player.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration?) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        Timber.e("onPictureInPictureModeChanged, isInPictureInPictureMode = $isInPictureInPictureMode")

        if (isInPictureInPictureMode && newConfig?.orientation == ORIENTATION_LANDSCAPE) {
            Timber.e("playerViewModel.widgetVisibility.postValue(View.INVISIBLE)")
            playerViewModel.widgetVisibility.postValue(View.INVISIBLE)
            playerViewModel.isPlayerMinimized.postValue(true)
        } else {
            Timber.e("playerViewModel.widgetVisibility.postValue(View.VISIBLE)")
            playerViewModel.isPlayerMinimized.postValue(false)
            playerViewModel.widgetVisibility.postValue(View.VISIBLE)
        }
    }

    companion object {
        val STREAMCONTENTSUBJECT_KEY = "StreamContentSubjectKey"
    }
}
