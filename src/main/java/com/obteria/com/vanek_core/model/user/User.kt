/*
 * Room row for a user, keyed by name and domain together.
 */
package com.obteria.com.vanek_core.model.user

import androidx.room.Entity

@Entity(primaryKeys = ["name", "domain"])
data class User(
    val name: String,
    val password: String,
    val domain: String
)
