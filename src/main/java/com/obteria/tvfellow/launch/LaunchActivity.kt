/*
 * Runs the start-up screen. It plays a logo animation, then either sends the user through the
 * intro and login screens or, when a user is stored for direct login, asks LaunchViewModel to
 * launch with this device's details. The view model's launchObjectMobile LiveData carries the
 * result back to a single observer. On success the activity stores the returned settings, builds a
 * navigation menu from the rights and opens MainActivity. On failure it shows a dialog offering
 * retry, delete connection or exit, which is hidden in onPause and shown again in onResume.
 */
package com.obteria.tvfellow.launch

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.jaredrummler.android.device.DeviceName
import com.obteria.com.vanek_core.dependency_injection.CustomInterceptor
import com.obteria.com.vanek_core.model.DeviceInfo
import com.obteria.com.vanek_core.model.ProviderColors
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.ServiceError
import com.obteria.com.vanek_core.model.rights.Rights
import com.obteria.com.vanek_core.utils.PrefManager
import com.obteria.com.vanek_core.utils.Util
import com.obteria.com.vanek_core.utils.VanekCore
import com.obteria.com.vanek_core.viewmodel.all.LaunchViewModel
import com.obteria.com.vanek_core.viewmodel.all.MobileLaunchObject
import com.obteria.com.vanek_core.viewmodel.all.ParentalControlManager
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.ConnectActivity
import com.obteria.tvfellow.MainActivity
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.LaunchActivityBinding
import com.obteria.tvfellow.intro.IntroActivity
import com.obteria.tvfellow.ui_extension.ErrorDialog
import com.obteria.tvfellow.utils.NavMenuItem
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import javax.inject.Inject

class LaunchActivity : AppCompatActivity(), DialogInterface.OnClickListener {

    private lateinit var binding: LaunchActivityBinding
    /**
     * Set on the first window focus so the intro animation runs only once, even when focus leaves
     * and returns.
     */
    private var animationStarted: Boolean = false
    private val STARTUP_DELAY = 300
    private val ANIM_ITEM_DURATION = 1000
    /**
     * Kept as a field so onPause, onResume and onDestroy can reach the dialog built in onError.
     */
    private var errorDialog: AlertDialog? = null
    private var errorDialogDismissedOnPause: Boolean = false

    @Inject
    lateinit var launchViewModel: LaunchViewModel
    @Inject
    lateinit var parentalControlManager: ParentalControlManager

    @Inject
    lateinit var mInterceptor: CustomInterceptor

    @SuppressLint("CheckResult")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    override fun onCreate(savedInstanceState: Bundle?)
    {
        // Hides the navigation and status bars before the content view is set.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.launch_activity)

        // Must run before launchViewModel is used below; reading a lateinit property before
        // injection throws.
        MobileApplication.graph.inject(this)

        // Initialises colors before accent() and windowBackground() are read;
        // providerColorsReceived later re-initialises them with the provider's colors.
        ColorManager.init(this)

        // Installs a process-wide RxJava error hook so errors that reach the global hook are
        // logged instead of taking RxJava's default path. An UndeliverableException is unwrapped
        // to its cause for the message.
        RxJavaPlugins.setErrorHandler { e: Throwable? ->
            val cause = if (e is UndeliverableException) e.cause!! else e
            // When the error is non-null it is logged with its stack trace; otherwise only the
            // message line is written.
            e?.let {
                Log.e(
                    TAG,
                    "RxJavaPlugin:Global Error Handler: = " + cause?.localizedMessage + "\n" + cause?.message,
                    e
                )
            } ?: Log.e(
                TAG,
                "RxJavaPlugin:Global Error Handler: = " + cause?.localizedMessage + "\n" + cause?.message
            )
        }

        binding.progressbar.indeterminateDrawable.setColorFilter(
            ColorManager.accent(),
            PorterDuff.Mode.SRC_IN
        )
        binding.viewmodel = launchViewModel
        binding.lifecycleOwner = this

        val version = packageManager.getPackageInfo(packageName, 0).versionName + " (3.36.0)"
        binding.versionTextView.text = version

        binding.root.setBackgroundColor(ColorManager.windowBackground(true))

        val isFirstTimeLaunch = PrefManager.getInstance(this).isFirstTimeLaunch
        // Chooses the route. A stored direct-login user launches at once; otherwise a first launch
        // opens the intro and any later launch opens the login.
        if (PrefManager.getInstance(this).userForDirectLogin == null) {
            // On the first launch the intro pages come first; their result opens the login.
            if (isFirstTimeLaunch) startActivityForResult(Intent(this, IntroActivity::class.java), INTRO_REQUEST) else startLogin()
        } else {
            launchApplication()
        }

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if(hasFocus && !animationStarted)
        {
            animationStarted = true
            animate()
        }

    }

