/*
 * Shows the user's recordings as a sectioned grid: storage use, scheduled recordings, series
 * recordings and single recordings, each under its own header. Each successful result from the
 * recording view model is cut to a few entries per section and stored in a map keyed by header,
 * and that map is pushed into a subject. The subject's subscriber rebuilds the adapter on the main
 * thread. The lifecycle order matters: onCreate injects the factory, onCreateView builds the
 * binding and subscribes, and onActivityCreated creates the view models, sets up the grid,
 * observes the data and starts the first load. Taps either open detail or list screens or open a
 * context dialog that can play, resume, show or delete a recording.
 */
package com.obteria.tvfellow.recording

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.recording.Recording
import com.obteria.com.vanek_core.viewmodel.all.SharedRecordingViewModel
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.com.vanek_core.viewmodel.mobile.RecordingViewModel
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.HeaderItem
import com.obteria.tvfellow.adapter.ListAdapter
import com.obteria.tvfellow.databinding.RecordingOverviewFragmentBinding
import com.obteria.tvfellow.dialog.ColoredAlertDialog
import com.obteria.tvfellow.ui_extension.ProgramContextActionDialog
import com.obteria.tvfellow.utils.BaseFragment

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.ISectionable
import eu.davidea.viewholders.FlexibleViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.Comparator
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Acts as its own click and long-click listener for the adapter, so every item and header tap is
 * handled in onItemClick and onItemLongClick below.
 */
