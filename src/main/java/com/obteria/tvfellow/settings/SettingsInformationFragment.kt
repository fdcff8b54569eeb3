/*
 * Builds a settings information screen that shows the device name, username, contract ID, domain,
 * build text and player SDK version, each filled in by its own render method right after the
 * layout is inflated. The contract ID, the domain and part of the build text appear only while
 * PrefManager's beta menu flag is set. Tapping the build date or the username several times turns
 * that flag on or off, and both listeners count down one shared field. A native player instance is
 * created in onCreateView only to read its version, and is stopped and destroyed when the view or
 * the fragment goes away.
 */
package com.obteria.tvfellow.settings

import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageInfo
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.jaredrummler.android.device.DeviceName
import com.obteria.com.vanek_core.utils.PrefManager
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.SettingsInformationFragmentBinding
import com.obteria.tvfellow.utils.BaseFragment
import com.telvinex.OSMPPlayer.VOOSMPInitParam
import com.telvinex.OSMPPlayer.VOOSMPType
import com.telvinex.OSMPPlayerImpl.VOCommonPlayerImpl
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Extends BaseFragment, whose initSupportActionBar and showBackArrowInToolbar set up the toolbar
 * in the lifecycle callbacks below.
 */
class SettingsInformationFragment : BaseFragment() {

    private lateinit var binding: SettingsInformationFragmentBinding
    /**
     * When true, onCreateView returns the test layout before binding is assigned, so none of the
     * render methods or color settings run.
     */
    private var showFontTest = false
    private var voPlayerInstance: VOCommonPlayerImpl? = null
    val TAG: String = javaClass.name
    /**
     * Only one listener acts in each beta state, and that listener decrements this count; it is
     * reset to 5 only when a toggle happens.
     */
    private var betaCounter = 5

    /**
     * Computed once, on first access, and kept for the fragment's lifetime, so a later rename of
     * the adapter is not shown.
     */
    private val deviceName by lazy {
        val myDevice: String? = BluetoothAdapter.getDefaultAdapter()?.name
        // Fall back to the library's device name when Bluetooth has no name
        if (myDevice.isNullOrEmpty()) {
            DeviceName.getDeviceName() // library get device name
        } else {
            BluetoothAdapter.getDefaultAdapter().name
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // A new instance is created every time the view is built. It is initialized with the app's
        // native library directory plus a trailing slash and is read only by renderPlayerVersion.
        voPlayerInstance = VOCommonPlayerImpl()
        voPlayerInstance!!.init(
            VOOSMPType.VO_OSMP_PLAYER_ENGINE.VO_OSMP_VOME2_PLAYER,
            VOOSMPInitParam().apply {
                setContext(context)
                setLibraryPath("${context?.applicationInfo?.nativeLibraryDir}/")
            }
        )

        if(showFontTest){
            return inflater.inflate(R.layout.test_layout, container, false)
        }

        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.settings_information_fragment,
                container,
            false)

        // Every render method reads binding, so these calls must stay after the inflate above.
        renderDeviceName()
        renderDeviceId()
        renderContractId()

        renderDomain()
        renderBuildDate()
        renderPlayerVersion()

        // All listed labels and values get ColorManager's text color for the window background.
        arrayOf(
            binding.playerVersionLabel,
            binding.playerVersionValue,
            binding.buildDateLabel,
            binding.buildDateText,
            binding.labelContractId,
            binding.labelDomain,
            binding.labelUsername,
            binding.textViewContractId,
            binding.textViewUsername,
            binding.textviewDomain,
            binding.textViewDeviceName,
            binding.labelDeviceName,
        ).forEach {
            it.setTextColor(ColorManager.windowBackgroundText())
        }

        binding.toolbar.setBackgroundColor(ColorManager.primary())
        binding.coordinatorRootLayout.setBackgroundColor(ColorManager.windowBackground(true))
        binding.statusOverlay.let { statusOverlay ->
            statusOverlay.progressBar.let {
                // SRC_IN keeps the spinner's shape and replaces its color with the accent color.
                it.indeterminateDrawable.setColorFilter(ColorManager.accent(),
                    PorterDuff.Mode.SRC_IN)
            }
            statusOverlay.retryButton.let {
                it.setSupportBackgroundTintList(ColorStateList.valueOf(ColorManager.accent()))
                it.setTextColor(ColorManager.accentText())
            }
            statusOverlay.deleteConnectionButton.let {
                it.setSupportBackgroundTintList(ColorStateList.valueOf(ColorManager.accent()))
                it.setTextColor(ColorManager.accentText())
            }
            statusOverlay.errorText.setTextColor(ColorManager.windowBackgroundText())
        }
        return binding.root
    }

    private fun renderDeviceName() {
        binding.textViewDeviceName.let {
            it.setText(deviceName)
        }
    }

    private fun renderPlayerVersion() {
        // Falls back to "unknown" only when the instance is null. The value is then shown in
        // parentheses after the fixed prefix.
        val version = voPlayerInstance?.getVersion(VOOSMPType.VO_OSMP_MODULE_TYPE.VO_OSMP_MODULE_TYPE_SDK) ?: "unknown"
        binding.playerVersionValue.let {
            it.setText("3.36.0 ($version)")
        }
    }

