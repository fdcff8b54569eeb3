/*
 * Builds the settings screen as a flat list. Lazily created SettingItem rows are collected into
 * SettingGroups, and setupItemsAndView turns the active groups into SettingEntryView rows: a
 * spacer, an optional header, the active items and an optional footer. Preferences set the switch
 * values and the streaming quality summary when the view is created. View-model LiveData then
 * changes visibility and values and pushes into a BehaviorSubject, whose 500 ms debounce rebuilds
 * the list once. Row taps go by tag to fragments, PIN dialogs, a replay dialog, cache clearing,
 * the imprint URL or licenses, and switch rows write preferences through onSwitchChanged.
 */
package com.obteria.tvfellow.settings

import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.artitk.licensefragment.model.License
import com.artitk.licensefragment.model.LicenseType
import com.artitk.licensefragment.support.v4.ScrollViewLicenseFragment
import com.google.android.material.snackbar.Snackbar
import com.obteria.com.vanek_core.model.rights.ReplayActivation
import com.obteria.com.vanek_core.model.rights.Rights
import com.obteria.com.vanek_core.model.streaming.StreamingSettingQuality
import com.obteria.com.vanek_core.utils.PrefManager
import com.obteria.com.vanek_core.utils.Util
import com.obteria.com.vanek_core.utils.VanekCore
import com.obteria.com.vanek_core.viewmodel.all.ParentalControlManager
import com.obteria.com.vanek_core.viewmodel.all.ParentalControlViewModel
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.com.vanek_core.viewmodel.mobile.SettingsViewModel
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.ListAdapter
import com.obteria.tvfellow.channellist.SettingsChannelOrderFragment
import com.obteria.tvfellow.databinding.ReplayActivationBinding
import com.obteria.tvfellow.databinding.SettingsFragmentBinding
import com.obteria.tvfellow.dialog.ColoredAlertDialog
import com.obteria.tvfellow.launch.LaunchActivity
import com.obteria.tvfellow.ui_extension.ChangePinCodeDialog
import com.obteria.tvfellow.ui_extension.PinCodeDialog
import com.obteria.tvfellow.utils.BaseFragment

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

@Suppress("PrivatePropertyName", "UNCHECKED_CAST")
class SettingsFragment : BaseFragment(), FlexibleAdapter.OnItemClickListener, SettingsListener {


    /**
     * Assigned in onCreateView; onCreateOptionsMenu, onActivityCreated, setupItemsAndView and the
     * cache snackbar all read it afterwards.
     */
    private lateinit var binding : SettingsFragmentBinding



    /**
     * The order of this list is the order in which groups appear on screen; it is filled in
     * onCreate.
     */
    private var groups : MutableList<SettingGroup>? = null

    /**
     * Created at the end of onActivityCreated; the safe calls in setupItemsAndView and
     * onSwitchChanged do nothing while it is still null.
     */
    var listAdapter : ListAdapter<SettingEntryView>? = null

    @Inject

    lateinit var viewModelFactory: MobileViewModelFactory

    /**
     * Obtained in onActivityCreated. The pull-to-refresh listener set earlier in onCreateView
     * reads it only when the user pulls, which happens after that.
     */
    private lateinit var settingsViewModel : SettingsViewModel

    val TAG: String = SettingsFragment::class.java.name

    /**
     * Holds the last value from replayActivationData; the replay dialog binds it and compares the
     * switch against its replayActivation.
     */
    private var rights : Rights? = null

    /**
     * Mirrors the adapter's rows one to one, because onItemClick indexes it with the adapter
     * position. It must therefore only be rebuilt together with the adapter, as setupItemsAndView
     * does.
     */
    private val viewItems = mutableListOf<SettingEntryView>()

    // Used to get a certain debounce for Updates
    private val itemsChangedEvent = BehaviorSubject.create<Boolean>()

    /**
     * Holds the debounce subscription and the PIN dialog result subscriptions; onDestroy clears
     * it.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Kept separately so that a repeated onActivityCreated can remove, and thereby dispose, the
     * old debounce subscription before it subscribes again; without this, one event would cause
     * two rebuilds.
     */
    private var itemsChangedDisposable: Disposable? = null

