/*
 * Decides which action buttons to show for either a program entry or a recording, each paired with
 * its channel data. Each constructor sets only one of programEntry or recording and leaves the
 * other null. Every visibility method branches on which one is present and returns View.VISIBLE or
 * View.GONE. The result combines some of the caller's show flags with the permission checks in
 * Util.
 */
package com.obteria.com.vanek_core.utils

import android.view.View

import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.recording.Recording

class ContextActionVisibility {

    constructor(
        programEntry: ProgramEntry?,
        channelData: ChannelData?,
        showWatch: Boolean = true,
        showWatchChannel: Boolean = true,
        showRecord: Boolean = true,
        showDetails: Boolean = true
    ) {
        this.programEntry = programEntry
        this.channelData = channelData
        this.showWatch = showWatch
        this.showWatchChannel = showWatchChannel
        this.showRecord = showRecord
        this.showDetails = showDetails
    }

    constructor(
        recording: Recording?,
        data: ChannelData?,
        showWatch: Boolean = true,
        showWatchChannel: Boolean = true,
        showRecord: Boolean = true,
        showDetails: Boolean = true
    ) {
        this.recording = recording
        this.channelData = data
        this.showWatch = showWatch
        this.showWatchChannel = showWatchChannel
        this.showRecord = showRecord
        this.showDetails = showDetails
    }

    private var programEntry: ProgramEntry? = null
    private var channelData: ChannelData? = null
    private var showWatch: Boolean = false
    private var showWatchChannel: Boolean = false
    private var showRecord: Boolean = false
    private var showDetails: Boolean = false
    private var recording: Recording? = null

    /**
     * Recording is offered only for a program entry whose EPG recording type is None; a null entry
     * or epg makes the comparison false, so the result is GONE.
     */
    fun recordButtonVisibility(): Int {
        if (recording == null && programEntry?.epg?.recordingType == ProgramEntry.Epg.RecordingType.None) {
            if (Util.isProgramRecordingAllowed(channelData, programEntry) && showRecord)
                return View.VISIBLE
        }
        return View.GONE
    }

    /**
     * Same conditions as recordButtonVisibility, plus the EPG entry must carry series data and the
     * channel's seriesPvr must be true; a null seriesPvr counts as false.
     */
    fun recordingSeriesButtonVisibility(): Int {
        if (recording == null && programEntry?.epg?.recordingType == ProgramEntry.Epg.RecordingType.None) {
            if (Util.isProgramRecordingAllowed(channelData, programEntry) && showRecord) {
                if (programEntry?.epg?.series != null && channelData?.seriesPvr == true) {
                    return View.VISIBLE
                }
            }
        }
        return View.GONE
    }

    fun detailsButtonVisibility(): Int {
        if (programEntry != null && showDetails)
            return View.VISIBLE
        if (recording != null && showDetails) {
            return View.VISIBLE
        }
        return View.GONE
    }

    /**
     * For a program entry, any recording type other than None shows the button, and so does a null
     * epg, since null != None; any recording also shows it.
     */
    fun deleteButtonVisibility(): Int {
        if (programEntry != null && programEntry!!.epg?.recordingType != ProgramEntry.Epg.RecordingType.None) {
            return View.VISIBLE
        }
        if (recording != null)
            return View.VISIBLE
        return View.GONE
    }

    /**
     * A recording decides on its own through isWatchingAllowed; otherwise a program entry needs
     * time-shift permission for its channel.
     */
    fun watchButtonVisibility(): Int {
        if (recording != null) {
            if (Util.isWatchingAllowed(channelData, recording!!))
                return View.VISIBLE
            return View.GONE;
        }
        if (programEntry != null && Util.isWatchingTimeShiftAllowed(channelData, programEntry)) {
            return View.VISIBLE
        }
        return View.GONE
    }

    fun watchChannelButtonVisibility(): Int {
        // Only for program entries, with no recording set, gated by live-watching permission and
        // showWatchChannel.
        if (recording == null && Util.isWatchingLiveAllowed(channelData, programEntry) && showWatchChannel)
            return View.VISIBLE
        return View.GONE
    }

    /**
     * Worked example: endDate 30 s and paused 15 s past the same minute give (30000 - 15000) /
     * 1000 = 15 > 10, so VISIBLE. Integer division truncates 10.9 s to 10, which hides the button,
     * and a null endDate gives a negative difference and GONE.
     */
    fun resumeButtonVisibility(): Int {
        // visible only if more than 10 seconds remain after the paused position
        if (recording != null && Util.isWatchingAllowed(channelData, recording!!)
            && (recording?.paused != null) && ((((recording?.endDate?.time ?: 0) -
                    (recording?.paused?.time
                        ?: 0)) / 1000) > 10)
        ) {
            return View.VISIBLE
        }
        return View.GONE
    }
}
