/*
 * Holds color settings for a stream zapper's name, time, subname and extra-info text, its two
 * panel backgrounds and its clock, with a constructor default for each. Every string is passed
 * through parseToColor once, when the object is built, and exposed as a public underscore-prefixed
 * property.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown JSON fields are ignored when reading, and properties are written even when null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class StreamZapperColors(private val streamNameForeColor: String = "0xFF323232",
                              private val streamTimeForeColor: String = "0xFF323232",
                              private val streamSubnameForeColor: String = "0xFF323232",
                              private val streamExtrainfoForeColor: String = "0xFF323232",
                              private val leftPanelBackColor: String = "0xEFFFFFFF",
                              private val rightPanelBackColor: String = "0xEFE6E6E6",
                              private val clockIconForeColor: String = "0xFF000000",
                              private val clockTimeForeColor: String = "0xFF000000"){
    // Color values parsed once from the configured strings
    val _streamNameForeColor = streamNameForeColor.parseToColor()
    /**
     * These are body properties, so the data class's equals, hashCode, copy and toString use only
     * the constructor strings, not these values.
     */
    val _streamTimeForeColor = streamTimeForeColor.parseToColor()
    val _streamSubnameForeColor = streamSubnameForeColor.parseToColor()
    val _streamExtrainfoForeColor = streamExtrainfoForeColor.parseToColor()
    val _leftPanelBackColor = leftPanelBackColor.parseToColor()
    val _rightPanelBackColor = rightPanelBackColor.parseToColor()
    val _clockIconForeColor = clockIconForeColor.parseToColor()
    val _clockTimeForeColor = clockTimeForeColor.parseToColor()
}
