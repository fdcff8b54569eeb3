/*
 * Color settings for first-screen app entries, stored as hex strings with defaults and each run
 * through parseToColor into a matching underscore-prefixed property at construction.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class ContextMenuFirstScreenApps(
        private val foreColor: String = "0xFF000000",
        private val iconColor: String = "0xFF000000",
        private val recordingIconColor: String = "0xFF990000",
        private val tooltipForeColor: String = "0xFFFFFFFF",
        private val backColor: String = "0x7FFFFFFF",
        private val selectedBackColor: String = "0xFFFFFFFF"
) {
        /**
         * Computed once per instance; copy() with a changed string builds a new instance, so its
         * parsed value is recomputed.
         */
        val _foreColor = foreColor.parseToColor()
        val _iconColor = iconColor.parseToColor()
        val _recordingIconColor = recordingIconColor.parseToColor()
        val _tooltipForeColor = tooltipForeColor.parseToColor()
        val _backColor = backColor.parseToColor()
        val _selectedBackColor = selectedBackColor.parseToColor()
}
