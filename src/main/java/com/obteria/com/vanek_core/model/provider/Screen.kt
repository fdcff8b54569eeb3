/*
 * Holds screen display settings for Jackson, skipping unknown JSON keys; the only modelled setting
 * is the channel-logo inversion flag.
 */
package com.obteria.com.vanek_core.model.provider

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class Screen(
    val invertedChannelLogos: Boolean? = false
)
