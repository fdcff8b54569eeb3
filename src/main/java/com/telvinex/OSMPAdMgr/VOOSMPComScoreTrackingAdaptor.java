/*
 * Bridges the player's tracking layer to the comScore streaming analytics SDK through one
 * StreamingAnalytics instance. That instance sits in a static field, so every adaptor instance
 * shares it; initializeJavaSDK creates it and unInitializeJavaSDK drops it. String actions enter
 * through execSDKAction, which routes them to label setters or to notify helpers. Those helpers
 * read eventPosition, eventLabels, eventInteger or eventString from the base-class parameters and
 * forward them to the matching SDK call. callCreatePlaybackSession, callSetAsset and callNotify
 * also take labels from a Parcel. The SDK-calling methods need initializeJavaSDK to have run
 * first.
 */
package com.telvinex.OSMPAdMgr;

import android.os.Parcel;

import com.comscore.streaming.StreamingAnalytics;
import com.telvinex.OSMPUtils.voLog;

import java.util.HashMap;

public class VOOSMPComScoreTrackingAdaptor extends VOOSMPTrackingAdaptorBase {
    private static final String TAG = "@@@" + VOOSMPComScoreTrackingAdaptor.class.getSimpleName();

    /**
     * Static, so it is shared across all adaptor instances. A second initializeJavaSDK on any
     * instance replaces the object the others are using.
     */
    private static StreamingAnalytics streamingAnalytics = null;
    /**
     * Records whether the current asset is an ad. callCreatePlaybackSession resets it to false and
     * callSetAsset sets it. callAssetSetLabels reads it to pick adAssetLabels or
     * contentAssetLabels.
     */
    private boolean mIsAd = false;

    public VOOSMPComScoreTrackingAdaptor() {
        // The availability result is discarded here; the call only logs whether the comScore class
        // was found.
        isComScoreAvailable();
    }

    @Override
    public boolean isSDKAvailable() {
        return isComScoreAvailable();
    }

    @Override
    public boolean initializeJavaSDK() {
        // An existing instance only triggers a warning; it is still replaced below.
        if (null != streamingAnalytics)
            voLog.w(TAG, "streamingAnalytics is not null!");
        voLog.i(TAG, "calling new StreamingAnalytics()");
        streamingAnalytics = new StreamingAnalytics();
        // Publishes the new instance as the streamingAnalytics parameter, so base-class code can
        // reach it by name.
        setParam("streamingAnalytics", streamingAnalytics);
        HashMap<String, String> streamingAnalyticsLabels = getHashStrStrParam("streamingAnalyticsLabels");
        // Global labels are optional at init time; when the parameter is absent, setLabels is
        // skipped.
        if (null != streamingAnalyticsLabels) {
            voLog.i(TAG, "calling StreamingAnalytics.setLabels() with:");
            dumpLabels("[StreamingAnalytics.setLabels]", streamingAnalyticsLabels);
            streamingAnalytics.setLabels(streamingAnalyticsLabels);
        }
        return true;
    }

    @Override
    public boolean unInitializeJavaSDK() {
        // After this, the three *SetLabels actions return early. callCreatePlaybackSession,
        // callSetAsset and the notify paths dereference the field without checking it.
        streamingAnalytics = null;
        return true;
    }

    @Override
    public VOOSMPAdType.VO_OSMP_AD_RETURN_CODE execSDKAction(String action) {
        // Returns ERR_NONE for every handled case, including the integer and string helpers. Those
        // helpers return void, so a missing eventInteger or eventString still reports success
        // here.
        switch (action) {
            case "streamingAnalyticsSetLabels":
                callStreamingAnalyticsSetLabels();
                break;
            case "playbackSessionSetLabels":
                callPlaybackSessionSetLabels();
                break;
            case "assetSetLabels":
                callAssetSetLabels();
                break;
            case "notifyCustomEvent":
                callNotifyCustomEvent();
                break;
            case "notifyChangePlaybackRate":
            // All three take an int from eventInteger; the five string cases below take their
            // value from eventString.
            case "notifyChangeBitrate":
            case "notifyChangeVolume":
                actionNotifyInteger(action);
                break;
            case "notifyChangeVideoTrack":
            case "notifyChangeAudioTrack":
            case "notifyChangeSubtitleTrack":
            case "notifyChangeCDN":
            case "notifyChangeWindowState":
                actionNotifyString(action);
                break;
            default:
                // Any other notify name goes to actionNotify, which strips the prefix. For
                // example, "notifyPlay" becomes "Play", and "notifyFoo" becomes "Foo", which
                // callSDKNotify rejects with ERR_UNKNOWN. Names without the prefix are rejected
                // here.
                if (action.startsWith("notify")) {
                    return actionNotify(action);
                }
                voLog.e(TAG, "Unknown action '" + action + "'");
                return VOOSMPAdType.VO_OSMP_AD_RETURN_CODE.VO_OSMP_AD_ERR_UNKNOWN;
        }
        return VOOSMPAdType.VO_OSMP_AD_RETURN_CODE.VO_OSMP_AD_ERR_NONE;
    }

