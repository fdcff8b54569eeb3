/*
 * Holds the colour settings for a search screen as hex strings, each with a default, and converts
 * every one to an Int once, when the object is built. Jackson reads and writes the strings. The UI
 * reads the matching underscore-prefixed Int properties.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown JSON properties are skipped rather than failing the read. ALWAYS makes serialization
 * include each property even when its value is null or default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class SearchColors(
    private val searchBarForeColor:String = "0x3FFFFFFF",
    private val searchBarBackColor:String = "0x3F000000",
    private val searchBarPlaceHolder:String = "0xFFBFBFBF",
    private val searchBarResultcountForeColor:String = "0x3FFFFFFF",
    private val keyboardForeColor:String = "0xFFFFFFFF",
    private val keyboardBackColor:String = "0x3F000000",
    private val keyboardCursorBackColor:String = "0x1EFFFFFF",
    private val resultsRowBackColor:String = "0x96FFFFFF",
    private val resultsRowAlternatingBackColor:String = "0x96C8C8C8",
    private val resultsRowForeColor:String = "0xFF191919",
    private val resultsRowSelectedBackColor:String = "0xFFFFFFFF",
    private val resultsNoDataForeColor:String = "0xFFFFFFFF",
    private val historyRowBackColor:String = "0x96FFFFFF",
    private val historyRowAlternatingBackColor:String = "0x96C8C8C8",
    private val historyRowForeColor:String = "0xFF191919",
    private val historyRowSelectedBackColor:String = "0xFFFFFFFF",
    private val historyNoDataForeColor:String = "0xFFFFFFFF"
) {
    /**
     * Each Int is parsed once, at construction, from the constructor string of the same name.
     * Equality, hashCode and copy() in the data class use only the constructor strings, so copy()
     * with a new string parses it again.
     */
    val        _searchBarForeColor: Int = parseToColor(searchBarForeColor)
    val        _searchBarBackColor: Int = parseToColor(searchBarBackColor)
    val        _searchBarPlaceHolder: Int = parseToColor(searchBarPlaceHolder)
    val        _searchBarResultcountForeColor: Int = parseToColor(searchBarResultcountForeColor)
    val        _keyboardForeColor: Int = parseToColor(keyboardForeColor)
    val        _keyboardBackColor: Int = parseToColor(keyboardBackColor)
    val        _keyboardCursorBackColor: Int = parseToColor(keyboardCursorBackColor)
    /**
     * The results list and the history list take separate base and alternating row colours, so
     * each list can be themed on its own.
     */
    val        _resultsRowBackColor: Int = parseToColor(resultsRowBackColor)
    val        _resultsRowAlternatingBackColor: Int = parseToColor(resultsRowAlternatingBackColor)
    val        _resultsRowForeColor: Int = parseToColor(resultsRowForeColor)
    val        _resultsRowSelectedBackColor: Int = parseToColor(resultsRowSelectedBackColor)
    val        _resultsNoDataForeColor: Int = parseToColor(resultsNoDataForeColor)
    val        _historyRowBackColor: Int = parseToColor(historyRowBackColor)
    val        _historyRowAlternatingBackColor: Int = parseToColor(historyRowAlternatingBackColor)
    val        _historyRowForeColor: Int = parseToColor(historyRowForeColor)
    val        _historyRowSelectedBackColor: Int = parseToColor(historyRowSelectedBackColor)
    /**
     * This is the last derived colour. A new colour needs both a constructor string and a parsed
     * property here.
     */
    val        _historyNoDataForeColor: Int = parseToColor(historyNoDataForeColor)

}
