/*
 * Holds the radio screen's list, channel and icon colors as text settings, each with a default so
 * a missing value still gives a color. The raw strings stay private; during construction each is
 * passed through parseToColor to fill a matching public Int property, which is what callers read.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown JSON properties are skipped when reading, and every property is written out regardless
 * of its value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class RadioScreenColors (
        private val listRowSelectedBackColor: String = "0xFFFFFFFF",
        private val listRowAlternatingBackColor: String = "0x96C8C8C8",
        private val listRowBackColor: String = "0x96FFFFFF",
        private val listForeColor: String = "0xFF191919",
        private val listRowActiveBackColor: String = "0xFFFFFFFF",
        private val listRowActiveForeColor: String = "0xFF1E1E1E",
        private val noDataForeColor: String = "0xFFFFFFFF",
        private val channelForeColor: String = "0xFFFFFFFF",
        private val channelNumberForeColor: String = "0xFFFFFFFF",
        private val iconForeColor: String = "0xFFFFFFFF",
        private val channelSeparatorForeColor: String = "0xFFFFFFFF"
) {
    val _listRowSelectedBackColor:Int = parseToColor(listRowSelectedBackColor)
    val _listRowAlternatingBackColor:Int = parseToColor(listRowAlternatingBackColor)
    val _listRowBackColor:Int = parseToColor(listRowBackColor)
    val _listForeColor:Int = parseToColor(listForeColor)
    val _listRowActiveBackColor:Int = parseToColor(listRowActiveBackColor)
    val _listRowActiveForeColor:Int = parseToColor(listRowActiveForeColor)
    val _noDataForeColor:Int = parseToColor(noDataForeColor)
    val _channelForeColor:Int = parseToColor(channelForeColor)
    val _channelNumberForeColor:Int = parseToColor(channelNumberForeColor)
    val _iconForeColor:Int = parseToColor(iconForeColor)
    /**
     * This Int property's name differs from its source parameter, channelSeparatorForeColor, so a
     * rename or search must cover both names.
     */
    val _channelSeperatorColor:Int = parseToColor(channelSeparatorForeColor)
}
