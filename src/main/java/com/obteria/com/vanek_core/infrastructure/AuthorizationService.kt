/*
 * Declares the Retrofit endpoints for signing in three ways, reporting the device and signing out.
 * Retrofit builds the implementation from these annotations.
 */
package com.obteria.com.vanek_core.infrastructure

import com.obteria.com.vanek_core.model.ContractLoginInfo
import com.obteria.com.vanek_core.model.DeviceInfo
import com.obteria.com.vanek_core.model.EmailLoginInfo
import com.obteria.com.vanek_core.model.ObteriaToken
import com.obteria.com.vanek_core.model.UserCredentials

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST

interface AuthorizationService {

    /**
     * Each call here sends no-cache, so an HTTP cache must check with the server instead of
     * reusing a stored login response.
     */
    @Headers("Cache-Control: no-cache")
    @POST("auth/login/emailPw")
    fun loginByEmail(@Body loginInfo: EmailLoginInfo): Observable<UserCredentials>

    @Headers("Cache-Control: no-cache")
    @POST("auth/login")
    fun loginByContractId(@Body loginInfo: ContractLoginInfo): Observable<UserCredentials>

    @Headers("Cache-Control: no-cache")
    @POST("auth/token")
    fun loginByToken(@Body token: ObteriaToken): Observable<UserCredentials>

    /**
     * The return type is the bare Response with no body, so callers judge success by its HTTP
     * status code. A non-2xx status still arrives as a value, not as an Rx error.
     */
    @Headers("Cache-Control: no-cache")
    @POST("auth/deviceInfos")
    fun sendDeviceInfos(@Body deviceInfo: DeviceInfo): Single<Response<Void>>

    @Headers("Cache-Control: no-cache")
    @DELETE("auth/logout")
    fun logout(): Single<Response<Void>>
}
