/*
 * Holds the bar, flag and marker color strings for a stream view and converts each one once, in
 * init, into an Int through parseToColor. The converted values are exposed as the
 * underscore-prefixed fields. Jackson ignores unknown JSON keys when building it, and constructor
 * defaults fill any string left out.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class StreamColorsV2(
    private val availableBarColor:String = "0xFFFFFFFF",
    private val vodBarColor:String = "0xFF00909B",
    private val replayBarColor:String = "0xFF009FE3",
    private val pvrBarColor:String = "0xFF990000",
    private val pvrFlagColor:String = "0xFF990000",
    private val replayMarkerColor:String? = "",
    private val pvrMarkerColor:String? = "",
){
    val _availableBarColor: Int
    val _vodBarColor: Int
    val _replayBarColor: Int
    val _pvrBarColor: Int
    val _pvrFlagColor: Int
    val _replayMarkerColor: Int
    val _pvrMarkerColor: Int
    init{
        _availableBarColor = parseToColor(availableBarColor)
        _vodBarColor = parseToColor(vodBarColor)
        _replayBarColor = parseToColor(replayBarColor)
        _pvrBarColor = parseToColor(pvrBarColor)
        _pvrFlagColor = parseToColor(pvrFlagColor)
        // Only the two marker colors are nullable, and a null string skips parsing and leaves the
        // field at 0.
        _replayMarkerColor = replayMarkerColor?.let { parseToColor(it) } ?: 0
        _pvrMarkerColor = pvrMarkerColor?.let { parseToColor(it) } ?: 0
    }
}
