/*
 * Drives playback on a remote set-top box instead of rendering video locally: start, seek, play
 * and pause go to RemoteService keyed by the device serial, and the box's state is polled back.
 * Setting remoteDevice to a set-top box triggers setupSubscriptions, which passes the current
 * content to StreamingManager and then starts the poll loop in getRemoteStream. Each poll reports
 * only a timestamp, so approximateStreamPosition holds a local estimate that a 500 ms ticker
 * advances while playerState is PLAYING. A 1 s ticker turns that estimate into position, range,
 * duration and seekbar values for the current TV, radio or recording content. Writes to the
 * estimate come from several schedulers and are guarded by synchronizing on the subject itself.
 */
package com.obteria.com.vanek_core.utils

import android.content.Context
import android.graphics.Rect

import com.obteria.com.vanek_core.infrastructure.RemoteService
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.remote.RemoteDevice
import com.obteria.com.vanek_core.model.streaming.Audio
import com.obteria.com.vanek_core.model.streaming.StreamingAccess
import com.obteria.com.vanek_core.model.streaming.StreamingContentType
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeOff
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
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.math.min

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration

import timber.log.Timber

/**
 * Bound as a singleton, so the subjects below live for the whole object graph; stop disposes the
 * running streams but leaves every subject open, so a later remoteDevice emission can restart the
 * flow.
 */
@Singleton
class StbPlayer @Inject constructor(private var context: Context, streamingManager: StreamingManager, val apiService: RemoteService) : BasePlayer(streamingManager), PlayerAssetSelection{

    private val TAG = this.javaClass.simpleName
    override val streamStatus: StreamingStatusJson?=null
    override val playerAssets: BehaviorSubject<Resource<Triple<List<Video>, List<Audio>, List<Subtitle>>>>? = null
    private var timeIntervalDisposable: Disposable? = null
    private var mediaStreamContentDisposable: Disposable? = null
    private var intervalDisposable: Disposable? = null
    private var getRemoteStreamDisposable: Disposable? = null
    private var deviceDisposable: Disposable? = null

    /**
     * Wait value passed to apiService.getRemoteStream for every poll after the first; the first
     * poll passes 0 instead.
     */
    private val TIME_OUT_VAL_SECONDS = 15
    /**
     * Estimated playback time on the box. Each poll result and each TV seek replace it, and the
     * 500 ms ticker advances it while playing. Every write is done inside
     * synchronized(approximateStreamPosition).
     */
    private val approximateStreamPosition = BehaviorSubject.create<DateTime>()
    override val playerCompletable= BehaviorSubject.create<Completable>()
    override val error: Subject<PlayerError> = BehaviorSubject.create<PlayerError>()
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * Content currently shown on the box; setPosition and isLiveStreaming read it to pick the seek
     * request and the live check.
     */
    private val streamContent = BehaviorSubject.create<StreamingContentType>()
    val remoteDevice = BehaviorSubject.create<RemoteDevice>()
    /**
     * Carries content descriptors to StreamingManager.updateContent. As a PublishSubject it only
     * delivers to the subscriber made in setupSubscriptions, so values pushed while that
     * subscriber is absent are dropped.
     */
    private val mediaInfoStreamContent = PublishSubject.create<StreamingManager.MediaStatusContentType>()
    /**
     * Holds a PlayState value. The default 0 is PLAYING, so isPlaying and isInitialized report
     * true before the first poll arrives.
     */
    private val playerState = BehaviorSubject.createDefault(0)


    override var streamingSeekbar: Subject<StreamingSeekbar> = BehaviorSubject.createDefault(StreamingSeekbar.min)


    override var isBufferingObservable: Subject<Boolean> = PublishSubject.create()
    /**
     * Starts at 16:9; nothing in this class pushes another ratio.
     */
    override var aspectRatioObservable: Subject<Double> = BehaviorSubject.createDefault(1.7777777777777777)

