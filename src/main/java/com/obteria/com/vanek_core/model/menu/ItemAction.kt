/*
 * Holds the parameters of a menu item's action as read from JSON, ignoring unknown fields.
 */
package com.obteria.com.vanek_core.model.menu

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class ItemAction constructor(

    val genre: Int?,
    val genreId: Int?,
    val adult: Boolean?,
    val vodSubset: Int?,
    val movieIds: List<Int>?,
    val captionLabel: String?,
    val sorters: List<VodSortSetting>?,
    val id: Int?,
    @JsonProperty("type") private val actionType: Int?

) : Serializable {
    /**
     * The raw JSON "type" code becomes an ActionType, and a missing code or one with no matching
     * constant, such as 53, gives null.
     */
    val type: ActionType? = if (actionType == null) null else ActionType.from(actionType)
}
