/*
 * Shows the TV or radio channel list so the user can reorder it, either by dragging rows or by
 * tapping a row and picking a new position number, and then save the new order. newInstance puts
 * the sorting type into the arguments, and onCreate reads it back. onActivityCreated wires the
 * view-model observers and requests the list; each SUCCESS result rebuilds the adapter. After
 * every move, the current adapter order is copied into the view model, and hasChannellistChanged
 * decides whether the save button appears. Saving starts from the button or the back-press dialog;
 * a successful save leaves the screen through the activity's back handling.
 */
package com.obteria.tvfellow.channellist

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.viewmodel.all.ChannelDataViewModel
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.ListAdapter
import com.obteria.tvfellow.databinding.ChannellistOrderFragmentBinding
import com.obteria.tvfellow.dialog.ColoredAlertDialog
import com.obteria.tvfellow.utils.BaseFragment

import eu.davidea.flexibleadapter.FlexibleAdapter

import android.content.res.ColorStateList
import android.graphics.PorterDuff

import javax.inject.Inject

import kotlin.math.max
import kotlin.math.min

import okhttp3.Cache

/**
 * Implements the adapter's move and click listeners itself, so the addListener(this) call in
 * setupChannelList sends drags and taps to the overrides below.
 */
class SettingsChannelOrderFragment : BaseFragment(), FlexibleAdapter.OnItemMoveListener,
    FlexibleAdapter.OnItemClickListener {

    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory

    @Inject
    lateinit var cache: Cache

    lateinit var channelDataViewModel: ChannelDataViewModel

    /**
     * Uses the runtime class name, so log lines carry the concrete class.
     */
    val TAG: String = this.javaClass.name

    /**
     * Starts true so the progress overlay covers the screen until the first SUCCESS or ERROR
     * arrives.
     */
    private var showProgressOverlay = ObservableBoolean(true)

    val adapter = ListAdapter<ChannelItemView>(null, context)

    /**
     * Holds the most recently loaded list as item views; each SUCCESS replaces it.
     */
    private var originalList: List<ChannelItemView>? = null

    lateinit var binding: ChannellistOrderFragmentBinding

    /**
     * Selects the toolbar title, the loader and the save call; onCreate overwrites the default.
     */
    private var sortingType: Int = TV_SORTING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobileApplication.graph.inject(this)

        // A fragment created without arguments falls back to the TV list.
        sortingType = arguments?.getInt(bundleKey) ?: TV_SORTING
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.channellist_order_fragment, container, false)

        // The layout observes this ObservableBoolean, so the set() calls in the status observer
        // toggle the overlay with no further wiring.
        binding.showProgressOverlay = showProgressOverlay


        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Any value other than TV_SORTING, not only RADIO_SORTING, is treated as radio; the save
        // button and the loader below branch the same way.
        binding.toolbar.setTitle(getString(if (sortingType == TV_SORTING) R.string.menu_tv_channel_order else R.string.menu_radio_channel_order))
        initSupportActionBar(binding.toolbar)
        showBackArrowInToolbar()

        val resources = requireContext()
        val drawable = ContextCompat.getDrawable(resources, R.drawable.done__24dp)
        drawable?.setColorFilter(ColorManager.primaryText(), PorterDuff.Mode.SRC_IN)
        binding.fab.setImageDrawable(drawable)
        binding.fab.setSupportBackgroundTintList(ColorStateList.valueOf(ColorManager.accent()))
        binding.fab.backgroundTintList = ColorStateList.valueOf(ColorManager.accent())
        binding.fab.setColorFilter(ColorManager.accentText())

        // The provider is keyed to this fragment, so the view model and its list state belong to
        // the fragment.
        channelDataViewModel = ViewModelProvider(this, viewModelFactory)
            .get(ChannelDataViewModel::class.java)

        channelDataViewModel.channelsForSorting
            .observe(this, Observer { dataResource: Resource<List<ChannelData>>? ->

                if (dataResource == null) {
                    Log.e(
                        TAG,
                        "response status is null--> should never happen!"
                    )
                } else {
                    // LOADING keeps the overlay up, SUCCESS hides it and rebuilds the list, and
                    // ERROR hides it and shows the error; any other status is ignored.
                    when (dataResource.status) {

                        Resource.Status.LOADING -> {
                            showProgressOverlay.set(true)
                        }
                        Resource.Status.SUCCESS -> {
                            showProgressOverlay.set(false)
                            setupChannelList(dataResource.data as List<ChannelData>?)
                        }
                        Resource.Status.ERROR -> {
                            showProgressOverlay.set(false)
                            Log.e(
                                TAG,
                                "status = ERROR, message = " + dataResource.throwable?.localizedMessage
                            )
                            // An ERROR resource must carry a throwable; a null one makes the !!
                            // throw.
                            showError(dataResource.throwable!!)
                        }

                        else -> {
                        }
                    }
                }
            })



        // The save button is visible only while the view model reports the order as changed; a
        // null value throws at the !!.
        channelDataViewModel.hasChannellistChanged
            .observe(this, Observer { open: Boolean? ->

                if (open!!) {
                    binding.fab.show()
                } else {
                    binding.fab.hide()
                }
            })

        // A failed save only shows a snackbar and keeps the user on the screen to retry; a
        // successful save leaves the screen.
        channelDataViewModel.channellistSaving.observe(this, Observer {
            if (it.status == Resource.Status.ERROR) {
                Snackbar.make(
                    binding.coordinatorRootLayout,
                    getString(R.string.saving_failed),
                    Snackbar.LENGTH_SHORT
                )
                    .show()
            } else if (it.status == Resource.Status.SUCCESS) {
                activity?.onBackPressed()
            }
        })



        // The save uses the changedChannels list that checkIfChannellistHasChanged last stored in
        // the view model.
        binding.fab.setOnClickListener {
            if (sortingType == TV_SORTING)
                channelDataViewModel.saveChannellist()
            else
                channelDataViewModel.saveChannellistRadio()
        }


        // Load the list matching the sorting type
        if (sortingType == TV_SORTING)
            // The result arrives through the channelsForSorting observer registered above.
            channelDataViewModel.getTvChannelsForSorting()
        else
            channelDataViewModel.getRadioChannelsForSorting()


        // Lets binding expressions that refer to LiveData update with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.toolbar.setBackgroundColor(ColorManager.primary())
        binding.coordinatorRootLayout.setBackgroundColor(ColorManager.windowBackground())

        // The remaining lines tint the progress bar, the buttons and the error text of the status
        // overlay with the theme colours from ColorManager.
        binding.statusOverlay.progressBar.indeterminateDrawable.setColorFilter(
            ColorManager.accent(),
            PorterDuff.Mode.SRC_IN
        )

        binding.statusOverlay.retryButton.setSupportBackgroundTintList(
            ColorStateList.valueOf(
                ColorManager.accent()
            )
        )

        binding.statusOverlay.retryButton.setTextColor(ColorManager.accentText())

        binding.statusOverlay.deleteConnectionButton.setSupportBackgroundTintList(
            ColorStateList.valueOf(
                ColorManager.accent()
            )
        )

        binding.statusOverlay.deleteConnectionButton.setTextColor(ColorManager.accentText())

        binding.statusOverlay.errorText.setTextColor(ColorManager.windowBackgroundText())

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onViewCreated runs before onActivityCreated, so the action bar is set up here first and
        // again, with its title, in onActivityCreated.
        val toolbar = this.view?.findViewById<Toolbar>(R.id.toolbar)
        initSupportActionBar(toolbar)
    }


    /**
     * Runs on every SUCCESS; clearing first keeps repeated emissions from duplicating rows.
     */
    private fun setupChannelList(data: List<ChannelData>?) {

        adapter.clear()

        // Null data leaves originalList null, and the !! on the next step then throws.
        this.originalList = data?.map { channelData ->
            ChannelItemView(channelData)
        }

        // Inserting at index 0 keeps the loaded order unchanged in the adapter.
        adapter.addItems(0, this.originalList!!)


        binding.channellistRecyclerView.layoutManager =
            LinearLayoutManager(context)
        adapter.addListener(this)
        binding.channellistRecyclerView.adapter = adapter
        // Rows can be dragged after a long press or by their handle; a finished drag is handled in
        // onActionStateChanged.
        adapter.isLongPressDragEnabled = true
        adapter.isHandleDragEnabled = true
    }


    /**
     * The picker shows 1-based positions, and OK converts the choice to 0-based. Example: with 10
     * rows, tapping index 2 and choosing 7 gives newPosition 6, so moveItem(2, 6) runs and rows 2
     * through 6 are refreshed.
     */
    override fun onItemClick(view: View?, position: Int): Boolean {
        val item = adapter.getItem(position)
        val itemView = item as? ChannelItemView
        val channelData = itemView?.channelData
        if (channelData != null) {
            val numberPicker = NumberPicker(context)
            numberPicker.minValue = 1
            // The upper bound is the row count, so every existing position can be chosen.
            numberPicker.maxValue = adapter.itemCount

            val dialog =
                ColoredAlertDialog(requireContext()).setTitle(getString(R.string.channel_sorting_change_position_caption))
                    .setMessage(
                        java.lang.String.format(
                            getString(R.string.channel_sorting_change_position_description),
                            channelData.displayName
                        )
                    )
                    .setView(numberPicker)
                    .setCancelable(true)
                    .setNegativeButton(R.string.cancel) { dialog1: DialogInterface, _: Int -> dialog1.cancel() }
                    .setPositiveButton(R.string.ok) { _: DialogInterface?, _: Int ->
                        val newPosition = numberPicker.value - 1

                        // Choosing the row's own position does nothing, so the view model is not
                        // updated.
                        if (position != newPosition) {
                            updateListAfterMove(position, newPosition, false)
                            checkIfChannellistHasChanged()
                        }


                    }.create()

            dialog.show()

        }


        // The click counts as consumed even when the item is not a ChannelItemView and no dialog
        // opens.
        return true// true if the event was consumed, false otherwise.
    }

    override fun onActionStateChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // State 0 is ItemTouchHelper's idle state, meaning a drag has just ended. The adapter has
        // already moved the rows during the drag, so only a full refresh and a change check are
        // needed here.
        if (actionState == 0) {
            // Then notify the adapter
            adapter.notifyDataSetChanged()
            checkIfChannellistHasChanged()
        }
    }


    /**
     * onlyNotify defaults to true; only the picker path passes false, because a drag has already
     * moved the item. The refreshed range is inclusive: moving from 6 to 2 refreshes 5 rows
     * starting at 2.
     */
    private fun updateListAfterMove(
        fromPosition: Int,
        toPosition: Int,
        onlyNotify: Boolean = true
    ) {
        if (!onlyNotify) {
            adapter.moveItem(fromPosition, toPosition)
        }
        adapter.notifyItemRangeChanged(
            min(fromPosition, toPosition),
            max(fromPosition, toPosition) - min(fromPosition, toPosition) + 1
        )
    }

    /**
     * The adapter moves the item itself, so this override only logs the move.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        Log.e(TAG, "onItemMove from position " + fromPosition + " to position " + toPosition)
    }

    /**
     * Every move is allowed.
     */
    override fun shouldMoveItem(fromPosition: Int, toPosition: Int): Boolean {

        return true
    }


    private fun checkIfChannellistHasChanged() {
        // Builds the ChannelData list in the current on-screen order. The cast throws for any item
        // that is not a ChannelItemView, and the !! throws for a row without data.
        val updatedChannellist = adapter.currentItems.mapNotNull {
            it as ChannelItemView
        }.map { it.channelData!! }

        // Stores the new order in the view model, then asks the view model to compare it; the save
        // button follows hasChannellistChanged.
        channelDataViewModel.changedChannels = updatedChannellist
        channelDataViewModel.isChannellistEqual()


    }

    override fun onBackPressed(): Boolean {
        // Returns true, which consumes the back press, only while changes are pending; a null or
        // false value lets normal back handling run.
        when (channelDataViewModel.hasChannellistChanged.value) {
            true -> {

                val alert = ColoredAlertDialog(context)
                alert.setTitle(R.string.question)
                alert.setMessage(R.string.channel_sorting_save_data)
                // Not cancelable, so the user must choose to save or discard.
                alert.setCancelable(false)
                alert.setNegativeButton(R.string.no) { di, _ ->
                    di?.dismiss()
                    activity?.supportFragmentManager?.popBackStack()
                }
                // Yes starts the save and pops the screen at once, without waiting for the
                // channellistSaving result.
                alert.setPositiveButton(R.string.yes) { di, _ ->

                    if (sortingType == TV_SORTING)
                        channelDataViewModel.saveChannellist()
                    else
                        channelDataViewModel.saveChannellistRadio()
                    di?.dismiss()
                    activity?.supportFragmentManager?.popBackStack()
                }
                alert.create().show()
                return true
            }
            else -> return false
        }
    }

    companion object {

        /**
         * These values travel in the arguments under bundleKey and are compared against
         * sortingType.
         */
        const val TV_SORTING = 0
        const val RADIO_SORTING = 1

        const val bundleKey = "channelSortingKey"

        /**
         * Passing the type through the arguments lets it survive fragment recreation, because the
         * framework restores a fragment's arguments.
         */
        fun newInstance(type: Int): SettingsChannelOrderFragment {
            val settingsFragment = SettingsChannelOrderFragment()
            val bundle = Bundle()
            bundle.putInt(bundleKey, type)
            settingsFragment.arguments = bundle
            return settingsFragment
        }
    }
}
