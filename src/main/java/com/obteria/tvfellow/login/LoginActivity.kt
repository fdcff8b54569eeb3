package com.obteria.tvfellow.login

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.jaredrummler.android.device.DeviceName
import com.obteria.com.vanek_core.dependency_injection.CustomInterceptor
import com.obteria.com.vanek_core.model.ContractLoginInfo
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.UserCredentials
import com.obteria.com.vanek_core.utils.PrefManager
import com.obteria.com.vanek_core.utils.VanekCore
import com.obteria.com.vanek_core.viewmodel.mobile.AuthorizationManager
import com.obteria.tvfellow.BuildConfig
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.ConnectActivity
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.LoginActivityBinding
import com.obteria.tvfellow.launch.LaunchActivity
import com.obteria.tvfellow.ui_extension.ErrorDialog
import com.obteria.tvfellow.utils.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Login with contract number and PIN (`POST auth/login` through AuthorizationManager). From here
 * the user can switch to the e-mail login (ConnectActivity, whose Up button leads back here) and,
 * in flavours with a QR scanner, to the QR-code login (LoginActivityZxing). A successful login
 * stores the credentials as the e-mail login does and restarts LaunchActivity.
 */
class LoginActivity : BaseActivity() {

    @Inject
    lateinit var authorizationManager: AuthorizationManager

    @Inject
    lateinit var customInterceptor: CustomInterceptor

    private lateinit var binding: LoginActivityBinding
    private val disposables = CompositeDisposable()

    private val deviceName: String by lazy {
        if (BluetoothAdapter.getDefaultAdapter()?.name.isNullOrEmpty()) DeviceName.getDeviceName() else BluetoothAdapter.getDefaultAdapter().name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobileApplication.graph.inject(this)

        setTheme(R.style.AppThemeNormalDark)
        binding = DataBindingUtil.setContentView(this, R.layout.login_activity)

        setSupportActionBar(binding.toolbar)
        title = getString(R.string.login_connection_caption)

        binding.root.setBackgroundColor(ColorManager.windowBackground(true))
        binding.toolbar.setBackgroundColor(ColorManager.primary())
        binding.toolbar.setTitleTextColor(ColorManager.primaryText())
        for (editText in listOf(binding.loginEditTextContractId, binding.loginEditTextPin)) {
            editText.backgroundTintList = ColorStateList.valueOf(ColorManager.accent())
            editText.setTextColor(ColorManager.windowBackgroundText())
            editText.setHintTextColor(ColorManager.windowBackgroundText())
        }
        for (button in listOf(binding.loginButtonLogin, binding.loginButtonEmail, binding.loginButtonQrCode)) {
            button.setBackgroundColor(ColorManager.accent())
            button.setTextColor(ColorManager.accentText())
        }
        binding.progressBar.indeterminateDrawable.setColorFilter(ColorManager.windowBackgroundText(), PorterDuff.Mode.SRC_IN)
        binding.progressBar.visibility = View.INVISIBLE

        binding.loginButtonLogin.setOnClickListener { login() }

        binding.loginButtonEmail.setOnClickListener {
            // Opened from the e-mail login's Up button: going back shows that form again.
            if (callingActivity?.className == ConnectActivity::class.java.name) {
                finish()
            } else {
                startActivity(Intent(this, ConnectActivity::class.java)
                    .putExtra("coming_from_login_acitivity", true))
            }
        }

        // The QR-code login exists only in flavours with a scanner.
        binding.loginButtonQrCode.visibility = if (BuildConfig.HAS_QR_SCANNER) View.VISIBLE else View.GONE
        binding.loginButtonQrCode.setOnClickListener {
            startActivity(Intent(this, LoginActivityZxing::class.java))
        }
    }

    private fun login() {
        val contractId = binding.loginEditTextContractId.text.toString().trim()
        val pin = binding.loginEditTextPin.text.toString().trim()
        if (contractId.isEmpty() || pin.isEmpty()) return

        val domain = loginDomain(this)
        val info = ContractLoginInfo(contractId, pin, VanekCore.default?.buildFlavor?.worldId ?: "", deviceName)
        val loginObservable = authorizationManager.login(info, domain.substringAfter("://"))
        // The manager always points the interceptor at https; the stored domain keeps its own
        // scheme, so the request is sent there.
        customInterceptor.setInterceptor(domain)

        setLoading(true)
        loginObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take(1)
            .subscribe({ credentials ->
                PrefManager.getInstance(this).contractId = contractId
                loginSucceeded(this, customInterceptor, credentials, domain)
            }, { throwable ->
                Log.e(TAG, "login failed", throwable)
                setLoading(false)
                ErrorDialog(this, Resource.error<UserCredentials>(throwable).serviceError, throwable).get().show()
            })
            .addTo(disposables)
    }

    private fun setLoading(loading: Boolean) {
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.INVISIBLE
        binding.loginButtonLogin.isEnabled = !loading
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    companion object {
        private const val TAG = "LoginActivity"

        /**
         * The domain the login goes to: the stored one, else the flavour's default.
         */
        internal fun loginDomain(activity: BaseActivity): String =
            PrefManager.getInstance(activity).domain.ifEmpty { VanekCore.default?.buildFlavor?.domain ?: "" }

        /**
         * Stores the issued credentials as the e-mail login does, hands them to the interceptor
         * and restarts LaunchActivity, which now finds the session and opens the app.
         */
        internal fun loginSucceeded(activity: BaseActivity, interceptor: CustomInterceptor, credentials: UserCredentials, domain: String) {
            val prefManager = PrefManager.getInstance(activity)
            prefManager.domain = domain
            prefManager.userForDirectLogin = credentials
            if (credentials.username != null && credentials.password != null) {
                interceptor.setAuthentication(credentials.username, credentials.password)
            }
            activity.setResult(Activity.RESULT_OK)
            val intent = Intent(activity, LaunchActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
