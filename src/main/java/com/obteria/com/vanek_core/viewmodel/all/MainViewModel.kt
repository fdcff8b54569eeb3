/*
 * Bridges repository and network streams into LiveData for the main screen. On construction it
 * watches connectivity, which updates the cellular-streaming flag and, after the first emission,
 * triggers throttled channel refetches. It also loads rights and posts either a replay-activation
 * command or a player-start command. setReplayActivation saves the user's choice, always posts
 * player-start through doFinally, and on a successful response reloads rights and channels through
 * loadRightsAfterReplayActivationChanged. Work runs on the io scheduler, so results reach LiveData
 * through postValue, and the shared CompositeDisposable is disposed in onCleared.
 */
package com.obteria.com.vanek_core.viewmodel.all

import android.app.Application
import android.net.NetworkInfo
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.obteria.com.vanek_core.model.MessageBoxModel
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.provider.ProviderRepository
import com.obteria.com.vanek_core.model.rights.ReplayActivation
import com.obteria.com.vanek_core.model.rights.Rights
import com.obteria.com.vanek_core.model.rights.RightsRepository
import com.obteria.com.vanek_core.model.user.UserRepository
import com.obteria.com.vanek_core.utils.SingleLiveEvent
import com.obteria.com.vanek_core.utils.Util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class MainViewModel @Inject constructor(
    application: Application,
    private val rightsRepository: RightsRepository,
    private val channelDataRepository: ChannelDataRepository,
    private val userRepository: UserRepository,
    private val providerRepository: ProviderRepository,
    private val uiManager: UIManager
) :
    AndroidViewModel(application) {

    val TAG = this::class.java.name

    val eventBusMainActivity = SingleLiveEvent<Command>()
    /**
     * setReplayActivation posts PlayerStart to both this bus and the activity bus, so each
     * observer receives it.
     */
    val eventBusReplayFragment = SingleLiveEvent<Command>()
    val rightsData = MutableLiveData<Rights>()
    val eventBusMessages = SingleLiveEvent<MessageBoxModel>()

    /**
     * Posted from a background thread by the first connectivity observer, holding the result of
     * Util.hasMobileNetworkConnection.
     */
    val cellularStreaming = MutableLiveData<Boolean>()

    /**
     * Holds the init-time subscriptions and those started by the replay methods, so onCleared can
     * dispose them together.
     */
    private val compositeDisposable = CompositeDisposable()



    init {
        Log.e(TAG, "init and load all the stuff again!!!!!")

        ReactiveNetwork.observeNetworkConnectivity(application.applicationContext)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe { connectivity ->
                if (connectivity.state == NetworkInfo.State.CONNECTED || connectivity.state == NetworkInfo.State.CONNECTING || connectivity.state == NetworkInfo.State.DISCONNECTED) {
                    val cellularEnabled =
                        Util.hasMobileNetworkConnection(application.applicationContext)
                    cellularStreaming.postValue(cellularEnabled)
                }
            }.addTo(compositeDisposable)

        ReactiveNetwork.observeNetworkConnectivity(application.applicationContext)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .skip(1)
            .throttleLatest(10, TimeUnit.SECONDS, true)
            .subscribe {
                channelDataRepository.executeChannelFetching()
            }
            .addTo(compositeDisposable)

        rightsRepository.loadRights(true)
            .subscribeOn(Schedulers.io())
            .subscribe({rights ->
                rightsData.postValue(rights)

                // NOT_SET means no choice has been made, so the activity is asked for activation;
                // any other value starts the player directly.
                if(rights.replayActivation == ReplayActivation.NOT_SET){
                    eventBusMainActivity.postValue(Command.ReplayActivation())
                }else{
                    eventBusMainActivity.postValue(Command.PlayerStart())
                }

            }, {
                // Errors are only logged, so neither rightsData nor the activity bus receives
                // anything.
                Log.e(TAG, it.localizedMessage)
            })
            .addTo(compositeDisposable)


        uiManager.messageBoxSubject.subscribe {
            eventBusMessages.postValue(it)
        }.addTo(compositeDisposable)

    }

    fun setReplayActivation(activated: Boolean) {
        rightsRepository.setReplayActivation(activated)
            .subscribeOn(Schedulers.io())
            .doFinally {
                eventBusMainActivity.postValue(Command.PlayerStart())
                eventBusReplayFragment.postValue(Command.PlayerStart())
            }
            .subscribe({ response ->
                Log.e(TAG, "setReplayActivation: rights were set successfully")
                // Rights are reloaded only when the response reports success; otherwise rightsData
                // keeps its previously posted value.
                if (response.isSuccessful()) {
                    loadRightsAfterReplayActivationChanged()
                }
            }, {
                Log.e(TAG, "setReplayActivation: ${it.localizedMessage}")
            })
            .addTo(compositeDisposable)
    }

    fun loadRightsAfterReplayActivationChanged() {
        rightsRepository.loadRights(true)
            .subscribeOn(Schedulers.io())
            .subscribe({ rights ->
                rightsData.postValue(rights)

                // Channels are refetched only once the choice is ACTIVATED or DEACTIVATED; a
                // NOT_SET result just republishes the rights.
                if (rights.replayActivation == ReplayActivation.ACTIVATED || rights.replayActivation == ReplayActivation.DEACTIVATED) {
                    channelDataRepository.fetchTvChannels(true)
                        .subscribeOn(Schedulers.io())
                        .subscribe { recordingMapping, throwable ->

                            recordingMapping?.let {
                                Log.e(TAG, "fetchTvChannels succeeded!!!")
                            }
                            throwable?.let {
                                Log.e(TAG, it.localizedMessage)
                            }
                        }

                }

            }, {
                Log.e(TAG, it.localizedMessage)
            })
            .addTo(compositeDisposable)
    }


    /**
     * Starts the player without saving any replay activation choice, so the rights stay as loaded.
     */
    fun cancelReplayActivation() {
        eventBusMainActivity.postValue(Command.PlayerStart())
    }

    sealed class Command {
        class ReplayActivation : MainViewModel.Command()

        class PlayerStart : MainViewModel.Command()
    }


    fun logout() {
        userRepository.logout().subscribe{_, throwable ->
            if (throwable != null) {
                Log.e(TAG, "logout: ${throwable.localizedMessage}")
            } else {
                Log.e(TAG, "User logged out!")
            }
        }
    }

    /**
     * Runs the same channel fetch that connectivity changes cause, but bypasses the 10-second
     * throttle.
     */
    fun completeNormalChannelsCall() {
        channelDataRepository.executeChannelFetching()
    }

    override fun onCleared(){
        super.onCleared()
        // Disposing stops both connectivity observers, the message-box forwarding and any pending
        // rights request.
        compositeDisposable.dispose()
    }

}