    private fun renderContractId() {
        // The label and the value are both hidden when the beta menu is off or the stored contract
        // ID is empty.
        if (PrefManager.getInstance(context!!).isBetaMenuEnabled()) {
            PrefManager.getInstance(context!!).contractId.let {
                if (it.isEmpty()) {
                    binding.textViewContractId.visibility = View.GONE
                    binding.labelContractId.visibility = View.GONE
                } else {
                    binding.textViewContractId.let { _ -> binding.textViewContractId.setText(it) }
                }
            }
        } else {
            binding.textViewContractId.visibility = View.GONE
            binding.labelContractId.visibility = View.GONE
        }
    }

    private fun renderDeviceId() {
        // Shows the username of the stored direct-login user; this method does not show a device
        // ID.
        binding.textViewUsername.let { _ ->
            binding.textViewUsername.setText(
                    (PrefManager.getInstance(context!!).userForDirectLogin)?.username
            )
        }

        // One Toast is created per render and reused for every tap on this view.
        val toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
        // Repeated taps on the username disable the beta menu
        binding.textViewUsername.setOnClickListener {

            // betaCounter is shared with the build-date listener and starts at 5. The first two
            // taps show nothing, the next three show the remaining count (3, 2, 1), and the sixth
            // tap, at 0, switches the beta menu off and resets the counter to 5.
            val text = if (PrefManager.getInstance(context!!).isBetaMenuEnabled()) {
                if (betaCounter > 0) {
                    // At counts 5 and 4 the text is empty, and at counts 3, 2 and 1 the count
                    // fills the format argument.
                    val clicksText = if (betaCounter < 4) getString(R.string.settings_beta_menu_disable_clicks, betaCounter) else ""
                    betaCounter--
                    clicksText
                } else {
                    PrefManager.getInstance(context!!).setBetaMenu(false)
                    betaCounter = 5
                    getString(R.string.settings_beta_menu_disabled)
                }
            } else {
                getString(R.string.settings_beta_menu_already_disabled)
            }
            // An empty text means no toast for that tap.
            if (text.isNotEmpty()) {
                toast.setText(text)
                toast.show()
            }
        }
    }

    private fun renderDomain() {
        if (PrefManager.getInstance(context!!).isBetaMenuEnabled()) {
            binding.textviewDomain.let { _ ->
                binding.textviewDomain.setText((PrefManager.getInstance(context!!).domain))
            }
        } else {
            binding.textviewDomain.visibility = View.GONE
            binding.labelDomain.visibility = View.GONE
        }
    }

    private fun renderBuildDate() {
        // An empty package name is passed when no activity is attached. If PackageInfo is null,
        // version and versionCode are null too.
        val pInfo: PackageInfo? = activity?.packageManager?.getPackageInfo(activity?.packageName ?: "", 0)
        val version = pInfo?.versionName
        val versionCode = pInfo?.versionCode
        // The build time is a fixed value in the code. It is formatted with the default locale and
        // time zone.
        val compileDate = Date(1639642558102L)
        val sdf = SimpleDateFormat("dd.MM.yyyy, HH:mm")
        val compileDateFormatted = sdf.format(compileDate)

        // Example: with versionName 2.1 and versionCode 21, the text is "2.1 | 21 | <date> |
        // Release" when the beta menu is on, and "2.1 | Release" when it is off.
        val betaMenuVersion = if (PrefManager.getInstance(context!!).isBetaMenuEnabled()) {
            " | $versionCode | $compileDateFormatted"
        } else ""
        val finalText = "$version$betaMenuVersion"

        binding.buildDateText.setText("$finalText | Release")

        val toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
        // Repeated taps on the build date enable the beta menu
        binding.buildDateText.setOnClickListener {

            // While the flag is set, taps only report that it is already enabled and leave
            // betaCounter unchanged.
            val text = if (PrefManager.getInstance(context!!).isBetaMenuEnabled()) {
                getString(R.string.settings_beta_menu_already_enabled)
            } else {
                // Same countdown as the username listener. The sixth tap enables the beta menu,
                // and the counter is reset to 5 afterwards.
                if (betaCounter > 0) {
                    val clicksText = if (betaCounter < 4) getString(R.string.settings_beta_menu_enable_clicks, betaCounter) else ""
                    betaCounter--
                    clicksText
                } else {
                    PrefManager.getInstance(context!!).setBetaMenu(true)
                    betaCounter = 5
                    getString(R.string.settings_beta_menu_enabled)
                }
            }
            if (text.isNotEmpty()) {
                toast.setText(text)
                toast.show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looks up the toolbar through the fragment's root view by id, which works here because
        // the view has already been returned from onCreateView.
        val toolbar = this@SettingsInformationFragment.view?.findViewById<Toolbar>(R.id.toolbar)
        initSupportActionBar(toolbar)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The title is set before the action bar is initialized again, then the back arrow is
        // added.
        binding.toolbar.title = getString(R.string.information)
        initSupportActionBar(binding.toolbar)
        showBackArrowInToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released here because a new one is created each time the view is built
        // again.
        disposePlayerInstance()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A second call after onDestroyView does nothing, since the field was set to null.
        disposePlayerInstance()
    }

    private fun disposePlayerInstance() {
        voPlayerInstance?.stop()
        voPlayerInstance?.destroy()
        // Clearing the field also makes renderPlayerVersion fall back to "unknown" if it runs
        // before a new instance is created.
        voPlayerInstance = null
    }
}