class RecordingOverviewFragment : BaseFragment(),
    FlexibleAdapter.OnItemClickListener,
    FlexibleAdapter.OnItemLongClickListener {

    private val TAG = this.javaClass.name
    /**
     * Number of entries each section shows in the overview. It starts at 2 and is raised in
     * onActivityCreated only when the grid has more than 2 columns. For example, a 3-column
     * landscape tablet shows 3 per section, while a 1-column phone still shows 2.
     */
    private var ITEM_LIST_COUNT = 2
    private lateinit var binding: RecordingOverviewFragmentBinding
    private lateinit var recordingViewModel: RecordingViewModel
    private lateinit var sharedRecordingViewModel: SharedRecordingViewModel
    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory

    /**
     * Id given to the toolbar add item in onCreateOptionsMenu and matched in
     * onOptionsItemSelected.
     */
    private val ADD_MANUAL_REC_ITEM = 12226

    private var listAdapter: ListAdapter<ISectionable<FlexibleViewHolder, HeaderItem>>? = null
    /**
     * Holds the trimmed entry list for each header. onItemClick also reads it to decide whether a
     * header leads anywhere, so a header whose list is missing or empty does not navigate.
     */
    private val recordingMap = mutableMapOf<HeaderItem, List<ISectionable<FlexibleViewHolder, HeaderItem>>>()
    /**
     * Receives recordingMap on each successful load. Because it is a BehaviorSubject, a new
     * subscription made when the view is rebuilt gets the last map again and repaints without a
     * reload. The same map instance is sent each time, so the subscriber sees whatever the map
     * holds when it runs.
     */
    private val listPresenterSubject = BehaviorSubject.create<Map<HeaderItem, List<ISectionable<FlexibleViewHolder, HeaderItem>>>>()
    private val compositeDisposable = CompositeDisposable()

    private var toolBarMenu: Menu? = null
    private var addManualRecordingToolbarItem : MenuItem? = null

    /**
     * Initial state given to the binding in onActivityCreated, so the status overlay starts in
     * loading mode.
     */
    private var observableResource: Resource<List<Pair<ChannelData, ProgramEntry>>> = Resource.loading()

    private val recordingHeaderId = "recordingHeaderId"
    private val recordingSeriesHeaderId = "recordingSeriesHeaderId"
    private val recordingScheduleHeaderId = "recordingScheduleHeaderId"
    private val recordingSpaceHeaderId = "recordingSpaceHeaderId"

    /**
     * The three headers built with true show a "show more" control. Their titles, tags and
     * showMoreButton flags are set again on every successful load.
     */
    private val recordingHeader = HeaderItem(recordingHeaderId, "", R.layout.header_title_item, true)
    private val seriesRecordingHeader = HeaderItem(recordingSeriesHeaderId, "", R.layout.header_title_item, true)
    private val recordingScheduledHeader = HeaderItem(recordingScheduleHeaderId, "", R.layout.header_title_item, true)
    private val recordingSpacedHeader = HeaderItem(recordingSpaceHeaderId, "", R.layout.header_title_item, false) // no show more icon

    private val comparator = Comparator<IFlexible<*>> { o1, o2 ->
        when {
            o1 is HeaderItem && o2 is HeaderItem -> (o1.tag as Int).compareTo(o2.tag as Int)
            o1 is HeaderItem && o2 is ISectionable<*, *> -> (o1.tag as Int).compareTo((o2.header as HeaderItem).tag as Int)
            o1 is ISectionable<*, *> && o2 is HeaderItem -> ((o1.header as HeaderItem).tag as Int).compareTo(o2.tag as Int)
            o1 is ISectionable<*, *> && o2 is ISectionable<*, *> -> ((o1.header as HeaderItem).tag as Int).compareTo((o2.header as HeaderItem).tag as Int)
            else -> 0
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before onActivityCreated, which passes viewModelFactory to both
        // ViewModelProviders.
        MobileApplication.graph.inject(this)
        // Without this call the fragment's onCreateOptionsMenu is not invoked and the add item
        // never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        toolBarMenu = menu
        // Adds the item with group 0 and order 0 and shows it always as a toolbar icon rather than
        // in the overflow menu.
        addManualRecordingToolbarItem = menu.add(0, ADD_MANUAL_REC_ITEM, 0, getString(R.string.pvr_manual_add))
        addManualRecordingToolbarItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        val drawable = resources.getDrawable(R.drawable.ic_add_24)
        // Tints the add icon with the theme's primary text colour so it stays visible on the
        // toolbar.
        drawable.colorFilter = PorterDuffColorFilter(ColorManager.primaryText(), PorterDuff.Mode.SRC_IN)

        addManualRecordingToolbarItem?.icon = drawable
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ADD_MANUAL_REC_ITEM -> {
                // Reads only the current value. If no space data has arrived, the free amount
                // counts as 0 and the error dialog is shown.
                val spaceCountObject = recordingViewModel.spaceCountObject.value

                // Integer division. A free value of 299 gives 4 and blocks the screen, while 300
                // gives 5 and opens it.
                val freeMin = (spaceCountObject?.data?.free ?: 0) / 60

                if (freeMin >= 5) {
                    // Pushes the manual recording screen onto the back stack through the base
                    // fragment's replace helper.
                    replaceCurrentFragment(
                        ManualRecordingFragment(),
                        true,
                        null
                    )
                } else {
                    // Non-cancelable, so the user must press OK to leave it.
                    ColoredAlertDialog(context!!).apply {
                        setTitle(R.string.error)
                        setCancelable(false)
                        setMessage(R.string.pvr_no_memory)
                        setPositiveButton(R.string.ok) { dialog, _ ->
                            dialog.dismiss()
                        }
                    }.create().show()
                }
            }
        }
        // Returns the superclass result even after handling the add item, so the item is not
        // reported as consumed here.
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false. The framework attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.recording_overview_fragment, container, false)

        binding.root.setBackgroundColor(ColorManager.windowBackground(true))
        // create list adapter
        listAdapter = ListAdapter(null, this, context)
        // Exposes the fragment to the layout, which presumably routes the overlay's retry button
        // to onTryAgainClicked.
        binding.fragment = this
        binding.lifecycleOwner = viewLifecycleOwner


        // update status overlay colors
        val statusOverlay = binding.statusOverlay
        statusOverlay.progressContainer.setBackgroundColor(ColorManager.windowBackground())
        statusOverlay.progressBar.indeterminateDrawable.setColorFilter(ColorManager.accent(), PorterDuff.Mode.SRC_IN)

        statusOverlay.retryButton.supportBackgroundTintList = ColorStateList.valueOf(ColorManager.accent())
        statusOverlay.retryButton.setTextColor(ColorManager.accentText())

        statusOverlay.deleteConnectionButton.supportBackgroundTintList = ColorStateList.valueOf(ColorManager.accent())
        statusOverlay.deleteConnectionButton.setTextColor(ColorManager.accentText())

        statusOverlay.errorText.setTextColor(ColorManager.windowBackgroundText())

        // init listpresentersubject rxjava subject
        listPresenterSubject.subscribeOn(Schedulers.io())
            .debounce(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->

                if (listAdapter?.itemCount ?: 0 > 0) {
                    // Each emission rebuilds the whole list from the map, so the adapter is
                    // emptied first. The subscriber reads the listAdapter field at emission time,
                    // so it fills the adapter that onActivityCreated assigned. The chain above
                    // runs on the io scheduler and skips maps followed by another within 100 ms.
                    // It then switches to the main thread before touching views.
                    listAdapter?.clear()
                }

                // this part is used to assign all contents under corresponding HeaderItem

                res[recordingSpacedHeader]?.let {

                    if (it.isEmpty()) { // makes sure that empty headers are added
                        listAdapter?.addSection(recordingSpacedHeader)
                    } else {
                        // Re-assigns the header before inserting, then inserts each item at its
                        // own position within the section.
                        it.forEachIndexed { index, serviceDetailTabListItem ->
                            serviceDetailTabListItem.header = recordingSpacedHeader
                            listAdapter?.addItemToSection(serviceDetailTabListItem, recordingSpacedHeader, index)
                        }
                    }
                }

                res[recordingScheduledHeader]?.let {
                    if (it.isEmpty()) { // makes sure that empty headers are added
                        listAdapter?.addSection(recordingScheduledHeader)
                    } else {
                        it.forEachIndexed { index, serviceDetailTabListItem ->
                            serviceDetailTabListItem.header = recordingScheduledHeader
                            listAdapter?.addItemToSection(serviceDetailTabListItem, recordingScheduledHeader, index)
                        }
                    }
                }

                res[seriesRecordingHeader]?.let {
                    if (it.isEmpty()) {
                        listAdapter?.addSection(seriesRecordingHeader)
                    } else {
                        it.forEachIndexed { index, serviceDetailTabListItem ->
                            serviceDetailTabListItem.header = seriesRecordingHeader
                            listAdapter?.addItemToSection(serviceDetailTabListItem, seriesRecordingHeader, index)
                        }
                    }
                }

                res[recordingHeader]?.let {
                    if (it.isEmpty()) {
                        listAdapter?.addSection(recordingHeader)
                    } else {
                        it.forEachIndexed { index, serviceDetailTabListItem ->
                            serviceDetailTabListItem.header = recordingHeader
                            listAdapter?.addItemToSection(serviceDetailTabListItem, recordingHeader, index)
                        }
                    }
                }

                // Applied after all sections exist so that every header is displayed and sticks to
                // the top while scrolling.
                listAdapter
                    ?.setUnlinkAllItemsOnRemoveHeaders(true)
                    ?.setDisplayHeadersAtStartUp(true)
                    ?.setStickyHeaders(true)
                    ?.setDisplayHeadersAtStartUp(true)
                    ?.showAllHeaders()

                // Ends the swipe-refresh spinner and switches the overlay to success. This happens
                // only once the list is filled, not when the data arrives.
                binding.swipeRefreshLayout.setRefreshing(false)
                binding.setResource(Resource.success(Any()))

            }, { e ->
                Log.e(TAG, "listpresentersubject failed = ${e.localizedMessage}")
            })
            .addTo(compositeDisposable)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, which always follows onActivityCreated, so recordingViewModel is
        // already assigned here.
        recordingViewModel.loadRecordingSpace()
    }

    override fun onDestroyView() {
        // Ends the list subscription with the view. onCreateView subscribes again, and the
        // BehaviorSubject then replays the last map.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    @SuppressLint("CheckResult")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.title = resources.getString(R.string.menu_recorder)
        initSupportActionBar(toolbar)

        // Scoped to the activity so that the screens opened from here can read the recording
        // posted to sharedRecording. The other view model is scoped to this fragment.
        sharedRecordingViewModel = ViewModelProvider(activity!!, viewModelFactory).get(
            SharedRecordingViewModel::class.java
        )
        recordingViewModel = ViewModelProvider(this, viewModelFactory).get(RecordingViewModel::class.java)
        binding.swipeRefreshLayout.setOnRefreshListener{
            startLoading()
        }
        // initialize binding with resource
        binding.setResource(observableResource)

        val isTablet = resources.getBoolean(R.bool.isTablet)
        // Columns by device and orientation: tablet landscape 3, phone landscape 2, tablet
        // portrait 2, phone portrait 1.
        val numOfColumns = when {
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> {
                if (isTablet) {
                    3
                } else {
                    2
                }

            }
            else -> {
                if (isTablet) {
                    2
                } else {
                    1
                }
            }
        }
        if(numOfColumns > 2) {
            ITEM_LIST_COUNT = numOfColumns
        }

        // Replaces the adapter created in onCreateView. The RecyclerView and the list subscription
        // both use this one.
        listAdapter = ListAdapter(null, context)

        val layoutManager = GridLayoutManager(context, numOfColumns)
        val gridManager = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(pos: Int): Int {
                // Headers fill a whole row of the grid, and every other item takes one cell.
                return when (listAdapter?.getItemViewType(pos)) {
                    R.layout.header_title_item -> numOfColumns
                    else -> 1
                }
            }
        }
        gridManager.let {
            layoutManager.spanSizeLookup = it
        }

        binding.listRecyclerView.run {
            this.layoutManager = layoutManager
            adapter = listAdapter
        }
        listAdapter?.isSwipeEnabled = true
        // Registers this fragment for the click and long-click callbacks handled further down.
        listAdapter?.addListener(this)

        // observe viewmodel liveobjects
        recordingViewModel.recordingOverviewObject
            .observe(viewLifecycleOwner) { res ->
                binding.setResource(res) // update binding with current status

                // Only SUCCESS builds the list. Loading and error states come only from
                // binding.setResource above.
                when (res.status) {
                    Resource.Status.SUCCESS -> {
                        val entryListing = res.data?.singleRecordings
                        recordingHeader.let { header ->
                            header.title = "${getString(R.string.menu_recordings)} (${entryListing?.size ?: 0})"
                            // Tags number the sections from 0 for single recordings through 3 for
                            // storage.
                            header.tag = 0
                            header.showMoreButton = (entryListing?.size?:0) > 0
                        }

                        // take keeps at most ITEM_LIST_COUNT entries. A missing list gives an
                        // empty list, so the header is still added later.
                        val entryList = entryListing?.take(ITEM_LIST_COUNT)?.map { entry ->
                            RecordingEntryView(entry.first, entry.second, recordingHeader)
                        } ?: emptyList()

                        // The cast widens the entry views to the adapter's item type so that all
                        // sections share one map.
                        recordingMap.put(recordingHeader, entryList as List<ISectionable<FlexibleViewHolder, HeaderItem>>)

                        val scheduledList = res.data?.scheduledRecordings
                        recordingScheduledHeader.let { header ->
                            header.title = "${getString(R.string.menu_scheduled_recordings)} (${scheduledList?.size ?: 0})"
                            header.tag = 2
                            header.showMoreButton = (scheduledList?.size?:0) > 0
                        }

                        val scheduledEntryList = scheduledList?.take(ITEM_LIST_COUNT)?.map { entry ->
                            RecordingEntryView(entry.first, entry.second, recordingScheduledHeader)
                        } ?: emptyList()

                        recordingMap.put(recordingScheduledHeader, scheduledEntryList as List<ISectionable<FlexibleViewHolder, HeaderItem>>)

                        val seriesListing = res.data?.seriesRecordings
                        seriesRecordingHeader.let { header ->
                            header.title = "${getString(R.string.menu_series_recordings)} (${seriesListing?.size ?: 0})"
                            header.tag = 1
                            header.showMoreButton = (seriesListing?.size?:0) > 0
                        }

                        val seriesEntryList = seriesListing?.take(ITEM_LIST_COUNT)?.map { entry ->
                            SeriesRecordingEntryView(entry, seriesRecordingHeader)
                        } ?: emptyList()

                        recordingMap.put(seriesRecordingHeader, seriesEntryList as List<ISectionable<FlexibleViewHolder, HeaderItem>>)


                        recordingSpacedHeader.title = getString(R.string.my_pvr_consumption)
                        recordingSpacedHeader.tag = 3

                        // The storage section always gets exactly one entry, even when the result
                        // carries no space data.
                        recordingMap.put(recordingSpacedHeader, listOf(RecordingSpaceEntryView(res.data?.space, recordingSpacedHeader)) as List<ISectionable<FlexibleViewHolder, HeaderItem>>)

                        // Hands the map to the debounced subscriber. The list is not touched on
                        // this path.
                        listPresenterSubject.onNext(recordingMap)
                    }
                    else -> {} // other states are shown through the binding resource
                }

            }

        startLoading()
    }

    private fun startLoading() {
        // Empties the list and shows the loading overlay before asking the view model again.
        // Called for the first load, pull-to-refresh and retry.
        listAdapter?.clear()
        binding.setResource(Resource.loading<Any>())
        recordingViewModel.loadRecordingOverview()
    }

    override fun onTryAgainClicked(view: View) {
        super.onTryAgainClicked(view)

        startLoading()
    }

    override fun onItemClick(view: View?, position: Int): Boolean {
        val recordingEntry = listAdapter?.getItem(position)
        if(recordingEntry is SeriesRecordingEntryView) {
            // A series entry opens the list screen in SINGLE mode with its job id, or -1 when the
            // entry has no recording.
            replaceCurrentFragment(
                    RecordingListFragment.newInstance(
                            RecordingListFragment.Companion.TYPE.SINGLE,
                            recordingEntry.entry?.jobId ?: -1
                    ),
                    true,
                    null
            )
        } else if (recordingEntry is RecordingEntryView) {
            // The context button inside a recording card opens the action dialog instead of the
            // detail screen.
            if(view?.id == R.id.program_overview_context_button) {
                recordingEntry.entry?.let {
                    showBottomContextMenu(recordingEntry.channel, it)
                }
            } else {
                recordingEntry.entry?.let {
                    // Posts the recording and its channel to the activity-scoped view model before
                    // navigating, so the detail screen can pick them up.
                    sharedRecordingViewModel.sharedRecording.postValue(Pair(it,recordingEntry.channel))
                }
                replaceCurrentFragment(
                        RecordingDetailFragment(),
                        true,
                        null
                )
            }
        } else if (recordingEntry is HeaderItem) {
            // Maps a header to a list type. The storage header, and any header whose section is
            // missing or empty in recordingMap, yields -1 and nothing opens.
            val type =
                when {
                    recordingEntry.id == recordingHeaderId -> {
                        val list = recordingMap[recordingHeader]
                        if (list == null || list.isEmpty()) -1 else RecordingListFragment.Companion.TYPE.SINGLE.value
                    }
                    recordingEntry.id == recordingSeriesHeaderId -> {
                        val list = recordingMap[seriesRecordingHeader]
                        if (list == null || list.isEmpty()) -1 else RecordingListFragment.Companion.TYPE.SERIES.value
                    }
                    recordingEntry.id == recordingScheduleHeaderId -> {
                        val list = recordingMap[recordingScheduledHeader]
                        if (list == null || list.isEmpty()) -1 else RecordingListFragment.Companion.TYPE.SCHEDULE.value
                    }
                    else -> -1
                }
            if(type != -1) {
                replaceCurrentFragment(
                        RecordingListFragment.newInstance(RecordingListFragment.Companion.TYPE.from(type)),
                        true,
                        null
                )
            }
        }

        // Always reports the click as handled, including taps that lead nowhere.
        return true
    }


    override fun onItemLongClick(position: Int) {
        // Only plain recording entries react to a long press. Series, storage and header items are
        // ignored.
        if(listAdapter?.getItem(position) is RecordingEntryView) {
            (listAdapter?.getItem(position) as? RecordingEntryView).let {
                showBottomContextMenu(it?.channel, it?.entry)
            }
        }
    }

    private fun showBottomContextMenu(channelData: ChannelData?, rec : Recording?){
        // Needs an attached context and a non-null recording, both forced with !!.
        val dialog = ProgramContextActionDialog(context!!, channelData, recording = rec!!)
        dialog.setOnclickListener(object : ProgramContextActionDialog.ClickListener {
            // Recording, series recording and watching the channel do nothing from this dialog.
            override fun recordClicked(view: View) {}

            override fun seriesRecordClicked(view: View) {}

            // Each handled action closes the dialog after starting its work.
            override fun watchClicked(view: View) {
                requestRecordingStream(rec)
                dialog.dismiss()
            }

            override fun resumeClicked(view: View) {
                requestResumeRecordingStream(rec)
                dialog.dismiss()
            }

            override fun watchChannelClicked(view: View) {
            }


            override fun detailsClicked(view: View) {
                // Same hand-off as a normal tap in onItemClick: post to the shared view model,
                // then open the detail screen.
                sharedRecordingViewModel.sharedRecording.postValue(Pair(rec,channelData))
                replaceCurrentFragment(
                    RecordingDetailFragment(),
                    true,
                    null
                )
                dialog.dismiss()
            }

            override fun deleteClicked(view: View) {
                // Deletion is handed to the view model. This dialog does not reload the overview
                // itself.
                recordingViewModel.deleteRecording(rec)
                dialog.dismiss()
            }

        })
        dialog.show()
    }

}