    /**
     * Menu item id given to menu.add and checked in onOptionsItemSelected.
     */
    private val LOGOUT_ITEM_ID = 0x2c46
    /**
     * Row tags, stored in SettingItem.tagID. onItemClick and onSwitchChanged branch on them, so
     * every tag must differ from the others.
     */
    private val INFO_ITEM_TAG =              901
    private val CHANNEL_ORDER_TV_ITEM_TAG =  911
    private val CHANNEL_ORDER_RADIO_ITEM_TAG =  912
    private val STREAMING_ITEM_TAG =         921

    private val MOBILE_STREAM_QUALITY_TAG =  922
    private val CACHE_CLEAR_ITEM_TAG =       931
    private val LICENSE_ITEM_TAG =           941
    private val IMPRINT_ITEM_TAG =           981
    private val REPLAY_ACTIVATION_ITEM_TAG = 951

    private val VIDEO_ANALYTICS_ITEM_TAG =   961
    private val ENABLE_PIP_MODE_ITEM_TAG =   971

    private val PARENTAL_CONTROL_ITEM_TAG =  991
    private val CHANGE_PARENTAL_PIN_TAG=     992
    private val CHANGE_PIN_TAG=              993
    private val CHANGE_ADULT_PIN_TAG=              994

    private val RECORDER_ITEM_TAG =       955

    /**
     * When true, onCreateView returns the test layout before binding is assigned.
     */
    private var showFontTest = false

    /**
     * Rows are lazy because getString needs an attached context. Each row is one shared instance
     * used by its group, the observers and the click handlers, so changing its value, isEnabled or
     * isActive changes what the next rebuild shows.
     */
    private val infoItem by lazy { SettingItem(getString(R.string.information), INFO_ITEM_TAG,SettingViewType.MORE) }

    private val recorderItem by lazy { SettingItem(getString(R.string.menu_general), RECORDER_ITEM_TAG,SettingViewType.MORE) }

    private val parentalControlItem by lazy{ SettingItem(getString(R.string.menu_parentalcontrol), PARENTAL_CONTROL_ITEM_TAG,SettingViewType.MORE)}

    private val changeParentalPinItem by lazy{ SettingItem(getString(R.string.change_parentalpin), CHANGE_PARENTAL_PIN_TAG,SettingViewType.MORE)}

    private val changePinItem by lazy{ SettingItem(getString(R.string.change_pin), CHANGE_PIN_TAG,SettingViewType.MORE)}

    private val changeAdultPin by lazy { SettingItem(getString(R.string.change_epin), CHANGE_ADULT_PIN_TAG,SettingViewType.MORE)}

    private val channelSortingItem by lazy { SettingItem(getString(R.string.menu_tv_channel_order), CHANNEL_ORDER_TV_ITEM_TAG,SettingViewType.MORE) }

    private val channelRadioSortingItem by lazy {
        SettingItem(getString(R.string.menu_radio_channel_order), CHANNEL_ORDER_RADIO_ITEM_TAG, SettingViewType.MORE)
    }

    /**
     * A switch row that starts at false and is given this fragment as listener; onCreateView
     * replaces the value with the stored preference.
     */
    private val useMobileNetworkItem by lazy { SettingItem(getString(R.string.setting_use_mobile_network), STREAMING_ITEM_TAG,SettingViewType.SWITCH,false, this) }

    /**
     * Its value is the quality summary text, and isEnabled follows the mobile network switch, both
     * in onCreateView and in onSwitchChanged.
     */
    private val mobileNetworkBitrate by lazy { SettingItem(getString(R.string.setting_streaming_quality_caption), MOBILE_STREAM_QUALITY_TAG,SettingViewType.MORE)}

    private val pipModeItem by lazy { SettingItem(getString(R.string.setting_pip), ENABLE_PIP_MODE_ITEM_TAG,SettingViewType.SWITCH,false, this)}

    /**
     * Its value becomes the rights-dependent text set by the replayActivationData observer.
     */
    private val replayActivationItem by lazy{ SettingItem(getString(R.string.replay_activation_caption),REPLAY_ACTIVATION_ITEM_TAG,SettingViewType.ACTION) }

