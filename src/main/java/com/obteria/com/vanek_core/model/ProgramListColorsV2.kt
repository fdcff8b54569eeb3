/*
 * Holds the seven second-layout program-list colours as strings with fixed 0x-prefixed hex
 * defaults, and exposes each as an Int converted by parseToColor at construction.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class ProgramListColorsV2(
    private val backColor: String = "0xEFDCDCDC",
    private val selectedBackColor: String = "0xFF808080",
    private val foreColor: String = "0xEFFFFFFF",
    private val timelineBackColor: String = "0xEFFFFFFF",
    private val timelineBorderColor: String = "0xFF323232",
    private val dateTimeBarBackColor: String = "0xFF323232",
    private val dateTimeBarForeColor: String = "0xFF323232"
) {
    /**
     * Several defaults share a value. timelineBorderColor, dateTimeBarBackColor and
     * dateTimeBarForeColor all default to "0xFF323232", so the date-time bar text has the same
     * colour as its background unless either is supplied.
     */
    val _backColor: Int = parseToColor(backColor)
    val _selectedBackColor: Int = parseToColor(selectedBackColor)
    val _foreColor: Int = parseToColor(foreColor)
    val _timelineBackColor: Int = parseToColor(timelineBackColor)
    val _timelineBorderColor: Int = parseToColor(timelineBorderColor)
    val _dateTimeBarBackColor: Int = parseToColor(dateTimeBarBackColor)
    val _dateTimeBarForeColor: Int = parseToColor(dateTimeBarForeColor)
}
