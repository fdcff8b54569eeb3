/*
 * Holds one snapshot of a player's seek bar state. It carries Duration values for the range,
 * buffer, playback and seek positions, an optional wall-clock position and a live-stream flag.
 * progress, seekProgress and isSeeking can change after construction.
 */
package com.obteria.com.vanek_core.utils

import org.joda.time.DateTime
import org.joda.time.Duration

class StreamingSeekbar (
    val minProgress: Duration,
    val maxProgress: Duration,
    val bufferProgress: Duration,
    var progress: Duration,
    var seekProgress: Duration = Duration.ZERO,

    val utcProgress: DateTime?,
    val duration: Duration,
    // Flags
    val isLiveStream: Boolean,
    var isSeeking: Boolean = false
) {
    companion object {
        /**
         * Single shared all-zero instance with a null utcProgress; its var fields are mutable, so
         * any change is seen by every user of min.
         */
        val min = StreamingSeekbar(Duration.ZERO, Duration.ZERO, Duration.ZERO, Duration.ZERO, Duration.ZERO, null, Duration.ZERO, false, false)
    }

    override fun toString(): String {
        return "minProgress = $minProgress, maxProgress = $maxProgress, bufferProgress = $bufferProgress, progress =$progress, seekProgress = $seekProgress" +
                " utcProgress = $utcProgress, duration = $duration, isLiveStream = $isLiveStream"

    }

}
