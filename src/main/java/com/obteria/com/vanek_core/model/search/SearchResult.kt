/*
 * Holds a search response: JSON "epg" maps to programme entries and "pvr" to recordings, either
 * possibly null, with unknown fields ignored.
 */
package com.obteria.com.vanek_core.model.search

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.recording.Recording

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class SearchResult(
        @JsonProperty("epg") val programEntries: List<ProgramEntry>?,
        @JsonProperty("pvr") val recordings: List<Recording>?
)
