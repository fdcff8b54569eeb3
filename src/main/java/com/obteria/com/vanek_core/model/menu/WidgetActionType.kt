/*
 * Maps a widget action from JSON as a nullable raw type code, converted once to ActionType at
 * construction, plus a nullable menu id.
 */
package com.obteria.com.vanek_core.model.menu

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
open class WidgetActionType(
    @JsonProperty("type")
    private val actionType: Int?,
    @JsonProperty("menuId")
    val menuId: Int?
) {
    val type: ActionType? = actionType?.let { ActionType.from(it) }

}
