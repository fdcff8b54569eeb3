/*
 * Holds one playback status sample and flattens it into a StreamingStatusJson by adding audio and
 * video segment statistics together.
 */
package com.obteria.com.vanek_core.model.streaming

import java.util.Date

data class StreamingStatus(
    val timeCode: Date,
    val isPaused: Boolean,
    val statisticsAudio: SegmentStatistics?,
    val statisticsVideo: SegmentStatistics?,
    val bandwidth: Int,
    val wifiStats: WifiStatistics?
) {

    fun toJSON(): StreamingStatusJson {
        // A missing statistics object contributes zeros. The min, average and max from calculate
        // are summed across audio and video.
        val (rxMinAudio, rxAvgAudio, rxMaxAudio) = statisticsAudio?.calculate() ?: Triple(0, 0, 0)
        val (rxMinVideo, rxAvgVideo, rxMaxVideo) = statisticsVideo?.calculate() ?: Triple(0, 0, 0)
        // Audio 2.5 plus video 3.0 gives 5.5, which truncates to 5. Without audio statistics the
        // result is 0, even when video statistics exist.
        val rxMin: Int =
            (statisticsAudio?.run { this.rxMin + (statisticsVideo?.rxMin ?: 0.0) } ?: 0.0).toInt()
        val rxMax: Int =
            (statisticsAudio?.run { this.rxMax + (statisticsVideo?.rxMax ?: 0.0) } ?: 0.0).toInt()
        return StreamingStatusJson(
            timeCode,
            isPaused,
            rxMin,
            rxMax,
            rxMinAudio + rxMinVideo,
            rxMaxAudio + rxMaxVideo,
            rxAvgAudio + rxAvgVideo,
            bandwidth,
            wifiStats
        )
    }
}
