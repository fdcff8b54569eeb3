/*
 * Drives a media player screen by holding the active player (the local CustomPlayer, a
 * ChromeCastPlayer or an StbPlayer) in a BehaviorSubject and re-binding each player stream through
 * switchMap whenever that player is swapped, exposing the results to the UI as LiveData. Content
 * chosen in the StreamingManager arrives in streamContentConsumer, which runs the
 * streaming-rights, parental and adult checks in that order. Only after they pass does it start
 * playback and call openPlayer, which wires up the seekbar, seeking, status and network watchers.
 * Seek buttons build up an offset in seekingDiffFromPosition; one pipeline previews that offset at
 * once and another applies it after 1.2 s of quiet. The setup*Player methods move the current
 * content and position between local and remote players, and startLoadingZapperData refreshes a
 * channel/program list every minute.
 */
package com.obteria.com.vanek_core.viewmodel.all

import android.app.Application
import android.content.Context
import android.net.NetworkInfo
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.android.gms.cast.framework.CastSession
import com.obteria.com.vanek_core.R
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.channel.ChannelDataRepository
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.program.ProgramRepository
import com.obteria.com.vanek_core.model.recording.RecordingRepository
import com.obteria.com.vanek_core.model.remote.RemoteDevice
import com.obteria.com.vanek_core.model.settings.SettingsRepository
import com.obteria.com.vanek_core.model.streaming.Audio
import com.obteria.com.vanek_core.model.streaming.StreamingAccess
import com.obteria.com.vanek_core.model.streaming.StreamingContentType
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeOff
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeRadio
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeRecording
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeTv
import com.obteria.com.vanek_core.model.streaming.StreamingSettingQuality
import com.obteria.com.vanek_core.model.streaming.Subtitle
import com.obteria.com.vanek_core.model.streaming.Video
import com.obteria.com.vanek_core.utils.ChromeCastPlayer
import com.obteria.com.vanek_core.utils.CustomPlayer
import com.obteria.com.vanek_core.utils.IPlayer
import com.obteria.com.vanek_core.utils.PlayerAssetSelection
import com.obteria.com.vanek_core.utils.PlayerImpl
import com.obteria.com.vanek_core.utils.PrefManager
import com.obteria.com.vanek_core.utils.StbPlayer
import com.obteria.com.vanek_core.utils.StreamingSeekbar
import com.obteria.com.vanek_core.utils.Util
import com.obteria.com.vanek_core.utils.VanekCore
import com.telvinex.OSMPPlayer.VOOSMPType
import com.telvinex.OSMPUtils.voSurfaceView
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import retrofit2.Response
import timber.log.Timber
import java.util.concurrent.TimeUnit

