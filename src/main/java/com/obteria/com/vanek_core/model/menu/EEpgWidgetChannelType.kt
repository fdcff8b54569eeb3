/*
 * Maps codes 1 to 7 to how an EPG widget picks its channel, and from returns null for any other
 * code, including 0.
 */
package com.obteria.com.vanek_core.model.menu

enum class EEpgWidgetChannelType(val value: Int) {

    SpecificChannel(1),
    FirstChannel(2),
    CurrentChannel(3),
    RandomChannel(4),
    RandomTop10Channels(5),
    RandomTop15Channels(6),
    RandomTop20Channels(7);

    companion object {
        fun from(findValue: Int): EEpgWidgetChannelType? = values().find {
            it.value == findValue
        }
    }
}
