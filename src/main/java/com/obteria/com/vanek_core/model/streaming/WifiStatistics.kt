/*
 * Jackson-mapped Wi-Fi signal strength in dBm and link speed, both defaulting to 0.
 */
package com.obteria.com.vanek_core.model.streaming

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown JSON properties are skipped, and every field is always serialized.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class WifiStatistics(
        val wifiSignalDbm: Int = 0,
        val linkSpeed: Int = 0
)
