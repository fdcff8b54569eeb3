/*
 * Drives playback on a Google Cast receiver through the Cast framework's RemoteMediaClient and
 * implements the app's player contracts, leaving most local-rendering hooks empty. setCastSession
 * must be called with a live session before anything flows. It registers a callback whose
 * onStatusUpdated pushes receiver errors, the live flag and the player state into subjects, then
 * restarts a one-second ticker that turns approximate stream positions into position subjects and
 * a StreamingSeekbar. startPlayback builds the URL, metadata, custom data and login payload from a
 * StreamingContentType, loads them on the receiver and stores that content in streamContent, which
 * the ticker reads. onMetadataUpdated reads the custom data back and passes it through
 * StreamingManager, whose resolved content then replaces streamContent.
 */
package com.obteria.com.vanek_core.utils

import android.content.Context
import android.graphics.Rect

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.obteria.com.vanek_core.infrastructure.StreamingService
import com.obteria.com.vanek_core.model.DeviceInfo
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.streaming.Audio
import com.obteria.com.vanek_core.model.streaming.StreamingAccess
import com.obteria.com.vanek_core.model.streaming.StreamingContentType
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeRadio
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeRecording
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeTv
import com.obteria.com.vanek_core.model.streaming.StreamingSettingQuality
import com.obteria.com.vanek_core.model.streaming.StreamingStatusJson
import com.obteria.com.vanek_core.model.streaming.Subtitle
import com.obteria.com.vanek_core.model.streaming.Video
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager
import com.telvinex.OSMPPlayer.VOOSMPType
import com.telvinex.OSMPUtils.voSurfaceView

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.Triple

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.json.JSONObject

import retrofit2.Call

import timber.log.Timber

/**
 * Singleton, so one Cast session, one set of subjects and one callback serve the whole app; it
 * also acts as its own PlayerAssetSelection, which exposes no assets.
 */
@Singleton
class ChromeCastPlayer @Inject constructor(private var context: Context, streamingManager: StreamingManager, val apiService: StreamingService) : BasePlayer(streamingManager), PlayerAssetSelection {

    /**
     * Assigned in init with StreamingSeekbar.min, so subscribers get a value before the first
     * ticker tick; afterwards the ticker emits one seekbar per second.
     */
    override var streamingSeekbar: Subject<StreamingSeekbar>
    /**
     * Path segment inserted between the stored domain and the request path when startPlayback
     * builds the URL for the receiver.
     */
    private val DOMAIN_POSTFIX = "/dri/v1"

    /**
     * Seeks the receiver to millis and keeps its current play or pause state; it does nothing when
     * no session or client is present.
     */
    override fun setUTCPosition(millis: Long) {
        session?.remoteMediaClient?.seek(MediaSeekOptions.Builder().setPosition(millis).setResumeState(MediaSeekOptions.RESUME_STATE_UNCHANGED).build())
    }

    /**
     * The receiver renders on its own device, so there is never a local surface to resume onto.
     */
    override fun couldBeResumed(surfaceView: voSurfaceView): Boolean {
        return false
    }

    /**
     * This hook and the others down to changeQuality are empty because the video plays on the
     * receiver, not in a local view.
     */
    override fun suspend() {
        return
    }

    override fun setViewSize(width: Int, height: Int) {
        return
    }

    override fun suspendWithoutAudio() {
        return
    }

    override fun setVolume(vol: Float) {
        return
    }

    override fun resumePlayer() {
        return
    }

    override fun setView(view: voSurfaceView?) {
        return
    }

    override fun setSurfaceChangeFinished() {
        return
    }

    override fun setAnalyticsDisplayNext() {
        return
    }

    override fun setup(context: Context, view: voSurfaceView) {
        return
    }

    override fun changeQuality(settings: StreamingSettingQuality) {
        return
    }

    /**
     * Created empty and never fed in this class; error is fed on every status update, with a null
     * throwable meaning no error.
     */
    override val playerCompletable: BehaviorSubject<Completable> = BehaviorSubject.create()
    override val error: Subject<PlayerError> = BehaviorSubject.create()

    /**
     * Always null here; receiver status comes from MediaStatus custom data instead.
     */
    override val streamStatus: StreamingStatusJson? = null

