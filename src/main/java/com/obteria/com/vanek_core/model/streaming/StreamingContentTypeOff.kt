package com.obteria.com.vanek_core.model.streaming

import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData

import io.reactivex.Single

import retrofit2.HttpException
import retrofit2.Response

/**
 * Content type for a stopped stream; a successful load grants empty access.
 */
class StreamingContentTypeOff(
    override val loadStream: Single<Response<String>>?,
    autoStarted: Boolean,
    progress: Int
    ) : StreamingContentType(loadStream, autoStarted, progress){

    override val parentalRating= -1
    override val isAdult= false
    override val channelData : ChannelData?= null
    override val duration = 0L

    /**
     * Yields null when loadStream is null. Otherwise each subscription maps the response: a
     * non-2xx response becomes an error Resource wrapping HttpException, and any success becomes
     * access with an empty URL and cookie and progress 0.
     */
    override fun accessStream(): Single<Resource<StreamingAccess>>? {
        return loadStream
            ?.map{response ->

                if (!response.isSuccessful){
                    Resource.error(
                        HttpException(response)
                    )

                } else {
                    Resource.success(StreamingAccess("","",0))
                }
            }
    }

    /**
     * Equality ignores loadStream and all flags, so any two instances compare equal.
     */
    override fun equals(other: Any?) = other is StreamingContentTypeOff
}
