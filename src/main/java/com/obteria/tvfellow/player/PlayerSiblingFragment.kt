/*
 * Fragment shown beside the player that rebuilds a tabbed pager each time the streaming manager
 * reports new content: TV gets a channels tab plus an optional programme tab, a recording gets a
 * single recording or series recording tab, and radio gets only a channels tab. onCreateView
 * inflates and colours the layout, and onActivityCreated wires the activity-scoped view model,
 * observes the channel to colour the background and logo, and subscribes to the current and
 * previous streaming content. The fragment's pages list is handed to each PlayerPagerAdapter, so
 * tab changes made through the adapter's reference also change that list. The subscription lives
 * from onActivityCreated until onDestroyView disposes it.
 */
package com.obteria.tvfellow.player

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.obteria.com.vanek_core.model.streaming.StreamingContentType
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeRadio
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeRecording
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeTv
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.com.vanek_core.viewmodel.mobile.PlayerSiblingViewModel
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.ListAdapter
import com.obteria.tvfellow.databinding.PlayerSiblingFragmentAltBinding
import com.obteria.tvfellow.player.PlayerSiblingFragment.PlayerPagerTypes.*
import com.obteria.tvfellow.programoverview.ProgramEntryView
import com.obteria.tvfellow.recording.PlayerRecordingListFragment
import com.obteria.tvfellow.utils.BaseFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.lang.ref.WeakReference
import javax.inject.Inject
import timber.log.Timber

class PlayerSiblingFragment: BaseFragment() {

    /**
     * Each value selects both the fragment created in getItem and the title returned by
     * getPageTitle.
     */
    enum class PlayerPagerTypes {
        CHANNELS,
        PROGRAMS_OF_CHANNELS,
        RECORDINGS,
        SERIES_RECORDINGS
    }

    @Inject
    lateinit var programViewModelFactory: MobileViewModelFactory
    private lateinit var playerSiblingViewModel: PlayerSiblingViewModel
    private lateinit var binding: PlayerSiblingFragmentAltBinding
    var adapter: ListAdapter<ProgramEntryView>? = null
    /**
     * The same list instance is passed to every new adapter, so it must be cleared and refilled
     * before an adapter is built on it.
     */
    private val pages: MutableList<PlayerPagerTypes> = mutableListOf()
    /**
     * Holds the parent id of a series recording, or -1, and is passed to the adapter for the
     * SERIES_RECORDINGS tab.
     */
    private var jobId = -1

