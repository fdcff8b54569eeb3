package com.obteria.com.vanek_core.model

import android.graphics.Color

internal fun String.parseToColor(): Int {
    if (this.isEmpty()) return Color.TRANSPARENT

    // "0xFF323232" and "FF323232" both become "#FF323232" for Color.parseColor.
    val color = if (this.contains("0x", ignoreCase = true)) {
        this.replace("0x", "#", ignoreCase = true)
    } else {
        "#$this"
    }

    return Color.parseColor(color)
}

@JvmName("parseToColorOf")
internal fun parseToColor(color: String): Int = color.parseToColor()
