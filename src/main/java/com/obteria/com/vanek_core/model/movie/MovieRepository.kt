/*
 * Fronts the injected MovieService for movie screens, and @Singleton keeps one instance so its
 * caches outlive single screens. Genres, subsets and per-subset or per-genre movie lists are
 * served from memory once loaded. Otherwise they are requested and stored through doOnSuccess,
 * which runs only when a subscriber receives a result. Watchlist reads and changes and movie
 * details always go to the service.
 */
package com.obteria.com.vanek_core.model.movie

import com.obteria.com.vanek_core.infrastructure.MovieService

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Response

@Singleton
class MovieRepository @Inject constructor(
        private val apiService: MovieService
) {
    private val TAG = javaClass.name

    // in-memory caches, filled on the first successful load
    private val moviesFromSubset = HashMap<Int, List<Movie>>()
    private val moviesFromGenre = HashMap<Int, List<Movie>>()

    private var cachedGenres = mutableListOf<Genre>()
    private var cachedSubsets = mutableListOf<Subset>()
    private var cachedWatchlist = mutableListOf<Movie>()

    fun loadGenres(): Single<List<Genre>> {
        // An empty cached list counts as not loaded, so if the service answers with no genres,
        // every call asks it again; loadSubsets behaves the same way.
        return if (cachedGenres.isNotEmpty()) {
            Single.just(cachedGenres)
        } else {
            apiService.getMovieGenres().doOnSuccess { cachedGenres = it.toMutableList() }
        }
    }

    fun loadSubsets(): Single<List<Subset>> {
        return if (cachedSubsets.isNotEmpty()) {
            Single.just(cachedSubsets)
        } else {
            apiService.getMovieSubset().doOnSuccess { cachedSubsets = it.toMutableList() }
        }
    }

    fun loadMoviesForSubset(subsetId: Int): Single<List<Movie>> {
        // Presence is tested by key here, so an empty list for a subset is cached and served
        // without another request; loadMoviesForGenre works the same way.
        return if (moviesFromSubset.containsKey(subsetId)) {
            Single.just(moviesFromSubset[subsetId]!!)
        } else {
            apiService.getMoviesForSubsetId(subsetId).doOnSuccess { moviesFromSubset.put(subsetId, it) }
        }
    }

    fun loadMoviesForGenre(genreId: Int): Single<List<Movie>> {
        return if (moviesFromGenre.containsKey(genreId)) {
            Single.just(moviesFromGenre[genreId]!!)
        } else {
            apiService.getMoviesForGenre(genreId).doOnSuccess { moviesFromGenre.put(genreId, it) }
        }
    }

    /**
     * Not cached, so a watchlist changed by add or delete is read fresh on each call.
     */
    fun loadWatchlist(): Single<List<Movie>> {
        return apiService.getMovieWatchlist()
    }

    /**
     * The id is wrapped in MovieService.MovieId before the call, and the result is the raw
     * Retrofit Response, so the caller must judge success from it.
     */
    fun addMovieToWatchlist(movieId: Int): Single<Response<Void>> {
        return apiService.addMovieToWatchlist(MovieService.MovieId(movieId))
    }

    fun deleteMovieFromWatchlist(movieId: Int): Single<Response<Void>> {
        return apiService.removeMovieFromWatchlist(MovieService.MovieId(movieId))
    }

    fun loadDetailsForMovie(movieId: Int): Single<Movie.Detail> {
        return apiService.getMovieDetailsForId(MovieService.MovieId(movieId))
    }

    /**
     * Passes the plain Int id to getMovieDetailsForId2, whereas loadDetailsForMovie wraps it in
     * MovieId first.
     */
    fun loadDetailsForMovie2(movieId: Int): Single<Movie.Detail> {
        return apiService.getMovieDetailsForId2(movieId)
    }

}
