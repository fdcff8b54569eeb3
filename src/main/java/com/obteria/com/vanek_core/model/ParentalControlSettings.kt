/*
 * Holds the parental control settings list colors as strings with defaults. Each string is
 * converted by parseToColor into a matching public underscore-prefixed property when the object is
 * built.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown JSON properties are ignored, and all properties are always included on output.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class ParentalControlSettings(
    private val settingsItemRowBackColor: String = "0xFF000000",
    private val settingsItemForeColor: String = "0xFF000000",
    private val settingsItemSelectedBackColor: String = "0xFF990000",
    private val settingsItemActiveBackColor: String = "0xFFFFFFFF",
    private val settingsItemActiveForeColor: String = "0x7FFFFFFF"
) {
    /**
     * Derived values are fixed at construction, so the private string and its parsed property
     * never diverge.
     */
    val _settingsItemRowBackColor = settingsItemRowBackColor.parseToColor()
    val _settingsItemForeColor = settingsItemForeColor.parseToColor()
    val _settingsItemSelectedBackColor = settingsItemSelectedBackColor.parseToColor()
    val _settingsItemActiveBackColor = settingsItemActiveBackColor.parseToColor()
    val _settingsItemActiveForeColor = settingsItemActiveForeColor.parseToColor()
}
