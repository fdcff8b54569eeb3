/*
 * Shows radio channels in a grid, each channel paired with two program entries, loaded through a
 * ProgramViewModel that is shared at activity scope. onActivityCreated sets up the view model,
 * theming and RecyclerView, then observes radioEntries: each SUCCESS rebuilds the adapter list in
 * successfulDataCallback, and each ERROR stores the throwable for the status overlay. The search
 * text lives in the view model's filterConstraint, so both its observer and every rebuild apply
 * it. The first visible position is saved in onPause and restored after each rebuild, and tapping
 * an item requests that channel's stream.
 */
package com.obteria.tvfellow.programoverview

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.viewmodel.all.ProgramViewModel
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.ListAdapter
import com.obteria.tvfellow.databinding.ProgramOverviewFragmentBinding
import com.obteria.tvfellow.utils.BaseFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject
import kotlin.Pair
import kotlin.Triple

class RadioProgramFragment : BaseFragment(), FlexibleAdapter.OnItemClickListener {
    private val TAG = this::class.java.name
    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory
    private lateinit var programViewModel: ProgramViewModel
    private lateinit var binding: ProgramOverviewFragmentBinding
    /**
     * A single instance is bound to the layout once, and the observer changes its status and
     * throwable in place instead of replacing it, so the binding keeps pointing at the same
     * object; it starts as loading.
     */
    private var observableResource: Resource<HashMap<ChannelData, ProgramEntry>> = Resource.loading()
    /**
     * Unfiltered list from the last successful load; it stays null until the first data arrives,
     * so filter changes made before then only set the adapter's filter text.
     */
    private var originalList: List<RadioEntryView>? = null

