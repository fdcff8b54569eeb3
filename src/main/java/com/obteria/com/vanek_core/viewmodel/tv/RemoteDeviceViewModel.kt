/*
 * Each operation runs a repository Single on the IO scheduler and posts its outcome into a
 * LiveData field, usually as a Resource moving from loading to success or error. Pairing is a
 * loop: generateQrCode obtains a token, and requestSuccessfulTokenCallback re-polls with it while
 * the server answers 204. A 200 answer reports success and refreshes the device list.
 * endTokenCallback or onCleared stops the loop, with the stop flag checked under the object's
 * monitor.
 */
package com.obteria.com.vanek_core.viewmodel.tv

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obteria.com.vanek_core.model.RemoteToken
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.provider.ProviderParams
import com.obteria.com.vanek_core.model.provider.ProviderRepository
import com.obteria.com.vanek_core.model.remote.RemoteDevice
import com.obteria.com.vanek_core.model.remote.RemoteRepository
import com.obteria.com.vanek_core.utils.SingleLiveEvent

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import retrofit2.Response

import timber.log.Timber

import java.net.HttpURLConnection

/**
 * The ViewModel for the remote devices, which deals with the [RemoteRepository] to
 * list, rename and delete connected mobile devices and to pair new ones by QR code token.
 */
