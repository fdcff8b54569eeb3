/*
 * Holds a set of screen colors as strings for Jackson to read and write, and exposes each string
 * converted by parseToColor as a public property. The string parameters are private, so callers
 * see only the underscored values. These values are computed while the object is built, so any
 * exception from parseToColor surfaces from the constructor or copy.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * ALWAYS writes included properties on serialization whatever their value.
 */
@JsonInclude(JsonInclude.Include.ALWAYS)
@JsonIgnoreProperties(ignoreUnknown = true)
data class ZapperColorsV2 (
    private val backColor: String = "0xD81A1A1A",
    private val foreColor: String ="0xFFFFFFFF",
    private val bottomPanelTopBackColor: String = "0xD81A1A1A",
    private val trickplayBackColor: String = "0xD81A1A1A",
    private val headerBackColor: String = "0xD81A1A1A",
    private val headerForeColor: String = "0xFFFFFFFF",
    private val timeLineBackColor: String = "0xFF808080",
    private val timeLineBorderColor: String = "0xFF808080",
    private val liveMarkerColor: String = "0xFFFFFFFF",
    private val textboxForeColor: String = "0xFFFFFFFF",
    private val textboxBorderColor: String = "0xFF808080",
    private val textboxFocusBorderColor: String = "0xFF0091B3",
    private val pinInputBackColor: String = "0xD81A1A1A",
    private val pinInputForeColor: String = "0xFFFFFFFF",
    private val channelNotAvailableForeColor: String = "0xFFFFFFFF",
    private val channelNotAvailableBackColor: String = "0xFF000000"

){
    // Color values parsed once from the hex strings above
    val _backColor = parseToColor( backColor )
    /**
     * Body properties initialize in declaration order after the constructor parameters, so each
     * string is already set when it is converted.
     */
    val _foreColor = parseToColor( foreColor )
    val _bottomPanelTopBackColor = parseToColor( bottomPanelTopBackColor )
    val _trickplayBackColor = parseToColor( trickplayBackColor )
    val _headerBackColor = parseToColor( headerBackColor )
    val _headerForeColor = parseToColor( headerForeColor )
    val _timeLineBackColor = parseToColor( timeLineBackColor )
    val _timeLineBorderColor = parseToColor( timeLineBorderColor )
    val _liveMarkerColor = parseToColor( liveMarkerColor )
    val _textboxForeColor = parseToColor( textboxForeColor )
    val _textboxBorderColor = parseToColor( textboxBorderColor )
    val _textboxFocusBorderColor = parseToColor( textboxFocusBorderColor )
    val _pinInputBackColor = parseToColor( pinInputBackColor )
    val _pinInputForeColor = parseToColor( pinInputForeColor )
    val _channelNotAvailableForeColor = parseToColor( channelNotAvailableForeColor )
    /**
     * As a data class, equals, hashCode and copy cover only the constructor strings; copy
     * recomputes these converted values.
     */
    val _channelNotAvailableBackColor = parseToColor( channelNotAvailableBackColor )
}
