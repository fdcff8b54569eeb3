/*
 * Describes one FSK level read from JSON, with unknown fields ignored and selected defaulting to
 * false when omitted at construction.
 */
package com.obteria.com.vanek_core.model.settings

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class FskLevel(
        @JsonProperty val id: Int,
        @JsonProperty val icon: String?,
        @JsonProperty val name: String?,
        @JsonProperty val selected: Boolean = false
) {
        /**
         * Shows the name when present, otherwise the id, so id 12 with no name prints "12".
         */
        override fun toString(): String {
                return if (name != null) name
                else id.toString()
        }
}
