/*
 * Holds one limit, maxMobiles, read from JSON; it is non-nullable, and unknown keys are ignored.
 */
package com.obteria.com.vanek_core.model.provider

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class MobileConnect(

    val maxMobiles: Int
)
