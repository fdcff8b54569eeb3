/*
 * Holds the colour settings for three stream panel modes (PVR, timeshift and VOD) as hex-style
 * strings with built-in defaults. Each string is passed once through parseToColor when the object
 * is built, and the results are exposed as public underscore-prefixed properties.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * With ignoreUnknown set, extra JSON keys are skipped instead of failing deserialization;
 * Include.ALWAYS keeps every property in the output, even null ones.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class StreamPanelColors(
    private val pvrProgressbarProgressBackColor     : String = "0xFF980000",
    private val pvrProgressbarSliderBackColor       : String = "0xFFFF3000",
    private val pvrProgressbarBackColor             : String = "0xFFFFFF",
    private val pvrBackColor                        : String = "0xFF990000",
    private val pvrFlagColor                        : String = "0xFF990000",
    private val pvrForeColor                        : String = "0xFFFFFFFF",

    private val timeshiftProgressbarProgressBackColor   : String = "0xFFFF9600",
    private val timeshiftProgressbarSliderBackColor     : String = "0xFFFF6400",
    private val timeshiftProgressbarBackColor           : String = "0xFFFFFF",
    private val timeshiftBackColor                      : String = "0xFFFF9600",
    private val timeshiftForeColor                      : String = "0xFFFFFFFF",

    private val vodProgressbarProgressBackColor        : String = "0xFF00E9F9",
    private val vodProgressbarSliderBackColor          : String = "0xFF00909B",
    private val vodProgressbarBackColor                : String = "0xFFFFFF",
    private val vodBackColor                           : String = "0xFF00909B",
    private val vodForeColor                           : String = "0xFFFFFFFF"

) {
    /**
     * These values are computed once, at construction, from the private strings. copy() with new
     * strings runs the constructor again, so it refreshes them. equals and hashCode compare only
     * the constructor strings, not these results.
     */
    val _pvrProgressbarProgressBackColor = parseToColor(pvrProgressbarProgressBackColor)
    val _pvrProgressbarSliderBackColor = parseToColor(pvrProgressbarSliderBackColor)
    val _pvrProgressbarBackColor = parseToColor(pvrProgressbarBackColor)
    val _pvrFlagColor = parseToColor(pvrFlagColor)
    val _pvrForeColor = parseToColor(pvrForeColor)
    val _pvrBackColor = parseToColor(pvrBackColor)

    /**
     * The timeshift group has no flag colour, unlike the PVR group.
     */
    val _timeshiftProgressbarProgressBackColor = parseToColor(timeshiftProgressbarProgressBackColor)
    val _timeshiftProgressbarSliderBackColor = parseToColor(timeshiftProgressbarSliderBackColor)
    val _timeshiftProgressbarBackColor = parseToColor(timeshiftProgressbarBackColor)
    val _timeshiftBackColor = parseToColor(timeshiftBackColor)
    val _timeshiftForeColor = parseToColor(timeshiftForeColor)

    /**
     * The VOD group mirrors the timeshift group's five entries.
     */
    val _vodProgressbarProgressBackColor = parseToColor(vodProgressbarProgressBackColor)
    val _vodProgressbarSliderBackColor = parseToColor(vodProgressbarSliderBackColor)
    val _vodProgressbarBackColor = parseToColor(vodProgressbarBackColor)
    val _vodBackColor = parseToColor(vodBackColor)
    val _vodForeColor = parseToColor(vodForeColor)

}
