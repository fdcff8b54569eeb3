/*
 * Maps the string codes general, parental and adult to protection kinds, and from throws when none
 * matches.
 */
package com.obteria.com.vanek_core.model.menu

import java.io.Serializable

enum class ProtectionType (val value: String) : Serializable {

    PIN("general"),
    PARENTAL("parental"),
    ADULT("adult");

    companion object {

        fun from(findValue: String): ProtectionType {
            return values().first { it.value == findValue }
        }
    }


}