    private lateinit var streamContentDisposable: Disposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before onActivityCreated, which reads programViewModelFactory.
        MobileApplication.graph.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.player_sibling_fragment_alt, container, false)
        // Linking the tabs to the pager makes the tab titles come from the adapter's getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewpager)

        binding.channelSorter.setTextColor(ColorManager.windowBackgroundText(true))
        binding.name.setTextColor(ColorManager.windowBackgroundText(true))
        binding.subname.setTextColor(ColorManager.windowBackgroundText(true))
        // The accent colour marks the separator, the tab indicator and the selected tab text,
        // while unselected tabs use the background text colour.
        val accentColor = ColorManager.accent(true)
        binding.separator.setBackgroundColor(accentColor)
        binding.tabLayout.setSelectedTabIndicatorColor(accentColor)
        binding.tabLayout.setTabTextColors(ColorManager.windowBackgroundText(true), accentColor)

        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping to the activity gives this fragment the same view model instance as other users
        // of that activity.
        playerSiblingViewModel = ViewModelProviders.of(requireActivity(), programViewModelFactory).get(PlayerSiblingViewModel::class.java)

        binding.viewmodel = playerSiblingViewModel
        // Without a lifecycle owner, the layout's bindings to the view model's LiveData would not
        // update.
        binding.lifecycleOwner = viewLifecycleOwner

        playerSiblingViewModel.channel.observe( viewLifecycleOwner, Observer { channel ->
            val backgroundColor = run {
                val originalColor = ColorManager.windowBackground(true)
                // In landscape the background alpha is set to 100 of 255, so a colour with alpha
                // 255 becomes partly transparent, while portrait keeps the colour unchanged.
                if ( resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ColorUtils.setAlphaComponent(originalColor, 100)
                } else {
                    originalColor
                }
            }
            // The safe call covers a binding field that is nullable because the view is missing
            // from some layout variants.
            binding.channelTextOrLogo?.logosrc = channel?.getChannelLogo(backgroundColor)
            binding.coordinatorRootLayout.setBackgroundColor(backgroundColor)

        })

        // zip pairs emissions by order, so the handler runs only after both subjects have emitted
        // their next value, and each new content is matched with its previous one.
        streamContentDisposable = Observable.zip(streamingManager.streamContentSubject, streamingManager.streamContentSubjectOldValue,
            BiFunction<StreamingContentType, StreamingContentType, Pair<StreamingContentType, StreamingContentType>> {
                streamingContent, oldStreamingContent -> Pair(streamingContent, oldStreamingContent)
        }).observeOn(AndroidSchedulers.mainThread()).subscribe { (streamingContent, oldStreamingContent) ->

            when (streamingContent) {

                is StreamingContentTypeTv -> {

                    // postValue delivers the value later on the main thread, so the channel
                    // observer above recolours the view after this handler returns.
                    playerSiblingViewModel.channel.postValue(streamingContent.channel)
                    playerSiblingViewModel.programEntry.postValue(streamingContent.program)
                    playerSiblingViewModel.findChannelSorter(streamingContent.channel.id)
                    binding.channelSorter.visibility = View.VISIBLE
                    Timber.e("adapter.count = ${binding.viewpager.adapter?.count}, pages = ${pages.size}")
                    // The adapter is rebuilt only when coming from non-TV content or when the
                    // pager is empty, so switching from one TV channel to another keeps the
                    // existing adapter and its cached fragments.
                    if ((oldStreamingContent !is StreamingContentTypeTv)or((binding.viewpager.adapter?.count?:0) == 0)) {
                        pages.clear()
                        pages.add(0, PlayerPagerTypes.CHANNELS)
                        pages.add(1, PlayerPagerTypes.PROGRAMS_OF_CHANNELS)

                        binding.viewpager.adapter = PlayerPagerAdapter(childFragmentManager, pages, requireContext())
                    }
                    // The programme tab is only shown for channels with timeshift
                    if (streamingContent.channel.timeshiftDuration == 0) {
                        // For example, a channel with timeshiftDuration 0 and two tabs loses index
                        // 1, leaving only the channels tab.
                        if ((binding.viewpager.adapter?.count?:0) > 1) {
                            (binding.viewpager.adapter as? PlayerPagerAdapter)?.pages?.get()?.removeAt(1)
                            binding.viewpager.adapter?.notifyDataSetChanged()
                        }
                    } else {
                        // A timeshift channel shown with only one tab gets the programme tab
                        // inserted back at index 1.
                        if ((binding.viewpager.adapter?.count?:0) < 2) {
                            (binding.viewpager.adapter as? PlayerPagerAdapter)?.pages?.get()?.add(1, PlayerPagerTypes.PROGRAMS_OF_CHANNELS)
                            binding.viewpager.adapter?.notifyDataSetChanged()
                        }
                    }
                }

                is StreamingContentTypeRecording -> {

                    // Without a channel on the recording, the previously posted channel stays in
                    // the view model.
                    streamingContent.recording.channel?.let { channel ->
                        playerSiblingViewModel.channel.postValue(channel)
                    }
                    playerSiblingViewModel.programEntry.postValue(streamingContent.recording)
                    binding.channelSorter.text = streamingContent.recording.getSeriesText(requireContext())
                    // Every recording rebuilds the adapter with exactly one tab.
                    pages.clear()
                    if (streamingContent.recording.isPartOfSeriesRecording) {
                        // The parent id becomes the job id, which the series recordings list uses.
                        jobId = streamingContent.recording.parentId
                    } else {
                        jobId = -1
                    }
                    pages.add(if (streamingContent.recording.isPartOfSeriesRecording)
                        PlayerPagerTypes.SERIES_RECORDINGS else PlayerPagerTypes.RECORDINGS)

                    binding.viewpager.adapter = PlayerPagerAdapter(childFragmentManager, pages, requireContext(), jobId)
                }

                is StreamingContentTypeRadio -> {

                    playerSiblingViewModel.channel.postValue(streamingContent.channel)
                    playerSiblingViewModel.programEntry.postValue(streamingContent.program)
                    playerSiblingViewModel.findChannelSorter(streamingContent.channel.id, false)
                    pages.clear()
                    // Radio content always gets a single channels tab and a fresh adapter.
                    pages.add(PlayerPagerTypes.CHANNELS)
                    binding.viewpager.adapter = PlayerPagerAdapter(childFragmentManager, pages, requireContext())
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The subscription writes to the binding, so it is disposed together with the view.
        streamContentDisposable.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Builds each tab's fragment from the shared page types and caches it by position.
     */
    private class PlayerPagerAdapter(fm: FragmentManager, pages: MutableList<PlayerPagerTypes>, cont: Context, jobId: Int = -1)
        : FragmentStatePagerAdapter(fm) {

        /**
         * Fragments are cached per position, so asking again for the same position returns the
         * same instance.
         */
        val fragments = SparseArray<Fragment>()
        var pages = WeakReference(pages)
        private val context = WeakReference(cont)
        /**
         * getItem falls back to -1 when the weak reference has been cleared.
         */
        private val jobIdValue: Int? = jobId
        val jobId = WeakReference(jobIdValue)

        override fun getItem(position: Int): Fragment {
            // A page type is looked up only on a cache miss, and the result is stored under that
            // position.
            var f: Fragment? = fragments.get(position, null)
            if (f == null) {
                f = when(pages.get()?.get(position)) {
                    CHANNELS -> CurrentProgramFragment()
                    PROGRAMS_OF_CHANNELS -> ProgramsOfChannelFragment()
                    RECORDINGS -> PlayerRecordingListFragment.newInstance(PlayerRecordingListFragment.Companion.TYPE.SINGLE)
                    SERIES_RECORDINGS -> PlayerRecordingListFragment.newInstance(PlayerRecordingListFragment.Companion.TYPE.SINGLE, jobId.get()?:-1)
                    else -> null
                }
                fragments.put(position, f)
            }
            return f!!
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when(pages.get()?.get(position)){
                CHANNELS -> context.get()?.resources?.getString(R.string.streaming_channels)
                PROGRAMS_OF_CHANNELS -> context.get()?.resources?.getString(R.string.streaming_programme)
                RECORDINGS -> context.get()?.resources?.getString(R.string.menu_recordings)
                SERIES_RECORDINGS -> context.get()?.resources?.getString(R.string.menu_series_recordings)
                else -> ""
            }
        }

        override fun getCount(): Int {
            // The count drops to 0 if the pages list is no longer reachable through the weak
            // reference.
            return pages.get()?.size?:0
        }
    }
}
