/*
 * Keeps the program guide of one selected TV channel and publishes it to a screen through
 * LiveData. At start it caches the channel list, picks the first channel from what is being
 * streamed, and republishes cached programs whenever the recording mappings change. Programs are
 * fetched one day at a time and cached by date string. The cache key carries no channel id, so
 * days stay cached until clearData empties them.
 */
package com.obteria.com.vanek_core.viewmodel.tv

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.program.ProgramRepository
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

import timber.log.Timber

class ProgramPerChannelViewModel (
    private val programRepository: ProgramRepository,
    private val channelDataRepository: ChannelDataRepository,
    private val streamingManager: StreamingManager,
    private val recordingRepository: RecordingRepository
    ) : ViewModel() {

    private val TAG = this.javaClass.name
    private val compositeDisposable = CompositeDisposable()
    /**
     * The pattern is zero-padded year, month, day, so the TreeMap's string order matches calendar
     * order and flattened values come out in date order.
     */
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd")
    /**
     * An empty list under a date marks a fetch in flight, set just before subscribing in
     * loadDateForChannel, and makes repeat calls for that day return early.
     */
    private var hashMap = TreeMap <String, List<ProgramEntry.Epg>>()
    /**
     * Stays null until tvChannels first emits. Until then setNextChannel and setPrevChannel post
     * position 0 with a null channel.
     */
    private var channelList : List<ChannelData>? = null

    var programOfChannel = MutableLiveData<Resource<List<ProgramEntry.Epg>>>()
    val channelPosition = MutableLiveData<Int>()
    val channelSorterText = MutableLiveData<String>()
    val channel = MutableLiveData<ChannelData>()
    val focusedItem = MutableLiveData<Pair<ChannelData, ProgramEntry.Epg>>()

    init {
        Timber.e("init")
        channelDataRepository.tvChannels
            .subscribeOn(Schedulers.io())
            .subscribe { channels-> channelList = channels }
            .addTo(compositeDisposable)

        // take(1) positions on the channel being streamed once, at start. For non-TV content, or a
        // streamed channel missing from the list, the first channel is used.
        Observable.combineLatest (
            channelDataRepository.tvChannels,
            streamingManager.streamContentSubject,
            BiFunction<List<ChannelData>, StreamingContentType, Unit> { channels: List<ChannelData>, currentStreamingContentType: StreamingContentType ->
                val index = if (currentStreamingContentType is StreamingContentTypeTv) channels.indexOf(currentStreamingContentType.channel).coerceAtLeast(0) else 0
                // A channel with its own number shows it. Otherwise the 1-based position is padded
                // to three digits, e.g. index 4 gives "005".
                channels[index].number?.let {
                    channelSorterText.postValue(it)
                } ?: run {
                    val currentNumber = (index + 1).toString().padStart(3, '0')
                    channelSorterText.postValue(currentNumber)
                }
                channelPosition.postValue(index)
                channel.postValue(channels[index])
                Timber.e("channel postValue(${channels[index].displayName}")
            })
            .take(1) //only do it once at the beginning
            .subscribeOn(Schedulers.io())
            .subscribe({
            }, { error ->
                Timber.e(error.localizedMessage ?: "combineLatest of tvChannels, streamContentSubject failed!")
            })
            .addTo(compositeDisposable)

        // Each mapping emission is stamped onto every cached entry, and then all cached days are
        // posted as one flattened list.
        recordingRepository.recordingMappingSubject
            .subscribe { mappingList ->
                hashMap.entries.map {
                    it.value.map { epgEntry ->
                        epgEntry.recordingMapping = mappingList
                    }
                }
                Timber.e("recordingRepository.recordingMappingSubject, programOfChannel.postValue")
                programOfChannel.postValue(Resource.success(hashMap.values.flatten()))
            }
            .addTo(compositeDisposable)
    }

    /**
     * Wraps forward. With 5 channels, position 4 becomes 5, which is past the end, so it becomes
     * 0. With no position yet, 0 is used.
     */
    fun setNextChannel() {
        var current = channelPosition.value?.plus(1) ?: 0
        if(current >= (channelList?.size ?: 0))
            current = 0
        val channel = channelList?.get(current)
        channelPosition.postValue(current)
        Timber.e("setNextChannel, channel postValue(${channel?.displayName}")
        this.channel.postValue(channel)
    }

    /**
     * Wraps backward. Position 0 becomes -1, which is replaced by size minus 1, e.g. 4 with 5
     * channels.
     */
    fun setPrevChannel() {
        var current = channelPosition.value?.minus(1) ?: 0
        if(current < 0)
            current = channelList?.size?.minus(1) ?: 0
        val channel = channelList?.get(current)
        channelPosition.postValue(current)
        Timber.e("setPrevChannel, channel postValue(${channel?.displayName}")
        this.channel.postValue(channel)
    }

    /**
     * Emptying the cache makes the next load fetch again, and the loading state tells observers
     * the old list is gone.
     */
    fun clearData() {
        Timber.e("clearData")
        hashMap.clear()
        programOfChannel.postValue(Resource.loading())
    }

    fun loadDateForChannel(channelId: Int, date: Date) {
        // The copy is what gets formatted and passed to the repository, so later changes to the
        // caller's Date do not affect this request.
        val dm = date.clone() as Date
        val dateIndex = dateFormat.format(dm)
        // A cached non-empty day is posted at once and the call then goes on to fetch it again. An
        // empty entry means a fetch is pending, so the call returns.
        if(hashMap.containsKey(dateIndex)) {
            if(hashMap[dateIndex]?.isEmpty() == true)
                return
            else
                hashMap[dateIndex]?.let { programOfChannel.postValue(Resource.Companion.success(it)) }
        }

        Timber.e("loadDateForChannel channelId = $channelId, date = $dateIndex")

        // zip waits for both a day's program and a mapping emission. The mapping itself is dropped
        // here, so zip only holds the result until a mapping exists.
        val entryWithRecordings = Observable.zip(
            programRepository.getProgramForWholeDay(channelId, dm),
            recordingRepository.recordingMappingSubject,
            BiFunction {
                    programData: List<ProgramEntry.Epg>, recordingStates: List<*> ->
                programData
            })

        programOfChannel.postValue(Resource.Companion.loading())

        // The placeholder is stored before the subscription starts, so calls for the same day made
        // while this one runs stop at the empty-list check.
        hashMap[dateIndex] = emptyList()
        entryWithRecordings
            .subscribe({
                if (it != null) {
                    hashMap[dateIndex] = it
                    Timber.e("loadDateForChannel channelId = $channelId, date = $dateIndex, programOfChannel.postValue")
                    programOfChannel.postValue(Resource.Companion.success(it))
                }
            }, {
                // Removing the placeholder on error lets a later call retry. Otherwise the empty
                // entry would make every later call return early.
                hashMap.remove(dateIndex)
                programOfChannel.postValue(Resource.error(it)) })
            .addTo(compositeDisposable)
    }

    /**
     * If the date is cached, every cached day is posted flattened, not only this date. Otherwise
     * the day is loaded for the selected channel.
     */
    fun getAllEntriesWithFallback(date: Date) {
        val dm = date.clone() as Date
        val dateIndex = dateFormat.format(dm)
        if(hashMap.containsKey(dateIndex)) {
            programOfChannel.postValue(Resource.success(hashMap.values.flatten()))
        }
        else
            loadDateForChannel(date)
    }

    fun loadDateForChannel(date: Date) {
        // Returns without effect while no channel is selected.
        val channelId = channel.value?.id ?: return
        loadDateForChannel(channelId, date)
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

    /**
     * The single-or-series question is raised only when the entry has series data and the channel
     * supports series recording. Otherwise a single event recording is added.
     */
    fun addSingleOrSeriesRecording(channel: ChannelData, epgEntry: ProgramEntry.Epg) {
        if(epgEntry.series != null && channel.seriesPvr)
            recordingRepository.pushRecordSingleOrSeriesQuestion(channel, epgEntry)
        else
            addRecording(channel, epgEntry)
    }

    override fun onCleared() {
        // Disposes every subscription made in init and in loadDateForChannel, so no callbacks post
        // after the ViewModel is gone.
        compositeDisposable.clear()
        super.onCleared()
    }

    fun checkIfNumberInputIsValid(number: Int) : Boolean {
        // Channel numbers are 1-based: with 10 channels 1 to 10 pass. Before the list emits, none pass.
        return number in 1..(channelDataRepository.tvChannels.value?.size ?: 0)
    }
}
