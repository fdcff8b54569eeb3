/*
 * Summarises a series recording job read from JSON, with a display string for its most recent
 * recording date.
 */
package com.obteria.com.vanek_core.model.recording

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class RecordingSeries(
    @param:JsonProperty("id")
    val jobId: Int,
    @param:JsonProperty("name")
    val name: String?,
    @param:JsonProperty("count")
    val count: Int,
    @param:JsonProperty("lastRec")
    val lastRecordingDate: Date?,
    @param:JsonProperty("unwatched")
    val unwatchedCount: Int
) {

    val dateFormatted: String
        get() {
            return if (lastRecordingDate != null) {
                // A new formatter per call avoids sharing a SimpleDateFormat, which is not
                // thread-safe; output is day.month.year with 24-hour time in the default time
                // zone.
                SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.GERMANY)
                    .format(lastRecordingDate) ?: ""
            } else ""
        }

}
