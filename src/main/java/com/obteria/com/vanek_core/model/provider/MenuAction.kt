/*
 * Pairs a menu action's id with its numeric type code; both are non-nullable, and unknown JSON
 * keys are skipped.
 */
package com.obteria.com.vanek_core.model.provider

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class MenuAction(
    val id: Int,

    val type: Int,
)
