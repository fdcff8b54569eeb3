/*
 * Holds ten color settings as hex strings, usually filled in by Jackson, and turns each into a
 * parsed value once, at construction, through parseToColor. Callers read the public
 * underscore-prefixed fields, while the raw strings stay private.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown JSON keys are skipped rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class VodDetailViewColors (
    private val buttonBackColor: String = "0x7FFFFFFF",
    private val buttonForeColor: String = "0xFF000000",
    private val buttonSelectedBackColor: String = "0xFFFFFFFF",
    private val titleForeColor: String = "0xFFFFFFFF",
    private val expireDateForeColor: String = "0xFF000000",
    private val descriptionForeColor: String = "0xFFFFFFFF",
    private val expireDateBackColor: String = "0xFFFFFFFF",
    private val castCaptionForeColor: String = "0xFFC8C8C8",
    private val castForeColor: String = "0xFFF0F0F0",
    private val metadataForeColor: String = "0xFFFFFFFF",

    ) {
    /**
     * Each derived field is evaluated once, in declaration order, while the object is being built.
     */
    val _buttonBackColor = parseToColor(this.buttonBackColor)
    val _buttonForeColor = parseToColor(this.buttonForeColor)
    val _buttonSelectedBackColor = parseToColor(this.buttonSelectedBackColor)
    val _titleForeColor = parseToColor(this.titleForeColor)
    val _expireDateForeColor = parseToColor(this.expireDateForeColor)
    val _descriptionForeColor = parseToColor(this.descriptionForeColor)
    val _expireDateBackColor = parseToColor(this.expireDateBackColor)
    val _castCaptionForeColor = parseToColor(this.castCaptionForeColor)
    val _castForeColor = parseToColor(this.castForeColor)
    val _metadataForeColor = parseToColor(this.metadataForeColor)
}
