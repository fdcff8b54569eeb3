/*
 * Holds a license screen's colour settings as strings and parses each into an underscore-prefixed
 * property when the object is built. The private constructor strings are only input; callers read
 * the parsed values.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Keys this class does not declare are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class LicenseColors(
    private val captionBackColor: String = "0xFF000000",
    private val captionForeColor: String = "0xFFFFFFFF",
    private val textBackColor: String = "0xFFFFFFFF",
    private val textForeColor: String = "0xFF404040",
    private val buttonBackColor: String = "0xFFE1E1E1",
    private val buttonSelectedBackColor: String = "0xFF009FE3",
    private val buttonForeColor: String = "0xFF808080",
    private val scrollbarColor: String = "0xFF404040",
) {
    /**
     * Parsing runs once at construction, so copy() with a new string re-parses. equals and
     * hashCode compare only the constructor strings.
     */
    val _captionBackColor = parseToColor(captionBackColor)
    val _captionForeColor = parseToColor(captionForeColor)
    val _textBackColor = parseToColor(textBackColor)
    val _textForeColor = parseToColor(textForeColor)

    val _buttonBackColor = parseToColor(buttonBackColor)
    val _buttonSelectedBackColor = parseToColor(buttonSelectedBackColor)
    val _buttonForeColor = parseToColor(buttonForeColor)

    val _scrollbarColor = parseToColor(scrollbarColor)
}
