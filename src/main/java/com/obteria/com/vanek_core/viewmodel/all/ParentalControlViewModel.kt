/*
 * Exposes parental-control settings, FSK levels and PIN failure state to the UI as LiveData and
 * one Rx subject, and forwards setting changes to the repository. At construction it subscribes to
 * the repository's parental-control and FSK streams, the manager's failed-attempt counter and the
 * UI manager's pin dialog stream, and reposts each emission with postValue. Every subscription
 * goes into one CompositeDisposable, which onCleared clears. Writes run on the IO scheduler, and
 * setting an FSK level or changing a PIN re-fetches settings on success. The failed-attempt
 * counter lives in the manager's subject, so increments and resets made here also reach the
 * combined PinFailedDataObject stream.
 */
package com.obteria.com.vanek_core.viewmodel.all

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.settings.FskLevel
import com.obteria.com.vanek_core.model.settings.ParentalControlObject
import com.obteria.com.vanek_core.model.settings.SettingsRepository
import com.obteria.com.vanek_core.model.streaming.StreamingContentType
import com.obteria.com.vanek_core.utils.PrefManager
import com.obteria.com.vanek_core.utils.SingleLiveEvent

import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.io.Serializable

import javax.inject.Inject

import org.joda.time.DateTime

import retrofit2.Response

import timber.log.Timber

class ParentalControlViewModel @Inject constructor (private val app: Application, private val parentalControlManager: ParentalControlManager, private val settingsRepository: SettingsRepository, private val uiManager: UIManager) : AndroidViewModel(app){

    // public
    val fskLevels = MutableLiveData<List<FskLevel>>()
    val parentalControlObject = MutableLiveData<Resource<ParentalControlObject>>()
    val parentControlTurnedOffSuccessfully = SingleLiveEvent<Resource<Response<Void>>>()
    val fskLevelFeedback = SingleLiveEvent<Pair<Resource<Response<Void>>, FskLevel>>()

    val requestedStreamingContent = MutableLiveData<StreamingContentType>()
    val contentTypeVsFskLevel = MutableLiveData<Pair<StreamingContentType?, FskLevel?>>()
    /**
     * A BehaviorSubject, so a late subscriber still gets the latest loading or success state.
     */
    val contentTypeWithParentalControl = BehaviorSubject.create<Resource<Pair<StreamingContentType, ParentalControlObject?>>>()
    val pinFailedAttempts = MutableLiveData<Int>()
    val pinFailedDate = MutableLiveData<DateTime>()
    val pinFailedDataObject = MutableLiveData<PinFailedDataObject>()
    // private
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds the current zip subscription so that a later load call can drop it before starting a
     * new one.
     */
    private var contentWithParentalControlDisposable: Disposable? = null
    private var prefManager = PrefManager.getInstance(app.applicationContext)

    init {
        Timber.e("init !!!")
        parentalControlManager.pinFailedAttempts.subscribe {
            Timber.e("pinFailedAttempts.subscribe value = $it")
            pinFailedAttempts.postValue(it)
        }.addTo(compositeDisposable)

        // Re-emits whenever either the attempt count or the settings change. If settings carry no
        // data, max tries and lock duration fall back to 0, for example 2 failures give
        // PinFailedDataObject(2, 0, 0).
        Observables.combineLatest(parentalControlManager.pinFailedAttempts, settingsRepository.getParentalControl())
                .subscribe { pair ->
            val data = PinFailedDataObject(
                    pair.first.toInt(),
                    pair.second?.data?.maxUnlockTries ?: 0,
                    pair.second?.data?.pinLockedDur ?: 0
            )
            pinFailedDataObject.postValue(data)

        }.addTo(compositeDisposable)

        settingsRepository.getParentalControl().subscribe {
            Timber.e("settingsRepository.getParentalControl().subscribe ")
            parentalControlObject.postValue(it)
        }.addTo(compositeDisposable)

        settingsRepository.getFskLevels().subscribe {
            Timber.e("settingsRepository.getFskLevels().subscribe")
            fskLevels.postValue(it)
        }.addTo(compositeDisposable)

        // Each pin dialog is matched with the latest FSK level list.
        // The level is null when none is marked selected.
        uiManager.pinDialog.withLatestFrom(settingsRepository.getFskLevels()) { dialog, levels -> Pair(dialog, levels) }
                .subscribe {
                    Timber.e("uiManager.parentalPinDialog, settingsRepository.getFskLevels() .subscribe")
                    val requestedContenType = it.first.requestedContent
                    val fskLevel = it.second.firstOrNull { it.selected }
                    contentTypeVsFskLevel.postValue(Pair(requestedContenType, fskLevel))
        }.addTo(compositeDisposable)

        // This is a second, independent subscription to the same dialog stream, so
        // requestedStreamingContent updates even before any FSK list has arrived, unlike the
        // withLatestFrom pipeline above.
        uiManager.pinDialog.subscribe {
            Timber.e("uiManager.parentalPinDialog.subscribe")
            requestedStreamingContent.postValue(it.requestedContent)
        }.addTo(compositeDisposable)
    }

