/*
 * Declares the Retrofit endpoints that read channel data and that store the user's TV and radio
 * channel order.
 */
package com.obteria.com.vanek_core.infrastructure

import com.obteria.com.vanek_core.model.channel.ChannelData

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ChannelService {

    @GET("channels")
    fun getChannelForId(@Query("id") id: Int): Observable<ChannelData>

    @GET("channels/tv")
    fun getChannelIds(): Observable<List<Int>>

    /**
     * Passing null leaves out the Cache-Control header, because Retrofit skips null header
     * parameters. A caller can pass a value such as no-cache to bypass stored responses.
     */
    @GET("channels/all")
    fun getAllChannels(@Header("Cache-Control") cacheControl: String? = null): Single<ChannelData.ChannelList>

    @POST("channels/tv")
    fun saveChannelOrder(@Body channelIds: Array<Int>): Single<Response<Void>>

    @POST("channels/radio")
    fun saveChannelOrderRadio(@Body channelIds: Array<Int>): Single<Response<Void>>
}
