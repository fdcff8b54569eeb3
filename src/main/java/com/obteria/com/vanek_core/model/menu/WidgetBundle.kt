/*
 * Groups a list of widgets with a nullable id and grid row and column indices and sizes read from
 * JSON; data-class equality compares all six fields, with widgets matched by reference because
 * Widget defines no equals.
 */
package com.obteria.com.vanek_core.model.menu

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class WidgetBundle(
    @JsonProperty("id")
    val id: Int?,
    @JsonProperty("rowIndex")
    val rowIndex: Int,
    @JsonProperty("rowSize")
    val rowSize: Int,
    @JsonProperty("columnIndex")
    val columnIndex: Int,
    @JsonProperty("columnSize")
    val columnSize: Int,
    @JsonProperty("widgets")
    val widgets: List<Widget>
) {
}
