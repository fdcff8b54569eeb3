/*
 * Declares the Retrofit contract for remote-control endpoints: listing and renaming devices,
 * logging one out, pausing or playing its stream and sending key codes, mostly addressed by a
 * serial number snr. Every call returns an RxJava Single, and most yield Response<Void>, so
 * callers inspect the status code rather than a body. getRemoteToken fetches a RemoteToken, and
 * tokenSuccessCallback queries by token id.
 */
package com.obteria.com.vanek_core.infrastructure

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.obteria.com.vanek_core.model.RemoteToken
import com.obteria.com.vanek_core.model.remote.RemoteDevice
import com.obteria.com.vanek_core.model.remote.RemoteStream

import io.reactivex.Single

import org.joda.time.DateTime

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RemoteService {
    data class RemoteSerielNumberProxy(val snr: String)
    data class RemoteSerialProxy(val snr: String)
    data class RemoteDisplayNameProxy(val displayname: String)
    data class RemoteChannelData(
        @JsonProperty val channelId: Int,
        @JsonSerialize(using = JsonSerializer::class) val timestamp: DateTime
    )

    data class RemoteRecordingData(val jobId: Int, val played: Int)

    @GET("remote/devices")
    fun getRemoteDevices(): Single<List<RemoteDevice>>

    @PUT("remote/devices/{snr}/displayname")
    fun editRemoteDeviceDisplayName(@Path("snr") snr: String?, @Body displayName: RemoteDisplayNameProxy?): Single<Response<Void>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than relative
     * to the base URL's path.
     */
    @HTTP(method = "DELETE", path = "/remote/logout", hasBody = true)
    fun deleteDevice(@Body snr: RemoteSerialProxy?): Single<Response<Void>>

    @POST("remote/devices/{snr}/stream/pause")
    fun pauseRemoteStream(@Path("snr") snr: String?): Single<Response<Void>>

    @POST("remote/devices/{snr}/stream/play")
    fun playRemoteStream(@Path("snr") snr: String?): Single<Response<Void>>

    @POST("remote/start-channel")
    fun startChannelRemoteStream(@Query("snr") snr: String?, @Body channelData: RemoteChannelData?): Single<Response<Void>>

    @POST("remote/start-recording")
    fun startRecordingRemoteStream(@Query("snr") snr: String?, @Body channelData: RemoteRecordingData?): Single<Response<Void>>

    /**
     * Besides the timeout query value, the request carries a READ_TIMEOUT header set to 30, which
     * is not a standard HTTP header.
     */
    @GET("remote/stream")
    @Headers("READ_TIMEOUT:30")
    fun getRemoteStream(@Query("snr") snr: String?, @Query("timeout") timeout: Int): Single<RemoteStream>

    @GET("remote")
    fun remote(@Query("keyCode") remoteKey: Int, @Query("snr") ofString: String?): Single<Response<Void>>

    @GET("remote/token")
    fun getRemoteToken(): Single<RemoteToken>

    /**
     * A null timeout makes Retrofit omit the query parameter entirely.
     */
    @GET("remote/token/{tokenId}")
    @Headers("READ_TIMEOUT:30")
    fun tokenSuccessCallback(@Path("tokenId") tokenId: String?, @Query("timeout") timeout: Int?): Single<Response<Void>>
}