    private fun animate()
    {
        // Starting 300 ms after the call, the logo fades and shrinks to zero over 1000 ms. At the
        // same moment the title and progress bar scale to full size over 500 ms.
        ViewCompat.animate(binding.imgLogo)
            .alpha(0f)
            .scaleY(0f)
            .scaleX(0f)
            .setStartDelay(STARTUP_DELAY.toLong())
            .setDuration(ANIM_ITEM_DURATION.toLong())
            .setInterpolator(
                DecelerateInterpolator(
                    1.2f
                )
            ).start()

        ViewCompat.animate(binding.launchTitleText)
            .scaleX(1f)
            .scaleY(1f)
            .setStartDelay(STARTUP_DELAY.toLong())
            .setDuration(500.toLong())
            .setInterpolator(DecelerateInterpolator())
            .start()

        ViewCompat.animate(binding.progressbar)
            .scaleX(1f)
            .scaleY(1f)
            .setStartDelay(STARTUP_DELAY.toLong())
            .setDuration(500.toLong())
            .setInterpolator(DecelerateInterpolator())
            .start()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The checks run in order. A login result with a stored user launches whatever the result
        // code. A successful intro opens the login, and any other cancelled result closes the app.
        // A login that returns without storing a user and is not cancelled does nothing.
        if (requestCode == LOGIN_REQUEST && PrefManager.getInstance(this).userForDirectLogin != null) {
            launchApplication()
        }
        else if (requestCode == INTRO_REQUEST && resultCode == Activity.RESULT_OK) {
            startLogin()
        }
        else if (resultCode == Activity.RESULT_CANCELED) {
            finish()
        }
    }

    private fun startLogin() {
        val loginIntent = Intent(this@LaunchActivity, ConnectActivity::class.java)
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivityForResult(loginIntent, LOGIN_REQUEST)
    }

    /**
     * Saves the provider's colors and re-initialises ColorManager with its second argument set to
     * true.
     */
    private fun providerColorsReceived(colors: ProviderColors) {
        PrefManager.getInstance(this).setProviderColors(colors)
        ColorManager.init(this, true)
    }

    private fun onSuccess(mobileLaunchObject: MobileLaunchObject) {
        Log.e(TAG, "onSuccess")

        val preferenceManager = PrefManager.getInstance(this)
        preferenceManager.setContractInfos(mobileLaunchObject.contractInfos)
        preferenceManager.setProviderParams(mobileLaunchObject.params)


        // The Chromecast id is written only when present, so an earlier stored id stays when the
        // response has none.
        val appId = mobileLaunchObject.params.chromecastAppId
        appId?.let {
            PrefManager.getInstance(this).chromeCastAppId = appId
        }

        // Provider colors are applied only when the response holds some.
        if (!mobileLaunchObject.providerColors.isEmpty()) {
            providerColorsReceived(mobileLaunchObject.providerColors)
        }

        parentalControlManager.loadParentalControlSettings()

        // Hands over the rights; the menu is built from them and the app moves to MainActivity.
        finishLaunchActivity(mobileLaunchObject.rights)
    }

