/*
 * Video quality option implementing AssetSelection; id -1 marks the automatic profile, otherwise
 * the label joins height and bitrate.
 */
package com.obteria.com.vanek_core.model.streaming

data class Video(override val id: Int,
                 override var isPlayingIndex: Boolean,
                 override var isSelectedIndex: Boolean,

                 var codec: String = "",
                 var bitrate: String = "",
                 var width: String = "",
                 var height: String = ""): AssetSelection {

    // The last four characters of the bitrate are cut off before parsing the numeric value
    private val bitrateText
        get() = if(bitrate.isEmpty()) "" else{
            // Integer division truncates: 2500000 gives "2 mbit/s", while 800000 gives 0 and falls
            // back to "800 kbit/s"; a non-numeric remainder makes toInt throw.
            val mbitsPerSecond = bitrate.dropLast(4).toInt() / 1000000
            if (mbitsPerSecond > 0) "$mbitsPerSecond mbit/s" else "${bitrate.dropLast(4).toInt() / 1000} kbit/s"
        }
    val isAutoProfile get() = id == -1
    /**
     * Height "720" yields "720p " plus the bitrate text.
     */
    val description get() = if(isAutoProfile) "Automatisch" else "$height" + "p " + bitrateText
}
