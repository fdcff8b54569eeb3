/*
 * Holds a day-by-day program listing for one channel and publishes it as a Resource through
 * programOfChannel. Each loadDateForChannel call fetches one day, pairs it with an emission of the
 * recording mapping, and stores it in a shared TreeMap under a date key; clearData empties that
 * map. Whenever the recording mapping emits, every stored entry gets the new mapping and the whole
 * map is posted again. Separately, the latest channel list is combined with the latest id pushed
 * into channelId to post the matching ChannelData.
 */
package com.obteria.com.vanek_core.viewmodel.mobile

import android.util.Log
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
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TreeMap

class ProgramPerChannelViewModel(
    private val programRepository: ProgramRepository,
    private val channelDataRepository: ChannelDataRepository,
    private val streamingManager: StreamingManager,
    private val recordingRepository: RecordingRepository
) : ViewModel() {
    private val TAG: String = javaClass.name

    private val compositeDisposable = CompositeDisposable()

    /**
     * Year, month and day are zero-padded, so sorting the keys as text also sorts them by day.
     */
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd")
    /**
     * One list per day; the same map instance is posted every time, so observers hold a reference
     * that later changes alter.
     */
    private var hashMap = TreeMap<String, List<ProgramEntry.Epg>>()

    var programOfChannel: MutableLiveData<Resource<TreeMap<String, List<ProgramEntry.Epg>>>> =
        MutableLiveData()

    private var channelList: MutableList<ChannelData>? = null

    /**
     * combineLatest emits only once both this subject and the channel list have a value, so
     * nothing is selected until an id is pushed.
     */
    val channelId = BehaviorSubject.create<Int>()

    val channel = MutableLiveData<ChannelData>()

    init {
        Observable.combineLatest(
            channelDataRepository.tvChannels,
            channelId,
            BiFunction<List<ChannelData>, Int, Pair<List<ChannelData>, Int>>
            { first, second -> Pair(first, second)}
        )
            .subscribeOn(Schedulers.io())
            .subscribe { selectChannel(it) }
            .addTo(compositeDisposable)

        // Entries are updated in place, so days loaded earlier also get the new mapping.
        recordingRepository.recordingMappingSubject.subscribe { recordingMappingList ->
            for (entry in hashMap) {
                entry.value.forEach {
                    it.recordingMapping = recordingMappingList
                }
            }
            programOfChannel.postValue(
                Resource.success(
                    hashMap
                )
            )
        }.addTo(compositeDisposable)
    }

    private fun selectChannel(pair: Pair<List<ChannelData>, Int>) {
        // find returns null when no channel has that id, and null is then posted.
        channel.postValue(pair.first.find { it.id == pair.second })
    }

    fun clearData(){
        hashMap.clear()
        programOfChannel.postValue(Resource.success(hashMap))
    }

    fun loadDateForChannel(channelId: Int, date: Date) {
        // The copy goes to the repository, so later changes the caller makes to its Date do not
        // reach the request.
        val currentDate = date.clone() as Date
        val currentDateString = dateFormat.format(currentDate)
        Log.e(TAG, "loadDateForChannel channelid = $channelId, date = $currentDateString" )
        val observer = programRepository.getProgramForWholeDay(channelId, currentDate)

        // Emits the day's program once the recording mapping is available as well
        val hashMapZip = Observable.zip(
            observer, recordingRepository.recordingMappingSubject
        ) { list, mappingList ->
            list!!
        }

        // Observers see loading first; a failure, including a null list hitting !!, posts error
        // instead of success.
        programOfChannel.postValue(Resource.loading())

        hashMapZip.subscribe({
            it?.let {
                // Loading the same day again replaces its list rather than adding to it.
                hashMap.put(currentDateString, it)
                programOfChannel.postValue(Resource.success(hashMap))
            }
        },{
            programOfChannel.postValue(Resource.error(it))
        }).addTo(compositeDisposable)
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

    override fun onCleared() {
        // This disposes every subscription, including the two started in init.
        compositeDisposable.clear()
        super.onCleared()
    }

}
