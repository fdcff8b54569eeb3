/*
 * Records one downloaded segment's size and download time, and works out its throughput per second
 * when it is built.
 */
package com.obteria.com.vanek_core.model.streaming

class SegmentCharacteristics internal constructor(val size: Int, val timeInMillis: Int) {
    var bandwidth: Double = 0.toDouble()

    init {
        // Milliseconds are turned into seconds first, so 500000 over 250 ms gives 2000000 per
        // second.
        this.bandwidth = size / (timeInMillis / 1000.0)
    }
}
