/*
 * Connects the IMA Dynamic Ad Insertion SDK to a native ads manager. The public calls init, unInit
 * and callSendID3 post messages to the main thread, where handleMessageOnMainThread passes each
 * one to its *Int method, so the SDK objects are built and used on that thread. initInt reads the
 * app's parameters and builds a display container around a VideoStreamPlayer, then an ads loader,
 * then a live or VOD stream request; once the SDK returns a stream manager, onAdsManagerLoaded
 * starts it. SDK errors, ad events and the loaded stream's URL, subtitles and cue points become
 * JSON strings passed to native code. For live streams, ad starts also produce break-start,
 * ad-start and end events; for VOD, ad starts pass ad details. ID3 text goes to the player
 * callbacks that the SDK registers.
 */
package com.telvinex.OSMPAdMgr;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.CuePoint;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer;
import com.google.ads.interactivemedia.v3.api.StreamManager;
import com.google.ads.interactivemedia.v3.api.StreamRequest;
import com.google.ads.interactivemedia.v3.api.UiElement;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;
import com.telvinex.OSMPUtils.voLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// IMA Dynamic ad insertion adaptor
public class VOOSMPIMADAITrackingAdaptor
                      extends VOOSMPTrackingAdaptorBase
                      implements AdEvent.AdEventListener,
                                 AdErrorEvent.AdErrorListener,
                                 AdsLoader.AdsLoadedListener {
    private static final String TAG = "@@@VOOSMPIMADAITrackingAdaptor";

    /**
     * Becomes true only at the end of a successful initInt and false again in unInitInt; until
     * then the stream player reports no progress and a volume of 0.
     */
    private boolean mIsInitialized = false;
    private Context mContext = null;
    private boolean mIsLive = false;
    private String mApiKey = null;
    private String mAssetKey = null;
    private String mContentSourceId = null;
    private String mVideoId = null;
    private ViewGroup mAdUiContainer = null;

    private ImaSdkFactory mSdkFactory;
    private StreamManager mStreamManager = null;
    private StreamDisplayContainer mDisplayContainer;
    private AdsLoader mAdsLoader;
    /**
     * Callbacks the SDK registers through the VideoStreamPlayer; sendID3Int delivers ID3 text to
     * each. The list is null before initInt and after unInitInt, and ID3 data sent then is
     * dropped.
     */
    private List<VideoStreamPlayer.VideoStreamPlayerCallback> mPlayerCallbacks;
    /**
     * Latest cue points from a CUEPOINTS_CHANGED event, or fetched lazily in sendMetadataToAdsMgr;
     * cleared on teardown.
     */
    private List<CuePoint> mCuePointList = null;
    /**
     * Only ever increments, so every AdEvent gets a distinct parameter name such as "extraObj#0",
     * then "extraObj#1".
     */
    private long mExtraObjCnt = 0;
    /**
     * When true, the next live STARTED event first sends IMADAI_AD_BREAK_START. It is armed when a
     * stream manager loads and again after each live AD_BREAK_ENDED, and cleared once the break
     * start is sent.
     */
    private boolean mSendAdBreakStartEvent = false;

    /**
     * Without the SDK classes on the classpath, no main-thread event handler is set up, and later
     * posted messages depend on the base class's handling of that case.
     */
    public VOOSMPIMADAITrackingAdaptor() {
        voLog.i(TAG, "Constructing VOOSMPIMADAITrackingAdaptor");
        if ( ! isIMADAISDKAvailable()) {
            return;
        }
        initEventHandlerOnMainThread();
    }

    @Override
    public boolean isSDKAvailable() {
        return isIMADAISDKAvailable();
    }

    /**
     * Returns true at once; the real setup runs later on the main thread, so true does not mean
     * that the context or the stream request was accepted.
     */
    @Override
    public boolean initializeJavaSDK() {
        init();
        return true;
    }

    @Override
    public boolean unInitializeJavaSDK() {
        unInit();
        return true;
    }

    /**
     * No action names are recognised, so every action is logged and answered with
     * VO_OSMP_AD_ERR_UNKNOWN.
     */
    @Override
    public VOOSMPAdType.VO_OSMP_AD_RETURN_CODE execSDKAction(final String action) {
        voLog.e(TAG, "Unknown action '" + action + "'");
        return VOOSMPAdType.VO_OSMP_AD_RETURN_CODE.VO_OSMP_AD_ERR_UNKNOWN;
    }

    /**
     * Field initializers run in declaration order, so the message ids come out as 1, 2, 3 and 4;
     * they must stay distinct for handleMessageOnMainThread to tell them apart.
     */
    int nextMsg = 0;
    private final int msgInit = nextMsg = 1;
    private final int msgUnInit = ++nextMsg;
    private final int msgSetAdUiContainer = ++nextMsg;
    private final int msgSendID3 = ++nextMsg;
    /**
     * Passed as the message object for init and unInit; the handler does not read it for those
     * messages.
     */
    private final VOOSMPIMADAITrackingAdaptor mAdaptor = this;

    @SuppressWarnings("unused")  public void init() {
        voLog.i(TAG, "msgInit");
        sendMessageToMainThread(msgInit, 0, 0, mAdaptor);
    }

    @SuppressWarnings("unused")  public void unInit() {
        // On the main thread, teardown runs at once. It is also queued behind earlier messages,
        // such as a pending init.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            unInitInt();
        }
        voLog.i(TAG, "msgUnInit");
        sendMessageToMainThread(msgUnInit,  0, 0, mAdaptor);
    }

    /**
     * The ID3 string travels as the message object and is delivered on the main thread by
     * sendID3Int.
     */
    @SuppressWarnings("unused")  public void callSendID3(String data) {
        voLog.i(TAG, "msgSendID3");
        sendMessageToMainThread(msgSendID3, 0, 0, data);
    }

    /**
     * Runs on the main thread for every posted message; ids that match no branch are ignored.
     */
    @SuppressWarnings("unused")
    @Override
    public void handleMessageOnMainThread(Message msg) {
        if (msgInit == msg.what) {
            initInt();

        } else if (msgUnInit == msg.what) {
            unInitInt();

        } else if (msgSendID3 == msg.what) {
            sendID3Int(msg.obj);

        }
    }

    private boolean isDebug() {
        boolean ret = voLog.enablePrintLog();

        voLog.i(TAG, "debug is " + ((ret) ? "on" : "off"));

        return ret;
    }

    /**
     * Checks by name each IMA class that this adaptor uses, so a build without the SDK can detect
     * its absence instead of failing when the classes are first touched.
     */
    private static boolean isIMADAISDKAvailable() {
        boolean ret = areClassesAvailable("IMADAI", Arrays.asList(
                "com.google.ads.interactivemedia.v3.api.AdError",
                "com.google.ads.interactivemedia.v3.api.AdErrorEvent",
                "com.google.ads.interactivemedia.v3.api.AdEvent",
                "com.google.ads.interactivemedia.v3.api.AdsLoader",
                "com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent",
                "com.google.ads.interactivemedia.v3.api.CuePoint",
                "com.google.ads.interactivemedia.v3.api.ImaSdkFactory",
                "com.google.ads.interactivemedia.v3.api.ImaSdkSettings",
                "com.google.ads.interactivemedia.v3.api.StreamDisplayContainer",
                "com.google.ads.interactivemedia.v3.api.StreamManager",
                "com.google.ads.interactivemedia.v3.api.StreamRequest",
                "com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate",
                "com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer"
        ));
        voLog.i(TAG, "returning " + ret);

        return ret;
    }

    String getCuePointJSONStr(final CuePoint cp) {
        JSONObject json = getCuePointJSONObject(cp);
        return json.toString();
    }

    /**
     * Builds one cue-point entry with startTime, endTime and isPlayed.
     */
    JSONObject getCuePointJSONObject(final CuePoint cp) {
        // The SDK gives times in seconds; scaling by 1000 gives milliseconds, e.g. a start of 12.5
        // becomes 12500.0.
        double start = cp.getStartTime() * 1000;
        double end = cp.getEndTime() * 1000;
        boolean played = cp.isPlayed();
        JSONObject json = new JSONObject();

        JSONObjectPutDouble(json, "startTime", start);
        JSONObjectPutDouble(json, "endTime", end);
        JSONObjectPutBoolean(json, "isPlayed", played);

        return json;
    }

    // Create a json object with 2 keys: "eventSource" and "eventType"
    private JSONObject newSDKEvent(String source, String type) {
        JSONObject json = new JSONObject();
        JSONObjectPutString(json, "eventSource", source);
        JSONObjectPutString(json, "eventType", type);
        return json;
    }

    /**
     * Sends the event as a JSON string to the native ads manager bound to this adaptor's native
     * context.
     */
    private void logAndSendSDKEvent(JSONObject info) {
        String infoStr = info.toString();
        voLog.i(TAG, "SDK Event: " + infoStr);
        nativeSendSDKEventToAdsMgr(getNativeContext(), infoStr);
    }

    /**
     * Forwards the error's type, code name, code number and message as an onAdError SDK event.
     * Errors from both the ads loader and the stream manager arrive here.
     */
    @Override public void onAdError(AdErrorEvent event) {
        AdError adError = event.getError();
        voLog.i(TAG, "[IMADAI: got AdErrorEvent: " + adError.toString() + "]");
        JSONObject info = newSDKEvent("IMADAI", "onAdError");
        String errorTypeStr = String.valueOf(adError.getErrorType());
        if (errorTypeStr != null) {
            JSONObjectPutString(info, "adErrorType", errorTypeStr);
        }
        JSONObjectPutString(info, "adErrorCodeName", String.valueOf(adError.getErrorCode().name()));
        JSONObjectPutInteger(info, "adErrorCodeNumber", adError.getErrorCodeNumber());
        JSONObjectPutString(info, "adErrorMessage", adError.getMessage());
        logAndSendSDKEvent(info);
    }

    @Override public void onAdEvent(AdEvent event) {
        AdEvent.AdEventType eventType = event.getType();

        // Every event, AD_PROGRESS included, is sent to the native side before the type-specific
        // handling below.
        JSONObject info = newSDKEvent("IMADAI", "onAdEvent");

        // Pass the AdEvent to the app:
        String extraParamName = "extraObj#" + mExtraObjCnt++;
        VOOSMPAdType.VO_OSMP_SDK_ID sdkId = VOOSMPAdType.VO_OSMP_SDK_ID.VO_OSMP_SDK_IMADAI;
        // The event object itself is published as an SDK parameter under the unique name, so the
        // receiver of the JSON can look it up by the extraObjParName key. It is cleared again once
        // logAndSendSDKEvent returns.
        getAdMgr().setSDKParam(sdkId, extraParamName, event);
        JSONObjectPutString(info, "extraObjParName", extraParamName);
        logAndSendSDKEvent(info);
        // Now that the app has processed the AdEvent, unset it:
        getAdMgr().setSDKParam(sdkId, extraParamName, null);
        // Progress events are triggered too often to be logged and handled here
        if (eventType == AdEvent.AdEventType.AD_PROGRESS) {
            return;
        }

        voLog.i(TAG, "Received IMA-DAI Ad event " + event.getType());

        // Only a few types need more than the generic event above; live and VOD streams diverge on
        // STARTED, and COMPLETED and AD_BREAK_ENDED matter only when live.
        switch (event.getType()) {
            case CLICKED:
                getAdMgr().onAppNotify(VOOSMPAdType.VO_OSMP_APP_NOTIFICATION_ID.
                        VO_OSMP_APP_NOTIFICATION_CLICK_THROUGH, null, null);
                break;

            // Live streams send start events, with a break start first when armed; VOD streams
            // pass the ad's details to native code instead.
            case STARTED:
                if (isLive()) {
                    sendAdStartEvent(event);
                } else {
                    setAdDetails(event);
                }
                break;

            case COMPLETED:
                if (isLive()) {
                    JSONObject j = new JSONObject();
                    sendAdEvent("IMADAI_AD_END", j);
                }
                break;

            // Re-arms the break-start flag, so the first ad of the next live break sends
            // IMADAI_AD_BREAK_START before its IMADAI_AD_START.
            case AD_BREAK_ENDED:
                if (isLive()) {
                    mSendAdBreakStartEvent = true;
                    JSONObject j = new JSONObject();
                    sendAdEvent("IMADAI_AD_BREAK_END", j);
                }
                break;

            case CUEPOINTS_CHANGED:
                if (mStreamManager == null) {
                    break;
                }
                voLog.i(TAG, "[IMADAI: calling mStreamManager.getCuePoints()]");
                List<CuePoint> cuePointList = mStreamManager.getCuePoints();
                if (cuePointList == null) {
                    voLog.i(TAG, "[IMADAI: mStreamManager.getCuePoints() == null]");
                    break;
                }
                dumpCuePointList(cuePointList);
                // Each non-null list replaces the stored one, so streamLoaded reports the latest
                // set.
                mCuePointList = cuePointList;
                break;

            default:

        }

        return;
    }

    /**
     * For a pod of 3 ads after an armed flag, the first STARTED sends a break start with the pod's
     * time offset and podsCount 3, then an ad start with adPosition 1; the second ad sends only an
     * ad start with adPosition 2.
     */
    private void sendAdStartEvent(final AdEvent event) {
        // AdEvent.AdEventType<STARTED> is fired when an ad is started.
        Ad ad = event.getAd();
        AdPodInfo podInfo = null;
        if (ad != null) {
            podInfo = ad.getAdPodInfo();
        }
        // Cleared right after sending, so a pod yields one break start however many ads it holds.
        if (mSendAdBreakStartEvent) {
            JSONObject j = new JSONObject();
            if (podInfo != null) {
                jsonObjectPut(j, "startTime",
                        podInfo.getTimeOffset());
                // Number of ads in the pod
                jsonObjectPut(j, "podsCount",
                        podInfo.getTotalAds());
            }
            sendAdEvent("IMADAI_AD_BREAK_START", j);
            mSendAdBreakStartEvent = false;
        }
        // Fields whose source object is null are left out, so the ad-start JSON may be empty.
        JSONObject j = new JSONObject();
        if (podInfo != null) {
            jsonObjectPut(j, "podsCount",
                    podInfo.getTotalAds());
            jsonObjectPut(j, "adPosition",
                    podInfo.getAdPosition());
        }
        if (ad != null) {
            jsonObjectPut(j, "duration",
                    ad.getDuration());
            jsonObjectPut(j, "adID",
                    ad.getAdId());
            jsonObjectPut(j, "adTitle",
                    ad.getTitle());
            jsonObjectPut(j, "adSystem",
                    ad.getAdSystem());
            jsonObjectPut(j, "creativeAdId",
                    ad.getCreativeAdId());
        }
        sendAdEvent("IMADAI_AD_START", j);
    }

    /**
     * Sends a named ad event with its parameters serialized as a JSON string.
     */
    private void sendAdEvent(String name, final JSONObject jsonObject) {
        nativeSendAdEventToAdsMgr(getNativeContext(), name, jsonObject.toString());
    }

    private void setAdDetails(final AdEvent event) {
        // Pass the started ad's details to the native ads manager;
        // skippable ads get a skip offset of 5000, others -1
        Ad ad = event.getAd();
        AdPodInfo podInfo = ad.getAdPodInfo();
        String title = ad.getTitle();
        int adPosition = podInfo.getAdPosition();
        boolean isSkippable = ad.isSkippable();
        int skipOffset = isSkippable ? 5000 : -1;
        // The ad id is passed in the adRequestUrl slot and the creative id as comScoreId; the
        // native method takes them in the order adRequestUrl, then advertiser, then profileName
        // for the title.
        String adRequestUrl = ad.getAdId();
        String comScoreId = ad.getCreativeId();
        int podIndex = podInfo.getPodIndex();
        nativeSetAdDetails(getNativeContext(),
                podIndex,
                adPosition,
                isSkippable,
                skipOffset,
                adRequestUrl,
                comScoreId,
                title);
    }

    /**
     * Returns null when the uiElements parameter is unset or is not a Set; in either case the
     * stream manager is started with default settings.
     */
    @SuppressWarnings("unchecked")
    public Set<UiElement> getUiElementsFromParam() {
        if (! isParamSet("uiElements")) {
            return null;
        }

        Set<UiElement> ret = null;
        try {
            // Because of generic erasure, this cast checks only that the value is a Set; its
            // elements are not checked here.
            ret = (Set<UiElement>) getParam("uiElements");
        } catch (ClassCastException e) {
            voLog.e(TAG, "Type of uiElements is not Set<UiElement>");
        }

        return ret;
    }

    /**
     * Called once the stream request succeeds; from here on the stream manager's errors and events
     * also reach onAdError and onAdEvent.
     */
    @Override public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        // Ads were successfully loaded, so get the StreamManager instance.
        // StreamManager lets you modify the ad experience and receive ad events.
        voLog.i(TAG, "[IMADAI: AdsManagerLoadedEvent: " + adsManagerLoadedEvent.toString() + "]");
        mStreamManager = adsManagerLoadedEvent.getStreamManager();
        mStreamManager.addAdErrorListener(this);
        mStreamManager.addAdEventListener(this);
        // done creating the stream manager, so init it:
        Set<UiElement> uiElements = getUiElementsFromParam();
        if (uiElements != null) {
            AdsRenderingSettings adsRenderingSettings = mSdkFactory.createAdsRenderingSettings();
            adsRenderingSettings.setUiElements(uiElements);
            voLog.i(TAG, "[IMADAI: calling mStreamManager.init(settings)]");
            mStreamManager.init(adsRenderingSettings);
        } else {
            voLog.i(TAG, "[IMADAI: calling mStreamManager.init()]");
            mStreamManager.init();
        }
        // Arms the flag so the first live ad after loading sends a break start.
        mSendAdBreakStartEvent = true;
    }

    /**
     * Must run after mSdkFactory and mDisplayContainer are set, since both are used to create the
     * loader.
     */
    private void createAdsLoader() {
        voLog.i(TAG, "[IMADAI: calling new ImaSdkSettings()]");
        // Player type and debug mode are applied only when the app set those parameters; otherwise
        // the SDK defaults stay.
        ImaSdkSettings imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings();

        String playerType = getStringParam("playerType");
        if (playerType != null) {
            voLog.i(TAG, "[IMADAI: calling settings.setPlayerType(" + playerType + ")]");
            imaSdkSettings.setPlayerType(playerType);
        }

        Boolean debugMode = getBooleanParamObj("debugMode");
        if (debugMode != null) {
            boolean debug = debugMode.booleanValue();
            voLog.i(TAG, "[IMADAI: calling settings.setDebugMode(" + debug + ")]");
            imaSdkSettings.setDebugMode(debug);
        }
        // Create an AdsLoader.
        voLog.i(TAG, "[IMADAI: calling mSdkFactory.createAdsLoader(" + mContext + ")]");
        mAdsLoader = mSdkFactory.createAdsLoader(mContext, imaSdkSettings, mDisplayContainer);
    }

    /**
     * The API key is read for both kinds of request. Live streams are identified by an asset key,
     * and VOD streams by a content source id plus a video id. The keys are kept in fields as well
     * as passed to the factory.
     */
    private StreamRequest buildStreamRequest() {
        StreamRequest request;
        mApiKey = getStringParam("apiKey");
        if (mIsLive) {
            mAssetKey = getStringParam("assetKey");
            voLog.i(TAG, "[IMADAI: calling createLiveStreamRequest(" + mAssetKey + ", " + mApiKey + ")]");
            request = mSdkFactory.createLiveStreamRequest(mAssetKey, mApiKey);
        } else {
            mContentSourceId = getStringParam("contentSourceId");
            mVideoId = getStringParam("videoId");
            voLog.i(TAG, "[IMADAI: calling createVodStreamRequest(" + mContentSourceId + ", " + mVideoId + ", " + mApiKey + ")]");
            request = mSdkFactory.createVodStreamRequest(mContentSourceId, mVideoId, mApiKey);
        }

        return request;
    }

    /**
     * The SDK drives this player: it registers callbacks, hands over the stream URL and polls
     * progress and volume. Playback calls such as pause and resume are only logged.
     */
    private VideoStreamPlayer createVideoStreamPlayer() {
        return new VideoStreamPlayer() {
            // Stores the callback so that ID3 text from callSendID3 can later be pushed to it.
            @Override public void addCallback(VideoStreamPlayerCallback callback) {
                voLog.i(TAG, "[IMADAI: adding stream player Callback]");
                mPlayerCallbacks.add(callback);
            }

            @Override public void loadUrl(String contentUrl, List<HashMap<String, String>> subtitles) {
                // Forward the stream URL, subtitles and cue points to the ads manager.
                voLog.i(TAG, "[IMADAI: Stream loaded, URL: " + contentUrl + ", subtitles: " + subtitles.toString() + " ]");

                // A false result means the stream manager or the cue points were missing, and no
                // streamLoaded event is sent.
                if (!sendMetadataToAdsMgr(contentUrl, subtitles)) {
                    voLog.i(TAG, "[IMADAI: failed to send stream data to app]");
                }
            }

            @Override public void onAdBreakStarted() {
                voLog.i(TAG, "[IMADAI: ad break started]");
            }

            @Override public void onAdBreakEnded() {
                voLog.i(TAG, "[IMADAI: ad break ended]");
            }

            @Override public void onAdPeriodStarted() {
                voLog.i(TAG, "[IMADAI: ad period started]");
            }

            @Override public void onAdPeriodEnded() {
                voLog.i(TAG, "[IMADAI: ad period ended]");
            }

            @Override public void pause() {
                voLog.i(TAG, "[IMADAI: pause]");
            }

            @Override public void removeCallback(VideoStreamPlayerCallback callback) {
                voLog.i(TAG, "[IMADAI: removing stream player Callback]");
                mPlayerCallbacks.remove(callback);
            }

            @Override public void resume() {
                voLog.i(TAG, "[IMADAI: resume]");
            }

            @Override public void seek(long timeMs) {
                // Seeking is not handled by this adaptor.
            }

            // The SDK polls this for the content position. Before initialization, or while
            // getCurrPos reports -1, it gets VIDEO_TIME_NOT_READY instead of a position.
            @Override public VideoProgressUpdate getContentProgress() {
                if (!mIsInitialized) {
                    voLog.i(TAG, "[IMADAI: not initialized, return VIDEO_TIME_NOT_READY (this: " + this + "]");
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }

                long pos = getCurrPos();
                long duration = getMainStreamDuration();

                if (pos == -1) {
                    voLog.i(TAG, "[IMADAI: pos is -1, return VIDEO_TIME_NOT_READY]");
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }

                voLog.i(TAG, "[IMADAI: return VideoProgressUpdate(" + pos + ", " + duration + ")]");
                return new VideoProgressUpdate(pos, duration);
            }

            // Reports 0 before initialization and a fixed 100 afterwards; the player's real volume
            // is not read.
            @Override public int getVolume() {
                if (!mIsInitialized) {
                    return 0;
                }
                return 100;
            }
        };
    }

    /**
     * Steps run in a set order: the context and isLive parameters, then the factory and callback
     * list, the display container, the loader with its listeners, and finally the stream request.
     * Each step uses objects the earlier ones created.
     */
    void initInt() {
        mContext = getContextParam("context");
        if (mContext == null) {
            // We can't do anything since the app did not give us the context
            // It is needed for imaSdkFactory.createAdsLoader()
            voLog.e(TAG, "context is null");
            return;
        }

        // Chooses between a live and a VOD stream request and decides how STARTED, COMPLETED and
        // AD_BREAK_ENDED are handled.
        mIsLive = getBooleanParam("isLive", false);

        voLog.i(TAG, "[IMADAI: calling ImaSdkFactory.getInstance()]");
        mSdkFactory = ImaSdkFactory.getInstance();

        // Create an ad display container for ad rendering.
        mPlayerCallbacks = new ArrayList<>();
        voLog.i(TAG, "[IMADAI: calling mSdkFactory.createStreamDisplayContainer()]");
        // The ad UI container may be null here if the parameter was missing or of the wrong type;
        // that case is only logged.
        mDisplayContainer = ImaSdkFactory.createStreamDisplayContainer(getAdUiContainerFromParam(), createVideoStreamPlayer());

        createAdsLoader();

        voLog.i(TAG, "[IMADAI: calling mAdsLoader.addAdErrorListener()]");
        mAdsLoader.addAdErrorListener(this);
        voLog.i(TAG, "[IMADAI: calling mAdsLoader.addAdsLoadedListener()]");
        mAdsLoader.addAdsLoadedListener(this);

        // Listeners are attached before the request is sent, so the loaded or error callback for
        // this request is caught.
        StreamRequest request = buildStreamRequest();

        voLog.i(TAG, "[IMADAI: calling mAdsLoader.requestStream()]");
        mAdsLoader.requestStream(request);

        // Set only after the request is sent; an early return for a missing context leaves it
        // false.
        mIsInitialized = true;
    }

    void unInitInt() {
        // Every field is null-checked, so a repeated call does nothing. The extra-object counter
        // and the break-start flag are not reset and carry over to a later init.
        mCuePointList = null;
        // Listeners are removed before contentComplete, so loader events no longer reach this
        // adaptor through them.
        if (mAdsLoader != null) {
            mAdsLoader.removeAdErrorListener(this);
            mAdsLoader.removeAdsLoadedListener(this);
            voLog.i(TAG, "[IMADAI: calling mAdsLoader.contentComplete()]");
            mAdsLoader.contentComplete();
            mAdsLoader = null;
        }
        if (mStreamManager != null) {
            voLog.i(TAG, "[IMADAI: calling mStreamManager.destroy()]");
            mStreamManager.destroy();
            mStreamManager = null;
        }
        if (mDisplayContainer != null) {
            mDisplayContainer = null;
        }
        mPlayerCallbacks = null;

        mSdkFactory = null;
        mIsInitialized = false;
    }

    /**
     * Copies each map entry into a JSON object; an entry that fails to be stored is logged and
     * skipped.
     */
    private JSONObject hashStrStrToJson(HashMap<String, String> map) {
        JSONObject json = new JSONObject();

        Set<String> keys = map.keySet();
        for (String key : keys) {
            String value = map.get(key);
            try {
                json.put(key, value);
            } catch (JSONException e) {
                voLog.w(TAG, "failed to set key " + key
                        + " = " + value + " : " + e.getMessage());
            }
        }

        return json;
    }

    /**
     * Generic so that ints, doubles, strings and similar values share one error path; a failed
     * put, such as a NaN double, is logged and the key is left out.
     */
    private <T> void jsonObjectPut(JSONObject j, String name, T value) {
        try {
            j.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
            voLog.e(TAG, "JSONException while putting value to JSONObject");
        }
    }

    /**
     * Builds and sends the streamLoaded event with the content URL, each subtitle map as a JSON
     * object, and the cue points. It returns false without sending when no stream manager or no
     * cue points are available.
     */
    private boolean sendMetadataToAdsMgr(String contentURL, List<HashMap<String, String>> subtitles) {
        if (mStreamManager == null) {
            voLog.w(TAG, "mStreamManager is null");
            return false;
        }
        // Prefers the list kept from the last CUEPOINTS_CHANGED event and asks the stream manager
        // only when none was kept.
        if (mCuePointList == null) {
            mCuePointList = mStreamManager.getCuePoints();
        }
        if (mCuePointList == null) {
            voLog.w(TAG, "mStreamManager.getCuePoints() == null");
            return false;
        }
        JSONObject info = newSDKEvent("IMADAI", "streamLoaded");
        if (contentURL != null) {
            voLog.i(TAG, "contentURL: " + contentURL);
            JSONObjectPutString(info, "contentURL", contentURL);
        }
        JSONArray subArray = new JSONArray();
        for (HashMap<String, String> sub : subtitles) {
            JSONObject subObject = hashStrStrToJson(sub);
            subArray.put(subObject);
        }
        JSONObjectPutJSONArray(info, "subtitles", subArray);
        dumpCuePointList(mCuePointList);
        JSONArray cuePoints = new JSONArray();
        for (CuePoint cp : mCuePointList) {
            cuePoints.put(getCuePointJSONObject(cp));
        }
        JSONObjectPutJSONArray(info, "cuePoints", cuePoints);
        // The count includes the eventSource and eventType keys, so 2 means no other key was
        // added.
        int infoSize = info.length();
        if (infoSize <= 2) {
            voLog.w(TAG, "No metadata was received.");
        }
        logAndSendSDKEvent(info);
        return true;
    }

    /**
     * Reads the adUiContainer parameter and keeps the result in mAdUiContainer, replacing any
     * earlier value; it returns null when the parameter is missing or not a ViewGroup.
     */
    private ViewGroup getAdUiContainerFromParam() {
        Object container = getParam("adUiContainer", null);
        mAdUiContainer = null;
        if (container == null) {
            voLog.w(TAG, "adUiContainer is null");
        } else {
            try {
                mAdUiContainer = (ViewGroup)container;
            } catch (ClassCastException e) {
                voLog.e(TAG, "adUiContainer is not a ViewGroup: " + container);
            }
        }

        if (mAdUiContainer == null) {
            voLog.e(TAG, "Unable to get adUiContainer from parameters");
        }

        return mAdUiContainer;
    }

    /**
     * A non-String object, null included, fails the instanceof test and is only logged as an
     * error.
     */
    private void sendID3Int(Object obj) {
        if (obj instanceof String) {
            try {
                String id3Data = (String) obj;
                // Before init and after teardown the list is null and the ID3 data is silently
                // dropped.
                if (mPlayerCallbacks != null) {
                    if (mPlayerCallbacks.isEmpty()) {
                        voLog.w(TAG, "There is no player callback to receive ID3: " + id3Data);
                    }
                    for (VideoStreamPlayer.VideoStreamPlayerCallback callback : mPlayerCallbacks) {
                        voLog.i(TAG, "[IMADAI: calling onUserTextReceived(" + id3Data + ") on player callback " + callback);
                        callback.onUserTextReceived(id3Data);
                    }
                }
                return;
            } catch (ClassCastException e) {
                // fall through to the error log below
            }
        }
        voLog.e(TAG, "obj is not a String");
    }

    /**
     * Logs one cue point's start, end and played flag, or a warning for a null entry.
     */
    private void dumpCuePoint(CuePoint cp) {
        if (cp == null) {
            voLog.w(TAG, "CuePoint: <null>");
        } else {
            voLog.i(TAG, "CuePoint: start: " + cp.getStartTime() + ", end: " + cp.getEndTime() + ", played: " + cp.isPlayed());
        }
    }

    /**
     * Logs every cue point in the list, or an error for a null list.
     */
    private void dumpCuePointList(List<CuePoint> cuePointList) {
        if (cuePointList == null) {
            voLog.e(TAG, "Got null cuePointList");
        } else {
            voLog.i(TAG, "CuePointList:");
            for (CuePoint cuePoint : cuePointList) {
                dumpCuePoint(cuePoint);
            }
        }
    }

    /**
     * Implemented in native code; each method takes the native context from getNativeContext to
     * reach the ads manager tied to this adaptor.
     */
    private native void nativeSendSDKEventToAdsMgr(long nativePtr, String info);
    private native void nativeSendAdEventToAdsMgr(long nativePtr, String eventName, String jsonParamsList);
    private native void nativeSetAdDetails(long nativePtr, int adPodIndex, int adPosition,
                                              boolean isSkippable, int skipOffset,
                                              String adRequestUrl, String advertiser,
                                              String profileName);
}
