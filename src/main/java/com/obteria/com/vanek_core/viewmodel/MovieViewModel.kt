/*
 * Loads movie lists from the repository on the io scheduler and publishes them through LiveData as
 * a Resource that goes from loading to success or error. Genre ids are turned into names through
 * one shared synchronized map. The map is filled at construction and again on each load, and each
 * movie's genreStrings is filled from it once. Watchlist membership is shown by posting true to a
 * movie's isOnWatchList. The load subscriptions are held in a CompositeDisposable that is cleared
 * in onCleared.
 */
package com.obteria.com.vanek_core.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.movie.Genre
import com.obteria.com.vanek_core.model.movie.Movie
import com.obteria.com.vanek_core.model.movie.MovieRepository
import com.obteria.com.vanek_core.model.movie.Subset
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.Collections

class MovieViewModel(private val repository: MovieRepository) : ViewModel() {

    /**
     * Set to loading in init; loadWatchlist also posts loading first, then each load posts success
     * with the list or error with the throwable.
     */
    val movies = MutableLiveData<Resource<List<Movie>>>()

    val genres = MutableLiveData<List<Genre>>()

    /**
     * Synchronized because the genre callbacks from init, loadWatchlist and loadMovies run on io
     * threads and may overlap; a repeated genre id overwrites its earlier name.
     */
    val genreMap: MutableMap<Int, String> = Collections.synchronizedMap(mutableMapOf())

    /**
     * loadMovies reads and rebuilds this set only inside synchronized blocks on the set itself.
     */
    val watchlistIds = HashSet<Int>()

    private val disposables = CompositeDisposable()

    init {
        movies.postValue(Resource.loading())

        disposables.add(repository
            .loadGenres()
            .subscribeOn(Schedulers.io())
            .subscribe { list, throwable ->
                if (throwable == null) {
                    // On error nothing is posted to genres, and the map keeps whatever it already
                    // held.
                    list.forEach {
                        genreMap[it.id] = it.name
                    }
                    genres.postValue(list)
                }
            })
    }

    fun loadWatchlist() {
        movies.postValue(Resource.loading())

        // zip emits only after both the watchlist and the genres arrive, so the genre names are in
        // the map before any movie is resolved.
        disposables.add(Single
            .zip(repository.loadWatchlist(),
                repository.loadGenres(),
                BiFunction { watchlist: List<Movie>, genres: List<Genre> ->
                    watchlist.forEach { movie ->
                        genres.forEach {
                            genreMap[it.id] = it.name
                        }

                        // Names are added only while the list is empty, so a movie that has
                        // already been resolved does not get duplicate names on a later load.
                        if (movie.genreStrings.isEmpty()) {
                            movie.genres.forEach {
                                // An id missing from genreMap makes the non-null assertion throw;
                                // zip routes that to the error callback, which posts
                                // Resource.error.
                                movie.genreStrings.add(genreMap[it.toInt()]!!)
                            }
                        }

                        // Every movie in this result comes from the watchlist, so each one is
                        // marked without a lookup.
                        movie.isOnWatchList.postValue(true)
                    }

                    watchlist
                })
            .subscribeOn(Schedulers.io())
            .subscribe({ list ->
                movies.postValue(Resource.success(list))
            }, {
                movies.postValue(Resource.error(it))
            }))
    }

    /**
     * Only a Subset or a Genre chooses a repository call, using its id.
     */
    fun <T : Any> loadMovies(t: T) {
        val moviesSingle = when (t) {
            is Subset -> repository.loadMoviesForSubset(t.id)
            is Genre -> repository.loadMoviesForGenre(t.id)
            else -> null
        }

        // The Pair holds references to the shared map and the shared set, not copies.
        var watchlistSingle = Single
            .zip(repository.loadWatchlist(),
                repository.loadGenres(),
                BiFunction<List<Movie>, List<Genre>, Pair<MutableMap<Int, String>, HashSet<Int>>>
                { watchlist, genres ->
                    genres.forEach {
                        genreMap[it.id] = it.name
                    }

                    synchronized(watchlistIds) {
                        // The set is cleared and refilled under the same lock used by the contains
                        // check, so that check sees either the old set or the complete new one.
                        watchlistIds.clear()
                        watchlist.map {
                            // The set is rebuilt from the current watchlist on each call.
                            watchlistIds.add(it.id)
                        }
                    }

                    Pair(genreMap, watchlistIds)
                })

        // Both sources must emit before any movie is marked, so the watchlist ids are current when
        // they are checked.
        disposables.add(Single
            .zip(moviesSingle,
                watchlistSingle,
                BiFunction { allMovies: List<Movie>, pair ->
                    allMovies.forEach { movie ->
                        if (movie.genreStrings.isEmpty()) {
                            movie.genres.forEach {
                                movie.genreStrings.add(pair.first[it.toInt()]!!)
                            }
                        }

                        // Nothing is posted for movies that are not on the watchlist, so their
                        // isOnWatchList keeps its previous value.
                        if (synchronized(pair.second) { pair.second.contains(movie.id) }) {
                            movie.isOnWatchList.postValue(true)
                        }
                    }

                    allMovies
                })
            .subscribeOn(Schedulers.io())
            .subscribe({ list ->
                movies.postValue(Resource.success(list))
            }, {
                movies.postValue(Resource.error(it))
            }))

    }

    /**
     * Each call returns a new LiveData that emits (movie, true) when the repository call succeeds
     * and (movie, false) when it fails.
     */
    fun addMovieToWatchlist(movie: Movie) = MutableLiveData<Pair<Movie, Boolean>>().apply {
        repository.addMovieToWatchlist(movie.id)
            .subscribeOn(Schedulers.io())
            .subscribe({
                    postValue(Pair(movie, true))
            }, {
                    postValue(Pair(movie, false))
            })
    }

    fun deleteMovieFromWatchlist(movie: Movie) = MutableLiveData<Pair<Movie, Boolean>>().apply {
        repository.deleteMovieFromWatchlist(movie.id)
            .subscribeOn(Schedulers.io())
            .subscribe({
                    postValue(Pair(movie, true))
            }, {
                    postValue(Pair(movie, false))
            })
    }

    /**
     * Clearing disposes the pending loads, so their callbacks stop posting after the ViewModel is
     * gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