    /**
     * Touching the list hides the fab toolbar and the soft keyboard and takes focus off the search
     * field.
     */
    private val hideKeyBoard = View.OnTouchListener { v: View?, _: MotionEvent? ->
        binding.timeToolbar?.fabtoolbar?.hide()
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v?.windowToken, 0)
        binding.editTextSearchFilter.clearFocus()
        // Return false so the touch event is not consumed here.
        false
    }
    var listAdapter : ListAdapter<RadioEntryView>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here so that viewModelFactory is set before onActivityCreated uses
        // it.
        MobileApplication.graph.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.program_overview_fragment, container, false
        )

        binding.timeToolbar?.root?.visibility = View.GONE

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Falls back to position 0 when the adapter or its layout manager is not available yet.
        val index = listAdapter?.flexibleLayoutManager?.let {
            it.findFirstVisibleItemPosition()
        } ?: 0

        // Stored in the activity-scoped view model so it outlives this view and can be restored by
        // successfulDataCallback.
        programViewModel.firstItemPosition = index
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val headerTitle = view?.findViewById<Toolbar>(R.id.toolbar)
        headerTitle?.title = resources.getString(R.string.menu_radio)
        initSupportActionBar(headerTitle)
        showBackArrowInToolbar()

        // Scoping to the activity lets other fragments of the same activity share this view model,
        // including filterConstraint and firstItemPosition.
        programViewModel = ViewModelProvider(activity as ViewModelStoreOwner, viewModelFactory).get(ProgramViewModel::class.java)
        binding.fragment = this
        binding.viewmodel = programViewModel
        binding.resource = observableResource

        /**When the fragment is created we dont need the Time toolbar */
        binding.timeToolbar?.fabtoolbarFab?.hide()

        // A new constraint is handed to the adapter and, once data exists, re-applied to the full
        // unfiltered list rather than to the already filtered items.
        programViewModel.filterConstraint.observe(this, Observer { constraint: String? ->
            listAdapter?.setFilter(constraint)
            if (originalList != null) {
                listAdapter?.filterItems(originalList!!)
            }
        })

        //Color manager
        binding.coordinatorRootLayout.setBackgroundColor(ColorManager.windowBackground())
        binding.mainCollapsingToolbar.setContentScrimColor(ColorManager.primary())
        binding.mainCollapsingToolbar.setBackgroundColor(ColorManager.primary())
        binding.editTextSearchFilter.backgroundTintList = ColorStateList.valueOf(ColorManager.accent())
        binding.editTextSearchFilter.setTextColor(ColorManager.primaryText())
        binding.editTextSearchFilter.setHintTextColor(ColorManager.primaryText())

        with(binding.statusOverlay) {
            progressBar.indeterminateDrawable.setColorFilter(ColorManager.accent(), PorterDuff.Mode.SRC_IN)
            retryButton.supportBackgroundTintList = ColorStateList.valueOf(ColorManager.accent())
            retryButton.setTextColor(ColorManager.accentText())
            deleteConnectionButton.supportBackgroundTintList = ColorStateList.valueOf(ColorManager.accent())
            deleteConnectionButton.setTextColor(ColorManager.accentText())
            errorText.setTextColor(ColorManager.windowBackgroundText())
        }

        //RecyclerView with Grid
        val isTablet = resources.getBoolean(R.bool.isTablet)
        // Column count from orientation and device type, for example 3 on a landscape tablet, 2 on
        // a landscape phone, 1 on a portrait phone.
        val spanCount = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (isTablet) 3 else 2
        } else {
            if (isTablet) 2 else 1
        }
        listAdapter = ListAdapter(null, context)

        val manager = GridLayoutManager(context, spanCount)
        // Header rows take all spanCount columns so they span the full width; every other row
        // takes one column.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(pos: Int): Int {
                return if (listAdapter != null && listAdapter!!.getItemViewType(pos) == R.layout.header_title_item) spanCount else 1
            }
        }
        val programListRv = binding.programListRecyclerView
        programListRv.setOnTouchListener(hideKeyBoard)
        programListRv.layoutManager = manager
        programListRv.adapter = listAdapter
        listAdapter?.addListener(this)
        // Pull to refresh reloads the data; the spinner is stopped by the radioEntries observer on
        // ERROR or SUCCESS, while LOADING leaves it running.
        binding.swipeRefreshLayout.setOnRefreshListener { programViewModel.getRadioProgram() }


        programViewModel.radioEntries.observe(this, Observer<Resource<List<Triple<ChannelData, Pair<ProgramEntry?, ProgramEntry?>, Boolean>>>> { resource: Resource<List<Triple<ChannelData, Pair<ProgramEntry?, ProgramEntry?>, Boolean>>> ->
            observableResource.status = resource.status
            when (resource.status) {
                Resource.Status.ERROR -> {
                    observableResource.throwable = resource.throwable
                    binding.swipeRefreshLayout.isRefreshing = false
                }
                Resource.Status.SUCCESS -> {
                    // Relies on a SUCCESS resource always carrying non-null data.
                    successfulDataCallback(resource.data!!)
                    binding.swipeRefreshLayout.isRefreshing = false
                }
                else -> {}
            }
        })
        programViewModel.getRadioProgram()
    }

    /**
     * Clears the adapter and rebuilds one RadioEntryView per channel, passing the total channel
     * count to each entry.
     */
    private fun successfulDataCallback(data: List<Triple<ChannelData, Pair<ProgramEntry?, ProgramEntry?>, Boolean>>) {
        listAdapter?.clear()
        val adapterList : MutableList<RadioEntryView> = ArrayList()

        // Destructuring keeps the channel and the entry pair; the Boolean in each Triple is not
        // used here.
        for ((first, second) in data) {
            adapterList.add(RadioEntryView(second.first, second.second, first, data.size))
        }

        originalList = adapterList

        // The current constraint is applied to the rebuilt list here, since the adapter filters
        // again only when the constraint changes.
        val constraint = programViewModel.filterConstraint.value
        // With an empty or null constraint all items are added; with a constraint, only items
        // whose filter returns true are added, for example 3 of 10 channels.
        listAdapter?.addItems(0, if (constraint.isNullOrEmpty()) adapterList else adapterList.filter { it.filter(constraint) })
        listAdapter?.addListener(this)
        listAdapter?.setUnlinkAllItemsOnRemoveHeaders(true)
            ?.setDisplayHeadersAtStartUp(true)
            ?.setStickyHeaders(true)
            ?.setDisplayHeadersAtStartUp(true)
            ?.showAllHeaders()

        val programListRv = binding.programListRecyclerView
        // Restores the position saved in onPause, or the view model's current value if none was
        // saved.
        programListRv.scrollToPosition(programViewModel.firstItemPosition)
        binding.swipeRefreshLayout.isEnabled = true
    }

    override fun onTryAgainClicked(view: View) {
        super.onTryAgainClicked(view)
        // The retry button on the status overlay starts the same load as the first request and
        // pull to refresh.
        programViewModel.getRadioProgram()
    }

    /**
     * Returns false on every path; an item without a channel does nothing, otherwise the stream is
     * requested with the current entry's epg, or null when there is no current entry.
     */
    override fun onItemClick(view: View?, position: Int): Boolean {
        val radio : RadioEntryView = listAdapter?.getItem(position) as RadioEntryView
        val channel = radio.channel
        val entryNow = radio.entryNow

        if (channel != null) {
            requestChannelStream(channel, if (entryNow != null) entryNow.epg else null)
            return false
        }

        return false
    }
}
