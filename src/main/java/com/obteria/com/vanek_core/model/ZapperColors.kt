/*
 * Holds a set of UI colour settings as strings, one constructor parameter per element, and turns
 * each string into an Int once when an instance is built. JSON binding goes through this data
 * class: the private string parameters are the input, and callers read the public
 * underscore-prefixed Int properties.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown JSON keys are skipped instead of failing the read, and serialization includes each
 * property whatever its value, even null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class ZapperColors(
    private val clockIconForeColor: String = "0xFF000000",
    private val clockTimeForeColor: String = "0xFF000000",
    private val leftPanelBackColor: String = "0xEFFFFFFF",
    private val rightPanelBackColor: String = "0xEFDCDCDC",
    private val epgCurrentTimeForeColor: String = "0xFF323232",
    private val epgCurrentNameForeColor: String = "0xFF323232",
    private val epgCurrentSubnameForeColor: String = "0xFF323232",
    private val epgCurrentExtrainfoForeColor: String = "0xFF323232",
    private val epgNextTimeForeColor: String = "0xFF323232",
    private val epgNextNameForeColor: String = "0xFF323232",
    private val lockMessageForeColor: String = "0xFF323232",
    private val textboxBorderColor: String = "0xFF808080",
    private val textboxErrorBackColor: String = "0x4FFF0000",
    private val textboxFocusBorderColor: String = "0xFF000000",
    private val textboxBackColor: String = "0xFFFFFFFF",
    private val textboxFocusBackColor: String = "0xFFFFFFFF",
    private val textboxForeColor: String = "0xFF000000",
    private val buttonSelectedBackColor: String = "0xFF000000",
    private val buttonBackColor: String = "0x7F000000",
    private val buttonForeColor: String = "0xFFFFFFFF",
    private val disabledUnlockMessageForeColor: String = "0xFF323232",
    private val pinMessageForeColor: String = "0xFF323232",
    private val remainingRetriesBackColor: String = "0xEFDCDCDC",
    private val remainingRetriesForeColor: String = "0xFF323232"
) {
    // These initializers run in declaration order after the constructor parameters are assigned,
    // so each parse sees its string, and the result stays fixed for the life of the instance.
    // Because these are body properties, the data class equals, hashCode, toString and copy use
    // only the string parameters, and copy builds a new instance that parses again.
    val _clockIconForeColor: Int = parseToColor(clockIconForeColor)
    val _clockTimeForeColor: Int = parseToColor(clockTimeForeColor)
    val _leftPanelBackColor: Int = parseToColor(leftPanelBackColor)
    val _rightPanelBackColor: Int = parseToColor(rightPanelBackColor)
    val _epgCurrentTimeForeColor: Int = parseToColor(epgCurrentTimeForeColor)
    val _epgCurrentNameForeColor: Int = parseToColor(epgCurrentNameForeColor)
    val _epgCurrentSubnameForeColor: Int = parseToColor(epgCurrentSubnameForeColor)
    val _epgCurrentExtrainfoForeColor: Int = parseToColor(epgCurrentExtrainfoForeColor)
    val _epgNextTimeForeColor: Int = parseToColor(epgNextTimeForeColor)
    val _epgNextNameForeColor: Int = parseToColor(epgNextNameForeColor)
    val _lockMessageForeColor: Int = parseToColor(lockMessageForeColor)
    val _textboxBorderColor: Int = parseToColor(textboxBorderColor)
    val _textboxErrorBackColor: Int = parseToColor(textboxErrorBackColor)
    val _textboxFocusBorderColor: Int = parseToColor(textboxFocusBorderColor)
    val _textboxBackColor: Int = parseToColor(textboxBackColor)
    val _textboxFocusBackColor: Int = parseToColor(textboxFocusBackColor)
    val _textboxForeColor: Int = parseToColor(textboxForeColor)
    val _buttonSelectedBackColor: Int = parseToColor(buttonSelectedBackColor)
    val _buttonBackColor: Int = parseToColor(buttonBackColor)
    val _buttonForeColor: Int = parseToColor(buttonForeColor)
    val _disabledUnlockMessageForeColor: Int = parseToColor(disabledUnlockMessageForeColor)
    val _pinMessageForeColor: Int = parseToColor(pinMessageForeColor)
    val _remainingRetriesBackColor: Int = parseToColor(remainingRetriesBackColor)
    // To add a colour, add both a string constructor parameter and a matching parsed Int property
    // here, since a parameter with no property is never parsed.
    val _remainingRetriesForeColor: Int = parseToColor(remainingRetriesForeColor)
}
