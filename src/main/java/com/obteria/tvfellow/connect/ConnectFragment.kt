/*
 * Shows the login form that connects this device to a service, and turns the view model's login
 * state into screen changes. onCreateView inflates and colors the views, and onViewCreated builds
 * the toolbar. onActivityCreated then binds a ConnectViewModel, passes it the device name and
 * subscribes to its LiveData. Login results come back through loginLive to three render methods:
 * loading shows progress, success replaces the task with LaunchActivity, and errors open dialogs.
 * The factory injected in onCreate must exist before onActivityCreated asks the ViewModelProvider
 * for the view model.
 */
package com.obteria.tvfellow.connect

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jaredrummler.android.device.DeviceName
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.ServiceError
import com.obteria.com.vanek_core.utils.PrefManager
import com.obteria.com.vanek_core.utils.Util
import com.obteria.com.vanek_core.viewmodel.all.ConnectViewModel
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.ConnectFragmentBinding
import com.obteria.tvfellow.dialog.ColoredAlertDialog
import com.obteria.tvfellow.launch.LaunchActivity
import com.obteria.tvfellow.login.LoginActivity
import com.obteria.tvfellow.ui_extension.ErrorDialog
import java.net.HttpURLConnection
import javax.inject.Inject
import retrofit2.HttpException