class RemoteDeviceViewModel(
    private val repository: RemoteRepository,
    private val providerRepository: ProviderRepository,
) :
        ViewModel() {

    private val TAG: String = RemoteDeviceViewModel::class.java.simpleName
    /**
     * The current poll request. It is replaced on every re-poll and disposed before the next one,
     * or by endTokenCallback.
     */
    private var tokenCallbackDisposable: Disposable? = null
    /**
     * Set by endTokenCallback; a 204 response re-polls only while it is false. It is read on the
     * IO callback thread and checked under the same monitor as endTokenCallback.
     */
    @Volatile
    private var tokenCallbackEnded: Boolean = false

    val devices: MutableLiveData<Resource<List<RemoteDevice>>> = MutableLiveData()
    val qrCodeToken: MutableLiveData<Resource<RemoteToken>> = MutableLiveData()
    val deletedDevice: SingleLiveEvent<RemoteDevice> = SingleLiveEvent()
    /**
     * Device limit from the provider params. It stays unset when the params, mobileConnect or
     * maxMobiles are missing, or when the request fails.
     */
    val maxMobiles: MutableLiveData<Int> = MutableLiveData()

    /**
     * Both store image values come straight from the repository and are posted once at
     * construction.
     */
    val appStoreImage: MutableLiveData<String> = MutableLiveData()
    val playStoreImage: MutableLiveData<String> = MutableLiveData()

    /**
     * Pairing state: loading while polling, success(true) once the token is used, and error
     * otherwise.
     */
    val tokenSuccessfulCallback: SingleLiveEvent<Resource<Boolean>> = SingleLiveEvent()

    /**
     * A provider-params error is ignored, leaving maxMobiles empty.
     */
    init {
        providerRepository.getProviderParams()
                .subscribeOn(Schedulers.io())
                .subscribe { providerParams: ProviderParams?, error: Throwable? ->
                    if (providerParams != null) {
                        providerParams.mobileConnect?.let { mC ->
                            mC.maxMobiles?.let {
                                maxMobiles.postValue(it)
                            }
                        }
                    }
                }

        appStoreImage.postValue(repository.appStoreImage)
        playStoreImage.postValue(repository.playStoreImage)

    }

    fun loadDevices() {
        Timber.e("loadDevices")
        // Posted first so observers can show progress before the IO result arrives.
        devices.postValue(Resource.loading())
        repository.getRemoteDevices()
                .subscribeOn(Schedulers.io())
                .subscribe { d: List<RemoteDevice>?, error: Throwable? ->

                    if (d != null) {
                        // Keeps only devices flagged deleteable and not the current device. A null
                        // flag fails the == comparison, so a device with deleteable null is
                        // dropped.
                        devices.postValue(Resource.success(d.filter {
                            it.deleteable == true && it.currentDevice == false
                        }))
                    }

                    if (error != null) {
                        devices.postValue(Resource.error(error))
                    }

                }
    }

    /**
     * The rename result is only logged; devices is not refreshed here.
     */
    fun editNameOfDevice(snr: String, name: String) {
        repository.editRemoteDeviceDisplayName(snr, name)
                .subscribeOn(Schedulers.io())
                .subscribe { dRE: Response<*>?, error: Throwable? ->
                    if (dRE != null) {
                        Log.e(TAG, "editNameOfDevice succeeded!")
                    }
                    if (error != null) {
                        Log.e(TAG, "editNameOfDevice failed!" + error.localizedMessage)
                    }
                }
    }

    /**
     * Each call requests a fresh token, and qrCodeToken moves from loading to success or error.
     */
    fun generateQrCode() {
        Log.e(TAG, "generateQrCode")

        qrCodeToken.postValue(Resource.loading())
        repository.getRemoteToken()
                .subscribeOn(Schedulers.io())
                .subscribe { token: RemoteToken?, error: Throwable? ->
                    if (token != null) {
                        qrCodeToken.postValue(Resource.success(token))
                    }

                    if (error != null) {
                        qrCodeToken.postValue(Resource.error(error))
                    }
                }
    }


    /**
     * A device without a serial is skipped silently. Only a successful HTTP response posts
     * deletedDevice. An unsuccessful one is logged with its error body and code, and devices is
     * not reloaded in either case.
     */
    fun deleteDevice(device: RemoteDevice) {
        device.serial?.let {
            repository.deleteDevice(it)
                    .subscribeOn(Schedulers.io())
                    .subscribe { it: Response<Void>?, error: Throwable? ->

                        if (it != null) {

                            Log.e(
                                    TAG,
                                    "Deleting Devie ${device.name}, serial = ${device.serial} ${if (it.isSuccessful) {
                                        "succeeded"
                                    } else {
                                        "failed"
                                    }}"
                            )

                            if (!it.isSuccessful)
                                Log.e(
                                        TAG,
                                        "errorBody = ${it.errorBody()?.string()}, errorCode =  ${it.code()}"
                                )
                            else {
                                deletedDevice.postValue(device)
                            }
                        }

                        if (error != null) {
                            Log.e(TAG, error.localizedMessage)
                        }

                    }
        }
    }

    /**
     * Synchronized with endTokenCallback, so restarting and ending can't interleave. A null
     * tokenId does nothing.
     */
    @Synchronized
    fun requestSuccessfulTokenCallback(tokenId: String?) {

        tokenId?.let {

            // Clearing the flag re-arms polling. The 204 re-poll passes through here too,
            // re-posting loading on each round.
            tokenCallbackEnded = false
            tokenSuccessfulCallback.postValue(Resource.loading())

            // Keeps one poll live: the previous request is disposed before the new one replaces
            // it.
            tokenCallbackDisposable?.dispose()
            tokenCallbackDisposable = repository.getTokenSuccessCallback(it)
                    .subscribeOn(Schedulers.io())
                    .subscribe { response: Response<Void>?, error: Throwable? ->

                        if (response != null) {

                            // 200 means the token was used, so report success and reload devices
                            // to include the new mobile.
                            if (response.code() == HttpURLConnection.HTTP_OK) {
                                tokenSuccessfulCallback.postValue(Resource.success(true))
                                loadDevices()
                            }
                            // token not used yet, keep waiting
                            else if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                                // Re-checked under the lock, so a 204 arriving after
                                // endTokenCallback can't start another round.
                                synchronized(this@RemoteDeviceViewModel) {
                                    if (!tokenCallbackEnded) requestSuccessfulTokenCallback(tokenId)
                                }
                            }
                            else {
                                // Any other status, such as 404 or 500, ends polling with the
                                // error body as the message.
                                tokenSuccessfulCallback.postValue(Resource.error(Throwable(response.errorBody()?.string())))
                            }

                        }

                        if (error != null) {
                            tokenSuccessfulCallback.postValue(Resource.error(error))
                        }
                    }
        }
    }

    @Synchronized
    fun endTokenCallback() {
        // The flag blocks any pending 204 re-poll, and the dispose drops the request in flight.
        tokenCallbackEnded = true
        tokenCallbackDisposable?.dispose()
    }

    override fun onCleared() {
        // Stops pairing polling when the ViewModel is cleared.
        endTokenCallback()
        super.onCleared()
    }
}