    override var playCompletedEvent: Subject<Any> = PublishSubject.create()
    override var tPosition: Subject<Long> = BehaviorSubject.createDefault(0L)
    override var tPositionUTC: Subject<Long> = BehaviorSubject.createDefault(0L)
    override var tDuration: Subject<Long> = BehaviorSubject.createDefault(0L)
    override var tMinPosition: Subject<Long> = BehaviorSubject.createDefault(0L)
    override var tMaxPosition: Subject<Long> = BehaviorSubject.createDefault(0L)
    override var tBufferedDuration: Subject<Long> = BehaviorSubject.createDefault(0L)
    override val hideThumbnail: Subject<Boolean> = BehaviorSubject.createDefault(false)
    override val remoteDeviceName: Subject<String> = BehaviorSubject.createDefault("")


    /**
     * Surface, zoom, suspend and resume hooks do nothing here, because playback is driven on the
     * remote device through RemoteService.
     */
    override fun setView(view: voSurfaceView?) {}

    override fun suspendWithoutAudio() {}
    override fun resumePlayer() {
    }

    private val testSubject = PublishSubject.create<Int>()
    override fun setSurfaceChangeFinished() {
    }

    override fun suspend() {
    }

    override fun setZoomMode(mode: VOOSMPType.VO_OSMP_ZOOM_MODE, rect: Rect) {
    }

    override fun couldBeResumed(surfaceView: voSurfaceView): Boolean = false
    override fun setup(context: Context, view: voSurfaceView) {

    }

    /**
     * Compares the raw state integer with PLAYING's 0; PAUSED(1) and any other value read as not
     * playing.
     */
    override var isPlaying: Observable<Boolean> = playerState.map { it == PlayState.PLAYING.value }
    override var isContentOpened:Observable<Boolean>  = Observable.just(false)


    override val duration: Long
        get() = 0L
    override var aspectRatio: Double = 1.7777777777777777

    // Current values are read from the backing subjects when they are BehaviorSubjects
    override val position: Long
        get() = (tPosition as? BehaviorSubject<Long>)?.value ?: 0L
    override val utcPosition: Long
        get() = (tPositionUTC as? BehaviorSubject<Long>)?.value ?: 0L
    override val minPosition: Long
        get() = (tMinPosition as? BehaviorSubject<Long>)?.value ?: 0L
    override val maxPosition: Long
        get() = (tMaxPosition as? BehaviorSubject<Long>)?.value ?: 0L

    enum class PlayState(val value:Int){
        PLAYING(0),
        PAUSED(1)
    }

    init {
        Timber.e("INIT StbPlayer !!!!!!!!!!!!1111111elf")
        isBufferingObservable.onNext(false)

        // Each device emission publishes a display name, falling back from name to serial to
        // "Unknown". Only set-top boxes rebuild the subscriptions; other devices leave earlier
        // subscriptions in place until setupSubscriptions' own listener tears them down.
        remoteDevice.switchMap {
            Observable.just(it)
        }.subscribe({
            Timber.e("remoteDevice.switchMap.subscribe, ${it.name}")
            remoteDeviceName.onNext(it.name ?:it.serial ?:"Unknown")
            if(it.isSTB()){
                setupSubscriptions()
            }
        }, {Timber.e(it)})
    }

