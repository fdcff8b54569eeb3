/*
 * Holds the state of a detail screen that shows either a guide entry with its channel or a
 * recording. One of the two setData overloads starts the screen: it posts the channel fields, then
 * getDetails loads details on an io thread and posts them to epg or recording. For a guide entry
 * with more than one image, getDetails also starts a carousel that changes image every 10 seconds.
 * The two mediators pair the channel with the entry or with the recording for observers, and the
 * streams in init refresh the channel or replay setData when the recording mapping changes.
 */
package com.obteria.com.vanek_core.viewmodel.mobile

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.program.ProgramRepository
import com.obteria.com.vanek_core.model.recording.Recording
import com.obteria.com.vanek_core.model.recording.containsEntry
import com.obteria.com.vanek_core.model.recording.RecordingRepository
import com.obteria.com.vanek_core.utils.SingleLiveEvent

import eu.davidea.flexibleadapter.utils.Log

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class ProgramDetailViewModel(
        val app: Application,
        private val programRepository: ProgramRepository,
        private val channelDataRepository: ChannelDataRepository,
        private val recordingRepository: RecordingRepository
) : AndroidViewModel(app) {

    private val TAG = javaClass.name
    /**
     * Carries one-off commands to the screen; CloseFragment is posted when the recording no longer
     * appears in a new mapping.
     */
    val uiCommand = SingleLiveEvent<ProgramDetailViewModel.Command>()
    /**
     * The carousel subscription is never added to compositeDisposable, so each setData, getDetails
     * and onCleared disposes it itself.
     */
    private var imageCarouselDisposable: Disposable? = null
    /**
     * Only the guide details request is kept here; getDetails for a recording disposes it, which
     * cancels a pending guide request.
     */
    private var epgDetailsDisposable: Disposable? = null
    /**
     * Index of the next carousel image, read and advanced on the computation thread; getDetails
     * sets it to 1, so the first tick shows the second image.
     */
    var currImagePos: Int = 0
    var image: MutableLiveData<String> = MutableLiveData<String>()
    val epg = MutableLiveData<ProgramEntry.Epg>()
    val recording = MutableLiveData<Recording>()
    val channel = MutableLiveData<ChannelData>()
    val durationInMin = MutableLiveData<String>()
    val channelDisplayName = MutableLiveData<String>()
    val descriptionText = MutableLiveData<String>()
    val channelLogo = MutableLiveData<String>()
    val programInfoShort = MutableLiveData<String>()
    /**
     * The whole image list from the latest guide details, or null when the details have none.
     */
    var images = MutableLiveData<List<String>>()

    val compositeDisposable = CompositeDisposable()

    // Refresh the current channel from the channel list

    init {
        // Swaps the current channel for the list entry with the same id. It sets null if no entry
        // matches. Read and set on the main thread, so a channel that setData posts is not
        // overwritten by a null read before it arrived.
        channelDataRepository.getTvChannels().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { list -> channel.value = list.firstOrNull { it.id == channel.value?.id } }

        // The first emission is skipped, so only later mapping changes react; a guide entry takes
        // precedence over a recording, and nothing happens when neither is set.
        recordingRepository.recordingMappingSubject.skip(1)
                .subscribe {
                    when {
                        epg.value != null -> {
                            // The mapping is written into the current entry in place, then setData
                            // reposts the channel and reloads the details.
                            epg.value?.recordingMapping = it
                            if (channel.value != null && epg.value != null) {
                                setData(channel.value!!, epg.value!!)
                            }
                        }
                        channel.value != null && recording.value != null -> {
                            // A recording still listed under the channel's system name gets the
                            // new mapping and is reloaded; otherwise the screen is told to close.
                            if (it.containsEntry(channel.value?.systemName!!, recording.value!!)) {
                                recording.value?.also { rec ->
                                    rec.recordingMapping = it
                                    setData(rec, channel.value)
                                }
                            } else uiCommand.postValue(ProgramDetailViewModel.Command.CloseFragment())

                        }
                    }
                }
                .addTo(compositeDisposable)
    }

    /**
     * Starts the screen for a recording; a null channel is looked up by the recording's chName,
     * and the name, logo and channel are posted as null when no channel matches.
     */
    fun setData(recording: Recording, channel: ChannelData?) {
        this.recording.postValue(recording)
        imageCarouselDisposable?.dispose()

        getDetails(recording)

        if (channel == null) {
            channelDataRepository.getTvChannels()
                    .subscribe { list ->
                        val data = list.firstOrNull { it.systemName == recording.chName }
                        channelDisplayName.postValue(data?.displayName)
                        channelLogo.postValue(data?.logo)
                        this.channel.postValue(data)
                    }
                    .addTo(compositeDisposable)
        } else {
            this.channel.postValue(channel)
            channelDisplayName.postValue(channel.displayName)
            channelLogo.postValue(channel.logo)
        }

        durationInMin.postValue(recording.getDurationFormatted())
    }

    /**
     * Starts the screen for a guide entry; the entry's own image is shown until the carousel
     * replaces it.
     */
    fun setData(channel: ChannelData, entry: ProgramEntry.Epg) {
        // dispose last carousel
        imageCarouselDisposable?.dispose()
        this.channel.postValue(channel)
        image.postValue(entry.image)

        getDetails(channel, entry)
        // An entry with durationInMin 45 shows " - 45 Min.".
        durationInMin.postValue(" - ${entry.durationInMin} Min.")
        channelDisplayName.postValue(channel.displayName)
        channelLogo.postValue(channel.logo)
    }


    /**
     * Keeps the latest channel and entry as a pair, each source replacing only its half; the epg
     * source also builds programInfoShort, e.g. category "Drama" and series text "S1 E2" give
     * "Drama, <duration> - S1 E2", and a null category drops "Drama, ".
     */
    val mediatorLiveDataEpg = MediatorLiveData<Pair<ChannelData?, ProgramEntry.Epg?>>().apply {
        addSource(epg) {
            val category = it.details?.category
            val durationFormatted = it.getDurationFormatted(false)
            val seriesTxt = it.getSeriesText(app.applicationContext, false)
            val txt = "${if (category == null) "" else "$category, "}$durationFormatted${if (seriesTxt != null) " - $seriesTxt" else ""}"
            programInfoShort.postValue(txt)
            value = Pair(this.value?.first ?: null, it)
        }
        addSource(channel) { value = Pair(it, this.value?.second ?: null) }


    }

    /**
     * Emits a pair only when both the recording and the channel are set, so observers see both or
     * (null, null).
     */
    val mediatorLiveDataRecording = MediatorLiveData<Pair<ChannelData?, Recording?>>().apply {
        addSource(recording) { value = combineRecData(recording, channel) }
        addSource(channel) { value = combineRecData(recording, channel) }
    }

    private fun combineRecData(recording: LiveData<Recording>, channel: LiveData<ChannelData>): Pair<ChannelData?, Recording?> =
            if (recording.value != null && channel.value != null) Pair(channel.value, recording.value) else Pair(null, null)

    /**
     * Disposing the previous carousel and request first keeps a late answer for an earlier entry
     * from overwriting the current one; entry.id must not be null.
     */
    private fun getDetails(channel: ChannelData, entry: ProgramEntry.Epg) {
        // dispose last carousel
        imageCarouselDisposable?.dispose()
        epgDetailsDisposable?.dispose()
        epgDetailsDisposable = programRepository.getProgramEntryDetails(channel.id, entry.id!!)
                .subscribeOn(Schedulers.io())
                .subscribe({ epgDetails ->
                    entry.details = epgDetails
                    epg.postValue(entry)

                    images.postValue(epgDetails?.imageList)

                    // A carousel runs only for two or more images; with three images the ticks
                    // show indexes 1, 2, 0, 1 and so on.
                    if ((epgDetails?.imageList?.size ?: 0) > 1) {
                        currImagePos = 1
                        val urls = epgDetails?.imageList
                        // Ticks every 10 seconds until the next setData, getDetails or onCleared disposes it.
                        imageCarouselDisposable = Observable.interval(10000, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.computation())
                                .subscribe {
                                    image.postValue(urls?.get(currImagePos))
                                    // After the last index the position wraps to 0; with three
                                    // images, showing index 2 sets it back to 0.
                                    if (++currImagePos > urls?.lastIndex ?: 0) currImagePos = 0
                                }
                    }
                }, {
                    epg.postValue(entry)
                    Log.e(TAG, it.localizedMessage)
                }
                )
                .addTo(compositeDisposable)
    }

    /**
     * Loads a recording's details and posts the recording, with or without them, so the screen is
     * filled either way.
     */
    private fun getDetails(rec: Recording) {
        // dispose last carousel
        imageCarouselDisposable?.dispose()
        epgDetailsDisposable?.dispose()
        recordingRepository.getDetailsForRecording(rec.jobId).subscribeOn(Schedulers.io())
                .subscribe({
                    rec.details = it
                    recording.postValue(rec)
                }, {
                    recording.postValue(rec)
                    Log.e(TAG, it.localizedMessage)
                }
                )
                .addTo(compositeDisposable)
    }

    fun addRecording(channel: ChannelData, entry: ProgramEntry.Epg) {
        // Schedules a recording of this one entry.
        recordingRepository.addEventRecording(channel, entry)
    }

    fun addSeriesRecording(channel: ChannelData, entry: ProgramEntry.Epg) {
        // Goes through a message box asking about recording the series episode instead of
        // scheduling directly.
        recordingRepository.pushMessageBoxSeriesEpisode(channel, entry)
    }

    /**
     * Pushes a delete prompt for the recording and for the guide entry, each only when it is set.
     */
    fun deleteRecording() {
        recording.value?.let { recordingRepository.pushMessageBoxDeleteRecording(it) }
        epg.value?.let { recordingRepository.pushMessageBoxDeleteRecording(it) }
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every subscription added to compositeDisposable; the carousel is disposed
        // on its own because it was never added.
        compositeDisposable.clear()
        imageCarouselDisposable?.dispose()
    }

    /**
     * Commands the screen acts on once, sent through uiCommand.
     */
    sealed class Command {
        class CloseFragment : Command()
    }
}
