/*
 * Pairs a filename with a cache string, each bound to a same-named JSON key.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonProperty

data class ClientImage(
    @JsonProperty("filename") val filename: String,
    @JsonProperty("cache") val cache: String
)
