/*
 * Backs a TV program guide screen: it holds the channel list, the current channel position and a
 * cache of each day's programs, and publishes them through LiveData. The init block keeps the
 * channel list and the provider's panel masks up to date. loadSetup picks the starting channel
 * from what is currently streaming and also subscribes to recording mappings. loadDateForChannel
 * fills the day cache and posts loading, success or error states. Every Rx subscription is added
 * to one CompositeDisposable, which onCleared clears.
 */
package com.obteria.com.vanek_core.viewmodel.tv

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.program.ProgramRepository
import com.obteria.com.vanek_core.model.provider.ProviderRepository
import com.obteria.com.vanek_core.model.recording.RecordingRepository
import com.obteria.com.vanek_core.model.streaming.StreamingContentType
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeTv
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TreeMap

import org.joda.time.DateTime

import timber.log.Timber

class ProgramListViewModelV2(
    private val programRepository: ProgramRepository,
    private val channelDataRepository: ChannelDataRepository,
    private val streamingManager: StreamingManager,
    private val recordingRepository: RecordingRepository,
    private val providerRepository: ProviderRepository
) : ViewModel() {

    private val TAG = this.javaClass.name
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    private var channelList: List<ChannelData>? = null
    /**
     * Builds the day key in the default locale and time zone, so any two times on the same local
     * day share one key.
     */
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd")
    /**
     * Day key to that day's programs. Because keys are "yyyy.MM.dd", sorting the text also sorts
     * by date, so flattening the values gives the programs in day order. An empty list means a
     * load for that day is still running.
     */
    private var hashMap = TreeMap<String, List<ProgramEntry.Epg>>()

    var programOfChannel: MutableLiveData<Resource<List<ProgramEntry.Epg>>> = MutableLiveData()
    val channelPosition = MutableLiveData<Int>()
    val channelSorterText = MutableLiveData<String>()
    val channel = MutableLiveData<ChannelData>()
    val selectedProgram = MutableLiveData<Resource<ProgramEntry.Epg>>()
    val channelListWithCurrentChannelPos = MutableLiveData<Resource<Pair<List<ChannelData>, Int>>>()
    val focusedItem = MutableLiveData<Pair<ChannelData, ProgramEntry.Epg>>()
    /**
     * Set from the start of the streaming program when there is one, otherwise from the current
     * time.
     */
    val lastSelectedTimeStamp: MutableLiveData<DateTime> = MutableLiveData()

    /**
     * Both masks stay empty strings when the provider parameters have no panel.
     */
    val panelAlphaMask = MutableLiveData<String>()
    val focusAlphaMask = MutableLiveData<String>()

    init {
        Timber.e("init")

        // Cached for setNextChannel and setPrevChannel, and stays null until the repository first
        // emits.
        channelDataRepository.tvChannels
            .subscribeOn(Schedulers.io())
            .subscribe {
                channelList = it
            }.addTo(compositeDisposable)

        providerRepository.getProviderParams()
            .subscribe { params, error ->
                params?.let {
                    val panel = it.panel

                    if (panel == null) {
                        panelAlphaMask.postValue("")
                        focusAlphaMask.postValue("")
                    } else {
                        panelAlphaMask.postValue("${panel.panelMask}")
                        focusAlphaMask.postValue("${panel.panelFocusMask}")
                    }
                }

                error?.let {
                    Timber.e(it)
                }
            }.addTo(compositeDisposable)

    }

    fun loadSetup() {

        // combineLatest waits until both the channels and the streaming content have emitted, and
        // take(1) keeps only that first pair, so later changes in what is streaming do not move
        // the selection.
        Observable.combineLatest(channelDataRepository.tvChannels,
            streamingManager.streamContentSubject.cast(StreamingContentType::class.java),
            BiFunction<List<ChannelData>, StreamingContentType, Unit> { channels, streamingContent ->

                var channelIndex = 0
                var tvStreamingContent: StreamingContentTypeTv? = null
                var selectedTimestamp: DateTime

                // Any content that is not TV, or a channel not in the list, leaves the selection on
                // the first channel.
                if (streamingContent is StreamingContentTypeTv) {
                    tvStreamingContent = streamingContent
                    // indexOf returns -1 for a channel that is not in the list; coerceAtLeast
                    // turns that into 0.
                    channelIndex = channels.indexOf(tvStreamingContent.channel).coerceAtLeast(0)
                }
                selectedTimestamp = if (tvStreamingContent != null) {
                    DateTime
                        .now()
                        .withMillis(tvStreamingContent.program?.startDate?.time ?: Date().time)
                } else {
                    DateTime
                        .now()
                }

                channels[channelIndex].number?.let {
                    channelSorterText.postValue(it)
                } ?: run {
                    // Without a channel number, the 1-based position is padded to three digits:
                    // index 4 gives "005", and index 123 gives "124".
                    channelSorterText.postValue((channelIndex + 1).toString().padStart(3, '0'))
                }

                channelPosition.postValue(channelIndex)
                channel.postValue(channels[channelIndex])
                channelListWithCurrentChannelPos.postValue(Resource.success(Pair(channels, channelIndex)))
                lastSelectedTimeStamp.postValue(selectedTimestamp)

                Timber.e("channel postValue(" + channels[channelIndex].displayName)

            })
            .take(1)
            .subscribeOn(Schedulers.io())
            .subscribe({}, {
                Timber.e(it.localizedMessage ?: "combineLatest of tvChannels, streamContentSubject failed!")
            })
            .addTo(compositeDisposable)

        // Each mapping emission is written onto every cached program, and all cached days are
        // posted again as one flat list.
        recordingRepository.recordingMappingSubject
            .subscribe { mapping ->
                for ((date,epgList) in hashMap) {
                    epgList.forEach {
                        it.recordingMapping = mapping
                    }
                }
                Timber.e("recordingRepository.recordingMappingSubject, programOfChannel.postValue")
                programOfChannel.postValue(Resource.success(hashMap.values.flatten()))
            }.addTo(compositeDisposable)
    }

    fun setNextChannel() {
        // Wraps past the end: with 10 channels, position 9 goes to 0. When there is no position
        // yet, the result is 0.
        var newPosition = channelPosition.value?.let { it + 1 } ?: 0

        // A null channel list counts as size 0, so the position becomes 0 and null is posted as
        // the channel.
        if (newPosition >= (channelList?.size ?: 0)) {
            newPosition = 0
        }

        val channel = channelList?.get(newPosition)

        channelPosition.postValue(newPosition)
        Timber.e("setNextChannel, channel postValue(" + channel?.displayName)
        this.channel.postValue(channel)
    }

    fun setPrevChannel() {
        var newPosition = channelPosition.value?.let { it - 1 } ?: 0

        // Wraps before the start: with 10 channels, position 0 goes to 9.
        if (newPosition < 0) {
            newPosition = channelList?.let { it.size - 1 } ?: 0
        }

        val channel = channelList?.get(newPosition)

        channelPosition.postValue(newPosition)
        Timber.e("setPrevChannel, channel postValue(" + channel?.displayName)
        this.channel.postValue(channel)
    }

    fun clearData() {
        Timber.e("clearData")
        // Drops every cached day, so the next load fetches again.
        hashMap.clear()
        programOfChannel.postValue(Resource.loading())
    }

    fun loadDateForChannel(channelId: Int, date: Date) {
        // The copy is used both for the key and for the request.
        val mCloned = date.clone() as Date
        val key = dateFormat.format(mCloned)
        if (hashMap.containsKey(key)) {
            // An empty entry means this day is already being fetched, so a second request is not
            // started.
            if (hashMap[key]?.isEmpty() == true)
                return

            hashMap[key]
                ?.let {
                    programOfChannel.postValue(Resource.success(it))
                }
        }

        Timber.e("loadDateForChannel channelId = $channelId, date = $key")

        // The recording mappings are only awaited; the day's program is passed through unchanged
        val observable = programRepository.getProgramForWholeDay(channelId, mCloned)
            .zipWith(recordingRepository.recordingMappingSubject, BiFunction<List<ProgramEntry.Epg>, List<*>, List<ProgramEntry.Epg>> { programEntries, _ ->
                programEntries
            })

        programOfChannel.postValue(Resource.loading())

        // Marks the day as pending before the subscription starts, which turns away repeated calls
        // for the same day.
        hashMap[key] = listOf()
        val disposable = observable
            .subscribe({
                if (it != null) {
                    // A day without programs is not kept, as an empty entry marks a pending load.
                    if (it.isEmpty()) hashMap.remove(key) else hashMap[key] = it
                    Timber.e("loadDateForChannel channelId = $channelId, date = $key, programOfChannel.postValue")
                    programOfChannel.postValue(Resource.success(it))
                }

            }, {
                // Removing the key on failure lets a later call try that day again.
                hashMap.remove(key)
                programOfChannel.postValue(Resource.error(it))
            })

        disposable.addTo(compositeDisposable)
    }

    fun getAllEntriesWithFallback(date: Date) {
        val dateCloned = date.clone() as Date

        val key = dateFormat.format(dateCloned)

        // Any cached key, even a pending one, reposts every cached day rather than just this one.
        if (hashMap.containsKey(key)) {
            programOfChannel.postValue(Resource.success(hashMap.values.flatten()))
            return
        }
        // Loads the day for the channel currently held in channel.value.
        loadDateForChannel(date)
    }

    fun loadDateForChannel(date: Date) {
        // Reads the value that is set now, so a channel posted with postValue that has not yet
        // been delivered is not seen; with no channel, nothing happens.
        val currentChannelId = channel.value?.id
        if (currentChannelId == null) {
            return
        }

        loadDateForChannel(currentChannelId, date)
    }

    fun addRecording(channel: ChannelData, entry: ProgramEntry.Epg) {
        recordingRepository.addEventRecording(channel, entry)
    }

    fun addSeriesRecording(channel: ChannelData, entry: ProgramEntry.Epg) {
        recordingRepository.pushMessageBoxSeriesEpisode(channel, entry)
    }

    fun deleteRecording(entry: ProgramEntry.Epg) {
        recordingRepository.pushMessageBoxDeleteRecording(entry)
    }

    fun addSingleOrSeriesRecording(channel: ChannelData, epgEntry: ProgramEntry.Epg) {
        // The single-or-series question is shown only when the entry belongs to a series and the
        // channel allows series recording; otherwise one event is recorded.
        if (epgEntry.series != null && channel.seriesPvr) {
            recordingRepository.pushRecordSingleOrSeriesQuestion(channel, epgEntry)
        } else {
            addRecording(channel, epgEntry)
        }
    }

    fun checkIfNumberInputIsValid(number: Int): Boolean {
        // The number is 1-based: with 10 channels, 1 to 10 pass; with no channel list the bound
        // is 0 and no number passes.
        val maxNumber = (channelDataRepository.tvChannels?.value?.size ?: 0)
        return number in 1..maxNumber
    }

    override fun onCleared() {
        // Ends every subscription made in init, loadSetup and loadDateForChannel.
        compositeDisposable.clear()
        super.onCleared()
    }
}
