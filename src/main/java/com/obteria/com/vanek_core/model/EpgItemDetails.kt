/*
 * Holds the EPG item detail colors as hex strings read from JSON, with a default for each key the
 * JSON leaves out, and turns each into an Android color int once when the object is built. Unknown
 * JSON keys are skipped, and serialization writes every property.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class EpgItemDetails(
    private val backColor: String = "0xEFE6E6E6",
    private val metadataBackColor: String = "0xEFFFFFFF",
    private val epgNameForeColor: String = "0xFF323232",
    private val epgCategoryAndGenreForeColor: String = "0xFF323232",
    private val epgTimeForeColor: String = "0xFF323232",
    private val epgSubnameForeColor: String = "0xFF323232",
    private val epgSeriesInfoForeColor: String = "0xFF323232",
    private val epgParentalInfoForeColor: String = "0xFF323232",
    private val epgDescriptionForeColor: String = "0xFF323232"
){
    /**
     * Each color is parsed in the initializer through parseToColor. An empty string gives a
     * transparent color, while a string that Color.parseColor rejects throws during construction.
     */
    val _backColor = backColor.parseToColor()
    val _metadataBackColor = metadataBackColor.parseToColor()
    val _epgNameForeColor = epgNameForeColor.parseToColor()
    val _epgCategoryAndGenreForeColor = epgCategoryAndGenreForeColor.parseToColor()
    val _epgTimeForeColor = epgTimeForeColor.parseToColor()
    val _epgSubnameForeColor = epgSubnameForeColor.parseToColor()
    val _epgSeriesInfoForeColor = epgSeriesInfoForeColor.parseToColor()
    val _epgParentalInfoForeColor = epgParentalInfoForeColor.parseToColor()
    val _epgDescriptionForeColor = epgDescriptionForeColor.parseToColor()
}
