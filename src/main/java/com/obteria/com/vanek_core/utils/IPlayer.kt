/*
 * Contract for a player that draws on a surface view. A caller sets it up with a context and view,
 * opens a URL or StreamingAccess as a Completable, then drives playback with play, pause, stop and
 * suspend. Playback state (position and its bounds, duration, buffering, aspect ratio, completion
 * and errors) is exposed both as current values and as Rx subjects for observers. Choosing video,
 * audio and subtitle tracks goes through a PlayerAssetSelection.
 */
package com.obteria.com.vanek_core.utils

import android.content.Context
import android.graphics.Rect

import com.obteria.com.vanek_core.model.streaming.StreamingAccess
import com.obteria.com.vanek_core.model.streaming.StreamingContentType
import com.obteria.com.vanek_core.model.streaming.StreamingSettingQuality
import com.obteria.com.vanek_core.model.streaming.StreamingStatusJson
import com.telvinex.OSMPPlayer.VOOSMPType
import com.telvinex.OSMPUtils.voSurfaceView

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.Subject

interface IPlayer {

    fun setup(context: Context, view: voSurfaceView)
    val isInitialized: Boolean
    fun setView(view: voSurfaceView?)

    fun resumePlayer()

    fun couldBeResumed(surfaceView: voSurfaceView): Boolean

    var isContentOpened: Observable<Boolean>

    var isPlaying: Observable<Boolean>

    var isBufferingObservable: Subject<Boolean>

    var streamingSeekbar: Subject<StreamingSeekbar>

    var tPosition: Subject<Long>
    var tMaxPosition: Subject<Long>
    var tMinPosition: Subject<Long>
    var tPositionUTC: Subject<Long>
    var tDuration: Subject<Long>
    var tBufferedDuration: Subject<Long>

    var playCompletedEvent: Subject<Any>

    val error: Subject<PlayerError>
    val maxPosition: Long
    val minPosition: Long
    val duration: Long
    val streamStatus: StreamingStatusJson?

    val position: Long
    /**
     * position is read-only in the contract, so seeking goes through setPosition or
     * setUTCPosition.
     */
    fun setPosition(millis: Long)
    val utcPosition: Long
    fun setUTCPosition(millis: Long)


    /**
     * The default progress of -1 is declared here for every implementation, since Kotlin overrides
     * cannot declare their own defaults.
     */
    fun open(url: String, cookie: String, progress: Int = -1): Completable
    fun open(playerStreamData: StreamingAccess): Completable
    fun stop()
    fun pause()
    fun play()
    fun suspend()
    fun suspendWithoutAudio()


    fun setZoomMode(mode: VOOSMPType.VO_OSMP_ZOOM_MODE, rect: Rect)
    fun setViewSize(width: Int, height: Int)
    fun setSurfaceChangeFinished()

    var aspectRatioObservable: Subject<Double>
    var aspectRatio: Double

    fun setVolume(vol: Float)
    fun changeQuality(settings: StreamingSettingQuality)

    val isLiveStreaming: Boolean

    fun startPlayback(streamingContentType: StreamingContentType?)

    val playerCompletable: Subject<Completable>
    val remoteDeviceName: Subject<String>
    fun setAnalyticsDisplayNext()
    val isAssetsEnabled: Boolean

    val assetSelection: PlayerAssetSelection

    val hideThumbnail: Subject<Boolean>
}
