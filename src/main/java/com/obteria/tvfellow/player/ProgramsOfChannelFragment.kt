/*
 * Shows one channel's programme guide as rows grouped under sticky day headers, and loads further
 * days as the user nears either end of the list. A subscription to streamingManager's content
 * subject sets the channel and current programme and asks the view model for the first day. The
 * view model's LiveData then delivers a TreeMap of days, which successfulDataCallback turns into
 * header and row items, appended or prepended around what is already shown. The scroll listeners
 * set loadingTop or loadingBottom before requesting the previous or next day, and the callback
 * clears both flags. onActivityCreated relies on binding and programList having been set in
 * onCreateView.
 */
package com.obteria.tvfellow.player

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeTv
import com.obteria.com.vanek_core.utils.Util
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.com.vanek_core.viewmodel.mobile.ProgramPerChannelViewModel
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.HeaderItem
import com.obteria.tvfellow.adapter.ListAdapter
import com.obteria.tvfellow.databinding.ProgramListPageFragmentBinding
import com.obteria.tvfellow.programoverview.PlayerProgramRowView
import com.obteria.tvfellow.programoverview.ProgramEntryView
import com.obteria.tvfellow.ui_extension.ProgressItem
import com.obteria.tvfellow.utils.BaseFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TreeMap
import javax.inject.Inject
import org.joda.time.DateTime

class ProgramsOfChannelFragment : BaseFragment(), FlexibleAdapter.OnItemClickListener {
    private val TAG = this.javaClass.name

    private var firstLoadDate: Date? = null

    /**
     * Number of items from either end of the list within which the scroll listeners request
     * another day.
     */
    private val LOADING_THRESHOLD = 5

    var channel: ChannelData? = null

    var programList: RecyclerView? = null

    private var streamDisposable: Disposable? = null

    var adapter: ListAdapter<ProgramEntryView>? = null

    var currentProgram: ProgramEntry.Epg? = null

    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory
    lateinit var programPerChannelViewModel: ProgramPerChannelViewModel

    lateinit var binding : ProgramListPageFragmentBinding

    var loadingTop: Boolean = false
    var loadingBottom: Boolean = false

    /**
     * Requests the previous day when the first visible item is within LOADING_THRESHOLD of the
     * top, no top load is pending and at least one header exists.
     */
    private val topScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = programList!!.layoutManager as LinearLayoutManager
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

