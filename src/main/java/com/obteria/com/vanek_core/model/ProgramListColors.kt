/*
 * Holds the seven program-list colours as strings, each defaulting to a fixed 0x-prefixed hex
 * value, and exposes every one as an Int converted by parseToColor when the object is constructed.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class ProgramListColors(
    private val backColor: String = "0xEFDCDCDC",
    private val captionBackColor: String = "0xFF808080",
    private val captionForeColor: String = "0xEFFFFFFF",
    private val itemSelectedBackColor: String = "0xEFFFFFFF",
    private val itemSelectedIconForeColor: String = "0xFF323232",
    private val itemTimeForeColor: String = "0xFF323232",
    private val itemNameForeColor: String = "0xFF323232"
) {
    /**
     * These are computed in the class body, not the primary constructor, so data-class equals,
     * hashCode and toString use only the strings, and copy reruns the conversion.
     */
    val _backColor: Int = parseToColor(backColor)
    val _captionBackColor: Int = parseToColor(captionBackColor)
    val _captionForeColor: Int = parseToColor(captionForeColor)
    val _itemSelectedBackColor: Int = parseToColor(itemSelectedBackColor)
    val _itemSelectedIconForeColor: Int = parseToColor(itemSelectedIconForeColor)
    val _itemTimeForeColor: Int = parseToColor(itemTimeForeColor)
    val _itemNameForeColor: Int = parseToColor(itemNameForeColor)
}
