/*
 * Loads parental-control, FSK-level and pre/postfix settings when constructed and exposes them,
 * along with rights and save results, as LiveData. The init subscriptions run on the io scheduler,
 * post into their LiveData and are cleared in onCleared. loadSettings posts rights and then forces
 * a channel fetch; setReplayActivation writes the flag and, on success, calls loadSettings with
 * forceNetwork true. storeCommonSettings compares the new prefix and postfix with prePostFix,
 * sends them if they differ, and reports the response through the one-shot prePostFixSaving.
 * changeMobileNetworkQuality only passes the chosen quality to the repository.
 */
package com.obteria.com.vanek_core.viewmodel.mobile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.obteria.com.vanek_core.infrastructure.SettingsService
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.rights.Rights
import com.obteria.com.vanek_core.model.rights.RightsRepository
import com.obteria.com.vanek_core.model.settings.FskLevel
import com.obteria.com.vanek_core.model.settings.ParentalControlObject
import com.obteria.com.vanek_core.model.settings.PrePostFix
import com.obteria.com.vanek_core.model.settings.SettingsRepository
import com.obteria.com.vanek_core.model.streaming.StreamingSettingQuality
import com.obteria.com.vanek_core.utils.SingleLiveEvent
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
        private val settingsRepository : SettingsRepository) : AndroidViewModel(application) {

    private val TAG = this.javaClass.name
    /**
     * All subscriptions except the pre/postfix save are added here; cleared in onCleared.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Set only by loadSettings, so it stays empty until that is called.
     */
    val replayActivationData = MutableLiveData<Rights>()
    val fskLevelList = MutableLiveData<List<FskLevel>>()
    val parentalControlObject = MutableLiveData<Resource<ParentalControlObject>>()
    val prePostFix = MutableLiveData<PrePostFix>()
    /**
     * Receives success for any HTTP response, including unsuccessful ones; observers must check
     * isSuccessful on the Response.
     */
    val prePostFixSaving = SingleLiveEvent<Resource<Response<Void>>>()

    init {
        settingsRepository.getParentalControl()
                .subscribeOn(Schedulers.io())
                .subscribe { data -> parentalControlObject.postValue(data)
                }
                .addTo(compositeDisposable)

        settingsRepository.getFskLevels()
                .subscribeOn(Schedulers.io())
                .subscribe {it ->
                    Log.e(TAG,"fskLevelList subscription!!!!")
                    fskLevelList.postValue(it) }
                .addTo(compositeDisposable)

        // Errors are only logged, so prePostFix stays null and storeCommonSettings will then
        // always send its request.
        settingsRepository.getPrePostFix()
                .subscribeOn(Schedulers.io())
                .subscribe { prepostfix, throwable ->
                    prepostfix?.let{
                        prePostFix.postValue(it)
                    }
                    throwable?.let{
                        Timber.e("getPrePostfix error = " + it.localizedMessage)
                    }
                }
                .addTo(compositeDisposable)
    }

    fun loadSettings(forceNetwork: Boolean = false){
        // forceNetwork defaults to false; setReplayActivation passes true after a successful
        // change.
        rightsRepository.loadRights(forceNetwork)
                .subscribeOn(Schedulers.io())
                .subscribe ({ data ->

                    replayActivationData.postValue(data)
                    // After every successful rights load the channels are fetched with true; a
                    // rights error leaves both untouched.
                    channelDataRepository.fetchTvChannels(true)

                },{ error ->
                    // errors are ignored
                }).addTo(compositeDisposable)
    }

    fun setReplayActivation(activated: Boolean) {
        rightsRepository.setReplayActivation(activated)
                .subscribeOn(Schedulers.io())
                .subscribe ({ response ->

                    Log.e(TAG,"setReplayActivation: rights were set successfully")

                    // A non-successful response triggers no reload, so replayActivationData keeps
                    // its old rights.
                    if(response.isSuccessful) {
                        loadSettings(true)
                    }
                },{error ->
                    Log.e(TAG,"setReplayActivation: " + error.localizedMessage)
                }).addTo(compositeDisposable)
    }

    /**
     * The request is skipped when both values equal the loaded ones; if nothing is loaded yet, it
     * is always sent. prePostFix is updated after a successful save, so later comparisons use the
     * stored values.
     */
    fun storeCommonSettings(prefix: Int, postfix: Int){
        val prependPrefix = prePostFix.value
        // Example: with prefix 5 and postfix 10 loaded, (5, 10) returns here and (5, 15) is sent.
        if( prependPrefix?.prefix == prefix && prePostFix.value?.postfix == postfix){
            return
        }

        // copy keeps any other fields of the loaded object; without one, a new object holds just
        // these two values.
        val prePostFixData = prePostFix.value?.copy(postfix = postfix, prefix = prefix) ?: PrePostFix(postfix = postfix, prefix = prefix)
        settingsRepository.setPrePostFix(SettingsService.PrePostProxyObject(prefix, postfix)).subscribeOn(Schedulers.io()).subscribe { response,throwable->

            response?.let {
                // Success is posted before isSuccessful is checked; only a successful response
                // updates prePostFix.
                prePostFixSaving.postValue(Resource.success(response))
                if(it.isSuccessful) {
                    prePostFix.postValue(prePostFixData)
                    Timber.e("prepostfix changed successfully")
                }
                else{
                    Timber.e("there was an error changing prepostfix")
                }
            }

            throwable?.let{
                // A failed request leaves prePostFix unchanged, so a retry with the same values is
                // sent again.
                prePostFixSaving.postValue(Resource.error(it))
                Timber.e(it.localizedMessage)
            }
        }
    }

    fun checkChangedPrePostfixValues(prefix:Int?,postfix:Int?):Boolean{
        // Null arguments are compared as they are, so with nothing loaded, (null, null) returns
        // false and (5, null) returns true.
        val oldprefix = prePostFix.value?.prefix
        val oldpostfix = prePostFix.value?.postfix
        return if(oldpostfix==postfix&&
                oldprefix==prefix){
            Timber.e(TAG,"checkChangedPrePostfixValues = false")
            false
        }else{
            Log.e(TAG,"checkChangedPrePostfixValues = true")
            true
        }

    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    fun changeMobileNetworkQuality(quality: StreamingSettingQuality) {
        // Emits the quality through settingsRepository.mobileNetworkBitrate; no result is posted
        // back to this view model.
        settingsRepository.mobileNetworkBitrate.onNext(quality)
    }



}
