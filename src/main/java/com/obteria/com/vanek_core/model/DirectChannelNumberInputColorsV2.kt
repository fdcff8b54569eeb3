/*
 * Holds normal and error fore and back colors as hex strings with defaults, each parsed into an
 * Int by parseToColor at construction.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class DirectChannelNumberInputColorsV2(
  private val foreColor: String = "0xFFFFFFFF",
  private val backColor: String = "0xFF000000",
  private val errorForeColor: String = "0x00000000",
  private val errorBackColor: String = "0x4FFF0000"
) {
  /**
   * Derived at construction, so these never change after the object is built.
   */
  val _foreColor: Int = parseToColor(foreColor)
  val _backColor: Int = parseToColor(backColor)
  val _errorForeColor: Int = parseToColor(errorForeColor)
  val _errorBackColor: Int = parseToColor(errorBackColor)
}
