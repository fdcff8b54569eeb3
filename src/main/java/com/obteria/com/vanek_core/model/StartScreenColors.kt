/*
 * Holds the main menu bar's colour settings as strings, read from JSON with Jackson, and converts
 * each one through parseToColor when an instance is built.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class StartScreenColors(
    private val mainmenuBarBackcolor: String = "0x9BFFFFFF",
    private val mainmenuBarCursorBackColor: String = "0xFF000000",
    private val mainmenuBarForeColor: String = "0xFFFFFFFF",
    private val mainmenuBarSeparatorForeColor: String = "0xDDCBC3C3"
) {
    /**
     * These are computed once at construction from the private strings above, so copy() with new
     * strings builds new values.
     */
    val _mainmenuBarBackcolor = parseToColor(mainmenuBarBackcolor)
    val _mainmenuBarCursorBackColor = parseToColor(mainmenuBarCursorBackColor)
    val _mainmenuBarForeColor = parseToColor(mainmenuBarForeColor)
    val _mainmenuBarSeparatorForeColor = parseToColor(mainmenuBarSeparatorForeColor)
}
