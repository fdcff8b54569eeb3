/*
 * Backs a TV recording detail screen. setData publishes a recording and its channel into LiveData,
 * then getDetails fetches extended details on an io thread and publishes them again; with more
 * than one image, a timer whose period comes from imageRefreshInterval cycles the image LiveData.
 * A listener on the repository's recording mapping closes the screen once the shown recording is
 * no longer in it. The remaining methods pass user actions to the repository's message-box
 * prompts, and every subscription is added to compositeDisposable, which is cleared in onCleared.
 */
package com.obteria.com.vanek_core.viewmodel.tv

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.program.ProgramRepository
import com.obteria.com.vanek_core.model.recording.Recording
import com.obteria.com.vanek_core.model.recording.containsEntry
import com.obteria.com.vanek_core.model.recording.RecordingRepository
import com.obteria.com.vanek_core.utils.SingleLiveEvent
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class RecordingDetailScreenViewModel(
    val app: Application,
    private val streamingManager: StreamingManager,
    private val programRepository: ProgramRepository,
    private val channelDataRepository: ChannelDataRepository,
    private val recordingRepository: RecordingRepository

) : AndroidViewModel(app) {
    private val TAG = javaClass.simpleName

    // disposable to dispose from things
    private val compositeDisposable = CompositeDisposable()

    private var imageCarouselDisposable: Disposable? =  null

    private var imageRefreshDisposable: Disposable? = null

    private var detailsDisposable: Disposable? = null

    /**
     * Carries one-shot commands such as CloseFragment to the screen.
     */
    val uiCommand = SingleLiveEvent<Command>()

    sealed class Command() {
        class CloseFragment : Command()
    }

    val recording = MutableLiveData<Recording>()
    val descriptionText = MutableLiveData<String>()
    val channelLogo = MutableLiveData<String>()
    var channel = MutableLiveData<ChannelData>()

    /**
     * Index of the next image the carousel will post, not of the one currently shown.
     */
    var currImagePos = 0

    val channelRecordingPair = MutableLiveData<Pair<ChannelData, Recording>>()
    val channelRecordingDetailsPair = MutableLiveData<Pair<ChannelData, Recording>>()

    /**
     * Carousel period in milliseconds; the carousel starts only once a value is pushed here, and
     * each new value restarts it with the new period.
     */
    val imageRefreshInterval = BehaviorSubject.create<Long>()

    var image= MutableLiveData<String> ()
    var images = MutableLiveData<List<String>> ()
    init {

        // skip(1) drops the first mapping emitted, so only later changes can update or close the
        // screen.
        recordingRepository.recordingMappingSubject
            .skip(1)
            .subscribe {
                // Both values arrive through postValue in setData, so mapping changes seen before
                // they land are ignored.
                if (channel.value != null && recording.value != null) {
                    if (it.containsEntry(channel.value?.systemName!!, recording.value!!)) {
                        recording.value?.recordingMapping = it
                    } else {
                        uiCommand.postValue(Command.CloseFragment())
                    }
                }
            }.addTo(compositeDisposable)
    }

    fun setData(rec: Recording, channel: ChannelData) {
        Log.e(TAG, "setData with Recording")

        // Stopping the old carousel first keeps the previous recording's images from overwriting
        // the new image.
        imageRefreshDisposable?.dispose()
        imageCarouselDisposable?.dispose()
        this.channel.postValue(channel)
        channelLogo.postValue(channel.logo)
        image.postValue(rec.image)
        getDetails(channel, rec)

        recording.postValue(rec)
        channelRecordingPair.postValue(Pair(channel, rec))
        descriptionText.postValue(rec.shortDescription)
    }

    private fun getDetails(channel: ChannelData, entry: Recording) {
        Log.e(TAG, "getDetails")
        imageCarouselDisposable?.dispose()
        // A details reply for an earlier recording must not publish that recording again.
        detailsDisposable?.dispose()
        // jobId selects the details; the reply mutates entry itself, so observers of recording see
        // the details attached.
        detailsDisposable = recordingRepository.getDetailsForRecording(entry.jobId)
            .subscribeOn(Schedulers.io())
            .subscribe ( {
                entry.details = it
                recording.postValue(entry)
                channelRecordingDetailsPair.postValue(Pair(channel, entry))
                // Falls back to the short description when the details carry no description.
                descriptionText.postValue(it.description?:entry.shortDescription)
                images.postValue(entry.details?.imageList)
                // Example with 3 images: starting at 1, the ticks post images 1, 2, 0, 1 and so
                // on, because the index wraps to 0 once it passes lastIndex.
                if ((entry.details?.imageList?.size ?: 0) > 1) {
                    currImagePos = 1
                    val list = entry.details?.imageList
                    Log.e(TAG, "imageRefreshInterval = $imageRefreshInterval")
                    // Subscribes to imageRefreshInterval, so the carousel waits until a period has
                    // been supplied.
                    imageRefreshDisposable = imageRefreshInterval.subscribe({
                        Log.e(TAG, "imageRefreshInterval = $it")
                        // Disposing here keeps only one timer running when a new period arrives.
                        imageCarouselDisposable?.dispose()
                        imageCarouselDisposable = Observable.interval(it, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.computation())
                            .subscribe({
                                Log.e(TAG, "imageRefreshInterval = $imageRefreshInterval")
                                image.postValue(list?.get(currImagePos))
                                currImagePos++
                                if (currImagePos > (list?.lastIndex?:0))
                                    currImagePos = 0
                            }, { it ->
                                Log.e(TAG, "${it.localizedMessage?:"Unkmown Error"}")
                            })
                            .addTo(compositeDisposable)
                    }).addTo(compositeDisposable)
                }

            }, { it ->
                recording.postValue(entry)
                channelRecordingDetailsPair.postValue(Pair(channel, entry))
                Log.e(TAG, it.localizedMessage ?: "Unknown error")
            } ).addTo(compositeDisposable)
    }

    fun addSeriesRecording(channel: ChannelData, entry: ProgramEntry.Epg?) {
        // The !! throws if entry is null.
        recordingRepository.pushMessageBoxSeriesEpisode(channel, entry!!)
    }

    fun addRecording(channel: ChannelData, epgEntry: ProgramEntry.Epg) {
        recordingRepository.pushMessageBoxAddRecording(channel, epgEntry)
    }

    fun deleteRecording(recording: Recording) {
        recordingRepository.pushMessageBoxDeleteRecording(recording)
    }

    fun deleteRecording(programEntry: ProgramEntry.Epg) {
        recordingRepository.pushMessageBoxDeleteRecording(programEntry)
    }

    override fun onCleared() {
        super.onCleared()
        // clean up all subscription
        compositeDisposable.clear()
    }
}
