/*
 * Holds display settings for a detail screen read from JSON, with constructor defaults such as a
 * header mask file name, a zero refresh interval and a separator height of -1.
 */
package com.obteria.com.vanek_core.model.provider

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class DetailScreenParams(

    val alphaMaskHeader: String? = "alphamaske_header.png",

    val alphaMaskStil: String? = "",

    val alphaMaskText: String? = "",

    val imageRefreshInterval: Int? = 0,

    val invertedChannelLogos: Boolean? = false,

    val seperatorHeight: Int? = -1
)