class PlayerViewModel
constructor(
    app: Application,
    private val parentalControlManager: ParentalControlManager,
    private val streamingManager: StreamingManager,
    private val programRepository: ProgramRepository,
    private val channelDataRepository: ChannelDataRepository,
    private val recordingRepository: RecordingRepository,
    private val settingsRepository: SettingsRepository,
    private val chromeCastPlayer: ChromeCastPlayer,
    private val stbPlayer: StbPlayer

) : AndroidViewModel(app) {
    // The application context outlives any single screen, and it is used for player setup, network
    // observation and streaming-rights checks.
    private val context: Context = app.applicationContext

    val customPlayerSetupDelegate: PublishSubject<Boolean> = PublishSubject.create()
    var streamingAccess: StreamingAccess? = null
    // Pending seek offset in seconds, built up by seekButtonClicked. A value of 0 means no pending
    // seek; any other value makes openPlayer's seekbar stream hold back UI updates.
    val seekingDiffFromPosition: BehaviorSubject<Long> = BehaviorSubject.createDefault(0L)

    // The active player. As a BehaviorSubject it gives each new subscriber and switchMap chain the
    // current player at once, and then follows every swap.
    private val iPlayer: BehaviorSubject<IPlayer> = BehaviorSubject.create()
    // Cold timer: each subscribe starts a fresh 5 s countdown, which is how the widget auto-hide
    // gets restarted.
    private val timerOfFiveSeconds: Single<Long> = Single.timer(5, TimeUnit.SECONDS)
    // setupCustomPlayer replaces this with a new instance, which is why it is a var.
    private var customPlayer: CustomPlayer = CustomPlayer(streamingManager)
    private val placeholderPlayer: PlayerImpl = PlayerImpl(streamingManager)
    // Falls back to the StreamingManager's shared player and then to a placeholder, so callers
    // never need a null check, even before iPlayer has a value.
    private val player: IPlayer
        get() = iPlayer.value ?: streamingManager.iPlayerSubject.value ?: placeholderPlayer

    var program = MutableLiveData<ProgramEntry.Epg>()
    var channel = MutableLiveData<ChannelData>()

    val channelSorter = MutableLiveData<String>()
    val widgetVisibility = MutableLiveData<Int>()
    val isInRemoteMode = MutableLiveData<Boolean>()
    val isBuffering = MutableLiveData<Boolean>()
    val textViewTimeProgress = MutableLiveData<String>()
    val textViewTimeDuration = MutableLiveData<String>()
    val textViewTimeStart = MutableLiveData<String>()
    var isPlaying = MutableLiveData<Boolean>(false)

    var isPortrait = MutableLiveData<Boolean>()
    var isUserSeeking = MutableLiveData<Boolean>()
    val seekbarProgress = MutableLiveData<Int>()
    val seekbarSecondaryProgress = MutableLiveData<Int>()
    val seekbarProgressMax = MutableLiveData<Int>()

    val isPlayerMinimized = MutableLiveData<Boolean>()

    val playerState = MutableLiveData<VOOSMPType.VO_OSMP_STATE>()
    val error = MutableLiveData<Throwable>()
    val aspectRatio = MutableLiveData<Double>()
    val channels = MutableLiveData<List<ChannelData>>()

    // Zapper list pairing each TV channel with its current or watched program;
    // startLoadingZapperData fills it.
    var channelProgramData = MutableLiveData<Resource<List<Pair<ChannelData, ProgramEntry?>>>>()

    // Set only when a recording finishes playing; other content goes on to the next program
    // instead.
    val endOfFileEvent = MutableLiveData<StreamingContentType>()

    val isRadioAnimationEnabled = MutableLiveData<Boolean>()

    val contentType = MutableLiveData<StreamingContentType>()

    val thumbnailPreview = MutableLiveData<String>()

    val hideThumbnail = MutableLiveData<Boolean>()

    val remoteConnectedDeviceName = MutableLiveData<String>()
    var streamingSeekbarData = MutableLiveData<StreamingSeekbar>()

    val playerAssets = MutableLiveData<Resource<Triple<List<Video>, List<Audio>, List<Subtitle>>>>()

    val isPlayerActivityOpened = MutableLiveData<Boolean>()

    private var streamContentDisposable: Disposable? = null
    private var assetsDisposable: Disposable? = null
    private var streamStatusDisposable: Disposable? = null
    private val compositeDisposable = CompositeDisposable()
    private var streamingSeekbarDisposable: Disposable? = null
    private var timerOfFiveSecondsDisposable: Disposable? = null
    private var uiUpdateObserver: Disposable? = null
    private var timeCalcConsumer: Consumer<Long>? = null
    private var timeProgressDisposable: Disposable? = null
    private var setPositionAfterSeekingDisposable: Disposable? = null
    private var smoothSeekbarDisposable: Disposable? = null
    private var networkChangeDisposable: Disposable? = null
    private var temporaryGrantedFskLevelDisposable: Disposable? = null
    private var zapperDataDisposable: Disposable? = null

    private var seekDiffStart: Int = 0

    private val playPauseVisibility = MutableLiveData<Int>()

    // Posts the play/pause button visibility and returns the LiveData. postValue is applied later
    // on the main thread, so callers should observe the result rather than read it at once. TV or
    // radio without timeshift (timeshiftDuration 0) hides the button, remote mode always shows it,
    // and otherwise it follows widgetVisibility.
    fun getPlayPauseVisibility(): MutableLiveData<Int> {
        playPauseVisibility.postValue(
            when {
                streamingManager.streamContentSubject.value.let { it is StreamingContentTypeTv && it.channel.timeshiftDuration == 0 }
                        || streamingManager.streamContentSubject.value.let { it is StreamingContentTypeRadio && it.channel.timeshiftDuration == 0 } -> {
                    View.INVISIBLE
                }
                isInRemoteMode.value ?: false -> {
                    View.VISIBLE
                }
                else -> widgetVisibility.value
            })
        return playPauseVisibility
    }

    private val widgetSeekingVisibility = MutableLiveData<Int>()

    // Seek-back buttons are gone for TV or radio without timeshift. On live streams they show only
    // once position exceeds 15000 ms, so there is room to go back; for example, position 10000
    // hides them. Non-live content always qualifies. Since && binds tighter than ||, the condition
    // reads as (live and past 15 s) or not live.
    fun getWidgetSeekingVisibility(): MutableLiveData<Int> {
        widgetSeekingVisibility.postValue(
            when {
                streamingManager.streamContentSubject.value.let { it is StreamingContentTypeTv && it.channel.timeshiftDuration == 0 }
                        || streamingManager.streamContentSubject.value.let { it is StreamingContentTypeRadio && it.channel.timeshiftDuration == 0 } -> {
                    View.GONE
                }
                player.isLiveStreaming && player.position > 15000 || !player.isLiveStreaming -> {
                    if (isInRemoteMode.value ?: false)
                        View.VISIBLE
                    else
                        widgetVisibility.value
                }
                else -> View.GONE
            })
        return widgetSeekingVisibility
    }

    private val widgetSeekingForwardVisibility15 = MutableLiveData<Int>()

    // Forward-15 is gone when a live stream is within 15000 ms of maxPosition. For example,
    // maxPosition 600000 with position 590000 leaves 10000, so the button is hidden.
    fun getWidgetSeekingForwardVisibility15(): MutableLiveData<Int> {
        widgetSeekingForwardVisibility15.postValue(when {
            streamingManager.streamContentSubject.value.let { it is StreamingContentTypeTv && it.channel.timeshiftDuration == 0 }
                    || streamingManager.streamContentSubject.value.let { it is StreamingContentTypeRadio && it.channel.timeshiftDuration == 0 } -> {
                View.GONE
            }
            player.isLiveStreaming && player.maxPosition - player.position <= 15000 -> {
                View.GONE
            }
            isInRemoteMode.value ?: false -> {
                View.VISIBLE
            }
            else -> widgetVisibility.value
        })
        return widgetSeekingForwardVisibility15
    }

    private val widgetSeekingForwardVisibility60 = MutableLiveData<Int>()

    // Forward-60 is gone on live streams when a 60 s jump would reach maxPosition. For example,
    // position 550000 plus 60000 gives 610000, which passes a maxPosition of 600000.
    fun getWidgetSeekingForwardVisibility60(): MutableLiveData<Int> {
        widgetSeekingForwardVisibility60.postValue(when {
            streamingManager.streamContentSubject.value.let { it is StreamingContentTypeTv && it.channel.timeshiftDuration == 0 }
                    || streamingManager.streamContentSubject.value.let { it is StreamingContentTypeRadio && it.channel.timeshiftDuration == 0 } -> {
                View.GONE
            }
            player.isLiveStreaming && player.position + 60000 >= player.maxPosition -> {
                View.GONE
            }
            isInRemoteMode.value ?: false -> {
                View.VISIBLE
            }
            else -> widgetVisibility.value
        })
        return widgetSeekingForwardVisibility60
    }

    private val widgetLiveTextVisibility = MutableLiveData<Int>()

    // The live label appears along with the other widgets only when the latest seekbar data
    // reports a live stream; null data hides it.
    fun getWidgetLiveTextVisibility(): MutableLiveData<Int> {
        widgetLiveTextVisibility.postValue(if (streamingSeekbarData.value?.isLiveStream == true) {
            widgetVisibility.value
        } else View.GONE)
        return widgetLiveTextVisibility
    }

    // Called from init. Binds the player streams through iPlayer.switchMap so they follow
    // whichever player is active, picks the initial player, starts listening to stream content and
    // sets quality by network type.
    fun setupPlayerViewModel() {
        Timber.e("setupPlayerViewModel()")

        isUserSeeking.postValue(false)

        // switchMap drops the previous player's stream when a new player arrives, so only the
        // active player's values reach the LiveData.
        iPlayer.switchMap { it.hideThumbnail }.subscribe { hideThumbnail.postValue(it) }

        iPlayer.switchMap { it.remoteDeviceName }.subscribe { remoteConnectedDeviceName.postValue(it) }

        // Every isPlaying emission re-requests the player's video, audio and subtitle assets.
        iPlayer.switchMap { it.isPlaying }.subscribe { requestPlayerAssetSelection() }

        // Reuses the player the StreamingManager already holds, so a player chosen elsewhere stays
        // active; otherwise starts with the local player.
        if (streamingManager.iPlayerSubject.hasValue()) {
            streamingManager.iPlayerSubject.value?.let { iPlayer.onNext(it) }
        } else {
            iPlayer.onNext(customPlayer)
        }

        // Subscribed after the first onNext, but the BehaviorSubject replays that value. This
        // means the shared iPlayerSubject and isInRemoteMode get set for the initial player and
        // again on every swap.
        iPlayer.subscribe {
            streamingManager.iPlayerSubject.onNext(it)

            when {
                it is ChromeCastPlayer -> {
                    Timber.e("ChromeCastPlayer")
                    isInRemoteMode.postValue(true)
                }
                it is StbPlayer -> {
                    Timber.e("StbPlayer")
                    isInRemoteMode.postValue(true)
                }
                it is CustomPlayer -> {
                    Timber.e("CustomPlayer")
                    isInRemoteMode.postValue(false)
                }
            }
        }

        // Widgets start hidden and the player starts expanded.
        widgetVisibility.postValue(View.INVISIBLE)
        isPlayerMinimized.postValue(false)

        // Each player's playerCompletable runs on io; only its failure is used, and that is posted
        // to error.
        iPlayer.switchMap { it.playerCompletable }.subscribe { completable ->
            completable?.subscribeOn(Schedulers.io())?.subscribe({

            }, { e ->
                Timber.e("openPlayer, completable error = " + e.localizedMessage)
                error.postValue(e)
            })
        }

        iPlayer.switchMap { it.error }.subscribe { error.postValue(it.t) }

        // Disposes any earlier content subscription before subscribing again, so
        // streamContentConsumer runs once per content emission. Content already held by the
        // subject is delivered right away, which starts the checks during init.
        streamContentDisposable?.dispose()
        streamContentDisposable = streamingManager.streamContentSubject.subscribe(streamContentConsumer)

        val isBufferingDisposable = iPlayer.switchMap { it.isBufferingObservable }.distinctUntilChanged().subscribe {
            isBuffering.postValue(it)
            Timber.e("handleSeekbarProgress, isBufferingObservable = $it")
        }

        // Feeds pvrWatchedSecondsConsumer every 15 s and on every content or play-state change,
        // but only once all three sources have emitted. The consumer acts only on recordings that
        // are playing. isPlaying is taken from the player active when this runs, not through
        // switchMap.
        Observable.combineLatest(
            streamingManager.streamContentSubject,
            Observable.interval(15, TimeUnit.SECONDS),
            player.isPlaying,
            Function3 { t1: StreamingContentType, _: Long, t3: Boolean -> t1 to t3 }
        ).subscribe(pvrWatchedSecondsConsumer, { t ->
            Timber.e(t.localizedMessage ?: "Error at watchTime PVR counter")
        }).addTo(compositeDisposable)

        // Debounced by 1 s, so a play state that changes again within a second is never posted.
        // When the state settles on not playing, the current stream status is sent once.
        val playerStateDisposable = iPlayer.switchMap { it.isPlaying }.debounce(1, TimeUnit.SECONDS).subscribe {
            isPlaying.postValue(it)
            if (!it) {
                player.streamStatus?.let {
                    streamingManager.sendStatus(it)
                }
            }
        }

        playerStateDisposable.addTo(compositeDisposable)

        // At the end of playback, a recording raises endOfFileEvent. Other content waits for the
        // next distinct tDuration, then asks the StreamingManager to start the next program,
        // autoplaying only when that duration is 0.
        val playPauseEventDisposable = iPlayer.switchMap { it.playCompletedEvent }.subscribe {
            val value = streamingManager.streamContentSubject.value

            if (value is StreamingContentTypeRecording) {
                endOfFileEvent.postValue(value)
            } else {
                iPlayer.switchMap { it.tDuration }.distinctUntilChanged().take(1).subscribe {
                    val shouldAutoplay: Boolean = it.toInt() == 0
                    streamingManager.startNextProgramAction(shouldAutoplay)
                }
            }
        }

        val aspectRatioDisposable = iPlayer.switchMap { it.aspectRatioObservable }.subscribe { aspectRatio.postValue(it) }

        val channelsDisposable = channelDataRepository.tvChannels
            .subscribeOn(Schedulers.io())
            .subscribe(
                { channels.postValue(it) },
                {
                    Timber.e("tv channel fetch failed")
                }
            )

        val recordingMappingDisposable = recordingRepository.recordingMappingSubject
            .subscribeOn(Schedulers.io())
            .subscribe(
                {},
                { Timber.e(it.localizedMessage ?: "Unknown error") })

        // The radio animation runs only while radio content is playing and not buffering; it is
        // recomputed whenever any of the three sources changes.
        Observable.combineLatest(
            streamingManager.streamContentSubject,
            iPlayer.switchMap { it.isPlaying },
            iPlayer.switchMap { it.isBufferingObservable },
            Function3 { t1: StreamingContentType, t2: Boolean, t3: Boolean -> t1 is StreamingContentTypeRadio && t2 && !t3 }
        )
            .subscribeOn(Schedulers.io())
            .subscribe { isRadioAnimationEnabled.postValue(it) }

        // Quality follows the connection: on mobile data it uses the user's mobile setting,
        // otherwise HIGH. combineLatest re-applies it when the setting or connectivity changes,
        // but only after both have emitted.
        Observable.combineLatest(
            settingsRepository.mobileNetworkBitrate,
            ReactiveNetwork.observeNetworkConnectivity(context),
            BiFunction { t1: StreamingSettingQuality, t2: Connectivity -> t1 to t2 }
        )
            .subscribe(
                {
                    val mobileNetworkQuality = it.first
                    when {
                        Util.hasMobileNetworkConnection(context) -> player.changeQuality(mobileNetworkQuality)
                        else -> player.changeQuality(StreamingSettingQuality.HIGH)
                    }
                },
                { Timber.e(it) })
            .addTo(compositeDisposable)

        // Seeds the setting subject from saved preferences so the quality pipeline above receives
        // its first value.
        val mobileNetworkQuality = PrefManager.getInstance(context).getMobileNetworkQuality()
        settingsRepository.mobileNetworkBitrate.onNext(mobileNetworkQuality)

        // Collects the stored disposables so that clearDisposables can release them together.
        compositeDisposable.addAll(
            streamContentDisposable,
            isBufferingDisposable,
            playPauseEventDisposable,
            aspectRatioDisposable,
            channelsDisposable,
            recordingMappingDisposable
        )
    }


    // Decides from isPlaying, which trails the player by the 1 s debounce, and then restarts the 5
    // s auto-hide.
    fun togglePlayPause(view: View?) {
        Timber.e("togglePlayPause, isPlaying = " + isPlaying.value)

        if (isPlaying.value == true) {
            player.pause()
        } else {
            player.play()
        }
        restartWidgetFadeOut()
    }

    fun isPlayingLive(): Boolean {
        // Counts as live when a live stream's UTC position is less than 15 s behind now. For
        // example, a gap of 10000 ms is live and 20000 ms is not.
        return DateTime.now(DateTimeZone.UTC).millis - player.utcPosition < 15000 && player.isLiveStreaming
    }

    fun isZapperLive(): Boolean {
        // True for TV or radio without timeshift, or for a live stream less than 15000 ms from
        // maxPosition.
        return streamingManager.streamContentSubject.value.let { it is StreamingContentTypeTv && it.channel.timeshiftDuration == 0 }
                || streamingManager.streamContentSubject.value.let { it is StreamingContentTypeRadio && it.channel.timeshiftDuration == 0 }
                || player.isLiveStreaming && player.maxPosition - player.position < 15000
    }

    fun isPlayingInTimeShift(): Boolean {
        // Needs a known position and maxPosition and more than 30 s of lag. For example, position
        // 100000 with maxPosition 140000 gives 130000 < 140000, so the result is true.
        return player.position > 0 && player.maxPosition != 0L && player.position + 30000 < player.maxPosition
    }

    fun pausePlayer() {
        player.pause()
    }

    fun playPlayer() {
        // Resumes only from the paused state; in any other state the call does nothing.
        if (playerState.value == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PAUSED) {
            player.play()
        }
    }

    // Calls setAnalyticsDisplayNext on the player and returns true so the long click counts as
    // handled.
    fun onPlayerViewLongClicked(view: View): Boolean {
        player.setAnalyticsDisplayNext()
        return true
    }

    // A tap toggles the widgets. Showing them starts a 5 s timer that hides them again; hiding
    // them cancels that timer.
    fun onPlayerViewClicked(view: View) {
        Timber.e("onPlayerViewClicked")
        if (widgetVisibility.value == View.VISIBLE) {
            widgetVisibility.postValue(View.INVISIBLE)
            timerOfFiveSecondsDisposable?.dispose()
        } else {
            widgetVisibility.postValue(View.VISIBLE)
            timerOfFiveSecondsDisposable = timerOfFiveSeconds.subscribe {
                widgetVisibility.postValue(View.INVISIBLE)
            }
        }
    }

    // Setting isUserSeeking stops openPlayer's seekbar stream from overwriting the position being
    // dragged.
    fun onStartTrackingTouch(seekBar: SeekBar?) {
        Timber.e("onStartTrackingTouch")
        isUserSeeking.postValue(true)
        restartWidgetFadeOut()
        seekDiffStart = seekBar?.progress ?: 0
    }

    // Only user drags update the time labels. Seekbar values are seconds and startTime is the
    // program start in ms, or 0 when there is no program. For example, progress 90 adds 90000 ms.
    // The formatter flag is true only when a start time exists, and the duration label uses the
    // seekbar max in the same way.
    fun onProgressChanged(seekbar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            restartWidgetFadeOut()
            val startTime = when (val value = streamingManager.streamContentSubject.value) {
                is StreamingContentTypeTv -> value.program?.startDate?.time
                is StreamingContentTypeRadio -> value.program?.startDate?.time
                else -> 0L
            } ?: 0L

            val showTimeInStandardFormat = startTime != 0L

            textViewTimeProgress.postValue(Util.getFormattedPlayerTime24h(startTime + progress * 1000, showTimeInStandardFormat))
            textViewTimeDuration.postValue(Util.getFormattedPlayerTime24h(startTime + seekbar?.let { it.max * 1000 }!!, true))
            textViewTimeStart.postValue(Util.getFormattedPlayerTime24h(startTime, true))
        }
    }

    // Converts the released progress from seconds to ms and clamps it. For example, 120 gives
    // 120000, which is set to maxPosition if that is 100000; anything below minPosition jumps to
    // 0. Clearing seekingDiffFromPosition first drops any pending button seek.
    fun onStopTrackingTouch(seekBar: SeekBar?) {
        Timber.e("onStopTrackingTouch, seekBar?.progress = " + seekBar?.progress?.toLong())
        isUserSeeking.postValue(false)
        val debouncedSeekingPosition = Duration.standardSeconds(seekBar?.progress?.toLong() ?: 0).millis
        seekingDiffFromPosition.onNext(0)

        if (debouncedSeekingPosition > player.maxPosition) {
            player.setPosition(player.maxPosition)
        } else if (debouncedSeekingPosition < player.minPosition) {
            player.setPosition(0)
        } else {
            player.setPosition(debouncedSeekingPosition)
        }
        timerOfFiveSecondsDisposable?.dispose()
        timerOfFiveSecondsDisposable = timerOfFiveSeconds.subscribe {
            widgetVisibility.postValue(View.INVISIBLE)
        }
    }

    // Works only while the player is initialized. Adds seekValue in seconds to the pending offset,
    // so two -15 presses make -30. openPlayer previews the offset at once and applies it after 1.2
    // s with no further presses.
    fun seekButtonClicked(view: View?, seekValue: Int) {
        restartWidgetFadeOut()

        if (player.isInitialized) {
            val mSeekingDiffFromPosition = if (seekingDiffFromPosition.value != null && seekingDiffFromPosition.value != 0L)
                seekingDiffFromPosition.value!! + seekValue else seekValue.toLong()

            Timber.e("seekButtonClicked, seekValue = ${seekValue}, seekingDiffFromPosition = $mSeekingDiffFromPosition")
            seekingDiffFromPosition.onNext(mSeekingDiffFromPosition)
        }
    }

    // Errors are matched by localizedMessage. For a parental or adult lock, the current content is
    // requested again with isAlreadyProofed false, so the adult check runs again. Otherwise
    // streamContentConsumer is re-subscribed with shouldBeStarted set, which re-runs every check
    // on the current content.
    fun retryOnErrorClicked(view: View) {
        when {
            error.value?.localizedMessage == PARENTAL_LOCKED_ERROR -> {
                val streamContent = streamingManager.streamContentSubject.value

                streamContent?.let {
                    it.isAutoStarted = false
                    it.shouldBeStarted = true
                    it.isAlreadyProofed = false
                    streamingManager.requestedStreamContent.onNext(it)
                }
            }
            error.value?.localizedMessage == ADULT_LOCKED_ERROR -> {
                val streamContent = streamingManager.streamContentSubject.value

                streamContent?.let {
                    it.isAutoStarted = false
                    it.shouldBeStarted = true
                    it.isAlreadyProofed = false
                    streamingManager.requestedStreamContent.onNext(it)
                }
            }
            streamingManager.streamContentSubject.hasValue() -> {
                streamContentDisposable?.dispose()
                streamingManager.streamContentSubject.value?.shouldBeStarted = true
                streamContentDisposable = streamingManager.streamContentSubject.subscribe(streamContentConsumer)
                streamContentDisposable?.addTo(compositeDisposable)
            }
        }
    }

    // Same as retryOnErrorClicked, except that locked content is marked isAlreadyProofed, which
    // lets adultControlCompletable pass. The parental check still depends only on
    // temporaryGrantedFskLevel.
    fun startUnlockedContent() {
        when {
            error.value?.localizedMessage == PARENTAL_LOCKED_ERROR -> {
                val streamContent = streamingManager.streamContentSubject.value
                streamContent?.let {
                    it.isAutoStarted = false
                    it.shouldBeStarted = true
                    it.isAlreadyProofed = true
                    streamingManager.requestedStreamContent.onNext(it)
                }
            }
            error.value?.localizedMessage == ADULT_LOCKED_ERROR -> {
                val streamContent = streamingManager.streamContentSubject.value
                streamContent?.let {
                    it.isAutoStarted = false
                    it.shouldBeStarted = true
                    it.isAlreadyProofed = true
                    streamingManager.requestedStreamContent.onNext(it)
                }
            }
            streamingManager.streamContentSubject.hasValue() -> {
                streamContentDisposable?.dispose()
                streamingManager.streamContentSubject.value?.shouldBeStarted = true
                streamContentDisposable = streamingManager.streamContentSubject.subscribe(streamContentConsumer)
            }
        }
    }

    // Disposes the playback pipelines built in openPlayer before stopping the player and the
    // streaming session.
    fun stopPlayer() {
        Timber.e("stopPlayer")
        streamStatusDisposable?.dispose()
        setPositionAfterSeekingDisposable?.dispose()
        smoothSeekbarDisposable?.dispose()
        streamingSeekbarDisposable?.dispose()
        timeProgressDisposable?.dispose()

        player.stop()
        streamingManager.stopStreaming()
    }

    // keepAudio chooses between the active player's suspend and suspendWithoutAudio.
    fun suspendPlayer(keepAudio: Boolean = true) {
        if (keepAudio) {
            player.suspend()
        } else {
            player.suspendWithoutAudio()
        }
    }

    fun setPlayerVolume(vol: Float) {
        player.setVolume(vol)
    }

    // Attaches the surface to whichever player is active at the time of the call.
    fun setupPlayer(view: voSurfaceView) {
        Timber.e("setupPlayer")
        player.setup(context, view)
    }

    // These selection calls pass straight through to the active player's assetSelection, as do the
    // commit and clear calls below.
    fun selectVideo(selectionId: Int) {
        player.assetSelection.selectVideo(selectionId)
    }

    fun selectAudio(selectionId: Int) {
        player.assetSelection.selectAudio(selectionId)
    }

    fun selectSubtitle(selectionId: Int) {
        player.assetSelection.selectSubtitle(selectionId)
    }

    fun commitAssetSelection() {
        player.assetSelection.commitSelection()
    }

    fun clearAssetSelection() {
        player.assetSelection.clearSelection()
    }

    fun setPlayerSurfaceChangeFinished() {
        player.setSurfaceChangeFinished()
    }

    fun setViewSize(width: Int, height: Int) {
        player.setViewSize(width, height)
    }

    fun couldBeResumed(view: voSurfaceView): Boolean {
        return player.couldBeResumed(view)
    }

    fun isPlayerInitialized(): Boolean {
        return player.isInitialized
    }

    // Posts the seekbar and builds the three time labels. The shown position is seekProgress
    // during a button seek, otherwise progress. With a program start time, the start and position
    // labels are clock times and the end label is the program's end. Without one, the end label is
    // "- " plus the remaining time; for example, duration 3600000 and position 600000 format
    // 3000000.
    private fun handleStreamingSeekbarData(streamingSeekbar: StreamingSeekbar) {
        streamingSeekbarData.postValue(streamingSeekbar)

        var textViewStart: String
        var textViewProgress: String
        var textViewDuration: String

        val streamContent = streamingManager.streamContentSubject.value
        val isPlayingTV = streamContent is StreamingContentTypeTv

        val startTime = (when (streamContent) {
            is StreamingContentTypeTv -> streamContent.program?.startDate?.time
            is StreamingContentTypeRadio -> streamContent.program?.startDate?.time
            else -> 0L
        }) ?: 0L

        val showTimeInSecondFormat = startTime != 0L

        val duration = if (streamingSeekbar.seekProgress != Duration.ZERO) streamingSeekbar.seekProgress else streamingSeekbar.progress

        textViewStart = Util.getFormattedPlayerTime24h(startTime, showTimeInSecondFormat)
        textViewProgress = Util.getFormattedPlayerTime24h(startTime + duration.millis, showTimeInSecondFormat)

        if (showTimeInSecondFormat) {
            val programEntry = when {
                isPlayingTV -> (streamContent as StreamingContentTypeTv).program
                streamContent is StreamingContentTypeRadio -> streamContent.program
                else -> null
            }

            textViewDuration = programEntry?.endTimeFormatted ?: ""
        } else {
            textViewDuration = "- " + Util.getFormattedPlayerTime24h(streamingSeekbar.duration.millis - duration.millis, showTimeInSecondFormat)
        }

        textViewTimeStart.postValue(textViewStart)
        textViewTimeProgress.postValue(textViewProgress)
        textViewTimeDuration.postValue(textViewDuration)
    }

    // Runs after each successful content check. Rebuilds the per-playback pipelines, disposing the
    // previous ones first so repeated calls do not stack.
    fun openPlayer() {
        streamingSeekbarDisposable?.dispose()
        // Seekbar updates reach the UI only while nothing is buffering, no button seek is pending
        // and no drag is active. A null isBuffering, before its first emission, also blocks them.
        streamingSeekbarDisposable = iPlayer.value?.streamingSeekbar?.subscribe({ seekbar ->
            if (isBuffering.value == false && seekingDiffFromPosition.value == 0L && isUserSeeking.value == false) {
                handleStreamingSeekbarData(seekbar)
            }
        }, { e ->
            Timber.e("streamingSeekbar error, $e")
        })

        setPositionAfterSeekingDisposable?.dispose()
        // Applies a button seek after 1200 ms without a new offset. The target in seconds is
        // offset + progress - minProgress; for example, -30 + 600 - 0 = 570, which becomes 570000
        // ms. The offset resets to 0 and the target is clamped to the player range, with anything
        // below minPosition set to 0. withLatestFrom drops offsets that arrive before the seekbar
        // has emitted.
        setPositionAfterSeekingDisposable = seekingDiffFromPosition
            .distinctUntilChanged()
            .filter { it != 0L }
            .debounce(1200, TimeUnit.MILLISECONDS)
            .withLatestFrom(
                player.streamingSeekbar,
                BiFunction { seekPosition: Long, streamingSeekbar: StreamingSeekbar -> seekPosition to streamingSeekbar }
            )
            .subscribe({ pair ->
                val debouncedSeekingPosition =
                    Duration.standardSeconds(pair.first + pair.second.progress.standardSeconds - pair.second.minProgress.standardSeconds).millis
                Timber.e("debouncedSeekingPosition = $debouncedSeekingPosition ")
                seekingDiffFromPosition.onNext(0)

                when {
                    debouncedSeekingPosition > player.maxPosition -> {
                        player.setPosition(player.maxPosition)
                    }
                    debouncedSeekingPosition < player.minPosition -> {
                        player.setPosition(0)
                    }
                    else -> {
                        player.setPosition(debouncedSeekingPosition)
                    }
                }
            }, {
                Timber.e(it)
            })

        smoothSeekbarDisposable?.dispose()
        // Previews a button seek without waiting. Uses the same target, clamped to the seekbar's
        // min and max progress, stores it as seekProgress with isSeeking set, and shows it through
        // handleStreamingSeekbarData.
        smoothSeekbarDisposable = seekingDiffFromPosition
            .distinctUntilChanged()
            .filter { it != 0L }
            .withLatestFrom(
                player.streamingSeekbar,
                BiFunction { seekPosition: Long, streamingSeekbar: StreamingSeekbar -> seekPosition to streamingSeekbar }
            )
            .subscribe({ pair ->
                var debouncedSeekingPosition =
                    Duration.standardSeconds(pair.first + pair.second.progress.standardSeconds - pair.second.minProgress.standardSeconds)

                debouncedSeekingPosition = when {
                    debouncedSeekingPosition > pair.second.maxProgress -> {
                        pair.second.maxProgress
                    }
                    debouncedSeekingPosition < pair.second.minProgress -> {
                        pair.second.minProgress
                    }
                    else -> {
                        debouncedSeekingPosition
                    }
                }
                pair.second.seekProgress = debouncedSeekingPosition
                pair.second.isSeeking = true
                handleStreamingSeekbarData(pair.second)
            }, {
                Timber.e(it)
            })

        streamStatusDisposable?.dispose()
        // Sends the stream status on each 30 s tick while the player is both playing and has
        // content opened, and on changes to those states. Nothing is sent before the first tick.
        // Each tick makes the triple distinct, so distinctUntilChanged drops only exact repeats.
        streamStatusDisposable = Observable.combineLatest(
            iPlayer.value?.isPlaying,
            player.isContentOpened,
            Observable.interval(30, 30, TimeUnit.SECONDS),
            Function3 { t1: Boolean, t2: Boolean, t3: Long -> Triple(t1, t2, t3) })
            .distinctUntilChanged()
            .filter { it.first && it.second }
            .subscribe({
                iPlayer.value?.streamStatus?.let { status ->
                    streamingManager.sendStatus(status)
                }

            }, {
                Timber.e(it.localizedMessage
                    ?: "streamStatus has thrown a ConcurrentModificationException!")
            })

        // CompositeDisposable.remove also disposes the old watcher, so only one network watcher
        // stays live. On each connect, the current channel's streaming rights are checked again,
        // and a violation posts the error and stops playback.
        networkChangeDisposable?.let { compositeDisposable.remove(it) }
        networkChangeDisposable = ReactiveNetwork
            .observeNetworkConnectivity(context)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { connectivity ->
                if (connectivity.state == NetworkInfo.State.CONNECTED || connectivity.state == NetworkInfo.State.CONNECTING) {
                    val streamRightsThrowable = Util.checkStreamingRights(context, channel.value)

                    streamRightsThrowable?.let {
                        Timber.e("streamRightsThrowable")
                        error.postValue(it)
                        player.stop()
                    }
                }
            }

        networkChangeDisposable?.addTo(compositeDisposable)

        // Same replace-and-dispose pattern for the temporarily granted FSK level, which
        // parentControlConsumer checks.
        temporaryGrantedFskLevelDisposable?.let { compositeDisposable.remove(it) }
        temporaryGrantedFskLevelDisposable = parentalControlManager.temporaryGrantedFskLevel
            .subscribeOn(Schedulers.computation())
            .subscribe(this.parentControlConsumer) { Timber.e("it") }

        temporaryGrantedFskLevelDisposable?.addTo(compositeDisposable)
    }

    fun destroyPlayerView() {
        player.setView(null)
    }

    // Cancels any running hide timer and starts a new 5 s one.
    fun restartWidgetFadeOut() {
        timerOfFiveSecondsDisposable?.dispose()
        timerOfFiveSecondsDisposable = timerOfFiveSeconds.subscribe {
            widgetVisibility.postValue(View.INVISIBLE)
        }
    }

    // Uses the channel's own number when it has one. Otherwise finds the channel's 1-based
    // position in the TV or radio list and pads it to three digits; for example, index 4 gives
    // "005". A channel missing from the list makes indexOf(null) return -1, which gives "000". A
    // null channel takes the radio path.
    fun findChannelSorter(channel: ChannelData?) {
        var disposable: Disposable? = null

        if (channel?.number != null) {
            channelSorter.postValue(channel.number)
        } else if (channel != null && channel.isTV) {
            disposable = channelDataRepository.getTvChannels()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        var indexOfActive = it.indexOf(it.firstOrNull() { i -> channel.id == i.id })

                        channelSorter.postValue((++indexOfActive).toString().padStart(3, '0'))
                    },

                    {

                    })

            disposable.addTo(compositeDisposable)
        } else {
            disposable = channelDataRepository.radioChannels
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        var indexOfActive = it.indexOf(it.firstOrNull() { i -> channel?.id == i.id })

                        channelSorter.postValue((++indexOfActive).toString().padStart(3, '0'))
                    },

                    {

                    })

            disposable.addTo(compositeDisposable)
        }
    }

    // Posts loading, then after 1 s and every 60 s after that re-subscribes zapperDataPlus.
    // Removing the previous subscription also disposes it, so only one stays live. Results or
    // errors are posted as a Resource.
    fun startLoadingZapperData() {
        Timber.e("startLoadingZapperData")
        channelProgramData.postValue(Resource.loading())
        disposable.add(
            Observable.interval(1, 60, TimeUnit.SECONDS).subscribe(
                {
                    zapperDataDisposable?.let { disposable.remove(it) }
                    zapperDataDisposable = zapperDataPlus
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            channelProgramData.postValue(Resource.success(it))
                        }) {
                            channelProgramData.postValue(Resource.error(it))
                        }
                        .also { disposable.add(it) }
                }, { Timber.e(it) }
            )
        )
    }

    // Releases subscriptions only when the build flavor reports TV; for other flavors nothing is
    // disposed here.
    override fun onCleared() {
        super.onCleared()
        Timber.e("$this, onCleared")
        val isTV = VanekCore.default?.buildFlavor?.isTV ?: false

        if (isTV) {
            clearDisposables()
        }
    }

    // A disposed CompositeDisposable disposes anything added to it later at once, so pipelines
    // built after this call stop immediately.
    fun clearDisposables() {
        compositeDisposable.dispose()
        disposable.dispose()
    }

    // Completable.create runs its body on every subscribe, so the check always uses the content
    // current at that moment. A rights error takes precedence. With rights in order, a channel
    // whose streaming flag is false is refused only on the local CustomPlayer.
    private val checkStreamingRightsCompletable: Completable = Completable.create {
        val streamRightsThrowable = Util.checkStreamingRights(context, streamingManager.streamContentSubject.value?.channelData)

        if ((streamRightsThrowable == null) && (streamingManager.streamContentSubject.value?.channelData?.streaming == false
                    && player is CustomPlayer)) {
            val restrictedError = Throwable(app.getString(R.string.error_streaming_channel_not_allowed_on_mobile))

            it.onError(restrictedError)
        } else if (streamRightsThrowable == null) {
            it.onComplete()
        } else {
            it.onError(streamRightsThrowable)
        }
    }

    // Blocks when the content rating exceeds the granted FSK level. A level of -1 turns the check
    // off, a missing level counts as 18 and a missing rating as 0. For example, rating 16 with
    // level 12 fails with PARENTAL_LOCKED_ERROR.
    private val parentalControlCompletable: Completable = Completable.create { emitter ->
        if (parentalControlManager.temporaryGrantedFskLevel.value != -1
            && (streamingManager.streamContentSubject.value?.parentalRating
                ?: 0) > (parentalControlManager.temporaryGrantedFskLevel.value ?: 18)
        ) {
            emitter.onError(Throwable(PARENTAL_LOCKED_ERROR))
        } else {
            emitter.onComplete()
        }
    }

    // Missing content passes. Adult content fails with ADULT_LOCKED_ERROR until isAlreadyProofed
    // is set, as startUnlockedContent does.
    private val adultControlCompletable: Completable = Completable.create {
        val streamContent: StreamingContentType? = streamingManager.streamContentSubject.value

        if (streamContent == null) {
            it.onComplete()
        } else {
            if (streamContent.isAdult && !streamContent.isAlreadyProofed) {
                it.onError(Throwable(ADULT_LOCKED_ERROR))
            } else {
                it.onComplete()
            }
        }
    }

    // For a recording that is playing, reports the position in whole seconds; for example, 125400
    // ms sends 125. The result is only logged.
    private val pvrWatchedSecondsConsumer: Consumer<Pair<StreamingContentType, Boolean>> = Consumer {
        val streamContent = it.first
        if (streamContent is StreamingContentTypeRecording && it.second) {
            val watchTime = (player.position / 1000).toInt()

            recordingRepository.updateWatchTime(streamContent.recording.jobId, watchTime)
                .subscribeOn(Schedulers.io())
                .subscribe { response: Response<*>?, throwable: Throwable? ->
                    if (response != null) {
                        Timber.d("updateWatchTime done!")
                    }
                    if (throwable != null) {
                        Timber.e(throwable, "updateWatchTime failed")
                    }
                }
        }
    }

    // When the granted level changes, stops playback with PARENTAL_LOCKED_ERROR if the current
    // rating exceeds that level; -1 means no limit. The elvis operator binds tighter than >, so a
    // missing rating compares as 0.
    private val parentControlConsumer: Consumer<Int> = Consumer {
        if (it != -1 && contentType.value?.parentalRating ?: 0 > it) {
            Timber.e("throw PARENTAL_CONTROL_ERROR")

            val parentalLockedError = Throwable(PARENTAL_LOCKED_ERROR)
            error.postValue(parentalLockedError)
            player.stop()
        }
    }

    // Runs for every content emission. First posts the program, channel and thumbnail for the UI,
    // then chains the rights, parental and adult checks, stopping at the first failure. The checks
    // run on io and the results are handled on the main thread.
    private val streamContentConsumer: Consumer<StreamingContentType> = Consumer {
        contentType.postValue(it)
        when (it) {
            is StreamingContentTypeTv -> {
                program.postValue(it.program)
                channel.postValue(it.channel)
                thumbnailPreview.postValue(it.program?.image ?: "")
                Timber.e("streamContentConsumer, type = tv")
            }
            is StreamingContentTypeRadio -> {
                program.postValue(it.program)
                channel.postValue(it.channel)
                thumbnailPreview.postValue(it.program?.image ?: "")
                Timber.e("streamContentConsumer, type = radio")
            }
            is StreamingContentTypeRecording -> {
                thumbnailPreview.postValue((it.recording.image))
                Timber.e("streamContentConsumer, content: name = ${it.recording.name}, type = recording")
            }
        }

        checkStreamingRightsCompletable
            .andThen(parentalControlCompletable)
            .andThen(adultControlCompletable)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.e("checkStreamingRightsCompletable, streamContent.shouldBeStarted = ${it.shouldBeStarted}")
                    // Playback starts only when the content asks for it and is not Off. openPlayer
                    // runs in either case so the seekbar and status pipelines follow the new
                    // content.
                    if (it.shouldBeStarted && it !is StreamingContentTypeOff) {
                        iPlayer.value?.startPlayback(it)
                    }
                    openPlayer()

                    // take(1) writes a final watch time for the previous content, if that was a
                    // recording, once both sources have a value.
                    Observable.combineLatest(
                        streamingManager.streamContentSubjectOldValue,
                        iPlayer.switchMap { it.isPlaying },
                        BiFunction<StreamingContentType, Boolean, Pair<StreamingContentType, Boolean>> { t1, t2 -> t1 to t2 }
                    ).take(1).subscribe(
                        pvrWatchedSecondsConsumer,
                        { t -> Timber.e(t.localizedMessage ?: "Error at watchTime PVR counter") }
                    ).addTo(compositeDisposable)
                    Timber.e("checkStreamingRightsCompletable")
                },

                {
                    // Any failed check stops the player and posts the error, whose message
                    // retryOnErrorClicked matches against the lock constants.
                    Timber.e("righterror postvalue " + it.localizedMessage)
                    player.stop()
                    error.postValue(it)
                })
            .addTo(compositeDisposable)
    }

    // Kotlin runs initializers in declaration order. The consumers and completables above
    // therefore exist when setupPlayerViewModel runs, while disposable, zapperObservable and
    // zapperDataPlus below are not yet set at that point.
    init {
        Timber.e("INIT PlayerViewModel, $this")
        setupPlayerViewModel()
    }

    private val disposable = CompositeDisposable()

    // Pairs each TV channel with the current program whose channel matches its systemName, or null
    // when none matches. Emits again whenever either list changes.
    private val zapperObservable = Observable.combineLatest(
        channelDataRepository.tvChannels,
        programRepository.programNow(),
        BiFunction { channelData: List<ChannelData>, epg: List<ProgramEntry> ->
            channelData.mapIndexedTo(ArrayList<Pair<ChannelData, ProgramEntry?>>()) { _, channelData ->
                val programEntry: ProgramEntry? = epg.firstOrNull { it.channel == channelData.systemName }
                channelData to programEntry
            }
        }
    )

    // Adds the watched content. For TV, if the active channel's entry shows a different program
    // from the one being watched, that entry is replaced by the watched program in a copy, leaving
    // the source list unchanged. The recording mapping and channel list only trigger new
    // emissions; their values are ignored.
    private val zapperDataPlus: Observable<List<Pair<ChannelData, ProgramEntry?>>> = Observable.combineLatest(
        zapperObservable,
        streamingManager.streamContentSubject,
        recordingRepository.recordingMappingSubject,
        channelDataRepository.tvChannels,
        Function4 { liveZapperData: MutableList<Pair<ChannelData, ProgramEntry?>>,
                    currentContent: StreamingContentType,
                    _: List<*>,
                    _: List<ChannelData> ->
            when (currentContent) {
                is StreamingContentTypeTv -> {
                    val activeChannelData = liveZapperData.firstOrNull { it.first.systemName == currentContent.channel.systemName }
                    // Show the program being watched instead of the channel's current live program
                    if (activeChannelData != null && activeChannelData.second?.epg?.id != currentContent.program?.id) {
                        val activeChannelDataIndex = liveZapperData.indexOf(activeChannelData)
                        val activeChannelProgram = currentContent.program?.let {
                            ProgramEntry(currentContent.channel.systemName!!, it)
                        }
                        val zapperData = liveZapperData.toMutableList()
                        zapperData.removeAt(activeChannelDataIndex)
                        zapperData.add(activeChannelDataIndex, (currentContent.channel to activeChannelProgram))
                        zapperData
                    } else liveZapperData
                }
                else -> liveZapperData
            }
        }
    )

    // Start position in ms for the next player. It is the current position for recordings and for
    // TV or radio with hasTS, and -1 in every other case, including when no player is set.
    private fun getProgressPositionForCasting(): Long {
        val streamContentTypeValue = streamingManager.streamContentSubject.value

        return when (streamContentTypeValue) {
            is StreamingContentTypeTv -> if (streamContentTypeValue.channel.hasTS) {
                iPlayer.value?.position
            } else {
                -1
            }
            is StreamingContentTypeRadio -> if (streamContentTypeValue.channel.hasTS) {
                iPlayer.value?.position
            } else {
                -1
            }
            is StreamingContentTypeRecording -> {
                iPlayer.value?.position
            }
            else -> -1
        } ?: -1
    }

    // Stops the Chromecast and local players, disposes the local one, then makes the STB the
    // active player; the iPlayer subscriber updates the shared state and remote mode. Content
    // other than Off restarts on the STB at the saved position.
    fun setupStbPlayer(device: RemoteDevice) {
        val nextPlayedProgress = getProgressPositionForCasting()
        Timber.e("setupStbPlayer, next openProgress = $nextPlayedProgress")

        chromeCastPlayer.stop()
        customPlayer.stop()
        customPlayer.dispose()

        stbPlayer.remoteDevice.onNext(device)
        iPlayer.onNext(stbPlayer)

        val streamContent = streamingManager.streamContentSubject.value

        if (streamContent != null && streamContent !is StreamingContentTypeOff) {
            streamContent.progress = nextPlayedProgress.toInt()
            player.startPlayback(streamContent)
        }
    }

    // Ignores a null session. Otherwise stops the STB and local players, makes Chromecast the
    // active player and restarts the current content at the previous position in ms, or at 0 when
    // no player was set.
    fun setupChromeCastPlayer(session: CastSession?) {
        Timber.e("setupChromeCastPlayer")

        if (session != null) {
            val nextPlayedProgress = iPlayer.value?.position ?: 0
            Timber.e("setupChromeCastPlayer!, next openProgress = $nextPlayedProgress")

            stbPlayer.stop()
            customPlayer.stop()

            chromeCastPlayer.setCastSession(session)
            iPlayer.onNext(chromeCastPlayer)

            val streamContent = streamingManager.streamContentSubject.value

            if (streamContent != null && streamContent !is StreamingContentTypeOff) {
                streamContent.progress = nextPlayedProgress.toInt()
                iPlayer.value?.startPlayback(streamContent)
            }
        }
    }

    // Reads the position, in seconds, and the live state before the players are stopped. A new
    // CustomPlayer replaces the old one, receives the surface if one is given, and becomes active.
    // The content is emitted again with shouldBeStarted set, so streamContentConsumer re-runs the
    // checks and starts it on the new player; only TV content carries the live flag.
    fun setupCustomPlayer(view: voSurfaceView?) {
        val nextPlayedProgress = iPlayer.value?.let { (it.position / 1000) } ?: 0
        val wasPlayingLive = isPlayingLive()

        stbPlayer.stop()
        chromeCastPlayer.stop()
        customPlayer.stop()

        customPlayer.dispose()
        customPlayer = CustomPlayer(streamingManager)

        Timber.e("setupCustomPlayer, next openProgress = $nextPlayedProgress")
        view?.let { customPlayer.setup(context, it) }

        iPlayer.onNext(customPlayer)

        streamingManager.streamContentSubject.value?.let {
            (it as? StreamingContentTypeTv)?.live = wasPlayingLive
            it.progress = nextPlayedProgress.toInt()
            it.shouldBeStarted = true
            streamingManager.streamContentSubject.onNext(it)
        }
    }

    // Follows the active player's assets. A PlayerAssetSelection player is asked to process its
    // assets and its playerAssets stream is used; any other player yields a loading Resource. The
    // previous subscription is disposed first.
    fun requestPlayerAssetSelection() {
        assetsDisposable?.dispose()
        assetsDisposable = iPlayer.switchMap {
            (it as? PlayerAssetSelection)?.processPlayerAssets()

            ((it as? PlayerAssetSelection)?.playerAssets
                ?: BehaviorSubject.createDefault(Resource.loading()))
        }.subscribe(
            {
                playerAssets.postValue(it)
            },
            {
                Timber.e(it)
            })
    }

    fun onResumePlayer() {
        player.resumePlayer()
    }

    // True only while content is not Off and the local CustomPlayer is the active player.
    private fun contentIsPlayedLocally(): Boolean {
        return streamingManager.streamContentSubject.value !is StreamingContentTypeOff
                && iPlayer.value is CustomPlayer
    }

    // Error messages used as tags: the lock completables raise them, and the retry and unlock
    // handlers match error.localizedMessage against them.
    companion object {
        const val PARENTAL_LOCKED_ERROR = "PARENTAL_LOCKED_ERROR"
        const val ADULT_LOCKED_ERROR = "ADULT_LOCKED_ERROR"
    }
}
