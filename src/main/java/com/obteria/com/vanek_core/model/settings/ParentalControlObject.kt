/*
 * Holds parental-control settings from JSON: active flag, PINs, FSK value and label, adult-content
 * flag and menu protection. Kotlin defaults of 3 unlock tries and 10 for each duration apply when
 * those values are omitted at construction; unknown fields are ignored.
 */
package com.obteria.com.vanek_core.model.settings

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class ParentalControlObject(
        @JsonProperty val active: Boolean,
        @JsonProperty val pin: String?,
        @JsonProperty val parentalPin: String?,
        @JsonProperty val adultPin: String?,
        @JsonProperty val fsk: Int,
        @JsonProperty val fskLabel: String?,
        @JsonProperty val hasAdultContent: Boolean,
        @JsonProperty val menuPinProtection: MenuPinProtection?,
        @JsonProperty val maxUnlockTries: Int? = 3,
        @JsonProperty val pinLockedDur: Int? = 10,
        @JsonProperty val pinResetDur: Int? = 10
)
