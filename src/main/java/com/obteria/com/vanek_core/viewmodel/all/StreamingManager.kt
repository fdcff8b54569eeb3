package com.obteria.com.vanek_core.viewmodel.all

import android.content.Context

import com.obteria.com.vanek_core.R
import com.obteria.com.vanek_core.infrastructure.StreamingService
import com.obteria.com.vanek_core.model.MessageBoxModel
import com.obteria.com.vanek_core.model.MessageBoxModel.ActionData
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.program.ProgramRepository
import com.obteria.com.vanek_core.model.recording.Recording
import com.obteria.com.vanek_core.model.recording.RecordingRepository
import com.obteria.com.vanek_core.model.streaming.StreamingContentType
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeOff
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeRadio
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeRecording
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeTv
import com.obteria.com.vanek_core.model.streaming.StreamingStatusJson
import com.obteria.com.vanek_core.utils.IPlayer

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class StreamingManager @Inject constructor(
    val apiService: StreamingService,
    private val channelDataRepository: ChannelDataRepository,
    private val programRepository: ProgramRepository,
    private val recordingRepository: RecordingRepository,
    private val uiManager: UIManager,
    private val parentalControlManager: ParentalControlManager,
    private val app: Context) {

    private val TAG = this::class.java.simpleName

    var isRadio : Boolean = false

    /**
     * Used to communicate within the chain of parental control checks
     */
    val requestedStreamContent : BehaviorSubject<StreamingContentType> = BehaviorSubject.create()

    val streamContentSubject = BehaviorSubject.createDefault<StreamingContentType>(StreamingContentTypeOff(apiService.stopStreaming(), false, 0))

    /**
     * Holds the previous value of [streamContentSubject]
     */
    val streamContentSubjectOldValue = BehaviorSubject.createDefault<StreamingContentType>(StreamingContentTypeOff(apiService.stopStreaming(), false, 0))

    val iPlayerSubject = BehaviorSubject.create<IPlayer>()

    val compositeDisposable = CompositeDisposable()


    init {
        // Request streaming with following parental control check
        requestedStreamContent.flatMap { parentalControlManager.checkContent(it) }
            .subscribe { (requestedContent, parentalProofedContent) ->

                if (parentalProofedContent != null) {
                    if (parentalProofedContent is StreamingContentTypeTv) {
                        Timber.e("requestedContent = ${(requestedContent as? StreamingContentTypeTv)?.program?.name}, parentalProofedContent = ${parentalProofedContent?.program?.name}")
                    } else if (parentalProofedContent is StreamingContentTypeOff) {
                        Timber.e("parentalProofedContent, streaming content type off")
                    }

                    if (streamContentSubject.value != null) {
                        // Store old value
                        streamContentSubjectOldValue.onNext(streamContentSubject.value!!)
                    }

                    streamContentSubject.onNext(parentalProofedContent)
                }
            }
    }

    fun stopStreaming() {
        Timber.e("stopStreaming")

        requestedStreamContent.value?.let { streamContentSubjectOldValue.onNext(it) }
        requestedStreamContent.onNext(StreamingContentTypeOff(apiService.stopStreaming(), false, 0))
    }


    fun startChannelActionWithSpecificChannel(numberInput: Int = -1) {
        val disposable = apiService.getAllChannels().subscribeOn(Schedulers.io())
            .subscribe { allLists, throwable ->
            allLists?.let {
                if (numberInput == -1) {
                    allLists.tvChannels.getOrNull(0)?.let { startChannelAction(it, null, true) }
                } else {
                    allLists.tvChannels.getOrNull(numberInput - 1)?.let { startChannelAction(it, null, true) }
                }
            }
            throwable?.let {
                Timber.e("startChannelActionWithFirstChannel failed! ${it.localizedMessage}")
            }

        }
        disposable.addTo(compositeDisposable)
    }

    /**
     * @param program Only used for radio channels; for TV channels the program running now is looked up
     */
    fun startChannelAction(channel: ChannelData, program: ProgramEntry.Epg? = null, doNotDisturb : Boolean = false) {
        if (channel.isTV) {
            isRadio = false

            programRepository.programNow().take(1).subscribeOn(Schedulers.io()).subscribe({ programs ->

                val programEntry = programs.firstOrNull() { (it.channel == channel.systemName) }

                if (programEntry == null) {
                    val streamingUrl = apiService.getStreamingUrlLive(channel.id)

                    requestedStreamContent.onNext(
                        StreamingContentTypeTv(
                            channel = channel,
                            live = true,
                            loadStream = streamingUrl,
                            doNotDisturbUserFlow = doNotDisturb))
                } else {
                    val streamingUrl =
                        apiService.getStreamingUrl(channel.id, programEntry.epg.id!!)

                    apiService.getNextProgramForStreaming(channel.id, programEntry.epg.id!!).subscribeOn(Schedulers.io()).subscribe({ nextProgram ->
                        requestedStreamContent.onNext(StreamingContentTypeTv(channel = channel, program = programEntry.epg, live = true, loadStream = streamingUrl, nextProgram = nextProgram, doNotDisturbUserFlow = doNotDisturb))
                        Timber.e("Load next program in STreamingContentTypeTV entry = ${nextProgram.name }")
                    }, {
                        requestedStreamContent.onNext(StreamingContentTypeTv(channel = channel, program = programEntry.epg, live = true, loadStream = streamingUrl, doNotDisturbUserFlow = doNotDisturb))
                        Timber.e("Load next program failed, ${it.localizedMessage}")
                    })
                }
            }, {
                Timber.e("startChannelAction: ${it.localizedMessage}")
            })
        } else {
            isRadio = true
            val streamingUrl = apiService.getRadioStreamingUrl(channel.id)
            requestedStreamContent.onNext(StreamingContentTypeRadio(channel = channel, program = program, live = true, loadStream = streamingUrl))
        }
    }

    fun startProgramAction(channel: ChannelData, entry: ProgramEntry) {
        startProgramAction(channel, entry.epg)
    }

    fun startProgramAction(channel: ChannelData, entry: ProgramEntry.Epg) {
        isRadio = false

        val streamingUrl = apiService.getStreamingUrl(channel.id, entry.id!!)
        val disposable = apiService.getNextProgramForStreaming(channel.id, entry.id!!).subscribe { programEntry, throwable ->
            programEntry?.let {
                requestedStreamContent.onNext(StreamingContentTypeTv(channel = channel, program = entry, live = false, loadStream = streamingUrl, nextProgram = programEntry))
            }

            throwable?.let {
                requestedStreamContent.onNext(StreamingContentTypeTv(channel = channel, program = entry, live = false, loadStream = streamingUrl))
            }

        }
        disposable.addTo(compositeDisposable)
    }

    fun startNextProgramAction(isLive: Boolean) {
        Timber.e("startNextProgramAction")

        val streamContent = streamContentSubject.value

        if (streamContent is StreamingContentTypeTv) {
            streamContent.let { currentStreamingContentType ->
                val channel = currentStreamingContentType.channel
                val nextProgramEntry = currentStreamingContentType.nextProgram

                nextProgramEntry?.let {
                    val streamingUrl = apiService.getStreamingUrl(channel.id, nextProgramEntry.id!!)
                    apiService.getNextProgramForStreaming(channel.id, nextProgramEntry.id).subscribeOn(Schedulers.io()).subscribe ({ programEntry ->
                        requestedStreamContent.onNext(StreamingContentTypeTv(channel = channel, program = nextProgramEntry, live = isLive, loadStream = streamingUrl, nextProgram = programEntry))
                    }, {
                        requestedStreamContent.onNext(StreamingContentTypeTv(channel = channel, program = nextProgramEntry, live = isLive, loadStream = streamingUrl))
                    })
                }
            }
        } else if (streamContent is StreamingContentTypeRecording) {
            streamContent.let { currentStreamingContentType ->

                currentStreamingContentType.nextRecording?.let { nextRecording ->

                    val streamingUrl = apiService.getRecordingStreamingUrl(jobId = nextRecording.jobId)
                    val nextRecordingNext = recordingRepository.getNextRecordingForStreaming(nextRecording)

                    if (nextRecordingNext == null) {
                        requestedStreamContent.onNext(
                            StreamingContentTypeRecording(
                                recording = nextRecording,
                                streamPosition = 0,
                                loadStream = streamingUrl,
                                nextRecording = null))
                    } else {
                        nextRecordingNext.subscribeOn(Schedulers.io()).subscribe({
                            requestedStreamContent.onNext(StreamingContentTypeRecording(
                                recording = nextRecording,
                                streamPosition = 0,
                                loadStream = streamingUrl,
                                nextRecording = it))
                        }, {
                            requestedStreamContent.onNext(
                                StreamingContentTypeRecording(
                                    recording = nextRecording,
                                    streamPosition = 0,
                                    loadStream = streamingUrl,
                                    nextRecording = null))
                        })
                    }

                }

            }
        }
    }

    fun resumeRecordingAction(recording: Recording) {
        val nextRecordingManager = recordingRepository.getNextRecordingForStreaming(recording)

        if (nextRecordingManager == null) {
            val streamingUrl = apiService.getRecordingStreamingUrl(recording.jobId)

            val offset = if (recording.paused == null) {
                0
            } else { ((recording.paused.time - recording.startDate.time) / 1000).toInt() }

            requestedStreamContent.onNext(StreamingContentTypeRecording(
                recording = recording,
                streamPosition = offset,
                loadStream = streamingUrl,
                nextRecording = null))
        } else {
            nextRecordingManager.subscribe { t1, t2 ->
                val streamingUrl = apiService.getRecordingStreamingUrl(recording.jobId)

                val offset = if (recording.paused == null) {
                    0
                } else { ((recording.paused.time - recording.startDate.time) / 1000).toInt() }

                requestedStreamContent.onNext(StreamingContentTypeRecording(
                    recording = recording,
                    streamPosition = offset,
                    loadStream = streamingUrl,
                    nextRecording = t1))
            }
        }

    }

    fun startRecordingAction(recording: Recording, askForResume : Boolean = true) {
        val nextRecordingManager = recordingRepository.getNextRecordingForStreaming(recording)

        if (nextRecordingManager == null) {
            startRecordingActionUnit(recording, null, askForResume)
        } else {
            nextRecordingManager.subscribe { t1, t2 -> startRecordingActionUnit(recording, t1, askForResume) }
        }
    }

    private fun startRecordingActionUnit(recording: Recording, nextRecording: Recording?, askForResume: Boolean) {
        val streamingUrl = apiService.getRecordingStreamingUrl(recording.jobId)

        val resumePointSeconds = if (recording.paused != null && (recording.endDate.time - recording.paused.time) / 1000L > 10L) {
            ((recording.paused.time - recording.startDate.time) / 1000).toInt()
        } else {
            null
        }

        if (askForResume && resumePointSeconds != null) {
            val hoursToDisplay = resumePointSeconds/3600
            val minutesToDisplay = resumePointSeconds%3600/60
            val secondsToDisplay = resumePointSeconds%60

            val timeText = String.format("%02d:%02d:%02d", hoursToDisplay, minutesToDisplay, secondsToDisplay)

            val messageBoxModelSubject = uiManager.messageBoxSubject
            messageBoxModelSubject.onNext(
                MessageBoxModel(
                    title = app.getString(R.string.question),
                    message = app.getString(R.string.pvr_from_scratch_or_resume),
                    orientation = MessageBoxModel.Companion.Orientation.VERTICAL,
                    buttons = mutableListOf<ActionData>().apply {

                        add(ActionData({
                            requestedStreamContent.onNext(StreamingContentTypeRecording(
                                recording = recording,
                                streamPosition = 0,
                                loadStream = streamingUrl,
                                nextRecording = nextRecording))}, app.getString(R.string.start_from_scratch), true))

                        add(ActionData({
                            requestedStreamContent.onNext(StreamingContentTypeRecording(
                                recording = recording,
                                streamPosition = resumePointSeconds,
                                loadStream = streamingUrl,
                                nextRecording = nextRecording))}, app.getString(R.string.resume_at_xx).replace("\$\$", timeText), true)) }.toList()))

        } else {
            requestedStreamContent.onNext(StreamingContentTypeRecording(
                recording = recording,
                streamPosition = 0,
                loadStream = streamingUrl,
                nextRecording = nextRecording))
        }
    }

    fun updateContent(contentType: MediaStatusContentType) {

        if (contentType is ContentTypeTv) {
            Timber.e("updateContent: pid = ${contentType?.programId}, cid = ${contentType?.channelId}")
            Single.zip(
                channelDataRepository.getChannelForId(contentType.channelId).singleOrError(),
                programRepository.getProgramEntry(contentType.channelId, contentType.programId),
                { case1, case2 -> Pair(case1, case2) }
            )
                .subscribeOn(Schedulers.io())
                .subscribe { input, error ->
                    if (input == null) {
                        Timber.e("updateContent, data is null")
                    } else {
                        Timber.e("updateContent: channel = ${input.first.displayName}, program = ${input.second.name}")
                        if (input.first.isTV) {
                            isRadio = false

                            val epg = input.second
                            val streamingUrl =
                                apiService.getStreamingUrl(input.first.id!!, input.second.id!!)
                            requestedStreamContent.onNext(
                                StreamingContentTypeTv(
                                    channel = input.first,
                                    program = epg,
                                    live = true,
                                    loadStream = streamingUrl))
                        } else {
                            isRadio = true

                            val epg = input.second
                            val streamingUrl = apiService.getRadioStreamingUrl(input.first.id!!)
                            requestedStreamContent.onNext(
                                StreamingContentTypeRadio(
                                    channel = input.first,
                                    program = epg,
                                    live = true,
                                    loadStream = streamingUrl))
                        }
                    }

                    error?.let {
                        Timber.e(error.localizedMessage)
                    }
                }
        } else if (contentType is ContentTypeRadio) {
            Timber.e("updateContent: cid = ${contentType?.channelId}")
            Single.zip(
                channelDataRepository.getChannelForId(contentType.channelId).singleOrError(),
                programRepository.programNowAsSingle(),
                { case1, case2 -> Pair(case1, case2) }
            )
                .subscribeOn(Schedulers.io())
                .subscribe { input, error ->
                    if (input == null) {
                        Timber.e("updateContent, data is null")
                    } else {
                        val epg = input.second.filter { input.first.systemName!=null && input.first.systemName?.let { cid ->
                            cid == it.channel
                        } ?: false }.firstOrNull()?.epg
                        Timber.e("updateContent: channel = ${input.first.displayName}, program = ${epg?.name}")

                        isRadio = true
                        val streamingUrl = apiService.getRadioStreamingUrl(input.first.id!!)
                        requestedStreamContent.onNext(
                            StreamingContentTypeRadio(
                                channel = input.first,
                                program = epg,
                                live = true,
                                loadStream = streamingUrl))
                    }

                    error?.let {
                        Timber.e(error.localizedMessage)
                    }
                }
        } else if (contentType is ContentTypePVR) {
            recordingRepository.loadRecordingFromJobId(contentType.jobId).map {
                it.channel = channelDataRepository.tvChannels.value?.firstOrNull { channel -> channel.systemName == it.chName }
                it
            }
                .subscribeOn(Schedulers.io())
                .subscribe { recording, error ->
                    if (recording == null) {
                        Timber.e("updateContent, data is null")
                    } else {
                        Timber.e("updateContent: jobId = ${recording.jobId}, recoridng name = ${recording.name}")

                        val streamingUrl = apiService.getRecordingStreamingUrl(jobId = recording.jobId)
                        requestedStreamContent.onNext(
                            StreamingContentTypeRecording(
                                recording = recording,
                                streamPosition = 0,
                                loadStream = streamingUrl,
                                nextRecording = null))
                    }

                    error?.let {
                        Timber.e(error.localizedMessage)
                    }
                }
        }
    }

    fun sendStatus(status: StreamingStatusJson) {
        val disposable = apiService.sendStatus(status).subscribeOn(Schedulers.io()).subscribe({
            Timber.d("Send streaming status to server!")}, {
            val errorMsg = it.localizedMessage
            if (errorMsg != null) {
                Timber.e(errorMsg)
            } else {
                Timber.e("unknow error occured while sendStatus()")
            }
        })

        disposable.addTo(compositeDisposable)
    }

    open class MediaStatusContentType(val type: String)
    data class ContentTypeTv(val channelId: Int, val programId: Long) : MediaStatusContentType("tv")
    data class ContentTypeRadio(val channelId: Int) : MediaStatusContentType("radio")
    data class ContentTypePVR(val jobId: Int) : MediaStatusContentType("pvr")
    class ContentTypeOff() : MediaStatusContentType("off")
}