    /**
     * Seeks by restarting the remote stream at a new point. It does nothing when there is no
     * device, serial or content, and radio has no seek.
     */
    override fun setPosition(pos: Long) {
        remoteDevice.value?.let { remote->
            remote.serial?.let { serial ->
                Timber.e("seekToTime, serial = $serial")
                streamContent.value?.let { contentType ->
                    when (contentType) {
                        is StreamingContentTypeTv -> {
                            var millis:DateTime?=null
                            // The seek target is the program start plus pos in milliseconds.
                            // Example: a start of 20:00:00 UTC with pos 600000 gives 20:10:00 UTC.
                            // A program without a start date leaves millis null, and then no
                            // request is sent.
                            contentType.program?.startDate?.let { date->
                                millis = DateTime.now(DateTimeZone.UTC).withMillis(date.time + pos)
                            }
                            millis?.let { seekTime ->
                                Timber.e("seekToTime, type tv, time = $seekTime")
                                // The estimate is set before the request, so the position ticker
                                // shows the new time at once rather than after the next poll.
                                synchronized(approximateStreamPosition) { approximateStreamPosition.onNext(seekTime) }
                                val disp = apiService.startChannelRemoteStream(serial, RemoteService.RemoteChannelData(contentType.channel.id, seekTime))
                                    .subscribe({
                                        Timber.e("Success")
                                    }, {Timber.e(it.localizedMessage)})
                                // Tracked in compositeDisposable so setupSubscriptions or stop
                                // cancel it. Before setupSubscriptions has run, that field is null
                                // and the request is not tracked.
                                compositeDisposable?.add(disp)
                            }
                        }

                        is StreamingContentTypeRadio -> {
                            Timber.e("Radio has not timeshift yet")
                        }

                        is StreamingContentTypeRecording -> {
                            // Recordings seek in whole seconds; 90500 ms truncates to 90.
                            val seconds = (pos / 1000).toInt()
                            val disp = apiService.startRecordingRemoteStream(serial, RemoteService.RemoteRecordingData(contentType.recording.jobId, seconds))
                                .subscribe({
                                    Timber.e("Success")
                                }, {Timber.e(it.localizedMessage)})
                            compositeDisposable?.add(disp)
                        }

                        is StreamingContentTypeOff ->{
                            Timber.e("something went wrong, StreamingContentTypeOff")
                        }

                        is StreamingContentType->{
                            Timber.e("something went wrong, StreamingContentType")
                        }

                        else ->{
                            Timber.e("something went wrong")
                        }
                    }
                }
            }
        }
    }

    override fun setUTCPosition(utcPosition: Long) {
        Timber.e("setUTCPosition to ${DateTime.now().withMillis(utcPosition)}")
    }

    override fun setVolume(vol: Float) {
    }

    override val assetSelection: PlayerAssetSelection = this

    override val isAssetsEnabled: Boolean = false

    override fun selectVideo(index: Int) {
    }

    override fun selectAudio(index: Int) {
    }

    override fun selectSubtitle(index: Int) {
    }

    override fun clearSelection() {
    }

    override fun commitSelection() {
    }

    override fun processPlayerAssets() {
    }

    /**
     * True only for TV or radio content whose program end date is still after the current UTC
     * time. Recordings, missing programs and missing end dates all yield false.
     */
    override val isLiveStreaming: Boolean get() {
        return (((streamContent.value as? StreamingContentTypeTv)?.program?.endDate)
            ?: ((streamContent.value as? StreamingContentTypeRadio)?.program?.endDate))?.after(
            DateTime.now(DateTimeZone.UTC).toDate()
        ) == true
    }

    /**
     * True only while playerState holds PLAYING's value.
     */
    override val isInitialized: Boolean get() = playerState.value?.let {
        if(it == PlayState.PLAYING.value) true else false
    } ?:false

