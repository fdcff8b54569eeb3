/*
 * Holds one channel's recorded event ids and series mappings as read from JSON; containsEntry
 * compares entries against it.
 */
package com.obteria.com.vanek_core.model.recording

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class RecordingMapping(
    @param:JsonProperty("ch")
    val chName: String?,
    @param:JsonProperty("eventIds")
    val eventIds: MutableMap<Long, Int?>?,
    @param:JsonProperty("seriesMapping")
    val seriesIdsMapping: Map<Int, SeriesMapping>?
) {
    /**
     * Set at construction rather than from JSON, and left out of equals and hashCode.
     */
    val timestamp: Date = Date()
}
