/*
 * A ViewModel that caches per-day program lists for a channel in a TreeMap keyed by "yyyy.MM.dd"
 * and publishes them through programOfChannel as loading, success or error. loadDateForChannel
 * marks a day as pending with an empty list, then fills it from the program and recording-mapping
 * streams combined, or removes it on error. The init subscription copies every new recording
 * mapping onto all cached entries and republishes every cached day as one list in key order.
 * Recording actions are forwarded to RecordingRepository, and all subscriptions are disposed in
 * onCleared.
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

class ProgramPerChannelViewModelV2(
    private val programRepository: ProgramRepository,
    private val channelDataRepository: ChannelDataRepository,
    private val streamingManager: StreamingManager,
    private val recordingRepository: RecordingRepository,
) : ViewModel() {
    private val TAG = this.javaClass.name
    private val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * Year, month and day are zero-padded and in that order, so the TreeMap's string order is the
     * same as date order, and flattened values come out day by day.
     */
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd")

    /**
     * An empty list means the day's load is still running, so it adds nothing when values are
     * flattened.
     */
    private var hashMap = TreeMap<String, List<ProgramEntry.Epg>>()

    val focusedItem: MutableLiveData<Pair<ChannelData, ProgramEntry.Epg>> = MutableLiveData()
    var programOfChannel: MutableLiveData<Resource<List<ProgramEntry.Epg>>> = MutableLiveData()
    init {
        Timber.e("init")
        channelDataRepository.getTvChannels().subscribeOn(Schedulers.io()).subscribe { it: List<ChannelData> ->
            channelList = it
        }.addTo(compositeDisposable)

        // Entries are changed in place, so lists already posted see the new mapping too; the whole
        // cache is then posted again.
        recordingRepository.recordingMappingSubject.subscribe { t ->
            for (ep in hashMap.entries) {
                for (e in ep.value) {
                    e.recordingMapping = t
                }
            }
            Timber.e("recordingRepository.recordingMappingSubject, programOfChannel.postValue")
            programOfChannel.postValue(Resource.success(hashMap.values.flatten()))
        }.addTo(compositeDisposable)
    }

    fun clearData() {
        Timber.e("clearData")
        hashMap.clear()
        programOfChannel.postValue(Resource.loading())
    }

    fun loadDateForChannel(channelId: Int, date: Date) {

        // The copy is used for both the key and the request, so the caller's Date object is not
        // shared with the repository.
        val clonedDate = date.clone() as Date
        val key = dateFormat.format(clonedDate)

        // An empty entry marks a day whose load is still in progress
        if (hashMap.containsKey(key) && hashMap[key]?.isEmpty() == true){
            return
        }

        // A cached day is shown at once, but the code still goes on to fetch it again and replace
        // the entry.
        hashMap[key]?.let {
            programOfChannel.postValue(Resource.success(it))
        }

        Timber.e("loadDateForChannel channelId = $channelId, date = $key")
        val p = programRepository.getProgramForWholeDay(channelId, clonedDate)
        val r = recordingRepository.recordingMappingSubject

        // zip emits only after the recording mapping subject has also emitted. Its value is
        // ignored here because getProgramForWholeDay already sets it on the entries, and the
        // subscription in init copies later mappings onto them.
        val programWithMapping = Observable.zip(p, r, BiFunction { program: List<ProgramEntry.Epg>, _: Any ->
            program
        })

        programOfChannel.postValue(Resource.loading())
        // The pending marker is set before subscribing, so a second call for the same day returns
        // at the guard above.
        hashMap[key] = listOf()

        programWithMapping.subscribe({ combinedList ->
            combinedList?.let {
                hashMap[key] = combinedList
                Timber.e("loadDateForChannel channelId = $channelId, date = $key, programOfChannel.postValue")
                programOfChannel.postValue(Resource.success(combinedList))
            }
        }, {
            // Removing the key lets a later call retry; leaving the empty marker would make the
            // guard skip that day on every later call.
            hashMap.remove(key)
            programOfChannel.postValue(Resource.error(it))
        }).addTo(compositeDisposable)
    }

    fun getAllEntriesWithFallback(channelId: Int, date: Date) {
        val clonedDate = date.clone() as Date
        val key = dateFormat.format(clonedDate)
        // The result covers all cached days, not only the requested one, and a pending day counts
        // as present here.
        if (hashMap.containsKey(key)) {
            programOfChannel.postValue(Resource.success(hashMap.values.flatten()))
        } else {
            loadDateForChannel(channelId, date)
        }
    }

    private var channelList: List<ChannelData>? = null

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
        // Only an explicit false blocks series recording: with a series set and seriesPvr null,
        // the single-or-series question is pushed.
        if (epgEntry.series == null || channel.seriesPvr == false) {
            addRecording(channel, epgEntry)
        } else {
            recordingRepository.pushRecordSingleOrSeriesQuestion(channel, epgEntry)
        }
    }

    fun checkIfNumberInputIsValid(number: Int): Boolean {
        val count = channelDataRepository?.tvChannels?.value?.size ?: 0
        // With no channels loaded, count is 0 and the range 1..0 is empty, so every number is
        // rejected.
        return number in 1..count
    }
}
