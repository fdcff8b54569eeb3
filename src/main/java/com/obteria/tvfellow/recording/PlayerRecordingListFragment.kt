/*
 * Shows one kind of recording list (single, series episodes or schedule) in a swipe-refreshable
 * RecyclerView fed by PlayerRecordingViewModel. newInstance packs the type and job id into the
 * arguments, onCreate reads them back, onCreateView inflates the binding and adapter, and
 * onActivityCreated wires the divider, view model, refresh listener and observer before the first
 * load. Every load, whether initial, swipe or retry, calls loadRecordings with the job id. Each
 * SUCCESS result rebuilds the adapter contents and scrolls to the recording currently being
 * streamed. Tapping a row asks for a stream only when Util.isWatchingAllowed permits it.
 */
package com.obteria.tvfellow.recording

import android.content.res.ColorStateList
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
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeRecording
import com.obteria.com.vanek_core.utils.Util
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.com.vanek_core.viewmodel.mobile.PlayerRecordingViewModel
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.ListAdapter
import com.obteria.tvfellow.databinding.PlayerRecordingListFragmentBinding
import com.obteria.tvfellow.utils.BaseFragment

import eu.davidea.flexibleadapter.FlexibleAdapter

import javax.inject.Inject

class PlayerRecordingListFragment : BaseFragment(), FlexibleAdapter.OnItemClickListener {

    private val TAG = javaClass.name

    companion object {

        private const val RECORDING_TYPE_KEY = "recording_type_key"
        private const val RECORDING_SERIES_JOB_ID = "recording_series_job_id"

        enum class TYPE(val value: Int) {
            SINGLE(0), SERIES(1), SCHEDULE(2);

            companion object {
                /**
                 * first throws NoSuchElementException when no constant has the value, so from(1)
                 * gives SERIES but from(5) crashes.
                 */
                fun from(findVal: Int): TYPE = TYPE.values().first { it.value == findVal }
            }
        }

        /**
         * The default jobId of -1 means no series job; any id above -1 makes the list sort
         * episodes and take its title from the data.
         */
        fun newInstance(type: TYPE, jobId: Int = -1): PlayerRecordingListFragment {
            return PlayerRecordingListFragment().apply {
                Bundle().apply {
                    putInt(RECORDING_TYPE_KEY, type.value)
                    putInt(RECORDING_SERIES_JOB_ID, jobId)
                }.also {
                    arguments = it
                }
            }
        }
    }

    private lateinit var binding: PlayerRecordingListFragmentBinding
    private var listAdapter: ListAdapter<PlayerRecordingEntryView>? = null
    private var recordingType: TYPE? = null
    private lateinit var recordingViewModel: PlayerRecordingViewModel

    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory

    private var observableResource = Resource.loading<HashMap<ChannelData, ProgramEntry>>()

    private var recordingJobId: Int = -1

    /**
     * Kotlin treats null as smaller than any value, so in descending order entries with no series
     * data go last; relay 2 number 1 sorts before relay 1 number 5.
     */
    private val seriesEpisodeComparator = compareByDescending<PlayerRecordingEntryView> {
        it.entry?.series?.relay }
        .thenByDescending { it.entry?.series?.number }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MobileApplication.graph.inject(this)

