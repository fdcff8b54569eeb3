/*
 * Base for playable content types. Each subclass maps the optional loadStream response into a
 * Resource of StreamingAccess through accessStream, and reports rating, adult, channel and
 * duration data. The mutable flags are plain state that callers read and set.
 */
package com.obteria.com.vanek_core.model.streaming

import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData

import io.reactivex.Single

import java.io.Serializable

import retrofit2.Response

abstract class StreamingContentType(
    open val loadStream: Single<Response<String>>?,
    var isAutoStarted: Boolean = false,
    var progress: Int = 0,
    var shouldBeStarted: Boolean = true,
    val doNotDisturbUserFlow: Boolean = false,
    var isAlreadyProofed: Boolean = false
) : Serializable {
    abstract val parentalRating: Int
    abstract val isAdult: Boolean
    abstract val channelData: ChannelData?
    abstract val duration: Long

    abstract fun accessStream(): Single<Resource<StreamingAccess>>?
}
