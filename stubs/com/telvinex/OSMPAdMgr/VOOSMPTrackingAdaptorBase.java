// Stand-in for the video player SDK's VOOSMPTrackingAdaptorBase (not served by any registry): the base
// of the ad/analytics tracking adaptors. It keeps the adaptor's parameters, posts messages to the main
// thread and offers the label and JSON helpers the adaptors use.
package com.telvinex.OSMPAdMgr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;

import com.telvinex.OSMPUtils.voLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class VOOSMPTrackingAdaptorBase {
    private static final String TAG = "@@@VOOSMPTrackingAdaptorBase";

    private final Map<String, Object> mParams = Collections.synchronizedMap(new HashMap<>());
    private final VOOSMPAdManager mAdMgr = new VOOSMPAdManager();
    private Handler mHandler;

    public boolean isSDKAvailable() {
        return true;
    }

    public abstract boolean initializeJavaSDK();

    public abstract boolean unInitializeJavaSDK();

    public VOOSMPAdType.VO_OSMP_AD_RETURN_CODE execSDKAction(String action) {
        voLog.e(TAG, "Unknown action '" + action + "'");
        return VOOSMPAdType.VO_OSMP_AD_RETURN_CODE.VO_OSMP_AD_ERR_UNKNOWN;
    }

    /** Receives, on the main thread, the messages sent with sendMessageToMainThread. */
    public void handleMessageOnMainThread(Message msg) {
    }

    public static boolean isClassAvailable(String sdkName, String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            voLog.w(TAG, sdkName + " class " + className + " is not available");
            return false;
        }
    }

    public static boolean areClassesAvailable(String sdkName, List<String> classNames) {
        for (String className : classNames) {
            if (!isClassAvailable(sdkName, className)) {
                return false;
            }
        }
        return true;
    }

    public void initEventHandlerOnMainThread() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    handleMessageOnMainThread(msg);
                }
            };
        }
    }

    public void sendMessageToMainThread(int what, int arg1, int arg2, Object obj) {
        initEventHandlerOnMainThread();
        mHandler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
    }

    /** The native ads manager's handle; there is none in this build. */
    public long getNativeContext() {
        return 0;
    }

    public VOOSMPAdManager getAdMgr() {
        return mAdMgr;
    }

    // Parameter store

    public void setParam(String name, Object value) {
        mParams.put(name, value);
    }

    public Object getParam(String name) {
        return mParams.get(name);
    }

    public Object getParam(String name, Object defaultValue) {
        synchronized (mParams) {
            return mParams.containsKey(name) ? mParams.get(name) : defaultValue;
        }
    }

    public boolean isParamSet(String name) {
        return mParams.containsKey(name);
    }

    /** null when unset or not a String; the same rule applies to the typed getters below. */
    public String getStringParam(String name) {
        Object value = mParams.get(name);
        return value instanceof String ? (String) value : null;
    }

    public Integer getIntegerParam(String name) {
        Object value = mParams.get(name);
        return value instanceof Integer ? (Integer) value : null;
    }

    public Long getLongOrIntegerParam(String name) {
        Object value = mParams.get(name);
        if (value instanceof Long) {
            return (Long) value;
        }
        return value instanceof Integer ? Long.valueOf((Integer) value) : null;
    }

    public Boolean getBooleanParamObj(String name) {
        Object value = mParams.get(name);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    public boolean getBooleanParam(String name, boolean defaultValue) {
        Boolean value = getBooleanParamObj(name);
        return value != null ? value : defaultValue;
    }

    public Context getContextParam(String name) {
        Object value = mParams.get(name);
        return value instanceof Context ? (Context) value : null;
    }

    @SuppressWarnings("unchecked")
    public HashMap<String, String> getHashStrStrParam(String name) {
        Object value = mParams.get(name);
        return value instanceof HashMap ? (HashMap<String, String>) value : null;
    }

    // Player state, as set by the player in the parameters "isLive", "currPos" and "mainStreamDuration"

    public boolean isLive() {
        return getBooleanParam("isLive", false);
    }

    /** Milliseconds, or -1 when unknown. */
    public long getCurrPos() {
        Long pos = getLongOrIntegerParam("currPos");
        return pos != null ? pos : -1;
    }

    /** Milliseconds, 0 when unknown. */
    public long getMainStreamDuration() {
        Long duration = getLongOrIntegerParam("mainStreamDuration");
        return duration != null ? duration : 0;
    }

    // Labels

    /**
     * A copy of the String map parameter param, with the labels of the parcel added (the parcel
     * holds an int count, then that many key and value strings). Without either, the result is an
     * empty map when nonNull is set, else null.
     */
    public HashMap<String, String> getLabelsFromParamAndParcel(String param, Parcel parcel, boolean nonNull) {
        return getLabelsFromParamsAndParcel(param, null, parcel, nonNull);
    }

    /** As getLabelsFromParamAndParcel, with the labels of param2 overriding those of param1. */
    public HashMap<String, String> getLabelsFromParamsAndParcel(String param1, String param2, Parcel parcel,
                                                                boolean nonNull) {
        HashMap<String, String> labels = null;
        for (String param : new String[]{param1, param2}) {
            HashMap<String, String> map = param != null ? getHashStrStrParam(param) : null;
            if (map != null) {
                if (labels == null) {
                    labels = new HashMap<>();
                }
                labels.putAll(map);
            }
        }
        if (parcel != null) {
            if (labels == null) {
                labels = new HashMap<>();
            }
            parcel.setDataPosition(0);
            int count = parcel.readInt();
            for (int i = 0; i < count; i++) {
                String key = parcel.readString();
                labels.put(key, parcel.readString());
            }
        }
        if (labels == null && nonNull) {
            labels = new HashMap<>();
        }
        return labels;
    }

    public void dumpLabels(String prefix, HashMap<String, String> labels) {
        if (labels == null) {
            voLog.i(TAG, prefix + " <null>");
            return;
        }
        for (Map.Entry<String, String> entry : labels.entrySet()) {
            voLog.i(TAG, prefix + " " + entry.getKey() + "=" + entry.getValue());
        }
    }

    // JSON helpers: a failed put is logged and skipped

    public static void JSONObjectPutString(JSONObject json, String name, String value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            voLog.e(TAG, "failed to put " + name + ": " + e.getMessage());
        }
    }

    public static void JSONObjectPutDouble(JSONObject json, String name, double value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            voLog.e(TAG, "failed to put " + name + ": " + e.getMessage());
        }
    }

    public static void JSONObjectPutBoolean(JSONObject json, String name, boolean value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            voLog.e(TAG, "failed to put " + name + ": " + e.getMessage());
        }
    }

    public static void JSONObjectPutInteger(JSONObject json, String name, int value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            voLog.e(TAG, "failed to put " + name + ": " + e.getMessage());
        }
    }

    public static void JSONObjectPutJSONArray(JSONObject json, String name, JSONArray value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            voLog.e(TAG, "failed to put " + name + ": " + e.getMessage());
        }
    }
}
