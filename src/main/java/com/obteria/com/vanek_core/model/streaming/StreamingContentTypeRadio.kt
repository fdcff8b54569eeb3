/*
 * Describes playback of a radio channel with an optional current and next program. accessStream
 * turns a successful loadStream response into access, taking the URL from the body and the cookie
 * from the Set-Cookie header. Rating and duration come from the current program; adult and channel
 * data come from the channel.
 */
package com.obteria.com.vanek_core.model.streaming

import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.ProgramEntry

import io.reactivex.Single

import retrofit2.HttpException
import retrofit2.Response

class StreamingContentTypeRadio(
    val channel: ChannelData,
    val program: ProgramEntry.Epg?,
    var live: Boolean,
    override val loadStream: Single<Response<String>>?,
    val nextProgram: ProgramEntry.Epg? = null,
    private val autoStarted : Boolean = false,
    progress: Int = 0,
    shouldBeStarted: Boolean  = true
) : StreamingContentType(loadStream, autoStarted, progress, shouldBeStarted) {

    override fun accessStream(): Single<Resource<StreamingAccess>>?  = loadStream
        ?.map{
            when (it.isSuccessful){
                true   -> {
                    // A missing body or Set-Cookie header throws NullPointerException here, which
                    // RxJava's map delivers as onError rather than as an error Resource.
                    val url = it.body()!!
                    val cookie = it.headers().get("Set-Cookie")!!
                    // Live streams carry no resume position
                    val progress = if (live) -1 else progress

                    Resource.success( StreamingAccess(url = url, cookie = cookie, progress = progress) )
                }
                false   -> Resource.error(HttpException(it))
            }
        }

    private val TAG =  this.javaClass.name

    /**
     * Items match on channel id and program start date only, so the same program with different
     * live or progress state is equal. Two items on one channel that both lack a program are also
     * equal.
     */
    override fun equals(other: Any?) : Boolean =
        ( other is StreamingContentTypeRadio &&
            this.channel.id == other.channel.id &&
            this.program?.startDate == other.program?.startDate)

    /**
     * Widening to Long before multiplying avoids Int overflow: a duration of 1800 gives 1800000,
     * and no program gives 0.
     */
    override val duration: Long
        get() = program?.let { it.duration.toLong() * 1000 } ?: 0L

    /**
     * Falls back to -1 when there is no current program.
     */
    override val parentalRating
        get() = program?.parentalRating ?: -1
    override val isAdult
        get() = channel.adult
    override val channelData : ChannelData?
        get() = channel
}
