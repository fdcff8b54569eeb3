/*
 * Builds the LiveData that the program, radio and player screens observe, by pairing channel lists
 * from channelDataRepository with program entries from programRepository. Each loader first
 * disposes its previous subscription, then subscribes on the io scheduler and posts a loading,
 * success or error Resource. Entries are matched to channels by comparing entry.channel with
 * channel.systemName. currentProgramSubject drives the TV program list: every value it emits
 * re-runs loadProgram, which also sets headerTitle. Recording actions are passed straight to
 * recordingRepository, and onCleared disposes every subscription the class holds.
 */
package com.obteria.com.vanek_core.viewmodel.all

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obteria.com.vanek_core.R
import com.obteria.com.vanek_core.model.ProgramTime
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.program.ProgramRepository
import com.obteria.com.vanek_core.model.recording.RecordingRepository
import com.obteria.com.vanek_core.model.streaming.StreamingContentType
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeRadio
import com.obteria.com.vanek_core.utils.Util
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.DateTime

/**
 * Fetches the data required for the program screen and tracks [ProgramTime] selection.
 */
class ProgramViewModel(
    application: Application,
    private val programRepository: ProgramRepository,
    private val channelDataRepository: ChannelDataRepository,
    private val recordingRepository: RecordingRepository,
    private val streamingManager: StreamingManager
) : AndroidViewModel(application) {

    /**
     * Log tag taken from the runtime class name; it is only read by getRadioProgram.
     */
    private val TAG = javaClass.simpleName

    /**
     * Holds the currentProgramSubject subscription and every getProgramEntryDetails request, so
     * they live until onCleared rather than being cancelled by a newer load.
     */
    val compositeDisposable = CompositeDisposable()

    // region TV program

    /**
     * Tracks if Now, Later, Prime Time, Late Time or a [ProgramTime.OTHER] has been selected.
     */
    val currentProgramSubject = BehaviorSubject.createDefault<ProgramTime>(ProgramTime.NOW)

    /**
     * Subscription that pairs the TV channels from [channelDataRepository] with their EPG entries
     */
    var epgChannelDisposable: Disposable? = null

    /**
     * Used to zip list of [ChannelData] from [channelDataRepository] and corresponding [ProgramEntry]
     * from [programRepository]
     */
    var epgEntries: MutableLiveData<Resource<List<Pair<ChannelData, ProgramEntry?>>>> =
        MutableLiveData()


    /**
     * Epoch millis read only in the OTHER branch of loadProgram. It must be assigned before OTHER
     * is emitted, because the emission runs loadProgram at once; left at 0 it formats and requests
     * the epoch instant.
     */
    var otherTime: Long = 0

    /**
     * Written as a side effect of loadProgram, so it matches the most recent selection, not the
     * list currently posted in epgEntries.
     */
    var headerTitle = ""
    //endregion

    init {
        // The BehaviorSubject replays its default NOW to a new subscriber, so loadProgram runs
        // once during construction. This block must therefore stay below the properties
        // loadProgram touches (epgEntries, epgChannelDisposable, otherTime, headerTitle);
        // properties declared later are still uninitialised when it runs.
        currentProgramSubject.subscribe { loadProgram() }.addTo(compositeDisposable)
    }

    // region Radio program

    var radioProgramDisposable: Disposable? = null

    /**
     * Used to zip list of [ChannelData] from [channelDataRepository] and corresponding [ProgramEntry]
     * from [programRepository]
     */

    var radioEntries: MutableLiveData<Resource<List<Triple<ChannelData, Pair<ProgramEntry?, ProgramEntry?>, Boolean>>>> =
        MutableLiveData()

    //endregion
    // region Phone TV
    /**
     * Subscription for the program shown alongside the current player
     */
    var currentPlayerProgramDisposable: Disposable? = null

    /**
     * postValue lets the filter text be set from any thread; observers receive only the latest
     * value.
     */
    val filterConstraint = MutableLiveData<String>()

    val selectedIndex = MutableLiveData<Int>()
    var firstItemPosition: Int = 0

    /**
     * Holds the stream content playing at emission time plus the channel/entry pairs. Both
     * loadCurrentPlayerProgram and loadCurrentRadioPlayerProgram post here.
     */
    var currentProgramEntries: MutableLiveData<Resource<Pair<StreamingContentType, List<Pair<ChannelData, ProgramEntry?>>>>> =
        MutableLiveData()
    var currentRadioProgramEntries: MutableLiveData<Resource<Pair<StreamingContentType, List<Pair<ChannelData, ProgramEntry?>>>>> =
        MutableLiveData()
    //endregion


    fun onFilterTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence posts nothing, so observers keep the previous filter; start, before and
        // count are ignored.
        s?.let {
            filterConstraint.postValue(s.toString())
        }
    }

    /**
     * Downloads program from server and TV entries from [programRepository] and [channelDataRepository]
     */
    fun refreshProgram() {
        // forceReload reaches getProgram as forceChannelReload, which starts a channel fetch
        // before the lists are combined again.
        loadProgram(true)
    }

    fun loadProgram(forceReload: Boolean = false) {

        // Chooses the program source for the selected time and sets headerTitle to match.
        val programWrapper = when (currentProgramSubject.value) {
            ProgramTime.NOW -> {
                headerTitle = getApplication<Application>().resources.getString(R.string.now_on)
                programRepository.programNow()
            }

            ProgramTime.LATER -> {
                headerTitle = getApplication<Application>().resources.getString(R.string.program_next)
                programRepository.getProgramNext()
            }
            ProgramTime.PRIME_TIME -> {
                // Today at 20:15 in the device time zone; it is used only for the header, because
                // getProgramPrimeTime2 takes no time argument.
                val primeTime = DateTime.now().withTime(20, 15, 0, 0)
                headerTitle =
                    Util.getFormattedDate(getApplication(), primeTime.millis, true)
                programRepository.getProgramPrimeTime2()
            }
            ProgramTime.LATE_TIME -> {
                // Today at 22:00 local time, used for the header only, as with prime time.
                val lateTime = DateTime.now().withTime(22, 0, 0, 0)
                headerTitle =
                    Util.getFormattedDate(getApplication(), lateTime.millis, true)
                programRepository.getProgramLateTime2()
            }
            ProgramTime.OTHER -> {
                headerTitle =
                    Util.getFormattedDate(getApplication(), otherTime, true)
                programRepository.getProgramForDateObservable(
                    DateTime().withMillis(otherTime).toDate()
                )
            }

            // Reached only if the subject holds no value; it falls back to the now program and
            // leaves headerTitle unchanged.
            null -> programRepository.programNow()
        }

        getProgram(programWrapper, forceReload)
    }

    /**
     * Passing false refreshes the list without first posting a loading state, so the existing list
     * stays visible.
     */
    fun getRadioProgram(withLoadingAnimation: Boolean = true) {
        Log.e(TAG, "getRadioProgram")
        if (withLoadingAnimation) radioEntries.postValue(Resource.loading())
        // zip pairs the n-th now list with the n-th next list, so a pair is produced only when
        // both sources have emitted.
        val epgNow = Observable.zip(
            programRepository.programNow(),
            programRepository.getProgramNext(),
            BiFunction<List<ProgramEntry>, List<ProgramEntry>, Pair<List<ProgramEntry>, List<ProgramEntry>>>
            { now, next -> Pair(now, next) }
        )


        // Disposing the previous subscription keeps an older, slower request from posting over a
        // newer result.
        radioProgramDisposable?.dispose()
        radioProgramDisposable =
            Observable.zip(
                channelDataRepository.getRadioChannels().toObservable(),
                epgNow,
                streamingManager.streamContentSubject,
                Function3 { channelList: List<ChannelData>,
                            epg: Pair<List<ProgramEntry>, List<ProgramEntry>>,
                            playing: StreamingContentType -> Triple(channelList, epg, playing) }
            ).subscribeOn(Schedulers.io())
                .subscribe({
                    // For a channel with systemName "a", the first now entry and the first next
                    // entry whose channel is "a" are taken. Either one is null if none matches,
                    // and any later duplicates are ignored.
                    val channelEntryList =
                        mutableListOf<Triple<ChannelData, Pair<ProgramEntry?, ProgramEntry?>, Boolean>>()
                    for (channelData in it.first) {
                        var programNow: ProgramEntry? = null
                        for (programEntry in it.second.first)
                            if (programEntry.channel == channelData.systemName) {
                                programNow = programEntry
                                break
                            }
                        var programNext: ProgramEntry? = null
                        for (programEntry in it.second.second)
                            if (programEntry.channel == channelData.systemName) {
                                programNext = programEntry
                                break
                            }
                        // True only when radio is playing and its channel equals this channel; TV
                        // playback marks no row.
                        val isPlaying =
                            it.third is StreamingContentTypeRadio && (it.third as StreamingContentTypeRadio).channel == channelData
                        channelEntryList.add(
                            Triple(
                                channelData,
                                Pair(programNow, programNext),
                                isPlaying
                            )
                        )
                    }
                    // postValue is needed because this callback runs on an io thread, not the main
                    // thread.
                    radioEntries.postValue(Resource.success(channelEntryList))
                }, {
                    radioEntries.postValue(Resource.error(it))
                })
    }

    /**
     * Downloads program from server and TV entries from [programRepository] and [channelDataRepository]
     */
    private fun getProgram(
        repoCall: Observable<List<ProgramEntry>>,
        forceChannelReload: Boolean = false
    ) {
        // The channel fetch is started before subscribing; without forceChannelReload the channel
        // list tvChannels already holds is used.
        if (forceChannelReload) channelDataRepository.executeChannelFetching(forceChannelReload)

        // The loading state is posted before the old subscription is disposed, so observers see
        // loading even when the previous result is still valid.
        epgEntries.postValue(Resource.loading())

        epgChannelDisposable?.dispose()
        // combineLatest emits once both sources have emitted, then again whenever either emits. A
        // new channel list is therefore re-paired with the last program list, unlike the zip used
        // for radio.
        epgChannelDisposable =
            Observable.combineLatest(
                repoCall,
                channelDataRepository.tvChannels,
                BiFunction<List<ProgramEntry>, List<ChannelData>, Pair<List<ProgramEntry>, List<ChannelData>>>
                { programEntry: List<ProgramEntry>,
                    channelDataList: List<ChannelData> ->
                    Pair(programEntry, channelDataList)
                }
            ).subscribeOn(Schedulers.io())
                .subscribe({
                    val channelEntryList =
                        mutableListOf<Pair<ChannelData, ProgramEntry?>>()
                    // The output follows the channel order. Example: channels A(systemName "a")
                    // and B("b") with entries [x for "b", y for "c"] give [(A, null), (B, x)]; y
                    // is dropped because no channel has systemName "c".
                    it.second.forEach { channelData ->
                        var programEntry: ProgramEntry? = null
                        for (epgEntry in it.first)
                            if (epgEntry.channel == channelData.systemName) {
                                programEntry = epgEntry
                                break
                            }
                        channelEntryList.add(Pair(channelData, programEntry))
                    }
                    epgEntries.postValue(Resource.success(channelEntryList))
                }, {
                    epgEntries.postValue(Resource.error(it))
                })
    }

    /**
     * Defaults to the now program. Because streamContentSubject is part of combineLatest, every
     * change of the playing content re-posts the list with the new content.
     */
    fun loadCurrentPlayerProgram(
        repoCall: Observable<List<ProgramEntry>> = programRepository.programNow(),
        forceChannelReload: Boolean = false
    ) {
        if (forceChannelReload) channelDataRepository.executeChannelFetching(forceChannelReload)

        currentProgramEntries.postValue(Resource.loading())

        // The TV and radio player loaders share this disposable, so starting either one cancels
        // the other.
        currentPlayerProgramDisposable?.dispose()
        currentPlayerProgramDisposable =
            Observable.combineLatest(
                repoCall,
                channelDataRepository.tvChannels,
                streamingManager.streamContentSubject,
                Function3<List<ProgramEntry>,
                        List<ChannelData>,
                        StreamingContentType,
                        Triple<List<ProgramEntry>, List<ChannelData>, StreamingContentType>>
                { programEntry: List<ProgramEntry>,
                  channelDataList: List<ChannelData>,
                  streamingContentType: StreamingContentType ->
                    Triple(programEntry, channelDataList, streamingContentType)
                }
            ).subscribeOn(Schedulers.io())
                .subscribe({
                    val channelEntryList =
                        mutableListOf<Pair<ChannelData, ProgramEntry?>>()
                    it.second.forEach { channelData ->
                        var programEntry: ProgramEntry? = null
                        for (epgEntry in it.first)
                            if (epgEntry.channel == channelData.systemName) {
                                programEntry = epgEntry
                                break
                            }
                        channelEntryList.add(Pair(channelData, programEntry))
                    }
                    currentProgramEntries.postValue(Resource.success(Pair(it.third, channelEntryList)))
                }, {
                    currentProgramEntries.postValue(Resource.error(it))
                })
    }

    /**
     * Uses the radio now program and radioChannels, but posts to currentProgramEntries just as the
     * TV player loader does.
     */
    fun loadCurrentRadioPlayerProgram(
        forceChannelReload: Boolean = false
    ) {
        if (forceChannelReload) channelDataRepository.executeChannelFetching(forceChannelReload)

        currentProgramEntries.postValue(Resource.loading())

        currentPlayerProgramDisposable?.dispose()
        currentPlayerProgramDisposable =
            Observable.combineLatest(
                programRepository.programNowRadio(),
                channelDataRepository.radioChannels,
                streamingManager.streamContentSubject,
                Function3<List<ProgramEntry>,
                        List<ChannelData>,
                        StreamingContentType,
                        Triple<List<ProgramEntry>, List<ChannelData>, StreamingContentType>>
                { programEntry: List<ProgramEntry>,
                  channelDataList: List<ChannelData>,
                  streamingContentType: StreamingContentType ->
                    Triple(programEntry, channelDataList, streamingContentType)
                }
            ).subscribeOn(Schedulers.io())
                .subscribe({
                    val channelEntryList =
                        mutableListOf<Pair<ChannelData, ProgramEntry?>>()
                    it.second.forEach { channelData ->
                        var programEntry: ProgramEntry? = null
                        for (epgEntry in it.first)
                            if (epgEntry.channel == channelData.systemName) {
                                programEntry = epgEntry
                                break
                            }
                        channelEntryList.add(Pair(channelData, programEntry))
                    }
                    currentProgramEntries.postValue(Resource.success(Pair(it.third, channelEntryList)))
                }, {
                    currentProgramEntries.postValue(Resource.error(it))
                })
    }

    /**
     * Adds a single recording
     *
     * @param channel The channel associated with [entry]
     * @param entry entry to record
     */
    fun addRecording(channel: ChannelData, entry: ProgramEntry.Epg) {
        // Records the single event on the given channel, with no series prompt.
        recordingRepository.addEventRecording(channel, entry)
    }

    /**
     * Asks for a series recording
     *
     * @param channel The channel associated with [entry]
     * @param entry entry to record
     */
    fun addSeriesRecording(channel: ChannelData, entry: ProgramEntry.Epg) {
        // Hands a series episode to recordingRepository as a message-box request rather than
        // recording it directly.
        recordingRepository.pushMessageBoxSeriesEpisode(channel, entry)
    }

    /**
     * Deletes recording
     *
     * @param entry of deleted recording.
     */
    fun deleteRecording(entry: ProgramEntry.Epg) {
        // Hands the deletion to recordingRepository as a message-box request.
        recordingRepository.pushMessageBoxDeleteRecording(entry)
    }

    /**
     * The three nullable disposables are not in compositeDisposable, so each has to be disposed
     * here by itself.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
        epgChannelDisposable?.dispose()
        radioProgramDisposable?.dispose()
        currentPlayerProgramDisposable?.dispose()

    }

    /**
     * Each call returns a new LiveData. Its request is kept in compositeDisposable, so repeated
     * calls all run to completion, and each posts only to its own result.
     */
    fun getProgramEntryDetails(
        channelId: Int,
        eventId: Long
    ): LiveData<Resource<ProgramEntry.Epg.Details>> {
        val result =  MutableLiveData<Resource<ProgramEntry.Epg.Details>>()
        programRepository.getProgramEntryDetails(channelId, eventId)
            .subscribeOn(Schedulers.io())
            .subscribe({
                result.postValue(Resource.success(it))
            }, {
                result.postValue(Resource.error(it))
            })?.addTo(compositeDisposable)

        return result
    }


    /**
     * Records the event directly when it has no series or the channel lacks seriesPvr. Otherwise
     * recordingRepository asks whether to record a single episode or the whole series.
     */
    fun addSingleOrSeriesRecording(
        channel: ChannelData,
        epgEntry: ProgramEntry.Epg
    ) {

        if (epgEntry.series == null || !channel.seriesPvr) {
            addRecording(channel, epgEntry)
        } else {
            recordingRepository.pushRecordSingleOrSeriesQuestion(channel, epgEntry)
        }
    }
}
