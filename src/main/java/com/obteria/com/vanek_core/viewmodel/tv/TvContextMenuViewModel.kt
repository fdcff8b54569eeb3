/*
 * Merges the current streaming content with the recording mapping and republishes it to the
 * context-menu UI, turns the provider's panel settings into LiveData masks and flags, and hands
 * user actions to the streaming manager, recording repository and UI manager. Both subscriptions
 * are opened in init and kept in compositeDisposable, which onCleared clears. The observers read
 * only LiveData fields, so every background result reaches them through postValue.
 */
package com.obteria.com.vanek_core.viewmodel.tv

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.obteria.com.vanek_core.model.UiCommandReceiver
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.provider.ProviderParams
import com.obteria.com.vanek_core.model.provider.ProviderRepository
import com.obteria.com.vanek_core.model.recording.Recording
import com.obteria.com.vanek_core.model.recording.RecordingRepository
import com.obteria.com.vanek_core.model.streaming.StreamingContentType
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeTv
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager
import com.obteria.com.vanek_core.viewmodel.all.UIManager

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class TvContextMenuViewModel(application: Application,
                             private val streamingManager: StreamingManager,
                             private val providerRepository: ProviderRepository,
                             private val recordingRepository: RecordingRepository,
                             private val uiManager: UIManager) : AndroidViewModel(application) {

    /**
     * The five directional and center presses a menu can report; menuClick holds one of them,
     * though nothing in this class posts to it.
     */
    companion object {
        enum class ContextClick {
            LEFT, RIGHT, UP, DOWN, CENTER
        }
    }

    /**
     * Holds both init subscriptions so onCleared can dispose them together.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Latest streaming content; for TV content its program carries the latest recording mapping.
     */
    val enhancedStreamContentType = MutableLiveData<StreamingContentType>()
    val menuClick = MutableLiveData<ContextClick>()
    /**
     * Posted only when the provider has a panel, so it stays unset when panel is null.
     */
    val timeLineSeperated = MutableLiveData<Boolean>()

    /**
     * With no panel all masks become empty strings; the left and right timeline masks are posted
     * only when timelineSeperated is true, otherwise they keep whatever they last held.
     */
    val timelineLeftMask = MutableLiveData<String>()
    val timelineRightMask = MutableLiveData<String>()
    val directNumberInputAlphaMask = MutableLiveData<String>()
    val zapperMask = MutableLiveData<String>()
    /**
     * Posted only when a panel exists; nothing here supplies a default.
     */
    val zapperCloseTimeout = MutableLiveData<Int>()

    init {

        // combineLatest emits nothing until both subjects have emitted once, then re-emits on a
        // change to either. The mapping is written onto the emitted program object itself, so the
        // same instance the streaming manager holds is changed, not a copy.
        Observables.combineLatest(
            streamingManager.streamContentSubject,
            recordingRepository.recordingMappingSubject
        ) { streamingContentType, recordingList ->

            if (streamingContentType is StreamingContentTypeTv) {
                // add recording mapping to program
                streamingContentType.program?.recordingMapping = recordingList
            }

            streamingContentType
        }
            .subscribeOn(Schedulers.io())
            .subscribe({

                enhancedStreamContentType.postValue(it)

            }, {
                Timber.e(it)
            }).addTo(compositeDisposable)

        // Either the params or the error is handled; errors are only logged and leave the LiveData
        // untouched. No scheduler is set, so this runs on whatever thread the source emits on.
        providerRepository.getProviderParams().subscribe { t1: ProviderParams?, t2: Throwable? ->

            t1?.let {
                val panel = it.panel

                if (panel == null) {
                    timelineLeftMask.postValue("")
                    timelineRightMask.postValue("")
                    zapperMask.postValue("")
                    directNumberInputAlphaMask.postValue("")
                } else {
                    directNumberInputAlphaMask.postValue("")
                    timeLineSeperated.postValue(panel.timelineSeperated)

                    zapperCloseTimeout.postValue(panel.zapperCloseTimeout)

                    // Compared with true so a null flag counts as not separated.
                    if (panel.timelineSeperated == true) {
                        timelineLeftMask.postValue(panel.timelineLeftMask.toString())
                        timelineRightMask.postValue(panel.timelineRightMask.toString())
                    }

                    zapperMask.postValue(panel.zapperMask.toString())

                }
            }

            t2?.let {
                Timber.e(it)
            }

        }.addTo(compositeDisposable)

    }

    fun watchTVWithFirstChannel() =
        streamingManager.startChannelActionWithSpecificChannel()

    fun watchChannel(channel: ChannelData) =
        streamingManager.startChannelAction(channel)

    fun watchProgram(channel: ChannelData, entry: ProgramEntry) =
        streamingManager.startProgramAction(channel, entry)

    /**
     * Starts playback of a stored recording, passing false as the second argument to the streaming
     * manager.
     */
    fun startRecordingFromBeginning(recording: Recording) =
        streamingManager.startRecordingAction(recording, false)

    /**
     * The recording methods only push message-box requests through the repository; no recording is
     * changed here.
     */
    fun addRecording(channel: ChannelData, epgEntry: ProgramEntry.Epg) =
        recordingRepository.pushMessageBoxAddRecording(channel, epgEntry)

    fun addSeriesRecording(channel: ChannelData, entry: ProgramEntry.Epg) =
        recordingRepository.pushMessageBoxSeriesEpisode(channel, entry)

    fun deleteRecording(recording: Recording) =
        recordingRepository.pushMessageBoxDeleteRecording(recording)

    fun deleteRecording(programEntry: ProgramEntry.Epg) =
        recordingRepository.pushMessageBoxDeleteRecording(programEntry)

    /**
     * Sends the show-option-panel command to the UI command subject, addressed to the player
     * fragment's receiver id; whichever subscriber matches that id acts on it.
     */
    fun startOptionButtonAction() =
        uiManager.uiCommandSubject.onNext(
            UiCommandReceiver.Companion.Command.ShowOptionPanelInStream(UiCommandReceiver.PLAYER_FRAGMENT_KOTLIN_RECEIVER_ID)
        )

    /**
     * Clearing disposes both subscriptions, so the manager and repository subjects stop posting
     * into this view model's LiveData after it is gone.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

}
