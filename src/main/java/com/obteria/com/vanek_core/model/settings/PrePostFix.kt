/*
 * Holds a prefix and a suffix number, each with upper and lower bounds that default to 20 and 0;
 * the three suffix fields map to JSON keys named suffix.
 */
package com.obteria.com.vanek_core.model.settings

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class PrePostFix(
    @JsonProperty("suffix") val postfix: Int,
    @JsonProperty("suffixUpper") val postfixUpper: Int = 20,
    @JsonProperty("suffixLower") val postfixLower: Int = 0,
    val prefix: Int,
    val prefixUpper: Int = 20,
    val prefixLower: Int = 0
)
