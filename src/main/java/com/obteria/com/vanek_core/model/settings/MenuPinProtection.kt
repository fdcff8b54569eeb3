/*
 * Carries the PIN type and FSK value for menu protection as read from JSON; unknown fields are
 * ignored and the type may be null.
 */
package com.obteria.com.vanek_core.model.settings

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class MenuPinProtection(
        @JsonProperty val type: PinType?,
        @JsonProperty val fsk: Int
)
