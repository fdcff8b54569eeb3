/*
 * Loads recordings for the player and publishes each one with its channel and the current
 * streaming content type as a Resource that goes from loading to success or error. On creation it
 * subscribes to the repository's TV channel stream to cache the channel list. loadRecordings
 * builds the recording stream only when that cache is filled; otherwise it only starts a channel
 * fetch. All subscriptions go into one CompositeDisposable, which is disposed when the ViewModel
 * is cleared.
 */
package com.obteria.com.vanek_core.viewmodel.mobile

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obteria.com.vanek_core.infrastructure.RecordingService
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.recording.Recording
import com.obteria.com.vanek_core.model.recording.RecordingRepository
import com.obteria.com.vanek_core.model.streaming.StreamingContentType
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class PlayerRecordingViewModel(
    private val repository: RecordingRepository,
    private val channelDataRepository: ChannelDataRepository,
    private val streamingManager: StreamingManager,
) : ViewModel() {
    private val TAG = this.javaClass.simpleName

    var channels: List<ChannelData>? = null

    /**
     * Starts at CONTENT; as a BehaviorSubject it hands each new subscriber the latest type at
     * once.
     */
    val recordingTypeSubject: BehaviorSubject<RecordingService.ContentType> =
        BehaviorSubject.createDefault(RecordingService.ContentType.CONTENT)
    val singleRecordings = MutableLiveData<Resource<Pair<List<Pair<Recording, ChannelData?>>, StreamingContentType>>>()
    val seriesSingleRecordings = MutableLiveData<Resource<List<Pair<Recording, ChannelData>>>>()
    private val compositeDisposable = CompositeDisposable()

    init {
        channelDataRepository.tvChannels
            .subscribeOn(Schedulers.io())
            .subscribe {
                // Runs on every emission, so a later channel list replaces the cached one.
                channels = it
            }.addTo(compositeDisposable)
    }

    fun loadRecordings(jobId: Int = -1) {
        singleRecordings.postValue(Resource.loading())
        // With no cached channels, the fetch result is ignored here and nothing in this method
        // moves singleRecordings out of loading, so loadRecordings has to be called again once
        // channels arrive.
        val disp = if (channels == null) {
            channelDataRepository.fetchTvChannels().subscribe(
                {
                },
                { e -> Log.e(TAG, e.localizedMessage ?: "fetchTvChannels failed!") }
            )
        } else {
            // combineLatest emits only after all three sources have emitted, then again whenever
            // the channel list or content type changes, reusing the single recording list.
            Observable.combineLatest(
                repository.loadRecordingList(jobId).toObservable(),
                channelDataRepository.tvChannels,
                streamingManager.streamContentSubject
            ) { recordingList, tvChannels, streamContentType ->
                Triple(recordingList, tvChannels, streamContentType)
            }
                .subscribeOn(Schedulers.io())
                .subscribe({ (recordingList, tvChannels, streamContentType) ->
                    Log.e(TAG, "loadRecordings, jobId = ${jobId}, recordinglist size = ${recordingList.size}")
                    // pair each recording with its channel, if known
                    singleRecordings.postValue(Resource.success(recordingList.map {
                        // A recording whose chId matches no channel gets null: with chId 7 and
                        // channels 1 and 2 the pair is (recording, null).
                        Pair(it, tvChannels?.firstOrNull { channel -> channel.id == it.chId })
                    } to streamContentType))
                }, { e ->
                    e?.let { singleRecordings.postValue(Resource.error(e)) }
                })
        }

        // Each call adds another subscription without disposing earlier ones, so older streams
        // stay alive until onCleared.
        disp.addTo(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
