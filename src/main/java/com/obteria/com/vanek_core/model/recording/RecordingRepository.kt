/*
 * Manages a TV recorder's recordings through RecordingService and turns user choices into dialogs
 * pushed onto UIManager.messageBoxSubject. A per-channel mapping of event ids to job ids is
 * fetched at construction and held in recordingMappingSubject. It is refetched after a series
 * recording is added and when the OK of a deletion result is pressed. List loaders attach that
 * mapping and the matching ChannelData to each Recording, and getRecordingType reads it to
 * classify EPG entries. Add and delete flows run dialog, then a button lambda, then a service call
 * kept in compositeDisposable, then a result dialog. Several methods just return the service's
 * Single for the caller to subscribe.
 */
package com.obteria.com.vanek_core.model.recording

import android.app.Application
import android.text.format.DateFormat
import com.obteria.com.vanek_core.R
import com.obteria.com.vanek_core.infrastructure.RecordingService
import com.obteria.com.vanek_core.model.MessageBoxModel
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.viewmodel.all.UIManager
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.toSingle
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.DateTime
import retrofit2.Response
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RecordingRepository @Inject constructor(
    private val app: Application,
    private val apiService: RecordingService,
    private val uiManager: UIManager,
    private val channelDataRepository: ChannelDataRepository
) {
    private val TAG = javaClass.simpleName
    /**
     * Holds every fire-and-forget subscription made here (fetches, adds, deletes, episode
     * lookups).
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Latest mapping list, one RecordingMapping per channel name; stays empty until the first
     * fetch succeeds, so readers fall back to null or an empty list.
     */
    val recordingMappingSubject = BehaviorSubject.create<List<RecordingMapping>>()

    init {
        // Starts the mapping fetch as soon as the singleton is built, so dialogs and
        // getRecordingType have data without an explicit call.
        fetchRecordingMapping()
    }

    /**
     * Records a newly added single-event job in the cached mapping without a network round trip.
     * If no mapping has been fetched yet, nothing is updated.
     */
    private fun updateRecordingMappingLocally(
        channel: ChannelData,
        eventId: Long,
        jobId: Int
    ) {
        Timber.e("updateRecordingMappingLocally")
        // toMutableList copies the list but not its RecordingMapping objects, so a put on an
        // existing entry changes the object already emitted.
        val mappingList = recordingMappingSubject.value?.toMutableList()
        if (mappingList != null) {
            val mappingOfChannel = mappingList.firstOrNull { it.chName == channel.systemName }
            if (mappingOfChannel != null) {
                // If the channel's eventIds map is null, the put is skipped and the new job is not
                // recorded locally.
                mappingOfChannel.eventIds?.put(eventId, jobId)
                Timber.e("mappingOfChannel add eventId ob recording")
            } else {
                Timber.e("add new entry to recordingMappingSubject")
                // A channel without any mapping gets a fresh entry holding only this event; the
                // third argument is left null.
                mappingList.add(
                    RecordingMapping(
                        channel.systemName,
                        mutableMapOf(eventId to jobId),
                        null
                    )
                )
            }
            Timber.e("recordingMappingSubject.onNext(mappingList)")
            // Re-emitting lets subscribers react even when only a nested map changed in place.
            recordingMappingSubject.onNext(mappingList)
        }
    }

    fun loadRecordingFromJobId(jobId: Int): Single<Recording> {
        return apiService.getRecordingFromJobId(jobId)
    }

    fun getDetailsForRecording(jobId: Int): Single<ProgramEntry.Epg.Details> {
        return apiService.getDetailsForRecording(jobId)
    }

    /**
     * A jobId of -1 (the default) loads all recordings of the content type; any other value loads
     * the recordings belonging to that series job.
     */
    fun loadRecordingList(jobId: Int = -1): Single<List<Recording>> {
        val single = if (jobId == -1) {
            // toSingle wraps each subject itself, not its items, so the zip fires as soon as the
            // recordings request succeeds and reads each subject's value at that moment.
            Single.zip(
                apiService.getRecordings(RecordingService.ContentType.CONTENT.content),
                channelDataRepository.tvChannels.toSingle(),
                recordingMappingSubject.toSingle(),
                { recordings: List<Recording>,
                  channels: BehaviorSubject<List<ChannelData>>,
                  recordingMapping: BehaviorSubject<List<RecordingMapping>> ->
                    recordings.forEach { rec ->
                        val channel = channels.value?.firstOrNull { it.systemName == rec.chName }
                        // Every recording gets the whole mapping list, not just its own channel's
                        // entry; the channel is null when no tv channel has a matching systemName
                        // or channels are not loaded yet.
                        rec.recordingMapping = recordingMapping.value
                        rec.channel = channel
                    }
                    recordings
                }
            )
        } else {
            Single.zip(
                apiService.getRecordingsOfSeries(jobId),
                channelDataRepository.tvChannels.toSingle(),
                recordingMappingSubject.toSingle(),
                { recordings: List<Recording>,
                  channels: BehaviorSubject<List<ChannelData>>,
                  recordingMapping: BehaviorSubject<List<RecordingMapping>> ->
                    recordings.forEach { rec ->
                        val channel = channels.value?.firstOrNull { it.systemName == rec.chName }
                        // Marks each entry so deletion dialogs and getNextRecordingForStreaming
                        // treat it as an episode of a series.
                        rec.isPartOfSeriesRecording = true
                        rec.recordingMapping = recordingMapping.value
                        rec.channel = channel
                    }
                    recordings
                }
            )
        }
        return single
    }

    fun loadRecordingSeriesList(): Single<List<RecordingSeries>> {
        return apiService.getRecordingSeries(RecordingService.ContentType.SERIESOVERVIEW.content)
    }

    fun loadRecordingScheduled(): Single<List<Recording>> {
        // Same enrichment as loadRecordingList, but for scheduled (not yet recorded) jobs.
        return Single.zip(
            apiService.getRecordings(RecordingService.ContentType.SCHEDULE.content),
            channelDataRepository.tvChannels.toSingle(),
            recordingMappingSubject.toSingle(),
            { recordings: List<Recording>,
              channels: BehaviorSubject<List<ChannelData>>,
              recordingMapping: BehaviorSubject<List<RecordingMapping>> ->
                recordings.forEach { rec ->
                    val channel = channels.value?.firstOrNull { it.systemName == rec.chName }
                    rec.recordingMapping = recordingMapping.value
                    rec.channel = channel
                }
                recordings
            }
        )
    }

    /**
     * Replaces the whole cached mapping on success; on failure the previous value stays and only a
     * log line is written.
     */
    fun fetchRecordingMapping() {
        Timber.e("getRecordingMapping")
        apiService.getRecordingMapping().subscribeOn(Schedulers.io())
            .subscribe(
                { recordingMapping ->
                    recordingMappingSubject.onNext(recordingMapping)
                },
                { throwable ->
                    Timber.e("fetchRecordingMapping= ${throwable.localizedMessage}")
                },
            ).addTo(compositeDisposable)
    }

    fun loadRecordingSpace(): Single<RecordingSpace> {
        return apiService.getRecordingSpace()
    }

    fun deleteRecording(jobId: Int, successMessageBox: MessageBoxModel) {
        Timber.e("deleteRecording for jobId = $jobId")
        // Errors are only logged; the user sees no dialog when the delete fails.
        apiService.deleteRecording(RecordingService.RecordingJobId(jobId))
            .subscribeOn(Schedulers.io())
            .subscribe({
                uiManager.messageBoxSubject.onNext(successMessageBox)
            }, {
                Timber.e(it.localizedMessage ?: "deleteRecording failed!")
            }).addTo(compositeDisposable)
    }

    /**
     * Subscribes a prepared delete call; on success shows the given result dialog when one is
     * passed, on failure only logs.
     */
    private fun deleteSeriesScheduleRecording(
        apiServiceCall: Single<Response<Void>>,
        model: MessageBoxModel?
    ) {
        apiServiceCall.subscribeOn(Schedulers.io())
            .subscribe({
                if (model != null) {
                    uiManager.messageBoxSubject.onNext(model)
                }
            }, {
                Timber.e(it.localizedMessage ?: "deleteRecording failed!")
            }).addTo(compositeDisposable)
    }

    /**
     * Adds a single-event recording, asking first when the program started before the channel's
     * timeshift window. epgEntry.id must be non-null when the request is built.
     */
    fun addEventRecording(channel: ChannelData, epgEntry: ProgramEntry.Epg) {
        val addRecordingAction = {
            apiService.addEventRecording(
                RecordingService.EventRecordingProxy(
                    channel.id,
                    epgEntry.id!!
                )
            ).doOnSuccess {
                Timber.e("call updateRecordingMappingLocally")
                // Runs before the success dialog, so the cached mapping already lists the new job
                // when the dialog is shown.
                updateRecordingMappingLocally(channel, epgEntry.id!!, it.jobId)
            }.subscribe(
                {
                    uiManager.messageBoxSubject.onNext(
                        MessageBoxModel(
                            app.getString(R.string.info),
                            app.getString(R.string.pvr_add_recording_success, epgEntry.name ?: ""),
                            MessageBoxModel.Companion.Orientation.HORIZONTAL,
                            listOf(MessageBoxModel.ActionData(null, app.getString(R.string.ok)))
                        )
                    )
                },
                {
                    // Prefers the service error message extracted by Resource.error and falls back
                    // to the throwable's own message.
                    val error = Resource.error<String>(it)
                    uiManager.messageBoxSubject.onNext(
                        MessageBoxModel(
                            app.getString(R.string.error),
                            error.serviceError?.message ?: it.localizedMessage,
                            MessageBoxModel.Companion.Orientation.HORIZONTAL,
                            listOf(MessageBoxModel.ActionData(null, app.getString(R.string.ok)))
                        )
                    )
                }
            ).addTo(compositeDisposable)
        }

        // Chosen when the start lies outside the timeshift range but the end lies inside it,
        // meaning only part of the program can still be recorded.
        if (!channel.isInTimeshiftRange(epgEntry.startDate) && channel.isInTimeshiftRange(epgEntry.endDate)) {
            // With a timeshiftDuration of 7200 seconds at 20:00, the playback window starts at
            // 18:00 and is shown as "dd.MM.yyyy, 18:00".
            val startTimestamp = DateTime.now().minusSeconds(channel.timeshiftDuration)
            val playbackWindowStartText = DateFormat.format(
                "dd.MM.yyyy, HH:mm",
                startTimestamp.millis
            ).toString()
            uiManager.messageBoxSubject.onNext(
                MessageBoxModel(
                    app.getString(R.string.info),
                    String.format(
                        app.getString(R.string.recording_not_allowed_from_start),
                        playbackWindowStartText
                    ),
                    MessageBoxModel.Companion.Orientation.HORIZONTAL,
                    listOf(
                        MessageBoxModel.ActionData(addRecordingAction, app.getString(R.string.yes)),
                        MessageBoxModel.ActionData(null, app.getString(R.string.cancel))
                    )
                )
            )
        } else {
            addRecordingAction()
        }
    }

    /**
     * Creates a series job starting at eventId; the server decides which events belong to it, so
     * the full mapping is refetched rather than patched locally.
     */
    fun addSeriesRecording(channel: ChannelData, program: ProgramEntry.Epg, eventId: Long) {
        apiService.addSeriesRecording(RecordingService.SeriesRecordingProxy(channel.id, eventId))
            .doOnSuccess { _ ->
                fetchRecordingMapping()
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    val mappingList: MutableList<RecordingMapping> = arrayListOf()
                    mappingList.addAll(0, recordingMappingSubject.value ?: listOf())
                    uiManager.messageBoxSubject.onNext(
                        MessageBoxModel(
                            app.getString(R.string.info),
                            app.getString(R.string.add_seriesjob_success_v2, program.name ?: ""),
                            MessageBoxModel.Companion.Orientation.HORIZONTAL,
                            listOf(MessageBoxModel.ActionData(null, app.getString(R.string.ok)))
                        )
                    )
                },
                { throwable ->
                    val errorMsg = Resource.error<String>(throwable).serviceError?.message
                        ?: app.getString(R.string.unknown_error)
                    uiManager.messageBoxSubject.onNext(
                        MessageBoxModel(
                            app.getString(R.string.error),
                            errorMsg,
                            MessageBoxModel.Companion.Orientation.HORIZONTAL,
                            listOf(MessageBoxModel.ActionData(null, app.getString(R.string.ok)))
                        )
                    )
                }
            )
            .addTo(compositeDisposable)
    }

    fun updateWatchTime(jobId: Int, watchedSeconds: Int): Single<Response<Void>> {
        return apiService.updateWatchTime(jobId, RecordingService.WatchedSeconds(watchedSeconds))
    }

    fun addManualRecording(manualRecordingProxy: RecordingService.ManualRecordingProxy): Single<RecordingService.RecordingJobId> {
        return apiService.addManualRecording(manualRecordingProxy)
    }

    /**
     * Walks the mappings of the entry's channel. Series wins if the entry's series id has a series
     * mapping and the entry starts after that mapping's timestamp, or its event id is listed under
     * that series. Otherwise Single is returned if the channel's own eventIds contain the event,
     * else None.
     */
    fun getRecordingType(
        channel: ChannelData,
        programEntry: ProgramEntry.Epg
    ): ProgramEntry.Epg.RecordingType {
        val mappingList: List<RecordingMapping> = recordingMappingSubject.value ?: listOf()
        for (mapping in mappingList) {
            // A channel name of null never matches, so such mappings are ignored.
            if (mapping.chName != null && mapping.chName == channel.systemName) {
                val hasSeries =
                    mapping.seriesIdsMapping?.containsKey(programEntry.series?.id) ?: false
                // When the series is mapped but neither series check passes, the channel's
                // single-event ids are not consulted for this mapping and the loop moves on.
                if (hasSeries) {
                    // check if program was broadcasted after creating the series schedule
                    // if yes --> it was recorded as part of the series
                    if (programEntry.startDate.after(mapping.timestamp)) {
                        return ProgramEntry.Epg.RecordingType.Series
                    }
                    // otherwise the program may still be listed among the event ids of the series mapping
                    if (mapping.seriesIdsMapping?.get(programEntry.series?.id)?.eventIds?.containsKey(
                            programEntry.id
                        ) == true
                    ) {
                        return ProgramEntry.Epg.RecordingType.Series
                    }
                } else if (mapping.eventIds?.containsKey(programEntry.id) == true) {
                    return ProgramEntry.Epg.RecordingType.Single
                }
            }
        }
        return ProgramEntry.Epg.RecordingType.None
    }

    fun getRecordingType(
        channel: ChannelData,
        programEntry: ProgramEntry
    ): ProgramEntry.Epg.RecordingType {
        // Convenience overload that classifies the entry's epg part.
        return getRecordingType(channel, programEntry.epg)
    }

    /**
     * Fetches the episodes around entry and offers one button per possible series start point: the
     * first future episode, the current episode, and past episodes. Cancel is always added last.
     */
    fun pushMessageBoxSeriesEpisode(channel: ChannelData, entry: ProgramEntry.Epg) {
        getEpisodesFromEpg(channel.id, entry.id!!)
            .subscribe({ episodes ->
                val actionBtns = arrayListOf<MessageBoxModel.ActionData>()

                // Only the first future episode is offered, as the start of "future episodes
                // only".
                if (episodes.futureProgramEpisodes?.getOrNull(0)?.id != null) {
                    val eventId = episodes.futureProgramEpisodes?.getOrNull(0)?.id
                    actionBtns.add(
                        MessageBoxModel.ActionData(
                            {
                                addSeriesRecording(channel, entry, eventId!!)
                            },
                            app.getString(R.string.only_future_episodes)
                        )
                    )
                }

                episodes.currentEpisode?.let { epgEntry ->
                    epgEntry.id?.let { id ->
                        actionBtns.add(
                            MessageBoxModel.ActionData(
                                {
                                    addSeriesRecording(channel, entry, id)
                                },
                                app.getString(R.string.from_current_episode)
                            )
                        )
                    }
                }

                // Past episodes are offered only when the channel's recordTs flag is set and the
                // list is non-empty.
                if (episodes.pastProgramEpisodes != null &&
                    episodes.pastProgramEpisodes!!.isNotEmpty() &&
                    channel.recordTs
                ) {
                    episodes.pastProgramEpisodes?.let { pastEpisodes ->
                        pastEpisodes.map { pastEpisode ->
                            val episodeText =
                                if ((pastEpisode.series?.relay ?: 0) > 0) {
                                    app.getString(
                                        R.string.pvr_from_season_episode,
                                        pastEpisode.series?.relay?.toString(),
                                        pastEpisode.series?.number?.toString(),
                                        pastEpisode.startDateFormatted
                                    )
                                } else {
                                    "${app.getString(R.string.from_episode)} ${pastEpisode.series?.number ?: 0}, ${pastEpisode.startDateFormatted}"
                                }
                            actionBtns.add(
                                MessageBoxModel.ActionData(
                                    {
                                        // The chosen past episode's id becomes the series start
                                        // event; it must be non-null when the button is pressed.
                                        addSeriesRecording(channel, entry, pastEpisode.id!!)
                                    },
                                    episodeText
                                )
                            )
                        }
                    }
                }

                actionBtns.add(
                    MessageBoxModel.ActionData(
                        null,
                        app.getString(R.string.cancel),
                        true
                    )
                )

                uiManager.messageBoxSubject.onNext(
                    MessageBoxModel(
                        app.getString(R.string.question),
                        app.getString(R.string.record_past_episodes),
                        MessageBoxModel.Companion.Orientation.VERTICAL,
                        actionBtns
                    )
                )
            }, {
                Timber.e(it.localizedMessage ?: "unknown error")
            }).addTo(compositeDisposable)
    }

    fun pushMessageBoxAddRecording(channel: ChannelData, epgEntry: ProgramEntry.Epg) {
        addEventRecording(channel, epgEntry)
    }

    /**
     * Chooses the deletion path from the recording's state. A recording with a schedule deletes
     * the whole series job or schedule, a series episode deletes one episode with a season-aware
     * message, and anything else deletes a plain recording by jobId.
     */
    fun pushMessageBoxDeleteRecording(recording: Recording) {
        val apiServiceCall: Single<Response<Void>>
        var msgQuestion = ""

        if (recording.schedule != null) {
            msgQuestion = app.getString(
                R.string.remove_seriesrecordingjob_v2,
                recording.name,
                " ",
            )
            // Without series info the series job is removed by jobId; with it the schedule is
            // removed by channel name and series id, defaulting to "" and 0.
            apiServiceCall = if (recording.series == null) {
                apiService.deleteSeriesJobRecording(RecordingService.RecordingJobId(recording.jobId))
            } else {
                apiService.deleteSeriesSchedule(
                    RecordingService.RecordingSeriesSchedule(
                        recording.chName ?: "",
                        recording.series?.id ?: 0
                    )
                )
            }
            // The call is only built here; it is subscribed when the user presses Yes in the
            // dialog.
            pushMessageBoxDeleteSeriesScheduleRecording(
                msgQuestion,
                apiServiceCall,
                recording.name ?: ""
            )
            return
        } else if (recording.isPartOfSeriesRecording) {
            // Three message variants: season and subtitle, season without subtitle, or neither
            // (relay 0 or missing).
            msgQuestion = if ((recording.series?.relay ?: 0) > 0) {
                if (recording.subname != null && recording.subname!!.length > 0) {
                    app.getString(
                        R.string.remove_single_episode_v2,
                        recording.subname,
                        recording.series?.relay?.toString() ?: "",
                        recording.series?.number?.toString() ?: "",
                        recording.name
                    )
                } else {
                    app.getString(
                        R.string.remove_single_episode_no_subname_v2,
                        recording.series?.number?.toString() ?: "",
                        recording.series?.relay?.toString() ?: "",
                        recording.name
                    )
                }
            } else {
                app.getString(
                    R.string.remove_single_episode_no_subname_no_season_v2,
                    recording.series?.number?.toString(),
                    recording.name
                )
            }
            pushMessageBoxDeleteRecording(
                msgQuestion,
                recording.jobId,
                recording.name ?: ""
            )
            return
        }

        msgQuestion = app.getString(
            R.string.pvr_delete,
            recording.name
        )

        pushMessageBoxDeleteRecording(
            msgQuestion,
            recording.jobId,
            recording.name ?: ""
        )
    }

    /**
     * Deletes according to the classification from getRecordingType, using the entry's
     * mappingJobId for single events and episodes.
     */
    fun pushMessageBoxDeleteRecording(programEntry: ProgramEntry.Epg) {
        var msgQuestion = ""
        when (programEntry.recordingType) {
            ProgramEntry.Epg.RecordingType.Single -> {
                msgQuestion = app.getString(
                    R.string.pvr_delete,
                    programEntry.name
                )

                pushMessageBoxDeleteRecording(
                    msgQuestion,
                    programEntry.mappingJobId ?: return,
                    programEntry.name ?: ""
                )
                return
            }
            ProgramEntry.Epg.RecordingType.Series -> {
                // An active series schedule is removed as a whole, addressed by channel systemName
                // and series id.
                if (programEntry.isActiveSeriesSchedule()) {
                    val apiServiceCall: Single<Response<Void>>
                    msgQuestion = app.getString(
                        R.string.remove_seriesrecordingjob_v2,
                        programEntry.name,
                        " "
                    )

                    apiServiceCall = apiService.deleteSeriesSchedule(
                        RecordingService.RecordingSeriesSchedule(
                            programEntry.channel?.systemName ?: "",
                            programEntry.series?.id ?: 0
                        )
                    )

                    pushMessageBoxDeleteSeriesScheduleRecording(
                        msgQuestion,
                        apiServiceCall,
                        programEntry.name ?: ""
                    )
                    return
                } else {
                    msgQuestion = if ((programEntry.series?.relay ?: 0) > 0) {
                        if (programEntry.subname != null && programEntry.subname!!.length > 0) {
                            app.getString(
                                R.string.remove_single_episode_v2,
                                programEntry.subname,
                                programEntry.series?.relay?.toString() ?: "",
                                programEntry.series?.number?.toString() ?: "",
                                programEntry.name
                            )
                        } else {
                            app.getString(
                                R.string.remove_single_episode_no_subname_v2,
                                programEntry.series?.number?.toString() ?: "",
                                programEntry.series?.relay?.toString() ?: "",
                                programEntry.name
                            )
                        }
                    } else {
                        app.getString(
                            R.string.remove_single_episode_no_subname_no_season_v2,
                            programEntry.series?.number?.toString(),
                            programEntry.name
                        )
                    }

                    // A missing mappingJobId only logs; no dialog is shown.
                    programEntry.mappingJobId?.let { jobId ->
                        pushMessageBoxDeleteRecording(
                            msgQuestion,
                            jobId,
                            programEntry.name ?: ""
                        )
                    } ?: Timber.e("pushMessageBoxDeleteRecording, mappingJobId == null")
                }
            }
            else -> {
                msgQuestion = app.getString(
                    R.string.pvr_delete,
                    programEntry.name
                )
            }
        }
    }

    /**
     * Two-step flow: the question dialog's Yes subscribes apiServiceCall via
     * deleteSeriesScheduleRecording, and on success the info dialog appears, whose OK refetches
     * the mapping.
     */
    private fun pushMessageBoxDeleteSeriesScheduleRecording(
        message: String,
        apiServiceCall: Single<Response<Void>>,
        name: String
    ) {
        val confirmedAction = MessageBoxModel(
            app.getString(R.string.info),
            app.getString(R.string.remove_seriesrecordingjob_success_v2, name),
            MessageBoxModel.Companion.Orientation.HORIZONTAL,
            listOf(
                MessageBoxModel.ActionData(
                    {
                        // The refetch is tied to the OK button, so the cache stays stale until the
                        // user dismisses the result.
                        fetchRecordingMapping()
                    },
                    app.getString(R.string.ok),
                    true,
                    true
                )
            )
        )

        val messageBox = MessageBoxModel(
            app.getString(R.string.question),
            message,
            MessageBoxModel.Companion.Orientation.HORIZONTAL,
            listOf(
                MessageBoxModel.ActionData(
                    {
                        deleteSeriesScheduleRecording(apiServiceCall, confirmedAction)
                    },
                    app.getString(R.string.yes),
                    true
                ),
                MessageBoxModel.ActionData(
                    null,
                    app.getString(R.string.cancel),
                    true
                )
            )
        )
        uiManager.messageBoxSubject.onNext(messageBox)
    }

    /**
     * Same two-step flow as the series variant, but Yes deletes the single job through
     * deleteRecording.
     */
    private fun pushMessageBoxDeleteRecording(message: String, jobId: Int, name: String) {
        val confirmedAction = MessageBoxModel(
            app.getString(R.string.info),
            app.getString(R.string.pvr_delete_success, name),
            MessageBoxModel.Companion.Orientation.HORIZONTAL,
            listOf(
                MessageBoxModel.ActionData(
                    {
                        fetchRecordingMapping()
                    },
                    app.getString(R.string.ok),
                    true,
                    true
                )
            )
        )

        val messageBox = MessageBoxModel(
            app.getString(R.string.question),
            message,
            MessageBoxModel.Companion.Orientation.HORIZONTAL,
            listOf(
                MessageBoxModel.ActionData(
                    {
                        deleteRecording(jobId, confirmedAction)
                    },
                    app.getString(R.string.yes),
                    true
                ),
                MessageBoxModel.ActionData(
                    null,
                    app.getString(R.string.cancel),
                    true
                )
            )
        )
        uiManager.messageBoxSubject.onNext(messageBox)
    }

    fun getEpisodesFromEpg(channelId: Int, eventId: Long): Single<ProgramEntry.EpisodesProxy> {
        return apiService.getEpisodes(channelId, eventId)
    }

    /**
     * Like the schedule flow, but deleteAllEpisodes picks the endpoint and the success text. The
     * caller's action runs in doOnSuccess, before the result dialog, and only if the delete
     * succeeds.
     */
    fun pushMessageBoxDeleteSeriesRecording(
        message: String,
        jobId: Int,
        name: String,
        action: () -> Any?,
        deleteAllEpisodes: Boolean
    ) {
        val apiServiceCall = if (deleteAllEpisodes) {
            apiService.deleteSeriesRecording(RecordingService.RecordingJobId(jobId))
                .doOnSuccess {
                    action()
                }
        } else {
            apiService.deleteSeriesJobRecording(RecordingService.RecordingJobId(jobId))
                .doOnSuccess {
                    action()
                }
        }

        val confirmedAction = MessageBoxModel(
            app.getString(R.string.info),
            if (deleteAllEpisodes) {
                app.getString(R.string.remove_all_episodes_success_v2, name)
            } else {
                app.getString(R.string.pvr_delete_success, name)
            },
            MessageBoxModel.Companion.Orientation.HORIZONTAL,
            listOf(
                MessageBoxModel.ActionData(
                    {
                        this.fetchRecordingMapping()
                    },
                    app.getString(R.string.ok),
                    true,
                    true
                )
            )
        )

        val messageBox = MessageBoxModel(
            app.getString(R.string.question),
            message,
            MessageBoxModel.Companion.Orientation.HORIZONTAL,
            listOf(
                MessageBoxModel.ActionData(
                    {
                        deleteSeriesScheduleRecording(apiServiceCall, confirmedAction)
                    },
                    app.getString(R.string.yes),
                    true
                ),
                MessageBoxModel.ActionData(
                    null,
                    app.getString(R.string.cancel),
                    true
                )
            )
        )
        uiManager.messageBoxSubject.onNext(messageBox)
    }

    /**
     * Returns null for recordings outside a series. Otherwise it loads the sibling recordings of
     * the parent job and picks the one with the same relay and the next number, e.g. relay 2,
     * number 5 leads to relay 2, number 6.
     */
    fun getNextRecordingForStreaming(recording: Recording): Single<Recording>? {
        return if (recording.isPartOfSeriesRecording) {
            apiService.getRecordingsOfSeries(recording.parentId).map { recordingsOfSeries ->
                return@map recordingsOfSeries.firstOrNull {
                    (it.series?.relay == recording.series?.relay) && (it.series?.number == recording.series?.number?.plus(
                        1
                    ))
                }
            }
        } else null
    }

    /**
     * Lets the user choose between recording this one event and starting the episode-selection
     * dialog for the series.
     */
    fun pushRecordSingleOrSeriesQuestion(channel: ChannelData, epgEntry: ProgramEntry.Epg) {
        uiManager.messageBoxSubject.onNext(
            MessageBoxModel(
                app.getString(R.string.question),
                String.format(
                    app.getString(R.string.program_part_of_series_v2),
                    epgEntry.name
                ),
                MessageBoxModel.Companion.Orientation.HORIZONTAL,
                listOf(
                    MessageBoxModel.ActionData(
                        {
                            addEventRecording(channel, epgEntry)
                        },
                        app.getString(R.string.single),
                        true
                    ),
                    MessageBoxModel.ActionData(
                        {
                            pushMessageBoxSeriesEpisode(channel, epgEntry)
                        },
                        app.getString(R.string.series),
                        true
                    ),
                    MessageBoxModel.ActionData(
                        null,
                        app.getString(R.string.cancel),
                        true
                    )
                )
            )
        )
    }

    fun loadRecordingsForWidget(type: Int): Single<List<Recording>> {
        return apiService.getRecordingsForWidgetData(type)
    }
}
