package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * The `stream` section of the extended colours: the bar colours of the stream's time line by
 * content type (the same keys as its successor StreamColorsV2) and the player panel colours.
 * Unknown JSON fields are skipped; every value has a default, so StreamColors() is complete.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class StreamColors(
    private val availableBarColor: String = "0xFFFFFFFF",
    private val vodBarColor: String = "0xFF00909B",
    private val replayBarColor: String = "0xFF009FE3",
    private val pvrBarColor: String = "0xFF990000",
    private val pvrFlagColor: String = "0xFF990000",
    val panel: StreamPanelColors = StreamPanelColors()
) {
    /**
     * Parsed once, when the object is built; as body properties they stay out of equals, hashCode
     * and copy.
     */
    val _availableBarColor: Int = parseToColor(availableBarColor)
    val _vodBarColor: Int = parseToColor(vodBarColor)
    val _replayBarColor: Int = parseToColor(replayBarColor)
    val _pvrBarColor: Int = parseToColor(pvrBarColor)
    val _pvrFlagColor: Int = parseToColor(pvrFlagColor)
}
