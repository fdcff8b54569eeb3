/*
 * Groups a token string with its vendor and device values.
 */
package com.obteria.com.vanek_core.model

data class ObteriaToken(
    val token: String,
    val vendor: String,
    val device: String,
)
