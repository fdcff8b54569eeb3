/*
 * Holds a series recording's recorded count, maximum count and last recording date, read from JSON
 * keys recorded, max and date; unknown keys are ignored.
 */
package com.obteria.com.vanek_core.model.recording

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class ScheduleHelper (
    @param:JsonProperty("recorded")
    val alreadyRecorded: Int,
    @param:JsonProperty("max")
    val maxCount: Int,
    @param:JsonProperty("date")
    val lastRecordingDate: Date?
)
