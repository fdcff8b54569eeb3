/*
 * Wraps SettingsService calls for PINs, FSK levels, the prefix/suffix values and parental control,
 * and keeps the latest parental-control and FSK results in BehaviorSubjects that every caller of
 * the singleton shares. The getters return these subjects at once and refill them from a
 * background request when nothing usable is cached or fetch is true, so subscribers receive the
 * value when it arrives. setFskLevel refreshes both caches after success; the other setters and
 * getPrePostFix pass straight through.
 */
package com.obteria.com.vanek_core.model.settings

import android.util.Log
import com.obteria.com.vanek_core.infrastructure.SettingsService
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.streaming.StreamingSettingQuality
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Objects
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response

@Singleton
class SettingsRepository @Inject constructor(private val apiService: SettingsService) {

    private val TAG: String = javaClass.simpleName

    /**
     * Values are wrapped in Resource, so a failed fetch reaches subscribers as an error value
     * instead of terminating the subject.
     */
    private val cachedParentalControlObject: BehaviorSubject<Resource<ParentalControlObject>> = BehaviorSubject.create()

    private var cachedFSKLevels: BehaviorSubject<List<FskLevel>> = BehaviorSubject.create()

    val mobileNetworkSettingEnabled = BehaviorSubject.create<Boolean>()
    val mobileNetworkBitrate = BehaviorSubject.create<StreamingSettingQuality>()

    init {
        cachedParentalControlObject.subscribe({
            it.data?.let { data ->
                data.active
                Objects.toString(data.parentalPin)
            }
        }, {
            Log.e(TAG, "cachedParentalControlObject error = ${it.localizedMessage}")
        })
    }

    fun getPrePostFix(): Single<PrePostFix> {
        return apiService.getPrePostFix()
    }

    fun setPrePostFix(newVal: SettingsService.PrePostProxyObject): Single<Response<Void>> {
        return apiService.setPrePostFix(newVal)
    }

    fun getParentalControl(fetch: Boolean = false): BehaviorSubject<Resource<ParentalControlObject>> {
        // A cached Resource whose data is null, such as a stored error, counts as empty, so the
        // next call retries the request.
        if (cachedParentalControlObject.hasValue() && cachedParentalControlObject.value?.data != null && !fetch) {
            // return cached data
        } else {
            // fetch from the api and assign the data
            apiService.getParentalControl()
                .subscribeOn(Schedulers.io())
                .subscribe { result, error ->
                    if (result != null) {
                        cachedParentalControlObject.onNext(Resource.success(result))
                        // notify callers
                    }
                    if (error != null) {
                        cachedParentalControlObject.onNext(Resource.error(error))
                    }
                }
        }

        // Returned before the request finishes; a second call made while the cache is still empty
        // starts another request.
        return cachedParentalControlObject
    }

    fun getFskLevels(fetch: Boolean = false): BehaviorSubject<List<FskLevel>> {

        // check if we have cached
        if (cachedFSKLevels.hasValue() && cachedFSKLevels.value != null && !fetch) {
            // return cached data
        } else {
            // fetch from the api and assign the data
            apiService.getFSKLevels()
                .subscribeOn(Schedulers.io())
                .subscribe { levels, error ->
                    if (levels != null) {
                        cachedFSKLevels.onNext(levels)
                        // notify callers
                    }
                    if (error != null) {
                        // Errors are only logged, so subscribers keep the previous list or, before
                        // the first success, receive nothing.
                        Log.e(TAG, "fskLevels error = ${error.localizedMessage}")
                    }
                }
        }

        return cachedFSKLevels
    }

    fun setFskLevel(fskLevel: FskLevel): Single<Response<Void>> {

        // doOnSuccess also fires for non-2xx HTTP replies, because Retrofit emits those as a
        // Response; the refreshes start only once the caller subscribes.
        return apiService.setFskLevel(SettingsService.FskLevelId(fskLevel.id))
            .doOnSuccess {
                // reload the cached settings
                getFskLevels(true)
                getParentalControl(true)
            }
    }

    fun setNewPINs(pin: String? = null, parentalPin: String? = null, adultPin: String? = null): Single<Response<Void>> {

        // PINs that are not passed stay null and are sent as explicit nulls under PinObject's
        // inclusion rule.
        val obj = PinObject(pin, parentalPin, adultPin)
        return apiService.setParentControlPINS(obj)
    }


}
