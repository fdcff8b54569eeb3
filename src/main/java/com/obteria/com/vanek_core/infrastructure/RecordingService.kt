/*
 * Declares the Retrofit contract for the recording endpoints. Each method maps to one HTTP call
 * and returns an RxJava Single that emits either the decoded JSON body or a Response<Void> when
 * only the status code matters. The nested data classes are the JSON bodies sent or received. The
 * add calls return a RecordingJobId, which is the same type that the delete calls take as their
 * body.
 */
package com.obteria.com.vanek_core.infrastructure

import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.recording.Recording
import com.obteria.com.vanek_core.model.recording.RecordingMapping
import com.obteria.com.vanek_core.model.recording.RecordingSeries
import com.obteria.com.vanek_core.model.recording.RecordingSpace

import io.reactivex.Single

import org.joda.time.DateTime

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RecordingService {
    /**
     * Each constant holds a lowercase string, for example SCHEDULE.content is "schedule". The
     * methods below take a plain String for the type segment, so callers pass .content themselves.
     */
    enum class ContentType(val content: String) {
        CONTENT("content"), SCHEDULE("schedule"), SERIESOVERVIEW("series")
    }

    data class RecordingJobId(val jobId: Int)
    data class RecordingSeriesSchedule(val channel: String, val seriesId: Int)
    data class EventRecordingProxy(val channelId: Int, val eventId: Long)
    data class SeriesRecordingProxy(val channelId: Int, val eventId: Long)
    /**
     * Jackson writes start with the JsonSerializer class named in the annotation instead of its
     * default DateTime handling.
     */
    data class ManualRecordingProxy(
        val channelId: Int,
        val title: String,
        @JsonSerialize(using = JsonSerializer::class) val start: DateTime,
        val dur: Int,
        val subtitle: String,
        val desc: String
    )

    data class WatchedSeconds(val watched: Int)

    @GET("recordings/widget-data")
    fun getRecordingsForWidgetData(@Query("pvrType") pvrType: Int): Single<List<Recording>>

    @GET("recordings/space")
    fun getRecordingSpace(): Single<RecordingSpace>

    @GET("recordings/{type}")
    fun getRecordings(@Path("type") content: String): Single<List<Recording>>

    /**
     * Uses the same URL template as getRecordings but decodes to RecordingSeries, so the type
     * segment the caller passes must match the shape that the caller expects back.
     */
    @GET("recordings/{type}")
    fun getRecordingSeries(@Path("type") content: String): Single<List<RecordingSeries>>

    /**
     * The no-cache header tells any HTTP cache to revalidate with the server instead of answering
     * from a stored copy.
     */
    @GET("recordings/events")
    @Headers("Cache-Control: no-cache")
    fun getRecordingMapping(): Single<List<RecordingMapping>>

    @GET("recordings/series/{jobId}")
    fun getRecordingsOfSeries(@Path("jobId") jobId: Int): Single<List<Recording>>

    @GET("recordings")
    fun getRecordingFromJobId(@Query("jobId") jobId: Int): Single<Recording>

    @POST("recordings/event")
    fun addEventRecording(@Body event: EventRecordingProxy): Single<RecordingJobId>

    @POST("recordings/series")
    fun addSeriesRecording(@Body event: SeriesRecordingProxy): Single<RecordingJobId>

    @POST("recordings/manual")
    fun addManualRecording(@Body event: ManualRecordingProxy): Single<RecordingJobId>

    /**
     * Returns Response<Void> because only the status code is of interest; an error status still
     * arrives as a Response.
     */
    @POST("recordings/{jobId}/watchTime")
    fun updateWatchTime(@Path("jobId") jobId: Int, @Body watched: WatchedSeconds): Single<Response<Void>>

    @GET("recordings/{jobId}/details")
    fun getDetailsForRecording(@Path("jobId") jobId: Int): Single<ProgramEntry.Epg.Details>

    @GET("channels/{channelId}/epgEntries/{eventId}/episodes")
    fun getEpisodes(@Path("channelId") channelId: Int, @Path("eventId") eventId: Long): Single<ProgramEntry.EpisodesProxy>

    @HTTP(method = "DELETE", path = "recordings", hasBody = true)
    fun deleteRecording(@Body jobId: RecordingJobId): Single<Response<Void>>

    @HTTP(method = "DELETE", path = "recordings/series", hasBody = true)
    fun deleteSeriesRecording(@Body jobId: RecordingJobId): Single<Response<Void>>

    @HTTP(method = "DELETE", path = "recordings/seriesJob", hasBody = true)
    fun deleteSeriesJobRecording(@Body jobId: RecordingJobId): Single<Response<Void>>

    @HTTP(method = "DELETE", path = "recordings/seriesSchedule", hasBody = true)
    fun deleteSeriesSchedule(@Body schedule: RecordingSeriesSchedule): Single<Response<Void>>
}
