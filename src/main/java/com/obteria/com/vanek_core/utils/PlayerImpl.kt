/*
 * Stands in for a working player behind BasePlayer and PlayerAssetSelection, and plays nothing.
 * Control methods have empty bodies or only write an error log line. Both open overloads return an
 * already completed Completable, so calls chained after them run at once. The subjects are never
 * pushed to by this class, so subscribers get only their seeded values or nothing at all.
 * Position, duration and status values are fixed at zero, false or null.
 */
package com.obteria.com.vanek_core.utils

import android.content.Context
import android.graphics.Rect
import android.util.Log

import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.streaming.Audio
import com.obteria.com.vanek_core.model.streaming.StreamingAccess
import com.obteria.com.vanek_core.model.streaming.StreamingContentType
import com.obteria.com.vanek_core.model.streaming.StreamingSettingQuality
import com.obteria.com.vanek_core.model.streaming.StreamingStatusJson
import com.obteria.com.vanek_core.model.streaming.Subtitle
import com.obteria.com.vanek_core.model.streaming.Video
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager
import com.telvinex.OSMPPlayer.VOOSMPType
import com.telvinex.OSMPUtils.voSurfaceView

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * This is just a placeholder player; it does no actual playback
 */
class PlayerImpl(
        streamingManager: StreamingManager
) : BasePlayer(streamingManager),
        PlayerAssetSelection {

    /**
     * Returns the instance itself, so asset selection calls land on the empty selectAudio,
     * selectSubtitle, selectVideo, commitSelection and clearSelection methods below.
     */
    override val assetSelection: PlayerAssetSelection
        get() = this

    /**
     * Uses the runtime class's simple name, so a subclass would log under its own name.
     */
    private val TAG = this::class.java.simpleName
    private val ERROR_MSG = "This Player is only a placeholder. Please instantiate a working player!"

    init {
        // Logged at error level on every construction, so creating this player shows up in logcat.
        Log.e(TAG, "THIS CLASS IS ONLY INSTANTIATED AS A PLACEHOLDER")
    }

    /**
     * BehaviorSubject.create() without a default replays nothing until a value is pushed, and
     * nothing here pushes one, so subscribers to these subjects receive no items.
     */
    override var isBufferingObservable: Subject<Boolean> = BehaviorSubject.create()
    override var isContentOpened: Observable<Boolean> = BehaviorSubject.create()
    override var playCompletedEvent: Subject<Any> = BehaviorSubject.create()
    override var aspectRatioObservable: Subject<Double> = BehaviorSubject.create()
    override var isPlaying: Observable<Boolean> = BehaviorSubject.create()
    /**
     * createDefault subjects replay their seed to each new subscriber: hideThumbnail emits false
     * and remoteDeviceName emits an empty string.
     */
    override val hideThumbnail: Subject<Boolean> = BehaviorSubject.createDefault(false)
    override val remoteDeviceName: Subject<String> = BehaviorSubject.createDefault("")
    override var tPosition: Subject<Long> = BehaviorSubject.create()
    override var tPositionUTC: Subject<Long> = BehaviorSubject.create()
    override var tDuration: Subject<Long> = BehaviorSubject.create()
    override var tMinPosition: Subject<Long> = BehaviorSubject.create()
    override var tMaxPosition: Subject<Long> = BehaviorSubject.create()
    override var tBufferedDuration: Subject<Long> = BehaviorSubject.create()
    override val playerCompletable: Subject<Completable> = BehaviorSubject.create()
    override val error: Subject<PlayerError> = BehaviorSubject.create()
    /**
     * Null together with isAssetsEnabled set to false, so callers must handle the nullable type.
     */
    override val playerAssets: BehaviorSubject<Resource<Triple<List<Video>, List<Audio>, List<Subtitle>>>>? = null
    override val isAssetsEnabled: Boolean = false
    /**
     * Seeded with StreamingSeekbar.min, so seekbar subscribers receive one value immediately.
     */
    override var streamingSeekbar: Subject<StreamingSeekbar> = BehaviorSubject.createDefault(StreamingSeekbar.min)
    /**
     * Fixed at zero, so any seekbar range built from minPosition and maxPosition is 0 to 0.
     */
    override val minPosition: Long = 0
    override val maxPosition: Long = 0
    override val utcPosition: Long = 0
    override var aspectRatio: Double = 0.0
    override val duration: Long = 0
    override val isLiveStreaming: Boolean = false
    override val isInitialized: Boolean = false
    override val streamStatus: StreamingStatusJson? = null
    override val position: Long = 0

    override fun setup(context: Context, view: voSurfaceView) {
        Log.e(TAG, "setup, $ERROR_MSG")
    }

    override fun setView(view: voSurfaceView?) { }

    override fun open(url: String, cookie: String, progress: Int): Completable {
        Log.e(TAG, "open, $ERROR_MSG")
        // Completes without an error, so a caller's open(...).andThen(...) continues at once, and
        // only this log line records the call.
        return Completable.complete()
    }

    /**
     * Completes at once like the other overload, but writes no log line.
     */
    override fun open(playerStreamData: StreamingAccess): Completable = Completable.complete()

    override fun play() { }

    override fun startPlayback(streamingContentType: StreamingContentType?) {
        Log.e(TAG, "startPlayback, $ERROR_MSG")
    }

    override fun pause() { }

    override fun resumePlayer() { }

    override fun suspend() { }

    override fun suspendWithoutAudio() { }

    override fun stop() { }

    /**
     * Always false, so callers are never told they can resume on the given surface.
     */
    override fun couldBeResumed(surfaceView: voSurfaceView): Boolean = false

    override fun setPosition(millis: Long) { }

    override fun setUTCPosition(millis: Long) { }

    override fun setVolume(vol: Float) { }

    override fun setAnalyticsDisplayNext() { }

    override fun setZoomMode(mode: VOOSMPType.VO_OSMP_ZOOM_MODE, rect: Rect) { }

    override fun setSurfaceChangeFinished() { }

    override fun selectAudio(index: Int) { }

    override fun selectSubtitle(index: Int) { }

    override fun selectVideo(index: Int) { }

    override fun changeQuality(settings: StreamingSettingQuality) { }

    override fun processPlayerAssets() { }
    override fun commitSelection() { }
    override fun clearSelection() { }

    override fun setViewSize(width: Int, height: Int) { }

}
