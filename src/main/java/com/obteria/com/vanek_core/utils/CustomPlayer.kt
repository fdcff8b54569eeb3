/*
 * Wraps a native adaptive-streaming player behind the BasePlayer contract and publishes its state
 * to the UI as Rx subjects. startPlayback requests stream access for a content type. Once a
 * surface exists, setup creates and initializes the native player, applies DRM, license and
 * bitrate settings, and open issues an asynchronous open. The result of that open comes back
 * through onVOEvent as OPEN_FINISHED, which starts playback, applies any pending seek and starts a
 * one-second position ticker. SurfaceHolder callbacks either resume a suspended player or run
 * setup again, and native error events tear the player down through onError. A 300 ms timer builds
 * StreamingSeekbar values, and chunk download events feed the audio and video SegmentStatistics
 * that streamStatus reports.
 */
package com.obteria.com.vanek_core.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.graphics.Rect
import android.net.wifi.WifiManager
import android.os.Build
import android.util.Base64
import android.view.SurfaceHolder

import com.jaredrummler.android.device.DeviceName
import com.obteria.com.vanek_core.R
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.streaming.Audio
import com.obteria.com.vanek_core.model.streaming.SegmentStatistics
import com.obteria.com.vanek_core.model.streaming.StreamingAccess
import com.obteria.com.vanek_core.model.streaming.StreamingContentType
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeOff
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeRadio
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeRecording
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeTv
import com.obteria.com.vanek_core.model.streaming.StreamingSettingQuality
import com.obteria.com.vanek_core.model.streaming.StreamingStatus
import com.obteria.com.vanek_core.model.streaming.StreamingStatusJson
import com.obteria.com.vanek_core.model.streaming.Subtitle
import com.obteria.com.vanek_core.model.streaming.Video
import com.obteria.com.vanek_core.model.streaming.WifiStatistics
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager
import com.telvinex.OSMPPlayer.VOCommonPlayer
import com.telvinex.OSMPPlayer.VOCommonPlayerAnalytics
import com.telvinex.OSMPPlayer.VOCommonPlayerListener
import com.telvinex.OSMPPlayer.VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID
import com.telvinex.OSMPPlayer.VOCommonPlayerListener.VO_OSMP_CB_SYNC_EVENT_ID
import com.telvinex.OSMPPlayer.VOCommonPlayerListener.VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT
import com.telvinex.OSMPPlayer.VOCommonPlayerStatus
import com.telvinex.OSMPPlayer.VOOSMPChunkInfo
import com.telvinex.OSMPPlayer.VOOSMPInitParam
import com.telvinex.OSMPPlayer.VOOSMPOpenParam
import com.telvinex.OSMPPlayer.VOOSMPPlaylistData
import com.telvinex.OSMPPlayer.VOOSMPType
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_STATE
import com.telvinex.OSMPPlayer.VOOSMPVerificationInfo
import com.telvinex.OSMPPlayerImpl.VOCommonPlayerImpl
import com.telvinex.OSMPUtils.voSurfaceView

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.io.File
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

import kotlin.math.max

import org.joda.time.DateTime
import org.joda.time.Duration

import timber.log.Timber

/**
 * One instance serves as the native event listener, the asset selection and the SurfaceHolder
 * callback. setOnEventListener(this) and addCallback(this) therefore send every callback into this
 * object's shared state.
 */