    private val imprintItem by lazy { SettingItem(getString(R.string.setting_imprint), IMPRINT_ITEM_TAG, SettingViewType.MORE) }

    private val licenseItem by lazy { SettingItem(getString(R.string.licences), LICENSE_ITEM_TAG, SettingViewType.MORE) }

    private val clearImageCacheItem by lazy { SettingItem(getString(R.string.clear_shared_cache), CACHE_CLEAR_ITEM_TAG,SettingViewType.ACTION) }

    private val videoAnalyticsItem by lazy { SettingItem(getString(R.string.settings_video_analyse_item), VIDEO_ANALYTICS_ITEM_TAG,SettingViewType.SWITCH,false, this) }

    /**
     * Has no header and no footer, so setupItemsAndView adds only a spacer before its two rows.
     */
    private val infoGroup by lazy {
        SettingGroup(
            listOf(
                infoItem,recorderItem
            ), null, null
        )
    }

    /**
     * Made visible or hidden by the parentalControlObject observer, according to whether the state
     * carries data.
     */
    private val safetyGroup by lazy {
        SettingGroup(
            listOf(
                parentalControlItem,changePinItem,changeParentalPinItem,changeAdultPin
            ), getString(R.string.menu_setting_security), null
        )
    }

    private val channelGroup by lazy {
        SettingGroup(
            listOf(
                    channelSortingItem, channelRadioSortingItem
            ), getString(R.string.setting_channel_caption), null

        )
    }

    /**
     * Builds its items in a mutable list, but both rows are always added in this order.
     */
    private val streamingGroup by lazy{
        val streamingSubmenu = mutableListOf<SettingItem>()
        streamingSubmenu.add(useMobileNetworkItem)
        streamingSubmenu.add(mobileNetworkBitrate)
        SettingGroup(streamingSubmenu, getString(R.string.setting_streaming_caption), null)
    }

    /**
     * Hidden by the rights observer when replay activation is UNUSED.
     */
    private val replayActivationGroup by lazy{
        SettingGroup(
                listOf(replayActivationItem), null, null
        )
    }

    private val imprintGroup by lazy {
        SettingGroup(
            listOf(
                imprintItem, licenseItem
            ), null, null
        )
    }

    private val cacheGroup by lazy {
        SettingGroup(
            listOf(
                clearImageCacheItem
            ), getString(R.string.setting_cache_caption), null)
    }

    /**
     * Its visibility is read from the beta-menu preference in onCreateView.
     */
    private val betaGroup by lazy {
        val betaSubMenu = mutableListOf<SettingItem>()
        betaSubMenu.add(videoAnalyticsItem)
        betaSubMenu.add(pipModeItem)

        SettingGroup(betaSubMenu, getString(R.string.settings_beta_menu_header), null)
    }







