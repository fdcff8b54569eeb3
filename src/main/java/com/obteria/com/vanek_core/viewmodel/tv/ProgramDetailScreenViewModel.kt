/*
 * Supplies a program detail screen with its channel, program entry, description, logo and a
 * rotating image. setData publishes the basic data and cancels any earlier request and carousel.
 * getDetails then loads details on the io scheduler and publishes the description and image list.
 * With more than one image, getDetails starts a carousel whose period comes from
 * imageRefreshInterval, and each new interval restarts the timer. Later recording-mapping changes
 * are copied into the current entry, which is then republished through setData. All subscriptions
 * live in compositeDisposable until onCleared.
 */
package com.obteria.com.vanek_core.viewmodel.tv

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.program.ProgramRepository
import com.obteria.com.vanek_core.model.recording.Recording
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

import timber.log.Timber


class ProgramDetailScreenViewModel(
    val app: Application,
    private val streamingManager: StreamingManager,
    private val programRepository: ProgramRepository,
    private val channelDataRepository: ChannelDataRepository,
    private val recordingRepository: RecordingRepository,
) : AndroidViewModel(app) {

    /** Commands sent from this view model to the UI. */
    sealed class Command {
        class CloseFragment() : Command()
    }

    private var imageCarouselDisposable: Disposable? = null
    private var imageRefreshDisposable: Disposable? = null
    private var detailsDisposable: Disposable? = null


    private val compositeDisposable = CompositeDisposable()

    val uiCommand = SingleLiveEvent<Command>()
    val epg = MutableLiveData<ProgramEntry.Epg>()
    val descriptionText = MutableLiveData<String>()
    val channelLogo = MutableLiveData<String>()
    var channel = MutableLiveData<ChannelData>()
    val channelProgramPair = MutableLiveData<Pair<ChannelData, ProgramEntry.Epg?>>()

    fun setData(channel: ChannelData, entry: ProgramEntry.Epg?) {
        Timber.e("setData with ProgramEntry")

        // Stops the previous entry's carousel, interval listener and details request.
        // CompositeDisposable.remove also disposes what it removes, so a late result for an old
        // entry cannot overwrite the new one.
        imageCarouselDisposable?.dispose()
        imageRefreshDisposable?.let { compositeDisposable.remove(it) }
        detailsDisposable?.let { compositeDisposable.remove(it) }

        this.channel.postValue(channel)
        // With a null entry, no image is posted and no details are requested, but epg and the pair
        // are still posted with null.
        if (entry != null) {
            this.image.postValue(entry.image)
            getDetails(channel, entry)
        }
        epg.postValue(entry)
        this.channelProgramPair.postValue(Pair(channel, entry))
        this.channelLogo.postValue(channel.logo)
    }


    val channelProgramDetailsPair = MutableLiveData<Pair<ChannelData, ProgramEntry.Epg>>()

    private fun getDetails(channel: ChannelData, entry: ProgramEntry.Epg) {
        Timber.e("getDetails")

        // Image changer out of the details request
        imageCarouselDisposable?.dispose()

        // get details for this program entry
        entry.id?.let { programID ->
            detailsDisposable = programRepository.getProgramEntryDetails(channel.id, programID)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { detailsData ->
                        if (epg.value != null) {
                            // Stores details on the entry object itself, so a later setData from a
                            // mapping change republishes them too.
                            entry.details = detailsData
                            epg.postValue(entry)
                            channelProgramDetailsPair.postValue(Pair(channel, entry))
                            // Falls back to the entry's short description when the details carry
                            // none.
                            val descriptionPicked = detailsData.description
                                ?: epg.value?.shortDescription
                            descriptionText.postValue(descriptionPicked)
                            images.postValue(epg.value?.details?.imageList)

                            // Worked example with three images: the ticks post index 1, then 2.
                            // The position then becomes 3, which is past lastIndex 2, so it resets
                            // to 0 and the cycle repeats.
                            if ((epg.value?.details?.imageList?.size ?: 0) > 1) {
                                currImagePos = 1
                                // Restart the image carousel whenever a new refresh interval is published;
                                // the image is only changed if there is more than one
                                val imageList = epg.value?.details?.imageList
                                // Being a BehaviorSubject, this replays the latest interval at
                                // once. If none has been published yet, no carousel runs until one
                                // is.
                                imageRefreshDisposable = this.imageRefreshInterval.subscribe { interval ->
                                    Timber.e("imageRefreshInterval = $interval")
                                    // Removing disposes the running timer, so only one carousel
                                    // ticks at a time. Observable.interval waits one full interval
                                    // before its first tick.
                                    imageCarouselDisposable?.let { compositeDisposable.remove(it) }
                                    imageCarouselDisposable =
                                        Observable.interval(interval, TimeUnit.MILLISECONDS)
                                            .subscribeOn(Schedulers.computation())
                                            .subscribe(
                                                {
                                                    // change the image
                                                    image.postValue(
                                                        imageList?.get(
                                                            currImagePos
                                                        )
                                                    )
                                                    // update the position
                                                    currImagePos++
                                                    // if the current position isn't a valid list entry, reset position
                                                    if (currImagePos > (imageList?.lastIndex
                                                            ?: 0)
                                                    ) currImagePos = 0
                                                },
                                                { e ->
                                                    Timber.e(e.localizedMessage ?: "Unkmown Error")
                                                })
                                            .addTo(compositeDisposable)
                                }.addTo(compositeDisposable)
                            }
                        }

                    },
                    {
                        // On failure the entry is republished without details.
                        epg.postValue(entry)
                        Timber.e(it.localizedMessage)
                    }
                ).addTo(compositeDisposable)
        }
    }


    /**
     * Shared by the carousel timer on the computation scheduler and reset to 1 by each details
     * result with several images.
     */
    var currImagePos = 0
    val imageRefreshInterval: BehaviorSubject<Long> = BehaviorSubject.create()
    var image = MutableLiveData<String>()
    var images = MutableLiveData<List<String>>()

    fun addSeriesRecording(channel: ChannelData, entry: ProgramEntry.Epg?) {
        // Throws if entry is null.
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

    fun addSingleOrSeriesRecording(channel: ChannelData, epgEntry: ProgramEntry.Epg) {
        // Asks about single versus series only when the episode belongs to a series and the
        // channel supports series recording. Otherwise it records just this entry.
        if (epgEntry.series != null && channel.seriesPvr) {
            // we have a series episode, so we need to ask what to record
            recordingRepository.pushRecordSingleOrSeriesQuestion(channel, epgEntry)
        } else {
            addRecording(channel, epgEntry)
        }
    }

    val channelSorter = MutableLiveData<String>()

    init {
        // skip(1) drops the first emission after subscribing, so only later mapping changes act.
        recordingRepository.recordingMappingSubject.skip(1).subscribe {
            Timber.e("recordingMappingSubject, subscription kicked in!")
            // update recording mapping info and publish the whole epg again
            // but only if epg is not null (means that we have already some data showing).
            if(epg.value != null) {
                // Stores the mapping on the displayed entry. setData then restarts the details
                // request and the carousel for it.
                epg.value?.recordingMapping = it
                // publish if channel or epg is not null.
                if (channel.value != null && epg.value != null) setData(channel.value!!, epg.value!!)
            }
        }.addTo(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription still held, including the mapping listener from init and any
        // running carousel.
        compositeDisposable.clear()
    }
}
