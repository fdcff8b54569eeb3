/*
 * Holds the menu background, foreground and button color strings and converts each one once, in
 * init, into an Int through parseToColor, so callers read the underscore fields without parsing
 * again. Jackson ignores unknown JSON keys when reading it.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class StreamMenuColors(
        private val backColor:String="0xEFFFFFFF",
        private val foreColor:String="0xFF323232",
        private val buttonBackColor:String="0x00000000",
        private val buttonForeColor:String="0xFF323232"
){
    val _backColor: Int
    val _foreColor: Int
    val _buttonBackColor: Int
    val _buttonForeColor: Int

    init{
        _backColor = parseToColor(backColor)
        _foreColor = parseToColor(foreColor)
        _buttonBackColor = parseToColor(buttonBackColor)
        _buttonForeColor = parseToColor(buttonForeColor)
    }
}
