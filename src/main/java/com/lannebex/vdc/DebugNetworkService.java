/*
 * Receives intents on the IntentService worker thread and, for type FLAG_DEBUG_TO_SERVER, turns
 * their extras into one HTTP GET that carries a timestamped debug message. onHandleIntent reads
 * the six parameter extras and hands them to sendDebug. sendDebug builds the URL from either the
 * debug server URI or the base URL, adding a protocol from the current configuration when none is
 * present. The device id becomes the last path segment and the message goes in a single query
 * parameter. The response code is only logged.
 */
package com.lannebex.vdc;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * IntentService implementation for debug operation.
 */
public final class DebugNetworkService extends IntentService {
    public static final String TAG = "DebugNetworkService";

    public static final String EVENT_TYPE = "event_type";
    public static final String EVENT_PARAM_1 = "event_param_1";
    public static final String EVENT_PARAM_2 = "event_param_2";
    public static final String EVENT_PARAM_3 = "event_param_3";
    public static final String EVENT_PARAM_4 = "event_param_4";
    public static final String EVENT_PARAM_5 = "event_param_5";
    public static final String EVENT_PARAM_6 = "event_param_6";

    /**
     * Value expected in the EVENT_TYPE extra; any other value, including the -1 used when that
     * extra is absent, is only logged as unsupported.
     */
    public static final int FLAG_DEBUG_TO_SERVER = 9;
    static final String[] EXCLUDED_DEBUG_PROPERTIES = {"consumptionMethod","genericAttributes"};

    public DebugNetworkService() {
        super("DebugNetworkService");
    }

    /**
     * New debug event received
     *
     * @param intent contains debug event
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        int requestType = intent.getIntExtra(EVENT_TYPE, -1);

        switch (requestType) {
            case FLAG_DEBUG_TO_SERVER:
                // Missing string extras arrive as null and are treated like empty text by
                // sendDebug; a missing timeout defaults to 60000, and a missing timestamp to 0,
                // which sendDebug replaces with the current time.
                sendDebug(intent.getStringExtra(EVENT_PARAM_1),
                        intent.getStringExtra(EVENT_PARAM_2),
                        intent.getStringExtra(EVENT_PARAM_3),
                        intent.getStringExtra(EVENT_PARAM_4),
                        intent.getIntExtra(EVENT_PARAM_5, 60000),
                        intent.getLongExtra(EVENT_PARAM_6, 0L));
                break;

            default:
                Log.e(TAG, "Unsupported event type " + requestType);
                break;
        }
    }

    /**
     * Sending debug logs to server
     *
     * @param deviceId  device number
     * @param message   message to add
     * @param mdsURI    debug server URI
     * @param baseUrl   MDS server URL, used when no debug server URI is given
     * @param timeout   timeout for intermediate operations
     * @param timestamp message time, current time when null or not positive
     */
    void sendDebug(String deviceId, String message, String mdsURI, String baseUrl, int timeout, Long timestamp) {
        // mdsURI takes precedence: baseUrl is consulted only when mdsURI is null or empty, and
        // with neither set no request is made.
        boolean mdsSet = false;
        StringBuilder urlBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(mdsURI)) {
            Log.d(TAG, "Debug original server url: " + mdsURI);
            if (!NetworkUtils.containsProtocol(mdsURI)) {
                if( getConfig().hasLoginProtocol() ){
                    mdsURI = getConfig().getLoginProtocol() + "://" + mdsURI;
                }
                else {
                    mdsURI = "http://" + mdsURI;
                }
            }
            urlBuilder.append( mdsURI );
            // mdsURI is non-empty here, so the last-character check always has one character to
            // read; the trailing slash lets the device id be appended as a path segment.
            if( !mdsURI.substring(mdsURI.length() - 1).equals("/")) {
                urlBuilder.append("/");
            }
            mdsSet = true;
        } else if (!TextUtils.isEmpty(baseUrl)) {
            Log.d(TAG, "MDS original server url: " + baseUrl);
            if (!NetworkUtils.containsProtocol(baseUrl)) {
                if( getConfig().hasLoginProtocol() ){
                    baseUrl = getConfig().getLoginProtocol() + "://" + baseUrl;
                }
                else {
                    baseUrl = "http://" + baseUrl;
                }
            }
            urlBuilder.append( baseUrl);
            if( baseUrl.substring(baseUrl.length() - 1).equals("/")) {
                urlBuilder.append("log/");
            }
            else {
                urlBuilder.append("/log/");
            }
            mdsSet = true;
        }

        if( mdsSet ) {
            Log.d(TAG, "Send DEBUG TO SERVER. Message: " + message);
            if (!TextUtils.isEmpty(deviceId)) {
                try {
                    // The encoded device id goes straight after the trailing slash; when deviceId
                    // is empty, the query string follows that slash directly.
                    urlBuilder.append(MonitorUtils.urlEncode(deviceId));
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, "Error while encoding param 'device_id'", e);
                }
            }
            if (!TextUtils.isEmpty(message)) {
                try {
                    urlBuilder.append("?message=");
                    // kk gives hours 1 to 24 and z a zone name; the formatted time and the message
                    // are joined by one space and encoded together as the message value.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd:kk:mm:ss.SSS z", Locale.ENGLISH);
                    Date nowTime;
                    // Both null and values of 0 or below fall back to the clock, so the 0L default
                    // from onHandleIntent means now.
                    if (timestamp != null && timestamp > 0) {
                        nowTime = new Date( timestamp );
                    } else {
                        nowTime = new Date(System.currentTimeMillis());
                    }
                    urlBuilder.append(MonitorUtils.urlEncode(dateFormat.format(nowTime) + " " + message));
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, "Error while encoding param 'message'", e);
                }
            }
            Log.d(TAG, "sendDebug url: " + urlBuilder.toString());
            // The response is neither retried nor returned; apart from host resolve failures, any
            // code other than HTTP_OK only produces an error log line.
            NetworkUtils.Response response = NetworkUtils.doGetRequest(urlBuilder.toString(), timeout, "application/json");
            // -2 is the host resolve failure code
            if (response.code != -2
                    && response.code != HttpURLConnection.HTTP_OK) {
                Log.e(TAG,"Bad HTTP answer: statusCode=" + response.code);
            }
        }
        else {
            Log.d(TAG,"No debug logging server configured");
        }
    }

    /**
     * Get current configuration
     *
     * @return current configuration Object
     */
    private Configuration getConfig() {
        // Looked up on each call and only reached when a URI lacks a protocol, so MonitorAgent
        // must already hold a current configuration by then.
        return MonitorAgent.getInstance().getCurrentConfig();
    }
}
