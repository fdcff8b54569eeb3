/*
 * Maps codes 0 to 4 to EPG widget time choices, and from returns null otherwise.
 */
package com.obteria.com.vanek_core.model.menu

enum class EEpgWidgetTime (val value: Int) {

    Unknown(0),
    Now(1),
    Previous(2),
    Next(3),
    Time(4);

    companion object {
        fun from(findValue: Int): EEpgWidgetTime? = values().find {
            it.value == findValue
        }
    }

}
