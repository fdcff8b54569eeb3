/*
 * Gates playback of streaming content behind a parental or adult PIN and counts failed PIN entries
 * with timed reset and lock windows. Loading settings sets the allowed rating, the PINs and the
 * time limits, then seeds pinFailedAttempts from the persisted count. The init subscriber on
 * pinFailedAttempts persists each count and starts timers through resetPinFailedAttempts or
 * resetPinLocked, which later push 0 back into the same subject. checkContent decides for each
 * item whether to push a PIN dialog to uiManager, show the lock message or pass the content
 * through. temporaryGrantedFskLevel holds the rating currently allowed; setTemporaryParentalRating
 * raises it, and a settings load or a long enough stay in the background sets it back to the
 * configured fsk level.
 */
package com.obteria.com.vanek_core.viewmodel.all

import android.content.Context

import com.obteria.com.vanek_core.R
import com.obteria.com.vanek_core.model.MessageBoxModel
import com.obteria.com.vanek_core.model.settings.SettingsRepository
import com.obteria.com.vanek_core.model.streaming.StreamingContentType
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeOff
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeRadio
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeRecording
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeTv
import com.obteria.com.vanek_core.utils.PrefManager

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.io.Serializable
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import org.joda.time.DateTime

import timber.log.Timber

/**
 * One shared instance holds the counters, timers and deadlines, so every screen sees the same
 * failed-attempt count.
 */
