/*
 * Holds a set of color settings as strings, each with a default, and passes every one through
 * parseToColor when an instance is built. The results are exposed as public properties with an
 * underscore prefix, while the string inputs stay private.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * JSON keys that match no property are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class ChannelSortingColors(
    private val basePanelBackColor: String = "0xBFFFFFFF",
    private val descriptionForeColor: String = "0xFF000000",
    private val inputPanelBackColor: String = "0xFFFFFFFF",
    private val inputPanelForeColor : String = "0xFF000000",
    private val textboxForeColor: String = "0xFF1E1E1E",
    private val textboxBackColor: String = "0xFFFFFFFF",
    private val textboxBorderColor: String = "0xFF808080",
    private val textboxErrorBackColor: String = "0x4FFF0000",
    private val textboxFocusBackColor: String = "0xFFFFFFFF",
    private val textboxFocusBorderColor: String = "0xFFFFAE00",
    private val channelItemBackColor: String = "0x96FFFFFF",
    private val channelItemForeColor: String = "0xFF191919",
    private val channelItemSelectedBackColor: String = "0xFFFFFFFF",
    private val channelItemActiveBackColor: String = "0xFFFFFFFF",
    private val noDataForeColor: String = "0xFFFFFFFF"
) {
    // Parsed once at construction time
    val _basePanelBackColor = parseToColor(basePanelBackColor)
    /**
     * If parseToColor throws on a malformed string, the whole construction fails, because each of
     * these initializers runs inside the constructor.
     */
    val _descriptionForeColor = parseToColor(descriptionForeColor)
    val _inputPanelBackColor = parseToColor(inputPanelBackColor)
    val _inputPanelForeColor = parseToColor(inputPanelForeColor)
    val _textboxForeColor = parseToColor(textboxForeColor)
    val _textboxBackColor = parseToColor(textboxBackColor)
    val _textboxBorderColor = parseToColor(textboxBorderColor)
    val _textboxErrorBackColor = parseToColor(textboxErrorBackColor)
    val _textboxFocusBackColor = parseToColor(textboxFocusBackColor)
    val _textboxFocusBorderColor = parseToColor(textboxFocusBorderColor)
    val _channelItemBackColor = parseToColor(channelItemBackColor)
    val _channelItemForeColor = parseToColor(channelItemForeColor)
    val _channelItemSelectedBackColor = parseToColor(channelItemSelectedBackColor)
    val _channelItemActiveBackColor = parseToColor(channelItemActiveBackColor)
    /**
     * Only the constructor strings take part in the data class equals, hashCode and toString. A
     * copy is a new instance, so these derived colors are computed again from its strings.
     */
    val _noDataForeColor = parseToColor(noDataForeColor)
}
