/*
 * Carries the three PIN values sent together in one request; nullable fields are still written out
 * as null, and unknown incoming keys are ignored.
 */
package com.obteria.com.vanek_core.model.settings

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class PinObject(
    @JsonProperty("pin") val pin: String?,
    @JsonProperty("parentalPin") val parentalPin: String?,
    @JsonProperty("adultPin") val adultPin: String?
)