    private boolean isDebug() {
        boolean isDebug = voLog.enablePrintLog();
        voLog.i(TAG, "debug is " + (isDebug ? "on" : "off"));
        return isDebug;
    }

    private static boolean isComScoreAvailable() {
        // Availability is judged solely on whether com.comscore.Analytics can be found by
        // isClassAvailable.
        boolean isAvailable = isClassAvailable("comScore", "com.comscore.Analytics");
        voLog.i(TAG, "returning " + isAvailable);
        return isAvailable;
    }

    public void callCreatePlaybackSession(Parcel labelsParcel) {
        voLog.i(TAG, "In callCreatePlaybackSession");
        // A new session starts as content until callSetAsset says otherwise.
        mIsAd = false;
        HashMap<String, String> labels = getLabelsFromParamAndParcel("playbackSessionLabels",labelsParcel, false);
        if (null == labels) {
            voLog.i(TAG, "Calling StreamingAnalytics.createPlaybackSession(null)");
        } else {
            voLog.i(TAG, "Calling StreamingAnalytics.createPlaybackSession(playbackSessionLabels) with:");
            dumpLabels("[StreamingAnalytics.createPlaybackSession]", labels);
        }
        // Labels may be null here; both branches reach the same SDK call, and only the logging
        // differs.
        streamingAnalytics.createPlaybackSession(labels);
    }

    public void callSetAsset(boolean isAd, Parcel labelsParcel, boolean async) {
        mIsAd = isAd;
        voLog.i(TAG, "In callSetAsset");
        // The shared key, the key chosen by isAd and the parcel are all handed to the base-class
        // helper to build the asset labels.
        HashMap<String, String> assetLabels = getLabelsFromParamsAndParcel("allAssetLabels", isAd ?
                "adAssetLabels" : "contentAssetLabels", labelsParcel, true);
        // async selects the two-argument setAsset overload, passing true.
        if (async) {
            voLog.i(TAG, "Calling StreamingAnalytics.setAsset(assetLabels, true)");
            dumpLabels("[StreamingAnalytics.setAsset]", assetLabels);
            streamingAnalytics.getPlaybackSession().setAsset(assetLabels, true);
        } else {
            voLog.i(TAG, "Calling StreamingAnalytics.setAsset(assetLabels)");
            dumpLabels("[StreamingAnalytics.setAsset]", assetLabels);
            streamingAnalytics.getPlaybackSession().setAsset(assetLabels);
        }
    }

    public void callNotify(String notifyMethod, Parcel labelsParcel, long position) {
        voLog.i(TAG, "In callNotify");
        HashMap<String, String> eventLabels = getLabelsFromParamAndParcel("eventLabels",labelsParcel, true);
        // An empty label map is sent to the SDK as null. The result is dereferenced without a null
        // check, whereas actionNotifyString, which passes false as the last argument, tests for
        // null first.
        callSDKNotify(notifyMethod, eventLabels.isEmpty() ? null : eventLabels, position);
    }

