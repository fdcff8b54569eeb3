/*
 * Shows the player's list of channels with their current programs, and reloads it on creation, on
 * swipe, on retry and every 60 seconds while resumed. onActivityCreated sets up the RecyclerView
 * and observes two ProgramViewModel LiveData streams, one for radio and one for TV. loadData uses
 * streamingManager.isRadio to pick which of the two to load. Each success callback replaces the
 * adapter contents with PlayerProgramEntryView items and scrolls to the channel that is streaming.
 * Tapping an item requests that channel's stream unless it matches the program and channel
 * PlayerViewModel already holds. Both view models are scoped to the activity, so other fragments
 * of that activity that obtain them get the same instances.
 */
package com.obteria.tvfellow.player

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.streaming.StreamingContentType
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeRadio
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeTv
import com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel
import com.obteria.com.vanek_core.viewmodel.all.ProgramViewModel
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.ListAdapter
import com.obteria.tvfellow.databinding.CurrentProgramFragmentBinding
import com.obteria.tvfellow.programoverview.ProgramEntryView
import com.obteria.tvfellow.utils.BaseFragment

import eu.davidea.flexibleadapter.FlexibleAdapter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class CurrentProgramFragment : BaseFragment(), FlexibleAdapter.OnItemClickListener {

	private val TAG = javaClass.name

	@Inject
	lateinit var viewModelFactory: MobileViewModelFactory
	private lateinit var programViewModel: ProgramViewModel
	lateinit var playerViewModel: PlayerViewModel
	private val compositeDisposable = CompositeDisposable()
	private lateinit var binding: CurrentProgramFragmentBinding
	private var originalList: List<PlayerProgramEntryView>? = null
	/**
	 * Holds only the polling subscription, so onPause can stop the timer without touching
	 * compositeDisposable.
	 */
	private var updateProgramDisposable: Disposable? = null
	/**
	 * Cold interval: each subscription starts its own count, first firing 60 seconds after
	 * subscribing and then every 60 seconds.
	 */
	private val timer = Observable.interval(60, 60, TimeUnit.SECONDS)

	var adapter: ListAdapter<ProgramEntryView>? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Injection must happen here, before onActivityCreated uses viewModelFactory.
		MobileApplication.graph.inject(this)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = DataBindingUtil.inflate(inflater, R.layout.current_program_fragment, container, false)
		binding.fragment = this
		// Ties the binding's LiveData observation to the view's lifetime rather than the
		// fragment's.
		binding.lifecycleOwner = viewLifecycleOwner

		binding.statusOverlay.apply {
			progressContainer.setBackgroundColor(ColorManager.windowBackground())
			progressBar.indeterminateDrawable.setColorFilter(ColorManager.accent(), PorterDuff.Mode.SRC_IN)

			retryButton.supportBackgroundTintList = ColorStateList.valueOf(ColorManager.accent())
			retryButton.setTextColor(ColorManager.accentText())

			deleteConnectionButton.supportBackgroundTintList = ColorStateList.valueOf(ColorManager.accent())
			deleteConnectionButton.setTextColor(ColorManager.accentText())

			errorText.setTextColor(ColorManager.windowBackgroundText())
		}

		return binding.root
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// Starts with no items; the success callbacks fill it.
		adapter = ListAdapter(null, context)

		binding.programListRecyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
			.apply {
				val drawable = resources.getDrawable(R.drawable.separator)
				// Tints the separator with the window text colour at alpha 250 of 255, so it is
				// almost opaque.
				drawable.setColorFilter(
					ColorUtils.setAlphaComponent(
						ColorManager.windowBackgroundText(true),
						250
					),
					PorterDuff.Mode.SRC_IN
				)
				setDrawable(drawable)
			}
		)
		binding.programListRecyclerView.layoutManager = LinearLayoutManager(context)
		binding.programListRecyclerView.adapter = adapter
		// Each refresh replaces the whole list, and with no animator the new rows appear without
		// change animations.
		binding.programListRecyclerView.itemAnimator = null

		// Swipe passes true, which is forwarded as a forced reload.
		binding.swipeRefreshLayout.setOnRefreshListener { loadData(true) }


		programViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[ProgramViewModel::class.java]
		playerViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[PlayerViewModel::class.java]

		// Only success is handled; the refresh spinner stops on every status. Unlike the TV
		// observer, this one never sets binding.resource, and `data!!` throws if a success carries
		// null data.
		programViewModel.currentRadioProgramEntries.observe(viewLifecycleOwner) { resource ->
			if (resource?.status == Resource.Status.SUCCESS) {
				successfulDataCallbackRadio(resource.data!!)
			}
			binding.swipeRefreshLayout.isRefreshing = false
		}


		programViewModel.currentProgramEntries.observe(viewLifecycleOwner, Observer { resource ->
			binding.resource = resource
			if (resource?.status == Resource.Status.SUCCESS) {
				resource.data?.let { successfulDataCallback(it) }
			}
			binding.swipeRefreshLayout.isRefreshing = false
		})


		loadData()
	}

	private fun successfulDataCallbackRadio(data: Pair<StreamingContentType, List<Pair<ChannelData, ProgramEntry?>>>) {
		adapter?.clear()

		val channelProgramList = data.second.map {
			PlayerProgramEntryView(it.second, it.first, data.first)
		}
		originalList = channelProgramList
		// The false argument updates the FlexibleAdapter data set without animation.
		adapter?.updateDataSet(channelProgramList, false)
		adapter?.addListener(this)

		// Enable swipe to refresh
		binding.swipeRefreshLayout.isEnabled = true

		// Example: channel ids [5, 7, 9] while radio channel 7 plays gives [-1, 1, -1], which
		// filters to [1], so lastOrNull is 1 and the list scrolls to row 1. If the content type is
		// TV or no id matches, the result is null and there is no scroll.
		val currentRadio = data.second.mapIndexed { index: Int, pair: Pair<ChannelData, ProgramEntry?> ->
			val streamingContentType = data.first
			if (streamingContentType is StreamingContentTypeRadio && streamingContentType.channel.id == pair.first.id) {
				return@mapIndexed index
			}
			return@mapIndexed -1
		}.filter { it > -1 }.lastOrNull()
		if (currentRadio != null) {
			adapter?.recyclerView?.scrollToPosition(currentRadio)
		}
	}

	private fun successfulDataCallback(data: Pair<StreamingContentType, List<Pair<ChannelData, ProgramEntry?>>>) {
		adapter?.clear()

		val channelProgramList = data.second.map {
			PlayerProgramEntryView(it.second, it.first, data.first)
		}
		originalList = channelProgramList
		adapter?.updateDataSet(channelProgramList, false)
		adapter?.addListener(this)

		// Enable swipe to refresh
		binding.swipeRefreshLayout.isEnabled = true

		// Same as the radio case but matches StreamingContentTypeTv. With a radio content type,
		// nothing scrolls.
		val currentTv = data.second.mapIndexed { index: Int, pair: Pair<ChannelData, ProgramEntry?> ->
			val streamingContentType = data.first
			if (streamingContentType is StreamingContentTypeTv && streamingContentType.channel.id == pair.first.id) {
				return@mapIndexed index
			}
			return@mapIndexed -1
		}.filter { it > -1 }.lastOrNull()
		if (currentTv != null) {
			adapter?.recyclerView?.scrollToPosition(currentTv)
		}
	}


	override fun onItemClick(view: View?, position: Int): Boolean {
		val programEntryView = (adapter?.getItem(position) as? PlayerProgramEntryView)

		if (programEntryView != null) {
			// Only request a stream if a program other than the one currently playing was selected
			if (((playerViewModel.program.value as? ProgramEntry.Epg)?.startDate == programEntryView.entry?.epg?.startDate && (playerViewModel.channel.value as? ChannelData?)?.id == programEntryView.channel?.id) == false) {
				// Channels whose streaming flag is false or null are ignored.
				if (programEntryView.channel?.streaming == true) {
					requestChannelStream(programEntryView.channel!!, programEntryView.entry?.epg)
				}
			}
		}

		// Returning false tells FlexibleAdapter not to activate the clicked item.
		return false
	}


	override fun onTryAgainClicked(view: View) {
		super.onTryAgainClicked(view)
		loadData()
	}


	override fun onResume() {
		super.onResume()
		// A fresh subscription on each resume, so the 60-second countdown restarts. observeOn
		// ensures loadData runs on the main thread.
		updateProgramDisposable = timer
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				loadData()
			}
	}

	override fun onPause() {
		super.onPause()
		// Stops polling while paused; onResume subscribes again.
		updateProgramDisposable?.dispose()
	}


	override fun onDestroy() {
		super.onDestroy()
		compositeDisposable.clear()
	}

	private fun loadData(isSwipeToRefresh: Boolean = false) {
		// Results arrive through the matching observer registered in onActivityCreated, not
		// through a return value.
		if (streamingManager.isRadio) {
			programViewModel.loadCurrentRadioPlayerProgram(isSwipeToRefresh)
		} else {
			programViewModel.loadCurrentPlayerProgram(forceChannelReload = isSwipeToRefresh)
		}
	}
}
