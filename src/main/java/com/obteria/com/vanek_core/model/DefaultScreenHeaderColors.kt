/*
 * Default screen header text colors for clock time, clock data and page title, held as hex strings
 * and converted through parseToColor at construction.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown JSON keys are ignored; Include.ALWAYS writes every property, even null ones.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class DefaultScreenHeaderColors(
        private val clockTimeForeColor: String = "0xFFFFFFFF",
        private val clockDataForeColor: String = "0xFFFFFFFF",
        private val pagetitleForeColor: String = "0xFFFFFFFF"
) {
        val _clockTimeForeColor = clockTimeForeColor.parseToColor()
        val _clockDataForeColor = clockDataForeColor.parseToColor()
        val _pagetitleForeColor = pagetitleForeColor.parseToColor()
}
