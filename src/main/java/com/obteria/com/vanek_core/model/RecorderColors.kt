/*
 * Holds the recorder screen's list, footer, progress bar and new-recording indicator colors as
 * text settings with defaults. Each private string is converted once, at construction, by
 * parseToColor into a public Int property that callers use instead of the string.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Extra keys in the input are ignored, and no property is left out on output.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class RecorderColors (
        private val listRowSelectedBackColor: String = "0xFFFFFFFF",
        private val listRowAlternatingBackColor: String = "0x96C8C8C8",
        private val listRowBackColor: String = "0x96FFFFFF",
        private val listForeColor: String = "0xE5141414",
        private val footerBackColor: String = "0xEFFFFFFF",
        private val progressbarBackColor: String = "0xFF787878",
        private val progressbarProgressBackColor: String = "0xFF000000",
        private val footerForeColor: String = "0xFF141414",
        private val newRecordingIndicatorForeColor: String = "0xE5141414",
        private val noDataForeColor: String = "0xFFFFFFFF"
) {
    /**
     * As body properties, these Ints are not used by the data class's equals, hashCode or
     * toString, which see only the constructor strings; copy() runs every parseToColor call again.
     */
    val _listRowSelectedBackColor:Int = parseToColor(listRowSelectedBackColor)
    val _listRowAlternatingBackColor:Int = parseToColor(listRowAlternatingBackColor)
    val _listRowBackColor:Int = parseToColor(listRowBackColor)
    val _listForeColor:Int = parseToColor(listForeColor)
    val _footerBackColor:Int = parseToColor(footerBackColor)
    val _progressbarBackColor:Int = parseToColor(progressbarBackColor)
    val _progressbarProgressBackColor:Int = parseToColor(progressbarProgressBackColor)
    val _footerForeColor:Int = parseToColor(footerForeColor)
    val _newRecordingIndicatorForeColor:Int = parseToColor(newRecordingIndicatorForeColor)
    val _noDataForeColor:Int = parseToColor(noDataForeColor)
}
