/*
 * Holds a message box's colour settings, including its buttons and text box, as strings. Each
 * string is parsed once, when the object is built, into an underscore-prefixed property that
 * callers read. Each constructor parameter has a default, so a caller may pass only the colours it
 * overrides.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Keys this class does not declare are ignored during deserialization, and every property is
 * written out on serialization, even a null one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class MessageBoxColors(
    private val buttonSelectedBackColor: String = "0xFF191919",
    private val backColor: String = "0xFFE1E1E1",
    private val buttonBackColor: String = "0xFF808080",
    private val buttonForeColor: String = "0xFFE1E1E1",
    private val foreColor: String = "0xFF191919",
    private val titleForeColor: String = "0xFF191919",
    private val textboxBackColor: String = "0xFFFFFFFF",
    private val textboxBorderColor: String = "0xFF808080",
    private val textboxErrorBackColor: String = "0x4FFF0000",
    private val textboxFocusBorderColor: String = "0xFFFFAE00",
    private val textboxFocusBackColor: String = "0xFFFFFFFF",
    private val textboxForeColor: String = "0xFF000000"
) {
    /**
     * These initializers run in declaration order, once per instance. As a data class, equality,
     * hashCode and copy() use only the constructor strings, not these parsed values.
     */
    val _buttonSelectedBackColor = parseToColor(buttonSelectedBackColor)
    val _backColor = parseToColor(backColor)
    val _buttonBackColor = parseToColor(buttonBackColor)
    val _buttonForeColor = parseToColor(buttonForeColor)
    val _foreColor = parseToColor(foreColor)
    val _titleForeColor = parseToColor(titleForeColor)
    val _textboxBackColor = parseToColor(textboxBackColor)
    val _textboxBorderColor = parseToColor(textboxBorderColor)
    /**
     * Its default keeps the same format as the other colours and is parsed by the same function.
     */
    val _textboxErrorBackColor = parseToColor(textboxErrorBackColor)
    val _textboxFocusBorderColor = parseToColor(textboxFocusBorderColor)
    val _textboxFocusBackColor = parseToColor(textboxFocusBackColor)
    val _textboxForeColor = parseToColor(textboxForeColor)
}