@Singleton
class ParentalControlManager @Inject constructor(
        private val app: Context,
        private val settingsRepository: SettingsRepository,
        private val uiManager: UIManager
) {

    val TAG = this.javaClass.simpleName

    /**
     * Gets a value only when the settings carry maxUnlockTries; until then isPinInputLocked
     * compares against 0.
     */
    var maxPinUnlockTries: BehaviorSubject<Int> = BehaviorSubject.create()

    private var pin: String? = null
    private var parentalPin: String? = null
    private var adultPin: String? = null
    /**
     * Both durations stay -1 until settings load, and the millisecond getters below derive from
     * them.
     */
    private var pinLockedDurInMin: Int = -1
    private var pinResetDurInMin: Int = -1
    /**
     * Null until settings load; the comparisons in checkContent and the window check then fall
     * back to Int.MAX_VALUE, so no lock applies.
     */
    private var MAX_FAILED_PARENTAL_PIN_ATTEMPTS: Int? = null
    private var fskLevel: Int = -1
    private var prefManager: PrefManager = PrefManager.getInstance(app)
    var isParentalControlActive: Boolean = false

    /**
     * The default -1 means "not yet seeded"; the init subscriber ignores it, so nothing is
     * persisted before settings load.
     */
    var pinFailedAttempts: BehaviorSubject<Int> = BehaviorSubject.createDefault(-1)
    var content: BehaviorSubject<StreamingContentType> = BehaviorSubject.create()

    val inBackground: PublishSubject<Boolean> = PublishSubject.create()

    private var pinLockedDisposable: Disposable? = null
    private var resetPinDisposable: Disposable? = null

    private var isInBackgroundDateTime: DateTime? = null
    /**
     * Content is rated against this value: a rating above it needs the parental PIN.
     */
    var temporaryGrantedFskLevel: BehaviorSubject<Int> = BehaviorSubject.createDefault(-1)


    /**
     * Minutes become milliseconds, e.g. 5 min gives 300000; the product is formed as Int before
     * toLong.
     */
    private val pinLockDurMillis get() = (pinLockedDurInMin * 60 * 1000).toLong()
    private val pinResetDurMillis get() = (pinResetDurInMin * 60 * 1000).toLong()

    /**
     * Locked once the count reaches maxPinUnlockTries, e.g. 3 of 3; with the default count of -1
     * and no maximum, -1 >= 0 is false.
     */
    fun isPinInputLocked(): Boolean {

        return ((pinFailedAttempts.value
                ?: 0) >= (maxPinUnlockTries.value ?: 0))
    }

    init {
        // Repeated equal counts are dropped, and counts arriving within 200 ms are reduced to the
        // latest one before the window and lock logic runs.
        pinFailedAttempts
                .distinctUntilChanged()
                .throttleLatest(200, TimeUnit.MILLISECONDS)
                .subscribe { integer ->

                    if(integer != null && integer == -1) return@subscribe

                    Timber.e("pinFailedAttempts = $integer")


                    // The count is persisted so loadParentalControlSettings can restore it after a
                    // restart.
                    prefManager.parentalControlPinAttemptsFailed = integer

                    prefManager.parentalControlPinFailedReset?.let { pinFailedDate ->

                        Timber.e("pinFailedDate != null, $pinFailedDate")

                        // While a reset window is running and the count is below the maximum,
                        // either open a new window in place of an expired one or wait out the
                        // rest of it. The return skips the lock branch.
                        if (integer > 0
                                && integer < (MAX_FAILED_PARENTAL_PIN_ATTEMPTS ?: Int.MAX_VALUE)) {

                            if (DateTime.now().isAfter(pinFailedDate)) {
                                Timber.e("pinFailedDate expired, starting a new reset window")
                                prefManager.setParentalControlPinFailedReset(DateTime.now().plus(pinResetDurMillis))
                                resetPinFailedAttempts(pinResetDurMillis)
                            } else {

                                // Waits only for the rest of the stored window, e.g. a deadline 2
                                // minutes away gives 120000 ms.
                                resetPinFailedAttempts(pinFailedDate.minus(DateTime.now().millis).millis)
                            }
                            return@subscribe
                        }

                    } ?: run {

                        // With no stored deadline, only the first failure opens a reset window;
                        // other counts go on to the lock check.
                        if (integer == 1) {
                            prefManager.setParentalControlPinFailedReset(DateTime.now().plus(pinResetDurMillis))
                            resetPinFailedAttempts(pinResetDurMillis)
                        }
                    }

                    // Only a count equal to the maximum starts a lock; a null maximum never
                    // matches, and counts past the maximum do not restart it.
                    if (integer == MAX_FAILED_PARENTAL_PIN_ATTEMPTS) {

                        prefManager.parentalControlPinLockedReset?.let { pinLockedDate ->
                            if (pinLockedDate > DateTime.now()) {
                                // A deadline still in the future is resumed with its remaining
                                // time instead of a full new lock.
                                resetPinLocked(pinLockedDate.minus(DateTime.now().millis).millis)
                            } else {
                                // An expired stored deadline is stale, so a new lock starts.
                                prefManager.setParentalControlPinLockedReset(DateTime.now().plus(pinLockDurMillis))
                                resetPinLocked(pinLockDurMillis)
                            }
                        } ?: run {
                            prefManager.setParentalControlPinLockedReset(DateTime.now().plus(pinLockDurMillis))
                            resetPinLocked(pinLockDurMillis)
                        }
                    }
                }

        // true stores when the app went to the background; false measures the time away, which is
        // 0 if no start time was stored. Exceeding pinLockDurMillis, e.g. 6 min away against a 5
        // min lock, drops the granted level back to fskLevel and withdraws temporary grants.
        inBackground.subscribeOn(Schedulers.computation()).subscribe {

            if (it) isInBackgroundDateTime = DateTime.now()
            else {
                val inBackground = DateTime.now().minus(isInBackgroundDateTime?.millis
                        ?: DateTime.now().millis).millis

                if (inBackground > pinLockDurMillis) {
                    Timber.e("we change temporaryGrantedFskLevel to ${temporaryGrantedFskLevel} because app was in background for specified time!!!")
                    temporaryGrantedFskLevel.onNext(fskLevel)
                }

                isInBackgroundDateTime = null
            }

        }

        // Runs last so both subscribers above exist before the seeded count arrives.
        loadParentalControlSettings()
    }

    /**
     * Reads the settings on the io scheduler; a result carries data, a throwable, or both.
     */
    fun loadParentalControlSettings() {
        Timber.e("loadParentalControlSettings")


        settingsRepository.getParentalControl(true)
                .subscribeOn(Schedulers.io())
                .subscribe {

                    it.data?.let {

                        isParentalControlActive = it.active
                        fskLevel = it.fsk
                        pin = it.pin
                        parentalPin = it.parentalPin
                        adultPin = it.adultPin


                        Timber.e("we change temporaryGrantedFskLevel because parental control was changed!!!")

                        // Each load sets the granted level back to the configured fsk, dropping
                        // earlier temporary raises.
                        temporaryGrantedFskLevel.onNext(it.fsk)

                        Timber.e("parental control object subscribed")

                        MAX_FAILED_PARENTAL_PIN_ATTEMPTS = it.maxUnlockTries
                        it.maxUnlockTries?.let { maxPinUnlockTries.onNext(it) }
                        // Both durations must be present in the response, since !! throws on null
                        // inside the subscriber.
                        pinLockedDurInMin = it.pinLockedDur!!
                        pinResetDurInMin = it.pinResetDur!!

                        Timber.e("MAX_FAILED_PARENTAL_PIN_ATTEMPTS = $MAX_FAILED_PARENTAL_PIN_ATTEMPTS, pinLockedDurInMin = $pinLockedDurInMin, pinResetDurInMin = $pinResetDurInMin")

                        val pinFailedDate = prefManager.parentalControlPinFailedReset
                        val pinLockedDate = prefManager.parentalControlPinLockedReset

                        Timber.e("settingsRepository.getParentalControl(), pinFailedDate = $pinFailedDate")
                        Timber.e("settingsRepository.getParentalControl(), pinLockedDate = $pinLockedDate")

                        var initFailedAttempts = prefManager.parentalControlPinAttemptsFailed

                        // An expired reset or lock deadline makes the stored count stale, so
                        // counting restarts at 0, e.g. a stored 2 after the reset deadline passed
                        // becomes 0.
                        if (pinFailedDate != null && DateTime.now().isAfter(pinFailedDate)
                                || pinLockedDate != null && DateTime.now().isAfter(pinLockedDate)) initFailedAttempts = 0

                        Timber.e("pinFailedAttempts.onNext( initFailedAttempts = $initFailedAttempts )")

                        // Pushing the count wakes the init subscriber, which resumes any reset or
                        // lock window still running.
                        pinFailedAttempts.onNext(initFailedAttempts!!)
                    }

                    it.throwable?.let {
                        Timber.e(it.localizedMessage)
                    }

                }
    }

    fun showLockedPinMessage() {
        Timber.e("showLockedPinMessage")



        // The remaining milliseconds are split into whole minutes and seconds, e.g. 90 s left
        // gives "1" and "30".
        val countDownTime = (prefManager.parentalControlPinLockedReset?.millis?.minus(DateTime.now().millis))

        val minuteOfHour = countDownTime?.let { (it / 60000).toString() }
        val secondOfMinute = countDownTime?.let { (it / 1000 % 60).toString().padStart(2, '0') }

        // With whole minutes left only the minute count is shown, e.g. "3"; below one minute it
        // becomes "0:45". It is null when no lock deadline is stored.
        val formatedTime = minuteOfHour?.let {
            if (it == "0") {
                return@let "$it:$secondOfMinute"
            }
            it
        }

        // The body names the lock length and the attempt limit; the extra line holds the time
        // until input is possible again.
        uiManager.messageBoxSubject.onNext(
                MessageBoxModel(
                        app.getString(R.string.info),
                        String.format(app.getString(R.string.pinunlock_disabled_message_long_minutes), pinLockedDurInMin.toString(), MAX_FAILED_PARENTAL_PIN_ATTEMPTS.toString()),
                        MessageBoxModel.Companion.Orientation.VERTICAL,
                        listOf(MessageBoxModel.ActionData(null, app.getString(R.string.ok), true)),
                        true,
                        String.format(app.getString(R.string.pinunlock_next_possible_input_long_minutes), formatedTime))
        )
    }

    /**
     * Disposing the earlier timer keeps a single reset window; when it fires it clears the stored
     * deadline and pushes 0.
     */
    private fun resetPinFailedAttempts(timeToWait: Long) {
        Timber.e("resetPinFailedAttempts, timeToWait = $timeToWait")

        resetPinDisposable?.dispose()

        resetPinDisposable = Single.timer(timeToWait, TimeUnit.MILLISECONDS).subscribe { _ ->
            Timber.e("resetPinFailedAttempts, timerDisposable, pinFailedAttempts.onNext(0)")
            prefManager.setParentalControlPinFailedReset(null)
            pinFailedAttempts.onNext(0)
        }
    }

    /**
     * Both timers are cancelled so a pending reset window cannot clear the count during a lock;
     * when the lock ends the count returns to 0 and the deadline is cleared.
     */
    private fun resetPinLocked(timeToWait: Long) {

        resetPinDisposable?.dispose()
        pinLockedDisposable?.dispose()

        pinLockedDisposable = Single.timer(timeToWait, TimeUnit.MILLISECONDS).subscribe { _ ->
            Timber.e("resetPinLocked, pinLockedDisposable, pinFailedAttempts.onNext(0)")
            pinFailedAttempts.onNext(0)
            prefManager.setParentalControlPinLockedReset(null)
        }
    }

    /**
     * Returns an Observable for the result: either uiManager.pinDialog limited to one item, or an
     * immediate pass-through object holding the content.
     */
    fun checkContent(content: StreamingContentType): Observable<PinDialogTransferObject> {
        Timber.e("checkContent")

        // Publishes the content being checked to subscribers of the content subject.
        this.content.onNext(content)

        // Auto-started, do-not-disturb and already-proofed content skip the parental dialog,
        // though they may still reach the adult check.
        return if (isParentalPinNeeded(content) && !content.isAutoStarted && !content.doNotDisturbUserFlow && !content.isAlreadyProofed) {
            Timber.e("isParentalPinNeed = " + isParentalPinNeeded(content))
            // Below the attempt limit a parental dialog is pushed; otherwise the lock message is
            // shown. Both cases return the next pinDialog item.
            if ((pinFailedAttempts.value ?: 0) < (MAX_FAILED_PARENTAL_PIN_ATTEMPTS ?: Int.MAX_VALUE)) {
                Timber.e("pinFailedAttempts = ${pinFailedAttempts.value}")
                uiManager.pinDialog.onNext(PinDialogTransferObject(content, null, PinDialogType.Parental))
            } else {
                Timber.e("showLockedPinMessage()")

                showLockedPinMessage()
            }

            uiManager.pinDialog.take(1)

        } else if (isAdultPinNeeded(content) && !content.isAlreadyProofed) {
            // Do-not-disturb adult content passes without a dialog and stays unproofed, so the
            // next check asks again.
            if (content.doNotDisturbUserFlow) {
                content.isAlreadyProofed = false
                Observable.just(PinDialogTransferObject(null, content, null))
            } else if ((pinFailedAttempts.value ?: 0) < (MAX_FAILED_PARENTAL_PIN_ATTEMPTS ?: Int.MAX_VALUE)) {
                uiManager.pinDialog.onNext(PinDialogTransferObject(content, null, PinDialogType.Adult))
                uiManager.pinDialog.take(1)
            } else {
                showLockedPinMessage()
                uiManager.pinDialog.take(1)
            }
        } else {
            Timber.e("checkContent, isParentalPinNeeded(content) = ${isParentalPinNeeded(content)} " +
                    "&& !content.isAutoStarted = ${!content.isAutoStarted} " +
                    "&& !content.doNotDisturbUserFlow = ${!content.doNotDisturbUserFlow} " +
                    "&& !content.isAlreadyProofed = ${!content.isAlreadyProofed}")

            // Content that needs no PIN is marked proofed, so later checks skip both dialogs.
            content.isAlreadyProofed = true

            Observable.just(PinDialogTransferObject(null, content, null))
        }

    }

    /**
     * An adult PIN applies only when one is set and the channel is flagged adult; recordings
     * without a channel count as not adult.
     */
    private fun isAdultPinNeeded(content: StreamingContentType): Boolean {

        if (adultPin.isNullOrEmpty()) {
            return false
        } else {
            return when (content) {
                is StreamingContentTypeTv -> content.channel.adult
                is StreamingContentTypeRecording -> content.recording.channel?.adult ?: false
                is StreamingContentTypeRadio -> false
                is StreamingContentTypeOff -> false
                else -> false
            }
        }
    }


    /**
     * Needs parental control active and a parental PIN set; radio, off and other types never need
     * it.
     */
    private fun isParentalPinNeeded(content: StreamingContentType): Boolean {

        if (!isParentalControlActive) {
            return false
        }
        if (parentalPin.isNullOrEmpty()) {
            return false
        }

        var parentalRating = -1

        when (content) {
            is StreamingContentTypeTv -> {

                Timber.e("checkContent, ${content.program?.name}, parentalRating = ${content.program?.parentalRating}, fskLevel = ${fskLevel}, temporaryGrantedFskLevel = ${temporaryGrantedFskLevel.value}")

                parentalRating = content.program?.parentalRating ?: -1 //program overwrites fsk rating of channel

                // -1 marks "no rating", so the channel's rating is used, e.g. no program rating
                // and a channel rating of 16 against a granted 12 gives true.
                if (parentalRating == -1) {
                    parentalRating = content.channel.parentalRating ?: -1
                }

                Timber.e("isParentalPinNeeded, return = pRat = $parentalRating > temporaryGrantedFskLevel = ${temporaryGrantedFskLevel.value ?: 0} == ${parentalRating > (temporaryGrantedFskLevel.value
                        ?: 0)} ")

                return parentalRating > (temporaryGrantedFskLevel.value ?: 0)
            }
            is StreamingContentTypeRecording -> {

                parentalRating = content.recording.parentalRating ?: -1 //recording overwrites fsk rating of recording channel

                if (parentalRating == -1) {
                    // A recording without its own rating falls back to its channel, and to -1 if
                    // there is none.
                    parentalRating = content.recording.channel?.parentalRating ?: -1
                }

                return parentalRating > (temporaryGrantedFskLevel.value ?: 0)
            }
            is StreamingContentTypeRadio -> return false
            is StreamingContentTypeOff -> return false
            else -> return false
        }
    }

    /**
     * Only raises the level: from 12, setting 16 gives 16, while setting 6 leaves 12.
     */
    fun setTemporaryParentalRating(parentalRating: Int) {
        Timber.e("setTemporaryParentalRating")
        if (parentalRating > temporaryGrantedFskLevel.value ?: 0) {
            temporaryGrantedFskLevel.onNext(parentalRating)
        }
    }

    /**
     * There will be multiple PIN input dialogs and they are distinguished through this type
     */
    enum class PinDialogType : Serializable {
        Parental,
        Adult,
        MenuPinProtection,
        ParentalMenuPinProtection
    }
}
