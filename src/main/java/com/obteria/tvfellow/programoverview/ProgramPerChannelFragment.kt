/*
 * Shows one channel's program guide as a grid of programs grouped under per-day sticky headers,
 * and loads another day when the user scrolls near either end. The channel comes from the fragment
 * arguments and its id is passed to the view model. Program data returns as a Resource whose
 * status fields are copied into the bound overlay; on success the whole map is flattened, sorted
 * by start time and handed to the adapter. A time subject owned by the parent pager fragment works
 * in both directions: this fragment publishes the start time of the first visible program when
 * scrolling stops, and it scrolls to, or loads, any time it receives. The loadingTop and
 * loadingBottom flags stop each edge from requesting another day until a successful result clears
 * them.
 */
package com.obteria.tvfellow.programoverview

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.program.ProgramEntry.Epg
import com.obteria.com.vanek_core.utils.Util
import com.obteria.com.vanek_core.viewmodel.all.SharedProgramViewModel
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.com.vanek_core.viewmodel.mobile.ProgramPerChannelViewModel
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.HeaderItem
import com.obteria.tvfellow.adapter.ListAdapter
import com.obteria.tvfellow.databinding.ProgramListPageFragmentBinding
import com.obteria.tvfellow.ui_extension.ProgramContextActionDialog
import com.obteria.tvfellow.ui_extension.ProgressItem
import com.obteria.tvfellow.utils.BaseFragment

import eu.davidea.flexibleadapter.FlexibleAdapter

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TreeMap

import javax.inject.Inject