    /**
     * Injection has to happen before onActivityCreated uses viewModelFactory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MobileApplication.graph.inject(this)

        // Reading each lazy group here creates its rows, so getString runs while the fragment is
        // attached.
        groups = mutableListOf(
                infoGroup,safetyGroup,channelGroup,streamingGroup, replayActivationGroup,imprintGroup, cacheGroup, betaGroup
        )



    }





    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Called before the early return, so the options menu is also requested for the test
        // layout.
        setHasOptionsMenu(true)
        if(showFontTest){
            return inflater.inflate(R.layout.test_layout,container,false)
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.settings_fragment,container,false)

        // Tints the progress bar, the retry and delete buttons and the error text of the status
        // overlay with the current theme colors.
        val statusOverlay = binding.statusOverlay
        statusOverlay.progressBar.indeterminateDrawable.setColorFilter(ColorManager.accent(), PorterDuff.Mode.SRC_IN)
        statusOverlay.retryButton.supportBackgroundTintList = ColorStateList.valueOf(ColorManager.accent())
        statusOverlay.retryButton.setTextColor(ColorManager.accentText())
        statusOverlay.deleteConnectionButton.supportBackgroundTintList = ColorStateList.valueOf(ColorManager.accent())
        statusOverlay.deleteConnectionButton.setTextColor(ColorManager.accentText())
        statusOverlay.errorText.setTextColor(ColorManager.windowBackgroundText())


        // A pull only asks for a reload. New data comes back through the observers, which trigger
        // the debounced rebuild, and setupItemsAndView then stops the spinner.
        binding.swipeRefreshLayout.setOnRefreshListener { settingsViewModel.loadSettings()}

        // These preference reads set the fields of the shared rows; the list shows them at the
        // next rebuild.
        betaGroup.isActive = PrefManager.getInstance(context!!).isBetaMenuEnabled()

        useMobileNetworkItem.value = PrefManager.getInstance(context!!).isMobileNetworkEnabled()

        mobileNetworkBitrate.isEnabled = PrefManager.getInstance(context!!).isMobileNetworkEnabled()

        videoAnalyticsItem.value = PrefManager.getInstance(context!!).showVideoAnalytics()

        pipModeItem.value = PrefManager.getInstance(context!!).isPictureInPictureModeEnabled()


        val mobileNetworkQuality  = PrefManager.getInstance(context!!).getMobileNetworkQuality()
        // The when covers every StreamingSettingQuality value, so a summary is always picked; for
        // example MEDIUM shows the "standard" string.
        val mobileNetworkSummary : String = when(mobileNetworkQuality){
            StreamingSettingQuality.LOW -> getString(R.string.setting_streaming_quality_low)
            StreamingSettingQuality.MEDIUM -> getString(R.string.setting_streaming_quality_standard)
            StreamingSettingQuality.HIGH -> getString(R.string.setting_streaming_quality_best)
        }


        mobileNetworkBitrate.value = mobileNetworkSummary

        return binding.root
    }

    /**
     * Adds the logout action, which is always shown, with an icon tinted in the primary text
     * color, and also colors the root, the toolbar and the progress bar.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // menu.add takes group 0, LOGOUT_ITEM_ID and order 0, so the id is what
        // onOptionsItemSelected later matches.
        val menuItem = menu.add(0,LOGOUT_ITEM_ID,0,getString(R.string.setting_logout_caption))
        menuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        val logoutIcon = ContextCompat.getDrawable(context!!, R.drawable.exit_to_app_24dp)
        logoutIcon?.colorFilter = PorterDuffColorFilter(ColorManager.primaryText(), PorterDuff.Mode.SRC_IN)
        menuItem?.icon = logoutIcon


        binding.coordinatorRootLayout.setBackgroundColor(ColorManager.windowBackground(true))
        binding.toolbar.setBackgroundColor(ColorManager.primary())

        binding.statusOverlay.progressBar.indeterminateDrawable.setColorFilter(ColorManager.accent(), PorterDuff.Mode.SRC_IN)

    }

    override fun onOptionsItemSelected(item : MenuItem): Boolean {
        if(item.itemId == LOGOUT_ITEM_ID){
            // Asks for confirmation. The yes label is placed on the negative button, and its
            // handler dismisses the dialog, calls logout() and then Util.userLogout with
            // LaunchActivity.
            ColoredAlertDialog(context!!)
                    .setMessage(R.string.setting_logout_question)
                    .setNegativeButton(R.string.yes) { dialogInterface, i ->
                        dialogInterface.dismiss()
                        logout()
                        Util.userLogout(activity!!, LaunchActivity::class.java)
                    }
                    .setPositiveButton(R.string.no) { dialogInterface, i ->
                        dialogInterface.dismiss()
                    }
                    .show()
        }



        // Returns the base result for every item, the logout item included.
        return super.onOptionsItemSelected(item)
    }


    /**
     * Flattens the groups into rows. Example: the info group alone yields SPACE, ITEM info and
     * ITEM recorder; with the trailing spacer, N active groups give N+1 spacers in total.
     */
    private fun setupItemsAndView(){
        // Both lists are cleared together so that adapter positions keep matching viewItems
        // indexes.
        listAdapter?.clear()
        viewItems.clear()

        groups?.let { itGroups ->
            for(group in itGroups){
                // An inactive group adds no rows at all, not even its spacer.
                if(!group.isActive){
                    continue
                }

                viewItems.add(SettingEntryView(SettingEntryView.Companion.EntryViewType.SPACE, null, null))

                if(group.header != null){
                    viewItems.add(SettingEntryView(SettingEntryView.Companion.EntryViewType.HEADER, null, group.header))
                }

                for(entry in group.items){
                    // Inactive rows are left out; for example, radio ordering is missing unless
                    // rights.radio is true.
                    if(entry.isActive){
                        viewItems.add(SettingEntryView(SettingEntryView.Companion.EntryViewType.ITEM, entry, null))
                    }
                }

                if(group.footer != null){
                    viewItems.add(SettingEntryView(SettingEntryView.Companion.EntryViewType.FOOTER, null, group.footer))
                }
            }
        }

        viewItems.add(SettingEntryView(SettingEntryView.Companion.EntryViewType.SPACE, null, null))

        // The whole rebuilt list is inserted at position 0 into the adapter that was just cleared.
        listAdapter?.addItems(0,viewItems)

        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Sets up the toolbar, the debounced rebuild, the view model and its observers, starts the
     * load and then creates the adapter. Because rebuilds wait 500 ms on the main thread, the
     * adapter exists before the first rebuild runs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)