    /**
     * action is the suffix after "notify", such as "BufferStart", and is matched case-sensitively.
     * labels may be null. Returns ERR_UNKNOWN for an unmapped suffix, without touching the SDK.
     */
    public VOOSMPAdType.VO_OSMP_AD_RETURN_CODE callSDKNotify(String action, HashMap<String, String>labels, long position) {
        voLog.i(TAG, "Calling StreamingAnalytics." + "notify" + action + "(" + position + ", eventLabels) with:");
        dumpLabels("[StreamingAnalytics." + "notify" + action + "]", labels);
        switch (action) {
            case "Play":
                streamingAnalytics.notifyPlay(position, labels);
                break;
            case "Pause":
                streamingAnalytics.notifyPause(position, labels);
                break;
            case "Error":
                streamingAnalytics.notifyError(position, labels);
                break;
            case "End":
                streamingAnalytics.notifyEnd(position, labels);
                break;
            case "BufferStart":
                streamingAnalytics.notifyBufferStart(position, labels);
                break;
            case "BufferStop":
                streamingAnalytics.notifyBufferStop(position, labels);
                break;
            case "DRMFail":
                streamingAnalytics.notifyDRMFail(position, labels);
                break;
            case "DRMDeny":
                streamingAnalytics.notifyDRMDeny(position, labels);
                break;
            case "DRMApprove":
                streamingAnalytics.notifyDRMApprove(position, labels);
                break;
            case "Engage":
                streamingAnalytics.notifyEngage(position, labels);
                break;
            case "SkipAd":
                streamingAnalytics.notifySkipAd(position, labels);
                break;
            case "SeekStart":
                streamingAnalytics.notifySeekStart(position, labels);
                break;
            case "TransferPlayback":
                streamingAnalytics.notifyTransferPlayback(position, labels);
                break;
            case "CallToAction":
                streamingAnalytics.notifyCallToAction(position, labels);
                break;
            case "Load":
                streamingAnalytics.notifyLoad(position, labels);
                break;
            case "CustomEvent":
                streamingAnalytics.notifyCustomEvent(position, labels);
                break;
            default:
                voLog.e(TAG, "notify" + action + " is not supported");
                return VOOSMPAdType.VO_OSMP_AD_RETURN_CODE.VO_OSMP_AD_ERR_UNKNOWN;
        }
        return VOOSMPAdType.VO_OSMP_AD_RETURN_CODE.VO_OSMP_AD_ERR_NONE;
    }

    public VOOSMPAdType.VO_OSMP_AD_RETURN_CODE actionNotify(String notifyMethod) {
        voLog.i(TAG, "In actionNotify, action=" + notifyMethod);
        Long positionL = getLongOrIntegerParam("eventPosition");
        // Without an eventPosition parameter, -1 is sent as the position. getLongOrIntegerParam
        // lets the position be stored as either an Integer or a Long.
        long position = null != positionL ? positionL : -1L;
        HashMap<String, String> labels = getLabelsFromParamAndParcel("eventLabels",null, true);
        if (labels.isEmpty())
            labels = null;
        // substring(6) drops the six-character "notify" prefix, which execSDKAction has already
        // checked for.
        return callSDKNotify(notifyMethod.substring(6), labels, position);
    }

    public void actionNotifyInteger(String action) {
        voLog.i(TAG, "In actionNotifyInteger, action=" + action);
        Integer intL = getIntegerParam("eventInteger");
        // A missing integer aborts the action with only a warning, and no SDK call is made.
        if (null == intL) {
            voLog.w(TAG, "eventInteger is not set to a number");
            return;
        }
        int intV = intL;
        Long positionL = getLongOrIntegerParam("eventPosition");
        long position = null != positionL ? positionL : -1L;
        HashMap<String, String> labels = getLabelsFromParamAndParcel("eventLabels",null, true);
        if (labels.isEmpty())
            labels = null;
        voLog.i(TAG, "Calling StreamingAnalytics." + action + "(" + intV + ", " + position + ", eventLabels) with:");
        dumpLabels("[StreamingAnalytics." + action + "]", labels);
        switch (action) {
            case "notifyChangePlaybackRate":
                streamingAnalytics.notifyChangePlaybackRate(intV, position, labels);
                break;
            case "notifyChangeVolume":
                // The volume must lie in 0..100 inclusive. For example, 150 logs an error and the
                // SDK is not notified, while 100 passes.
                if (intV<0 || intV > 100)
                    voLog.e(TAG, "new volume value (" + intV + ") is outside the range 0..100");
                else
                    streamingAnalytics.notifyChangeVolume(intV, position, labels);
                break;
            case "notifyChangeBitrate":
                streamingAnalytics.notifyChangeBitrate(intV, position, labels);
                break;
            default:
                voLog.e(TAG, "action " + action + " is not supported");
                break;
        }
    }

