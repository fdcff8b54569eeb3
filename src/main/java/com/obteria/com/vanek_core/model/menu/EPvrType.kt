/*
 * Maps codes 1 to 3 to PVR types, and other codes give null.
 */
package com.obteria.com.vanek_core.model.menu

enum class EPvrType(val value: Int) {

    Single(1),
    Series(2),
    Combined(3);

    companion object {
        fun from(findValue: Int): EPvrType? = values().find { it.value == findValue }
    }

}
