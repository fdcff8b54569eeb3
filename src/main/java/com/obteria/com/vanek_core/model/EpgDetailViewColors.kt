/*
 * Holds fourteen color settings as strings that can be bound from JSON, and converts each one to
 * an Int through parseToColor when the object is built. The private strings are the stored input,
 * and the public underscore-prefixed Int fields are what callers read.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown JSON properties are skipped rather than failing deserialization, and ALWAYS keeps
 * properties in serialized output even when they are null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class EpgDetailViewColors(
    private val parentalInfoForeColor: String = "0xFFC8C8C8",
    private val subTitleForeColor: String = "0xFFC8C8C8",
    private val seriesInfoForeColor: String = "0xFFC8C8C8",
    private val descriptionForeColor: String = "0xFFFFFFFF",
    private val buttonBackColor: String = "0x7FFFFFFF",
    private val buttonForeColor: String = "0xFF000000",
    private val castCaptionForeColor: String = "0xFFC8C8C8",
    private val castForeColor: String = "0xFFF0F0F0",
    private val titleForeColor: String = "0xFFFFFFFF",
    private val channelForeColor: String = "0xFFFFFFFF",
    private val headerBackColor: String = "0xFFFFFFFF",
    private val separatorForeColor: String = "0xFFFFFFFF",
    private val descriptionBackColor: String = "0xFFFFFFFF",
    private val captionBackColor: String = "0xFFFFFFFF"
) {
    // Parsed color values, computed once from the string fields
    val _parentalInfoForeColor: Int = parseToColor(this.parentalInfoForeColor)
    /**
     * These Ints are declared in the class body rather than the constructor, so the generated
     * equals, hashCode, toString and copy use only the strings, and copy runs parseToColor again
     * on the new values.
     */
    val _subTitleForeColor: Int = parseToColor(this.subTitleForeColor)
    val _seriesInfoForeColor: Int = parseToColor(this.seriesInfoForeColor)
    val _descriptionForeColor: Int = parseToColor(this.descriptionForeColor)
    val _buttonBackColor: Int = parseToColor(this.buttonBackColor)
    val _buttonForeColor: Int = parseToColor(this.buttonForeColor)
    val _castCaptionForeColor: Int = parseToColor(this.castCaptionForeColor)
    val _castForeColor: Int = parseToColor(this.castForeColor)
    val _titleForeColor: Int = parseToColor(this.titleForeColor)
    val _channelForeColor: Int = parseToColor(this.channelForeColor)
    val _headerBackColor: Int = parseToColor(this.headerBackColor)
    val _separatorForeColor: Int = parseToColor(this.separatorForeColor)
    val _descriptionBackColor: Int = parseToColor(this.descriptionBackColor)
    val _captionBackColor: Int = parseToColor(this.captionBackColor)
}