        // Bundle.getInt gives 0 for a missing key, so a bundle without the type still yields
        // SINGLE; the elvis only applies when arguments is null.
        recordingType = TYPE.from(arguments?.getInt(RECORDING_TYPE_KEY) ?: 0)
        // As with the type, a bundle missing this key gives 0 rather than -1, and 0 already counts
        // as a series job in the checks below.
        recordingJobId = arguments?.getInt(RECORDING_SERIES_JOB_ID) ?: -1
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.player_recording_list_fragment, container, false
        )

        binding.root.setBackgroundColor(ColorManager.windowBackground())
        listAdapter = ListAdapter(null, this, context)
        binding.fragment = this
        binding.lifecycleOwner = viewLifecycleOwner
        binding.listRecyclerView.adapter = listAdapter
        // The double-bang throws if the fragment is not attached to a context when the view is
        // created.
        binding.listRecyclerView.layoutManager = LinearLayoutManager(
            context!!, RecyclerView.VERTICAL, false)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val dividerItemDecoration = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL)
        val drawable = resources.getDrawable(R.drawable.separator)
        // An alpha of 250 out of 255 keeps the separator nearly opaque while tinting it with the
        // background text colour.
        drawable.setColorFilter(ColorUtils.setAlphaComponent(ColorManager.windowBackgroundText(true), 250),
                PorterDuff.Mode.SRC_IN)
        dividerItemDecoration.setDrawable(drawable)
        binding.listRecyclerView.addItemDecoration(dividerItemDecoration)

        recordingViewModel = ViewModelProvider(this, viewModelFactory)[PlayerRecordingViewModel::class.java]

        binding.swipeRefreshLayout.setOnRefreshListener { loadData() }

        // Observed with viewLifecycleOwner, so the callback stops when the view is destroyed. data
        // is a pair: first is the list of pairs shown as rows, second is the content now
        // streaming.
        recordingViewModel.singleRecordings.observe(viewLifecycleOwner, Observer { resource ->
            binding.resource = resource

            when(resource.status) {
                Resource.Status.LOADING -> {}
                Resource.Status.ERROR -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
                Resource.Status.SUCCESS -> {
                    resource.data.apply {
                        val list = this?.first

                        // In series mode the title comes from the name of the first pair's first
                        // element, and only when that name is non-null.
                        if (recordingJobId > -1 && list != null) {
                            list.getOrNull(0)?.first?.name?.let {
                                setTitle(it)
                            }
                        }

                        // The refresh spinner is stopped on SUCCESS and ERROR. LOADING leaves
                        // it as it is.
                        binding.swipeRefreshLayout.isRefreshing = false
                        // Clearing before adding makes each result replace the rows instead of
                        // appending to them.
                        listAdapter?.clear()

                        var scrollPosition = -1

                        // Only series mode reorders rows; in other modes the view model's order is
                        // kept.
                        val entryViews = (if (recordingJobId > -1)
                            list?.map {
                                PlayerRecordingEntryView(it.first, it.second, this?.second, null)
                            }?.sortedWith(seriesEpisodeComparator) else
                            list?.map {
                                PlayerRecordingEntryView(it.first, it.second, this?.second, null)
                            })
                        entryViews?.let {
                            listAdapter?.addItems(0, it)
                        }

                        // Scroll to the recording that is currently being streamed, if it is in the list
                        entryViews?.forEachIndexed { index, value ->
                            if ((this?.second as? StreamingContentTypeRecording)?.let {
                                        // A row matches only when the channel id, entry name and
                                        // job id all equal those of the streaming recording. The
                                        // loop never stops early, so if rows 2 and 5 both match,
                                        // scrollPosition ends at 5.
                                        value.channel?.id == it.recording.chId &&
                                        value.entry?.name == it.recording.name &&
                                        it.recording.jobId == value.entry?.jobId
                                    } == true) {
                                scrollPosition = index
                            }
                        }

                        // With no match scrollPosition stays at -1 and the list keeps its
                        // position.
                        if (scrollPosition > -1) {
                            listAdapter?.recyclerView?.scrollToPosition(scrollPosition)
                        }


                    }
                }
            }
        })


        // Colours the loading, retry and error overlay from ColorManager so it follows the current
        // theme.
        with(binding.statusOverlay) {
            progressContainer.setBackgroundColor(ColorManager.windowBackground())
            progressBar.indeterminateDrawable.setColorFilter(ColorManager.accent(), PorterDuff.Mode.SRC_IN)
            retryButton.supportBackgroundTintList = ColorStateList.valueOf(ColorManager.accent())
            retryButton.setTextColor(ColorManager.accentText())
            deleteConnectionButton.supportBackgroundTintList = ColorStateList.valueOf(ColorManager.accent())
            deleteConnectionButton.setTextColor(ColorManager.accentText())
            errorText.setTextColor(ColorManager.windowBackgroundText())
        }

        // The observer is already registered here, so the first result from this load updates the
        // list.
        loadData()
    }

    private fun loadData() {
        Log.e(TAG, "loadData, recordingJobId = $recordingJobId")
        recordingViewModel.loadRecordings(recordingJobId)
    }


    override fun onTryAgainClicked(view: View) {
        super.onTryAgainClicked(view)
        loadData()
    }

    override fun onItemClick(view: View?, position: Int): Boolean {
        val item = listAdapter?.getItem(position)

        if (item is PlayerRecordingEntryView) {
            // A recording with no channel takes the row's channel before the check, so
            // isWatchingAllowed is given a channel; this changes the entry object itself.
            item.entry?.also { recording ->
                if (recording.channel == null) {
                    recording.channel = item.channel
                }
                if (Util.isWatchingAllowed(recording.channel, recording)) {
                    requestRecordingStream(recording, true)
                }
            }
        }
        // Returns true whether or not a stream was requested.
        return true
    }


}
