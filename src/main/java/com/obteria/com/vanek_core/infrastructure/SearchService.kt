/*
 * Declares Retrofit endpoints for running a search and for reading, adding and deleting entries of
 * the search history, all returning RxJava Singles except one raw Call.
 */
package com.obteria.com.vanek_core.infrastructure

import com.obteria.com.vanek_core.model.search.SearchResult
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SearchService {
    @GET("search")
    fun search(@Query("value") value: String): Single<SearchResult>

    @GET("search/history")
    fun getSearchHistory(): Single<Array<String>>

    /**
     * Hits the same URL as getSearchHistory but returns an unexecuted Call with the raw body, so
     * the caller must execute or enqueue it and parse it.
     */
    @GET("search/history")
    fun getSearchHistory2(): Call<ResponseBody>

    @POST("search/history")
    fun addToSearchHistory(@Body item: HistoryItem): Single<Response<Void>>

    /**
     * A history entry whose value is "all" builds the same URL as deleteSearchHistoryAll.
     */
    @DELETE("search/history/{value}")
    fun deleteSearchHistory(@Path("value") value: String): Single<Response<Void>>

    @DELETE("search/history/all")
    fun deleteSearchHistoryAll(): Single<Response<Void>>

    data class HistoryList(val historyList: Array<String>)

    data class HistoryItem(val value: String)
}