    /**
     * Rebuilds every subscription for the current set-top box. It runs on each set-top box
     * emission from the init block, and first disposes the previous set, so repeated calls do not
     * stack listeners.
     */
    private fun setupSubscriptions() {
        Timber.e("setupSubscriptions")
        compositeDisposable?.dispose()
        mediaStreamContentDisposable?.dispose()
        compositeDisposable = CompositeDisposable()
        // distinctUntilChanged drops a descriptor equal to the previous one by its equals, so a
        // poll that repeats the same content does not call updateContent again.
        mediaStreamContentDisposable = mediaInfoStreamContent
            .distinctUntilChanged()
            .subscribe({ mediaInfoStreamContent ->
                streamingManager.streamContentSubject
                    .filter{ it !is StreamingContentTypeOff}
                    .take(1)
                    .subscribe({
                        streamContent.onNext(it)
                    }, {Timber.e(it)})
                streamingManager.updateContent(mediaInfoStreamContent)
            }, {Timber.e(it)})

        // remoteDevice is a BehaviorSubject, so this fires at once for the current device and
        // again for each later one.
        remoteDevice.switchMap {
            Observable.just(it.serial)
        }.subscribe({ serial->
            if(remoteDevice.value?.isSTB() == true) {
                val value = streamingManager.streamContentSubject.value
                // The delay is 2 s when a descriptor for the local content was pushed, and 0 when
                // the local content is none of TV, radio or recording, so the first poll then
                // starts at once.
                var delay = 0
                when(value){
                    is StreamingContentTypeTv ->{
                        val channel = value.channel.id
                        val eventId = value.program?.id ?: 0L
                        mediaInfoStreamContent.onNext(StreamingManager.ContentTypeTv(channel, eventId))
                        delay = 2
                    }

                    is StreamingContentTypeRadio -> {
                        val channel = value.channel.id
                        mediaInfoStreamContent.onNext(StreamingManager.ContentTypeRadio(channel))
                        delay = 2
                    }

                    is StreamingContentTypeRecording -> {
                        val jobId = value.recording.jobId
                        mediaInfoStreamContent.onNext(StreamingManager.ContentTypePVR(jobId))
                        delay = 2
                    }
                }
                Timber.e("remoteDevice serial = $serial")

                deviceDisposable?.dispose()
                // Single.timer emits 0L, which is never null, so the let block always runs and
                // starts the first poll.
                deviceDisposable = Single.timer(delay.toLong(), TimeUnit.SECONDS)
                    .subscribe({
                        it?.let {
                            Timber.e("deviceDisposable, getRemoteStream")
                            getRemoteStream(serial, true)
                        }
                    }, {Timber.e(it)})

                timeIntervalDisposable?.dispose()
                // combineLatest emits on each 500 ms tick and on each change of isPlaying. Each
                // emission adds 500 ms while playing and nothing while paused. Example: ten ticks
                // while playing move the estimate 5 s forward.
                timeIntervalDisposable = Observable.combineLatest(
                    Observable.interval(0, 500, TimeUnit.MILLISECONDS),
                    isPlaying,
                    BiFunction<Long, Boolean, Pair<Long,Boolean>> { t1, t2 -> Pair(t1 ,t2)}
                ).subscribeOn(Schedulers.computation())
                    .subscribe({
                        val i = it.first
                        val isPlaying = it.second
                        val countTimeVal:Int = if(isPlaying) 500 else 0
                        synchronized(approximateStreamPosition) {
                            val countedTime:DateTime?=approximateStreamPosition.value?.plusMillis(countTimeVal)
                            countedTime?.let { time->
                                approximateStreamPosition.onNext(time)
                                // Logs on every 20th tick, about once every 10 s.
                                if(i % 20 == 0L){
                                    Timber.e("time interval stbplay = time = $time")
                                }
                            }
                        }
                    }, {Timber.e(it)})
            }else{
                // For a device that is not a set-top box, the first-poll timer and both tickers
                // stop. The poll already running is left to getRemoteStreamDisposable.
                deviceDisposable?.dispose()
                timeIntervalDisposable?.dispose()
                intervalDisposable?.dispose()
            }
        }, {Timber.e(it)}).addTo(compositeDisposable!!)
    }

