/*
 * Shows a list of remote devices from a shared RemoteViewModel and lets the user connect to one,
 * open a remote control for it or power it off. Device data flows from the devices LiveData into
 * successfulDataCallback, which rebuilds the adapter, while the connectedDevice stream decides
 * whether the floating button is shown. Changes in oldAndNewDeviceLiveData become MediaRouter
 * unselect calls and Cast session starts. A MediaRouter callback, registered on start and on
 * refresh and removed on stop, feeds TV routes back into the view model. onActivityCreated must
 * run before loadDevices, because it sets up remoteViewModel, mediaRouter and mSelector.
 */
package com.obteria.tvfellow.remote

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.cast.framework.CastContext
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.remote.RemoteDevice
import com.obteria.com.vanek_core.utils.PrefManager
import com.obteria.com.vanek_core.utils.Util
import com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.com.vanek_core.viewmodel.mobile.RemoteViewModel
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.ListAdapter
import com.obteria.tvfellow.databinding.RemoteDevicesFragmentBinding
import com.obteria.tvfellow.remote.remotecontrol.RemoteControlFragment
import com.obteria.tvfellow.utils.BaseFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

class RemoteDevicesFragment : BaseFragment(),
    FlexibleAdapter.OnItemClickListener {

    /**
     * Both stay null until the end of onActivityCreated. loadDevices skips route discovery while
     * mSelector is null.
     */
    private var mediaRouter: MediaRouter? = null
    private var mSelector: MediaRouteSelector? = null
    private lateinit var playerViewModel: PlayerViewModel
    /**
     * Holds the connectedDevice subscription. onDestroyView uses clear rather than dispose, so the
     * container can take new subscriptions when the view is created again.
     */
    private val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory

    /**
     * Obtained with the activity as scope, so the same instance outlives this fragment being
     * replaced by RemoteControlFragment.
     */
    lateinit var remoteViewModel: RemoteViewModel
    var listAdapter: ListAdapter<RemoteDeviceEntryView>? = null
    private lateinit var binding: RemoteDevicesFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onActivityCreated reads viewModelFactory.
        MobileApplication.graph.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.remote_devices_fragment, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val toolbar = this@RemoteDevicesFragment.view?.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.title = getString(R.string.remote_device_header)
        initSupportActionBar(toolbar)
        showBackArrowInToolbar()

        // context!! throws if the fragment is not attached.
        val drawable = ContextCompat.getDrawable(context!!, R.drawable.remote_24dp)
        drawable?.colorFilter = PorterDuffColorFilter(ColorManager.accentText(), PorterDuff.Mode.SRC_IN)

        binding.fab.setImageDrawable(drawable)
        binding.fab.backgroundTintList = ColorStateList.valueOf(ColorManager.accent())
        binding.editTextSearchFilter.visibility = View.GONE
        // The adapter starts with no items. successfulDataCallback fills it once devices arrive.
        listAdapter = ListAdapter(null, context)
        listAdapter!!.addListener(this)
        binding.programListRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.programListRecyclerView.adapter = listAdapter

        // Pull-to-refresh runs loadDevices again, which also re-registers the MediaRouter
        // discovery callback.
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadDevices()
        }

        remoteViewModel = ViewModelProvider(activity!!, viewModelFactory).get(RemoteViewModel::class.java)
        playerViewModel = ViewModelProvider(activity!!, viewModelFactory).get(PlayerViewModel::class.java)

        binding.fab.setOnClickListener {
            // The value is null until connectedDevice has emitted, and in that case the click does
            // nothing.
            remoteViewModel.connectedDevice.value?.let { deviceToControl ->
                showRemoteControlFragment(deviceToControl)
            }
        }

        // Compares the raw type value, so the button is shown only for STB devices and hidden for
        // every other type.
        remoteViewModel.connectedDevice.subscribe { connectedDevice ->
            if (connectedDevice.type == RemoteDevice.DeviceType.STB.type) {
                binding.fab.show()
            } else {
                binding.fab.hide()
            }
        }.addTo(compositeDisposable)

        // LOADING shows the refresh spinner, and SUCCESS and ERROR hide it again. SUCCESS requires
        // non-null data, because the !! throws otherwise. Any other status is ignored.
        remoteViewModel.devices.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    binding.swipeRefreshLayout.isRefreshing = true
                }

                Resource.Status.SUCCESS -> {
                    successfulDataCallback(it.data!!)
                    binding.swipeRefreshLayout.isRefreshing = false
                }

                Resource.Status.ERROR -> {
                    errorDataCallback(it)
                    binding.swipeRefreshLayout.isRefreshing = false
                }

                else -> {
                }
            }
        }

        // Examples: old Chromecast and new Chromecast gives ROUTE_CHANGED and then a new session
        // for the new route. Old Chromecast and new STB gives STOPPED and no new session. An old
        // device that is not a Chromecast causes no unselect; only a session for the new route, if
        // it has one, is started.
        remoteViewModel.oldAndNewDeviceLiveData.observe(viewLifecycleOwner) { (olddevice, newdevice) ->
            if (olddevice != null && olddevice.isChromecast) {

                // if newdevice is chromecast, then route was directly changed
                val unselectReason = if (newdevice != null && newdevice.isChromecast) {
                    MediaRouter.UNSELECT_REASON_ROUTE_CHANGED
                } else {
                    MediaRouter.UNSELECT_REASON_STOPPED
                }

                val unselectReasonString = if (newdevice != null && newdevice.isChromecast) {
                    "UNSELECT_REASON_ROUTE_CHANGED"
                } else {
                    "UNSELECT_REASON_STOPPED"
                }

                Timber.e("unselect, olddevice name = ${olddevice.route?.name}, reason = $unselectReasonString")
                // The old route is unselected before any new Cast session is requested below.
                mediaRouter?.unselect(unselectReason)

                if (newdevice != null && newdevice.isChromecast) {
                    newdevice.route?.let { route ->
                        val intent = Intent().apply {
                            // The intent carries the route id, the route name and a true flag
                            // under the NO_TOAST key. It is handed to the Cast SessionManager
                            // through startSession.
                            putExtra("CAST_INTENT_TO_CAST_ROUTE_ID_KEY", route.id)
                            putExtra("CAST_INTENT_TO_CAST_DEVICE_NAME_KEY", route.name)
                            putExtra("CAST_INTENT_TO_CAST_NO_TOAST_KEY", true)
                        }
                        // activity?.applicationContext!! throws if the fragment has lost its
                        // activity.
                        val applicationContext = activity?.applicationContext!!
                        CastContext.getSharedInstance(applicationContext)?.let { castContext ->
                            castContext.sessionManager?.let { sessionManager ->
                                sessionManager.startSession(intent)
                            }
                        }
                        Timber.e("select, newDevice name = " + newdevice.route?.name)
                    } ?: Timber.e("newdevice.route == null")
                }


            } else {
                // This branch also runs when olddevice is null. When newdevice or its route is
                // null, it only logs.
                newdevice?.route?.let { route ->
                    val intent = Intent().apply {
                        putExtra("CAST_INTENT_TO_CAST_ROUTE_ID_KEY", route.id)
                        putExtra("CAST_INTENT_TO_CAST_DEVICE_NAME_KEY", route.name)
                        putExtra("CAST_INTENT_TO_CAST_NO_TOAST_KEY", true)
                    }
                    val applicationContext = activity?.applicationContext!!
                    CastContext.getSharedInstance(applicationContext)?.let { castContext ->
                        castContext.sessionManager?.let { sessionManager ->
                            sessionManager.startSession(intent)
                        }
                    }
                    Timber.e("select, newDevice name = " + newdevice?.route?.name)
                } ?: Timber.e("newdevice.route == null")


            }

            // Button visibility is set here as well as in the connectedDevice subscription, so
            // whichever fires last decides.
            if (newdevice != null && newdevice.isSTB()) {
                binding.fab.show()
            } else {
                binding.fab.hide()
            }
        }

        // The selector matches routes that support remote playback or live video.
        mediaRouter = MediaRouter.getInstance(context!!)
        mSelector = MediaRouteSelector.Builder()
            .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
            .addControlCategory(MediaControlIntent.CATEGORY_LIVE_VIDEO)
            .build()
    }

    /**
     * The callbacks read remoteViewModel, which is lateinit. They only fire after loadDevices
     * registers this callback, and by then onActivityCreated has set it.
     */
    private val mediaRouterCallback: MediaRouter.Callback = object : MediaRouter.Callback() {
        override fun onRouteChanged(
            router: MediaRouter?,
            route: MediaRouter.RouteInfo?
        ) {
            // Only TV-type routes are handled. The view model is updated first, and for the
            // connecting, connected and disconnected states the matching list entry is refreshed.
            // Other states are ignored.
            if (route != null && route.deviceType == MediaRouter.RouteInfo.DEVICE_TYPE_TV) {
                remoteViewModel.updateChromecastDevices(route.name, route.id, route)
                when(route.connectionState) {
                    // updateRemoteEntryView matches route.id against each entry's device serial.
                    MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTING -> { updateRemoteEntryView(route.id) }
                    MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED -> { updateRemoteEntryView(route.id) }
                    MediaRouter.RouteInfo.CONNECTION_STATE_DISCONNECTED -> { updateRemoteEntryView(route.id) }
                    else -> {

                    }
                }
            }

        }

        override fun onRouteAdded(
            router: MediaRouter?,
            route: MediaRouter.RouteInfo?
        ) {
            Timber.e("onRouteAdded = route = ${route?.description}")
            super.onRouteAdded(router, route)
        }


        /**
         * Called when the selected media route changes.
         */
        override fun onRouteSelected(router: MediaRouter?, route: MediaRouter.RouteInfo?) {
            Timber.e("onRouteSelected, name = ${route?.name}")
        }


        /**
         * Called when the currently selected route is unselected. Reselects the route of the
         * last chosen device if that device is a Chromecast.
         */
        override fun onRouteUnselected(router: MediaRouter?, route: MediaRouter.RouteInfo?) {
            Timber.e("onRouteUnselected, name = ${route?.name}")


            // Example: the user picked Chromecast B while A was selected. When A is unselected,
            // the last chosen device is B, the ids differ, and B's route is selected. If the
            // unselected route is B itself, nothing is reselected.
            remoteViewModel.oldAndNewDeviceLiveData.value?.let { deviceWasListening ->
                deviceWasListening.second?.let { lastDevice ->
                    if (lastDevice.isChromecast && lastDevice.route?.id != route?.id) {
                        mediaRouter?.selectRoute(lastDevice.route!!)
                    }
                }
            }
        }
    }

    /**
     * Only the first entry whose serial matches is refreshed, and nothing happens when none
     * matches.
     */
    private fun updateRemoteEntryView(serial: String) {
        listAdapter?.currentItems?.firstOrNull {
            it is RemoteDeviceEntryView && it.device?.serial == serial
        }?.let {
            listAdapter?.updateItem(it as RemoteDeviceEntryView)
        }
    }

    /**
     * Devices are reloaded each time the fragment becomes started.
     */
    override fun onStart() {
        super.onStart()
        loadDevices()
    }

    private fun loadDevices() {
        remoteViewModel.loadDevices()

        // Cast route discovery runs only when a Chromecast app id is stored in preferences. The
        // callback is removed and then added again with the discovery flag, so repeated refreshes
        // go through the same registration step.
        if (PrefManager.getInstance(context!!).chromeCastAppId != null) {
            mSelector?.let {
                mediaRouter?.removeCallback(mediaRouterCallback)
                mediaRouter?.addCallback(it, mediaRouterCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops route callbacks and discovery while the fragment is not started.
        mediaRouter?.removeCallback(mediaRouterCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
    }

    private fun errorDataCallback(it: Resource<List<RemoteDevice>>?) {
        Timber.e(it?.throwable)
    }

    private fun successfulDataCallback(data: List<RemoteDevice>) {
        // The whole list is rebuilt on each success. Every entry receives the connectedDevice
        // stream so it can track its own selected state.
        listAdapter?.clear()
        val remoteDeviceList = data.map {
            RemoteDeviceEntryView(it, remoteViewModel.connectedDevice)
        }
        listAdapter?.addItems(0, remoteDeviceList)
        listAdapter?.addListener(this)

        // If nothing is connected yet, the first device flagged as currentDevice becomes
        // connected, and if none is flagged the stream stays empty. Otherwise take(1) reads the
        // current connected device once, and the list scrolls to the last entry with the same
        // serial, at an offset of 4 pixels.
        if (!remoteViewModel.connectedDevice.hasValue()) {
            data.firstOrNull { r -> r.currentDevice == true }?.let {
                remoteViewModel.connectedDevice.onNext(it)
            }
        } else {
            remoteViewModel.connectedDevice.take(1).subscribeOn(AndroidSchedulers.mainThread()).subscribe {  deviceToControl ->

                val deviceView = listAdapter?.currentItems?.lastOrNull {
                    it is RemoteDeviceEntryView && it.device?.serial == deviceToControl.serial
                } as? RemoteDeviceEntryView
                listAdapter?.currentItems?.indexOf(deviceView)?.let { foundIndex ->
                    val layoutManager = binding.programListRecyclerView.layoutManager
                    (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(foundIndex, 4)
                }
            }
        }
    }

    override fun onTryAgainClicked(view: View) {
        super.onTryAgainClicked(view)
        loadDevices()
    }

    /**
     * Always returns false. A tap on the context button opens the menu. A tap on the row opens the
     * menu for an already selected STB and otherwise connects it. Mobile and Chromecast devices
     * are connected only when not already selected, and any other type is just logged.
     */
    override fun onItemClick(view: View?, position: Int): Boolean {
        if (view?.id == R.id.context_button) {
            // The as cast throws if the adapter has no item at this position.
            val item: RemoteDeviceEntryView = listAdapter?.getItem(position) as RemoteDeviceEntryView
            item.device?.let { deviceToControl ->
                showContextMenu(deviceToControl)
            }
        } else {
            val item: RemoteDeviceEntryView = listAdapter?.getItem(position) as RemoteDeviceEntryView
            item.device?.let { deviceToControl ->

                val type = deviceToControl.type
                if (type == RemoteDevice.DeviceType.STB.type) {
                    if (item.selected) {
                        showContextMenu(deviceToControl)
                    } else {
                        remoteViewModel.connectedDevice.onNext(deviceToControl)
                    }
                } else if (type== RemoteDevice.DeviceType.Mobile.type) {
                    if (!item.selected) {
                        remoteViewModel.connectedDevice.onNext(deviceToControl)
                    }
                } else if (type == RemoteDevice.DeviceType.Chromecast.type) {

                    if (!item.selected) {
                        remoteViewModel.connectedDevice.onNext(deviceToControl)
                    }
                } else {
                    Timber.e("type was not Mobile or STB, therefore no further actions are required!")
                }
            }
        }

        return false
    }

    private fun showRemoteControlFragment(deviceToControl: RemoteDevice) {
        // The device is published before the fragment is replaced, so RemoteControlFragment can
        // read it from the shared view model.
        remoteViewModel.remoteControlDevice.onNext(deviceToControl)
        replaceCurrentFragment(RemoteControlFragment(), true, null)
    }

    /**
     * Builds a list of label and action pairs and shows them as buttons in a bottom sheet.
     */
    private fun showContextMenu(device: RemoteDevice) {
        val options = arrayListOf<Pair<String, () -> Unit>>()

        // For the connected device, Disconnect is offered only when currentDevice is exactly
        // false, so null also hides it. Any other device gets Connect instead.
        if (device.serial == remoteViewModel.connectedDevice.value?.serial) {
            if (device.currentDevice == false) {
                options.add(Pair(context!!.getString(R.string.remote_button_disconnect), {
                    remoteViewModel.clearConnections()
                }))
            }
        } else {
            options.add(Pair(
                context!!.getString(R.string.remote_button_connect),
                {
                    remoteViewModel.connectedDevice.onNext(device)
                }
            ))
        }

        // STB devices that allow remote control add Start remote and Turn off. Example: a
        // connected STB that is not this device and allows remote control gets three buttons. The
        // current non-STB device gets none, and the sheet then shows only its padding.
        if (device.remoteAllowed && device.isSTB()) {
            options.add(Pair(
                context!!.getString(R.string.remote_button_start_remote),
                {
                    showRemoteControlFragment(device)
                }
            ))
            options.add(Pair(
                context!!.getString(R.string.remote_button_turn_off),
                {
                    device.serial?.let { remoteViewModel.powerOffStb(it) }
                }
            ))
        }

        val mBottomSheetDialog = BottomSheetDialog(context!!)
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        // Padding is 8dp on the sides and 16dp at the bottom, converted to pixels through
        // Util.dpToPixel.
        val padding = Util.dpToPixel(8, activity)
        val paddingBottom = Util.dpToPixel(16, activity)
        layout.setPadding(padding, 0, padding, paddingBottom)
        layout.setBackgroundColor(ColorManager.windowBackground())
        options.forEach {
            val button = AppCompatButton(context!!)
            button.text = it.first
            button.setSupportAllCaps(false)
            button.setTextColor(ColorManager.accentText())
            button.setBackgroundColor(ColorManager.accent())
            button.setTextAppearance(R.style.Headline)
            // Each button is 48dp high with an 8dp top margin, full width in the vertical layout.
            val buttonHeight = Util.dpToPixel(48, activity)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                buttonHeight
            )
            params.setMargins(0, Util.dpToPixel(8, activity), 0, 0)
            button.layoutParams = params
            layout.addView(button)
            // Each button runs its action first and then dismisses the sheet.
            button.setOnClickListener() { _ ->
                it.second()
                mBottomSheetDialog.dismiss()
            }
        }
        mBottomSheetDialog.setContentView(layout)
        mBottomSheetDialog.create()
        mBottomSheetDialog.show()
    }
}