            binding.toolbar.title = getString(R.string.menu_settings)
            initSupportActionBar(binding.toolbar)

        // Removing the previous subscription disposes it before the new one is added.
        itemsChangedDisposable?.let { compositeDisposable.remove(it) }
        // Debounce example: rights arrive, and the age-rating list follows 100 ms later; only one
        // rebuild runs, 500 ms after the second event.
        itemsChangedDisposable = itemsChangedEvent
                .debounce(500,TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setupItemsAndView()
                },{ error ->
                    Log.e(TAG, error.localizedMessage)
                }).addTo(compositeDisposable)

        // Using this fragment as the ViewModelProvider owner ties the view model to the fragment,
        // so it outlives configuration changes of the view.
        settingsViewModel = ViewModelProvider(this,viewModelFactory).get(SettingsViewModel::class.java)



























            settingsViewModel.replayActivationData.observe(viewLifecycleOwner, Observer { getRights ->

                this.rights = getRights

                // A null rights or a radio value that is not true hides the radio ordering row.
                channelRadioSortingItem.isActive = rights?.radio == true

                // The row's text is the string resource chosen by the rights object.
                replayActivationItem.value = resources.getString(rights?.getReplayActivationStringRes()!!)

                // The group is hidden only for UNUSED; a null rights gives null, which differs
                // from UNUSED, so the group stays visible.
                replayActivationGroup.isActive = rights?.replayActivation != ReplayActivation.UNUSED



                // Only requests a rebuild; the debounce merges it with other changes.
                itemsChangedEvent.onNext(true)



            })

            // Shows the name of the first entry whose selected is true; if no entry is selected,
            // the value becomes null.
            settingsViewModel.fskLevelList.observe(viewLifecycleOwner, Observer { fskList ->

                val selectedFsk = fskList.firstOrNull { it.selected == true }

                parentalControlItem.value = selectedFsk?.name

                itemsChangedEvent.onNext(true)

            })

            // This observer does not emit itemsChangedEvent, so a change in visibility appears at
            // the next rebuild started by another observer or by a refresh.
            settingsViewModel.parentalControlObject.observe(viewLifecycleOwner, Observer { state ->

                safetyGroup.isActive = (state.data != null)

            })

        settingsViewModel.loadSettings()

        // The spinner runs until the first rebuild sets isRefreshing to false.
        binding.swipeRefreshLayout.isRefreshing = true

        // Starts with no items; registering this fragment as listener sends row taps to
        // onItemClick.
        listAdapter = ListAdapter<SettingEntryView>(null,context).apply {
            addListener(this@SettingsFragment)
        }



            // The decoration adds a 2 offset between rows, includes the bottom edge and draws over
            // the items.
            val recyclerView = binding.settingsList
            recyclerView.addItemDecoration(
                FlexibleItemDecoration(recyclerView.context)
                    .withBottomEdge(true)
                    .withDrawOver(true)
                    .withOffset(2)
            )
            recyclerView.adapter = listAdapter

            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL,false)








    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes all held subscriptions, including pending PIN dialog results, and leaves
        // the container usable.
        compositeDisposable.clear()
    }


    /**
     * Looks up the tapped row in viewItems and acts only on ITEM rows. It returns true for every
     * position, spacers and headers included.
     */
    override fun onItemClick(view: View?, position: Int): Boolean {

        val entry = viewItems[position]


        if (entry.viewType == SettingEntryView.Companion.EntryViewType.ITEM ) {

            val item = entry.entry
            // A null item matches no branch, so nothing happens.
            when (item?.tagID) {

                INFO_ITEM_TAG -> {
                        replaceCurrentFragment(SettingsInformationFragment(), true, null)
                    }
                    // The parental control screen opens only after the PIN dialog emits true;
                    // take(1) keeps only the first result.
                    PARENTAL_CONTROL_ITEM_TAG -> {


                        val newFragment = PinCodeDialog.newInstance(ParentalControlManager.PinDialogType.ParentalMenuPinProtection)
                        newFragment.resultSubject.take(1).subscribe(Consumer {
                            if (it) replaceCurrentFragment(SettingsParentalControlFragment(), true, null)
                        }).addTo(compositeDisposable)
                        newFragment.show(activity?.supportFragmentManager!!, "pinDialog")


                    }
                    CHANGE_PARENTAL_PIN_TAG -> {

                        // The three PIN-change rows open the same dialog type with a different
                        // PIN_TYPE and use the same fragment tag.
                        val newFragment = ChangePinCodeDialog.newInstance(ParentalControlViewModel.PIN_TYPE.PARENTAL_PIN)
                        newFragment.show(activity?.supportFragmentManager!!, "pinDialog")

                    }
                    CHANGE_PIN_TAG -> {
                        val newFragment = ChangePinCodeDialog.newInstance(ParentalControlViewModel.PIN_TYPE.PIN)
                        newFragment.show(activity?.supportFragmentManager!!, "pinDialog")
                    }
                    CHANGE_ADULT_PIN_TAG -> {
                        val newFragment = ChangePinCodeDialog.newInstance(ParentalControlViewModel.PIN_TYPE.ADULT_PIN)
                        newFragment.show(activity?.supportFragmentManager!!, "pinDialog")
                    }

                    RECORDER_ITEM_TAG -> {
                        replaceCurrentFragment(SettingsRecorderFragment(), true, null)
                    }
                    // Tapping the row toggles the switch inside the tapped view, just as tapping
                    // the switch would.
                    STREAMING_ITEM_TAG -> {

                       view?.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switchButton)?.toggle()

                    }
                    MOBILE_STREAM_QUALITY_TAG -> {
                        replaceCurrentFragment(SettingsMobileNetworkQualityFragment(), true, null)
                    }
                    CHANNEL_ORDER_TV_ITEM_TAG -> {
                        // The argument picks the list: TV_SORTING for the TV channel order,
                        // RADIO_SORTING for the radio order in the next branch.
                        replaceCurrentFragment(SettingsChannelOrderFragment.newInstance(SettingsChannelOrderFragment.TV_SORTING), true, null)
                    }
                    CHANNEL_ORDER_RADIO_ITEM_TAG -> {
                        replaceCurrentFragment(SettingsChannelOrderFragment.newInstance(SettingsChannelOrderFragment.RADIO_SORTING), true, null)
                    }
                    // Builds a dialog around the replay activation layout, bound to the current
                    // rights, with a switch whose confirm button is enabled only when the choice
                    // differs from the current state.
                    REPLAY_ACTIVATION_ITEM_TAG -> {
                        val binding = DataBindingUtil.inflate<ReplayActivationBinding>(layoutInflater, R.layout.replay_activation, null, false)

                        binding.setRights(rights)
                        binding.setLifecycleOwner(viewLifecycleOwner)


                        // Checked uses the accent color and unchecked the primary text color;
                        // ColorStateList uses the first state set that matches.
                        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))
                        val colors = intArrayOf(ColorManager.accent(), ColorManager.primaryText())


                        val colorStateList = ColorStateList(states, colors)

                        // Track and thumb tint are applied from API 23 on; older versions get only
                        // the highlight color.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            binding.replayActivationSwitch.setTrackTintList(colorStateList)
                            binding.replayActivationSwitch.setThumbTintList(colorStateList)
                        } else {
                            binding.replayActivationSwitch.setHighlightColor(ColorManager.accent())
                        }

                        // The dialog cannot be cancelled by tapping outside. Confirm passes the
                        // switch's checked state to setReplayActivation.
                        val dialog = ColoredAlertDialog(context!!)
                                .setTitle(R.string.replay_activation_caption)
                                .setView(binding.root)
                                .setCancelable(false)
                                .setPositiveButton(R.string.replay_button_confirm, DialogInterface.OnClickListener { dialogInterface, i ->

                                    settingsViewModel.setReplayActivation(binding.replayActivationSwitch.isChecked)

                                })
                                .setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { dialogInterface, i ->
                                    dialogInterface.dismiss()
                                })
                                .create()

                        dialog.show()
                        // AlertDialog buttons can be fetched only after show(), so confirm is
                        // disabled here, right after the dialog is shown.
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false

                        binding.replayActivationSwitch.setOnCheckedChangeListener { compoundButton, state ->


                            //dialog show notice

                            if (!state) {

                                // Turning the switch off shows a notice. Cancel sets the switch
                                // back on, which runs this listener again with state true.
                                val alertDialog = ColoredAlertDialog(context!!)
                                        .setMessage(R.string.replay_deactivation_confirm)
                                        .setPositiveButton(R.string.ok) { dialogInterface, i ->
                                            dialogInterface.dismiss()
                                        }
                                        .setNegativeButton(R.string.cancel) { dialogInterface, i ->
                                            binding.replayActivationSwitch.isChecked = true
                                            dialogInterface.dismiss()
                                        }
                                        .create()

                                alertDialog.show()

                            }

                            // Example: rights are ACTIVATED and the user turns the switch off, so
                            // the second branch enables confirm; turning it back on reaches the
                            // else branch and disables it.
                            if (state && rights?.replayActivation != ReplayActivation.ACTIVATED) {
                                dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
                            } else if (!state && rights?.replayActivation == ReplayActivation.ACTIVATED) {
                                dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
                            } else {
                                dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
                            }

                        }

                    }
                    CACHE_CLEAR_ITEM_TAG -> {

                        // clearCache reports whether it succeeded, and that result picks the
                        // snackbar text.
                        val clearedSuccessfully = Util.clearCache(context)

                        val snackBarMessage =
                            if (clearedSuccessfully) getString(R.string.settings_clear_cache_success_message)
                            else getString(R.string.settings_clear_cache_failed_message)

                        Snackbar.make(
                            binding.coordinatorRootLayout,
                                snackBarMessage,
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                    IMPRINT_ITEM_TAG -> {


                        // If the core, the flavor or the URL is null, nothing is opened.
                        VanekCore.default?.buildFlavor?.imprintUrl?.let {
                            val browse = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                            startActivity(browse)
                        }
                    }
                    LICENSE_ITEM_TAG -> {
                        // Each entry gives a library name, either a LicenseType or a raw resource
                        // holding the license text, a year and a holder; both of these may be
                        // empty strings.
                        val customLicenses = ArrayList<License>()
                        customLicenses.add(License(context, "Firebase Core", LicenseType.APACHE_LICENSE_20, "2014", "Google, Inc."))
                        customLicenses.add(License(context, "Firebase Messaging", LicenseType.APACHE_LICENSE_20, "2014", "Google, Inc."))
                        customLicenses.add(License(context, "Dagger 2", LicenseType.APACHE_LICENSE_20, "", "Google, Inc."))
                        customLicenses.add(License(context, "Crashlytics", R.raw.crashlytics_license, "", ""))
                        customLicenses.add(License(context, "Glide", R.raw.glide_license, "2014", "Google, Inc."))
                        customLicenses.add(License(context, "Zxing", LicenseType.APACHE_LICENSE_20, "2014", "Alex Miller"))
                        customLicenses.add(License(context, "Play Services Vision", LicenseType.APACHE_LICENSE_20, "", "Google, Inc."))
                        customLicenses.add(License(context, "Play Services Cast Framework", LicenseType.APACHE_LICENSE_20, "", "Google"))
                        customLicenses.add(License(context, "Leakcanary", LicenseType.APACHE_LICENSE_20, "", "Square, Inc."))
                        customLicenses.add(License(context, "Jackson JSON", R.raw.jackson_json_license, "", "FasterXML"))
                        customLicenses.add(License(context, "Attribution Presenter", LicenseType.APACHE_LICENSE_20, "2017", "Jordan Blake"))
                        customLicenses.add(License(context, "RxJava", LicenseType.APACHE_LICENSE_20, "2016-present", "RxJava Contributors"))
                        customLicenses.add(License(context, "Reactive Network", LicenseType.APACHE_LICENSE_20, "2016", "Sam Carter"))
                        customLicenses.add(License(context, "Android Device Names", LicenseType.APACHE_LICENSE_20, "2015", "Chris Walker"))
                        customLicenses.add(License(context, "Joda Time", LicenseType.APACHE_LICENSE_20, "", ""))
                        customLicenses.add(License(context, "FlexibleAdapter & Extensions", LicenseType.APACHE_LICENSE_20, "2015-2018", "Robin Hayes, Example Solutions Sprl"))
                        customLicenses.add(License(context, "FastScroller", LicenseType.APACHE_LICENSE_20, "2016-2017", "devuser01, Robin Hayes & devuser02"))
                        customLicenses.add(License(context, "FABToolbar for Android", LicenseType.MIT_LICENSE, "2015", "Taylor Brooks"))


                        // This screen is shown with addFragment, while the other targets use
                        // replaceCurrentFragment.
                        val licenseFragment = ScrollViewLicenseFragment.newInstance()
                        licenseFragment.addLicense(arrayListOf(131072, 262144, 0))
                        // The custom entries are added after the values passed to addLicense.
                        licenseFragment.addCustomLicense(customLicenses)




                        addFragment(licenseFragment)
                    }
                    VIDEO_ANALYTICS_ITEM_TAG -> {

                        view?.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switchButton)?.toggle()

                    }
                ENABLE_PIP_MODE_ITEM_TAG -> {

                    view?.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switchButton)?.toggle()

                }
                }
            }

            return true
    }

    /**
     * Stores the new switch value in the matching preference. Only the streaming switch also
     * changes another row.
     */
    override fun onSwitchChanged(tagID : Int, value : Boolean){

        if(tagID == STREAMING_ITEM_TAG){
            PrefManager.getInstance(context!!).setMobileNetworkIsEnabled(value)

            // The quality row is enabled only while mobile network streaming is on.
            mobileNetworkBitrate.isEnabled = value

            // A new entry wrapping the same mobileNetworkBitrate instance is passed to updateItem
            // so that the adapter can refresh that row.
            val entryToUpdate = SettingEntryView(SettingEntryView.Companion.EntryViewType.ITEM, mobileNetworkBitrate, getString(R.string.setting_streaming_quality_caption))
            listAdapter?.updateItem(entryToUpdate)
        }else if(tagID == VIDEO_ANALYTICS_ITEM_TAG){
            PrefManager.getInstance(context!!).setShowVideoAnalytics(value)
        } else if(tagID == ENABLE_PIP_MODE_ITEM_TAG){
            PrefManager.getInstance(context!!).setPictureInPictureMode(value)
        }

    }


    /**
     * value holds a Boolean for SWITCH rows and summary text for the others. isActive decides
     * whether setupItemsAndView includes the row; isEnabled is not read in this file.
     */
    data class SettingItem(
            val name : String,
            val tagID : Int,
            val type : SettingViewType,
            var value : Any? = null,
            val listener : SettingsListener? = null,
            var isEnabled : Boolean = true,
            var isActive : Boolean = true
    )

    /**
     * header and footer each add a row only when they are not null; an inactive group is skipped
     * completely.
     */
    data class SettingGroup(
            val items : List<SettingItem>,
            val header : String?,
            val footer : String?,
            var isActive : Boolean = true
    )

    /**
     * The kind of row; each SettingItem gets one here and carries it to the row view.
     */
    enum class SettingViewType{
        MORE,
        SWITCH,
        ACTION
    }


}
