/*
 * Holds the channel info box's three colour settings as "0x" hex strings with defaults, and parses
 * each once, when the object is built.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.ALWAYS)
data class ChannelInfoBoxColors (
    private val backColor: String = "0xEFFFFFFF",
    private val channelIndexForeColor: String = "0xFF323232",
    private val channelNameForeColor: String = "0xFF323232"
) {
    /**
     * Computed from the private string at construction; copy() runs this again, while equals and
     * hashCode compare only the strings.
     */
    val _backColor = parseToColor(backColor)
    val _channelIndexForeColor = parseToColor(channelIndexForeColor)
    val _channelNameForeColor = parseToColor(channelNameForeColor)
}
