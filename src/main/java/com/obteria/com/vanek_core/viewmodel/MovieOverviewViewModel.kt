/*
 * Loads genre and subset lists for the overview screen, wrapping each in a Resource: loading is
 * posted first, then success with the data or error with the throwable. Nothing loads until
 * startLoading is called. Movies of one subset are fetched on demand, either as a new LiveData or
 * as a raw Single.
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
import io.reactivex.schedulers.Schedulers

class MovieOverviewViewModel(private val repository: MovieRepository) : ViewModel() {

    val genres: MutableLiveData<Resource<List<Genre>>> = MutableLiveData()
    val subsets: MutableLiveData<Resource<List<Subset>>> = MutableLiveData()

    fun startLoading() {
        loadGenres()
        loadSubsets()
    }

    private fun loadGenres() {
        // postValue delivers only the latest pending value, so observers may skip loading if the
        // result is posted first.
        genres.postValue(Resource.loading())
        repository.loadGenres()
            .subscribeOn(Schedulers.io())
            .subscribe({
                genres.postValue(Resource.success(it))
            }, {
                genres.postValue(Resource.error(it))
            })
    }

    private fun loadSubsets() {
        subsets.postValue(Resource.loading())
        repository.loadSubsets()
            .subscribeOn(Schedulers.io())
            .subscribe({
                subsets.postValue(Resource.success(it))
            }, {
                subsets.postValue(Resource.error(it))
            })
    }

    /**
     * Each call makes its own LiveData, separate from genres and subsets.
     */
    fun loadMovieForSubset(subsetId: Int): MutableLiveData<Resource<List<Movie>>> {
        val liveData: MutableLiveData<Resource<List<Movie>>> = MutableLiveData()
        liveData.postValue(Resource.loading())
        repository.loadMoviesForSubset(subsetId)
            .subscribeOn(Schedulers.io())
            .subscribe({
                liveData.postValue(Resource.success(it))
            }, {
                liveData.postValue(Resource.error(it))
            })
        return liveData
    }

    /**
     * No scheduler is applied here; the request runs wherever the caller subscribes and schedules
     * it.
     */
    fun loadMovieForSubsetId(subsetId: Int) : Single<List<Movie>>{
        return repository.loadMoviesForSubset(subsetId)

    }
}
