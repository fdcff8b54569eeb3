/*
 * Holds eight color strings, each defaulting to an ARGB hex literal, which Jackson can fill from
 * JSON while ignoring unknown keys. Each string is converted once, at construction, through
 * parseToColor into a public underscore-prefixed property. The string fields stay private, so
 * callers read only the converted values, and a copy with new strings converts again.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class ReplayActivationColors(
    private val buttonBackColor: String = "0x7FFFFFFF",
    private val buttonForeColor: String = "0xFF000000",
    private val buttonSelectedBackColor: String = "0xFFFFFFFF",
    private val captionBackColor: String = "0x7F51688C",
    private val captionForeColor: String = "0xFFE1E1E1",
    private val clockDateForeColor: String = "0xFFFFFFFF",
    private val clockTimeForeColor: String = "0xFFFFFFFF",
    private val textForeColor: String = "0xFFC8C8C8"
) {
    // Parsed ARGB values of the color strings above
    val _buttonBackColor = parseToColor(buttonBackColor)
    val _buttonForeColor = parseToColor(buttonForeColor)
    val _buttonSelectedBackColor = parseToColor(buttonSelectedBackColor)
    val _captionBackColor = parseToColor(captionBackColor)
    val _captionForeColor = parseToColor(captionForeColor)
    val _clockDateForeColor = parseToColor(clockDateForeColor)
    val _clockTimeForeColor = parseToColor(clockTimeForeColor)
    val _textForeColor = parseToColor(textForeColor)
}
