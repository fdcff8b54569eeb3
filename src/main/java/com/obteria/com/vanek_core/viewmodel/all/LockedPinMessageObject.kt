/*
 * Holds a PIN lockout duration in minutes and a maximum attempt count.
 */
package com.obteria.com.vanek_core.viewmodel.all

data class LockedPinMessageObject(
    val pinLockedDurInMin: Int,
    val MAX_ATTEMPTS: Int
)
