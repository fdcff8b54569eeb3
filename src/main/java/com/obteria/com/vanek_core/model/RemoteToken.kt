/*
 * Jackson data holder for a token with an id, an expiry date read from the JSON key exp, and an
 * image; unknown keys are ignored.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class RemoteToken(
    val id: String?,

    @JsonProperty("exp")
    val expireDate: Date,

    val image: String
)
