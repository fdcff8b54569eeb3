/*
 * Holds the settings screen's color values as hex strings with built-in defaults, and turns each
 * string into a color through parseToColor. The strings are private constructor parameters and the
 * parsed results are public read-only fields, so callers only use the underscore-prefixed values.
 * Each initializer runs once while the object is built. A changed color therefore needs a new
 * instance, for example through copy(). Equality and hashing come only from the constructor
 * strings.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * JSON keys with no matching parameter are skipped rather than failing the read, and every
 * property is written out on serialization even when it is null or still holds its default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class GeneralSettingsColors(
    private val basePanelBackColor: String = "0x9BFFFFFF",


    private val descriptionForeColor: String = "0xFF000000",

    private val settingsItemSelectedBackColor: String = "0xFFFFFFFF",
    private val settingsItemBackColor: String = "0xDDCBC3C3",
    private val settingsItemForeColor: String = "0xFF000000",
    private val settingsItemInactiveForeColor: String = "0x32323232",
    private val settingsItemInactiveBackColor: String = "0x32FFFFFF",
    private val settingsItemGrabbedBackColor: String = "0xFFA9A9A9",


    private val textboxForeColor: String = "0xFF1E1E1E",
    private val textboxBackColor: String = "0xFFFFFFFF",
    private val textboxBorderColor: String = "0xFF808080",
    private val textboxErrorBackColor: String = "0x4FFF0000",

    private val textboxFocusBackColor: String = "0xFFFFFFFF",
    private val textboxFocusBorderColor: String = "0xFF0091B3",


    private val scrollbarColor: String = "0xFF000000",

    private val arrowColor: String = "0xFF000000",
    private val arrowDisabledColor: String = "0xFF808080"
) {
    /**
     * Colors
     */

    val _basePanelBackColor = parseToColor(basePanelBackColor)

    val _descriptionForeColor = parseToColor(descriptionForeColor)

    /**
     * The parsed fields are not part of the data class's equals, hashCode or toString; those use
     * only the source strings.
     */
    val _settingsItemSelectedBackColor = parseToColor(settingsItemSelectedBackColor)
    val _settingsItemBackColor = parseToColor(settingsItemBackColor)
    val _settingsItemForeColor = parseToColor(settingsItemForeColor)
    val _settingsItemInactiveForeColor = parseToColor(settingsItemInactiveForeColor)
    val _settingsItemInactiveBackColor = parseToColor(settingsItemInactiveBackColor)
    val _settingsItemGrabbedBackColor = parseToColor(settingsItemGrabbedBackColor)

    val _textboxForeColor = parseToColor(textboxForeColor)
    val _textboxBackColor = parseToColor(textboxBackColor)
    val _textboxBorderColor = parseToColor(textboxBorderColor)
    val _textboxErrorBackColor = parseToColor(textboxErrorBackColor)

    val _textboxFocusBackColor = parseToColor(textboxFocusBackColor)
    val _textboxFocusBorderColor = parseToColor(textboxFocusBorderColor)

    val _scrollbarColor = parseToColor(scrollbarColor)

    /**
     * These two fields drop the Color suffix that their source parameters have.
     */
    val _arrow = parseToColor(arrowColor)
    val _arrowDisabled = parseToColor(arrowDisabledColor)

}
