/*
 * Declares Retrofit endpoints that fetch the Rights model and post the replay activation flag as a
 * request body.
 */
package com.obteria.com.vanek_core.infrastructure

import com.obteria.com.vanek_core.model.rights.Rights
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface RightsService {
    @Headers("Cache-Control: no-cache")
    @GET("rights")
    fun getRights(): Single<Rights>

    /**
     * Response<Void> emits HTTP error statuses as values instead of failing the Single, so callers
     * must check isSuccessful.
     */
    @POST("rights/replayActivation")
    fun changeReplayActivation(@Body activated: ReplayActivated): Single<Response<Void>>

    data class ReplayActivated(val activated: Boolean)
}
