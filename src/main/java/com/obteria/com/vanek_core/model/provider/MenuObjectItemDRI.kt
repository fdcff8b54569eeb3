/*
 * One node of a menu tree read from JSON: a name, an optional action and nested subitems of the
 * same type, so menus nest to any depth.
 */
package com.obteria.com.vanek_core.model.provider

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class MenuObjectItemDRI(

    val name: String?,

    val action: MenuAction?,

    val subitems: List<MenuObjectItemDRI>?,

    val widgetGroupId: Int,

    )
