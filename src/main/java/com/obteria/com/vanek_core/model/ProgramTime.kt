/*
 * Five program time categories, whose ordinals follow declaration order starting at NOW.
 */
package com.obteria.com.vanek_core.model

enum class ProgramTime {
    NOW,
    LATER,
    PRIME_TIME,
    LATE_TIME,
    OTHER
}
