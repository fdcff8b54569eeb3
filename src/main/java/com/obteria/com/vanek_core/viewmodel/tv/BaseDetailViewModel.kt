/*
 * Loads provider parameters once when the ViewModel is built and republishes them for a detail
 * screen. The whole result, or its error, goes to providerParams as a Resource. The detail-screen
 * mask values are pushed as text into three BehaviorSubjects, and the one repository subscription
 * is released in onCleared.
 */
package com.obteria.com.vanek_core.viewmodel.tv

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.provider.ProviderParams
import com.obteria.com.vanek_core.model.provider.ProviderRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

class BaseDetailViewModel(
    application: Application,
    private val providerRepository: ProviderRepository
): AndroidViewModel(application) {
    private val TAG = javaClass.simpleName
    private val compositeDisposable = CompositeDisposable()

    val providerParams = MutableLiveData<Resource<ProviderParams>>()
    /**
     * BehaviorSubjects replay their latest value, so views that subscribe after the params have
     * arrived still get the current mask.
     */
    val headerAlphaMask = BehaviorSubject.create<String>()
    val stilAlphaMask = BehaviorSubject.create<String>()
    val detailsAlphaMask = BehaviorSubject.create<String>()

    init {
        Log.e(TAG, "INIT")
        // The callback receives either params or an error, and both branches use postValue, so
        // updating LiveData is valid from whatever thread the callback runs on.
        providerRepository.getProviderParams().subscribe { params, error ->
            params?.let {
                Log.e(TAG, "providerRepository.getProviderParams().subscribe, ${it.detailScreen}")
                providerParams.postValue(Resource.success(it))
                val detailScreenParams = it.detailScreen
                // Without detail-screen params, the header and stil masks are reset to empty text.
                if (detailScreenParams == null) {
                    clearAlphaMasks()
                } else {
                    Log.e(TAG, "detailScreenParams are not null!")
                    headerAlphaMask.onNext(detailScreenParams.alphaMaskHeader.toString())
                    stilAlphaMask.onNext(detailScreenParams.alphaMaskStil.toString())
                    detailsAlphaMask.onNext(detailScreenParams.alphaMaskText.toString())
                }

            }
            error?.let {
                providerParams.postValue(Resource.error(it))
            }
        }.addTo(compositeDisposable)
    }



    private fun clearAlphaMasks() {
        headerAlphaMask.onNext("")
        stilAlphaMask.onNext("")
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
