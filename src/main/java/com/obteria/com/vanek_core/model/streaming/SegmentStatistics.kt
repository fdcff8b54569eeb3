/*
 * Tracks download throughput. segmentReceived turns each segment into a SegmentCharacteristics,
 * adds to the lifetime byte total and rxMin/rxMax, and appends the segment to a bounded window.
 * calculate later summarizes that window. rxMin and rxMax cover every segment ever received, so
 * they can differ from calculate's min and max once old entries leave the window.
 */
package com.obteria.com.vanek_core.model.streaming

class SegmentStatistics {
    private var segmentsQueue = mutableListOf<SegmentCharacteristics>()
    private var downloadedBytes: Long = 0

    var rxMin: Double = 0.0
    var rxMax: Double = 0.0

    fun segmentReceived(url: String, size: Int, timeInMillis: Int) {
        var timeInMillis = timeInMillis
        // Clamping to 1 ms keeps the per-second division finite for segments reported as taking no
        // time.
        timeInMillis = Math.max(timeInMillis, 1)
        val segment = SegmentCharacteristics(size, timeInMillis)

        // Trimming runs before the add, so the window settles at 61 entries: at 61 the oldest is
        // dropped, then the new segment brings it back to 61.
        if (segmentsQueue.size > segmentCount) {
            segmentsQueue.removeAt(0)
        }
        downloadedBytes += segment.size.toLong()
        // 0.0 serves as unset, so the first segment sets both extremes.
        if (rxMin == 0.0 || segment.bandwidth < rxMin) {
            rxMin = segment.bandwidth
        }
        if (rxMax == 0.0 || segment.bandwidth > rxMax) {
            rxMax = segment.bandwidth
        }
        bytesToHumanReadableSize(downloadedBytes)
        segmentsQueue.add(segment)
    }

    /**
     * Returns the min, average and max bandwidth of the retained window, each truncated to Int; an
     * empty window gives (0, 0, 0) because the loop never runs.
     */
    fun calculate(): Triple<Int, Int, Int> {
        var avg = 0.0
        var min = 0.0
        var max = 0.0

        val c = segmentsQueue.size.toDouble()
        for (segment in segmentsQueue) {
            if (min == 0.0 || segment.bandwidth < min) {
                min = segment.bandwidth
            }
            if (max == 0.0 || segment.bandwidth > max) {
                max = segment.bandwidth
            }
            avg += segment.bandwidth / c
        }
        return Triple(min.toInt(), avg.toInt(), max.toInt())
    }

    companion object {
        private const val segmentCount = 60

        /**
         * Divides the input by 8 with integer division, then picks the largest binary unit it
         * reaches: 8388608 becomes 1048576 bytes and prints "1.0 MB" in the default locale's
         * number format.
         */
        fun bytesToHumanReadableSize(bits: Long): String {
            val bytes = (bits / 8).toDouble()
            return when {
                bytes >= 1 shl 30 -> String.format("%.1f GB", bytes / (1 shl 30))
                bytes >= 1 shl 20 -> String.format("%.1f MB", bytes / (1 shl 20))
                bytes >= 1 shl 10 -> String.format("%.0f kB", bytes / (1 shl 10))
                else -> "$bytes bytes"
            }
        }
    }
}