            if (firstVisibleItem < LOADING_THRESHOLD && !loadingTop && adapter?.headerItems?.isNotEmpty()!!) {
                // The first header belongs to the earliest day shown, and its tag is the start of
                // that day's first programme (set in successfulDataCallback).
                val headerItem = adapter?.headerItems?.first() as HeaderItem
                val date = headerItem.tag as Date

                // Ends of the previous day: a header tagged 06:00 on some day gives 23:59:59.999
                // of the day before.
                val searchDate= DateTime(date).withTime(23, 59, 59, 999).minusDays(1)

                // If the channel's timeshift does not reach that time, nothing is requested and
                // loadingTop stays false, so the check repeats on the next scroll event.
                if (channel!!.isInTimeshiftRange(searchDate)) {

                    loadingTop = true

                    programPerChannelViewModel.loadDateForChannel(channel?.id!!, searchDate.toDate())
                }

            }

        }
    }

    /**
     * Mirror of the top listener for the next day at the bottom of the list.
     */
    private val bottomScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = programList!!.layoutManager as LinearLayoutManager
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()


            // With 40 items, this fires once the last visible position is 36 or higher.
            if (lastVisibleItemPosition > adapter!!.itemCount - LOADING_THRESHOLD && !loadingBottom && this@ProgramsOfChannelFragment.adapter!!.headerItems?.isNotEmpty()!!) {

                val headerItem = this@ProgramsOfChannelFragment.adapter!!.headerItems?.last() as HeaderItem
                val date = headerItem.tag as Date


                // Midnight at the start of the day after the last header's day.
                val nextDay = DateTime(date).withTime(0, 0, 0, 0).plusDays(1)
                loadingBottom = true

                programPerChannelViewModel.loadDateForChannel(channel?.id!!, nextDay.toDate())
            }
        }
    }

    /**
     * Always binds the resource to the layout so the status overlay can follow its status; only a
     * SUCCESS result is passed on to fill the list.
     */
    private val observer = Observer<Resource<TreeMap<String, List<ProgramEntry.Epg>>>> { resource ->
        binding.resource = resource

        if (resource != null && resource.status == Resource.Status.SUCCESS) {
            successfulDataCallback(resource.data!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here so that viewModelFactory is set before onActivityCreated builds the
        // view model.
        MobileApplication.graph.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        Log.e(TAG, "oncreateView")

        binding = DataBindingUtil.inflate(inflater, R.layout.program_list_page_fragment, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        programList = binding.programListRecyclerView

        binding.statusOverlay.progressBar.indeterminateDrawable.setColorFilter(ColorManager.accent(), PorterDuff.Mode.SRC_IN);

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model is scoped to this fragment, so loaded days are kept by the view model
        // while the fragment instance exists.
        programPerChannelViewModel = ViewModelProvider(this, viewModelFactory).get(ProgramPerChannelViewModel::class.java)

        programPerChannelViewModel.programOfChannel.observe(this, observer)

        // Drops any earlier subscription before subscribing again, so a repeated onActivityCreated
        // leaves only one active subscription.
        streamDisposable?.dispose()
        streamDisposable = streamingManager.streamContentSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it is StreamingContentTypeTv) {

                        // On a switch to a different channel, the old channel's rows and the view
                        // model's data are cleared so days of two channels never mix.
                        if (channel != null && channel?.id != it.channel?.id) {
                            adapter?.clear()
                            programPerChannelViewModel.clearData()
                        }

                        this.channel = it.channel
                        this.currentProgram = it.program

                        // The first day requested is the one holding the current programme's
                        // start, or today when there is no programme.
                        firstLoadDate = it.program?.startDate ?: Date()

                        Log.e(TAG, "streamingManager.streamContentSubject emitted a value therefore we call loadDateForChannel!")

                        // Channels whose timeshiftDuration is zero or less get no initial request.
                        if (channel != null && channel!!.timeshiftDuration > 0) {
                            programPerChannelViewModel.loadDateForChannel(channel!!.id!!, firstLoadDate!!)
                        }
                    }
                })


        // Starts with no items; rows arrive only through successfulDataCallback.
        adapter = ListAdapter(null, context)

        programList?.let {

            // Add separator
            val mDividerItemDecoration = DividerItemDecoration(it.context, DividerItemDecoration.VERTICAL)
            val drawable = it.resources.getDrawable(R.drawable.separator)
            // Separator colour is the window text colour at alpha 250 out of 255.
            val separatorColor = ColorUtils.setAlphaComponent(ColorManager.windowBackgroundText(true), 250)

            val statusOverlayBinding = binding.statusOverlay

            statusOverlayBinding.progressContainer.setBackgroundColor(ColorManager.windowBackground())

            statusOverlayBinding.progressBar.indeterminateDrawable.setColorFilter(ColorManager.accent(), PorterDuff.Mode.SRC_IN)

            statusOverlayBinding.retryButton.supportBackgroundTintList = ColorStateList.valueOf(ColorManager.accent())
            statusOverlayBinding.retryButton.setTextColor(ColorManager.accentText())

            statusOverlayBinding.deleteConnectionButton.supportBackgroundTintList = ColorStateList.valueOf(ColorManager.accent())
            statusOverlayBinding.deleteConnectionButton.setTextColor(ColorManager.accentText())

            statusOverlayBinding.errorText.setTextColor(ColorManager.windowBackgroundText())

            drawable.setColorFilter(separatorColor, PorterDuff.Mode.SRC_IN)

            mDividerItemDecoration.setDrawable(drawable)
            it.addItemDecoration(mDividerItemDecoration)

            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter

            it.itemAnimator = null

            it.addOnScrollListener(topScrollListener)
            it.addOnScrollListener(bottomScrollListener)

        }

        // Fills the list at once when the view model already holds non-empty successful data.
        if (programPerChannelViewModel.programOfChannel.value?.status == Resource.Status.SUCCESS) {
            if (programPerChannelViewModel.programOfChannel.value?.data!!.size > 0) {
                successfulDataCallback(programPerChannelViewModel.programOfChannel.value?.data!!)
            }
        }

        // A progress item is added at the top or bottom only once scrolling has stopped while a
        // load in that direction is still pending.
        programList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (loadingTop) {
                        adapter?.addScrollableHeader(ProgressItem())
                    }

                    if (loadingBottom) {
                        adapter?.addScrollableFooter(ProgressItem())
                    }
                }
            }
        })
    }

    private fun successfulDataCallback(data : TreeMap<String, List<ProgramEntry.Epg>>) {

        // Removes the progress items added by the scroll-state listener and clears both pending
        // flags.
        adapter?.removeAllScrollableHeaders()
        adapter?.removeAllScrollableFooters()

        loadingBottom = false
        loadingTop = false

        // TreeMap keys sort as strings; with the "yyyy.MM.dd" form used below, that order is also
        // chronological.
        val map = TreeMap(data)

        val it: Iterator<Map.Entry<String, List<ProgramEntry.Epg>>> = map.entries.iterator()

        while (it.hasNext()) {
            val entry = it.next()

            val dateKey = entry.key
            val programs = entry.value

            if (programs.isEmpty())
                continue

            val children = ArrayList<PlayerProgramRowView>()

            val date = SimpleDateFormat("yyyy.MM.dd", Locale.GERMANY).parse(dateKey)
            val dateStringFormatted = Util.getFormattedDate(context!!, date.time, false)

            // In landscape the header background gets alpha 100 so content behind it shows
            // through.
            val backColor = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE )
                ColorUtils.setAlphaComponent(ColorManager.windowBackground(), 100)
            else
                ColorManager.windowBackground()

            val header = HeaderItem("H$dateStringFormatted", dateStringFormatted, R.layout.header_title_item, false, backColor)

            // Skips a day whose header the adapter already holds (as judged by HeaderItem
            // equality), so repeated deliveries of the same map add no duplicate rows.
            if (adapter?.headerItems?.contains(header)!!) {
                continue
            }

            // The scroll listeners read this tag to compute the neighbouring day to load.
            header.tag = programs[0].startDate

            for(entry in programs) {

                if (channel == null)
                    break

                // Keeps a programme if it ends within the timeshift range or ends in the future;
                // programmes ended before the range are dropped.
                if (!(channel!!.isInTimeshiftRange(entry.endDate) || entry.endDate.after(Date()))) {
                    continue
                }

                children.add(
                        PlayerProgramRowView(ProgramEntry(channel?.systemName ?: "UNKNOWN CHANNEL", entry), channel, header, streamingManager.streamContentSubject)
                )
            }

            // A day that starts after the last row's programme is appended; any other day is
            // prepended at index 0.
            if (adapter!!.itemCount > 0) {

                // The cast requires the last current item to be a PlayerProgramRowView.
                val lastEntry = adapter!!.currentItems.last() as PlayerProgramRowView

                if (programs[0].startDate.after(lastEntry.entry?.epg?.startDate)) {
                    val pos = adapter!!.itemCount

                    adapter?.addItems(pos, children)

                    // Moves the day's header to pos, where the first new row was inserted, unless
                    // the header already sits at index 0.
                    val headerPos = adapter!!.getGlobalPositionOf(header)!!

                    if (headerPos > 0) {
                        adapter?.moveItem(headerPos, pos)
                    }
                } else {
                    adapter?.addItems(0, children)
                }
            } else {
                // On the first fill, the list jumps to the current programme, or to the last row
                // if no row starts at that exact time.
                adapter?.addItems(0, children)

                adapter?.let {
                    if (!scrollToTime(currentProgram?.startDate)) {
                        programList?.scrollToPosition(it.itemCount - 1)
                    }
                }
            }

            // After each day is added, the row whose start equals the streamed programme's start
            // is scrolled into view; with no programme the start is the current instant, which
            // matches only by exact millisecond.
            val contentType = streamingManager.streamContentSubject.value as? StreamingContentTypeTv
            val startDate = contentType?.program?.startDate ?: Date()

            var pos = -1

            // If several rows match, the last one wins.
            children.forEachIndexed { index, item ->
                if (item.entry?.epg?.startDate == startDate)
                    pos = adapter?.getGlobalPositionOf(item) ?: -1
            }

            if (pos > -1) {
                adapter?.recyclerView?.scrollToPosition(pos)
                adapter?.recyclerView?.layoutManager?.scrollToPosition(pos)
            }
        }

        adapter?.let {
            // The click listener is added on every successful delivery.
            it.addListener(this)

            it
                    .setUnlinkAllItemsOnRemoveHeaders(true)
                    .setDisplayHeadersAtStartUp(true)
                    .setStickyHeaders(true)
                    .setDisplayHeadersAtStartUp(true)
                    .showAllHeaders()
        }
    }

    /**
     * Linear search for the first item whose start time equals timeToScroll to the millisecond;
     * returns false on a null time, an empty adapter or no match.
     */
    private fun scrollToTime(timeToScroll: Date?): Boolean {


        if (timeToScroll == null ) return false

        adapter?.let {

            if (it.isEmpty) return false

            for (i in 0 until it.itemCount) {
                val item = it.getItem(i)

                val date = if (item is ProgramEntryView) {
                    (item as ProgramEntryView).entry?.epg?.startDate
                } else {
                    null
                }

                // Scroll to the item that starts exactly at the given time
                if (date != null && date.time == timeToScroll.time) {
                    programList?.scrollToPosition(i)
                    return true
                }
            }
        }

        return false
    }

    override fun onItemClick(view: View?, position: Int): Boolean {

        adapter?.let {
            val programEntryRowView = it.getItem(position)

            if (programEntryRowView is PlayerProgramRowView) {
                val entry = programEntryRowView as PlayerProgramRowView

                // Starts a programme only if it is not the current one and has already begun;
                // clicks on future or current rows do nothing.
                if (entry.entry?.epg?.startDate != currentProgram?.startDate &&
                        entry.entry?.epg?.startDate?.before(Date()) == true) {
                    streamingManager.startProgramAction(entry.channel!!, entry.entry!!)
                }
            }
        }

        // Always returns false, whatever was clicked.
        return false
    }

    override fun onDestroy() {
        super.onDestroy()

        // Ends the stream subscription made in onActivityCreated.
        streamDisposable?.dispose()
    }
}
