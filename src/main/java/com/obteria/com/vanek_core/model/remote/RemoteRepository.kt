/*
 * Forwards remote-control and device-management calls to RemoteService as RxJava Singles. It also
 * exposes a shared subject that carries UI commands and two fixed image file names. No call
 * results are cached here.
 */
package com.obteria.com.vanek_core.model.remote

import com.obteria.com.vanek_core.infrastructure.RemoteService
import com.obteria.com.vanek_core.model.RemoteToken
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response

@Singleton
class RemoteRepository @Inject constructor(private val apiService: RemoteService) {
    /**
     * A BehaviorSubject replays its latest command to each new subscriber. It starts empty, so
     * subscribers receive nothing until the first onNext. Because this is a var, replacing it
     * leaves existing subscribers on the old subject.
     */
    var currentUiCommand: BehaviorSubject<UiCommand> = BehaviorSubject.create<UiCommand>()

    fun getRemoteDevices(): Single<List<RemoteDevice>> = apiService.getRemoteDevices()

    /**
     * The Void body means callers can inspect only the response status and headers.
     */
    fun sendKey(keyCode: Int, snr: String): Single<Response<Void>>  = apiService.remote(keyCode, snr)

    fun editRemoteDeviceDisplayName(snr: String, name: String): Single<Response<Void>>  = apiService.editRemoteDeviceDisplayName(snr, RemoteService.RemoteDisplayNameProxy(name))

    fun getRemoteToken() : Single<RemoteToken>  = apiService.getRemoteToken()

    /**
     * When timeOut is omitted, null is passed on to the service unchanged.
     */
    fun getTokenSuccessCallback(tokenId : String, timeOut : Int? = null) : Single<Response<Void>>  = apiService.tokenSuccessCallback(tokenId, timeOut)

    fun deleteDevice(serial: String) : Single<Response<Void>>  = apiService.deleteDevice(RemoteService.RemoteSerialProxy(serial))

    private val APP_STORE_IMAGE = "app_store_scaled.png"
    private val PLAY_STORE_IMAGE = "play_store_scaled.png"
    val appStoreImage: String
        /**
         * The explicit JvmName fixes the getter name that Java callers see.
         */
        @JvmName("getAppStoreImage")
        get() {
            return APP_STORE_IMAGE
        }
    val playStoreImage: String
        @JvmName("getPlayStoreImage")
        get() {
            return PLAY_STORE_IMAGE
        }

    /**
     * These subclasses are classes rather than objects, so each emitted instance is distinct and
     * compares by identity.
     */
    sealed class UiCommand {
        class None : UiCommand()
        class ShowDevicesFragment : UiCommand()
    }
}