    fun loadContentWithParentalControl() {
        contentTypeWithParentalControl.onNext(Resource.loading())

        // CompositeDisposable.remove also disposes the old subscription, so repeated calls never
        // leave two zips feeding the subject.
        contentWithParentalControlDisposable?.let { compositeDisposable.remove(it) }
        // Zip pairs the n-th content emission with the n-th settings emission, and the settings
        // data may be null in the pair.
        contentWithParentalControlDisposable = Observables.zip(parentalControlManager.content, settingsRepository.getParentalControl())
                .subscribe {
                    Timber.e("uiManager.parentalPinDialog, settingsRepository.getParentalControl().subscribe")
                    contentTypeWithParentalControl.onNext(Resource.success(Pair(it.first, it.second.data)))
                }.addTo(compositeDisposable)
    }

    fun loadAllParentalControlSettings() {
        settingsRepository.getParentalControl()
        settingsRepository.getFskLevels(fetch = true)
    }

    fun deactivateParentalControl() {
        // Deactivation is sent as an FSK level with id -1 and no other fields.
        settingsRepository.setFskLevel(FskLevel(-1, null, null))
                .subscribeOn(Schedulers.io())
                .subscribe({
                    parentControlTurnedOffSuccessfully.postValue(Resource.success(it))
                }, {
                    parentControlTurnedOffSuccessfully.postValue(Resource.error(it))
                }).addTo(compositeDisposable)
    }

    fun getParentalPinCodeFailResetDate(): DateTime? {
        return prefManager.parentalControlPinFailedReset
    }

    fun setParentalPinCodeFailResetDate(date: DateTime?) {
        prefManager.setParentalControlPinFailedReset(date)
    }

    fun setFskLevel(fskLevel: FskLevel) {
        settingsRepository.setFskLevel(fskLevel)
        .subscribeOn(Schedulers.io())
        .doOnSuccess {
            // doOnSuccess runs before the subscriber below, so the re-fetches start for any
            // completed HTTP response, including non-2xx ones.
            settingsRepository.getParentalControl(fetch = true).subscribe().addTo(compositeDisposable)
            settingsRepository.getFskLevels(fetch = true).subscribe().addTo(compositeDisposable)
        }
        .subscribe({
            // A completed call with a non-2xx status is reported as an error built from the HTTP
            // status message, together with the requested level.
            if (it.isSuccessful) {
                fskLevelFeedback.postValue(Pair(Resource.success(it), fskLevel))
            } else
                fskLevelFeedback.postValue(Pair(Resource.error(Throwable(it.message())), fskLevel))
        }, {
            fskLevelFeedback.postValue(Pair(Resource.error(it), fskLevel))
        }).addTo(compositeDisposable)
    }

    fun increaseParentalPinAttempts() {
        // If the subject holds no value yet, nothing is emitted. Otherwise a value of 2 becomes 3.
        val attempts: Int? = parentalControlManager.pinFailedAttempts.value
        attempts?.plus(1)?.let {
            parentalControlManager.pinFailedAttempts.onNext(it)
        }
    }

    fun setBackPinAttempts() {
        parentalControlManager.pinFailedAttempts.onNext(0)
    }

    enum class PIN_TYPE: Serializable {
        PIN,
        PARENTAL_PIN,
        ADULT_PIN
    }

    /**
     * Each call returns a new LiveData that only this request writes to.
     */
    fun changePin(pin: String, pinType: PIN_TYPE): MutableLiveData<Resource<Boolean>> {
        val baseLiveDataObject = MutableLiveData<Resource<Boolean>>()
        // Exactly one of the three PIN arguments is non-null, chosen by the type, so only that PIN
        // is changed.
        val observable = when (pinType) {
            PIN_TYPE.PIN -> settingsRepository.setNewPINs(pin, null, null)
            PIN_TYPE.PARENTAL_PIN -> settingsRepository.setNewPINs(null, pin, null)
            PIN_TYPE.ADULT_PIN -> settingsRepository.setNewPINs(null, null, pin)
        }
            observable.subscribeOn(Schedulers.io())
                .doOnSuccess {
                    settingsRepository.getParentalControl(fetch = true).subscribe().addTo(compositeDisposable)
                }
                .subscribe({
                            // A rejected HTTP response still yields success(false). Only a thrown
                            // error reaches the error branch.
                            baseLiveDataObject.postValue(Resource.success(it.isSuccessful))
                }, {
                    Timber.e(it.localizedMessage)
                    baseLiveDataObject.postValue(Resource.error(it))
                }).addTo(compositeDisposable)

        return baseLiveDataObject
    }

    fun showPinBoxLockedMessage() {
        parentalControlManager.showLockedPinMessage()
    }

    data class PinFailedDataObject(val failedAttempts: Int, val maxTries: Int, val blockedMinutes: Int)

    override fun onCleared() {
        super.onCleared()
        /**
         * clear disposes every subscription in the composite, including those made in setFskLevel
         * and changePin, but keeps the composite usable.
         */
        this.compositeDisposable.clear()
    }
}
