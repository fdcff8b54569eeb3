// In the ad manager's package: VOOSMPIMAPlayerWithAdPlayback is package-private, its caller being the SDK's ad manager.
package com.telvinex.OSMPAdMgr

import android.app.Application
import android.os.AsyncTask
import android.os.Looper
import android.os.Parcel
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import com.adobe.primetime.va.ErrorInfo
import com.comscore.streaming.StreamingAnalytics
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.CuePoint
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.ads.interactivemedia.v3.api.UiElement
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer
import com.sun.net.httpserver.HttpServer
import com.telvinex.OSMPPlayer.VOOSMPType
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_STATE
import com.telvinex.OSMPPlayerImpl.OSMPSync.ClientUDPHandler
import com.telvinex.OSMPPlayerImpl.OSMPSync.ServerUDPHandler
import com.telvinex.OSMPPlayerImpl.VOCommonPlayerImpl
import com.telvinex.OSMPPlayerImpl.VOOSMPSphericalVideoViewImpl
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.ThreadPoolExecutor
import java.util.zip.GZIPOutputStream

/**
 * The player SDK's parts, called as the SDK calls them. The ads manager's native side is absent: the
 * shadows below take the adaptors' native reports. The IMA SDK is real up to its request to Google's servers;
 * from there the tests play its part (stream manager, events, calls on the stream player it was handed).
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = [
        "com.telvinex.OSMPAdMgr.VOOSMPIMADAITrackingAdaptor",
        "com.telvinex.OSMPAdMgr.VOOSMPMediaTailorTrackingAdaptor",
        "com.google.ads.interactivemedia.v3.api.ImaSdkFactory",
    ],
    shadows = [SdkPartsTest.DaiNative::class, SdkPartsTest.TailorNative::class, SdkPartsTest.ImaStreamPlayer::class],
)
class SdkPartsTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val base get() = "http://127.0.0.1:" + http.address.port
    /** Requests received by [http], as "METHOD path headers". */
    private val requests: MutableList<String> = Collections.synchronizedList(ArrayList())

    @Before
    fun setUp() {
        ShadowLog.stream = System.out
        sent.clear()
        ImaStreamPlayer.player = null
        http.start()
    }

    @After
    fun tearDown() {
        http.stop(0)
        // IMA's background tasks end on the main looper: here, not in the next test's
        val tasks = AsyncTask.THREAD_POOL_EXECUTOR as ThreadPoolExecutor
        waitFor("IMA's background tasks") { tasks.activeCount == 0 && tasks.queue.isEmpty() }
        idle()
    }

    // ---- IMA DAI stream tracking

    /** A live DAI stream is requested from IMA, loads, and its URL, cue points and ads reach the ads manager. */
    @Test
    fun daiStreamTrackingReportsTheStreamAndItsAds() {
        val dai = daiAdaptor("isLive" to true, "assetKey" to "asset-1", "apiKey" to "key-1")
        assertTrue(dai.isSDKAvailable)
        assertTrue(dai.initializeJavaSDK())
        idle()
        val player = ImaStreamPlayer.player!! // IMA holds the stream player; the request went to IMA's loader

        // IMA answers the request with its stream manager, then loads the stream into the player
        val managerCalls = Collections.synchronizedList(ArrayList<String>())
        val manager = streamManager(managerCalls, cue(12.5, 42.5, false))
        dai.onAdsManagerLoaded(fake(AdsManagerLoadedEvent::class.java, mapOf("getStreamManager" to manager)))
        assertEquals(listOf("addAdErrorListener", "addAdEventListener", "init"), managerCalls.map { it.substringBefore('(') })
        player.loadUrl("https://dai.example/stream.m3u8", listOf(hashMapOf("language" to "en", "url" to "https://dai.example/en.vtt")))
        val loaded = JSONObject(sent.single())
        assertEquals("IMADAI", loaded.getString("eventSource"))
        assertEquals("streamLoaded", loaded.getString("eventType"))
        assertEquals("https://dai.example/stream.m3u8", loaded.getString("contentURL"))
        assertEquals("en", loaded.getJSONArray("subtitles").getJSONObject(0).getString("language"))
        assertEquals("{\"startTime\":12500,\"endTime\":42500,\"isPlayed\":false}", loaded.getJSONArray("cuePoints").getString(0))

        // the first ad of a live break opens the break
        sent.clear()
        dai.onAdEvent(adEvent(AdEventType.STARTED))
        assertEquals(listOf(
            "{\"eventSource\":\"IMADAI\",\"eventType\":\"onAdEvent\",\"extraObjParName\":\"extraObj#0\",\"extraObj\":\"STARTED\"}",
            "IMADAI_AD_BREAK_START {\"startTime\":30,\"podsCount\":2}",
            "IMADAI_AD_START {\"podsCount\":2,\"adPosition\":1,\"duration\":15,\"adID\":\"ad-1\",\"adTitle\":\"Spot\",\"adSystem\":\"DFP\",\"creativeAdId\":\"cad-1\"}",
        ), sent)
    }

    /** DAI tracking rules: event → report mapping (live and VOD), cue points, progress, ID3, errors, parameters, teardown. */
    @Test
    fun daiAdaptorMapsEventsProgressAndParameters() {
        // without a context nothing is created (the harmless mistake the adaptor checks for)
        val bare = VOOSMPIMADAITrackingAdaptor()
        assertTrue(bare.initializeJavaSDK())
        idle()
        assertNull(ImaStreamPlayer.player)

        val uiElements = setOf(UiElement.AD_ATTRIBUTION)
        val dai = daiAdaptor("contentSourceId" to "cms-1", "videoId" to "vid-1", "uiElements" to uiElements)
        val callbackCalls = Collections.synchronizedList(ArrayList<String>())
        dai.callSendID3("early")                       // before init: dropped
        dai.initializeJavaSDK()
        idle()
        val player = ImaStreamPlayer.player!!
        player.addCallback(fake(VideoStreamPlayer.VideoStreamPlayerCallback::class.java, calls = callbackCalls))
        assertEquals(100, player.volume)

        // content progress follows the player's parameters; -1 / unset position is not ready
        assertEquals(VideoProgressUpdate.VIDEO_TIME_NOT_READY, player.contentProgress)
        dai.setParam("currPos", 5000L)
        dai.setParam("mainStreamDuration", 60000)
        assertEquals(VideoProgressUpdate(5000, 60000), player.contentProgress)
        player.seek(20000)                             // snap-back seeks are left to the player
        assertTrue(sent.isEmpty())

        // ID3 text from the stream reaches IMA's callbacks; a non-loaded stream sends no metadata
        dai.callSendID3("ID3 text")
        idle()
        assertEquals(listOf("onUserTextReceived(ID3 text)"), callbackCalls)
        player.loadUrl("https://dai.example/early.m3u8", emptyList())
        assertTrue(sent.isEmpty())

        val managerCalls = Collections.synchronizedList(ArrayList<String>())
        dai.onAdsManagerLoaded(fake(AdsManagerLoadedEvent::class.java, mapOf("getStreamManager" to streamManager(managerCalls, cue(0.0, 10.0, true)))))
        assertTrue(managerCalls.last(), managerCalls.last().startsWith("init(")) // with rendering settings for the UI elements
        // the first CUEPOINTS_CHANGED list is the one reported
        dai.onAdEvent(adEvent(AdEventType.CUEPOINTS_CHANGED))
        sent.clear()
        player.loadUrl("https://dai.example/vod.m3u8", emptyList())
        assertEquals("[{\"startTime\":0,\"endTime\":10000,\"isPlayed\":true}]", JSONObject(sent.single()).getJSONArray("cuePoints").toString())

        // VOD: a started ad goes to the native side as ad details; COMPLETED and AD_BREAK_ENDED are live-only
        sent.clear()
        dai.onAdEvent(adEvent(AdEventType.STARTED, skippable = true))
        dai.onAdEvent(adEvent(AdEventType.COMPLETED))
        dai.onAdEvent(adEvent(AdEventType.AD_PROGRESS))
        dai.onAdEvent(adEvent(AdEventType.CLICKED))
        assertEquals(listOf("STARTED", "details 3,1,true,5000,ad-1,creative-1,Spot", "COMPLETED", "AD_PROGRESS", "CLICKED"),
            sent.map { if (it.startsWith("{")) JSONObject(it).getString("extraObj") else it })
        assertEquals(listOf(VOOSMPAdType.VO_OSMP_APP_NOTIFICATION_ID.VO_OSMP_APP_NOTIFICATION_CLICK_THROUGH), dai.adMgr.appNotifications)
        assertNull(dai.adMgr.getSDKParam(VOOSMPAdType.VO_OSMP_SDK_ID.VO_OSMP_SDK_IMADAI, "extraObj#0")) // unset once sent

        // live: the break start goes out once per break, re-armed by AD_BREAK_ENDED
        dai.setParam("isLive", true)
        sent.clear()
        listOf(AdEventType.STARTED, AdEventType.COMPLETED, AdEventType.STARTED, AdEventType.AD_BREAK_ENDED, AdEventType.STARTED)
            .forEach { dai.onAdEvent(adEvent(it)) }
        assertEquals(listOf("IMADAI_AD_BREAK_START", "IMADAI_AD_START", "IMADAI_AD_END", "IMADAI_AD_START",
            "IMADAI_AD_BREAK_END", "IMADAI_AD_BREAK_START", "IMADAI_AD_START"),
            sent.filter { !it.startsWith("{") }.map { it.substringBefore(' ') })

        // an IMA error is reported with its type, code and message
        sent.clear()
        dai.onAdError(fake(AdErrorEvent::class.java, mapOf("getError" to AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.VAST_LOAD_TIMEOUT, "timed out"))))
        val error = JSONObject(sent.single())
        assertEquals("onAdError", error.getString("eventType"))
        assertEquals("LOAD", error.getString("adErrorType"))
        assertEquals("VAST_LOAD_TIMEOUT", error.getString("adErrorCodeName"))
        assertEquals("timed out", error.getString("adErrorMessage"))
        assertEquals(VOOSMPAdType.VO_OSMP_AD_RETURN_CODE.VO_OSMP_AD_ERR_UNKNOWN, dai.execSDKAction("skip")) // the adaptor has no actions

        // teardown on the main thread is immediate: the stream manager is destroyed, progress is not ready
        assertTrue(dai.unInitializeJavaSDK())
        assertEquals("destroy", managerCalls.last())
        assertEquals(VideoProgressUpdate.VIDEO_TIME_NOT_READY, player.contentProgress)
        dai.callSendID3("late")
        idle()
        assertEquals(1, callbackCalls.size)
    }

    /** After a channel change (teardown, then the next stream) the next stream's cue points are reported. */
    @Test
    fun daiNextStreamReportsItsOwnCuePoints() {
        val dai = daiAdaptor("isLive" to true, "assetKey" to "asset-1")
        for (start in listOf(10.0, 70.0)) {
            assertTrue(dai.initializeJavaSDK())
            idle()
            dai.onAdsManagerLoaded(fake(AdsManagerLoadedEvent::class.java, mapOf("getStreamManager" to streamManager(ArrayList(), cue(start, start + 20, false)))))
            dai.onAdEvent(adEvent(AdEventType.CUEPOINTS_CHANGED))
            sent.clear()
            ImaStreamPlayer.player!!.loadUrl("https://dai.example/stream.m3u8", emptyList())
            val cuePoint = JSONObject(JSONObject(sent.single()).getJSONArray("cuePoints").getString(0))
            assertEquals((start * 1000).toInt(), cuePoint.getInt("startTime"))
            assertTrue(dai.unInitializeJavaSDK())
        }
    }

    private fun daiAdaptor(vararg params: Pair<String, Any>) = VOOSMPIMADAITrackingAdaptor().apply {
        setParam("context", ctx)
        setParam("adUiContainer", FrameLayout(ctx))
        params.forEach { setParam(it.first, it.second) }
    }

    private fun streamManager(calls: MutableList<String>, vararg cues: CuePoint): StreamManager =
        fake(StreamManager::class.java, mapOf("getCuePoints" to cues.toList()), calls)

    private fun cue(start: Double, end: Double, played: Boolean): CuePoint =
        fake(CuePoint::class.java, mapOf("getStartTime" to start, "getEndTime" to end, "isPlayed" to played))

    private fun adEvent(type: AdEventType, skippable: Boolean = false): AdEvent {
        val pod = fake(AdPodInfo::class.java, mapOf("getTimeOffset" to 30.0, "getTotalAds" to 2, "getAdPosition" to 1, "getPodIndex" to 3))
        val ad = fake(Ad::class.java, mapOf("getAdPodInfo" to pod, "getDuration" to 15.0, "getAdId" to "ad-1", "getTitle" to "Spot",
            "getAdSystem" to "DFP", "getCreativeAdId" to "cad-1", "getCreativeId" to "creative-1", "isSkippable" to skippable))
        return fake(AdEvent::class.java, mapOf("getType" to type, "getAd" to ad))
    }

    // ---- Client-side IMA ad playback

    /** IMA plays an ad through the player: content pauses, the ad loads, plays and ends, content resumes where it was. */
    @Test
    fun imaAdPlaybackDrivesThePlayer() {
        val controller = Controller().apply { contentPosition = 42000 }
        val playback = VOOSMPIMAPlayerWithAdPlayback().apply { init(controller) }
        val ima = Collections.synchronizedList(ArrayList<String>())
        val adPlayer = playback.videoAdPlayer
        adPlayer.addCallback(fake(VideoAdPlayer.VideoAdPlayerCallback::class.java, calls = ima))
        assertEquals(VideoProgressUpdate(42000, 600000), playback.contentProgressProvider.contentProgress)

        playback.pauseContentForAdPlayback()
        val media = AdMediaInfo("https://ads.example/spot.mp4")
        adPlayer.loadAd(media, fake(AdPodInfo::class.java))
        adPlayer.playAd(media)
        controller.adDuration = 15000; controller.adPosition = 5000
        assertEquals(VideoProgressUpdate(5000, 15000), adPlayer.adProgress)
        assertEquals(VideoProgressUpdate.VIDEO_TIME_NOT_READY, playback.contentProgressProvider.contentProgress)
        playback.notifyAdPosition(6000)
        playback.notifyEOS(1)
        playback.resumeContentAfterAdPlayback()

        assertEquals(listOf("pauseContent", "loadAd https://ads.example/spot.mp4", "playAd", "playContent", "setContentPosition 42000"), controller.calls)
        assertEquals(listOf("onPlay(https://ads.example/spot.mp4)", "onAdProgress(https://ads.example/spot.mp4,6000/15000)",
            "onEnded(https://ads.example/spot.mp4)"), ima)
    }

    /** Ad playback rules: pause/resume callbacks, gating of callbacks and progress, end of content from another thread. */
    @Test
    fun imaAdPlaybackRules() {
        val controller = Controller()
        val playback = VOOSMPIMAPlayerWithAdPlayback().apply { init(controller) }
        val ima = Collections.synchronizedList(ArrayList<String>())
        val callback = fake(VideoAdPlayer.VideoAdPlayerCallback::class.java, calls = ima)
        val adPlayer = playback.videoAdPlayer
        adPlayer.addCallback(callback)
        val media = AdMediaInfo("https://ads.example/a.mp4")

        // nothing reaches IMA before an ad is loaded; no ad duration means no progress and no volume
        playback.notifyError()
        assertEquals(VideoProgressUpdate.VIDEO_TIME_NOT_READY, adPlayer.adProgress)
        assertEquals(VideoProgressUpdate.VIDEO_TIME_NOT_READY, playback.contentProgressProvider.contentProgress) // content duration 0
        adPlayer.loadAd(media, fake(AdPodInfo::class.java))
        assertEquals(0, adPlayer.volume)
        controller.adDuration = 10000
        assertEquals(80, adPlayer.volume)

        // pause, then play again: IMA hears of a resume; stop sends nothing; an error is passed on
        adPlayer.playAd(media)
        adPlayer.pauseAd(media)
        controller.resume = true
        adPlayer.playAd(media)
        adPlayer.stopAd(media)
        playback.notifyError()
        assertEquals(listOf("onPlay", "onPause", "onResume", "onError"), ima.map { it.substringBefore('(') })
        assertEquals(listOf("loadAd https://ads.example/a.mp4", "playAd", "pauseAd", "playAd", "stopAd"), controller.calls)

        // back to content: the ad's end is no longer reported; a removed callback hears nothing
        playback.resumeContentAfterAdPlayback()
        playback.notifyEOS(1)
        adPlayer.removeCallback(callback)
        playback.notifyAdPosition(1)
        assertEquals(4, ima.size)

        // the end of the content, reported from the player's thread, reaches the listener on the looper
        val completed = Collections.synchronizedList(ArrayList<String>())
        playback.setOnContentCompleteListener { completed.add(Thread.currentThread().name) }
        Thread { playback.notifyEOS(0) }.apply { start(); join() }
        assertTrue(completed.isEmpty())
        idle()
        assertEquals(listOf(Looper.getMainLooper().thread.name), completed)
    }

    /** The player side IMA drives, recording its calls. */
    private class Controller : VOOSMPIMAPlayerController {
        val calls: MutableList<String> = Collections.synchronizedList(ArrayList())
        var resume = false
        var adDuration = 0L
        var adPosition = 0L
        var contentPosition = 0L
        override fun playerLoadAd(url: String) { calls.add("loadAd $url") }
        override fun playerPauseAd() { calls.add("pauseAd") }
        override fun playerPlayAd() { calls.add("playAd") }
        override fun playerStopAd() { calls.add("stopAd") }
        override fun isResume() = resume
        override fun playerGetAdDuration() = adDuration
        override fun playerGetAdPosition() = adPosition
        override fun playerGetVolume() = 80
        override fun playerGetContentDuration() = if (contentPosition > 0) 600000L else 0L
        override fun playerGetContentPosition() = contentPosition
        override fun playerSetContentPosition(position: Long) { calls.add("setContentPosition $position") }
        override fun playerPauseContent() { calls.add("pauseContent") }
        override fun playerPlayContent() { calls.add("playContent") }
    }

    // ---- MediaTailor session tracking

    /** The session is created by a POST, its relative URLs resolved and reported; the tracking URL is then polled until uninit. */
    @Test
    fun mediaTailorSessionIsLoadedAndTracked() {
        serve("/v1/session/channel-1") { """{"manifestUrl":"/v1/master/abc/channel-1.m3u8","trackingUrl":"tracking/abc","streamId":"s-9"}""" }
        serve("/v1/session/tracking/abc") { """{"avails":[]}""" }
        val tailor = VOOSMPMediaTailorTrackingAdaptor()
        tailor.setParam("sessionUrl", "$base/v1/session/channel-1")
        assertTrue(tailor.initializeJavaSDK())

        waitFor("the session event") { sent.isNotEmpty() }
        val event = JSONObject(sent.single())
        assertEquals("MediaTailor", event.getString("eventSource"))
        assertEquals("sessionLoaded", event.getString("eventType"))
        assertEquals("$base/v1/master/abc/channel-1.m3u8", event.getString("contentURL"))
        assertEquals("$base/v1/session/tracking/abc", event.getString("trackingURL"))
        assertEquals("s-9", event.getString("streamId"))
        assertFalse(event.has("manifestUrl") || event.has("errorMessage"))
        assertEquals("POST /v1/session/channel-1 Mozilla/5.0 gzip,deflate en-US,en;q=0.5", requests.first())

        waitFor("two tracking polls") { requests.count { it.startsWith("GET /v1/session/tracking/abc") } >= 2 }
        assertTrue(tailor.unInitializeJavaSDK())
        val polls = requests.size
        Thread.sleep(1500)
        assertEquals(polls, requests.size)
    }

    /** MediaTailor error paths: each failed session still reports sessionLoaded, with empty URLs and the reason. */
    @Test
    fun mediaTailorSessionErrors() {
        assertFalse(VOOSMPMediaTailorTrackingAdaptor().initializeJavaSDK()) // no session URL: nothing is sent
        serve("/text") { "<html>busy</html>" }
        serve("/half") { """{"manifestUrl":"m.m3u8"}""" }
        val cases = linkedMapOf(
            "$base/missing" to "Session response does not contain 'manifestUrl'", // 404
            "$base/text" to "Session response is not in JSON format",
            "$base/half" to "Session response does not contain 'trackingUrl'",
            "nope://x" to "Session URL is not valid",
            "http://127.0.0.1:1/closed" to "IO error",
        )
        for ((url, reason) in cases) {
            sent.clear()
            VOOSMPMediaTailorTrackingAdaptor().apply { setParam("sessionUrl", url) }.initializeJavaSDK()
            waitFor("the event for $url") { sent.isNotEmpty() }
            val event = JSONObject(sent.single())
            assertEquals(url, reason, event.getString("errorMessage"))
            assertEquals("", event.getString("contentURL"))
            assertEquals("", event.getString("trackingURL"))
        }
        assertTrue(requests.none { it.startsWith("GET") }) // no tracking without a session
    }

    // ---- comScore, heartbeat

    /** comScore gets the global labels, a playback session, the content asset and the play/pause/end notifications. */
    @Test
    fun comScoreTracksAPlayback() {
        val comScore = VOOSMPComScoreTrackingAdaptor()
        assertTrue(comScore.isSDKAvailable)
        comScore.setParam("streamingAnalyticsLabels", hashMapOf("c2" to "1234"))
        comScore.setParam("contentAssetLabels", hashMapOf("ns_st_ci" to "movie-7"))
        assertTrue(comScore.initializeJavaSDK())
        val analytics = comScore.getParam("streamingAnalytics") as StreamingAnalytics
        comScore.callCreatePlaybackSession(labels("ns_st_pl" to "Movie"))
        comScore.callSetAsset(false, null, false)
        comScore.setParam("eventPosition", 0)
        comScore.execSDKAction("notifyPlay")
        comScore.callNotify("Pause", null, 120000)
        comScore.callNotify("End", labels("reason" to "done"), 5400000)
        assertEquals(listOf("setLabels({c2=1234})", "createPlaybackSession({ns_st_pl=Movie})", "notifyPlay(0, null)",
            "notifyPause(120000, null)", "notifyEnd(5400000, {reason=done})"), analytics.calls)
        assertEquals(mapOf("ns_st_ci" to "movie-7"), analytics.playbackSession.asset.labels)
        assertTrue(comScore.unInitializeJavaSDK())
    }

    /** comScore rules: asset labels (ad/content, parcel on top), label actions, valued notifications, custom events, unknown actions. */
    @Test
    fun comScoreActionsAndChecks() {
        val comScore = VOOSMPComScoreTrackingAdaptor()
        comScore.callStreamingAnalyticsSetLabels() // before init: ignored
        comScore.initializeJavaSDK()
        val analytics = comScore.getParam("streamingAnalytics") as StreamingAnalytics
        comScore.callAssetSetLabels()              // no session yet: ignored
        comScore.setParam("allAssetLabels", hashMapOf("ns_st_pu" to "Telvinex", "ns_st_ty" to "video"))
        comScore.setParam("adAssetLabels", hashMapOf("ns_st_ty" to "advertisement"))
        comScore.setParam("contentAssetLabels", hashMapOf("ns_st_ci" to "c-1"))
        comScore.setParam("playbackSessionLabels", hashMapOf("ns_st_pl" to "P"))
        comScore.callCreatePlaybackSession(null)
        comScore.callSetAsset(true, labels("ns_st_ad" to "pre-roll"), true)
        assertEquals(mapOf("ns_st_pu" to "Telvinex", "ns_st_ty" to "advertisement", "ns_st_ad" to "pre-roll"), analytics.playbackSession.asset.labels)
        comScore.setParam("adAssetLabels", hashMapOf("ns_st_ty" to "ad"))
        assertEquals(VOOSMPAdType.VO_OSMP_AD_RETURN_CODE.VO_OSMP_AD_ERR_NONE, comScore.execSDKAction("assetSetLabels"))
        assertEquals("ad", analytics.playbackSession.asset.labels["ns_st_ty"]) // still the ad's labels
        comScore.setParam("playbackSessionLabels", hashMapOf("ns_st_pl" to "Q"))
        comScore.execSDKAction("playbackSessionSetLabels")
        assertEquals(mapOf("ns_st_pl" to "Q"), analytics.playbackSession.labels)

        val calls = analytics.calls.size
        comScore.setParam("eventLabels", hashMapOf("ns_st_ev" to "play"))
        comScore.setParam("eventPosition", 3000L)
        comScore.execSDKAction("notifyChangeVolume")   // no eventInteger: nothing
        comScore.setParam("eventInteger", 150)
        comScore.execSDKAction("notifyChangeVolume")   // outside 0..100: nothing
        comScore.setParam("eventInteger", 40)
        comScore.execSDKAction("notifyChangeVolume")
        comScore.execSDKAction("notifyChangeWindowState") // no eventString: nothing
        comScore.setParam("eventString", "tiny")
        comScore.execSDKAction("notifyChangeWindowState") // an odd state is still sent
        comScore.execSDKAction("notifyCustomEvent")    // reserved ns_st_ev: nothing
        comScore.setParam("eventLabels", hashMapOf("ns_st_ev" to "chapter"))
        comScore.execSDKAction("notifyCustomEvent")
        comScore.execSDKAction("notifyBufferStart")
        assertEquals(VOOSMPAdType.VO_OSMP_AD_RETURN_CODE.VO_OSMP_AD_ERR_UNKNOWN, comScore.execSDKAction("notifyRewind"))
        assertEquals(VOOSMPAdType.VO_OSMP_AD_RETURN_CODE.VO_OSMP_AD_ERR_UNKNOWN, comScore.execSDKAction("rewind"))
        assertEquals(listOf("notifyChangeVolume(40, 3000, {ns_st_ev=play})", "notifyChangeWindowState(tiny, 3000, {ns_st_ev=play})",
            "notifyCustomEvent(3000, {ns_st_ev=chapter})", "notifyBufferStart(3000, {ns_st_ev=chapter})"), analytics.calls.drop(calls))
    }

    /** A heartbeat error is logged with its message and details. */
    @Test
    fun heartbeatErrorIsLogged() {
        VOOSMPHeartbeatDelegate().onError(ErrorInfo("tracking failed", "HTTP 503"))
        val log = ShadowLog.getLogsForTag("[HeartbeatSample]::VOOSMPHeartbeatDelegate").single()
        assertEquals(Log.DEBUG, log.type)
        assertEquals("ERROR: tracking failed | HTTP 503", log.msg)
    }

    // ---- Playback sync over UDP

    /** A client player follows the server player's play position, pause and play over UDP. */
    @Test
    fun udpSyncClientFollowsTheServer() {
        servePlaylists()
        val serverPlayer = openPlayer("/vod.m3u8")
        val clientPlayer = openPlayer("/vod.m3u8")
        serverPlayer.start()
        serverPlayer.setPosition(30000)
        val server = ServerUDPHandler(0, serverPlayer, null)
        val client = ClientUDPHandler(0, "127.0.0.1", server.localPort, clientPlayer, null)
        try {
            client.initRequest()
            waitFor("the client playing at the server's position") {
                clientPlayer.playerState == VO_OSMP_STATE.VO_OSMP_STATE_PLAYING && Math.abs(clientPlayer.position - 30000) < 100
            }
            serverPlayer.setPosition(31000)
            serverPlayer.pause()
            waitFor("the client paused at the server's position") {
                clientPlayer.playerState == VO_OSMP_STATE.VO_OSMP_STATE_PAUSED && clientPlayer.position == 31000L
            }
            serverPlayer.start()
            waitFor("the client playing again") { clientPlayer.playerState == VO_OSMP_STATE.VO_OSMP_STATE_PLAYING }
        } finally {
            client.close()
            server.close()
        }
    }

    /** Playback sync rules: a small gap is closed by speed (VOD up to 16x, live 0.5-1.5x and never a seek); a silent server resets the speed. */
    @Test
    fun udpSyncSteersSpeedAndDropsASilentServer() {
        servePlaylists()
        for (live in listOf(false, true)) {
            val serverPlayer = openPlayer(if (live) "/live.m3u8" else "/vod.m3u8")
            val clientPlayer = openPlayer(if (live) "/live.m3u8" else "/vod.m3u8")
            assertEquals(live, clientPlayer.isLiveStreaming)
            serverPlayer.start()
            clientPlayer.start()
            if (!live) serverPlayer.setPosition(35000)
            val behind = if (live) 20000 else 2000
            clientPlayer.setPosition(serverPlayer.position - behind)
            val clientPosition = clientPlayer.position
            val server = ServerUDPHandler(0, serverPlayer, null)
            val client = ClientUDPHandler(0, "127.0.0.1", server.localPort, clientPlayer, null)
            try {
                client.initRequest()
                val expected = if (live) 1.5f else 1f + 2000 / 1500f
                waitFor("speed $expected") { Math.abs(clientPlayer.speed - expected) < 0.01f }
                assertEquals(clientPosition, clientPlayer.position) // no seek
                if (!live) {
                    server.close()
                    waitFor("normal speed once the server is silent", 8000) { clientPlayer.speed == 1f }
                }
            } finally {
                client.close()
                server.close()
            }
        }
    }

    private class SpeedPlayer : VOCommonPlayerImpl() {
        @Volatile var speed = 1f
        override fun setAudioPlaybackSpeed(speed: Float) {
            this.speed = speed
            super.setAudioPlaybackSpeed(speed)
        }
    }

    private fun servePlaylists() {
        val segments = (0 until 10).joinToString("") { "#EXTINF:6.0,\nseg$it.ts\n" }
        serve("/vod.m3u8") { "#EXTM3U\n#EXT-X-TARGETDURATION:6\n$segments#EXT-X-ENDLIST\n" }
        serve("/live.m3u8") { "#EXTM3U\n#EXT-X-TARGETDURATION:6\n$segments" }
    }

    private fun openPlayer(path: String) = SpeedPlayer().apply {
        open(base + path, VOOSMPType.VO_OSMP_SRC_FLAG.VO_OSMP_FLAG_SRC_OPEN_ASYNC, VOOSMPType.VO_OSMP_SRC_FORMAT.VO_OSMP_SRC_AUTO_DETECT, null)
        waitFor("$path opened") { playerState == VO_OSMP_STATE.VO_OSMP_STATE_OPENED }
    }

    // ---- 360° view

    /** Field of view and touch heading/pitch turn the view; reset brings it back. */
    @Test
    fun sphericalViewTurnsWithTouch() {
        val view = VOOSMPSphericalVideoViewImpl(ctx)
        view.start()
        assertEquals(65f, view.fov)
        view.setFOV(40f)
        assertEquals(40f, view.fov)
        view.setTouchHeading(90f)
        view.setTouchPitch(-30f)
        assertMatrix(floatArrayOf(0f, -0.866f, -0.5f, 1f, 0f, 0f, 0f, -0.5f, 0.866f), view.rotation)
        view.reset()
        assertEquals(65f, view.fov)
        assertMatrix(floatArrayOf(1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f), view.rotation)
        view.stop()
    }

    /** 360° view rules: touch deltas add up, heading wraps, pitch stays inside the poles; without a context there is no rotation. */
    @Test
    fun sphericalViewRules() {
        val view = VOOSMPSphericalVideoViewImpl(ctx)
        view.setTouchHeading(300f)
        view.setTouchHeading(150f)                 // 450 wraps to 90
        assertMatrix(floatArrayOf(0f, -1f, 0f, 1f, 0f, 0f, 0f, 0f, 1f), view.rotation)
        view.setTouchPitch(50f)                     // looking at the pole: clamped just inside it
        assertEquals(1f, view.rotation!![8], 0.001f)
        view.setTouchPitch(-500f)
        assertEquals(-1f, view.rotation!![8], 0.001f)
        assertEquals(0f, view.sensorRoll)
        view.enableViewAngleRestriction(true)
        view.setAspectRatio(4f / 3f)
        assertEquals(-1f, view.rotation!![8], 0.001f)   // the restriction acts on the sensor heading only

        val detached = VOOSMPSphericalVideoViewImpl(null)
        detached.start()
        detached.setTouchHeading(10f)
        assertNull(detached.rotation)
    }

    private fun assertMatrix(expected: FloatArray, actual: FloatArray?) = assertArrayEquals(expected, actual, 0.01f)

    // ---- helpers

    private fun labels(vararg labels: Pair<String, String>): Parcel = Parcel.obtain().apply {
        writeInt(labels.size)
        labels.forEach { writeString(it.first); writeString(it.second) }
    }

    /** Serves [body] at [path] (gzip when asked for), noting each request in [requests]. */
    private fun serve(path: String, body: () -> String) {
        http.createContext(path) { exchange ->
            val h = exchange.requestHeaders
            requests.add("${exchange.requestMethod} ${exchange.requestURI.path} ${h.getFirst("User-Agent")} ${h.getFirst("Accept-Encoding")} ${h.getFirst("Accept-Language")}")
            var bytes = body().toByteArray()
            if (h.getFirst("Accept-Encoding")?.contains("gzip") == true) {
                bytes = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(bytes) } }.toByteArray()
                exchange.responseHeaders.add("Content-Encoding", "gzip")
            }
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: String, timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            idle()
            Thread.sleep(20)
        }
    }

    /** A [type] answering from [answers] by method name (else null, 0 or false), each call noted in [calls]. */
    private fun <T> fake(type: Class<T>, answers: Map<String, Any?> = emptyMap(), calls: MutableList<String>? = null): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args!![0]
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> type.simpleName
                else -> {
                    calls?.add(method.name + (args?.joinToString(",", "(", ")") {
                        when (it) {
                            is AdMediaInfo -> it.url
                            is VideoProgressUpdate -> "${it.currentTimeMs}/${it.durationMs}"
                            else -> it.toString()
                        }
                    } ?: ""))
                    if (method.name in answers) answers[method.name] else when (method.returnType) {
                        java.lang.Boolean.TYPE -> false
                        Integer.TYPE -> 0
                        java.lang.Long.TYPE -> 0L
                        java.lang.Double.TYPE -> 0.0
                        else -> null
                    }
                }
            }
        })

    /** The ads manager's native side of the DAI adaptor: each report lands in [sent]. */
    @Implements(VOOSMPIMADAITrackingAdaptor::class, isInAndroidSdk = false)
    class DaiNative {
        @RealObject
        private lateinit var adaptor: VOOSMPIMADAITrackingAdaptor

        /** An SDK event; an ad event's AdEvent, handed to the app under the named parameter meanwhile, is added as extraObj. */
        @Implementation
        fun nativeSendSDKEventToAdsMgr(nativePtr: Long, info: String) {
            val json = JSONObject(info)
            if (json.has("extraObjParName")) {
                val event = adaptor.adMgr.getSDKParam(VOOSMPAdType.VO_OSMP_SDK_ID.VO_OSMP_SDK_IMADAI, json.getString("extraObjParName")) as AdEvent
                json.put("extraObj", event.type.name)
            }
            sent.add(json.toString())
        }

        @Implementation
        fun nativeSendAdEventToAdsMgr(nativePtr: Long, eventName: String, jsonParamsList: String) {
            sent.add("$eventName $jsonParamsList")
        }

        @Implementation
        fun nativeSetAdDetails(nativePtr: Long, adPodIndex: Int, adPosition: Int, isSkippable: Boolean, skipOffset: Int,
                               adRequestUrl: String, advertiser: String, profileName: String) {
            sent.add("details $adPodIndex,$adPosition,$isSkippable,$skipOffset,$adRequestUrl,$advertiser,$profileName")
        }
    }

    /** The ads manager's native side of the MediaTailor adaptor. */
    @Implements(VOOSMPMediaTailorTrackingAdaptor::class, isInAndroidSdk = false)
    class TailorNative {
        @Implementation
        fun nativeSendSDKEventToAdsMgr(pTarget: Long, pSDKEvent: String) {
            sent.add(pSDKEvent)
        }
    }

    /** IMA's stream display container, as IMA makes it, with the stream player it is handed kept for the test to call. */
    @Implements(ImaSdkFactory::class, isInAndroidSdk = false)
    class ImaStreamPlayer {
        companion object {
            @Volatile
            var player: VideoStreamPlayer? = null

            @JvmStatic
            @Implementation
            fun createStreamDisplayContainer(container: ViewGroup, videoStreamPlayer: VideoStreamPlayer): StreamDisplayContainer {
                player = videoStreamPlayer
                return ImaSdkFactory.getInstance().createStreamDisplayContainer().apply {
                    adContainer = container
                    this.videoStreamPlayer = videoStreamPlayer
                }
            }
        }
    }

    companion object {
        /** The reports the adaptors send to the ads manager's native side, oldest first. */
        val sent: MutableList<String> = Collections.synchronizedList(ArrayList())
    }
}
