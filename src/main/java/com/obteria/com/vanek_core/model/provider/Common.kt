/*
 * Holds provider-wide startup settings read from JSON, skipping unknown keys, and turns the raw
 * entry-point number into a typed value.
 */
package com.obteria.com.vanek_core.model.provider

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class Common(
    val startUpEntryPoint: Int? = null,

    val startUpChannelId: Int? = null,

    val directNumberInputMask: String? = ""
) {

    /**
     * A null code is read as 1, and a code that from() does not match falls back to Menu; as a
     * body property it is left out of equals, hashCode and copy.
     */
    val entryPoint = StartUpEntryPoint.from(startUpEntryPoint ?: 1) ?: StartUpEntryPoint.Menu
}
