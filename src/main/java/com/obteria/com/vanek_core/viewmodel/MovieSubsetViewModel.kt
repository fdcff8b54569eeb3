/*
 * Assigning subset publishes its name and loads its movies on an io thread. The result drives the
 * movie list, a loading flag, an empty-view flag and a more button.
 */
package com.obteria.com.vanek_core.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obteria.com.vanek_core.model.movie.Movie
import com.obteria.com.vanek_core.model.movie.MovieRepository
import com.obteria.com.vanek_core.model.movie.Subset
import eu.davidea.flexibleadapter.utils.Log
import io.reactivex.schedulers.Schedulers

class MovieSubsetViewModel(private val repository: MovieRepository) : ViewModel() {

    /**
     * Only non-null values may be assigned, since loadMovieForSubsetId reads subset!!.id.
     */
    var subset: Subset? = null
        set(value) {
            field = value
            subsetName.postValue(value?.name)
            loadMovieForSubsetId()

        }

    val moviesOfSubset = MutableLiveData<List<Movie>>()
    val subsetName = MutableLiveData<String>()
    val showMoreButton = MutableLiveData<Boolean>()
    val showEmptyViewText = MutableLiveData<Boolean>()
    val moviesAreLoading = MutableLiveData<Boolean>()

    private fun loadMovieForSubsetId() {
        Log.e("MSVM","loadMovieForSubsetId ${subset?.id}.")
        moviesAreLoading.postValue(true)
        repository.loadMoviesForSubset(subset!!.id)
            .subscribeOn(Schedulers.io())
            .subscribe({ list ->
                Log.e("MSVM","list of movies size=${list.size}")
                moviesOfSubset.postValue(list)
                // An empty list shows the empty text and hides the more button; three movies do
                // the opposite.
                showEmptyViewText.postValue(list.isEmpty())
                showMoreButton.postValue(list.isEmpty() != true)
                moviesAreLoading.postValue(false)
            },{
                // On error, moviesOfSubset keeps its previous value while the empty text is shown.
                Log.e("MSVM",it.localizedMessage)
                showEmptyViewText.postValue(true)
                showMoreButton.postValue(false)
                moviesAreLoading.postValue(false)
            })
    }

}
