/*
 * Holds the state of one movie's detail screen as LiveData fed from the repository on RxJava io
 * threads. Assigning movie publishes it, then starts a genre lookup and a details request. The
 * details result is stored on the movie, builds the information line and, when there are two or
 * more images, starts a five-second image carousel. The details and carousel subscriptions are
 * disposed before each new details request and when the model is cleared. Adding to or removing
 * from the watchlist each returns a fresh LiveData carrying the movie and whether the call
 * succeeded.
 */
package com.obteria.com.vanek_core.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obteria.com.vanek_core.model.movie.Movie
import com.obteria.com.vanek_core.model.movie.MovieRepository
import eu.davidea.flexibleadapter.utils.Log
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MovieDetailViewModel(private val repository: MovieRepository) : ViewModel() {

    private val TAG: String = this.javaClass.name

    private var imageCarouselDisposable: Disposable? = null

    private var detailsDisposable: Disposable? = null

    // index of the image currently shown by the carousel
    private var currImagePos = 0

    val movieLiveData: MutableLiveData<Movie> = MutableLiveData()

    val image: MutableLiveData<String> = MutableLiveData()
    /**
     * Filled from every genre load and read back in the same step, always under a lock on itself,
     * because subscriptions run on io threads.
     */
    val genreMap = mutableMapOf<Int, String>()
    val movieGenres: MutableLiveData<String> =
        MutableLiveData()

    val mainInformationText: MutableLiveData<String> =
        MutableLiveData()
    val watchlistIds = HashSet<Int>()

    /**
     * Only non-null values may be assigned, since getDetails reads movie.id through !!; the movie
     * is posted before the two requests start, so observers see it before its genres and details
     * arrive.
     */
    var movie: Movie? = null
        set(value) {
            field = value
            movieLiveData.postValue(value)
            loadGenres()
            getDetails()
        }

    private fun loadGenres() {
        repository.loadGenres()
            .subscribeOn(Schedulers.io())
            .subscribe { list, t ->
                if (t == null) {
                    val genres = mutableListOf<String>()

                    // Writing the map and reading the movie's ids under one lock keeps a
                    // concurrent load from changing entries mid-lookup.
                    synchronized(genreMap) {
                        for (genre in list) {
                            genreMap[genre.id] = genre.name
                        }

                        movie?.genres?.forEach {
                            // Each genre id of the movie is expected to be in genreMap by now.
                            genres.add(genreMap[it]!!)
                        }
                    }
                    // Names are joined with a bare comma, so ids mapping to Drama and Comedy give
                    // "Drama,Comedy".
                    movieGenres.postValue(TextUtils.join(",",genres))
                }
            }
    }

    private fun getDetails() {
        // Disposing first stops a previous movie's carousel and pending details from posting over
        // the new movie.
        imageCarouselDisposable?.dispose()
        detailsDisposable?.dispose()

        detailsDisposable = repository.loadDetailsForMovie2(movie!!.id)
            .subscribeOn(Schedulers.io())
            .subscribe({ detail ->
                var imageList: List<String>?
                movie?.details = detail
                movieLiveData.postValue(movie)
                val informationText = "${movie?.year}, FSK 12, verfügbar bis ${detail.untilDateFormatted}"
                mainInformationText.postValue(informationText)
                imageList = detail.images
                // With one image or none, nothing is posted to image here.
                if ((imageList?.size ?: 0) > 1) {
                    currImagePos = 0
                    image.postValue(imageList?.get(currImagePos))

                    // interval first fires after 5000 ms and shows index 0 again before advancing;
                    // with three images: 0 at start, 0 at 5 s, 1 at 10 s, 2 at 15 s, 0 at 20 s.
                    imageCarouselDisposable = Observable.interval(5000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.computation())
                        .subscribe {
                            image.postValue(imageList?.get(currImagePos))
                            currImagePos++
                            if (currImagePos > (imageList?.lastIndex ?: 0)) {
                                currImagePos = 0;
                            }
                        }
                }
            }, { throwable ->
                Log.e(TAG, throwable.localizedMessage)
            })
    }

    override fun onCleared() {
        imageCarouselDisposable?.dispose()
        detailsDisposable?.dispose()
        super.onCleared()
    }

    //returns a liveData for a pair of Movie with the information if the movie is added to the watchlist or not.
    fun addMovieToWatchlist(movie: Movie): MutableLiveData<Pair<Movie, Boolean>> {
        // A new LiveData on each call, so callers must observe the returned instance; true is
        // posted on success, false on any error.
        val liveData = MutableLiveData<Pair<Movie, Boolean>>()
        repository.addMovieToWatchlist(movie.id)
            .subscribeOn(Schedulers.io())
            .subscribe({
                liveData.postValue(Pair(movie, true))
            }, {
                liveData.postValue(Pair(movie, false))
            })
        return liveData
    }

    //returns a liveData for a pair of Movie with the information if the movie is removed from the watchlist or not.
    fun deleteMovieFromWatchlist(movie: Movie): MutableLiveData<Pair<Movie, Boolean>> {
        val liveData = MutableLiveData<Pair<Movie, Boolean>>()
        repository.deleteMovieFromWatchlist(movie.id)
            .subscribeOn(Schedulers.io())
            .subscribe({
                liveData.postValue(Pair(movie, true))
            }, {
                liveData.postValue(Pair(movie, false))
            })
        return liveData
    }

}