    /**
     * Content currently on the receiver. It is set by startPlayback, or by the StreamingManager
     * round trip in setCastSession, and read by the ticker on each tick to choose how positions
     * are mapped.
     */
    private val streamContent: BehaviorSubject<StreamingContentType> = BehaviorSubject.create()
    /**
     * Last isLiveStream reported by the remote client; isLiveStreaming falls back to false until
     * the first status update.
     */
    private val isLiveStreamSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Content identity decoded from receiver metadata. It is a PublishSubject, so only values sent
     * after setCastSession subscribes are handled.
     */
    private val mediaInfoStreamContent: PublishSubject<StreamingManager.MediaStatusContentType> = PublishSubject.create()

    /**
     * Set in setCastSession and used only by stop to end the session.
     */
    private var mCastContext: CastContext? = null
    private var session: CastSession? = null

    /**
     * Holds the Completable that sets up the ticker, so each status update disposes the previous
     * setup before starting a new one.
     */
    private var onStatusUpdateDisposable: Disposable? = null
    /**
     * Holds the position ticker; only one runs at a time, because each new setup disposes the old
     * one first.
     */
    private var intervalDisposable: Disposable? = null

    init {
        streamingSeekbar = BehaviorSubject.createDefault(StreamingSeekbar.min)
    }

    /**
     * Wires this player to a connected session. It routes content decoded from metadata through
     * StreamingManager, publishes the device name, registers the status callback and maps Cast
     * player states to the buffering and error subjects.
     */
    fun setCastSession(session: CastSession) {

        // distinctUntilChanged drops repeated metadata updates for the same content, so
        // StreamingManager is asked to resolve each distinct item only once.
        mediaInfoStreamContent.distinctUntilChanged().subscribe { s ->
            val check = streamingManager.streamContentSubject.hasValue()
            // If streamContentSubject already holds a value, skip(1) passes over it, so take(1)
            // captures only the value produced after updateContent. Subscribing before
            // updateContent is called ensures that new value is not missed.
            streamingManager.streamContentSubject.skip(if (check) 1 else 0).take(1).subscribe { content ->
                streamContent.onNext(content)
            }
            streamingManager.updateContent(s)
        }

        // Stored before the callback is registered, because the callback reads session to reach
        // the remote client.
        this.session = session

        mCastContext = CastContext.getSharedInstance(context)

        // The receiver's friendly name, when present, becomes the remote device name shown to
        // observers; the subject otherwise keeps its empty default.
        session.castDevice?.let {
            it.friendlyName?.let { remoteDeviceName.onNext(it) }
        }

        session.remoteMediaClient?.let {
            it.registerCallback(this.remoteMediaClientCallback)
        }

        // playerState starts at PLAYER_STATE_UNKNOWN, so this handler runs once at once and then
        // again on each state pushed by onStatusUpdated.
        playerState.subscribe {
            when (it) {
                MediaStatus.PLAYER_STATE_PLAYING -> {
                    Timber.e("playerState = PLAYER_STATE_PLAYING")
                    isBufferingObservable.onNext(false)
                    // Reaching playing clears any error set earlier from a receiver status
                    // message.
                    error.onNext(PlayerError(null))
                }
                MediaStatus.PLAYER_STATE_BUFFERING -> {
                    Timber.e("playerState = PLAYER_STATE_BUFFERING")
                    isBufferingObservable.onNext(true)
                }

                MediaStatus.PLAYER_STATE_UNKNOWN -> {
                    Timber.e("playerState = PLAYER_STATE_UNKNOWN")
                    isBufferingObservable.onNext(false)
                }

                MediaStatus.PLAYER_STATE_PAUSED -> {
                    Timber.e("playerState = PLAYER_STATE_PAUSED")
                    isBufferingObservable.onNext(false)
                }
                MediaStatus.PLAYER_STATE_IDLE -> {
                    Timber.e("playerState = PLAYER_STATE_IDLE")
                    isBufferingObservable.onNext(false)
                }
            }
        }

    }

