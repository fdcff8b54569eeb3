/*
 * Holds a JSON-mapped flag named active together with an optional map from Long keys to Int
 * values, ignoring unknown JSON fields.
 */
package com.obteria.com.vanek_core.model.recording

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class SeriesMapping (
    @JsonProperty("active") val active: Boolean,
    @JsonProperty("eventIds") val eventIds: Map<Long, Int>?)
