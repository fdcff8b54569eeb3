/*
 * Holds display settings for panels, zappers and timelines as read from JSON by Jackson; every
 * property is nullable and has a Kotlin default, such as a 7000 zapper close timeout.
 */
package com.obteria.com.vanek_core.model.provider

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown JSON keys are skipped instead of failing, and serialization writes every property, nulls
 * included.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class Panel(
        val invertedChannelLogos: Boolean? = false,
        val panelFocusMask: String? = "",
        val panelMask: String? = "",
        val zapperMask: String? = "",
        val vodZapperMask: String? = "",
        val zapperCloseTimeout: Int? = 7000,
        val showStreamMarker: Boolean? = false,
        val timelineLeftMask: String? = "",
        val timelineRightMask: String? = "",
        val timelineSeperated: Boolean? = false
)