/**Fragment for user login.*/
class ConnectFragment : Fragment() {
    /**  viewModel for connection login and required data.*/
    private lateinit var connectViewModel: ConnectViewModel
    /** object for connect fragment binding.*/
   private lateinit var binding: ConnectFragmentBinding
    /**
     * Set by MobileApplication.graph.inject in onCreate and read in onActivityCreated, so
     * injection has to happen first.
     */
    @Inject lateinit var viewModelFactory: MobileViewModelFactory
   private var userDialog : AlertDialog? = null
    /**
     * Log tag built from the runtime class name.
     */
    val TAG: String = this.javaClass.name
    /** view id of the custom toolbar title.*/
    private val TILE_TEXT_VIEW_ID = 5321
    /** remaining toolbar clicks until the beta menu gets enabled.*/
    private var betaCounter = 5
    /**
     * The argument key is private, so newInstance is the intended way to pass the flag that
     * onViewCreated reads back.
     */
    companion object {
        private const val isComingFromLoginKey = "is_coming_from_login_key"
        /**
         * Stores isComingFromLogin in the arguments Bundle, so it is kept when the system
         * recreates the fragment from its arguments.
         */
        fun newInstance(isComingFromLogin: Boolean): ConnectFragment {
            val args = Bundle()
            args.putBoolean(isComingFromLoginKey, isComingFromLogin)
            val fragment = ConnectFragment()
            fragment.arguments = args
            return fragment
        }
    }
    /** getter,returns current device name that is used for connection.*/
    private val deviceName: String by lazy { //only called when this value is accessed.
        // The null-aware call lets a device with no Bluetooth adapter, or with an empty adapter
        // name, fall back to the name from DeviceName.getDeviceName().
        if (BluetoothAdapter.getDefaultAdapter()?.name.isNullOrEmpty()) DeviceName.getDeviceName() else BluetoothAdapter.getDefaultAdapter().name
    }
    /**
     * Keeps the soft keyboard hidden when the screen opens, then fills the injected fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.window?.setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
       MobileApplication.graph.inject(this)
    }
    /**
     * Inflates the binding and applies ColorManager colors to the root, the three input fields and
     * the login button text.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.e(TAG, "onCreateView")
        binding = ConnectFragmentBinding.inflate(inflater, container,false)
        binding.connectRootLayout.setBackgroundColor(ColorManager.windowBackground(true))
        binding.connectEditTextUser.setTextColor(ColorManager.windowBackgroundText())
        binding.connectEditTextDomain.setTextColor(ColorManager.windowBackgroundText())
        binding.connectEditTextPassword.setTextColor(ColorManager.windowBackgroundText())
        binding.connectButtonLogin.setTextColor(ColorManager.accentText())
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // this.view is the view just returned by onCreateView, so the toolbar is looked up inside
        // this fragment's layout.
        val toolbar = this.view?.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.title = resources.getString(R.string.login_connection_caption)
        if (activity != null) {
            // The custom TextView carries the title because the support action bar's own title is
            // switched off below. Its text is copied from toolbar.title, which was set just above.
            val mtitle = TextView(context).apply {
                id = TILE_TEXT_VIEW_ID
                // setTextAppearance(Int) exists only from API 23, so older versions use the
                // deprecated Context overload.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    @Suppress("DEPRECATION")
                    setTextAppearance(context, R.style.Title1 )
                } else {
                    setTextAppearance( R.style.Title1)
                }
                setTextColor(ColorManager.primaryText())
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.END
                text = toolbar?.title
            }
           // The title view is added before styleToolbar and setSupportActionBar run, so it is in
           // place when the toolbar becomes the action bar.
           toolbar?.addView(mtitle)
            styleToolbar(toolbar)
            (activity as AppCompatActivity).setSupportActionBar(toolbar)
            (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        // A missing arguments Bundle counts as false, so no up arrow is shown.
        val isComingFromLogin = this.arguments?.getBoolean(isComingFromLoginKey) ?: false
        if(isComingFromLogin){
            (activity as? AppCompatActivity)?.supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                // Tints the up arrow to the primary text color so it stays visible on the
                // primary-colored bar.
                toolbar?.navigationIcon?.colorFilter = PorterDuffColorFilter(ColorManager.primaryText(),
                    PorterDuff.Mode.SRC_IN)
            }
        }
    }
    /* Styles Tool bar according to Theme color.*/
    private fun styleToolbar(toolbar: Toolbar?) {
        // Colors whichever container holds the toolbar. A CollapsingToolbarLayout gets its scrim
        // and background set, and so does its AppBarLayout parent. An AppBarLayout parent gets its
        // background set directly.
        when (val collapsing = toolbar?.parent) {
            is CollapsingToolbarLayout -> {
                collapsing.setContentScrimColor(ColorManager.primary())
                collapsing.setBackgroundColor(ColorManager.primary())
                when (val barLayout = collapsing.parent) {
                    is AppBarLayout -> barLayout.setBackgroundColor(ColorManager.primary())
                }}
            is AppBarLayout -> collapsing.setBackgroundColor(ColorManager.primary())
        }
        // mutate() gives the icon its own drawable state, so the tint does not spread to other
        // users of the same resource.
        val drawable = toolbar?.navigationIcon
        if (drawable != null) {
            val wrappedDrawable = DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(wrappedDrawable.mutate(), ColorManager.primaryText())
            toolbar?.navigationIcon = wrappedDrawable
        }
        toolbar?.setBackgroundColor(ColorManager.primary())
    }
    /**
     * Up navigation opens LoginActivity and waits for a result under request code 1001. The method
     * returns true for every item, so all menu selections are treated as handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->{
                Intent(requireContext(), LoginActivity::class.java).also { intent ->
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivityForResult(intent, 1001)
                }
            }
        }
        return true
    }
    /**
     * Order matters here: the view model is created before it is bound, and deviceName is set
     * before any observer or click can start a login.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // obtain the ConnectViewModel from the injected factory.
        connectViewModel = ViewModelProvider(this, viewModelFactory).get(ConnectViewModel::class.java)
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.viewmodel = connectViewModel
        connectViewModel.deviceName = deviceName
 // Observing through viewLifecycleOwner stops updates once the view is destroyed. A null Resource
 // or status is ignored.
 connectViewModel.loginLive.observe(viewLifecycleOwner, Observer{
            when (it?.status)  {
                Resource.Status.SUCCESS -> this@ConnectFragment.renderDataState()
                Resource.Status.ERROR -> this@ConnectFragment.renderErrorState(it?.throwable, it?.serviceError)
                Resource.Status.LOADING -> this@ConnectFragment.renderLoadingState()
                null -> {}
            }
        })
        // A disabled button keeps the accent hue at alpha 100 of 255, so it looks faded instead of
        // changing color.
        connectViewModel.isLoginEnabled.observe(this,Observer  { enabled ->
            val buttonColor = if(enabled) ColorManager.accent() else
                ColorUtils.setAlphaComponent(ColorManager.accent(),100)
            binding.connectButtonLogin.setBackgroundColor(buttonColor)
        })
        // One Toast is reused for every toolbar click, so fast clicks replace its text instead of
        // stacking toasts.
        val toast  = Toast.makeText(context,"",Toast.LENGTH_SHORT)
        // Hidden beta switch, counted on betaCounter, which starts at 5. The first three clicks
        // show nothing (5, 4, 3) and the next two show a countdown of 2 and then 1. The sixth
        // click finds the counter at 0, saves the beta preference and shows the domain field. Once
        // the preference is saved, later clicks only report that the menu is already on.
        binding.toolbar.setOnClickListener{
            val isBetaMenuEnabled = PrefManager.getInstance(requireContext()).isBetaMenuEnabled()
            val message =
            if(isBetaMenuEnabled) {
                val message  =  getString(R.string.settings_beta_menu_already_enabled)
                connectViewModel.isDomainVisible.postValue(true)
                betaCounter = 0
                message
            } else if( betaCounter > 0) {
                val message =
                    if(betaCounter < 3)
                        getString(R.string.settings_beta_menu_enable_clicks, betaCounter)
                else ""
                betaCounter --
                message
            } else {
                val message  = getString(R.string.settings_beta_menu_enabled)
                PrefManager.getInstance(requireContext()).setBetaMenu(true)
                connectViewModel.isDomainVisible.postValue(true)
                message
            }
            if(message.isNotEmpty()) {
                toast.setText(message)
                toast.show()
            }
        }
        connectViewModel.isDomainVisible.observe(this,Observer{ isDomainFieldVisible ->
            if(isDomainFieldVisible == false) {
                if(PrefManager.getInstance(requireContext()).isBetaMenuEnabled() && "luuxtv" == "tvfellow")
                    connectViewModel.isDomainVisible.postValue(true)
            }
        })
        // Gives the user, password and domain fields the accent color and a leading icon each.
        styleTextInput(binding.connectEditTextUser, R.drawable.person_outline_24dp, ColorManager.accent())
        styleTextInput(binding.connectEditTextPassword, R.drawable.lock_outline_24dp, ColorManager.accent())
        styleTextInput(binding.connectEditTextDomain, R.drawable.public_24dp, ColorManager.accent())
        binding.progressBar.indeterminateDrawable.setColorFilter(ColorManager.windowBackgroundText(),PorterDuff.Mode.SRC_IN)
        binding.toolbar.setBackgroundColor(ColorManager.primary())
        binding.connectButtonLogin.setBackgroundColor(ColorManager.accent())
        binding.connectButtonLogin.setTextColor(ColorManager.accentText())
        // ColorStateList uses the first matching state: checked boxes get the accent color,
        // unchecked ones the window text color.
        val states =
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))
        val colors = intArrayOf(ColorManager.accent(), ColorManager.windowBackgroundText())
        val myList = ColorStateList(states, colors)
        binding.connectCheckBoxSave.buttonTintList = myList
        binding.connectCheckBoxSave.setTextColor(ColorManager.windowBackgroundText())
    }
    /** arranges texts,color,icons for login data,error messages.*/
    private fun styleTextInput(editText: EditText, icon : Int, color: Int) {
        // Tints the underline, text and hint with the same color. The icon is tinted with SRC_IN,
        // so only its shape is kept and it takes that color.
        editText.backgroundTintList =  ColorStateList.valueOf(color)
        editText.setTextColor(color)
        editText.setHintTextColor(color)
        var drawable = ContextCompat.getDrawable(editText.context, icon)
        drawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        editText.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null)
    }
    // shows the progress bar and disables the login button while logging in.
    private fun renderLoadingState() {
        Log.e(TAG, "renderLoadingState")
        // Disabling the button blocks a second login request until renderErrorState turns it back
        // on. Hiding the keyboard uncovers the progress bar.
        binding.progressBar.visibility = View.VISIBLE
        binding.connectButtonLogin.isEnabled = false
        val inputMethodManager =  activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.connectRootLayout.windowToken, 0) // here hides the soft keyboard.
    }
    // hides the progress bar and opens the launch screen.
    private fun renderDataState() {
        Log.e(TAG, "renderDataState")
        // NEW_TASK together with CLEAR_TASK removes this activity's task, so Back after a
        // successful login does not return to this screen.
        binding.progressBar.visibility = View.INVISIBLE
        val intent = Intent(context, LaunchActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity?.startActivity(intent)
        activity?.finish()
    }
    // calls to show error messages.
    private fun renderErrorState(throwable: Throwable?, error: ServiceError?) {
        Log.e(TAG, "renderErrorState")
        // Re-enables the login button that renderLoadingState turned off, so the user can try
        // again.
        binding.connectButtonLogin.isEnabled = true
        binding.progressBar.visibility = View.INVISIBLE
        if(throwable is HttpException) {// If error code is UNAUTHORIZED
            // An HTTP 401 opens a dialog that cannot be dismissed, and its only button logs the
            // user out through Util.userLogout toward LaunchActivity. Other errors go to
            // ErrorDialog.
            if (throwable.code() == HttpURLConnection.HTTP_UNAUTHORIZED)  {
                // creates AlertDialog as builder.
                ColoredAlertDialog (requireContext()).apply {
                    setTitle(R.string.error)
                    setCancelable(false)
                    setMessage(R.string.login_delete_connection_confirm)
                    setPositiveButton(R.string.ok) { _, _ ->
                        Util.userLogout(activity!!,LaunchActivity::class.java)
                    } }.create().show()
            } else if (isAdded) {
                // isAdded stops requireContext from throwing when the fragment has already left
                // its activity. If get() returns null, no dialog appears.
                ErrorDialog(requireContext(),error,throwable).get()?.show()
            }
        } else if (isAdded) {
            ErrorDialog(requireContext(),error,throwable).get()?.show()
        }
    }
}
