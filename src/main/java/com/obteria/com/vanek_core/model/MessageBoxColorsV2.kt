/*
 * Holds seven message box colors as strings, each with a default, and runs every one through
 * parseToColor when an instance is built, exposing the results as public underscore-prefixed
 * properties.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * On reading JSON, unknown properties are ignored; on writing, every property is included even
 * when null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class MessageBoxColorsV2(
    private val backColor: String = "0xFF000000",
    private val foreColor: String = "0xFFFFFFFF",
    private val titleForeColor: String = "0xFFFFFFFF",
    private val inputBackColor: String = "0xFF404040",
    private val inputForeColor: String = "0xFFE1E1E1",
    private val inputSelectedColor: String = "0xFF009FE3",
    private val inputBorderColor: String = "0xFF808080"
) {
    /**
     * Each conversion runs once at construction; copy() runs them again from the private string
     * values.
     */
    val _backColor = parseToColor(backColor)
    val _foreColor = parseToColor(foreColor)
    val _titleForeColor = parseToColor(titleForeColor)
    val _inputBackColor = parseToColor(inputBackColor)
    val _inputForeColor = parseToColor(inputForeColor)
    val _inputSelectedColor = parseToColor(inputSelectedColor)
    val _inputBorderColor = parseToColor(inputBorderColor)
}
