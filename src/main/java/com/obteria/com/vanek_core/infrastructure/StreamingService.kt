/*
 * Declares Retrofit endpoints for the channel list, current EPG entries, stream URLs for
 * timeshift, live, recording and radio playback, stopping a stream and reporting its status. Each
 * stream URL path has two methods: a Single<Response<String>> that runs when subscribed, and a
 * Call<String> that sends nothing until execute or enqueue is called. Next and previous EPG
 * lookups step from a given channel and event pair.
 */
package com.obteria.com.vanek_core.infrastructure

import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.streaming.StreamingStatusJson
import io.reactivex.Single
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import java.util.Date

interface StreamingService {

    @GET("channels/all")
    fun getAllChannels(): Single<ChannelData.ChannelList>

    @GET("channels/epgEntries/now")
    fun getProgramNowAsSingle(): Single<List<ProgramEntry>>

    /**
     * A GET that stops streaming, so no-cache makes any HTTP cache revalidate with the server
     * instead of answering from a stored response.
     */
    @Headers("Cache-Control: no-cache")
    @GET("streaming/off")
    fun stopStreaming(): Single<Response<String>>

    /**
     * channelId and eventId are both path segments, e.g. channel 7 and event 12345 give
     * streaming/tv/7/12345.
     */
    @GET("streaming/tv/{channelId}/{eventId}")
    fun getStreamingUrl(@Path("channelId") channelId: Int, @Path("eventId") eventId: Long): Single<Response<String>>

    /**
     * Same URL as getStreamingUrl, but the Call also exposes request() to inspect the built
     * request without sending it.
     */
    @GET("streaming/tv/{channelId}/{eventId}")
    fun getRequestUrl(@Path("channelId") channelId: Int, @Path("eventId") eventId: Long): Call<String>

    /**
     * Live variant: the same path without an eventId segment.
     */
    @GET("streaming/tv/{channelId}")
    fun getStreamingUrlLive(@Path("channelId") channelId: Int): Single<Response<String>>

    @GET("streaming/tv/{channelId}")
    fun getRequestUrlLive(@Path("channelId") channelId: Int): Call<String>

    @GET("streaming/recording/{jobId}")
    fun getRecordingStreamingUrl(@Path("jobId") jobId: Int): Single<Response<String>>

    @GET("streaming/recording/{jobId}")
    fun getRecordingRequestUrl(@Path("jobId") jobId: Int): Call<String>

    @GET("streaming/radio/{channelId}")
    fun getRadioStreamingUrl(@Path("channelId") channelId: Int): Single<Response<String>>

    @GET("streaming/radio/{channelId}")
    fun getRadioRequestUrl(@Path("channelId") channelId: Int): Call<String>

    /**
     * Response<Void> delivers error statuses as values, so callers check isSuccessful.
     */
    @POST("streaming/status")
    fun sendStatus(@Body status: StreamingStatusJson): Single<Response<Void>>

    /**
     * Returns the EPG entry after eventId on the channel; getPreviousProgramForStreaming uses
     * /prev for the one before.
     */
    @GET("channels/{channelId}/epgEntries/{eventId}/next")
    fun getNextProgramForStreaming(@Path("channelId") channelId: Int,
                                   @Path("eventId") eventId: Long): Single<ProgramEntry.Epg>

    @GET("channels/{channelId}/epgEntries/{eventId}/prev")
    fun getPreviousProgramForStreaming(@Path("channelId") channelId: Int,
                                       @Path("eventId") eventId: Long): Single<ProgramEntry.Epg>

    data class StreamStatus(
            val timeCode: Date,
            val isPaused: Boolean
    )
}
