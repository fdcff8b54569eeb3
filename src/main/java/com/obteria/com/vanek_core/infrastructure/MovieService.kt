/*
 * Declares the Retrofit endpoints for movie genres, subsets, details, overviews and the watchlist.
 * Every call returns a Single that emits one result or an error.
 */
package com.obteria.com.vanek_core.infrastructure

import com.obteria.com.vanek_core.model.movie.Genre
import com.obteria.com.vanek_core.model.movie.Movie
import com.obteria.com.vanek_core.model.movie.Subset

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MovieService {

    @GET("movies/genres")
    fun getMovieGenres(): Single<List<Genre>>

    /**
     * This and getMovieDetailsForId2 hit the same path. Here the MovieId query value goes through
     * the default string conversion, which calls its toString, so MovieId(42) is sent as
     * movieId=42, just like the Int variant.
     */
    @GET("movies/details")
    fun getMovieDetailsForId(@Query("movieId") movieId: MovieId): Single<Movie.Detail>

    @GET("movies/details")
    fun getMovieDetailsForId2(@Query("movieId") movieId: Int): Single<Movie.Detail>

    @GET("movies/overview")
    fun getMovieOverviewForId(@Query("movieId") movieId: MovieId): Single<Movie>

    @GET("movies/genres/{genreId}/name")
    fun getNameForGenreId(@Path("genreId") genreId: Int): Single<String>

    @GET("movies/genres/{genreId}")
    fun getMoviesForGenre(@Path("genreId") genreId: Int): Single<List<Movie>>

    @GET("movies/subsets")
    fun getMovieSubset(): Single<List<Subset>>

    @GET("movies/subsets/{subsetId}")
    fun getMoviesForSubsetId(@Path("subsetId") subsetId: Int): Single<List<Movie>>

    @GET("movies/watchlist")
    fun getMovieWatchlist(): Single<List<Movie>>

    /**
     * Here MovieId is the request body, so the body converter serialises the whole object rather
     * than using its toString.
     */
    @POST("movies/watchlist")
    fun addMovieToWatchlist(@Body movieId: MovieId): Single<Response<Void>>

    @DELETE("movies/watchlist")
    fun removeMovieFromWatchlist(@Query("movieId") movieId: MovieId): Single<Response<Void>>


    /**
     * Wraps a movie id, and toString returns only the bare number, so the wrapper can stand in
     * directly as a query value.
     */
    data class MovieId(val movieId: Int) {
        override fun toString(): String = movieId.toString()
    }
}