    /**
     * Polls the box's stream state in a loop, because each result, success or error, immediately
     * starts the next request. Only one request is tracked at a time: a new call disposes the
     * previous one, and stop ends the loop.
     */
    private fun getRemoteStream(snr: String?, firstCall: Boolean) {
        Timber.e("getRemoteStream")
        getRemoteStreamDisposable?.dispose()
        // snr!! throws when the serial is null. The first call passes a wait of 0 and every
        // follow-up passes TIME_OUT_VAL_SECONDS.
        getRemoteStreamDisposable = apiService.getRemoteStream(snr!!, if(!firstCall) TIME_OUT_VAL_SECONDS else 0)
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                getRemoteStream(snr, false)
            }.doOnError {
                getRemoteStream(snr, false)
            }
            .subscribe { t1, t2 ->
                t1?.let {
                    var timeStamp: DateTime? = null
                    it.timeStamp?.let {
                        timeStamp = DateTime.now(DateTimeZone.UTC).withMillis(it.time)
                    }
                    // A result without a timestamp resets the estimate to the current UTC time.
                    synchronized(approximateStreamPosition) { approximateStreamPosition.onNext(timeStamp ?: DateTime.now(DateTimeZone.UTC)) }
                    playerState.onNext(if(it.isPlaying) PlayState.PLAYING.value else PlayState.PAUSED.value)


                    // Maps the box's type string to a StreamingManager descriptor. Any other
                    // string pushes nothing, so the content stays as it was.
                    when(it.type){
                        "tv" ->{
                            mediaInfoStreamContent.onNext(StreamingManager.ContentTypeTv(it.channelId, it.eventId))
                        }

                        "pvr" ->{
                            mediaInfoStreamContent.onNext(StreamingManager.ContentTypePVR(it.jobId))
                        }

                        "radio" ->{
                            mediaInfoStreamContent.onNext(StreamingManager.ContentTypeRadio(it.channelId))
                        }
                    }

                    intervalDisposable?.dispose()
                    // The position ticker is recreated on each poll result. It fires first after
                    // 500 ms and then every second, and each time it reads the content and the
                    // estimate afresh.
                    intervalDisposable = Observable.interval(500, 1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .subscribe {
                            streamingManager.streamContentSubject.value?.let { stream ->
                                (stream as? StreamingContentTypeTv)?.let { tvContent ->
                                    val utcNow = DateTime.now(DateTimeZone.UTC)
                                    // Program start in UTC; a missing start date becomes epoch 0.
                                    val startTimeUTC =
                                        utcNow.withMillis(tvContent.program?.startDate?.time ?: 0)
                                    // Milliseconds into the program. Example: start 20:00,
                                    // estimate 20:10 gives 600000.
                                    val positionInProgramInUTC =
                                        utcNow.withMillis(approximateStreamPosition.value?.millis
                                            ?: 0).minus(startTimeUTC.millis)
                                    val currentPositionUTC = approximateStreamPosition.value ?: DateTime.now()
                                    // The seekable end is the earlier of the program end and now,
                                    // or just now when there is no end date. Example: start 20:00,
                                    // now 20:30, end 21:00 gives a maxPos of 1800000 ms.
                                    val programEnd = min(
                                        tvContent.program?.endDate?.time
                                            ?: DateTime.now(DateTimeZone.UTC).millis, DateTime.now(
                                            DateTimeZone.UTC
                                        ).millis
                                    )
                                    val maxPos = programEnd - startTimeUTC.millis

                                    tPosition.onNext(positionInProgramInUTC?.millis ?: 0L)
                                    tPositionUTC.onNext(currentPositionUTC.millis)
                                    tMaxPosition.onNext(maxPos)
                                    // Program duration is multiplied by 1000 here and passed to
                                    // standardSeconds in the seekbar, so it is treated as seconds.
                                    tDuration.onNext(tvContent.program?.duration?.times(1000)?.toLong() ?: 0L)
                                    tMinPosition.onNext(0)

                                    // maxProgress reads the maxPosition getter, which returns the
                                    // value just pushed to tMaxPosition and is truncated to whole
                                    // seconds. Example: 1800999 ms becomes 1800 s.
                                    val seekbar = StreamingSeekbar(
                                        minProgress = Duration.standardSeconds(0),
                                        maxProgress = Duration.standardSeconds(maxPosition / 1000),
                                        bufferProgress = Duration.ZERO,
                                        progress = Duration.standardSeconds((positionInProgramInUTC?.millis ?: 0L) / 1000),
                                        utcProgress = currentPositionUTC,
                                        duration = Duration.standardSeconds(tvContent.program?.duration?.toLong() ?: 0),
                                        isLiveStream = tvContent.program?.endDate?.after(Date())
                                            ?: true
                                    )

                                    streamingSeekbar.onNext(seekbar)
                                }
                                (stream as? StreamingContentTypeRadio)?.let { radioContent ->
                                    val utcNow = DateTime.now(DateTimeZone.UTC)
                                    val startTimeUTC =
                                        utcNow.withMillis(radioContent.program?.startDate?.time ?: 0)
                                    val positionInProgramInUTC =
                                        utcNow.withMillis(approximateStreamPosition.value?.millis
                                            ?: 0).minus(startTimeUTC.millis)
                                    val currentPositionUTC =
                                        approximateStreamPosition.value ?: DateTime.now()
                                    val programEnd = min(
                                        radioContent.program?.endDate?.time
                                            ?: DateTime.now(DateTimeZone.UTC).millis, DateTime.now(
                                            DateTimeZone.UTC
                                        ).millis
                                    )
                                    val maxPos = programEnd - startTimeUTC.millis

                                    tPosition.onNext(positionInProgramInUTC?.millis ?: 0L)
                                    tPositionUTC.onNext(currentPositionUTC.millis)
                                    tMaxPosition.onNext(maxPos)
                                    tDuration.onNext(radioContent.program?.duration?.times(1000)?.toLong() ?: 0L)
                                    tMinPosition.onNext(0)
                                }
                                // For recordings, the estimate's milliseconds are used directly as
                                // the offset into the recording. The UTC position is the recording
                                // start plus that offset, and both the range and the duration are
                                // the recording duration multiplied by 1000.
                                val recordingContent = (stream as? StreamingContentTypeRecording)
                                recordingContent?.let {

                                    tPositionUTC.onNext(it.recording.startDate.time + (approximateStreamPosition.value?.millis ?: 0L))
                                    tPosition.onNext(approximateStreamPosition.value?.millis ?: 0L)
                                    tMaxPosition.onNext((it.recording.duration * 1000).toLong())
                                    tDuration.onNext((it.recording.duration * 1000).toLong())
                                    tMinPosition.onNext(0)
                                }
                            }
                        }
                }

                t2?.let {
                    Timber.e("getRemoteStream failed!, stacktrace = ${it.localizedMessage}")
                }
            }
    }

