/*
 * Models a recorded programme as an EPG entry extended with job, channel, pause and schedule data,
 * built from JSON with unknown fields ignored. A null start becomes the construction time before
 * reaching the parent, and watchedSeconds is fixed once from paused and that start.
 */
package com.obteria.com.vanek_core.model.recording

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.obteria.com.vanek_core.model.program.ProgramEntry
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
class Recording(
    val jobId: Int,
    val chId: Int,
    val chName: String?,
    val isNew: Boolean,
    val paused: Date?,
    val recSec: Int,
    val parentId: Int,
    val schedule: ScheduleHelper?,
    id: Long?,
    start: Date?,
    dur: Int,
    pRat: Int,
    name: String?,
    subname: String?,
    year: String?,
    img: String?,
    shortDesc: String?,
    series: ProgramEntry.Epg.Series? = null,
    details: ProgramEntry.Epg.Details? = null
) : ProgramEntry.Epg(
    id,
    start ?: Date(),
    dur,
    pRat,
    name,
    subname,
    year,
    img,
    shortDesc,
    series,
    details
) {
    /**
     * Zero when never paused, otherwise seconds from start to paused: paused 90000 ms after
     * start gives 90; negative if paused is earlier.
     */
    val watchedSeconds: Int =
        if (paused == null) 0 else ((paused.time - startDate.time) / 1000).toInt()

    /**
     * Not a constructor parameter, so every instance starts with false until a caller sets it.
     */
    var isPartOfSeriesRecording = false
}
