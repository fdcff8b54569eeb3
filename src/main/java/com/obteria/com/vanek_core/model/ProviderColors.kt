/*
 * Models a provider's colour theme read from JSON, where the key "recordingFlag" fills pvrColor
 * and recordingText feeds _pvrColorText. Each string is converted once at construction by the
 * private parseToColor into a nullable Int, so callers pick their own fallback. _currentSelection
 * is the exception and always gets a value. EMPTY builds an instance with every string null, and
 * isEmpty checks the raw strings.
 */
package com.obteria.com.vanek_core.model

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
class ProviderColors(
    @JsonProperty("primary")
    private val primary: String?,
    @JsonProperty("primaryText")
    private val primaryText: String?,
    @JsonProperty("accent")
    private val accent: String?,
    @JsonProperty("accentText")
    private val accentText: String?,
    @JsonProperty("windowBackground")
    private val windowBackground: String?,
    @JsonProperty("windowBackgroundText")
    private val windowBackgroundText: String?,
    @JsonProperty("cellBackground")
    private val cellBackground: String?,
    @JsonProperty("cellBackgroundText")
    private val cellBackgroundText: String?,
    @JsonProperty("recordingFlag")
    private val pvrColor: String?,
    @JsonProperty("currentSelection")
    private val currentSelection: String?,
    @JsonProperty("recordingText")
    private val recordingText: String?
) {
    /**
     * A null or empty string gives a null colour, so the caller chooses the fallback. A string that
     * Color.parseColor rejects throws here.
     */
    val _primary: Int? = parseToColor(primary)
    val _primaryText: Int? = parseToColor(primaryText)
    val _accent: Int? = parseToColor(accent)
    val _accentText: Int? = parseToColor(accentText)
    val _windowBackground: Int? = parseToColor(windowBackground)
    val _windowBackgroundText: Int? = parseToColor(windowBackgroundText)
    val _cellBackground: Int? = parseToColor(cellBackground)
    val _cellBackgroundText: Int? = parseToColor(cellBackgroundText)
    val _pvrColor: Int? = parseToColor(pvrColor)
    val _pvrColorText: Int? = parseToColor(recordingText)
    /**
     * Property initializers run top to bottom, so _accent is already set here. If currentSelection
     * is null or empty and accent is also unset, the result is Color.RED with alpha 122 of 255.
     */
    val _currentSelection: Int = parseToColor(currentSelection)
        ?: ColorUtils.setAlphaComponent(_accent ?: Color.RED, 122)

    companion object {
        // Builds a new instance on each call. Every nullable colour is null, and _currentSelection
        // falls back to the translucent red.
        fun EMPTY(): ProviderColors {
            return ProviderColors(
                null, null, null,
                null, null, null,
                null, null, null,
                null, null
            )
        }
    }

    /**
     * Tests the raw strings rather than the parsed Ints, so an instance holding only empty strings
     * also counts as empty.
     */
    fun isEmpty(): Boolean {
        return primary.isNullOrEmpty() && primaryText.isNullOrEmpty() && accent.isNullOrEmpty() &&
                accentText.isNullOrEmpty() && windowBackground.isNullOrEmpty() &&
                windowBackgroundText.isNullOrEmpty() && cellBackground.isNullOrEmpty() &&
                cellBackgroundText.isNullOrEmpty() && pvrColor.isNullOrEmpty() &&
                currentSelection.isNullOrEmpty() && recordingText.isNullOrEmpty()
    }

    /**
     * A "0x" or "0X" prefix becomes "#" and any other string gets "#" prepended. For example, "0xFF808080"
     * becomes "#FF808080" and "808080" becomes "#808080". A null or empty string gives null.
     */
    private fun parseToColor(colorString: String?): Int? {
        if (colorString.isNullOrEmpty()) return null
        return Color.parseColor(
            if (colorString.contains("0x", true)) {
                colorString.replace("0x", "#", true)
            } else
                "#$colorString"
        )
    }

}
