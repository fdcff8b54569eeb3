/*
 * Holds five channel list colour settings as "0x" hex strings, each with a default, and exposes
 * each one as a public value passed through parseToColor once per instance.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown JSON keys are skipped rather than failing the read, and ALWAYS keeps every property in
 * the output even when null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.ALWAYS)
data class ChannelListColors (
    private val backColor: String = "0xEFFFFFFF",
    private val noDataForeColor: String = "0xFF000000",
    private val itemSelectedBackColor: String = "0xEFFFFFFF",
    private val itemChannelNrForeColor: String = "0xFF191919",
    private val itemNameForeColor: String = "0xFF191919"
) {

    val _backColor = parseToColor(backColor)
    val _noDataForeColor = parseToColor(noDataForeColor)
    val _itemSelectedBackColor = parseToColor(itemSelectedBackColor)
    val _itemChannelNrForeColor = parseToColor(itemChannelNrForeColor)
    val _itemNameForeColor = parseToColor(itemNameForeColor)
}
