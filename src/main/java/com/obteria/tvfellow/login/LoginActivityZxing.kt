/*
 * Logs the user in with a typed token. onCreate injects the fields, colours the views from
 * ColorManager and wires the button to login. login builds an ObteriaToken from the trimmed token,
 * the manufacturer and a device name, points mInterceptor at the stored login domain and
 * subscribes to AuthorizationManager.login. The first credentials go to
 * LoginActivity.loginSucceeded; an error is logged, re-enables the button and opens an
 * ErrorDialog. onDestroy disposes any pending subscription.
 */
package com.obteria.tvfellow.login

import android.bluetooth.BluetoothAdapter
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.jaredrummler.android.device.DeviceName
import com.obteria.com.vanek_core.dependency_injection.CustomInterceptor
import com.obteria.com.vanek_core.model.ObteriaToken
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.UserCredentials
import com.obteria.com.vanek_core.viewmodel.mobile.AuthorizationManager
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.LoginActivityZxingBinding
import com.obteria.tvfellow.ui_extension.ErrorDialog
import com.obteria.tvfellow.utils.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * QR-code login (`POST auth/token` through AuthorizationManager): the token of the code the TV
 * shows is entered in the token field, as this build has no scanner library
 * (BuildConfig.HAS_QR_SCANNER is false). A successful login stores the credentials as the e-mail
 * login does and restarts LaunchActivity.
 */
class LoginActivityZxing : BaseActivity() {

    /**
     * Set by MobileApplication.graph.inject in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var authorizationManager: AuthorizationManager

    @Inject
    lateinit var mInterceptor: CustomInterceptor

    private lateinit var binding: LoginActivityZxingBinding
    /**
     * Holds each login subscription so that onDestroy can dispose any that is still pending.
     */
    private val disposables = CompositeDisposable()

    /**
     * Computed once, on first use in login. It takes the Bluetooth adapter's name when there is an
     * adapter with a non-empty name; otherwise it falls back to DeviceName.getDeviceName(), so a
     * device with no adapter still gets a name.
     */
    private val deviceName: String by lazy {
        if (BluetoothAdapter.getDefaultAdapter()?.name.isNullOrEmpty()) DeviceName.getDeviceName() else BluetoothAdapter.getDefaultAdapter().name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobileApplication.graph.inject(this)

        setTheme(R.style.AppThemeNormalDark)
        binding = DataBindingUtil.setContentView(this, R.layout.login_activity_zxing)

        setSupportActionBar(binding.toolbar)
        title = getString(R.string.login_connection_caption)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.root.setBackgroundColor(ColorManager.windowBackground(true))
        binding.toolbar.setBackgroundColor(ColorManager.primary())
        binding.toolbar.setTitleTextColor(ColorManager.primaryText())
        binding.zxingEditTextToken.backgroundTintList = ColorStateList.valueOf(ColorManager.accent())
        binding.zxingEditTextToken.setTextColor(ColorManager.windowBackgroundText())
        binding.zxingEditTextToken.setHintTextColor(ColorManager.windowBackgroundText())
        binding.zxingButtonLogin.setBackgroundColor(ColorManager.accent())
        binding.zxingButtonLogin.setTextColor(ColorManager.accentText())
        binding.progressBar.indeterminateDrawable.setColorFilter(ColorManager.windowBackgroundText(), PorterDuff.Mode.SRC_IN)
        // INVISIBLE rather than GONE keeps the spinner's space, so the layout does not shift when
        // loading starts.
        binding.progressBar.visibility = View.INVISIBLE

        binding.zxingButtonLogin.setOnClickListener {
            // Trimming turns a field of only spaces into an empty token, which login ignores.
            login(binding.zxingEditTextToken.text.toString().trim())
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun login(token: String) {
        // An empty token sends nothing and shows no message.
        if (token.isEmpty()) return

        // substringAfter drops everything up to and including the first "://", so a domain with a
        // scheme reaches the manager as host and port only. A value without "://" passes
        // unchanged.
        val domain = LoginActivity.loginDomain(this)
        val loginObservable = authorizationManager.login(ObteriaToken(token, Build.MANUFACTURER, deviceName), domain.substringAfter("://"))
        // The manager always points the interceptor at https; the stored domain keeps its own
        // scheme, so the request is sent there.
        mInterceptor.setInterceptor(domain)

        // Disables the button so a second tap cannot start a parallel login; only the error path
        // turns it back on.
        setLoading(true)
        // Network work runs on the IO scheduler and callbacks on the main thread, where views may
        // be touched. take(1) lets at most one credentials value reach loginSucceeded.
        loginObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take(1)
            .subscribe({ credentials ->
                LoginActivity.loginSucceeded(this, mInterceptor, credentials, domain)
            }, { throwable ->
                Log.e(TAG, "login failed", throwable)
                setLoading(false)
                ErrorDialog(this, Resource.error<UserCredentials>(throwable).serviceError, throwable).get().show()
            })
            .addTo(disposables)
    }

    private fun setLoading(loading: Boolean) {
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.INVISIBLE
        binding.zxingButtonLogin.isEnabled = !loading
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here keeps a late response from reaching this activity's views after it is
        // destroyed.
        disposables.clear()
    }

    companion object {
        private const val TAG = "LoginActivityZxing"
    }
}
