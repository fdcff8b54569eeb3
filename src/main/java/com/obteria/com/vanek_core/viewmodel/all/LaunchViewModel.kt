/*
 * Loads everything the launch screen needs and signals when it is ready. launchApplication first
 * points the interceptor at the stored domain and direct-login credentials, starts the
 * recording-mapping fetch and sends device info. It then zips channels, provider params, colors,
 * contract infos, rights, the recording-mapping subject and a fixed timer into one launch object.
 * Android TV gets a TvLaunchObject through a single-fire event, and every other device gets a
 * MobileLaunchObject through launchObjectMobile. The zips and logout add their subscriptions to
 * compositeDisposable, which onCleared clears.
 */
package com.obteria.com.vanek_core.viewmodel.all

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.obteria.com.vanek_core.dependency_injection.CustomInterceptor
import com.obteria.com.vanek_core.model.DeviceInfo
import com.obteria.com.vanek_core.model.ExtendedColors
import com.obteria.com.vanek_core.model.ProviderColors
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.provider.ContractInfos
import com.obteria.com.vanek_core.model.provider.ProviderParams
import com.obteria.com.vanek_core.model.provider.ProviderRepository
import com.obteria.com.vanek_core.model.recording.RecordingRepository
import com.obteria.com.vanek_core.model.rights.Rights
import com.obteria.com.vanek_core.model.rights.RightsRepository
import com.obteria.com.vanek_core.model.user.UserRepository
import com.obteria.com.vanek_core.utils.PrefManager
import com.obteria.com.vanek_core.utils.SingleLiveEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function7
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.toSingle
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LaunchViewModel @Inject constructor(
    application: Application,
    private val rightsRepository: RightsRepository,
    private val userRepository: UserRepository,
    private val providerRepository: ProviderRepository,
    private val recordingRepository: RecordingRepository,
    private val channelDataRepository: ChannelDataRepository,
    private val interceptor: CustomInterceptor
) : AndroidViewModel(application) {

    private val TAG = javaClass.simpleName

    /**
     * Plain LiveData keeps the last result for new observers, while launchObjectEvent below
     * delivers each TV result once.
     */
    val launchObjectMobile: MutableLiveData<Resource<MobileLaunchObject>> = MutableLiveData()
    val launchObjectEvent = SingleLiveEvent<Resource<TvLaunchObject>>()

    val compositeDisposable = CompositeDisposable()
    /**
     * Posted from inside the provider-params map, so observers may see the logo before the launch
     * object arrives.
     */
    val providerLogo: MutableLiveData<String> = MutableLiveData()

    fun launchApplication(deviceInfo: DeviceInfo?, appHeaderId: String = "") {
        val domain = PrefManager.getInstance(getApplication()).domain
        // If no direct-login user is stored, the !! below throws before any request is made.
        val userForDirectLogin = PrefManager.getInstance(getApplication()).userForDirectLogin

        // Configured before any repository call below is made.
        interceptor.setInterceptor(domain)
        interceptor.setAuthentication(
            userForDirectLogin?.username!!,
            userForDirectLogin.password!!
        )

        recordingRepository.fetchRecordingMapping()

        // This subscription is not added to compositeDisposable, so onCleared does not cancel it,
        // and a failure is only logged.
        deviceInfo?.let { infos ->
            userRepository.sendDeviceInfos(infos)
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (!response.isSuccessful) {
                        Log.e("DeviceInfos", "DeviceInfos send to Server failed!")
                    }
                }, {
                    Log.e(
                        "DeviceInfos",
                        "DeviceInfos send to Server failed! \n${it.localizedMessage}"
                    )
                })
        }

        // A null deviceInfo or system gives false here, as does any string other than exactly
        // "Android TV", so those cases take the mobile branch.
        if (deviceInfo?.system.equals("Android TV")) {
            // zip emits only after every source has emitted, so the timer sets a minimum wait: if
            // the data arrives after 1.2 s, the result is still posted at 3 s. Any source error
            // fails the whole zip, except colors, which falls back below.
            val disposable = Single.zip(
                channelDataRepository.fetchTvChannels(true),
                providerRepository.getProviderParams(true).map {
                    providerLogo.postValue(it.logo)
                    it
                },
                providerRepository.getExtendedColors().onErrorReturn {
                    Log.e(TAG, "getExtendedColors().onErrorReturn = throwable, stacktrace = ${it.localizedMessage}", it)
                    ExtendedColors()
                },
                providerRepository.getContractInfos(true),
                rightsRepository.loadRights(),
                recordingRepository.recordingMappingSubject.toSingle(),
                Single.timer(3000L, TimeUnit.MILLISECONDS),
                Function7<Resource<*>, ProviderParams, ExtendedColors, ContractInfos, Rights, BehaviorSubject<*>, Long, TvLaunchObject>
                { _, params, colors, contractInfo, rights, _, millis ->
                    TvLaunchObject(
                        params,
                        colors,
                        contractInfo,
                        rights,
                        millis
                    )
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t1, t2 ->
                    t1?.let { launchObjectEvent.postValue(Resource.success(it)) }
                    // Only one of t1 and t2 is non-null, so exactly one Resource is posted per
                    // launch.
                    t2?.let { launchObjectEvent.postValue(Resource.error(it)) }
                }

            disposable.addTo(compositeDisposable)
        } else {
            // Same as the TV branch, but with a 6000 ms minimum, rights loaded with true, and
            // per-header provider colors.
            val disposable = Single.zip(
                channelDataRepository.fetchTvChannels(true),
                providerRepository.getProviderParams(true).map {
                    // Mobile prefers the dedicated launch-screen logo and falls back to the
                    // general logo.
                    providerLogo.postValue(
                        if (it.mobileLaunchScreenLogo != null) it.mobileLaunchScreenLogo else it.logo
                    )
                    it
                },
                providerRepository.getProviderColors(appHeaderId).onErrorReturn {
                    // A colors failure becomes ProviderColors.EMPTY() rather than failing the
                    // launch.
                    ProviderColors.EMPTY()
                },
                providerRepository.getContractInfos(true),
                rightsRepository.loadRights(true),
                recordingRepository.recordingMappingSubject.toSingle(),
                Single.timer(6000L, TimeUnit.MILLISECONDS),
                Function7<Resource<*>, ProviderParams, ProviderColors, ContractInfos, Rights, BehaviorSubject<*>, Long, MobileLaunchObject>
                { _, params, colors, contractInfo, rights, recMapping, timer ->
                    MobileLaunchObject(
                        params,
                        colors,
                        contractInfo,
                        rights,
                        recMapping.value!! as List<Nothing>,
                        timer
                    )
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t1, t2 ->
                    t1?.let { launchObjectMobile.postValue(Resource.success(it)) }
                    t2?.let { launchObjectMobile.postValue(Resource.error(it)) }
                }

            disposable.addTo(compositeDisposable)
        }
    }

    /**
     * Returns a new LiveData each call. Null is posted on both success and failure, so the caller
     * can continue either way.
     */
    fun logout() : MutableLiveData<Nothing?> {
        val liveData: MutableLiveData<Nothing?> = MutableLiveData()

        val disposable = userRepository.logout()
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    Log.d(TAG, "logout successful")
                    liveData.postValue(null)
                }, {
                    Log.e(TAG, "logout failed")
                    liveData.postValue(null)
                })

        disposable.addTo(compositeDisposable)

        return liveData
    }

    override fun onCleared() {
        super.onCleared()

        // clear disposes the current subscriptions but leaves the container usable.
        compositeDisposable.clear()
    }
}