    /**
     * Receives Cast client events; only status and metadata updates do work, and the other
     * overrides are empty.
     */
    private val remoteMediaClientCallback = object : RemoteMediaClient.Callback() {

        // Each status update refreshes the error, the live flag and the player state, then
        // restarts the position ticker from scratch.
        override fun onStatusUpdated() {

            // A non-empty message in the receiver's status custom data is surfaced as a player
            // error; missing or empty data clears the error.
            val statusMessage = session?.remoteMediaClient?.mediaStatus?.customData?.optString("message")
            Timber.e("onStatusUpdate, statusMessage = $statusMessage")
            if (!statusMessage.isNullOrEmpty()) {
                error.onNext(PlayerError(Throwable(statusMessage)))
            } else {
                error.onNext(PlayerError(null))
            }

            session?.remoteMediaClient?.let {
                isLiveStreamSubject.onNext(it.isLiveStream)
            }

            session?.remoteMediaClient?.let {
                playerState.onNext(it.playerState)
            }

            // The previous setup is disposed before a new one is assigned, so frequent status
            // updates never stack tickers.
            onStatusUpdateDisposable?.dispose()
            // fromAction runs on the main thread and only starts the ticker; the ticker itself
            // captures the remote client that existed at this moment.
            onStatusUpdateDisposable = Completable.fromAction {
                session?.remoteMediaClient?.let { remoteMediaClient ->
                    intervalDisposable?.dispose()
                    // First tick after 500 ms, then one every 1000 ms; ticks are observed on the
                    // main thread, where the subjects and seekbar are updated.
                    intervalDisposable = Observable.interval(500, 1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Content types other than TV, radio and recording, or no content at
                            // all, leave every position subject unchanged on that tick.
                            when (val content = streamContent.value) {
                                is StreamingContentTypeTv -> {

                                    // UTC position is program start plus the stream offset; for
                                    // example, a start of 1,000,000 ms and a stream position of
                                    // 30,000 ms give 1,030,000. With no program the start counts
                                    // as 0.
                                    tPositionUTC.onNext((content.program?.startDate?.time
                                        ?: 0) + (remoteMediaClient.approximateStreamPosition))
                                    tPosition.onNext(remoteMediaClient.approximateStreamPosition)
                                    // When the receiver reports no seekable range end (0), the
                                    // maximum falls back to the program duration, read as seconds
                                    // and converted to ms, so 3600 becomes 3,600,000.
                                    tMaxPosition.onNext(if (remoteMediaClient.approximateLiveSeekableRangeEnd == 0L) (content.program?.duration?.times(1000)?.toLong()
                                        ?: 0L) else remoteMediaClient.approximateLiveSeekableRangeEnd)
                                    // The minimum is the negated seekable range end, so a 600,000
                                    // ms window gives -600,000.
                                    tMinPosition.onNext(-remoteMediaClient.approximateLiveSeekableRangeEnd)

                                    // Integer division truncates to whole seconds, so 12,750 ms
                                    // shows as 12 s.
                                    val progress = org.joda.time.Duration.standardSeconds(remoteMediaClient.approximateStreamPosition / 1000)
                                    val min = org.joda.time.Duration.standardSeconds(remoteMediaClient.approximateLiveSeekableRangeStart / 1000)
                                    // Program duration is already in seconds here, so no division
                                    // is applied.
                                    val max = org.joda.time.Duration.standardSeconds(((content.program?.duration?.toLong() ?: 0L)))
                                    // Live while the program's end lies in the future; a missing
                                    // program or end date counts as live.
                                    val isLiveTv = content.program?.endDate?.after(Date()) ?: true
                                    // maxProgress and utcProgress read back the values just pushed
                                    // into tMaxPosition and tPositionUTC, so pushing them first
                                    // matters.
                                    val sbar = StreamingSeekbar(minProgress = min, maxProgress = org.joda.time.Duration.standardSeconds(maxPosition / 1000), bufferProgress = org.joda.time.Duration.standardSeconds(0), progress = progress, utcProgress = org.joda.time.DateTime.now().withMillis(utcPosition), duration = max, isLiveStream = isLiveTv)
                                    streamingSeekbar.onNext(sbar)
                                }
                                is StreamingContentTypeRadio -> {
                                    tPositionUTC.onNext((content.program?.startDate?.time
                                        ?: 0) + (remoteMediaClient.approximateStreamPosition))
                                    tPosition.onNext(remoteMediaClient.approximateStreamPosition)
                                    tMaxPosition.onNext(if (remoteMediaClient.approximateLiveSeekableRangeEnd == 0L) (content.program?.duration?.times(1000)?.toLong()
                                        ?: 0L) else remoteMediaClient.approximateLiveSeekableRangeEnd)
                                    tMinPosition.onNext(-remoteMediaClient.approximateLiveSeekableRangeEnd)

                                    val progress = org.joda.time.Duration.standardSeconds(remoteMediaClient.approximateStreamPosition / 1000)
                                    val min = org.joda.time.Duration.standardSeconds(remoteMediaClient.approximateLiveSeekableRangeStart / 1000)
                                    val max = org.joda.time.Duration.standardSeconds(((content.program?.duration?.toLong() ?: 0L)))
                                    val isLiveTv = content.program?.endDate?.after(Date()) ?: true
                                    val sbar = StreamingSeekbar(minProgress = min, maxProgress = org.joda.time.Duration.standardSeconds(maxPosition / 1000), bufferProgress = org.joda.time.Duration.standardSeconds(0), progress = progress, utcProgress = org.joda.time.DateTime.now().withMillis(utcPosition), duration = max, isLiveStream = isLiveTv)
                                    streamingSeekbar.onNext(sbar)
                                }
                                is StreamingContentTypeRecording -> {
                                    // Recordings anchor UTC position to the recording's start
                                    // date; the recording duration is taken as seconds.
                                    tPositionUTC.onNext(content.recording.startDate.time + (remoteMediaClient.approximateStreamPosition))
                                    tPosition.onNext(remoteMediaClient.approximateStreamPosition)
                                    // Seconds converted to ms, so a 5400 s recording gives a
                                    // maximum of 5,400,000 ms.
                                    tMaxPosition.onNext((content.recording.duration * 1000).toLong())
                                    // Recordings are not seekable back from a live edge, so the
                                    // minimum is fixed at 0.
                                    tMinPosition.onNext(0)


                                    val progress = org.joda.time.Duration.standardSeconds((remoteMediaClient.approximateStreamPosition / 1000))
                                    val min = org.joda.time.Duration.standardSeconds(remoteMediaClient.approximateLiveSeekableRangeStart / 1000)
                                    val max = org.joda.time.Duration.standardSeconds((content.recording.duration.toLong()))
                                    val sbar = StreamingSeekbar(minProgress = min,
                                        maxProgress = org.joda.time.Duration.standardSeconds(maxPosition / 1000),
                                        bufferProgress = org.joda.time.Duration.standardSeconds(0),
                                        progress = progress,
                                        utcProgress = org.joda.time.DateTime.now()
                                            .withMillis(utcPosition),
                                        duration = max,
                                        isLiveStream = false)
                                    streamingSeekbar.onNext(sbar)
                                }
                            }
                        }
                }
            }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

            }, { t ->
                Timber.e(t.localizedMessage)
            })


        }

        // Decodes the custom data that startPlayback attached to the media and sends the content
        // identity into mediaInfoStreamContent.
        override fun onMetadataUpdated() {

            session?.remoteMediaClient?.mediaInfo?.also {
                it.customData?.run {
                    // Only "tv" and "pvr" are mapped; any other type, "radio" included, sends
                    // nothing.
                    when (this["type"]) {
                        "tv" -> {

                            // getInt requires cid, while optLong turns a missing or non-numeric
                            // pid into 0.
                            val id = getInt("cid")
                            val pid = optLong("pid")

                            mediaInfoStreamContent.onNext(StreamingManager.ContentTypeTv(id, pid))
                        }
                        "pvr" -> {
                            val id = getInt("jid")
                            mediaInfoStreamContent.onNext(StreamingManager.ContentTypePVR(id))
                        }
                    }
                }

            }
        }

        override fun onAdBreakStatusUpdated() {

        }

        override fun onPreloadStatusUpdated() {

        }

        override fun onQueueStatusUpdated() {

        }

        override fun onSendingRemoteMediaRequest() {

        }
    }

    /**
     * Starts at UNKNOWN, so isInitialized is false and isContentOpened emits false until the
     * receiver reports a state.
     */
    private val playerState: BehaviorSubject<Int> = BehaviorSubject.createDefault(MediaStatus.PLAYER_STATE_UNKNOWN)

    /**
     * A PublishSubject, so late subscribers see only buffering changes made after they subscribe.
     */
    override var isBufferingObservable: Subject<Boolean> = PublishSubject.create()

    /**
     * Both open variants complete at once; real loading happens in startPlayback.
     */
    override fun open(playerStreamData: StreamingAccess): Completable {
        return Completable.complete()
    }

    override fun open(url: String, cookie: String, progress: Int): Completable {
        return Completable.complete()
    }

    /**
     * Loads content on the receiver using the Cast context's current session rather than the
     * stored one, and returns without loading if there is no session or no URL could be built.
     */
    override fun startPlayback(streamingContentType: StreamingContentType?) {

        val castSession = CastContext.getSharedInstance(context).sessionManager.currentCastSession ?: return

        // Stored before loading so the ticker maps positions for this content as soon as status
        // updates arrive.
        streamingContentType?.also {
            streamContent.onNext(it)
        }

        val url: Call<String>?
        val customData: String
        val openProgress: Int
        val startDate: Long
        val live: Boolean
        val duration: Int
        val startDateTime: DateTime?
        val name: String?

        when (streamingContentType) {
            is StreamingContentTypeTv -> {
                // A known program yields a program URL; otherwise the channel's live URL is used.
                // Only the request URL is read later, and the call is never executed.
                url = streamingContentType.program?.id?.let {
                    apiService.getRequestUrl(streamingContentType.channel.id, it)
                } ?: apiService.getRequestUrlLive(streamingContentType.channel.id)


                // The receiver returns this JSON through media info custom data, and
                // onMetadataUpdated reads cid and pid from it. A missing program writes the
                // literal null for pid.
                customData = "{\"type\": \"tv\", \"cid\": " + streamingContentType.channel.id + ", \"pid\": " + streamingContentType.program?.id + " }"
                // For live content, any progress above -10000 collapses to -1. openProgress is
                // only used when live is false.
                openProgress = if (streamingContentType.live && streamingContentType.progress > -10000) {
                    -1
                } else {
                    streamingContentType.progress
                }
                // Without a program the start defaults to now, so a relative offset counts from
                // the current moment.
                startDate = streamingContentType.program?.startDate?.time  ?: org.joda.time.DateTime.now().millis

                live = streamingContentType.live
                duration = streamingContentType.program?.duration ?: -1
                startDateTime = streamingContentType.program?.startDate?.let {
                    org.joda.time.DateTime.now().withMillis(it.time)
                }
                // The program name wins and the channel display name is the fallback.
                name = streamingContentType.program?.name ?: streamingContentType.channel.displayName
            }
            is StreamingContentTypeRadio -> {
                // Radio always uses the channel's radio URL, whatever the program.
                url = apiService.getRadioRequestUrl(streamingContentType.channel.id)


                customData = "{\"type\": \"radio\", \"cid\": " + streamingContentType.channel.id + ", \"pid\": " + streamingContentType.program?.id + " }"
                openProgress = if (streamingContentType.live && streamingContentType.progress > -10000) {
                    -1
                } else {
                    streamingContentType.progress
                }
                startDate = streamingContentType.program?.startDate?.time  ?: org.joda.time.DateTime.now().millis

                live = streamingContentType.live
                duration = streamingContentType.program?.duration ?: -1
                startDateTime = streamingContentType.program?.startDate?.let {
                    org.joda.time.DateTime.now().withMillis(it.time)
                }
                name = streamingContentType.program?.name ?: streamingContentType.channel.displayName
            }
            is StreamingContentTypeRecording -> {
                // Recordings are fetched by job id, and that same id is echoed back as jid in the
                // custom data.
                url = apiService.getRecordingRequestUrl(streamingContentType.recording.jobId)


                customData = "{\"type\": \"pvr\", \"jid\": " + streamingContentType.recording.jobId + "}"

                // Recordings pass progress unchanged; duration -1 skips the duration metadata, and
                // no section start time is set.
                openProgress = streamingContentType.progress
                startDate = streamingContentType.recording.startDate.time
                live = false
                duration = -1
                startDateTime = null
                name = streamingContentType.recording.name
            }
            else -> {
                url = null
                customData = ""
                openProgress = -1
                startDate = 0L
                live = false
                duration = -1
                startDateTime = null
                name = "No Name available"
            }
        }


        // Every content type is announced as a TV show, with a title and, when known, the section
        // start time and duration.
        var mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW)
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, name!!)
        startDateTime?.let {
            mediaMetadata.putTimeMillis(MediaMetadata.KEY_SECTION_START_ABSOLUTE_TIME, startDateTime.millis)
        }

        // Duration is in seconds and stored in ms, so 1800 becomes 1,800,000; negative values mean
        // none was known.
        if (duration >= 0) {
            mediaMetadata.putTimeMillis(MediaMetadata.KEY_SECTION_DURATION, (duration * 1000).toLong())
        }

        // Describes the receiver, not the phone, with fixed "Chromecast" system and identifier
        // values and "unknown" for missing fields.
        val deviceInfos = DeviceInfo(
            model = castSession.castDevice?.modelName
                    ?: "unknown",
            osVersion = castSession.castDevice?.deviceVersion ?: "unknown", vendor = "",
            system = "Chromecast", identifier = "Chromecast",
            appVersion = castSession.applicationMetadata?.applicationId ?: "unknown")

        // Identifier sent to the receiver, built from the cast device id and the contract; any
        // null part appears as the text null.
        val uuidPrefix = "cast-" + castSession.castDevice?.deviceId + "-" + PrefManager.getInstance(context).getContractInfos()?.contract

        val deviceName = castSession.castDevice?.friendlyName
        // Values are quoted and escaped so that they cannot break the JSON structure
        val credentials = "{\"id\": " + JSONObject.quote(uuidPrefix) + "," +
                "  \"baseUrl\": " + JSONObject.quote("${PrefManager.getInstance(context).domain}") + "," +
                " \"username\": " + JSONObject.quote("${PrefManager.getInstance(context).userForDirectLogin?.username}") + "," +
                " \"password\": " + JSONObject.quote("${PrefManager.getInstance(context).userForDirectLogin?.password}") + "," +
                " \"device\": " + JSONObject.quote("$deviceName") + "," +
                " \"deviceInfos\": { \"vendor\" : \"" + deviceInfos.vendor + "\", \"identifier\" : \"" + deviceInfos.identifier + "\", \"osVersion\" : \"" + deviceInfos.osVersion + "\", \"model\" : \"" + deviceInfos.model + "\",  \"system\" : \"" + deviceInfos.system + "\"}}"


        // Only the encoded path of the request is kept, then combined with the stored domain and
        // DOMAIN_POSTFIX.
        var myURL = url?.request()?.url()?.encodedPath()
        if (myURL != null) {
            myURL = PrefManager.getInstance(context).domain + DOMAIN_POSTFIX + myURL
            if (myURL.contains("http:")) {
                myURL = myURL.replace("http:", "", true)
            } else if (myURL.contains("https:")) {
                myURL = myURL.replace("https:", "", true)
            }
        }

        // A null URL ends the method here with nothing loaded.
        var mediaInfoBuilder = MediaInfo.Builder(myURL ?: return).setMetadata(mediaMetadata)


        // The fallback branch leaves customData empty, so no custom data is attached; otherwise
        // the string is parsed into JSON.
        var customDataBuilder: JSONObject? = null
        if (customData.isNotEmpty()) {
            customDataBuilder = JSONObject(customData)
        }

        customDataBuilder?.let {
            mediaInfoBuilder.setCustomData(it)
        }


        // The login payload travels as load-request custom data, separate from the media custom
        // data.
        val mediaLoadOptions = MediaLoadOptions.Builder().setCustomData(JSONObject(credentials))
        Timber.e("openProgress = $openProgress")

        // Live loads set no play position, so the receiver picks its own start point.
        if (!live) {
            // Values below -1 are offsets relative to now. For example, a start 600,000 ms ago and
            // an openProgress of -120,000 give now - 120,000 - start = 480,000 ms into the
            // content.
            if (openProgress < -1) {
                mediaLoadOptions.setPlayPosition(org.joda.time.DateTime.now(DateTimeZone.UTC).plus(openProgress.toLong()).minus(startDate).millis)
            } else {
                // -1 or any non-negative value is passed through as an absolute position in ms.
                mediaLoadOptions.setPlayPosition(openProgress.toLong())
            }
        }
        castSession.remoteMediaClient?.load(mediaInfoBuilder.build(), mediaLoadOptions.build())
        // Clears any earlier error once the load has been requested; failures arrive later through
        // onStatusUpdated.
        error.onNext(PlayerError(null))
    }

    override fun setZoomMode(mode: VOOSMPType.VO_OSMP_ZOOM_MODE, rect: Rect) {
    }

    /**
     * Sends a pause only when the receiver is not already paused, avoiding a redundant request.
     */
    override fun pause() {

        session?.remoteMediaClient?.let {
            if (!it.isPaused)
                it.pause()
        }
    }

    /**
     * Ends the session on the main thread; passing false leaves the receiver app running rather
     * than stopping casting.
     */
    override fun stop() {

        Single.just(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({

                mCastContext?.sessionManager?.endCurrentSession(false)
            }, { t ->
                Timber.e(t.localizedMessage)
            })
    }

    /**
     * Sends play only when the receiver is not already playing.
     */
    override fun play() {
        session?.remoteMediaClient?.let {
            if (!it.isPlaying)
                it.play()
        }
    }

    override var isPlaying: Observable<Boolean> = playerState.map { (it == MediaStatus.PLAYER_STATE_PLAYING) }
    /**
     * With the Cast library's state numbering, playing, paused, buffering and loading count as
     * opened, while idle and unknown do not.
     */
    override var isContentOpened: Observable<Boolean> = playerState.map { it >= MediaStatus.PLAYER_STATE_PLAYING }.distinctUntilChanged()
    override var aspectRatioObservable: Subject<Double> = BehaviorSubject.createDefault(16.0 / 9.0)
    override var playCompletedEvent: Subject<Any> = PublishSubject.create()
    override var tPosition: Subject<Long> = BehaviorSubject.createDefault(0)
    override var tPositionUTC: Subject<Long> = BehaviorSubject.createDefault(0)
    override var tDuration: Subject<Long> = BehaviorSubject.createDefault(0)

    override var tMinPosition: Subject<Long> = BehaviorSubject.createDefault(0)
    override var tMaxPosition: Subject<Long> = BehaviorSubject.createDefault(0)
    override var tBufferedDuration: Subject<Long> = BehaviorSubject.createDefault(0)
    override var aspectRatio: Double = 16.0 / 9.0
    /**
     * Read synchronously from the last status update; false before any arrives.
     */
    override val isLiveStreaming: Boolean
        get() = isLiveStreamSubject.value ?: false

    override val assetSelection: PlayerAssetSelection

        get() = this

    override val hideThumbnail: Subject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * These getters read the current value of the position subjects and return 0 if a subject has
     * no value or is not a BehaviorSubject.
     */
    override val utcPosition: Long
        get() = (tPositionUTC as? BehaviorSubject<Long>)?.value ?: 0


    override val position: Long
        get() = (tPosition as? BehaviorSubject<Long>)?.value ?: 0


    override val minPosition: Long
        get() = (tMinPosition as? BehaviorSubject<Long>)?.value ?: 0

    override val maxPosition: Long
        get() = (tMaxPosition as? BehaviorSubject<Long>)?.value ?: 0


    /**
     * Always 0; duration is conveyed through the seekbar and maximum position instead.
     */
    override val duration: Long
        get() = 0

    override fun commitSelection() {

    }

    override val remoteDeviceName: Subject<String> = BehaviorSubject.createDefault("")

    override fun clearSelection() {
    }

    /**
     * Null together with isAssetsEnabled false, which tells callers that track selection is
     * unavailable; the selection methods below are empty.
     */
    override val playerAssets: BehaviorSubject<Resource<Triple<List<Video>, List<Audio>, List<Subtitle>>>>? = null
    override val isAssetsEnabled: Boolean = false
    /**
     * True once the receiver has reported any state other than unknown.
     */
    override val isInitialized: Boolean
        get() = (playerState.value ?: 0) > MediaStatus.PLAYER_STATE_UNKNOWN

    override fun processPlayerAssets() {
    }

    override fun selectVideo(index: Int) {
    }

    override fun selectAudio(index: Int) {
    }

    override fun selectSubtitle(index: Int) {
    }

    /**
     * Same seek as setUTCPosition, but hopped onto the main thread first; seek errors are only
     * logged.
     */
    override fun setPosition(millis: Long) {
        Single.just(millis)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({
                session?.remoteMediaClient?.seek(MediaSeekOptions.Builder().setPosition(it).setResumeState(MediaSeekOptions.RESUME_STATE_UNCHANGED).build())
            }, {
                Timber.e(it)
            })
    }
}