class CustomPlayer(streamingManager: StreamingManager) : BasePlayer(streamingManager),
    VOCommonPlayerListener, PlayerAssetSelection, SurfaceHolder.Callback {
    
    /**
     * Passed to setInitialBitrate in setup. Devices where Util.isTV is true get TV_INITIAL_BITRATE
     * and all others get this value.
     */
    private val MOBILE_INITIAL_BITRATE = 1000000
    private val TV_INITIAL_BITRATE = 2000000
    /**
     * As a BehaviorSubject it replays the latest PlayerError to new subscribers. A successful
     * access emits PlayerError(null) to clear an earlier error, and a failed access emits the
     * wrapped Throwable.
     */
    override val error: Subject<PlayerError> = BehaviorSubject.create()

    /**
     * These two names are passed to setDRMLibrary only when the provider params carry a drmServer
     * value.
     */
    private val libName = "voDRM_Lannebex_AES128_S43"
    private val apiName = "voGetLannebexDRMAPI"

    /**
     * Sent as the DEVICE-TYPE header on every open, chosen by Util.isTV.
     */
    private val DEVICE_TYPE_FIRE_TV = "FireTv"
    private val DEVICE_TYPE_MOBILE = "Mobile"

    /**
     * Compared with DeviceName.getDeviceName() in open. On a TV device that matches either model
     * name, the alternate-audio header is sent with the value "false".
     */
    private val FIRE_TV_1_GEN_STICK = "AFTM"  //fire stick
    private val FIRE_TV_1_GEN_BOX = "AFTB"    //fire box
    private val ALTERNATE_AUDIO_HEADER = "alternate-audio"
    private val DEVICE_TYPE_HEADER = "DEVICE-TYPE"

    /**
     * open pushes a new Completable here on every call. It completes after OPEN_FINISHED and a
     * successful start, and it errors through onError.
     */
    override val playerCompletable: BehaviorSubject<Completable> = BehaviorSubject.create()

    /**
     * Holds the latest surface. startPlayback and surfaceCreated read .value with !!, so setView
     * or setup must have supplied a surface before those paths run.
     */
    private val surfaceView: BehaviorSubject<voSurfaceView> = BehaviorSubject.create()
    /**
     * Stores the integer value of the native state and changes only on PLAYSTATE_CHANGED events.
     * The >= comparison in isContentOpened counts OPENED and every state value above it as opened.
     */
    private val playerState: BehaviorSubject<Int> = BehaviorSubject.createDefault(
        VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_UNINITIALIZED.value
    )

    private val TAG = javaClass.simpleName

    //disposables
    private var streamAccessDisposable: Disposable? = null
    /**
     * Set up in OPEN_FINISHED to copy positions once per second. It is disposed when new content
     * arrives, on each open and in dispose, so at most one such ticker runs.
     */
    private var updateUiDisposable: Disposable? = null
    /**
     * Runs only between pause and the next play or open, feeding empty samples into the segment
     * statistics while no chunks download.
     */
    private var pausedSegmentFaker: Disposable? = null

    // Player
    private var voPlayer: VOCommonPlayer? = null

    /**
     * The last successful access. setup and surfaceCreated reopen it once a player and surface
     * exist. stop clears it so that a later surface event does not restart the stream.
     */
    private var streamAccess: StreamingAccess? = null

    /**
     * Both objects are recreated in setup. chunkDownloaded sends a chunk to the audio object when
     * its rootURL contains "audio" and to the video object otherwise.
     */
    private var segmentStatisticsAudio: SegmentStatistics? = null
    private var segmentStatisticsVideo: SegmentStatistics? = null

    /**
     * True between the surfaceCreated and surfaceDestroyed callbacks. startPlayback uses it to
     * decide between running setup at once and waiting for the surface callback.
     */
    private var surfaceCreated: Boolean = false

    /**
     * Analytics overlay type. setAnalyticsDisplayNext cycles it, and setup applies it when video
     * analytics are enabled.
     */
    private var displayType = VOOSMPType.VO_OSMP_DISPLAY_TYPE.VO_OSMP_DISPLAY_NULL

    /**
     * Period in seconds of createSegmentFaker. This class never changes it from 5.
     */
    private var lastSegmentDuration = 5L

    /**
     * Completable.create runs its lambda only when something subscribes. This field therefore
     * points at the newest open's emitter only after that Completable has been subscribed; until
     * then it keeps an earlier emitter or stays null.
     */
    private var completableEmitter: CompletableEmitter? = null

    /**
     * Start offset in seconds for the pending open, with -1 meaning no seek. For example, 90 makes
     * OPEN_FINISHED call setPosition(90000).
     */
    private var openingProgress = -1

    /**
     * Stored by setup. The error branches of onVOEvent load strings through this context with !!,
     * so it must be set before native events arrive.
     */
    private var context: Context? = null

    /**
     * setupSubscriptions clears this at its start so that a repeated setup does not stack
     * subscriptions. After dispose, any Disposable added to it is disposed immediately.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Both flags are reset to false on every content change and set by the RENDER_START events.
     * The video flag gates both hideThumbnail and the seekbar timer.
     */
    private val isVideoRendering: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val isAudioRendering: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    override var streamingSeekbar: Subject<StreamingSeekbar> = BehaviorSubject.createDefault(StreamingSeekbar.min)
    /**
     * A PublishSubject has no initial value, so the combineLatest in setupSubscriptions emits
     * nothing until the first buffering value arrives.
     */
    override var isBufferingObservable: Subject<Boolean> = PublishSubject.create()
    override var isContentOpened: Observable<Boolean> =
        playerState
            .map { it >= VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_OPENED.value }
            .distinctUntilChanged()
    override var aspectRatioObservable: Subject<Double> = BehaviorSubject.createDefault(16.0 / 9)
    override var playCompletedEvent: Subject<Any> = PublishSubject.create()
    /**
     * The one-second ticker writes these subjects and a content change resets them to 0. The
     * getters below cast them to BehaviorSubject to read their current value, so assigning any
     * other Subject type would make those casts throw.
     */
    override var tPosition: Subject<Long> = BehaviorSubject.createDefault(0)
    override var tPositionUTC: Subject<Long> = BehaviorSubject.createDefault(0)
    override var tDuration: Subject<Long> = BehaviorSubject.createDefault(0)
    override var tMinPosition: Subject<Long> = BehaviorSubject.createDefault(0)
    override var tMaxPosition: Subject<Long> = BehaviorSubject.createDefault(0)
    override var tBufferedDuration: Subject<Long> = BehaviorSubject.createDefault(0)

    /**
     * This class only ever emits true here, once video renders with no buffering in progress.
     */
    override val hideThumbnail: Subject<Boolean> = BehaviorSubject.createDefault(false)
    override val remoteDeviceName: Subject<String> = BehaviorSubject.createDefault("")

    override val assetSelection: PlayerAssetSelection
        get() = this

    /**
     * Each of these getters returns the cached subject value, falling back to 0 when the subject
     * holds nothing, and never queries the native player directly.
     */
    override val utcPosition: Long
        get() {
            return (tPositionUTC as BehaviorSubject<Long>).value ?: 0
        }

    override val position: Long
        get() = (tPosition as BehaviorSubject<Long>).value ?: 0

    override val minPosition: Long
        get() = (tMinPosition as BehaviorSubject<Long>).value ?: 0

    override val maxPosition: Long
        get() = (tMaxPosition as BehaviorSubject<Long>).value ?: 0

    override val duration: Long
        get() = (tDuration as BehaviorSubject<Long>).value ?: 0

    /**
     * There is no distinctUntilChanged here, so every state event emits, including repeated false
     * values for non-playing states.
     */
    override var isPlaying: Observable<Boolean> =
        playerState.map { it == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING.value }

    /**
     * Returns true only when the native state is at or above OPENED by enum order and the native
     * player itself reports a live stream. With no player it returns false.
     */
    override val isLiveStreaming: Boolean get() {
        return voPlayer?.playerState?.let {
            it >= VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_OPENED &&
                    voPlayer?.isLiveStreaming ?: false
        } ?: false
    }

    override var aspectRatio = 16.0 / 9

    /**
     * Starts as loading. Every open resets it to loading, and processPlayerAssets replaces it with
     * success once the player is playing or paused.
     */
    override val playerAssets: BehaviorSubject<Resource<Triple<List<Video>, List<Audio>, List<Subtitle>>>> =
        BehaviorSubject.createDefault(Resource.loading())


    /**
     * Means only that a native instance exists. It does not mean init or open succeeded, because
     * onError nulls the instance on failure.
     */
    override val isInitialized: Boolean get() {
        return voPlayer != null
    }

    /**
     * Builds a new snapshot on every read. With no player the UTC position is epoch 0 and the
     * bandwidth is 0.
     */
    override val streamStatus: StreamingStatusJson?
        get() {
            val okObj = DateTime()
            val utcPosition =
                okObj.withMillis(voPlayer?.utcPosition ?: 0).toDate()
            val paused = voPlayer?.playerState == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PAUSED
            // The Wi-Fi RSSI comes from WifiManager in dBm, or 0 when there is no context or no
            // connection info.
            val wifiSignalStrength = (context?.getSystemService(Context.WIFI_SERVICE) as? WifiManager)
                ?.connectionInfo?.rssi ?: 0
            val wifiBandwidth = currentBandwidthForStatus
            val wifiChannelSpeed =
                (context?.getSystemService(Context.WIFI_SERVICE) as? WifiManager)?.connectionInfo?.linkSpeed
                    ?: 0

            // WifiManager linkSpeed is in Mbps and is multiplied by 1024*1024. For example, 72
            // becomes 75497472.
            return StreamingStatus(
                    utcPosition,
                    paused,
                    segmentStatisticsAudio,
                    segmentStatisticsVideo,
                    wifiBandwidth,
                    WifiStatistics(wifiSignalDbm = wifiSignalStrength, linkSpeed = (wifiChannelSpeed * 1024 * 1024))
            ).toJSON()
        }

    /**
     * Called from setup only after a new native instance has been created, so every subscription
     * here lives for that instance.
     */
    private fun setupSubscriptions() {
        compositeDisposable.clear()
        Timber.e("setupSubscriptions")

        // Emits on every change of either source but only ever acts to hide the thumbnail. A later
        // buffering or a loss of rendering does not show the thumbnail again.
        Observable.combineLatest(isVideoRendering, isBufferingObservable,
            BiFunction<Boolean, Boolean, Unit> { rendering, isBuffering ->
                if (rendering && !isBuffering) {
                    Timber.e("hideThumbnail!!!")
                    hideThumbnail.onNext(true)
                }
            })
            .subscribe({}, {})
            .addTo(compositeDisposable)

        // Every new content value disposes the UI ticker and zeroes the positions and rendering
        // flags. This keeps the old stream's values from showing while the next open runs.
        streamingManager.streamContentSubject.subscribe({
            Timber.e("streamContentSubject new value, rendering, isVideoRendering.onNext(false)")
            updateUiDisposable?.dispose()
            tPosition.onNext(0)
            tPositionUTC.onNext(0)
            tMinPosition.onNext(0)
            tMaxPosition.onNext(0)
            tDuration.onNext(0)
            isVideoRendering.onNext(false)
            isAudioRendering.onNext(false)
            when (it) {
                is StreamingContentTypeTv -> {
                    Timber.e("streamContentConsumer, content: channel = ${it.channel.displayName}, program = ${it.program?.name}")
                }
                is StreamingContentTypeRecording -> {
                    Timber.e("Recording streaming")
                }
                else -> {
                }
            }
        }, {
            Timber.e("streamContentSubject: throwable = ${it.localizedMessage}")
        }).addTo(compositeDisposable)

        // distinctUntilChanged keeps the same surface from registering this callback twice. Each
        // distinct surface is then handed to the current native player, if one exists.
        surfaceView
            .distinctUntilChanged()
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { surface ->
                val surfaceHolder = surface?.run {
                    Timber.e("surfaceView.subscribe and voPlayer.setview")
                    holder.also {
                        it.addCallback(this@CustomPlayer)
                        it.setFormat(PixelFormat.RGBA_8888)
                    }
                }
                surfaceHolder ?: Timber.e("surfaceView.subscribe and voPlayer.setview FAILED!")
                voPlayer?.setView(surface)
            }
            .addTo(compositeDisposable)

        // The seekbar ticks every 300 ms and is handled on the main thread, and the tick does
        // nothing while no player exists.
        Observable
            .interval(300, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { handleTimerUpdate() },
                { Timber.e(it) }
            ).addTo(compositeDisposable)
    }

    /**
     * suspend and suspendWithoutAudio differ only in the flag passed to the native suspend.
     * couldBeResumed later restores playback from the SUSPENDED state.
     */
    override fun suspend() {
        voPlayer?.suspend(true)
    }

    override fun suspendWithoutAudio() {
        voPlayer?.suspend(false)
    }

    /**
     * Any running faker is disposed before a new one starts, so only one feeds the statistics
     * while paused.
     */
    override fun pause() {
        pausedSegmentFaker?.dispose()
        voPlayer?.pause()
        createSegmentFaker()
    }

    /**
     * Stopping the faker here lets real chunk events take over the statistics again.
     */
    override fun play() {
        pausedSegmentFaker?.dispose()
        voPlayer?.start()
    }

    /**
     * Clears buffering and stream access before tearing down the native player in stop, close,
     * destroy order. The Rx subscriptions stay active; only dispose ends them.
     */
    override fun stop() {
        Timber.e("stop")
        isBufferingObservable.onNext(false)
        Timber.e("isBufferingObservable.onNext(false)")
        streamAccess = null
        streamAccessDisposable?.dispose()
        voPlayer?.apply {
            Timber.e("voplayer: stop(); close(); destroy(); voPlayer = null, surface")
            stop()
            close()
            destroy()
            voPlayer = null
        }
    }

    /**
     * A null view is ignored, so the surface cannot be cleared through this method.
     */
    override fun setView(view: voSurfaceView?) {
        view?.run {
            surfaceView.onNext(this)
        }
    }

    override fun setViewSize(width: Int, height: Int) {
        voPlayer?.setViewSize(width, height)
    }

    /**
     * Buffering is reported at once and stays true until a STOP_BUFFER event sets it back to
     * false.
     */
    override fun setPosition(millis: Long) {
        Timber.e("setPosition, millis = $millis")
        Timber.e("isBufferingObservable.onNext(true)")
        isBufferingObservable.onNext(true)
        voPlayer?.setPosition(millis)
    }

    override fun setUTCPosition(millis: Long) {
        voPlayer?.setUTCPosition(millis)
    }

    override fun setVolume(vol: Float) {
        voPlayer?.setVolume(vol)
    }

    /**
     * Steps to the next display type and wraps to NULL after SOURCE. The new type reaches the
     * native player only when isValid; otherwise setup applies the stored value later.
     */
    override fun setAnalyticsDisplayNext() {
        var pos = displayType.value
        pos++

        displayType = if (pos > VOOSMPType.VO_OSMP_DISPLAY_TYPE.VO_OSMP_DISPLAY_SOURCE.value) {
            VOOSMPType.VO_OSMP_DISPLAY_TYPE.VO_OSMP_DISPLAY_NULL
        } else {
            VOOSMPType.VO_OSMP_DISPLAY_TYPE.valueOf(pos)
        }

        if (isValid) {
            voPlayer?.setAnalyticsDisplayType(displayType)
        }
    }

    /**
     * Does nothing for a null content type. Stream access results come back on the main thread,
     * and the subscription is kept in streamAccessDisposable so that stop can cancel it.
     */
    override fun startPlayback(streamingContentType: StreamingContentType?) {
        streamingContentType?.run {
            streamAccessDisposable = accessStream()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(BiConsumer { resource, e ->
                    Timber.e("streamContent.accessStream().subscribe, content = ${(streamingContentType as? StreamingContentTypeTv)?.program?.name}")
                    resource?.run {
                        // A progress of 0 or -1 keeps the access object's own progress. Any other
                        // value, such as 120, overrides it, and OPEN_FINISHED then seeks to 120000
                        // ms.
                        if (streamingContentType.progress > 0 || streamingContentType.progress < -1) {
                            (data as? StreamingAccess)?.run {
                                progress = streamingContentType.progress
                            }
                        }
                        when (status) {
                            Resource.Status.SUCCESS -> {
                                Timber.e("error postvalue null")
                                // A successful access first emits PlayerError(null) so that
                                // observers clear any earlier error.
                                error.onNext(PlayerError(null))
                                // For StreamingContentTypeOff the access call is a stop request,
                                // so there is nothing to open.
                                if (streamingContentType is StreamingContentTypeOff) {
                                    error.onNext(PlayerError(null))
                                    Timber.e("streaming stop succeeded!!!")
                                    return@BiConsumer
                                }

                                Timber.e("startPlayback 1")

                                ((data as? StreamingAccess)?.let {
                                    streamAccess = it
                                })

                                // Without a native player there are two cases. If the surface is
                                // ready, setup and open run now. If it is not, this registers the
                                // surface callback, and surfaceCreated later runs setup and opens
                                // streamAccess.
                                if (!isInitialized) {
                                    Timber.e("startPlayback 2")
                                    if (surfaceCreated) {
                                        Timber.e("startPlayback 3")
                                        setup(context!!, surfaceView.value!!)

                                        (data as? StreamingAccess)?.let {
                                            open(it)
                                        }
                                    } else {
                                        Timber.e("startPlayback 4")
                                        // With no surface stored at all there is nothing to attach
                                        // a callback to. streamAccess is still kept for a later
                                        // surfaceCreated.
                                        if (surfaceView.value == null) {
                                            Timber.e("startPlayback 4 - surfaceView.value == null")
                                            return@BiConsumer
                                        }
                                        surfaceView.value?.holder
                                            ?.run {
                                                Timber.e("startPlayback 4 - addCallback")
                                                addCallback(this@CustomPlayer)

                                                setFormat(PixelFormat.RGBA_8888)
                                            }
                                    }
                                } else {
                                    // A player already exists, so open closes any current stream
                                    // before opening the new URL.
                                    Timber.e("startPlayback 5")
                                    (data as? StreamingAccess)?.let {
                                        open(it)
                                    }
                                }
                            }

                            // A failed stop request is only logged. Any other failure is published
                            // to error and then tears down playback.
                            Resource.Status.ERROR -> {
                                if (streamingContentType is StreamingContentTypeOff) {
                                    Timber.e("streaming stop failed!!!")
                                    return@BiConsumer
                                }
                                // The service error's message becomes the outer Throwable and the
                                // subscription's exception becomes its cause. When neither exists,
                                // the reported message is "unknown error".
                                var err: Throwable? = e
                                serviceError?.run {
                                    err = Throwable(message, err)
                                }

                                err = err ?: Throwable("unknown error")
                                Timber.e("error status = ${err!!.localizedMessage}")
                                error.onNext(PlayerError(err))
                                stop()
                            }
                            else -> {
                            }
                        }
                    }
                })
        }
    }

    /**
     * Each quality maps to a value passed as the first argument of setBitrateThreshold, with 0 as
     * the second. For example, LOW passes 750000.
     */
    override fun changeQuality(settings: StreamingSettingQuality) {
        Timber.e("changeQuality = ${settings.value}")
        val bitrate = when(settings) {
            StreamingSettingQuality.HIGH -> 0
            StreamingSettingQuality.MEDIUM -> 1_500_000
            StreamingSettingQuality.LOW -> 750_000
        }
        voPlayer?.setBitrateThreshold(bitrate, 0)
    }

    /**
     * Returns true only for an existing player in the SUSPENDED state, even when resume fails and
     * the fallback of setView plus start runs. A false result tells surfaceCreated to run a full
     * setup.
     */
    override fun couldBeResumed(surfaceView: voSurfaceView): Boolean {
        Timber.e("couldBeResumed:1")

        voPlayer?.run {
            if (playerState == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_SUSPENDED) {
                Timber.e("couldBeResumed: resume with surface")
                val retCodeResume = voPlayer?.resume(surfaceView)
                if (retCodeResume != VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
                    Timber.e("resume throws error = ${retCodeResume?.name}")
                    voPlayer?.setView(surfaceView)
                    voPlayer?.start()
                }

                return true
            }
        }
        return false
    }

    /**
     * True only in PLAYING, PAUSED or OPENED state. setAnalyticsDisplayNext uses it to decide
     * whether the display type can be applied now.
     */
    private val isValid: Boolean
        get() = voPlayer?.playerState?.let {
            it == VO_OSMP_STATE.VO_OSMP_STATE_PLAYING
                    || it == VO_OSMP_STATE.VO_OSMP_STATE_PAUSED
                    || it == VO_OSMP_STATE.VO_OSMP_STATE_OPENED
        } ?: false

    override fun setSurfaceChangeFinished() {
        voPlayer?.setSurfaceChangeFinished()
    }

    /**
     * Falls back to /data/data/<package> when package info cannot be read. setup uses the result
     * as the DRM file path.
     */
    fun getUserPath(context: Context): String {
        val PACKAGE_NAME = context.packageName
        var userPath = "/data/data/$PACKAGE_NAME"
        try {
            userPath = context.packageManager.getPackageInfo(PACKAGE_NAME, 0).applicationInfo.dataDir
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e.stackTraceToString())
        }
        Timber.e("getUserPath = $userPath")
        return userPath
    }

    /**
     * Resolves the native library directory in three steps. First it uses <dataDir>/lib. If that
     * directory is missing or cannot be listed, it uses nativeLibraryDir. When native libraries
     * are not extracted, it points inside the split APK instead.
     */
    fun getUserNativeLibPath(context: Context): String {
        val PACKAGE_NAME = context.packageName
        var libNativePath = "/data/data/$PACKAGE_NAME/lib/"

        try {
            val userPath = context.packageManager.getPackageInfo(PACKAGE_NAME, 0).applicationInfo.dataDir
            libNativePath = "$userPath/lib"
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e("Cannot find the default directory assigned to the package.")
        }

        val file = File(libNativePath)
        if (!file.exists() || file.listFiles() == null) {
            try {
                libNativePath =
                    context.packageManager.getPackageInfo(PACKAGE_NAME, 0).applicationInfo.nativeLibraryDir
            } catch (e: PackageManager.NameNotFoundException) {
                Timber.e("Cannot find the native JNI libraries.")
            }
        }

        if (!isExtractNativeLibs(context)) {
            // Requires a split APK whose path contains the CPU ABI. If there is none,
            // getSplitUserPath returns null and !! throws. Example result: "<apk
            // path>!/lib/arm64-v8a".
            val userPath = getSplitUserPath(context)!!
            libNativePath = "$userPath!/lib/$cpuABI"
        }

        Timber.e("getUserNativeLibPath: $libNativePath/")

        // The returned path always ends with a slash.
        return "$libNativePath/"
    }

    /**
     * Uses the device's most preferred ABI, the first entry of SUPPORTED_ABIS.
     */
    private val cpuABI: String
        get() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return Build.SUPPORTED_ABIS[0]
            } else {
                return Build.CPU_ABI
            }
        }

    /**
     * Returns true below Android M or with a null context, so only M and later can take the in-APK
     * library path.
     */
    private fun isExtractNativeLibs(context: Context?): Boolean {
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return (context.applicationInfo.flags and ApplicationInfo.FLAG_EXTRACT_NATIVE_LIBS) != 0
        }

        Timber.e("context is null")
        return true
    }

    /**
     * Replaces dashes with underscores in the ABI before matching against split APK paths and
     * returns the first match. For example, "arm64-v8a" is searched for as "arm64_v8a". Returns
     * null when there are no splits or no match.
     */
    private fun getSplitUserPath(context: Context?): String? {
        if (context == null) {
            Timber.e("context is null")
            return null
        }

        val info = context.applicationInfo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (info.splitSourceDirs == null) {
                Timber.e("info.splitSourceDirs is null")
                return null
            }

            cpuABI.run {
                val simpleCPU = replace("-", "_")
                for (apkPath in info.splitSourceDirs) {
                    if (apkPath.contains(simpleCPU)) {
                        return apkPath
                    }
                }
            }
        }
        return null
    }

    private fun getServerInfo(vcasDRMServer: String?): VOOSMPVerificationInfo? {
        if (!vcasDRMServer.isNullOrEmpty()) {
            val verificationInfo = VOOSMPVerificationInfo()
            verificationInfo.dataFlag = 0
            verificationInfo.verificationString = "\$"
            return verificationInfo
        }
        Timber.e("vcasDRMServer is missing!!!")
        return null
    }

    /**
     * A second call with a player already present only updates the surface. Otherwise it stores
     * the context and surface, creates the native instance and sets up subscriptions, then runs
     * init before any other native configuration.
     */
    override fun setup(context: Context, view: voSurfaceView) {
        if (isInitialized) {
            surfaceView.onNext(view)
            return
        }
        this.context = context
        surfaceView.onNext(view)
        voPlayer = VOCommonPlayerImpl()
        setupSubscriptions()

        val eEngine = VOOSMPType.VO_OSMP_PLAYER_ENGINE.VO_OSMP_VOME2_PLAYER
        val initParam = VOOSMPInitParam().apply {
            setContext(context)
            setLibraryPath(getUserNativeLibPath(context))
        }

        // Stays null unless a drmServer value was found, which is what the "DRM IS NOT ON" log
        // checks.
        var retCodeDRM: VOOSMPType.VO_OSMP_RETURN_CODE? = null

        val retCode = voPlayer!!.init(eEngine, initParam)

        voPlayer?.setLicenseFilePath(Util.getUserPath(context) + "/")

        //set up DRM
        PrefManager.getInstance(context).getProviderParams()?.run {
            drmServer?.let {
                Timber.e("DRM IS ON")
                voPlayer?.setDRMLibrary(libName, apiName)
                voPlayer?.setDRMFilePath(getUserPath(context))
                val verificationInfo = VOOSMPVerificationInfo()
                verificationInfo.dataFlag = VOOSMPType.VO_OSMP_SRC_VERIFICATION_FLAG.VO_OSMP_SRC_VERIFICATION_REQUEST_STRING.value
                verificationInfo.verificationString = it
                retCodeDRM = voPlayer?.setDRMVerificationInfo(verificationInfo)
            }
        }
        if (retCodeDRM == null) {
            Timber.e("DRM IS NOT ON ")
        }

        Timber.e("VERSION = " + voPlayer!!.getVersion(VOOSMPType.VO_OSMP_MODULE_TYPE.VO_OSMP_MODULE_TYPE_SDK)
                + ", nRet after init: " + retCode.name)

        // With analytics enabled, the overlay is turned on, but only if the native instance also
        // implements VOCommonPlayerAnalytics.
        if (PrefManager.getInstance(context).showVideoAnalytics()) {
            (voPlayer as? VOCommonPlayerAnalytics)?.run {
                enableAnalyticsDisplay(5)
                setAnalyticsDisplayType(displayType)
            }
            Observable
                .interval(5, 5, TimeUnit.SECONDS)
                .subscribe {}
                .addTo(compositeDisposable)
        }
        // Statistics are recreated for each native instance, so values from an earlier session do
        // not carry into streamStatus.
        segmentStatisticsAudio = SegmentStatistics()
        segmentStatisticsVideo = SegmentStatistics()

        voPlayer?.setView(view)
        voPlayer?.setOnEventListener(this)

        voPlayer?.setInitialBitrate(
            if (Util.isTV) {
                TV_INITIAL_BITRATE
            } else {
                MOBILE_INITIAL_BITRATE
            }
        )

        // If init succeeded, a stored access is opened at once. If init failed, onError destroys
        // the instance so that isInitialized becomes false again.
        if (retCode == VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
            Timber.e("MediaPlayer is created.")
            streamAccess?.run {
                open(this)
            }
        } else {
            onError(voPlayer, retCode.toString())
        }
    }

    /**
     * Unpacks the access into its URL, cookie and start progress for the main open.
     */
    override fun open(streamingAccess: StreamingAccess) =
        open(streamingAccess.url, streamingAccess.cookie, streamingAccess.progress)

    /**
     * Returns a Completable that settles on OPEN_FINISHED, because the native open is
     * asynchronous. The UI ticker and any pause faker are stopped first so that they do not report
     * on the old stream.
     */
    override fun open(url: String, cookie: String, progress: Int): Completable {
        pausedSegmentFaker?.dispose()
        updateUiDisposable?.dispose()
        val completable = Completable.create {
            completableEmitter = it
        }

        // Assets are reset to loading so that the selection UI does not show the previous stream's
        // tracks.
        assetSelection.playerAssets?.onNext(Resource.loading())
        playerCompletable.onNext(completable)

        // With no player the Completable is failed here, but the rest still runs. Every later call
        // is null-safe and does nothing.
        if (voPlayer == null) {
            completableEmitter?.onError(Throwable("voPlayer == null"))
        }

        (voPlayer?.playerState ?: VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_MAX).run {
            if (this >= VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_OPENING) {
                voPlayer?.apply {
                    stop()
                    close()
                }
            }
        }

        openingProgress = progress
        Timber.e("openingProgress = $progress")

        val strURL: String = url

        // The cookie is sent as an HTTP header on every request the player makes for this stream.
        voPlayer?.setHTTPHeader("Set-Cookie", cookie)

        if (Util.isTV && (DeviceName.getDeviceName() == FIRE_TV_1_GEN_BOX ||
                    DeviceName.getDeviceName() == FIRE_TV_1_GEN_STICK)) {
            voPlayer?.setHTTPHeader(ALTERNATE_AUDIO_HEADER, "false")
        }

        voPlayer?.setHTTPHeader(
            DEVICE_TYPE_HEADER,
            if (Util.isTV) DEVICE_TYPE_FIRE_TV else DEVICE_TYPE_MOBILE
        )

        Timber.e("isBufferingObservable.onNext(true)")
        // Buffering is reported until the native STOP_BUFFER event arrives after open.
        isBufferingObservable.onNext(true)
        // The open runs asynchronously with auto-detected format. The decoder flags are combined
        // with a bitwise OR to ask for automatic hardware video decoding and MediaCodec audio.
        val retCode = voPlayer?.open(strURL, VOOSMPType.VO_OSMP_SRC_FLAG.VO_OSMP_FLAG_SRC_OPEN_ASYNC, VOOSMPType.VO_OSMP_SRC_FORMAT.VO_OSMP_SRC_AUTO_DETECT,
            VOOSMPOpenParam().apply {
                drmLicenseManager = null
                decoderType =
                    VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_VIDEO_HARDWARE_AUTO_SELECTED.value or
                            VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_AUDIO_MEDIACODEC.value
            }
        )

        // A non-success code here means the open call itself failed. Failures during the
        // asynchronous open arrive later as OPEN_FINISHED or error events.
        if (retCode == VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
            Timber.e("MediaPlayer is Opened (Async Open).")
        } else {
            Timber.e("voPlayer open error = $retCode")
            onError(voPlayer, retCode.toString())
        }

        // Automatic aspect ratio is set and the DVR position is switched off after the open call,
        // on whatever player remains.
        voPlayer?.setVideoAspectRatio(VOOSMPType.VO_OSMP_ASPECT_RATIO.VO_OSMP_RATIO_AUTO)
        voPlayer?.enableLiveStreamingDVRPosition(false)

        return completable
    }

    /**
     * Acts only for a suspended player. It registers the surface callback again so that the next
     * surfaceCreated can resume through couldBeResumed.
     */
    override fun resumePlayer() {
        Timber.e("resumePlayer")
        if (voPlayer?.playerState == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_SUSPENDED) {
            Timber.e("resumePlayer, surfaceView allCallback")
            surfaceView.value
                ?.holder
                ?.run {
                    addCallback(this@CustomPlayer)
                    setFormat(PixelFormat.RGBA_8888)
                }
        }
    }

    override fun setZoomMode(mode: VOOSMPType.VO_OSMP_ZOOM_MODE, rect: Rect) {
        voPlayer?.setZoomMode(mode, rect)
    }

    /**
     * The String parameter error shadows the error subject, so this path reports only through the
     * pending Completable and never emits to error. It always tears down the native player and
     * returns true.
     */
    fun onError(mp: VOCommonPlayer?, error: String): Boolean {
        completableEmitter?.onError(Throwable(error))

        voPlayer?.apply {
            stop()
            close()
            destroy()
            voPlayer = null
        }
        return true
    }

    /**
     * Maps native callbacks onto this object's subjects. Every error event ends in onError, which
     * destroys the player. Each branch returns success, including the adaptive-streaming helpers.
     */
    override fun onVOEvent(
        nID: VO_OSMP_CB_EVENT_ID,
        nParam1: Int,
        nParam2: Int,
        pValue: Any?
    ): VO_OSMP_RETURN_CODE {

        when (nID) {
            VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_PLAYLIST_PARSE_ERR, VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_ERROR -> {
                // Every error message is loaded through context with !!, so events that arrive
                // before setup stores a context would throw.
                onError(voPlayer, context?.resources?.getString(R.string.streaming_error_unknown)!!)
            }
            VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_OUTPUT_CONTROL_CAPTURE_SOFTWARE_RUNNING -> {
                onError(voPlayer, context?.resources?.getString(R.string.streaming_error_screencapture)!!)
            }
            VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_CONNECTION_TIMEOUT -> {
                onError(
                        voPlayer,
                    context?.resources?.getString(R.string.streaming_error_timeout_unknown)!!
                )
            }
            VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_CONNECTION_FAIL -> {
                onError(
                        voPlayer,
                    context?.resources?.getString(R.string.streaming_error_server)!!
                )
            }
            VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_IO_HTTP_DOWNLOAD_FAIL, VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_DOWNLOAD_FAIL -> {
                onError(
                        voPlayer,
                    context?.resources?.getString(R.string.streaming_error_timeout_unknown)!!
                )
            }
            VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_CODEC_NOT_SUPPORT -> {
                onError(
                        voPlayer,
                    context?.resources?.getString(R.string.streaming_error_format_unsupported)!!
                )
            }
            VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_CONNECTION_REJECTED -> {
                onError(
                        voPlayer,
                    context?.resources?.getString(R.string.streaming_error_unknown)!!
                )
            }
            VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_DRM_FAIL, VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_DRM_NOT_SECURE -> {
                // A DRM code of 47 selects the rooted-device message. Any other code is appended
                // to the digital-rights message in brackets; for example, code 12 gives "<message>
                // [12]".
                if (nParam1 == 47) {
                    onError(
                            voPlayer,
                        context?.resources?.getString(R.string.streaming_error_rooted_device)!!
                    )
                } else {
                    onError(
                            voPlayer,
                        context?.resources?.getString(R.string.streaming_error_digital_rights)
                                ?.let { "$it [$nParam1]" }!!
                    )
                }
            }
            VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_DRM_AV_OUT_FAIL -> {
                onError(
                        voPlayer,
                    context?.resources?.getString(R.string.streaming_error_external_device)!!
                )
            }
            VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_LICENSE_FAIL -> {
                onError(
                        voPlayer,
                    context?.resources?.getString(R.string.streaming_error_invalid_license)!!
                )
            }
            VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_ASPECT_RATIO -> {
                // Maps the native ratio code to a value, with 2.33:1 treated as 7/3 and unknown
                // codes as 16/9. After that, letterbox zoom is applied.
                aspectRatio = when (VOOSMPType.VO_OSMP_ASPECT_RATIO.valueOf(nParam1)) {
                    VOOSMPType.VO_OSMP_ASPECT_RATIO.VO_OSMP_RATIO_169 -> 16.0 / 9
                    VOOSMPType.VO_OSMP_ASPECT_RATIO.VO_OSMP_RATIO_43 -> 4.0 / 3
                    VOOSMPType.VO_OSMP_ASPECT_RATIO.VO_OSMP_RATIO_2331 -> 7.0 / 3
                    VOOSMPType.VO_OSMP_ASPECT_RATIO.VO_OSMP_RATIO_11 -> 1.0
                    else -> 16.0 / 9
                }

                val zoomCode = voPlayer?.setZoomMode(VOOSMPType.VO_OSMP_ZOOM_MODE.VO_OSMP_ZOOM_LETTERBOX, null)
                Timber.e("zoom mode set returnCode = $zoomCode")
                Timber.e("aspectRatio changed = $nParam1")
            }
            VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_PLAYSTATE_CHANGED -> {
                // Reads the state from the native player rather than from the event parameters,
                // and falls back to UNINITIALIZED without a player. Assets are refreshed whenever
                // the state is PLAYING or PAUSED.
                playerState.onNext(voPlayer?.playerState?.value
                        ?: VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_UNINITIALIZED.value)
                if (playerState.value == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING.value
                    || playerState.value == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PAUSED.value
                ) {
                    processPlayerAssets()
                }
            }
            VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_OPEN_FINISHED -> {
                // For this event nParam1 carries the result code of the asynchronous open.
                val retCode = nParam1
                if (retCode == VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE.value) {
                    updateUiDisposable?.dispose()
                    // Once per second the ticker copies positions into the subjects. A native
                    // duration of 0 means no seekable length. For TV or radio content the EPG
                    // program then supplies the duration in seconds times 1000. Position is then
                    // utcPosition minus the program start; for example, 1900000 minus 1000000
                    // gives 900000 ms. Other content gets zeros.
                    updateUiDisposable = Observable
                        .interval(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (voPlayer?.duration == 0L) {
                                val content = streamingManager.streamContentSubject.value
                                val program = (content as? StreamingContentTypeTv)?.program
                                        ?: (content as? StreamingContentTypeRadio)?.program
                                (content as? StreamingContentTypeTv
                                        ?: content as? StreamingContentTypeRadio)?.run {
                                    tDuration.onNext((program?.duration ?: 0) * 1000L)
                                    tPosition.onNext((voPlayer?.let { it.utcPosition - (program?.startDate?.time ?: 0) }) ?: 0)
                                } ?: tDuration.onNext(0).also { tPosition.onNext(0) }
                            } else {
                                tDuration.onNext(voPlayer?.duration ?: 0)
                                tPosition.onNext(voPlayer?.position ?: 0)
                            }
                            tPositionUTC.onNext(voPlayer?.utcPosition ?: 0)
                            tMinPosition.onNext(voPlayer?.minPosition ?: 0)
                            tMaxPosition.onNext(voPlayer?.maxPosition ?: 0)
                        }, {
                            Timber.e(it.localizedMessage)
                        })
                    // Playback starts before the seek, and the seek is converted from seconds to
                    // milliseconds.
                    val iRet = voPlayer!!.start()
                    if (openingProgress > -1) {
                        Timber.e("openingProgress set to ${openingProgress * 1_000}")
                        voPlayer?.setPosition((openingProgress * 1_000).toLong())
                    }
                    // A failed start goes to onError. Otherwise the pending Completable completes,
                    // which tells subscribers that the open finished.
                    if (iRet != VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
                        onError(
                                voPlayer,
                            context?.resources?.getString(R.string.streaming_error_unknown)!!
                        )
                    } else {
                        completableEmitter?.onComplete()
                    }

                } else {
                    onError(
                            voPlayer,
                        context?.resources?.getString(R.string.streaming_error_unknown)!!
                    )
                }
            }
            // Emits 0 as a signal value; observers use only the fact that an event arrived.
            VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_PLAY_COMPLETE -> {
                Timber.e("VO_OSMP_CB_PLAY_COMPLETE")
                playCompletedEvent.onNext(0)
            }
            VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_SIZE_CHANGED -> {
                Timber.e("VO_OSMP_CB_VIDEO_SIZE_CHANGED width=$nParam1, height=$nParam2")
            }
            // Audio and video buffering both drive the same flag, so whichever event arrives last
            // decides its value.
            VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_AUDIO_START_BUFFER, VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_START_BUFFER -> {
                Timber.e("isBufferingObservable.onNext(true)")
                isBufferingObservable.onNext(true)
            }
            VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_AUDIO_STOP_BUFFER, VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_STOP_BUFFER -> {
                Timber.e("isBufferingObservable.onNext(false)")
                isBufferingObservable.onNext(false)
            }
            // nParam1 selects the sub-event and pValue carries its payload. Unhandled sub-events
            // fall through to the default success return.
            VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_INFO -> {
                when (VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT.valueOf(nParam1)) {
                    VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT.VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT_CHUNK_BEGINDOWNLOAD -> {
                        return chunkBeginDownload(pValue)
                    }
                    VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT.VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT_CHUNK_DOWNLOADOK -> {
                        return chunkDownloaded(pValue)
                    }
                    VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT.VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT_PLAYLIST_DOWNLOADOK -> {
                        return printPlaylistInfo(pValue)
                    }
                    else -> {}
                }
            }
            // Audio render start also marks video as rendering. This lets audio-only streams hide
            // the thumbnail and lets the seekbar timer tick.
            VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_AUDIO_RENDER_START -> {
                Timber.e("VO_OSMP_CB_AUDIO_RENDER_START")
                isAudioRendering.onNext(true)
                isVideoRendering.onNext(true)
            }
            VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_RENDER_START -> {
                Timber.e("VO_OSMP_CB_VIDEO_RENDER_START")
                isVideoRendering.onNext(true)
            }
            VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_SUBTITLE_INFO -> {
                Timber.e("VO_OSMP_CB_SUBTITLE_INFO")
            }
            VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_DRM_UNIQUE_IDENTIFIER_READY -> {
                Timber.e("VO_OSMP_SRC_CB_DRM_UNIQUE_IDENTIFIER_READY")
            }
            VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_DRM_WARNING -> {
                Timber.e("VO_OSMP_SRC_CB_DRM_WARNING")
            }
            VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_DRM_PROVISION_FINISH -> {
                Timber.e("VO_OSMP_SRC_CB_DRM_PROVISION_FINISH")
            }
            else -> {
            }
        }

        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE
    }

    /**
     * Synchronous events are acknowledged with success and otherwise ignored.
     */
    override fun onVOSyncEvent(syncEventId: VO_OSMP_CB_SYNC_EVENT_ID, nParam1: Int, nParam2: Int, pValue: Any): VO_OSMP_RETURN_CODE {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE
    }

    override val isAssetsEnabled: Boolean
        get() = true

    /**
     * Requires both a stored surface and a context, because of the !! calls. A suspended player is
     * resumed. Otherwise setup runs, which only updates the surface if a player already exists,
     * and the stored access is opened.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        Timber.e("surfaceCreated")
        if (!couldBeResumed(surfaceView.value!!)) {
            surfaceCreated = true
            setup(context!!, surfaceView.value!!)

            streamAccess?.run {
                open(this)
            }
        }
    }

    /**
     * Every size or format change is reported to the native player as finished.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Timber.e("surfaceChanged")
        setSurfaceChangeFinished()
    }

    /**
     * Only detaches the view. The native player and its state remain, so playback can resume or be
     * set up again on the next surface.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        Timber.e("surfaceDestroyed")
        surfaceCreated = false
        voPlayer?.setView(null)
    }

    /**
     * Runs only in PLAYING or PAUSED state and rebuilds the complete video, audio and subtitle
     * lists from native track properties. Each property value is cast to String, so a non-String
     * value for a known key would throw.
     */
    override fun processPlayerAssets() {
        if (voPlayer?.playerState != VO_OSMP_STATE.VO_OSMP_STATE_PLAYING &&
                voPlayer?.playerState != VO_OSMP_STATE.VO_OSMP_STATE_PAUSED) {
            return
        }

        // The video list always begins with an id -1 entry, which is marked playing or selected
        // when the native index is -1.
        val videoAssets = mutableListOf<Video>().apply {
            add(Video(
                    id = -1,
                    isPlayingIndex = voPlayer?.playingAsset?.videoIndex == -1,
                    isSelectedIndex = voPlayer?.currentSelection?.videoIndex == -1
            ))
        }
        voPlayer?.run {
            for (i in 0 until videoCount) {
                Video(
                    id = i,
                    isPlayingIndex = i == voPlayer?.playingAsset?.videoIndex,
                    isSelectedIndex = i == voPlayer?.currentSelection?.videoIndex
                ).apply {
                    getVideoProperty(i)
                        .run {
                            // Properties are matched by key name and unknown keys are skipped. A
                            // track with no matching keys keeps the default fields from its
                            // constructor.
                            for (j in 0 until this.propertyCount) {
                                when (this.getKey(j)) {
                                    "height" -> height = this.getValue(j) as String
                                    "bitrate" -> bitrate = this.getValue(j) as String
                                    "codec" -> codec = this.getValue(j) as String
                                    "width" -> width = this.getValue(j) as String
                                }
                            }
                        }
                }.run {
                    videoAssets.add(this)
                }
            }
        }

        // Audio has no -1 entry, so its list holds only real tracks and is empty when audioCount
        // is 0.
        val audioAssets = mutableListOf<Audio>()
        voPlayer?.run {
            for (i in 0 until audioCount) {
                Audio(
                    id = i,
                    isPlayingIndex = i == voPlayer?.playingAsset?.audioIndex,
                    isSelectedIndex = i == voPlayer?.currentSelection?.audioIndex
                ).apply {
                    getAudioProperty(i)
                        ?.run {
                            for (j in 0 until this.propertyCount) {
                                when (this.getKey(j)) {
                                    "description" -> description = this.getValue(j) as String
                                    "language" -> language = this.getValue(j) as String
                                    "bitrate" -> bitrate = this.getValue(j) as String
                                    "channelcount" -> channelCount = this.getValue(j) as String
                                    "codec" -> codec = this.getValue(j) as String
                                }
                            }
                        }

                }.run {
                    audioAssets.add(this)
                }
            }
        }

        val subtitleAssets = mutableListOf<Subtitle>()
        voPlayer?.run {
            // A "disabled" subtitle entry with id -1 is added only when real subtitles exist. Its
            // label comes from R.string.inactive, with a fixed fallback when there is no context.
            if (subtitleCount > 0) {
                subtitleAssets.add(Subtitle(
                        -1,
                        voPlayer?.playingAsset?.subtitleIndex == -1,
                        voPlayer?.currentSelection?.subtitleIndex == -1,
                        context?.getString(R.string.inactive) ?: "Subtitles disabled",
                        "",
                        "",
                        "",
                        ""
                ))

            }

            for (i in 0 until subtitleCount) {
                Subtitle(
                    id = i,
                    isPlayingIndex = i == voPlayer?.playingAsset?.subtitleIndex,
                    isSelectedIndex = i == voPlayer?.currentSelection?.subtitleIndex
                ).apply {
                    getSubtitleProperty(i)
                        .run {
                            for (j in 0 until propertyCount) {
                                when (this.getKey(j)) {
                                    "description" -> description = this.getValue(j) as String
                                    "language" -> language = this.getValue(j) as String
                                    "type" -> type = this.getValue(j) as String
                                    "codec" -> codec = this.getValue(j) as String
                                    "audioPurposeValue" -> audioPurposeValue = this.getValue(j) as String
                                }
                            }
                        }
                }.run {
                    subtitleAssets.add(this)
                }
            }
        }

        playerAssets.onNext(Resource.success(Triple(
                videoAssets,
                audioAssets,
                subtitleAssets
        )))
    }

    /**
     * @return bits-per-second
     */
    private val currentBandwidthForStatus: Int
        get() {
            // Parses only the currently playing video track. A bitrate such as "2500000 bps"
            // becomes 2500000, and any missing or unparsable value gives 0.
            var bandwidth = 0
            voPlayer?.apply {
                for (i in 0 until videoCount) {
                    if (i == voPlayer?.playingAsset?.videoIndex) {
                        Video(
                            id = i,
                            isPlayingIndex = i == voPlayer?.playingAsset?.videoIndex,
                            isSelectedIndex = i == voPlayer?.currentSelection?.videoIndex
                        ).apply {
                            getVideoProperty(i)
                                ?.run {
                                    for (j in 0 until this.propertyCount) {
                                        when (this.getKey(j)) {
                                            "bitrate" -> bitrate = this.getValue(j) as String
                                        }
                                    }
                                }
                        }.run {
                            bandwidth = bitrate
                                    ?.replace(" bps", "")
                                    ?.toIntOrNull()
                                    ?: 0
                        }
                    }
                }
            }
            return bandwidth
        }

    override fun selectVideo(index: Int) {
        voPlayer?.selectVideo(index)
    }

    override fun selectAudio(index: Int) {
        voPlayer?.selectAudio(index)
    }

    /**
     * Index -1 selects the disabled entry and turns subtitle rendering off. Any other index turns
     * it on.
     */
    override fun selectSubtitle(index: Int) {
        voPlayer?.selectSubtitle(index)
        voPlayer?.enableSubtitle(index != -1)
    }

    /**
     * Both calls are passed straight to the native player.
     */
    override fun clearSelection() {
        voPlayer?.clearSelection()
    }

    override fun commitSelection() {
        Timber.e("commitSelection")
        voPlayer?.commitSelection()
    }

    private fun chunkBeginDownload(pObj: Any?) = VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE

    /**
     * The chunk duration in milliseconds is duration*1000/timeScale, or 0 when timeScale is 0. For
     * example, 180000 at 90000 gives 2000. The size is recorded in bits, so 500000 bytes becomes
     * 4000000. The time recorded is the larger of downloadTime and that duration.
     */
    private fun chunkDownloaded(pObj: Any?): VOOSMPType.VO_OSMP_RETURN_CODE {
        (pObj as? VOOSMPChunkInfo)?.run {
            val isAudio = rootURL?.contains("audio")
            var statistics: SegmentStatistics?
            if (isAudio == true) {
                statistics = segmentStatisticsAudio
            } else {
                statistics = segmentStatisticsVideo
            }
            val calculatedDuration = if (timeScale == 0L) 0L else duration * 1000 / timeScale
            statistics?.segmentReceived(url, downloadSize * 8, max(downloadTime, calculatedDuration).toInt())
        }
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE
    }

    /**
     * Every lastSegmentDuration seconds, on RxJava's default interval scheduler, a zero-size
     * "test" sample is recorded in both statistics objects. This keeps the statistics updating
     * while paused.
     */
    fun createSegmentFaker() {
        pausedSegmentFaker = Observable.interval(lastSegmentDuration, TimeUnit.SECONDS)
            .subscribe {
                segmentStatisticsAudio?.run {
                    segmentReceived("test", 0, 0)
                }
                segmentStatisticsVideo?.run {
                    segmentReceived("test", 0, 0)
                }
            }
    }

    private fun printPlaylistInfo(pObj: Any?): VOOSMPType.VO_OSMP_RETURN_CODE {
        val playlistData = pObj as? VOOSMPPlaylistData
        Base64.decode(playlistData?.data, Base64.DEFAULT)
        String(playlistData?.data!!, StandardCharsets.UTF_8)

        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE
    }

    /**
     * Ends the UI ticker and every subscription made in setupSubscriptions, permanently for this
     * composite. The native player is left alone, so stop is still needed for that.
     */
    fun dispose() {
        updateUiDisposable?.dispose()
        compositeDisposable.dispose()
    }

    /**
     * Runs every 300 ms. It returns early without a player, outside PLAYING or PAUSED, and when
     * the stream has video that has not started rendering.
     */
    private fun handleTimerUpdate() {
        var player = voPlayer as? VOCommonPlayerStatus ?: return
        if (player.playerState != VO_OSMP_STATE.VO_OSMP_STATE_PLAYING &&
                player.playerState != VO_OSMP_STATE.VO_OSMP_STATE_PAUSED) {
            return
        }

        if ((voPlayer?.videoCount ?: 0) > 0 && isVideoRendering.value == false) {
            return
        }

        val duration = player.duration
        tDuration.onNext(duration)

        // Positions are truncated to whole seconds; for example, 12345 ms becomes 12 s.
        var position = Duration.standardSeconds(player.position / 1000)
        var minimumOffset: Duration

        val minPosition = Duration.standardSeconds(player.minPosition / 1000)

        // With a UTC position the date comes from the stream, and any lag behind the EPG schedule
        // becomes the offset. Without one the date is built from the program start, and the
        // minimum position becomes the offset.
        val date: DateTime?
        if (player.utcPosition > 0) {
            // STREAM WITH UTC POSITION
            date = DateTime.now().withMillis(player.utcPosition)
            minimumOffset = calculateMinProgressOffset(position, date)

        } else {
            // STREAM WITHOUT UTC POSITION
            date = calculateDate(position)
            minimumOffset = Duration.standardSeconds(player.minPosition / 1000)
        }

        // A positive native duration is treated as VOD and shifted by the offset. Otherwise the
        // duration comes from the current content type in milliseconds, or is 0.
        val durationDuration: Duration
        if (player.duration > 0) {
            // VOD
            durationDuration = Duration.standardSeconds(player.duration / 1000) + minimumOffset
        } else {
            durationDuration = Duration.millis(
                    (streamingManager.streamContentSubject.value as? StreamingContentType)?.duration ?: 0)
        }

        // Every progress value is shifted by the same offset so that the bar stays aligned with
        // the program timeline. A native duration of 0 marks the stream as live.
        streamingSeekbar.onNext(
            StreamingSeekbar(
                minProgress = minimumOffset + minPosition,
                maxProgress = minimumOffset + Duration.standardSeconds(player.maxPosition / 1000),
                bufferProgress = Duration.standardSeconds(player.validBufferDuration.toLong() / 1000),
                progress = minimumOffset + position,
                utcProgress = date,
                duration = durationDuration,
                isLiveStream = !(duration != 0L)
            )
        )
    }

    /**
     * Returns the program start plus the playback position, or null when the content is not TV or
     * radio, or has no program.
     */
    private fun calculateDate(position: Duration): DateTime? {
        var streamContent: StreamingContentType? = streamingManager.streamContentSubject.value
        val program: ProgramEntry.Epg? = when (streamContent) {
            is StreamingContentTypeTv -> {
                streamContent.program
            }
            is StreamingContentTypeRadio -> {
                streamContent.program
            }
            else -> {
                null
            }
        }
        if (program == null) {
            return null
        }
        return DateTime.now().withMillis(program.startDate.time).plus(position)
    }

    /**
     * Only TV content with a program can produce an offset. For example, a start of 1000000 ms and
     * a position of 60 s give 1060000. A UTC position of 1070000 is more than 2000 ms later and
     * yields 10000 ms, while 1061500 is within the 2000 ms tolerance and yields zero.
     */
    private fun calculateMinProgressOffset(position: Duration, date: DateTime): Duration {
        val streamContent = streamingManager.streamContentSubject.value ?: return Duration.ZERO
        when (streamContent) {
            is StreamingContentTypeTv -> {
                val program = streamContent.program ?: return Duration.ZERO
                var streamDate = DateTime.now().withMillis(program.startDate.time + position.millis)
                if (streamDate.plusMillis(2000).isBefore(date.millis)) {
                    return Duration.millis(date.millis - streamDate.millis)
                }
                return Duration.ZERO
            }
            else -> {
                return Duration.ZERO
            }
        }
    }
}
