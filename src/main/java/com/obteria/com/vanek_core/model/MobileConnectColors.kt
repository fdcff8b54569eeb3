/*
 * Holds the mobile connect screen colors as strings and exposes each one converted by
 * parseToColor. Each string is a private constructor parameter with its own default, so an omitted
 * setting falls back to it. Its parsed counterpart is a public underscore-prefixed property
 * computed once at construction.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown JSON properties are skipped when reading, and every property is written on output even
 * when null or empty.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class MobileConnectColors(
    private val rowSelectedBackColor: String = "0xFFFFFFFF",
    private val rowBackColor: String = "0x97FFFFFF",
    private val rowForeColor: String = "0x191919FF",
    private val rowAlternatingBackColor: String = "0x97CCCBCB",
    private val statusOfflineForeColor: String = "0x7FFFFFFF",
    private val statusOnlineForeColor: String = "0x7FFFFFFF",
    private val descriptionForeColor: String = "0xFFFFFFFF",

    private val qrcodePanelBackColor: String = "0xFFFFFFFF",
    private val qrcodePanelForeColor: String = "0xFFFFFFFF",
    private val connectedDevicesForeColor: String = "0xFFFFFFFF",
    private val remainingTokenTimeForeColor: String = "0xFFFFFFFF",

    ) {
    /**
     * Runs during construction, so any failure in parseToColor occurs when the object is built,
     * not when the property is read.
     */
    val _rowSelectedBackColor = rowSelectedBackColor.parseToColor()
    val _rowBackColor = rowBackColor.parseToColor()
    val _rowForeColor = rowForeColor.parseToColor()
    val _rowAlternatingBackColor = rowAlternatingBackColor.parseToColor()
    val _statusOfflineForeColor = statusOfflineForeColor.parseToColor()
    val _statusOnlineForeColor = statusOnlineForeColor.parseToColor()
    val _descriptionForeColor = descriptionForeColor.parseToColor()

    val _qrcodePanelForeColor = qrcodePanelForeColor.parseToColor()
    val _qrcodePanelBackColor = qrcodePanelBackColor.parseToColor()
    val _connectedDevicesForeColor = connectedDevicesForeColor.parseToColor()
    val _remainingTokenTimeForeColor = remainingTokenTimeForeColor.parseToColor()
}