    public void actionNotifyString(String action) {
        voLog.i(TAG, "In actionNotifyString, action=" + action);
        String str = getStringParam("eventString");
        if (null == str) {
            voLog.e(TAG, "eventString is not set");
            return;
        }
        Long positionL = getLongOrIntegerParam("eventPosition");
        long position = null != positionL ? positionL : -1L;
        // Passing false here matches the null check below; both null and empty labels end up as
        // null.
        HashMap<String, String> labels = getLabelsFromParamAndParcel("eventLabels",null, false);
        if (null != labels && labels.isEmpty())
            labels = null;
        voLog.i(TAG, "Calling StreamingAnalytics." + action + "(" + str + ", " + position + ", eventLabels) with:");
        dumpLabels("[StreamingAnalytics." + action + "]", labels);
        switch (action) {
            case "notifyChangeVideoTrack":
                streamingAnalytics.notifyChangeVideoTrack(str, position, labels);
                break;
            case "notifyChangeAudioTrack":
                streamingAnalytics.notifyChangeAudioTrack(str, position, labels);
                break;
            case "notifyChangeSubtitleTrack":
                streamingAnalytics.notifyChangeSubtitleTrack(str, position, labels);
                break;
            case "notifyChangeCDN":
                streamingAnalytics.notifyChangeCDN(str, position, labels);
                break;
            case "notifyChangeWindowState":
                // The window state is only validated for logging. An unexpected value such as
                // "tiny" logs a warning but is still sent to the SDK.
                switch (str) {
                    case "full":
                    case "norm":
                    case "min":
                    case "max":
                        break;
                    default:
                        voLog.w(TAG, "New window state (" + str + "must be full, norm, min or max");
                        break;
                }
                streamingAnalytics.notifyChangeWindowState(str, position, labels);
                break;
            default:
                voLog.e(TAG, "action " + action + " is not supported");
                break;
        }
    }

    public void callNotifyCustomEvent() {
        // Unlike the other notify paths, the labels come straight from eventLabels with no parcel
        // merge. They must include ns_st_ev, which names the custom event.
        HashMap<String, String> str = getHashStrStrParam("eventLabels");
        if (null == str) {
            voLog.e(TAG, "Tracking configuration parameter eventLabels" +
                    "is not set or null! Must set at least ns_st_ev.");
            return;
        }
        String event = str.get("ns_st_ev");
        if (null == event) {
            voLog.e(TAG, "Label ns_st_ev must be set in parameter eventLabels");
            return;
        }
        // Event names reserved by the SDK cannot be used for a custom event
        switch (event) {
            case "custom":
            case "play":
            case "pause":
            case "load":
            case "end":
            case "buffer":
            case "start":
            case "window":
            case "subs":
            case "bitrt":
            case "playrt":
            case "volume":
            case "drmap":
            case "drmfa":
            case "drmde":
            case "error":
            case "hb":
            case "keep-alive":
            case "cta":
            case "audio":
            case "video":
            case "cdn":
            case "trans":
                voLog.e(TAG, "Cannot set ns_st_ev to " + event);
                return;
            default:
                break;
        }
        // Position handling matches the other notify paths: -1 is used when eventPosition is
        // unset.
        Long positionL = getLongOrIntegerParam("eventPosition");
        long position = null != positionL ? positionL : -1L;
        // The map is passed as is; it cannot be empty here because it holds ns_st_ev.
        callSDKNotify("CustomEvent", str, position);
    }

    public void callStreamingAnalyticsSetLabels() {
        // Skips silently before initialization. The labels below are passed as fetched, null
        // included, unlike initializeJavaSDK, which checks them first.
        if (null == streamingAnalytics)
            return;
        HashMap<String, String> streamingAnalyticsLabels = getHashStrStrParam("streamingAnalyticsLabels");
        voLog.i(TAG, "calling StreamingAnalytics.setLabels() with:");
        dumpLabels("[StreamingAnalytics.setLabels]", streamingAnalyticsLabels);
        streamingAnalytics.setLabels(streamingAnalyticsLabels);
    }

    public void callPlaybackSessionSetLabels() {
        // Does nothing until callCreatePlaybackSession has produced a session.
        if (null == streamingAnalytics || null == streamingAnalytics.getPlaybackSession())
            return;
        HashMap<String, String> playbackSessionLabels = getHashStrStrParam("playbackSessionLabels");
        voLog.i(TAG, "calling StreamingAnalytics.getPlaybackSession().setLabels() with:");
        dumpLabels("[StreamingAnalytics.getPlaybackSession().setLabels]", playbackSessionLabels);
        streamingAnalytics.getPlaybackSession().setLabels(playbackSessionLabels);
    }

    public void callAssetSetLabels() {
        // Each level of the chain is checked, so this is a no-op before a session and an asset
        // exist.
        if (null == streamingAnalytics || null == streamingAnalytics.getPlaybackSession() ||
                null == streamingAnalytics.getPlaybackSession().getAsset())
            return;
        HashMap<String, String> assetLabels = getLabelsFromParamsAndParcel("allAssetLabels",
                mIsAd ? "adAssetLabels" : "contentAssetLabels", null, true);
        voLog.i(TAG, "calling StreamingAnalytics.getPlaybackSession().getAsset().setLabels() with:");
        dumpLabels("[StreamingAnalytics.getPlaybackSession().getAsset().setLabels]", assetLabels);
        streamingAnalytics.getPlaybackSession().getAsset().setLabels(assetLabels);
    }
}
