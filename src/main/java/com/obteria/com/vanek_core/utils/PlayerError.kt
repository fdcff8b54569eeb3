/*
 * Wraps an optional Throwable so IPlayer's error subject never receives null.
 */
package com.obteria.com.vanek_core.utils

data class PlayerError(val t: Throwable?)
