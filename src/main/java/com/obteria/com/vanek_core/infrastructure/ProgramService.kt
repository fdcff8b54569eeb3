/*
 * Declares the Retrofit endpoints for programme guide entries: what runs now and next, a listing
 * for a date, a time window on one channel, and single events with their neighbours. Most queries
 * come in pairs on the same path, one returning Observable and one Single, so callers pick the Rx
 * type they compose with while the server sees identical requests.
 */
package com.obteria.com.vanek_core.infrastructure

import com.obteria.com.vanek_core.model.program.ProgramEntry

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ProgramService {

    @GET("channels/epgEntries/now")
    fun getProgramNow(): Observable<List<ProgramEntry>>

    @GET("channels/epgEntries/now")
    fun getProgramNowAsSingle(): Single<List<ProgramEntry>>

    @GET("channels/epgEntries/next")
    fun getProgramNext(): Observable<List<ProgramEntry>>

    @GET("channels/epgEntries/next")
    fun getProgramNextAsSingle(): Single<List<ProgramEntry>>

    /**
     * The date, start and end strings are sent unchanged in the query, so callers must already
     * format them as the server expects; nothing here checks them.
     */
    @GET("channels/epgEntries/date")
    fun getProgramFromDate(@Query("date") date: String): Observable<List<ProgramEntry>>

    @GET("channels/epgEntries/date")
    fun getProgramFromDateAsSingle(@Query("date") date: String): Single<List<ProgramEntry>>

    @GET("channels/{channelId}/epgEntries")
    fun getProgramForRange(@Path("channelId") channelId: Int,
                           @Query("start") start: String,
                           @Query("end") end: String): Observable<List<ProgramEntry.Epg>>

    @GET("channels/{channelId}/epgEntries")
    fun getProgramForRangeAsSingle(@Path("channelId") channelId: Int,
                           @Query("start") start: String,
                           @Query("end") end: String): Single<List<ProgramEntry.Epg>>

    /**
     * An event is addressed by both its channel id and its event id, and the next and prev calls
     * below take the same pair to fetch the neighbouring entry.
     */
    @GET("channels/{channelId}/epgEntries/{eventId}/overview")
    fun getProgramEntry(@Path("channelId") channelId: Int, @Path("eventId") eventId: Long): Single<ProgramEntry.Epg>

    @GET("channels/{channelId}/epgEntries/{eventId}/details")
    fun getDetailsForProgramEntry(@Path("channelId") channelId: Int, @Path("eventId") eventId: Long): Observable<ProgramEntry.Epg.Details>

    @GET("channels/{channelId}/epgEntries/{eventId}/next")
    fun getNextProgramEntry(@Path("channelId") channelId: Int, @Path("eventId") eventId: Long): Single<ProgramEntry.Epg>

    @GET("channels/{channelId}/epgEntries/{eventId}/prev")
    fun getPrevProgramEntry(@Path("channelId") channelId: Int, @Path("eventId") eventId: Long): Single<ProgramEntry.Epg>
}
