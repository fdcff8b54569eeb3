/*
 * Names the PIN kinds; Jackson writes each one as its code, for example Adult as "adult".
 */
package com.obteria.com.vanek_core.model.settings

import com.fasterxml.jackson.annotation.JsonValue

enum class PinType(@JsonValue val code: String) {
    Parental("parental"),
    Adult("adult"),
    Pin("pin"),
}
