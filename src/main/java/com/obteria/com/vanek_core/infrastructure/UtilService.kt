/*
 * Declares a Retrofit endpoint that posts a batch of log messages, each with a timestamp, numeric
 * level and text, as one request body.
 */
package com.obteria.com.vanek_core.infrastructure

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import io.reactivex.Single
import org.joda.time.DateTime
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface UtilService {
    /**
     * The relative path is resolved against the Retrofit base URL, so it is appended to any path
     * the base URL already has.
     */
    @POST("dri/v2/util/logs")
    fun sendLog(@Body logObjects: Array<LogMessageProxyObject>): Single<Response<Void>>

    data class LogMessageProxyObject(
            @JsonSerialize(using = JsonSerializer::class)
            val timestamp: DateTime,
            @JsonProperty
            val level: Int,
            @JsonProperty
            val message: String
    )
}
