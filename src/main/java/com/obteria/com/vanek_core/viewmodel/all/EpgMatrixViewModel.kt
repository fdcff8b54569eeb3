/*
 * Builds a grid of program guide entries per channel and per day, and publishes it through
 * LiveData. Channel lists from the channel repository fill channels and channelList. startLoading
 * picks a window of up to EPG_ROW_COUNT channels and calls loadMatrixForChannel for today for each
 * one. That call fetches entries into programMatrix, keyed by channel id and a yyyy.MM.dd day
 * string. Each completed fetch and each recording-mapping change posts programMatrix to matrix,
 * and writes to it are guarded by locking on the map. Subscriptions are collected in
 * compositeDisposable, which onCleared clears along with the map.
 */
package com.obteria.com.vanek_core.viewmodel.all

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.program.ProgramRepository
import com.obteria.com.vanek_core.model.recording.RecordingRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import retrofit2.HttpException

//todo extract composite disposable to super
class EpgMatrixViewModel(private val programRepository: ProgramRepository,
                         private val channelDataRepository: ChannelDataRepository,
                         private val recordingRepository: RecordingRepository
) : ViewModel() {

    private val TAG = this::class.java.simpleName
    val compositeDisposable = CompositeDisposable()

    /**
     * SimpleDateFormat is not thread-safe, so loadMatrixForChannel formats under a lock on this
     * instance.
     */
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd")
    /**
     * Inner TreeMap keys are day strings; yyyy.MM.dd sorts in date order. An empty list means a
     * load has been started for that day and no result has arrived yet.
     */
    private var programMatrix = ConcurrentHashMap<Int,TreeMap<String,List<ProgramEntry.Epg>>>()

    var matrix = MutableLiveData<Resource<ConcurrentHashMap<Int, TreeMap<String, List<ProgramEntry.Epg>>>>>()
    val filterConstraint = MutableLiveData<String>()
    var image = MutableLiveData<String>()
    private var imageCarouselDisposable : Disposable? = null

    val EPG_ROW_COUNT = 7
    var currImagePos: Int = 0
    /**
     * A BehaviorSubject replays the latest channel list to late subscribers, while channels keeps
     * the same list for direct lookups.
     */
    var channelList = BehaviorSubject.create<List<ChannelData>>()
    var channels  = listOf<ChannelData>()
        private set

    init {
        channelDataRepository.tvChannels
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { channelList.onNext(it); channels = it }
            .addTo(compositeDisposable)
        // propagate recording mapping changes into all loaded programs
        recordingRepository.recordingMappingSubject.subscribe {
            // Locks on the same map the loader writes under, so mapping updates don't interleave
            // with stored results.
            synchronized(programMatrix) {
                for (dateList in programMatrix.entries) {
                    for (entry in dateList.value) {
                        for (epg in entry.value) {
                            epg.recordingMapping = it
                        }
                    }
                }
            }
            matrix.postValue(Resource.success(programMatrix))
        }.addTo(compositeDisposable)
    }

    /**
     * atIndex is the first channel of the window. With no channels yet, the list is fetched on the
     * io scheduler first. Otherwise the window loads at once from the cached list.
     */
    fun startLoading(atIndex : Int = 0) {
        if (channels.isEmpty()) {
            channelDataRepository.getTvChannels()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    channelList.onNext(it)
                    channels = it
                    // The end index is exclusive and capped at the list size, so at most EPG_ROW_COUNT
                    // channels load. With 10 channels and atIndex 0, indices 0 to 6 load; with
                    // atIndex 5, indices 5 to 9. atIndex above the capped end makes subList throw.
                    for (channel in it.subList(
                        atIndex,
                        if ( (atIndex + EPG_ROW_COUNT) > it.size) it.size
                        else atIndex + EPG_ROW_COUNT
                    )) {
                        loadMatrixForChannel(channel.id, Date())
                    }
                }, {
                    Log.e(TAG, it.localizedMessage ?: "")
                }).addTo(compositeDisposable)
        }
        else {
            for (channel in channels.subList(
                atIndex,
                if ((atIndex + EPG_ROW_COUNT) > channels.size) channels.size
                else atIndex + EPG_ROW_COUNT
            )) {
                loadMatrixForChannel(channel.id, Date())
            }
        }
    }

    /**
     * Returns early if this day is already present, even as an empty placeholder, or if the
     * channel already has a map and is flagged noEpgAvailable. For example, a second call for
     * channel 5 on the same day returns while the first request is still pending.
     */
    fun loadMatrixForChannel(channelId: Int, date: Date) {

        val dateString = synchronized(dateFormat) { dateFormat.format(date) }
        if (programMatrix.containsKey(channelId)) {
            if (programMatrix[channelId]?.containsKey(dateString)!!) {
                return
            }
            if (channels.find { it.id == channelId  }?.noEpgAvailable == true) {
                return
            }
        }
        if (!programMatrix.containsKey(channelId)) {
            programMatrix[channelId] = TreeMap()
        }
        // The placeholder goes in before the request, so repeated calls for the same day stop at
        // the earlier check instead of fetching twice.
        synchronized(programMatrix) { programMatrix[channelId]?.put(dateString, emptyList()) }
        programRepository.getProgramRangeForChannel(channelId, date)
            .subscribe({
                // A null result leaves the empty placeholder in place, so that day is not
                // requested again.
                if (it != null) {
                    synchronized(programMatrix) {
                        // Recreates the channel's map if it has vanished meanwhile, for example
                        // after onCleared cleared programMatrix.
                        if (programMatrix.containsKey(channelId)) {
                            programMatrix[channelId]?.put(dateString, it)
                        }
                        else {
                            val map = TreeMap<String, List<ProgramEntry.Epg>>()
                            map[dateString] = it
                            programMatrix[channelId] = map
                        }
                    }
                }
                matrix.postValue(Resource.success(programMatrix))
            }, {
                // On HTTP 400 the placeholder stays and the channel is flagged, so later days for
                // it return early. Any other error removes the placeholder so the next call
                // retries.
                if (it is HttpException && it.code() == 400) {
                    channels.find { channelId == it.id }?.noEpgAvailable = true
                }
                else {
                    synchronized(programMatrix) { programMatrix[channelId]?.remove(dateString) }
                }
                matrix.postValue(Resource.error(it, programMatrix))
            }).addTo(compositeDisposable)
    }

    /**
     * Has the shape of a text-change callback, but only the text is used. Null text posts null.
     */
    fun onChannelFilterTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        filterConstraint.postValue(s?.toString())
    }

    /**
     * Disposes any running image carousel subscription before posting the chosen entry's image.
     */
    fun setImage(entry: ProgramEntry.Epg, channelId: Int) {
            imageCarouselDisposable?.dispose()
            image.postValue(entry.image)
        }

    fun addRecording(channel: ChannelData, entry: ProgramEntry.Epg) {
        recordingRepository.addEventRecording(channel, entry)
    }

    fun deleteRecording(epgEntry: ProgramEntry.Epg) {
        recordingRepository.pushMessageBoxDeleteRecording(epgEntry)
    }

    fun addSingleOrSeriesRecording(channel: ChannelData, epgEntry: ProgramEntry.Epg) {
        // Asks single-versus-series only when the entry belongs to a series and the channel
        // supports series recording. Otherwise it records the single event.
        if (epgEntry.series != null && channel.seriesPvr) {
            recordingRepository.pushRecordSingleOrSeriesQuestion(channel,epgEntry)
        }
        else {
            addRecording(channel, epgEntry)
        }
    }

    override fun onCleared() {
        super.onCleared()
        programMatrix.clear()
        // clear() disposes the current subscriptions but leaves the container usable.
        compositeDisposable.clear()
    }


}
