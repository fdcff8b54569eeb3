/*
 * Wraps the search service calls and adds locally held channel and recording-mapping data to
 * search results. History calls pass straight through to the service and return its Single. A
 * search waits for the remote result, then links each programme and recording hit to its channel
 * and attaches the current recording mapping before emitting.
 */
package com.obteria.com.vanek_core.model.search

import android.app.Application

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.obteria.com.vanek_core.infrastructure.SearchService
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.recording.RecordingMapping
import com.obteria.com.vanek_core.model.recording.RecordingRepository

import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.toSingle
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

@Singleton
class SearchRepository @Inject constructor(private val apiService: SearchService,
                                           private val channelDataRepository: ChannelDataRepository,
                                           private val recordingRepository: RecordingRepository,
                                           private val application: Application) {

    val TAG = javaClass.name

    fun getSearchHistory(): Single<Array<String>> {
        return apiService.getSearchHistory()
    }

    fun search(value: String): Single<SearchResult> {
        // The channel and mapping subjects themselves are zipped, not their emissions, so the
        // combiner reads the value each holds when the search response arrives; if a subject has
        // no value yet, no channel is linked and the mapping is null.
        return Single.zip(apiService.search(value), channelDataRepository.tvChannels.toSingle(),
                recordingRepository.recordingMappingSubject.toSingle(),
        // Attaches the matching channel and the recording mapping to every search hit
        Function3<SearchResult, BehaviorSubject<List<ChannelData>>, BehaviorSubject<List<RecordingMapping>>, SearchResult> { searchResult, tvChannelsSubject, recordingMappingSubject ->
            searchResult.programEntries?.forEach {
                // toIntOrNull yields null for non-numeric text such as "abc" instead of throwing;
                // when no channel matches, epg.channel is left as it was.
                tvChannelsSubject.value?.firstOrNull { channel ->
                    channel.id == it.channel.toIntOrNull()
                }?.let { channel ->
                    it.epg.channel = channel
                }
                // Every hit gets the same full mapping list, not a per-entry mapping.
                it.epg.recordingMapping = recordingMappingSubject.value
            }
            searchResult.recordings?.forEach {
                // Unlike programme entries, this assigns even when nothing matches, so the
                // recording's channel becomes null.
                it.channel = tvChannelsSubject.value?.firstOrNull {channel ->
                    channel.id == it.chId
                }
                it.recordingMapping = recordingMappingSubject.value
            }
            searchResult
        })
    }

    fun addToSearchHistory(value: String): Single<Response<Void>> {
        return apiService.addToSearchHistory(SearchService.HistoryItem(value))
    }

    fun deleteSearchHistory(): Single<Response<Void>> {
        return apiService.deleteSearchHistoryAll()
    }

    fun deleteItemFromSearchHistory(value: String): Single<Response<Void>> {
        return apiService.deleteSearchHistory(value)
    }

    fun testSearchHistory() {
        apiService.getSearchHistory2().enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
                Timber.e(t)
            }

            override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
                // A null response or body gives an empty string, which skips parsing.
                val json = response?.body()?.string() ?: ""

                if (json.isNotEmpty()) {
                    val history = jacksonObjectMapper().readValue(json, Array<String>::class.java)
                }

            }

        })
    }
}