    /**
     * Asks the box to pause. Only a successful response sets PAUSED, which makes isPlaying false
     * and stops the estimate from advancing. The request is not tracked by any disposable.
     */
    override fun pause() {
        remoteDevice.value?.let { dev->
            dev.serial?.let { serial ->
                apiService.pauseRemoteStream(serial)
                    .subscribeOn(Schedulers.io())
                    .subscribe { t1, t2 ->
                        t1?.let {
                            playerState.onNext(PlayState.PAUSED.value)
                        }
                        t2?.let {
                            Timber.e(it.localizedMessage)
                        }
                    }
            }
        }

    }

    /**
     * Asks the box to play. Only a successful response sets PLAYING, and from then on the 500 ms
     * ticker advances the estimate again.
     */
    override fun play() {
        remoteDevice.value?.let{ device->
            device.serial?.let { serial ->
                apiService.playRemoteStream(serial)
                    .subscribeOn(Schedulers.io())
                    .subscribe { t1, t2 ->
                        t1?.let {
                            playerState.onNext(PlayState.PLAYING.value)
                        }
                        t2?.let {
                            Timber.e(it.localizedMessage)
                        }
                    }
            }
        }
    }

    /**
     * Disposes the poll loop, both tickers, the first-poll timer and every subscription made in
     * setupSubscriptions. It then pushes an Off descriptor into mediaInfoStreamContent.
     */
    override fun stop() {
        Timber.e("STBPLAYER STOPPED !!!!!!")
        getRemoteStreamDisposable?.dispose()
        compositeDisposable?.dispose()
        timeIntervalDisposable?.dispose()
        intervalDisposable?.dispose()
        deviceDisposable?.dispose()
        mediaStreamContentDisposable?.dispose()
        mediaInfoStreamContent.onNext(StreamingManager.ContentTypeOff())
    }

    /**
     * Both open overloads complete at once without doing anything; startPlayback starts the remote
     * stream instead.
     */
    override fun open(playerStreamData: StreamingAccess): Completable {
        return  Completable.complete()
    }

    override fun open(url: String, cookie: String, progress: Int): Completable {
        return Completable.complete()
    }

    override fun setViewSize(width: Int, height: Int) {
    }

