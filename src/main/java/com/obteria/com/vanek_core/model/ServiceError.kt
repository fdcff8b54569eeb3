/*
 * Describes a service error with required integer status and code, plus optional title and message
 * that default to null.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class ServiceError (
    val status : Int,
    val code : Int,
    val title  : String? = null,
    val message : String? = null
)
