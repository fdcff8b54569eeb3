/*
 * Describes a recording as streamable content. accessStream turns the loaded response into a
 * StreamingAccess that carries the body, the Set-Cookie header and the saved stream position. The
 * other members read the rating, adult flag, channel and duration from the recording.
 */
package com.obteria.com.vanek_core.model.streaming

import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.recording.Recording
import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Response

class StreamingContentTypeRecording(
    val recording: Recording,
    private val streamPosition: Int,
    override val loadStream: Single<Response<String>>?,
    val nextRecording: Recording?,
    private val autoStarted: Boolean = false,
    shouldBeStarted: Boolean = true,
    doNotDisturbUserFlow: Boolean = false
) : StreamingContentType(
    loadStream,
    autoStarted,
    streamPosition,
    shouldBeStarted,
    doNotDisturbUserFlow
) {

    private val TAG = javaClass.name

    override fun accessStream(): Single<Resource<StreamingAccess>>? {
        // Returns null when loadStream is null. Because of the !! calls, a successful response
        // without a Set-Cookie header or body throws inside map and ends the Single with an error.
        return loadStream?.map { response ->
            if (response.isSuccessful) {
                val setCookie = response.headers()["Set-Cookie"]!!
                Resource.success(StreamingAccess(response.body()!!, setCookie, streamPosition))
            } else {
                // A non-successful response is wrapped as an HttpException inside a plain
                // Throwable.
                Resource.error(Throwable(HttpException(response)))
            }
        }
    }

    override val parentalRating: Int get() {
        return recording.parentalRating ?: -1
    }

    override val isAdult: Boolean get() {
        return recording.channel?.adult ?: false
    }

    override val channelData: ChannelData? get() {
        return recording.channel
    }

    override val duration: Long get() {
        // The duration is widened to Long before scaling, so 5400 becomes 5400000 without any Int
        // overflow.
        return recording.duration.toLong() * 1000
    }

    /**
     * Two recordings are equal only when their ids match; position and next recording are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is StreamingContentTypeRecording -> recording.id == other.recording.id
            else -> false
        }
    }

}
