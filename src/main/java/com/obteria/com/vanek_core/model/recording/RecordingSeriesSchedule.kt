package com.obteria.com.vanek_core.model.recording

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.obteria.com.vanek_core.model.program.ProgramEntry
import java.util.Date

/**
 * Placeholder EPG entry carrying the schedule of a series recording.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
class RecordingSeriesSchedule(
    val jobId: Int,
    @param:JsonProperty("chId")
    val channelId: Int,
    @param:JsonProperty("chName")
    val channelName: String,
    @param:JsonProperty("schedule")
    val schedule: ScheduleHelper,
    name: String?
) : ProgramEntry.Epg(
    -1,
    Date(),
    0, 0,
    name, "", null, null, null,
    null
)
