/*
 * Shows a grid of recordings in one of three modes taken from the fragment arguments: single
 * recordings (optionally limited to one series job), series recording jobs, or scheduled
 * recordings. onCreate reads the mode and job id. onActivityCreated builds the grid, obtains the
 * ViewModels and calls loadData, which observes the matching RecordingViewModel LiveData, replaces
 * the adapter contents on each SUCCESS and then triggers the load. Taps open a nested job list,
 * the detail screen through the activity-scoped SharedRecordingViewModel, or a context dialog. In
 * job-scoped single mode, episodes are grouped under season headers and a toolbar item deletes the
 * series job.
 */
package com.obteria.tvfellow.recording

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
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
import com.obteria.com.vanek_core.model.Resource.Status as RS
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
import com.obteria.tvfellow.ui_extension.ProgramContextActionDialog
import com.obteria.tvfellow.utils.BaseFragment

import eu.davidea.flexibleadapter.FlexibleAdapter

import javax.inject.Inject

/**
 * Registered as the adapter's click and long-click listener through addListener in
 * onActivityCreated.
 */
class RecordingListFragment : BaseFragment(), FlexibleAdapter.OnItemClickListener,
    FlexibleAdapter.OnItemLongClickListener {

    companion object {

        private const val RECORDING_SERIES_JOB_ID = "recording_series_job_id"
        private const val RECORDING_TYPE_KEY = "recording_type_key"

        /**
         * Packs the mode's int value and the job id into the arguments that onCreate reads back;
         * -1 means no series job. For example, newInstance(TYPE.SINGLE, 42) stores 0 and 42, which
         * makes onCreateOptionsMenu add the delete-series item.
         */
        fun newInstance(type: TYPE, jobId: Int = -1): RecordingListFragment {
            val args = RecordingListFragment()
            val bundle = Bundle()
            bundle.putInt(RECORDING_TYPE_KEY, type.value)
            bundle.putInt(RECORDING_SERIES_JOB_ID, jobId)
            args.arguments = bundle
            return args
        }

        /**
         * value is what goes into the Bundle; from uses first{}, so an int with no matching
         * constant throws NoSuchElementException.
         */
        enum class TYPE(val value: Int) {
            SINGLE(0), SERIES(1), SCHEDULE(2);

            companion object {
                infix fun from(value: Int): TYPE = values().first { it.value == value }
            }
        }
    }


    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory

    private val TAG = javaClass.name
    /**
     * Menu item id shared by onCreateOptionsMenu, which adds the item, and onOptionsItemSelected,
     * which recognises it.
     */
    private val DELETE_SERIES_ITEM_ID = 18221

    /**
     * Starts as loading; only the schedule and series observers overwrite its status.
     */
    private var observableResource: Resource<HashMap<ChannelData, ProgramEntry>> =
        Resource.loading()
    private lateinit var recordingType: TYPE
    private var recordingJobId = -1
    private lateinit var recordingViewModel: RecordingViewModel
    private lateinit var binding: RecordingOverviewFragmentBinding
    private lateinit var sharedRecordingViewModel: SharedRecordingViewModel

    private var listAdapter: ListAdapter<RecordingEntryView>? = null

    /**
     * Season headers keyed "H" plus the season relay value, so every episode of one season links
     * to the same HeaderItem instance. The map is kept across SUCCESS emissions and reloads, and
     * LinkedHashMap keeps insertion order.
     */
    val headerMap: MutableMap<String, HeaderItem> = LinkedHashMap()

    private var deleteSeriesToolbarItem: MenuItem? = null

    /**
     * Null-safe accessors for the comparator below. compareByDescending ranks null below any
     * value, so entries without series data sort after all others.
     */
    private fun seriesNumber(view: RecordingEntryView) = view.entry?.series?.number
    private fun seriesRelay(view: RecordingEntryView) = view.entry?.series?.relay

    // Highest season first, then highest episode number within a season
    private val seriesEpisodeComparator =
        compareByDescending<RecordingEntryView> { seriesRelay(it) }
            .thenByDescending { seriesNumber(it) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobileApplication.graph.inject(this)
        // The fallbacks apply only when arguments is null; in that case the mode becomes SINGLE
        // and the job id -1.
        recordingType = TYPE.from(arguments?.getInt(RECORDING_TYPE_KEY) ?: 0)
        recordingJobId = arguments?.getInt(RECORDING_SERIES_JOB_ID) ?: -1
        // Without this call onCreateOptionsMenu is never invoked and the delete-series item cannot
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The delete-series item only exists for a single list scoped to a job. Its icon is tinted
        // with the primary text colour through SRC_IN so it follows ColorManager's theme.
        if (recordingJobId > -1 && recordingType == TYPE.SINGLE) {
            deleteSeriesToolbarItem = menu.add(0, DELETE_SERIES_ITEM_ID, 0, "Serie löschen")
            deleteSeriesToolbarItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            val icon = resources.getDrawable(R.drawable.delete_24dp)
            icon.setColorFilter(
                PorterDuffColorFilter(ColorManager.primaryText(), PorterDuff.Mode.SRC_IN)
            )
            deleteSeriesToolbarItem?.icon = icon
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == DELETE_SERIES_ITEM_ID) {
            // A loaded series with a count above zero means the job still has episodes. In that
            // case the message names all episodes and the follow-up action reloads the job.
            // Otherwise the job-only message is used and the action leaves the screen. For
            // example, count 3 selects remove_all_episodes_v2. The result of super is returned, so
            // the item is not reported as consumed here.
            val isSeriesRecording = (recordingViewModel.recordingSeries.value?.count ?: 0) > 0
            val deleteStringId: String
            val action: () -> Unit
            if (isSeriesRecording) {
                deleteStringId = getString(R.string.remove_all_episodes_v2, getTitle())
                action = { recordingViewModel.loadSeriesJob(recordingJobId) }
            } else {
                deleteStringId = getString(R.string.remove_seriesrecordingjob_job_only, getTitle())
                action = {
                    activity?.onBackPressed()
                }
            }
            recordingViewModel.deleteSeriesRecording(
                deleteStringId, recordingJobId, getTitle(), action, isSeriesRecording
            )
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.recording_overview_fragment,
            container,
            false
        )

        binding.root.setBackgroundColor(ColorManager.windowBackground(true))

        listAdapter = ListAdapter(null, this, context)

        // Gives layout expressions access to this fragment and ties LiveData bindings to the view
        // lifecycle, not to the fragment's.
        binding.let {
            it.fragment = this
            it.lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.title = resources.getString(R.string.menu_recordings)
        initSupportActionBar(toolbar)
        showBackArrowInToolbar()

        // recordingViewModel is scoped to this fragment. sharedRecordingViewModel is scoped to the
        // activity, so RecordingDetailFragment can receive the pair posted to sharedRecording.
        recordingViewModel =
            ViewModelProvider(this, viewModelFactory).get(RecordingViewModel::class.java)
        sharedRecordingViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory)
                .get(SharedRecordingViewModel::class.java)
        // Pull-to-refresh reruns loadData, which re-registers the observers and requests the data
        // again.
        binding.swipeRefreshLayout.setOnRefreshListener { loadData() }

        val isTabletMode = resources.getBoolean(R.bool.isTablet)
        // Phone portrait gives 1 column, phone landscape 2, tablet portrait 2 and tablet landscape
        // 3.
        val columnCount =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (isTabletMode) 3 else 2
            } else {
                if (isTabletMode) 2 else 1
            }

        listAdapter = ListAdapter(null, context)

        val layoutManager = GridLayoutManager(context, columnCount)
        // Season headers span every column so each starts a full row. With 3 columns a header gets
        // span 3 and each recording span 1.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(pos: Int): Int {
                return when (listAdapter?.getItemViewType(pos)) {
                    R.layout.header_title_item -> columnCount
                    else -> 1
                }
            }
        }

        binding.listRecyclerView.let {
            it.layoutManager = layoutManager
            it.adapter = listAdapter
        }

        // Registering this fragment routes taps to onItemClick and long presses to
        // onItemLongClick.
        listAdapter?.setSwipeEnabled(true)
        listAdapter?.addListener(this)

        // Tints the loading, retry and error overlay with the same ColorManager colours used by
        // the rest of the screen.
        with(binding.statusOverlay) {
            progressContainer.setBackgroundColor(ColorManager.windowBackground())
            progressBar.indeterminateDrawable.setColorFilter(
                ColorManager.accent(),
                PorterDuff.Mode.SRC_IN
            )
            retryButton.supportBackgroundTintList =
                ColorStateList.valueOf(ColorManager.accent())
            retryButton.setTextColor(ColorManager.accentText())

            deleteConnectionButton.supportBackgroundTintList =
                ColorStateList.valueOf(ColorManager.accent())
            deleteConnectionButton.setTextColor(ColorManager.accentText())
            errorText.setTextColor(ColorManager.windowBackgroundText())
        }

        loadData()
    }

    /**
     * Each branch removes earlier observers before observing again, because loadData runs again on
     * refresh and retry. Without that, stacked observers would each clear and refill the adapter.
     * The empty text is hidden first and shown again only if the new result is empty.
     */
    private fun loadData() {

        binding.emptyViewText.visibility = View.INVISIBLE
        when (recordingType) {
            TYPE.SCHEDULE -> {
                setTitle(resources.getString(R.string.menu_scheduled_recordings))

                recordingViewModel.scheduledRecordings.removeObservers(this)
                recordingViewModel.scheduledRecordings.observe(this) {
                    observableResource.status = it.status
                    // Only SUCCESS changes the list. Loading and error emissions leave the current
                    // items and the refresh spinner untouched.
                    when (it.status) {
                        RS.SUCCESS -> {
                            binding.swipeRefreshLayout.isRefreshing = false
                            listAdapter?.clear()
                            // Each scheduled pair becomes an entry without a header item.
                            val data = it.data?.map { item ->
                                RecordingEntryView(item.first, item.second, null)
                            }
                            if (data != null) {
                                listAdapter?.addItems(0, data)
                            }

                            if (data == null || data.isEmpty()) {
                                showEmptyViewText()
                            }
                        }
                        else -> {}
                    }
                }
                recordingViewModel.loadRecordingScheduled()
            }
            TYPE.SERIES -> {
                setTitle(resources.getString(R.string.menu_series_recordings))
                recordingViewModel.recordingSeries.removeObservers(this)
                recordingViewModel.recordingSeries.observe(this, {
                    // The series job's name replaces the generic title only when a job id is set
                    // and a series value exists.
                    if (recordingJobId > -1 && it != null) setTitle(it.name ?: "")
                })
                recordingViewModel.seriesRecordings.removeObservers(this)
                recordingViewModel.seriesRecordings.observe(this, {
                    observableResource.status = it.status
                    when (it.status) {
                        RS.SUCCESS -> {
                            binding.swipeRefreshLayout.isRefreshing = false
                            listAdapter?.clear()
                            val data = it.data?.map { item ->
                                SeriesRecordingEntryView(item, null)
                            }

                            if (data != null) {
                                listAdapter?.addItems(0, data)
                            }

                            if (data == null || data.isEmpty()) {
                                showEmptyViewText()
                            }
                        }
                        else -> {}
                    }
                })
                recordingViewModel.loadSeriesRecordings()
            }
            TYPE.SINGLE -> {
                setTitle(resources.getString(R.string.menu_recordings))
                recordingViewModel.singleRecordings.removeObservers(this)
                recordingViewModel.singleRecordings.observe(this, {
                    // Only the single branch hands the resource to the layout binding.
                    binding.resource = it
                    when (it.status) {
                        RS.SUCCESS -> {
                            binding.swipeRefreshLayout.isRefreshing = false
                            listAdapter?.clear()
                            // With a job id, the first recording's name becomes the title and
                            // episodes are grouped by season.
                            if (recordingJobId > -1) {

                                val items = ArrayList<RecordingEntryView>()

                                it.data?.getOrNull(0)?.let {
                                    it.first.name?.let {
                                        setTitle(it)
                                    }
                                }

                                it.data?.map { item ->
                                    val headerId = "H" + item.first.series?.relay
                                    val headerItem = headerMap[headerId] ?: run {
                                        val headerItem = HeaderItem(
                                            headerId,
                                            "${resources.getString(R.string.season)} ${item.first.series?.relay}",
                                            R.layout.header_title_item
                                        )
                                        headerMap[headerId] = headerItem

                                        headerItem
                                    }
                                    items.add(RecordingEntryView(item.first, item.second, headerItem))
                                }

                                // Sorts season first, then episode, both descending. For example,
                                // (season 1, episode 3), (2, 1) and (1, 5) become (2, 1), (1, 5),
                                // (1, 3).
                                val sorted = items.sortedWith(seriesEpisodeComparator)
                                listAdapter?.addItems(0, sorted)
                                // Turns on header display with sticky season headers, so the
                                // HeaderItems linked above are rendered.
                                listAdapter?.apply {
                                    setUnlinkAllItemsOnRemoveHeaders(true)
                                        .setDisplayHeadersAtStartUp(true)
                                        .setStickyHeaders(true)
                                        .setDisplayHeadersAtStartUp(true)
                                        .showAllHeaders()
                                }
                            } else {
                                val data = it.data?.map { item ->
                                    RecordingEntryView(item.first, item.second, null)
                                }
                                if (data != null) {
                                    listAdapter?.addItems(0, data)
                                }
                            }

                            // Checks the raw data rather than the mapped list, so the empty
                            // message covers both the grouped and the plain path.
                            if (it.data.isNullOrEmpty()) {
                                showEmptyViewText()
                            }
                        }
                        else -> {}
                    }
                })

                // A job id above 0 loads that series job, and its name also updates the title. Any
                // other id loads all recordings. A job id of 0 therefore loads the full list even
                // though the grouping above used the > -1 test.
                if (recordingJobId > 0) {
                    recordingViewModel.recordingSeries.removeObservers(this)
                    recordingViewModel.recordingSeries.observe(this, {
                        it?.name?.let { setTitle(it) }
                    })

                    recordingViewModel.loadSeriesJob(recordingJobId)
                } else {
                    recordingViewModel.loadRecordings()
                }
            }
        }
    }

    override fun onTryAgainClicked(view: View) {
        super.onTryAgainClicked(view)
        loadData()
    }

    /**
     * A series entry opens a new single-mode list scoped to its jobId. On a recording entry, the
     * context button opens the action dialog, and any other tap publishes the recording and
     * channel before showing the detail screen. Every click is reported as handled.
     */
    override fun onItemClick(view: View?, position: Int): Boolean {

        val item = listAdapter?.getItem(position)

        if (item is SeriesRecordingEntryView) {
            replaceCurrentFragment(
                newInstance(
                    TYPE.SINGLE,
                    jobId = item.entry?.jobId ?: -1
                ),
                true,
                null
            )

        } else if (item is RecordingEntryView) {

            if (view?.id == R.id.program_overview_context_button) {
                item.entry?.let { showBottomContextMenu(item.channel, it) }
            } else {
                item.entry?.let {
                    sharedRecordingViewModel.sharedRecording.postValue(
                        Pair(it, item.channel)
                    )
                }
                replaceCurrentFragment(
                    RecordingDetailFragment(),
                    true,
                    null
                )
            }
        }

        return true
    }

    override fun onItemLongClick(position: Int) {

        val item = listAdapter?.getItem(position)
        // Long press opens the same action dialog as the context button, but only for recording
        // entries.
        if (item is RecordingEntryView) {
            showBottomContextMenu(
                channelData = item.channel, rec = item.entry!!
            )
        }
    }

    /**
     * Builds the action dialog for one recording. The watch-channel, record and series-record
     * callbacks do nothing. The detail, watch, resume and delete callbacks each perform their
     * action and then dismiss the dialog.
     */
    private fun showBottomContextMenu(channelData: ChannelData?, rec: Recording) {
        val dialog = ProgramContextActionDialog(
            context = context!!,
            channelData = channelData,
            recording = rec
        )
        dialog.setOnclickListener(object : ProgramContextActionDialog.ClickListener {
            override fun watchChannelClicked(view: View) {}
            override fun recordClicked(view: View) {}
            override fun seriesRecordClicked(view: View) {}
            override fun detailsClicked(view: View) {
                // postValue delivers the pair on the main thread later, so the detail fragment
                // reads it from the activity-scoped ViewModel rather than receiving it as an
                // argument.
                sharedRecordingViewModel.sharedRecording.postValue(
                    Pair(rec, channelData)
                )
                replaceCurrentFragment(
                    RecordingDetailFragment(),
                    true,
                    null
                )
                dialog.dismiss()
            }

            override fun watchClicked(view: View) {
                requestRecordingStream(rec)
                dialog.dismiss()
            }

            override fun resumeClicked(view: View) {
                requestResumeRecordingStream(rec)
                dialog.dismiss()
            }

            override fun deleteClicked(view: View) {
                recordingViewModel.deleteRecording(rec)
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Picks the message by mode: job-scoped single shows no_episodes, unscoped single and schedule
     * show no_recordings, and series shows no_seasons.
     */
    private fun showEmptyViewText() {
        val emptyViewText = binding.emptyViewText
        val text = when (recordingType) {
            TYPE.SINGLE -> {
                if (recordingJobId > 0) getString(R.string.no_episodes)
                else getString(R.string.no_recordings)
            }
            TYPE.SERIES -> {
                getString(R.string.no_seasons)
            }
            else -> getString(R.string.no_recordings)
        }
        emptyViewText.setTextColor(ColorManager.windowBackgroundText())
        emptyViewText.text = text
        emptyViewText.visibility = View.VISIBLE
    }
}
