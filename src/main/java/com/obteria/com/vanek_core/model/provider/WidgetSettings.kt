/*
 * Holds widget animation and selection-border settings parsed from JSON, and exposes a scaled
 * border thickness derived from the private raw value.
 */
package com.obteria.com.vanek_core.model.provider

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class WidgetSettings(
    private val selectionBorderThickness: Int? = 8,
    val animationType: Int? = null,
    val fadeInDuration: Int? = null,
    val fadeOutDuration: Int? = null,
    val headerAlphamask: String? = null,
    val footerAlphamask: String? = null,
    val fadeIn: Int? = null,
    val fadeOut: Int? = null,
    val animationOffsetDuration: Int? = null,
    val animationOffset: Int? = null,
    val startLocationOffset: Int? = null) {

    /**
     * Treats a null raw thickness as 8, multiplies by 1.5 and truncates toward zero: the default 8
     * gives 12, and 5 gives 7 because 7.5 is cut down.
     */
    val _selectionBorderThickness: Int = ((selectionBorderThickness ?: 8) * 1.5).toInt()
}
