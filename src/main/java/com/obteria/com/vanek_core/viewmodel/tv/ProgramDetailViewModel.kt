/*
 * ViewModel for a detail screen that shows one program entry or one recording together with its
 * channel, exposing every shown value as LiveData. The two setData overloads post the channel,
 * entry, duration and channel number, then getDetails fetches extended details on the io scheduler
 * and, when there is more than one image, starts a timer that cycles the image value. Changes to
 * the repository's recording mapping re-run setData, or post a close command when the shown
 * recording no longer exists. Subscriptions are collected in compositeDisposable, while the
 * details request and the carousel are held separately so each new entry replaces them.
 */
package com.obteria.com.vanek_core.viewmodel.tv

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.program.ProgramEntry.Epg
import com.obteria.com.vanek_core.model.program.ProgramRepository
import com.obteria.com.vanek_core.model.recording.Recording
import com.obteria.com.vanek_core.model.recording.containsEntry
import com.obteria.com.vanek_core.model.recording.RecordingRepository
import com.obteria.com.vanek_core.utils.SingleLiveEvent
import com.obteria.com.vanek_core.utils.Util
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.Pair
import org.joda.time.DateTime

class ProgramDetailViewModel(
    val app: Application,
    private val streamingManager: StreamingManager,
    private val programRepository: ProgramRepository,
    private val channelDataRepository: ChannelDataRepository,
    private val recordingRepository: RecordingRepository
) : AndroidViewModel(app) {

    private val TAG = javaClass.simpleName
    private val compositeDisposable = CompositeDisposable()

    /**
     * One-shot commands for the hosting screen; its only command is CloseFragment.
     */
    val uiCommand = SingleLiveEvent<Command>()

    val epg = MutableLiveData<Epg>()
    val recording = MutableLiveData<Recording>()
    val durationInMin = MutableLiveData<String>()
    val descriptionText = MutableLiveData<String>()
    val channelDisplayName = MutableLiveData<String>()
    val channelLogo = MutableLiveData<String>()
    var channel = MutableLiveData<ChannelData>()

    val channelProgramPair = MutableLiveData<Pair<ChannelData, Epg?>>()
    val dataSubject = PublishSubject.create<Pair<ChannelData, Epg>>()

    private var imageCarouselDisposable: Disposable? = null
    /**
     * The pending details request; getDetails disposes it before starting another, so only the
     * latest entry's details get posted.
     */
    private var detailsDisposable: Disposable? = null
    /**
     * Index of the image the carousel posts next; it wraps to 0 after the last index.
     */
    var currImagePos: Int = 0

    val channelSorter = MutableLiveData<String>()

    /**
     * Carousel period in milliseconds; it is read when a carousel starts, so a change takes effect
     * only with the next entry.
     */
    var imageRefreshInterval = 5000L
    var image = MutableLiveData<String>()
    var images = MutableLiveData<List<String>>()

    /**
     * skip(1) drops the first emitted mapping, so only later mapping changes refresh the screen.
     */
    init {
        // Refresh the shown entry when recording mappings change; close the view if the shown recording is gone
        recordingRepository.recordingMappingSubject
                .skip(1)
                .subscribe { recordingMapping ->
                    if (epg.value != null) {
                        // The Epg held in LiveData is changed in place, and setData then reposts
                        // it so observers see the new mapping.
                        epg.value?.recordingMapping = recordingMapping
                        if (channel.value != null && epg.value != null) {
                            setData(channel.value!!, epg.value!!)
                        }
                    } else if (channel.value != null && recording.value != null) {
                        // Recording is passed where an Epg is expected, so this calls the Epg
                        // overload of setData, not the Recording one.
                        if (recordingMapping.containsEntry(channel.value?.systemName!!, recording.value!!)) {
                            recording.value?.let {
                                it.recordingMapping = recordingMapping
                                setData(channel.value!!, it)
                            }
                        } else {
                            // postValue lets this run off the main thread, whichever thread the
                            // subject emits on.
                            uiCommand.postValue(Command.CloseFragment())
                        }
                    }
                }.addTo(compositeDisposable)
    }

    /**
     * Emits the current channel and entry on dataSubject for its subscribers, and does nothing
     * when either one is missing.
     */
    fun requestContextAction() {
        if (channel.value != null && epg.value != null) {
            dataSubject.onNext(Pair(channel.value!!, epg.value!!))
        }
    }


    /**
     * When no channel is given, it is looked up by recording.chName among the TV channels.
     * Description and duration are posted at once, without waiting for that lookup.
     */
    fun setData(recording: Recording, channel: ChannelData?) {
        Log.e(TAG,"setData with Recording")
        this.recording.postValue(recording)

        imageCarouselDisposable?.dispose()

        if (channel != null) {
            this.channel.postValue(channel)
            this.channelDisplayName.postValue(channel.displayName)
            this.channelLogo.postValue(channel.logo)
            getDetails(channel, recording)
        } else {
            // If no channel matches, null name, logo and channel are posted and no details are
            // fetched.
            channelDataRepository.tvChannels
                    .subscribe({ chData ->
                        val selectedCh = chData.find { it.systemName == recording.chName }

                        this.channelDisplayName.postValue(selectedCh?.displayName)
                        this.channelLogo.postValue(selectedCh?.logo)
                        this.channel.postValue(selectedCh)

                        selectedCh?.let {
                            getDetails(it, recording)
                        }

                    }).addTo(compositeDisposable)
        }
        // The short description shown here may be replaced later by the full one from getDetails.
        descriptionText.postValue(recording.shortDescription)
        durationInMin.postValue(recording.getDurationFormatted())

    }

    fun setData(channel: ChannelData, entry: Epg?) {
        Log.e(TAG,"setData with ProgramEntry")

        // Without a channel number, the channel's 1-based position in the TV list is used instead,
        // e.g. the third channel gives "003".
        if (channel.number == null) {
            findChannelSorter(channel.id)
        } else {
            channelSorter.postValue(channel.number)
        }

        imageCarouselDisposable?.dispose()

        this.channel.postValue(channel)

        entry?.let {
            image.postValue(it.image)
        }

        entry?.let { epg ->
            getDetails(channel, epg)
        }
        // A duration of 45 becomes " - 45 Min."; a null entry or a null duration gives an empty
        // string.
        durationInMin.postValue(entry?.durationInMin?.let { " - $it Min." } ?: "")
        epg.postValue(entry)
        channelProgramPair.postValue(Pair(channel, entry))
        channelDisplayName.postValue(channel.displayName)
        channelLogo.postValue(channel.logo)
    }

    /**
     * An entry without an id fetches nothing, but any earlier carousel and request are still
     * disposed.
     */
    private fun getDetails(channel: ChannelData, entry: Epg) {
        imageCarouselDisposable?.dispose()
        // A details request still running for an earlier entry must not post that entry again.
        detailsDisposable?.dispose()

        entry.id?.let {
            detailsDisposable = programRepository.getProgramEntryDetails(channel.id, it.toLong())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { details ->
                                if (epg.value != null) {
                                    // The branch is chosen by whether epg holds a value when the
                                    // result arrives, not by which setData overload started the
                                    // request.
                                    entry.details = details
                                    epg.postValue(entry)
                                    channelProgramPair.postValue(Pair(channel, entry))
                                    descriptionText.postValue(details.description
                                            ?: epg.value?.shortDescription)
                                    // Images are read back from epg.value rather than from the
                                    // entry that was just updated.
                                    images.postValue(epg.value?.details?.imageList)
                                    if ((epg.value?.details?.imageList?.size ?: 0) > 1) {
                                        // Cycle through the images, starting with the second one
                                        currImagePos = 1
                                        val imgList = epg.value?.details?.imageList
                                        imageCarouselDisposable?.dispose()
                                        // interval emits first after one full period, so the
                                        // entry's own image set in setData stays shown for 5000 ms
                                        // before the cycle begins.
                                        imageCarouselDisposable = Observable.interval(imageRefreshInterval, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation())
                                                .subscribe({
                                                    // With 3 images the posted indexes run 1, 2, 0, 1,
                                                    // …; the check below resets the index once it passes
                                                    // lastIndex.
                                                    image.postValue(imgList?.get(currImagePos))
                                                    currImagePos++
                                                    if (currImagePos > (imgList?.lastIndex ?: 0)) currImagePos = 0
                                                }, {
                                                    Log.e(TAG, it.localizedMessage ?: "Unkmown Error")
                                                })
                                    }
                                } else if (recording.value != null) {
                                    // The recording's details are written in place, and the same
                                    // object is reposted so observers are notified.
                                    recording.value?.details = details
                                    recording.postValue(recording.value)
                                    descriptionText.postValue(details.description)

                                }
                            },
                            { t ->
                                epg.postValue(entry)
                                // On failure the entry is reposted without details, so the screen
                                // still shows what it already had.
                                Log.e(TAG, t.localizedMessage ?: "getDetails failed!")
                            }
                    ).addTo(compositeDisposable)
        }

    }

    /**
     * Asks the repository for the entry before the current one on the same channel; setData then
     * replaces the details request and the carousel. It needs both a channel id and an entry id.
     */
    fun getPreviousEpg() {
        if (channel.value?.id != null && epg.value?.id != null) {
            programRepository.prevProgramEntry(channel.value?.id!!, epg.value?.id!!)
                    .subscribe({ nextEpg ->
                        setData(channel.value!!, nextEpg)
                    }, {
                        Log.e(TAG, it.localizedMessage ?: "getPreviousEpg failed!")
                    }).addTo(compositeDisposable)
        }
    }

    /**
     * Same as getPreviousEpg, but for the following entry.
     */
    fun getNextEpg() {
        if (channel.value?.id != null && epg.value?.id != null) {
            programRepository.nextProgramEntry(channel.value?.id!!, epg.value?.id!!)
                    .subscribe({ nextEpg ->
                        setData(channel.value!!, nextEpg)
                    }, {
                        Log.e(TAG, it.localizedMessage ?: "getNextEpg failed!")
                    }).addTo(compositeDisposable)
        }
    }

    fun addSeriesRecording(channel: ChannelData, entry: Epg?) {
        // A null entry throws here, before the repository is reached.
        recordingRepository.pushMessageBoxSeriesEpisode(channel, entry!!)
    }

    fun addRecording(channel: ChannelData, epgEntry: Epg) {
        recordingRepository.pushMessageBoxAddRecording(channel, epgEntry)
    }

    fun deleteRecording(recording: Recording) {
        recordingRepository.pushMessageBoxDeleteRecording(recording)
    }

    fun deleteRecording(programEntry: Epg) {
        recordingRepository.pushMessageBoxDeleteRecording(programEntry)
    }

    /**
     * The single-or-series question is shown only when the entry belongs to a series and the
     * channel has seriesPvr; otherwise a single recording is added.
     */
    fun addSingleOrSeriesRecording(channel: ChannelData, epgEntry: Epg) {
        if (epgEntry.series != null && channel.seriesPvr) {
            recordingRepository.pushRecordSingleOrSeriesQuestion(channel, epgEntry)
        } else {
            addRecording(channel, epgEntry)
        }
    }

    fun startSelectedProgram() {
        // Playback starts only for an entry that has already begun and whose time shift Util
        // allows. A missing channel throws.
        if (Util.isWatchingTimeShiftAllowed(channel.value!!, epg.value) && epg.value?.startDate?.before(DateTime.now().toDate())!!) {
            streamingManager.startProgramAction(channel.value!!, epg.value!!)
        }
    }

    /**
     * Posts the channel's 1-based position, padded to three digits. A channel that is not found
     * has index -1, which gives "000". The only caller uses the default TV list.
     */
    private fun findChannelSorter(channelId: Int, forTVChannels: Boolean = true) {
        val getChannels = if (forTVChannels) {
            channelDataRepository.getTvChannels()
        } else {
            channelDataRepository.getRadioChannels()
        }
        getChannels.subscribeOn(Schedulers.io())
                .subscribe({ channels ->
                    val channel = channels.find { channelId == it.id }
                    val channelpos = channels.indexOf(channel)
                    channelSorter.postValue((channelpos + 1).toString().padStart(3, '0'))
                }, {
                    Log.e("getchannelsorter", it.localizedMessage)
                }).addTo(compositeDisposable)
    }

    /**
     * clear disposes every subscription added to the composite; the carousel is not in it, so it
     * is disposed separately.
     */
    override fun onCleared() {
        super.onCleared()
       compositeDisposable.clear()
       imageCarouselDisposable?.dispose()
    }

    sealed class Command {
        class CloseFragment: Command()
    }
}
