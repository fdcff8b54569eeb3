/*
 * Holds a widget's color scheme as hex strings, each with a default, and turns each string into an
 * Int through parseToColor while the object is built, so readers use the ready Int fields.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Every property is written when serialized, whatever its value, and JSON keys with no matching
 * property are skipped instead of failing the read.
 */
@JsonInclude(value = JsonInclude.Include.ALWAYS)
@JsonIgnoreProperties(ignoreUnknown = true)
data class WidgetColors(
    private val backColor:String = "0x9BFFFFFF",
    private val headerForeColor:String = "0xFF000000",
    private val noDataForeColor:String = "0xFFFFFFFF",
    private val headerBackColor:String = "0xDDCBC3C3",
    private val contentForeColor:String = "0xDDCBC3C3",
    private val footerForeColor:String = "0xDDCBC3C3",
    private val footerBackColor:String = "0xDDCBC3C3",
    private val progressbarBackColor:String = "0xDDCBC3C3",
    private val progressbarProgressBackColor:String = "0xDDCBC3C3",
    private val alternatingRowBackColor:String = "0xDDCBC3C3",
    private val selectionBorderColor:String = "0xDDCBC3C3",
    private val primaryAccentForeColor:String = "0xDDCBC3C3",
    private val rowBackColor:String = "0xDDCBC3C3",
    ){
    // Color values parsed once from the string properties above
    val _backColor:Int = parseToColor(backColor)
    /**
     * These run in declaration order during construction; if parseToColor throws for any string,
     * no object is created.
     */
    val _headerForeColor:Int = parseToColor(headerForeColor)
    val _noDataForeColor:Int = parseToColor(noDataForeColor)
    val _headerBackColor:Int = parseToColor(headerBackColor)
    val _contentForeColor:Int = parseToColor(contentForeColor)
    val _footerForeColor:Int = parseToColor(footerForeColor)
    val _footerBackColor:Int = parseToColor(footerBackColor)
    val _progressbarBackColor:Int = parseToColor(progressbarBackColor)
    val _progressbarProgressBackColor:Int = parseToColor(progressbarProgressBackColor)
    val _alternatingRowBackColor:Int = parseToColor(alternatingRowBackColor)
    val _selectionBorderColor:Int = parseToColor(selectionBorderColor)
    val _primaryAccentForeColor:Int = parseToColor(primaryAccentForeColor)
    /**
     * Being body properties, the Ints take no part in equals, hashCode or toString, and copy()
     * computes them again from the strings.
     */
    val _rowBackColor:Int = parseToColor(rowBackColor)
}
