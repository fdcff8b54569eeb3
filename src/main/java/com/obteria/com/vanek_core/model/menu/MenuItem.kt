/*
 * Describes one menu entry read from JSON, which may hold nested subitems of the same type, and
 * derives its protection state from the raw "protected" string when the object is built.
 */
package com.obteria.com.vanek_core.model.menu

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class MenuItem constructor(

    @JsonProperty("id") val id: Int?,
    @JsonProperty("action") val action: ItemAction?,
    @JsonProperty("subitems") val subItems: List<MenuItem>? = null,
    @JsonProperty("name") val name: String = "",
    @JsonProperty("widgetGroupId") val widgetGroupId: Int? = null,
    @JsonProperty("protected") private val `protected`: String? = null,
    @JsonProperty("parentalLevel") val parentalLevel: Int? = null

) : Serializable {
    /**
     * Starts null and has a private setter, so only this class can assign it.
     */
    var widgetGroup: List<WidgetBundle>? = null
        private set
    /**
     * ProtectionType.from throws on any string other than general, parental or adult, so such
     * input makes construction fail.
     */
    val protectionType: ProtectionType? = if (`protected` == null) null else ProtectionType.from(`protected`)

    /**
     * True for any non-empty string.
     */
    val isProtected: Boolean = !(`protected` == null || `protected`.length <= 0)
}