    private fun onError(err: Throwable, serverError: ServiceError?) {
        Log.e(TAG, err.localizedMessage ?: "Unknown error")
        // The dialog cannot be cancelled, so the user must pick one of the three buttons, all
        // handled by onClick.
        val errorDialogBuilder = ErrorDialog(this, serverError, err).get()
        errorDialogBuilder.setCancelable(false)
        errorDialogBuilder.setPositiveButton(
            getString(R.string.try_again),
            this
        )
        errorDialogBuilder.setNeutralButton(
            getString(R.string.login_button_delete_connection),
            this
        )
        errorDialogBuilder.setNegativeButton(getString(R.string.menu_exit), this)
        errorDialog = errorDialogBuilder.create()

        // Avoids showing a window on an activity that is already going away.
        if (!isFinishing) {
            errorDialog?.show()
        }
    }

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        when (i) {
            // Retry reuses launchApplication; its hasObservers check stops a second observer from
            // being attached.
            DialogInterface.BUTTON_POSITIVE -> {
                dialogInterface?.dismiss()
                launchApplication()
            }
            // Resets the LiveData to loading so the stale error is not delivered again, logs out
            // through the view model, then hands this activity's class to Util.userLogout.
            DialogInterface.BUTTON_NEUTRAL -> {
                dialogInterface?.dismiss()
                launchViewModel.launchObjectMobile.postValue(Resource.loading())
                launchViewModel.logout()
                Util.userLogout(this@LaunchActivity, LaunchActivity::class.java)
            }
            DialogInterface.BUTTON_NEGATIVE -> {
                dialogInterface?.dismiss()
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Only a dialog that was actually showing is flagged, so onResume shows the dialog again
        // only in that case.
        errorDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                errorDialogDismissedOnPause = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Shows the dialog again if it was dismissed in onPause.
        if (errorDialogDismissedOnPause) {
            errorDialogDismissedOnPause = false
            errorDialog?.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Replaces the last result with loading, so an observer attached later does not receive
        // the old value at once.
        launchViewModel.launchObjectMobile.postValue(Resource.loading())
        errorDialog?.dismiss()
    }

    private fun finishLaunchActivity(rights: Rights) {
        val menuStructure = setMenuStructure(rights)

        val intent = Intent(this@LaunchActivity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

        intent.putExtra("MENU_STRUCTURE", menuStructure)
        // Detaches this activity's observers before leaving, so no further launch result reaches
        // onSuccess or onError.
        launchViewModel.launchObjectMobile.removeObservers(this)

        startActivity(intent)
        // Ends this activity and removes its task; MainActivity already runs in a cleared new
        // task.
        finishAndRemoveTask()
    }

    private fun launchApplication() {
        // Attaches at most one observer across retries. Data and throwable are checked separately,
        // so a value holding both triggers both handlers and a value holding neither triggers
        // nothing.
        if (!launchViewModel.launchObjectMobile.hasObservers()) {
            launchViewModel.launchObjectMobile.observe(this, Observer { param ->
                param?.data?.let {
                    onSuccess(it)
                }
                param?.throwable?.let {
                    onError(
                        it,
                        param.serviceError
                    )
                }

            })
        }

        // Describes the device with fixed app strings. The last field is "Android" when a
        // touchscreen is present and "Android TV" otherwise.
        val deviceInfoDTO = DeviceInfo(
            Build.MANUFACTURER,
            "com.obteria.luuxtv",
            Build.VERSION.SDK_INT.toString(),
            "4.0.0",
            DeviceName.getDeviceName(),
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)) "Android" else "Android TV"
        )

        // Falls back to an empty header id when VanekCore.default or its build flavor is null.
        launchViewModel.launchApplication(deviceInfoDTO,
            VanekCore.default?.buildFlavor?.appHeaderId ?: "")
    }

    /**
     * Channels always comes first and settings always last. Guide, search and recorder are added
     * in that order only when their right is exactly true; null counts as false. For example,
     * tvGuide = true, search = null and pvr = false give [EPG, MATRIX, SETTINGS].
     */
    private fun setMenuStructure(rights: Rights): ArrayList<NavMenuItem> {
        val menuStructure = ArrayList<NavMenuItem>()

        menuStructure.add(
            NavMenuItem(
                NavMenuItem.NavMenuType.EPG,
                getString(R.string.menu_channels),
                R.drawable.ic_tv_black_24dp
            )
        )
        if (rights.tvGuide == true) {
            menuStructure.add(
                NavMenuItem(
                    NavMenuItem.NavMenuType.MATRIX,
                    getString(R.string.menu_tv_guide),
                    R.drawable.list_24dp
                )
            )
        }
        if (rights.search == true) {
            menuStructure.add(
                NavMenuItem(
                    NavMenuItem.NavMenuType.SEARCH,
                    getString(R.string.menu_search),
                    R.drawable.search_24dp
                )
            )
        }
        if (rights.pvr == true) {
            menuStructure.add(
                NavMenuItem(
                    NavMenuItem.NavMenuType.PVR,
                    getString(R.string.menu_recorder),
                    R.drawable.videocam_24dp
                )
            )
        }


        menuStructure.add(
            NavMenuItem(
                NavMenuItem.NavMenuType.SETTINGS,
                getString(R.string.menu_settings),
                R.drawable.ic_settings_black_24dp
            )
        )

        return menuStructure
    }

    companion object {

        val TAG: String = javaClass.name
        /**
         * The two request codes must differ because onActivityResult tells login and intro results
         * apart by them.
         */
        const val LOGIN_REQUEST = 1001
        const val INTRO_REQUEST = 1009
    }
}
