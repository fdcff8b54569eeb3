/*
 * Stores the colours for a self-service option detail view as strings, each with a default, and
 * passes each one through parseToColor when an instance is built. The raw strings stay private, so
 * callers read only the underscore-prefixed fields.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown properties in incoming JSON are ignored instead of failing deserialization, and every
 * property is written out even when null.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class SelfServiceOptionDetailViewColors(
    private val buttonBackColor: String = "0x7FFFFFFF",
    private val buttonForeColor: String = "0xFF000000",
    private val buttonSelectedBackColor:String = "0xFFFFFFFF",
    private val titleForeColor: String = "0xFFFFFFFF",
    private val statusForeColor: String = "0xFFFFFFFF",
    private val pvrInfoForeColor: String = "0xFFFFFFFF",
    private val descriptionForeColor: String = "0xFFFFFFFF",
    private val historyForeColor: String = "0xFFFFFFFF",
    private val runtimeInfoForeColor: String = "0xFFFFFFFF",
    private val priceBackColor: String = "0xFF046F01",
    private val subscriptionCountBackColor: String = "0xFF6C006F",
    private val priceForeColor: String ="0xFFFFFFFF",
    private val subscriptionCountForeColor: String = "0xFFFFFFFF",
    private val includedOptionsForeColor: String ="0xFFFFFFFF"
)
{
    /**
     * These initialisers run once each, in declaration order, during construction, so whatever
     * parseToColor does with a bad string happens at creation, not on later reads.
     */
    val _buttonForeColor = parseToColor(buttonForeColor)
    val _buttonBackColor = parseToColor(buttonBackColor)
    val _buttonSelectedBackColor=parseToColor(buttonSelectedBackColor)
    val _titleForeColor = parseToColor(titleForeColor)
    val _statusForeColor = parseToColor(statusForeColor)
    val _pvrInfoForeColor = parseToColor(pvrInfoForeColor)
    val _descriptionForeColor = parseToColor(descriptionForeColor)
    val _historyForeColor = parseToColor(historyForeColor)
    val _runtimeInfoForeColor = parseToColor(runtimeInfoForeColor)
    val _priceBackColor = parseToColor(priceBackColor)
    val _subscriptionCountBackColor=parseToColor(subscriptionCountBackColor)
    val _priceForeColor = parseToColor(priceForeColor)
    val _subscriptionCountForeColor = parseToColor(subscriptionCountForeColor)
    /**
     * Holds the converted includedOptionsForeColor; callers must use this exact field name.
     */
    val _includedOptionsForeColo = parseToColor(includedOptionsForeColor)
}
