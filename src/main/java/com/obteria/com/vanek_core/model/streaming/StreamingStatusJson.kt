/*
 * Serialisable form of a streaming status. Jackson writes every field, including a null wifiStats,
 * and skips unknown properties when reading.
 */
package com.obteria.com.vanek_core.model.streaming

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class StreamingStatusJson(
    val timeCode: Date,
    val isPaused: Boolean,
    val rxMin: Int = 0,
    val rxMax: Int = 0,
    val rxMin5Min: Int = 0,
    val rxMax5Min: Int = 0,
    val rxAvg5Min: Int = 0,
    val bandwidth: Int = 0,
    val wifiStats: WifiStatistics? = null
)
