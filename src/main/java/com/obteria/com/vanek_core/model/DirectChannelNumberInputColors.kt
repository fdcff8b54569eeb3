/*
 * Holds textbox colors for direct channel number input as hex strings, each turned into an Int by
 * parseToColor once, when the object is built.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown JSON keys are skipped rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class DirectChannelNumberInputColors(
  private val textboxForeColor: String = "0xFFFFFFFF",
  private val textboxBackColor: String = "0xFF000000",
  private val textboxBorderColor: String = "0x00000000",
  private val textboxErrorBackColor: String = "0x4FFF0000"
) {
  /**
   * Body properties are not constructor parameters, so equals, hashCode and copy compare only the
   * four strings.
   */
  val _textboxForeColor: Int = parseToColor(textboxForeColor)
  val _textboxBackColor: Int = parseToColor(textboxBackColor)
  val _textboxBorderColor: Int = parseToColor(textboxBorderColor)
  val _textboxErrorBackColor: Int = parseToColor(textboxErrorBackColor)
}