class ProgramPerChannelFragment : BaseFragment(), FlexibleAdapter.OnItemClickListener,
    FlexibleAdapter.OnItemLongClickListener, FlexibleAdapter.OnUpdateListener {

    private val TAG = this::class.java.simpleName
    /**
     * Distance in items from either end of the list at which another day is requested. With 60
     * items the bottom load starts once the last visible position passes 50. Header items are
     * included in the count.
     */
    private val LOADING_THRESHOLD = 10

    /**
     * True when the latest data set was applied to an adapter that was empty before;
     * onUpdateEmptyView then scrolls to currentLoadingDate.
     */
    private var firstPopulation = false
    /**
     * One Resource instance is bound to the status overlay; the programOfChannel observer changes
     * its fields rather than replacing it.
     */
    private var observableResource: Resource<TreeMap<String, List<Epg>>> = Resource.loading()

    /**
     * Keyed by "H" plus the program's start day formatted as yyyy.MM.dd, so all programs of one
     * day share a single HeaderItem across data updates. Entries are only ever added here.
     */
    val headerMap = mutableMapOf<String, HeaderItem>()

    /**
     * The last time received from the parent's subject; it starts as the current time.
     */
    private var currentLoadingDate: Date = Date()

    /**
     * Subscription to the parent's time subject, disposed in onDestroyView.
     */
    private var currentTimeDisposable: Disposable? = null

    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory

    lateinit var binding: ProgramListPageFragmentBinding
    lateinit var programPerChannelViewModel: ProgramPerChannelViewModel
    lateinit var sharedProgramViewModel: SharedProgramViewModel

    var programList: RecyclerView? = null

    var channel: ChannelData? = null
    var adapter: ListAdapter<ProgramEntryView>? = null

    /**
     * Set when a scroll listener requests a day and cleared only in successfulDataCallback. While
     * a flag is set, that edge requests nothing more, and an idle scroll adds a progress item at
     * that edge.
     */
    var loadingTop = false
    var loadingBottom = false

    companion object {
        /**
         * Argument key under which newInstance stores the serialized ChannelData.
         */
        val CHANNEL_ID = "channel_id"
        fun newInstance(channel: ChannelData): ProgramPerChannelFragment =
            ProgramPerChannelFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(CHANNEL_ID, channel)
                }
            }
    }

    // Loads the following day when the list is scrolled close to its end
    private val bottomScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)


            // The layout manager set in onActivityCreated is a GridLayoutManager, a subclass of
            // LinearLayoutManager, so this cast holds.
            val layoutManager = programList?.layoutManager as LinearLayoutManager

            val lastPosition = layoutManager.findLastVisibleItemPosition()
            val loadMoreOffset = this@ProgramPerChannelFragment.adapter!!.itemCount - LOADING_THRESHOLD

            if (lastPosition > loadMoreOffset && !loadingBottom) {
                val programAdapter = this@ProgramPerChannelFragment.adapter!!
                if (!programAdapter!!.headerItems.isEmpty()) {
                    loadingBottom = true
                    // The last header belongs to the latest loaded day. Its tag is the start of
                    // that day's earliest program, and one calendar day is added to it, keeping
                    // the time of day.
                    val header = programAdapter!!.headerItems.last() as HeaderItem
                    val date = header.tag as Date
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                    programPerChannelViewModel.loadDateForChannel(
                        channel!!.id,
                        calendar.time
                    )
                }
            }

        }
    }

    // Loads the previous day when the list is scrolled close to its start
    private val topScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = programList?.layoutManager as LinearLayoutManager
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val loadMoreOffset = LOADING_THRESHOLD

            // With a threshold of 10, any first visible position from 0 to 9 triggers a load of
            // the day before the earliest header.
            if (firstPosition < loadMoreOffset && !loadingTop) {
                val programAdapter = this@ProgramPerChannelFragment.adapter!!
                if (!programAdapter.headerItems.isEmpty()) {
                    loadingTop = true
                    val header = programAdapter.headerItems.first() as HeaderItem
                    val headerId = header.id
                    Log.e(TAG, "load new date, header = $headerId")

                    val date = header.tag as Date
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    calendar.add(Calendar.DAY_OF_MONTH, -1)
                    programPerChannelViewModel.loadDateForChannel(
                        channel!!.id,
                        calendar.time
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MobileApplication.graph.inject(this)
        // The cast yields null when the argument is missing. Later code dereferences channel with
        // !! in several places.
        channel = arguments?.getSerializable(CHANNEL_ID) as? ChannelData

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.program_list_page_fragment,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        programList = binding.programListRecyclerView

        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Phone portrait uses 1 column, phone landscape 2, tablet portrait 2 and tablet landscape
        // 3.
        var spanCount = 2
        val isTablet = resources.getBoolean(R.bool.isTablet)
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                if (isTablet) {
                    spanCount = 3
                }
            }
            else -> {
                if(!isTablet) {
                    spanCount = 1
                }
            }
        }

        // Without a ChannelProgramPagerFragment parent, no time subscription is made and
        // currentTimeDisposable stays null.
        val parent = parentFragment as? ChannelProgramPagerFragment


        val fragment = this
        adapter = ListAdapter(null, context)
        val layoutManager = GridLayoutManager(context, spanCount)
        // Headers span the full row, program entries a single cell
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Reads fragment.adapter on each call, so it uses whichever adapter is assigned at
            // layout time. A header takes the whole row; with 3 spans it returns 3 and a program
            // returns 1.
            override fun getSpanSize(pos: Int): Int {
                if (fragment.adapter == null) {
                    return 1
                }
                return if (fragment.adapter!!.getItemViewType(pos) == R.layout.header_title_item) spanCount else 1
            }
        }

        binding.statusOverlay.progressContainer.setBackgroundColor(ColorManager.windowBackground())
        binding.statusOverlay.progressBar.indeterminateDrawable.setColorFilter(ColorManager.accent(), PorterDuff.Mode.SRC_IN)
        binding.statusOverlay.retryButton.supportBackgroundTintList =
            ColorStateList.valueOf(ColorManager.accent())
        binding.statusOverlay.retryButton.setTextColor(ColorManager.accentText())
        binding.statusOverlay.deleteConnectionButton.supportBackgroundTintList =
            ColorStateList.valueOf(ColorManager.accent())
        binding.statusOverlay.deleteConnectionButton.setTextColor(ColorManager.accentText())
        binding.statusOverlay.errorText.setTextColor(ColorManager.windowBackgroundText())
        binding.resource = observableResource

        adapter = ListAdapter(null, context)

        programList?.layoutManager = layoutManager
        programList?.adapter = adapter
        programList?.addOnScrollListener(topScrollListener)
        programList?.addOnScrollListener(bottomScrollListener)
        programList?.setItemAnimator(null)

        // Scoped to the activity, so the instance outlives this fragment and is shared with other
        // fragments of the activity that ask the same provider. The per-channel view model below
        // is scoped to this fragment.
        val viewModelStore = activity!!
        sharedProgramViewModel =
            ViewModelProvider(viewModelStore, viewModelFactory).get(SharedProgramViewModel::class.java)
        programPerChannelViewModel =
            ViewModelProvider(this, viewModelFactory)
                .get(ProgramPerChannelViewModel::class.java)

        // Tells the view model which channel to serve. The view model reports the channel back
        // through its channel LiveData, which replaces this.channel.
        channel?.id?.let{ id ->
            programPerChannelViewModel.channelId.onNext(id)
        }


        programPerChannelViewModel.channel.observe(viewLifecycleOwner, Observer {
            this.channel = it
        })

        programPerChannelViewModel.programOfChannel.observe(viewLifecycleOwner, Observer {
            // Copies the status into the bound resource for every emission. Only SUCCESS passes
            // data on; loading or error results leave the list and both loading flags as they are.
            observableResource.msg = it.msg
            observableResource.throwable = it.throwable
            observableResource.serviceError = it.serviceError
            observableResource.status = it.status

            if(it.status == Resource.Status.SUCCESS) {
                successfulDataCallback(it.data as TreeMap<String, List<Epg>>)
            }
        })


        currentTimeDisposable = parent?.currentTimeSubject?.subscribe(Consumer {
            currentLoadingDate = it.first
            val channelId = it.second

            // Scrolls when no channel is known, when the time came from another channel, or when
            // it is for this channel but the list is still empty. Reports from this channel's own
            // scrolling are ignored while items are shown, so the list does not jump back.
            // currentLoadingDate is updated in every case.
            if( channel == null || channel!!.id != channelId || (channel != null && channel!!.id == channelId && adapter != null && adapter!!.currentItems.isEmpty())) {
                scrollToTime(it!!.first)
            }

        },
            Consumer {
                Log.e(TAG, "subject current time error")
            }
        )

        // Reports the start time of the first visible program to the parent once scrolling stops
        programList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Runs only when scrolling has settled. It shows progress items for pending edge
                // loads, then publishes the start time of the first fully visible program. If that
                // item is a header, nothing is published.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (loadingTop) {
                        adapter?.addScrollableHeader(ProgressItem())
                    }
                    if (loadingBottom) {
                        adapter?.addScrollableFooter(ProgressItem())
                    }
                    val first =
                        adapter?.flexibleLayoutManager?.findFirstCompletelyVisibleItemPosition()
                    val item = adapter?.getItem(first!!)
                    if (item is ProgramEntryView) {
                        val date = item.entry?.epg?.startDate ?: Date()
                        (parentFragment as ChannelProgramPagerFragment).currentTimeSubject
                            .onNext(Pair(date, item.channel?.id!!))
                    }
                }
            }
        })
    }


    override fun onDestroyView() {
        currentTimeDisposable?.dispose()
        currentTimeDisposable = null
        super.onDestroyView()
    }

    /**
     * Called by FlexibleAdapter after a data update, once successfulDataCallback has registered
     * this fragment as a listener. When that update filled an empty list, the list jumps to the
     * last requested time.
     */
    override fun onUpdateEmptyView(size: Int) {
        if (firstPopulation) {
            scrollToTime(currentLoadingDate)
        }
        Log.e(TAG, "onUpdate")
    }

    private fun successfulDataCallback(data: TreeMap<String, List<Epg>>) {
        // A successful result ends any pending edge load: the progress items are removed and both
        // flags are reset, so each edge can request again.
        adapter?.removeAllScrollableHeaders()
        adapter?.removeAllScrollableFooters()
        loadingTop = false
        loadingBottom = false

        val epgList = data.clone() as TreeMap<String, List<Epg>>
        // Programs from all map values are merged and sorted by start date, so the order of the
        // map keys does not affect the list.
        val list = epgList.values.flatten().sortedWith(compareBy<Epg> { it.startDate })
        // A fixed pattern and locale keep header ids the same on every device locale; the visible
        // title comes from Util.getFormattedDate.
        val dateForAndroid = SimpleDateFormat("yyyy.MM.dd", Locale.GERMANY)

        val result = mutableListOf<ProgramEntryView>()
        for (epg in list) {
            val id = "H" + dateForAndroid.format(epg.startDate)
            var header: HeaderItem? = headerMap[id]
            if (header == null) {
                header = HeaderItem(
                    id,
                    Util.getFormattedDate(context!!, epg.startDate.time, false),
                    R.layout.header_title_item
                )
                // The list is sorted, so the tag is the start of the earliest program of that day.
                // The scroll listeners step a day forward or back from this value.
                header.tag = epg.startDate
                Log.e(TAG, "add header with Id = " + id)
                headerMap[id] = header
            }

            // Requires channel and its systemName to be set; otherwise this throws.
            val programEntry = ProgramEntry(channel?.systemName!!, epg)
            result.add(ProgramEntryView(programEntry, channel, header, false, true))
        }

        // Evaluated before the update, so it is true only when the adapter held no items before
        // this result.
        firstPopulation = adapter?.itemCount == 0
        adapter?.updateDataSet(result, true)
        // Registers this fragment for onUpdateEmptyView and enables sticky headers that are shown
        // from start-up. This runs on every successful result.
        adapter?.addListener(this)?.setUnlinkAllItemsOnRemoveHeaders(true)
            ?.setDisplayHeadersAtStartUp(true)?.setStickyHeaders(true)
            ?.setDisplayHeadersAtStartUp(true)?.showAllHeaders()
    }

    fun scrollToTime(date: Date) {
        // Does nothing while the fragment is not attached.
        if(!isAdded) {
            return
        }
        Log.e(TAG, "scrollToTime called for channel ${channel?.displayName}  with date= " + date)

        if (adapter?.currentItems != null && !adapter!!.currentItems.isEmpty()) {
            // Finds the first program whose span from start to start plus duration times 1000
            // milliseconds contains date, with the end excluded. A program starting at 20:00 with
            // duration 3600 matches 20:30 but not 21:00.
            val index = adapter!!.currentItems.indexOfFirst {
                if (it is ProgramEntryView) {
                    val startDate = it.entry?.epg?.startDate
                    val endDate = Date()

                    endDate.time = startDate!!.time + (it.entry?.epg?.duration!! * 1000)
                    return@indexOfFirst startDate.time <= date.time && endDate.after(date)
                }
                return@indexOfFirst false
            }
            if (index > -1) {
                Log.e(TAG, "scroll to date " + date)
                val tv = TypedValue()
                // The offset is the action bar height, so the found program lands below the bar.
                // It is 0 only when the activity or its theme is missing.
                var actionBarHeight = if(activity?.theme?.resolveAttribute(
                        android.R.attr.actionBarSize,
                        tv,
                        true
                    ) != null) TypedValue.complexToDimensionPixelSize(
                    tv.data,
                    resources.displayMetrics
                ) else 0
                (programList?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    index,
                    actionBarHeight
                )
            } else {
                // The time lies outside the loaded programs, so the view model data is cleared and
                // the day holding that time is loaded. When it arrives, the list restarts around
                // it.
                programPerChannelViewModel.clearData()
                programPerChannelViewModel.loadDateForChannel(
                    channel?.id!!,
                    date
                )
            }

        } else {
            // The list is empty, so the requested time is loaded directly; the scroll follows
            // through onUpdateEmptyView or a later time event.
            programPerChannelViewModel.loadDateForChannel(channel?.id!!, date)
        }
    }

    override fun onItemClick(view: View?, position: Int): Boolean {
        if (adapter?.getItem(position) is ProgramEntryView) {
            val programEntry = adapter?.getItem(position) as ProgramEntryView
            // A tap on the context button opens the action dialog. Any other tap publishes the
            // program's time, updates the parent's arguments, shares the entry through the
            // activity-scoped view model and opens the detail screen.
            if (view?.id == R.id.program_overview_context_button) {
                showBottomContextMenu(this.channel, programEntry.entry!!)
            } else {
                val parent = parentFragment as? ChannelProgramPagerFragment
                // The channel id falls back to -1 when no channel is known.
                parent?.currentTimeSubject?.onNext(
                    Pair(
                        programEntry.entry?.epg?.startDate!!,
                        channel?.id ?: -1
                    )
                )
                val channelParent = parentFragment as? ChannelProgramPagerFragment
                channelParent?.updateArguments()
                sharedProgramViewModel.sharedData.postValue(
                    Pair(
                        programEntry.entry,
                        programEntry.channel
                    )
                )
                replaceCurrentFragment(
                    ProgramDetailFragment(),
                    true,
                    null
                )
            }
        }


        // Returns false for every click.
        return false
    }

    override fun onItemLongClick(position: Int) {
        val programEntry = adapter?.getItem(position) as? ProgramEntryView
        // Ignores headers, progress items and entries without a channel or program.
        if (programEntry == null || programEntry.channel == null || programEntry.entry == null) {
            return
        }
        this.showBottomContextMenu(this.channel, programEntry.entry!!)
    }

    /**
     * Each dialog action dismisses the dialog after acting. The record and series actions use the
     * fragment's channel field, while the watch and details actions use channelData passed in
     * here.
     */
    private fun showBottomContextMenu(channelData: ChannelData?, programEntry: ProgramEntry) {
        val dialog =
            ProgramContextActionDialog(
                context!!,
                channelData,
                programEntry
            )
        dialog.setOnclickListener(object : ProgramContextActionDialog.ClickListener {
            override fun recordClicked(view: View) {
                programPerChannelViewModel.addRecording(
                    channel!!,
                    programEntry.epg
                )
                dialog.dismiss()
            }


            override fun seriesRecordClicked(view: View) {
                programPerChannelViewModel.addSeriesRecording(
                    channel!!,
                    programEntry.epg
                )
                dialog.dismiss()
            }

            override fun watchChannelClicked(view: View) {
                requestChannelStream(channelData)
                dialog.dismiss()
            }

            override fun watchClicked(view: View) {
                requestProgramStream(channelData, programEntry)
                dialog.dismiss()
            }

            override fun detailsClicked(view: View) {
                // Same hand-off as a normal item tap, but the time subject and parent arguments
                // are not updated.
                sharedProgramViewModel.sharedData.postValue(
                    Pair(
                        programEntry,
                        channelData
                    )
                )
                replaceCurrentFragment(
                    ProgramDetailFragment(),
                    true,
                    null
                )


                dialog.dismiss()
            }

            // No action is taken and the dialog stays open.
            override fun resumeClicked(view: View) {
            }

            override fun deleteClicked(view: View) {
                programPerChannelViewModel.deleteRecording(programEntry.epg)
                dialog.dismiss()
            }
        })
        dialog.show()
    }
}
