package com.obteria.com.vanek_core.model.user

/**
 * Data class, so equality and hashCode compare name, password and domain together.
 */
data class User(
    val name: String,
    val password: String,
    val domain: String
)
