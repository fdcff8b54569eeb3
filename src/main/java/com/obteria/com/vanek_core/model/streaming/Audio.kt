/*
 * Describes one selectable audio track with the playing and selected flags AssetSelection
 * requires; toString shows only the upper-cased language, so "en" prints "EN".
 */
package com.obteria.com.vanek_core.model.streaming

data class Audio(
    override val id: Int,
    override var isPlayingIndex: Boolean,
    override var isSelectedIndex: Boolean,
    var description: String = "",
    var language: String = "",
    var codec: String = "",
    var bitrate: String = "",
    var channelCount: String = ""
) : AssetSelection {
    override fun toString() = language.uppercase()
}
