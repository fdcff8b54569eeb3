/*
 * Carries TV guide layout parameters; unlike the other settings classes, all four fields are
 * non-null with no defaults, so each must be supplied.
 */
package com.obteria.com.vanek_core.model.provider

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class TvGuideParams(
    val timeWindow: Int,
    val rowCount: Int,
    val invertedChannelLogos: Boolean,
    val showVerticalLine: Boolean
    )
