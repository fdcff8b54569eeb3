/*
 * Loads recordings, scheduled recordings, series jobs and recording space from RecordingRepository
 * on the IO scheduler, and posts each outcome as a Resource into LiveData holders the UI observes.
 * The channel list is subscribed to at construction and cached in channels. loadRecordings and
 * loadRecordingScheduled pair each recording with its cached channel, so they only emit once that
 * cache is filled. Add, delete and single-or-series actions are passed to the repository's
 * message-box pushes with no result observed here. Subscriptions added to compositeDisposable end
 * in onCleared.
 */
package com.obteria.com.vanek_core.viewmodel.tv

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.recording.Recording
import com.obteria.com.vanek_core.model.recording.RecordingRepository
import com.obteria.com.vanek_core.model.recording.RecordingSeries
import com.obteria.com.vanek_core.model.recording.RecordingSpace
import com.obteria.com.vanek_core.utils.SingleLiveEvent

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class RecordingViewModel(
    private val repository: RecordingRepository,
    private val channelDataRepository: ChannelDataRepository
) : ViewModel() {

    /**
     * Log tag for the channel-fetch error logs below.
     */
    private val TAG: String = RecordingViewModel::class.java.simpleName

    /**
     * Latest recording-space result from loadRecordingSpace, either success or error.
     */
    val spaceCountObject: MutableLiveData<Resource<RecordingSpace>> = MutableLiveData()
    /**
     * Shared output of loadRecordings, loadRecordingScheduled and loadRecordingsOfSeries: each
     * recording with its matched channel, or null when none matched. Whichever load finishes last
     * overwrites the earlier result.
     */
    val recordings: SingleLiveEvent<Resource<List<Pair<Recording, ChannelData?>>>> =
            SingleLiveEvent()
    val seriesRecordings: SingleLiveEvent<Resource<List<RecordingSeries>>> = SingleLiveEvent()

    /**
     * Channel cache filled by the init subscription. It stays null until getTvChannels first
     * emits, and while it is null the two list loaders only start a channel fetch instead of
     * loading recordings.
     */
    var channels: List<ChannelData>? = null

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Each emission replaces channels, and the subscription is kept in compositeDisposable so
     * onCleared ends it.
     */
    init {
        channelDataRepository.getTvChannels()
                .subscribeOn(Schedulers.io())
                .subscribe { channels = it }
                .addTo(compositeDisposable)
    }

    /**
     * On the null branch nothing reaches recordings: only fetchTvChannels is started and its
     * failure logged. Otherwise Single.just captures channels as it is at call time, so later
     * cache updates don't affect a load already running.
     */
    fun loadRecordings() {
        if (channels == null)
            channelDataRepository.fetchTvChannels()
                    .subscribe({
                    }, {
                        Log.e(TAG, it.localizedMessage ?: "fetchTvChannels failed!")
                    })
        else
            Single.zip(
                    repository.loadRecordingList(),
                    Single.just(channels),
                    BiFunction<List<Recording>, List<ChannelData>?, Pair<List<Recording>,
                            List<ChannelData>?>> { recordingList, channelDataList ->
                        Pair(
                                recordingList,
                                channelDataList
                        )
                    }
            )
                    .subscribeOn(Schedulers.io())
                    .subscribe { recordingsPair: Pair<List<Recording>, List<ChannelData>?>?,
                        error: Throwable? ->
                        recordingsPair?.let { (recordings, channelDataList) ->
                            val digedTVR: List<Pair<Recording, ChannelData?>> = recordings.map {
                                // Pairs by id. A recording with chId 7 gets the cached channel
                                // whose id is 7, or null if no cached channel has that id.
                                Pair(
                                        it,
                                        channelDataList?.firstOrNull { c -> c.id == it.chId }
                                )
                            }

                            // postValue rather than setValue, because this callback runs on an IO
                            // scheduler thread, not the main thread.
                            this.recordings.postValue(Resource.success(digedTVR))
                        }

                        // zip forwards an error from either source, so a failed recording load
                        // arrives here with a null pair.
                        error?.let {
                            this.recordings.postValue(Resource.error(it))
                        }
                    }
                    .addTo(compositeDisposable)
    }

    /**
     * Same flow as loadRecordings but reads from loadRecordingScheduled, posting to the same
     * recordings event.
     */
    fun loadRecordingScheduled() {
        if (channels == null)
            channelDataRepository.fetchTvChannels()
                    .subscribe({
                    }, {
                        Log.e(TAG, it.localizedMessage ?: "fetchTvChannels failed!")
                    })
        else
            Single.zip(
                    repository.loadRecordingScheduled(),
                    Single.just(channels),
                    BiFunction<List<Recording>, List<ChannelData>, Pair<List<Recording>,
                            List<ChannelData>>> { recordingList, channelDataList ->
                        Pair(
                                recordingList,
                                channelDataList
                        )
                    }
            )
                    .subscribeOn(Schedulers.io())
                    .subscribe { recordingsPair: Pair<List<Recording>, List<ChannelData>>?,
                        error: Throwable? ->
                        recordingsPair?.let { (recordings, channelDataList) ->
                            val digedTVR: List<Pair<Recording, ChannelData?>> = recordings.map {
                                Pair(
                                        it,
                                        channelDataList?.firstOrNull { c -> c.id == it.chId }
                                )
                            }

                            this.recordings.postValue(Resource.success(digedTVR))
                        }

                        error?.let {
                            this.recordings.postValue(Resource.error(it))
                        }
                    }
                    .addTo(compositeDisposable)
    }

    /**
     * Series jobs need no channel pairing, so this load doesn't check the channel cache.
     */
    fun loadSeriesRecordings() {
        repository.loadRecordingSeriesList()
                .subscribeOn(Schedulers.io())
                .subscribe { recordingsSeriesList: List<RecordingSeries>?, error: Throwable? ->
                    recordingsSeriesList?.let {
                        this.seriesRecordings.postValue(Resource.success(it))
                    }

                    error?.let {
                        this.seriesRecordings.postValue(Resource.error(it))
                    }
                }
                .addTo(compositeDisposable)
    }

    /**
     * Loads the recordings of series job jobId and attaches a single channel to all of them.
     */
    fun loadRecordingsOfSeries(jobId: Int) {
        repository.loadRecordingList(jobId)
                .subscribeOn(Schedulers.io())
                .subscribe { recordings: List<Recording>?, error: Throwable? ->
                    recordings?.let {

                        // the channel is looked up by the channel name of the first recording
                        val singleChannel = channels?.firstOrNull { c ->
                            c.systemName == recordings.getOrNull(0)?.chName

                        }

                        // Every recording shares the channel found for the first one, matched by
                        // systemName against chName rather than by id. If the first recording's
                        // chName equals a cached channel's systemName, every pair gets that
                        // channel.
                        singleChannel?.let { cDT ->
                            val digedTVR: List<Pair<Recording, ChannelData?>> = recordings.map {
                                Pair(
                                        it,
                                        cDT
                                )
                            }
                            this.recordings.postValue(Resource.success(digedTVR))
                        } ?: kotlin.run {
                            val digedTVR: List<Pair<Recording, ChannelData?>> = recordings.map {
                                Pair(
                                        it,
                                        null
                                )
                            }
                            this.recordings.postValue(Resource.success(digedTVR))
                        }

                    }

                    error?.let {
                        this.recordings.postValue(Resource.error(it))
                    }
                }
                .addTo(compositeDisposable)
    }

    fun addRecording(
        channel: ChannelData,
        epgEntry: ProgramEntry.Epg
    ) {
        // The repository pushes a message box; nothing here waits for or observes the outcome.
        repository.pushMessageBoxAddRecording(channel, epgEntry)
    }

    fun loadRecordingSpace() {
        repository.loadRecordingSpace()
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { recordingSpace: RecordingSpace?, error: Throwable? ->
                            recordingSpace?.let { space ->
                                this.spaceCountObject.postValue(Resource.success(space))
                            }

                            // Errors replace the previous space value with an error Resource.
                            error?.let {
                                this.spaceCountObject.postValue(Resource.error(it))
                            }
                        }
                )
                .addTo(compositeDisposable)
    }

    fun deleteRecording(epgEntry: ProgramEntry.Epg) {
        // Like addRecording, the delete goes through the repository's message box with no result
        // returned here.
        repository.pushMessageBoxDeleteRecording(epgEntry)
    }

    fun addSingleOrSeriesRecording(
        channel: ChannelData,
        epgEntry: ProgramEntry.Epg
    ) {
        // Asks single-versus-series only when the programme has a series and the channel has
        // seriesPvr. A series episode on a channel with seriesPvr false is added directly as a
        // single recording.
        if (epgEntry.series != null && channel.seriesPvr)
            repository.pushRecordSingleOrSeriesQuestion(channel, epgEntry)
        else
            addRecording(channel, epgEntry)
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the channel subscription and any load still held in the container.
        compositeDisposable.dispose()
    }
}
