/*
 * Streaming quality levels with integer codes, HIGH 0 through LOW 2.
 */
package com.obteria.com.vanek_core.model.streaming

enum class StreamingSettingQuality(val value: Int) {
    HIGH(0),
    MEDIUM(1),
    LOW(2)
}
