/*
 * Backs the TV settings screen by loading the prefix and postfix values and the replay rights,
 * saving changes to either, and publishing the results as LiveData. loadSettings starts both reads
 * side by side, and each success posts its value. New rights also make the channel repository
 * refetch its channels. A successful change of replay activation reloads everything with
 * forceNetwork set, and a successful prefix/postfix save updates prePostFix locally, so later
 * comparisons use the saved pair. The loadSettings and setReplayActivation subscriptions are held
 * in compositeDisposable and disposed in onCleared.
 */
package com.obteria.com.vanek_core.viewmodel.tv

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.obteria.com.vanek_core.infrastructure.SettingsService
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.provider.ProviderRepository
import com.obteria.com.vanek_core.model.rights.Rights
import com.obteria.com.vanek_core.model.rights.RightsRepository
import com.obteria.com.vanek_core.model.settings.PrePostFix
import com.obteria.com.vanek_core.model.settings.SettingsRepository

import eu.davidea.flexibleadapter.utils.Log

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import retrofit2.Response

import timber.log.Timber

class SettingsViewModel @Inject constructor(
        application: Application,
        private val rightsRepository: RightsRepository,
        private val channelDataRepository: ChannelDataRepository,
        private val providerRepository: ProviderRepository,
        private val settingsRepository : SettingsRepository)
    : AndroidViewModel(application) {

    private val TAG : String = javaClass.name
    private val compositeDisposable = CompositeDisposable()

    /**
     * Latest rights from loadRights, set only when the load succeeds.
     */
    val replayActivationData = MutableLiveData<Rights>()
    val prePostFix = MutableLiveData<PrePostFix>()
    /**
     * Outcome of the last save. Success means a response arrived, whatever its HTTP status, and
     * error means the request itself failed.
     */
    val prePostFixSaving = MutableLiveData<Resource<Response<Void>>>()

    /**
     * forceNetwork is passed only to loadRights; the prefix/postfix read takes no such flag.
     */
    fun loadSettings(forceNetwork : Boolean = false){
        settingsRepository.getPrePostFix().subscribeOn(Schedulers.io())
                .subscribe(
                        { data, error ->
                            if(data != null) prePostFix.postValue(data)
                            // An error is only logged, and prePostFix keeps its previous value.
                            error?.let{
                                Timber.e("getPrePostfix error = "+it.localizedMessage)
                            }
                        }
                ).addTo(compositeDisposable)
        rightsRepository.loadRights(forceNetwork)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            replayActivationData.postValue(it)
                            // This runs only after rights arrive, so every rights reload also
                            // triggers fetchTvChannels(true).
                            channelDataRepository.fetchTvChannels(true)
                        },
                        {
                        }
                ).addTo(compositeDisposable)

    }

    // activate deactivate replay
    fun setReplayActivation(activated : Boolean){
        rightsRepository.setReplayActivation(activated)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            Log.e(TAG, "setReplayActivation: rights were set successfully")
                            // isSuccessful is true for 2xx responses. Only then are settings
                            // reloaded, with forceNetwork true.
                            if(it.isSuccessful) loadSettings(true)
                        },
                        {
                            Log.e(TAG, "setReplayActivation: ${it.localizedMessage}")
                        }
                )
                .addTo(compositeDisposable)
    }

    fun storeCommonSettings(prefix: Int, postfix: Int){
        // Skips the request when both values equal the loaded or last saved ones; before anything
        // is loaded the value is null, so it always sends.
        if(prePostFix.value?.prefix == prefix && prePostFix.value?.postfix == postfix){
            return
        }
        settingsRepository.setPrePostFix(SettingsService.PrePostProxyObject(prefix, postfix))
                .subscribeOn(Schedulers.io())
                .subscribe{data, error ->
                    data?.let{
                        // Posted even for a non-2xx response, so observers must check isSuccessful
                        // themselves.
                        prePostFixSaving.postValue(Resource.success(data))
                        if(data.isSuccessful){
                            // Keeps the other PrePostFix fields when a value was loaded, and
                            // otherwise builds one from the two numbers. With 5/10 stored and a
                            // save of 5/15, the posted value becomes 5/15.
                            prePostFix.postValue(prePostFix.value?.copy(prefix = prefix, postfix = postfix) ?: PrePostFix(prefix = prefix, postfix = postfix))
                            Timber.e("prepostfix changed successfully")
                        }else{
                            Timber.e("there was an error changing prepostfix")
                        }
                    }
                    error?.let{
                        prePostFixSaving.postValue(Resource.error(it))
                        Timber.e(it.localizedMessage)
                    }
                }

    }

    fun checkChangedPrePostfixValues(prefix: Int?, postfix: Int?) : Boolean{
        // A difference on either side counts as a change. With 5/10 loaded, (5, 10) gives false
        // and (5, null) gives true. Before anything is loaded both stored sides read as null, so
        // (null, null) gives false.
        if(prePostFix.value?.postfix != postfix){
            return true
        }
        if(prePostFix.value?.prefix != prefix){
            return true
        }
        return false
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
