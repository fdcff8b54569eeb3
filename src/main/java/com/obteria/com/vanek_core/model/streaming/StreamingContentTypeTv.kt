/*
 * Describes a TV channel as streamable content, optionally tied to an EPG program and the program
 * after it. accessStream maps the loaded response into a StreamingAccess. Its position is -1 while
 * live is set and the inherited progress otherwise. Because live is a var, its value when the
 * response arrives decides. Rating and duration come from the program, and the adult flag and
 * channel data come from the channel.
 */
package com.obteria.com.vanek_core.model.streaming

import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.ProgramEntry
import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Response

class StreamingContentTypeTv(
    val channel: ChannelData,
    val program: ProgramEntry.Epg? = null,
    var live: Boolean,
    override val loadStream: Single<Response<String>>?,
    val nextProgram: ProgramEntry.Epg? = null,
    private val autoStarted: Boolean = false,
    progress: Int = 0,
    shouldBeStarted: Boolean = true,
    doNotDisturbUserFlow: Boolean = false
) : StreamingContentType(
    loadStream, autoStarted, progress, shouldBeStarted,
    doNotDisturbUserFlow
) {
    private val TAG = javaClass.name

    override fun accessStream(): Single<Resource<StreamingAccess>>? {
        return loadStream?.map { response ->
            if (response.isSuccessful) {
                // As in the recording variant, a missing Set-Cookie header or body throws inside
                // map and ends the Single with an error.
                val setCookie = response.headers()["Set-Cookie"]!!
                Resource.success(
                    StreamingAccess(
                        response.body()!!,
                        setCookie,
                        if(live) -1 else progress
                    )
                )
            } else {
                Resource.error(HttpException(response))
            }
        }
    }

    override val parentalRating: Int get() {
        return program?.parentalRating ?: -1
    }

    override val isAdult: Boolean get() {
        return channel.adult
    }

    override val channelData: ChannelData get() {
        return channel
    }

    override val duration: Long get() {
        // With no program the duration is 0; otherwise the program's duration is multiplied by
        // 1000, so 1800 gives 1800000.
        return program?.run { program.duration.toLong() * 1000 } ?: 0
    }

    /**
     * Equality needs the same channel id and program start date. Two program-less entries on one
     * channel are therefore equal, since both start dates are null.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is StreamingContentTypeTv -> (
                    channel.id == other.channel.id
                    && program?.startDate == other.program?.startDate
                    )
            else -> false
        }
    }

}