    /**
     * Records the requested content and asks the box to start it. The error subject receives
     * PlayerError(null) for success and a wrapped Throwable for failure.
     */
    override fun startPlayback(streamingContentType: StreamingContentType?) {
        Timber.e("startPlayback")
        streamingContentType?.let { streamContent.onNext(streamingContentType) }
        // Shared by the response callbacks, which overwrite it on the io thread.
        var playError = PlayerError(null)

        when(streamingContentType){
            is StreamingContentTypeTv ->{
                remoteDevice.value?.let { remote ->
                    remote.serial?.let { serial ->
                        val pr = streamingContentType.progress
                        var startDate:DateTime?=null
                        // The start point is the program start plus progress in milliseconds, or
                        // now when there is no program start.
                        streamingContentType.program?.startDate?.let { date->
                            startDate = DateTime.now(DateTimeZone.UTC).withMillis(date.time + pr)
                        }

                        if(startDate == null){
                            startDate = DateTime.now(DateTimeZone.UTC)
                        }

                        // Live content with progress 0 starts at the current time, even when a
                        // program start date exists.
                        if(pr == 0 && streamingContentType.live){
                            startDate = DateTime.now(DateTimeZone.UTC)
                        }
                        // Logs the chosen start time as HH:mm in UTC.
                        val sdf = SimpleDateFormat("HH:mm")
                        sdf.timeZone = TimeZone.getTimeZone("UTC")
                        Timber.e("startDate = ${sdf.format(startDate?.toDate())}")
                        // startDate is non-null here, because both branches above assign it.
                        apiService.startChannelRemoteStream(serial, RemoteService.RemoteChannelData(streamingContentType.channel.id, startDate!!))?.subscribeOn(Schedulers.io())?.subscribe { t1, t2 ->
                            t1?.let {
                                // An HTTP response that is not successful becomes an error holding
                                // the response message.
                                playError = if(it.isSuccessful) PlayerError(null) else PlayerError(Throwable(it.message()))
                            }
                            t2?.let {
                                playError = PlayerError(it)
                            }
                            // Emits the request outcome from the io thread, after the immediate
                            // emission at the end of this method.
                            error.onNext(playError)
                        }
                    }
                }
            }

            is StreamingContentTypeRadio ->{
                remoteDevice.value?.let { remote->
                    remote.serial?.let { serial ->
                        val pr = streamingContentType.progress
                        var startDate:DateTime?=null
                        streamingContentType.program?.startDate?.let { date->
                            startDate = DateTime.now(DateTimeZone.UTC).withMillis(date.time + pr)
                        }

                        if(startDate == null){
                            startDate = DateTime.now(DateTimeZone.UTC)
                        }

                        val sdf = SimpleDateFormat("HH:mm")
                        sdf.timeZone = TimeZone.getTimeZone("UTC")
                        Timber.e("startDate = ${sdf.format(startDate?.toDate())}")
                        apiService.startChannelRemoteStream(serial, RemoteService.RemoteChannelData(streamingContentType.channel.id, startDate!!))?.subscribeOn(Schedulers.io())?.subscribe { t1, t2 ->
                            t1?.let {
                                playError = if(it.isSuccessful) PlayerError(null) else PlayerError(Throwable(it.message()))
                            }
                            t2?.let {
                                playError = PlayerError(it)
                            }
                            error.onNext(playError)
                        }
                    }
                }
            }

            is StreamingContentTypeRecording ->{
                remoteDevice.value?.let { remote ->
                    remote.serial?.let { serial ->
                        apiService.startRecordingRemoteStream(serial, RemoteService.RemoteRecordingData(streamingContentType.recording.jobId, streamingContentType.progress))?.subscribeOn(Schedulers.io())?.subscribe { t1, t2 ->
                            t1?.let {
                                playError = if(it.isSuccessful) PlayerError(null) else PlayerError(Throwable(it.message()))
                            }
                            t2?.let {
                                playError = PlayerError(it)
                            }
                            error.onNext(playError)
                        }
                    }
                }
            }

            else ->{
                playError = PlayerError(null)
            }
        }
        // Emits at once with the current value of playError. For TV, radio and recording content
        // this is normally PlayerError(null), as the response callback has not run yet; the
        // callback emits the real outcome later.
        error.onNext(playError)
    }

    override fun setAnalyticsDisplayNext() {
    }

    override fun changeQuality(streamingSettingQuality: StreamingSettingQuality) {
    }

}
