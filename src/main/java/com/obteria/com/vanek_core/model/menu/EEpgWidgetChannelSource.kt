/*
 * Maps codes 0 to 2 to EPG widget channel sources, and from returns null otherwise.
 */
package com.obteria.com.vanek_core.model.menu

enum class EEpgWidgetChannelSource (val value: Int) {

    Active(0),
    Tv(1),
    Radio(2);

    companion object {
        fun from(findValue : Int) : EEpgWidgetChannelSource? {
            return values().find { it.value == findValue }
        }
    }
}
