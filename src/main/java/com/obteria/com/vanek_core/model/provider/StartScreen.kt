/*
 * Describes start screen appearance and timing read from JSON; every property is nullable and
 * defaults to null, so a settings value that was never set stays null.
 */
package com.obteria.com.vanek_core.model.provider

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown JSON keys are skipped, and serialization writes every property, null ones included.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class StartScreen(
    val logo: String? = null,
    val logoWidth: Int? = null,
    val logoAlignment: String? = null,
    val backgroundImage: String? = null,
    val resumeCurrentStream: Boolean? = null,
    val seperatorHeight: Int? = null,
    val widgetGroupChangeTimeout: Int? = null,
    val widgetScrollAnimationTime: Int? = null) {
}
