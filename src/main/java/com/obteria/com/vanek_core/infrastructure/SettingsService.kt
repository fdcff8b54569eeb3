/*
 * Declares Retrofit endpoints for parental control (PINs and FSK level) and the recording prefix
 * and suffix settings. Reads return the parsed model, while writes return Response<Void>, so HTTP
 * errors arrive as values to check rather than as onError.
 */
package com.obteria.com.vanek_core.infrastructure

import com.fasterxml.jackson.annotation.JsonProperty
import com.obteria.com.vanek_core.model.settings.FskLevel
import com.obteria.com.vanek_core.model.settings.ParentalControlObject
import com.obteria.com.vanek_core.model.settings.PinObject
import com.obteria.com.vanek_core.model.settings.PrePostFix
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface SettingsService {
    @GET("settings/parental-control")
    fun getParentalControl(): Single<ParentalControlObject>

    @POST("settings/parental-control")
    fun setParentControlPINS(@Body pinObject: PinObject): Single<Response<Void>>

    @GET("settings/parental-control/fsk-levels")
    fun getFSKLevels(): Single<List<FskLevel>>

    /**
     * The level is sent wrapped in FskLevelId, so the body is an object such as {"id": 16} rather
     * than a bare number.
     */
    @POST("settings/parental-control/fsk-level")
    fun setFskLevel(@Body fskLevel: FskLevelId): Single<Response<Void>>

    @GET("settings/recording")
    fun getPrePostFix(): Single<PrePostFix>

    /**
     * Uses PUT, unlike the other writes here, and sends both values together in a single body.
     */
    @PUT("settings/recording")
    fun setPrePostFix(@Body settings: PrePostProxyObject): Single<Response<Void>>

    /**
     * Body for setPrePostFix, e.g. prefix 5 and suffix 10 serialize as {"prefix":5,"suffix":10}.
     */
    data class PrePostProxyObject(
        @JsonProperty
        val prefix: Int,
        @JsonProperty
        val suffix: Int
    )

    data class FskLevelId(@JsonProperty val id: Int)
}
