/*
 * A second set of channel list colours that adds timeline background and border settings; each hex
 * string is parsed once into its underscore property on creation.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.ALWAYS)
data class ChannelListColorsV2 (
    private val backColor: String = "0xEFFFFFFF",
    private val selectedBackColor: String = "0xFF000000",
    private val foreColor: String = "0xEFFFFFFF",
    private val timelineBackColor: String = "0xFF191919",
    private val timelineBorderColor: String = "0xFF191919"
) {

    /**
     * Equality, hashCode and copy() use only the five private strings; these parsed values just
     * follow from them.
     */
    val _backColor = parseToColor(backColor)
    val _selectedBackColor = parseToColor(selectedBackColor)
    val _foreColor = parseToColor(foreColor)
    val _timelineBackColor = parseToColor(timelineBackColor)
    val _timelineBorderColor = parseToColor(timelineBorderColor)
}
