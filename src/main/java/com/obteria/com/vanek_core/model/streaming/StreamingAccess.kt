/*
 * Carries the stream URL, the cookie to send with it and a resume progress value.
 */
package com.obteria.com.vanek_core.model.streaming

data class StreamingAccess(
    val url: String,
    val cookie: String,
    var progress: Int
)
