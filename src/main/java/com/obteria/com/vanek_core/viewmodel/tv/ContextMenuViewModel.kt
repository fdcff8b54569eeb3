/*
 * Connects a TV context menu to playback, recordings and the player's option panel. Playback
 * actions go to StreamingManager, recording requests go to RecordingRepository as message boxes,
 * and the option-panel command goes to UIManager. The view model never changes a recording itself.
 * It follows the streaming subject from construction until onCleared and republishes the current
 * TV channel and program. Recording status is not returned; callers read it from
 * programIsAlreadyRecorded.
 */
package com.obteria.com.vanek_core.viewmodel.tv

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obteria.com.vanek_core.model.UiCommandReceiver
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.recording.Recording
import com.obteria.com.vanek_core.model.recording.RecordingRepository
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeTv
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager
import com.obteria.com.vanek_core.viewmodel.all.UIManager

class ContextMenuViewModel(
    private val streamingManager: StreamingManager,
    private val recordingRepository: RecordingRepository,
    private val uiManager: UIManager
) : ViewModel() {


    val programIsAlreadyRecorded = MutableLiveData<Boolean>()

    /**
     * Set only from TV stream content. The program half may be null.
     */
    val currentChannelAndProgram = MutableLiveData<Pair<ChannelData, ProgramEntry.Epg?>>()


    /**
     * Non-TV content is ignored, so the last TV channel/program pair stays published. postValue
     * lets emissions arrive from any thread.
     */
    private val streamContentSubscription = streamingManager.streamContentSubject.subscribe {
        if (it is StreamingContentTypeTv)
            currentChannelAndProgram.postValue(Pair(it.channel, it.program))
    }

    override fun onCleared() {
        // Dispose first so the subject cannot post into a cleared view model.
        streamContentSubscription.dispose()
        super.onCleared()
    }

    fun watchTVWithFirstChannel() {
        streamingManager.startChannelActionWithSpecificChannel()
    }

    fun watchChannel(channel: ChannelData) {
        streamingManager.startChannelAction(channel)
    }

    fun watchProgram(channel: ChannelData, entry: ProgramEntry.Epg) {
        streamingManager.startProgramAction(channel, entry)
    }

    /**
     * Any recording type other than None counts as recorded, so a series recording also posts
     * true.
     */
    fun isProgramAlreadyRecorded(channel: ChannelData, entry: ProgramEntry.Epg) {

        when (recordingRepository.getRecordingType(channel, entry)) {
            ProgramEntry.Epg.RecordingType.None -> programIsAlreadyRecorded.postValue(false)
            else -> programIsAlreadyRecorded.postValue(true)
        }
    }

    fun addRecording(channel: ChannelData, epgEntry: ProgramEntry.Epg) {
        recordingRepository.pushMessageBoxAddRecording(channel, epgEntry)
    }

    fun addSeriesRecording(channel: ChannelData, entry: ProgramEntry.Epg) {
        recordingRepository.pushMessageBoxSeriesEpisode(channel, entry)
    }

    fun deleteRecording(recording: Recording) {
        recordingRepository.pushMessageBoxDeleteRecording(recording)
    }

    fun deleteRecording(programEntry: ProgramEntry.Epg) {
        recordingRepository.pushMessageBoxDeleteRecording(programEntry)
    }

    fun startOptionButtonAction() {
        // Addresses the command to the player fragment's receiver id.
        uiManager.uiCommandSubject.onNext(UiCommandReceiver.Companion.Command.ShowOptionPanelInStream(UiCommandReceiver.PLAYER_FRAGMENT_KOTLIN_RECEIVER_ID))
    }


}
