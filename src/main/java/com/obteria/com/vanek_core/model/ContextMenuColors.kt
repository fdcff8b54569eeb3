/*
 * Context menu color settings, kept as hex strings with defaults; each is converted through
 * parseToColor into a public underscore-prefixed property when an instance is built.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown JSON keys are ignored rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class ContextMenuColors(
        private val backColor: String = "0xEFE6E6E6",
        private val captionBackColor: String = "0xFF808080",
        private val captionForeColor: String = "0xFFFFFFFF",
        private val optionForeColor: String = "0xFF323232",
        private val optionSelectedBackColor: String = "0xEFFFFFFF",
        private val arrowColor: String = "0xFF000000",
        private val arrowDisabledColor: String = "0xFF808080"

) {
        /**
         * Body vals sit outside the primary constructor, so data-class equals, hashCode and copy
         * only consider the raw strings.
         */
        val _backColor = backColor.parseToColor()
        val _captionBackColor = captionBackColor.parseToColor()
        val _captionForeColor = captionForeColor.parseToColor()
        val _optionForeColor = optionForeColor.parseToColor()
        val _optionSelectedBackColor = optionSelectedBackColor.parseToColor()
        val _arrowColor = arrowColor.parseToColor()
        val _arrowDisabledColor = arrowDisabledColor.parseToColor()
}
