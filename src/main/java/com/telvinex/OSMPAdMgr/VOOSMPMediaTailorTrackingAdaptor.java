/*
 * Creates a MediaTailor session by sending a POST to the configured "sessionUrl" on a background
 * thread. It resolves the returned manifest and tracking URLs against that session URL and reports
 * the outcome to native code as one JSON "sessionLoaded" event. On success it starts a timer that
 * sends a GET to the tracking URL every second and logs the body. init must run before tracking
 * can start. unInit cancels the timer and sets a stopped flag, so a session that finishes loading
 * afterwards does not start one; the two synchronized start/stop methods guard the timer fields.
 */
package com.telvinex.OSMPAdMgr;

import com.telvinex.OSMPUtils.voLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class VOOSMPMediaTailorTrackingAdaptor extends VOOSMPTrackingAdaptorBase{
    private static final String TAG = "@@@VOOSMPMediaTailorTrackingAdaptor";

    /**
     * Written only by the loader thread, which clears it first. The first error set wins, because
     * the finally block adds the missing-key message only while this is still null.
     */
    private String mSessionLoadingError = null;
    private String mContentURL = null;
    private String mTrackingURL = null;

    private Timer mTrackingTimer = null;
    private TimerTask mTrackingTimerTask = null;
    /**
     * Volatile so that a stop requested on another thread is seen by the loader and timer threads.
     * stopTrackingThread sets it and only init clears it.
     */
    private volatile boolean mStopped = false;

    private final VOOSMPMediaTailorTrackingAdaptor mAdaptor = this;

    public VOOSMPMediaTailorTrackingAdaptor() {
        voLog.i(TAG, "Constructing VOOSMPMediaTailorTrackingAdaptor");
        initEventHandlerOnMainThread();
    }

    @Override
    public boolean initializeJavaSDK( ) {
        return init();
    }

    @Override
    public boolean unInitializeJavaSDK() {
        return unInit();
    }

    /**
     * Returns false only when "sessionUrl" is missing. Otherwise it returns true at once, before
     * the request has run, so the real outcome arrives later through the sessionLoaded event.
     */
    public boolean init() {
        voLog.i(TAG, "Init MediaTailor");
        final String urlString = getStringParam("sessionUrl");

        if(urlString == null) {
            voLog.i(TAG, "MediaTailor session URL is not set");
            return false;
        }

        // Cleared here so that an earlier unInit does not block startTrackingThread for this new
        // session.
        mStopped = false;
        (new Thread(new Runnable() {
            @Override
            public void run() {
                mSessionLoadingError = null;
                String[] keys = {"manifestUrl", "trackingUrl"};
                String[] values = {null, null};

                HttpURLConnection connection = null;
                JSONObject result = null;
                try {
                    URL base = new URL(urlString);
                    connection = (HttpURLConnection) base.openConnection();
                    // A 10000 ms connect timeout, which is what produces the
                    // SocketTimeoutException branch below; no read timeout is set.
                    connection.setConnectTimeout(10000);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", "Mozilla/5.0");
                    connection.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
                    connection.setRequestProperty("Accept-Encoding", "gzip,deflate");

                    int responseCode = connection.getResponseCode();
                    voLog.i(TAG, "POST response code: "+responseCode);

                    // Any code below 300 counts as success. At 300 or above nothing is parsed,
                    // both values stay null, and the finally block reports that 'manifestUrl' is
                    // missing.
                    if(responseCode < 300) {
                        Reader reader = null;
                        // The body is decoded by Content-Encoding because gzip and deflate were
                        // both offered in Accept-Encoding.
                        if( "gzip".equals(connection.getContentEncoding()) ) {
                            reader = new InputStreamReader(new GZIPInputStream(connection.getInputStream()));
                        } else if( "deflate".equals(connection.getContentEncoding()) ) {
                            reader = new InputStreamReader(new InflaterInputStream(connection.getInputStream()));
                        } else {
                            reader = new InputStreamReader(connection.getInputStream());
                        }

                        BufferedReader in = new BufferedReader(reader);
                        String line;
                        StringBuffer response = new StringBuffer();

                        while ((line = in.readLine()) != null) {
                            response.append(line);
                        }
                        in.close();

                        voLog.i(TAG, "POST response: "+response);

                        result = new JSONObject(response.toString());

                        for(int i=0 ; i<2 ; i++) {
                            values[i] = result.optString(keys[i], null);
                            if(values[i] == null) {
                                break;
                            }

                            // Resolve relative URLs against the session URL
                            try {
                                values[i] = new URL(base, values[i]).toString();
                            } catch (MalformedURLException e) {
                                values[i] = null;
                                break;
                            }
                        }
                    }
                } catch (MalformedURLException e) {
                    voLog.i(TAG, "MediaTailor session URL is not valid: "+urlString);
                    mSessionLoadingError = "Session URL is not valid";

                } catch (ProtocolException e) {
                    voLog.i(TAG, "POST request is not supported");
                    mSessionLoadingError = "Session request error";

                } catch (SocketTimeoutException e) {
                    voLog.i(TAG, "Connection timed out after 10s");
                    mSessionLoadingError = "Connection timeout";

                } catch (IOException e) {
                    voLog.i(TAG, "IO exception");
                    mSessionLoadingError = "IO error";

                } catch (JSONException e) {
                    voLog.i(TAG, "JSON exception");
                    mSessionLoadingError = "Session response is not in JSON format";
                    for(int i=0 ; i<2 ; i++)
                        values[i] = null;

                } finally {
                    // Runs on every path, so each load that passed the null check ends in a
                    // sessionLoaded event, whether it succeeded or failed.
                    if(connection != null) {
                        connection.disconnect();
                    }

                    // Success needs both URLs. If no exception has set an error, the first missing
                    // key becomes the error message, for example "Session response does not
                    // contain 'trackingUrl'".
                    boolean success = true;
                    for(int i=0 ; i<2 ; i++) {
                        if(values[i]==null) {
                            if(mSessionLoadingError == null)
                                mSessionLoadingError = "Session response does not contain '"+keys[i]+"'";
                            success = false;
                            break;
                        }
                    }

                    // result is null when the request failed or the body was not JSON. An empty
                    // object still carries the event fields.
                    if(result == null) {
                        result = new JSONObject();
                    }

                    // The raw keys are dropped so the event carries only the resolved contentURL
                    // and trackingURL; any other fields from the response pass through unchanged.
                    for(int i=0 ; i<2 ; i++) {
                        result.remove(keys[i]);
                    }
                    JSONObjectPutString(result, "eventSource", "MediaTailor");
                    JSONObjectPutString(result, "eventType", "sessionLoaded");

                    if(success) {
                        mContentURL = values[0];
                        mTrackingURL = values[1];
                        JSONObjectPutString(result, "contentURL", values[0]);
                        JSONObjectPutString(result, "trackingURL", values[1]);
                        // Called on the loader thread. startTrackingThread checks mStopped under
                        // the lock, so an unInit that arrives during loading prevents tracking.
                        startTrackingThread();
                    }
                    else {
                        // On failure the fields are sent as empty strings rather than left out, so
                        // the receiver always finds both keys.
                        JSONObjectPutString(result, "contentURL", "");
                        JSONObjectPutString(result, "trackingURL", "");
                    }

                    if(mSessionLoadingError != null)
                        JSONObjectPutString(result, "errorMessage", mSessionLoadingError);

                    voLog.i(TAG, "SDK event: " + result.toString());
                    nativeSendSDKEventToAdsMgr(getNativeContext(), result.toString());
                }
            }})).start();

        return true;
    }

    /**
     * Does nothing when there is no tracking URL, when stopped, or when a task already exists, so
     * repeated calls never create a second timer. The first poll runs after 1000 ms and then every
     * 1000 ms on the Timer's own thread.
     */
    private synchronized void startTrackingThread() {
        if(mTrackingURL == null || mStopped)
            return;

        if(mTrackingTimerTask != null) {
            voLog.i(TAG, "Tracking timer is not null (alreay started?)");
            return;
        }

        voLog.i(TAG, "Starting tracking");

        mTrackingTimer = new Timer();
        mTrackingTimerTask = new TimerTask() {
            @Override
            public void run() {
                downloadAdInfo();
            }
        };

        mTrackingTimer.schedule(mTrackingTimerTask, 1000, 1000);

    }

    /**
     * Clears both fields so that a later start can create a new timer, while mStopped stays true
     * until the next init.
     */
    private synchronized void stopTrackingThread() {
        voLog.i(TAG, "Stopping tracking");
        mStopped = true;
        if(mTrackingTimer != null) {
            mTrackingTimer.cancel();
            mTrackingTimer = null;
            mTrackingTimerTask = null;
        }
    }

    /**
     * Runs a single poll on a new thread, apart from the timer schedule.
     */
    private void downloadAdInfoInThread() {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                downloadAdInfo();
            }
        })).start();
    }

    /**
     * Polls mTrackingURL with a GET and only logs the body. Only gzip is decoded here, unlike the
     * session request, which also handles deflate. Checked errors are logged and swallowed, so a
     * failed poll does not prevent the next timer run.
     */
    private void downloadAdInfo() {
        HttpURLConnection connection = null;
        try {
            URL base = new URL(mTrackingURL);
            connection = (HttpURLConnection) base.openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("User-Agent", "Mozilla/5.0");
            connection.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
            connection.setRequestProperty("Accept-Encoding", "gzip,deflate");

            int responseCode = connection.getResponseCode();
            voLog.i(TAG, "GET response code: "+responseCode);

            if(responseCode < 300) {
                Reader reader = null;
                if( "gzip".equals(connection.getContentEncoding()) ) {
                    reader = new InputStreamReader(new GZIPInputStream(connection.getInputStream()));
                } else {
                    reader = new InputStreamReader(connection.getInputStream());
                }

                BufferedReader in = new BufferedReader(reader);
                String line;
                StringBuffer response = new StringBuffer();

                while ((line = in.readLine()) != null) {
                    response.append(line);
                }
                in.close();

                voLog.i(TAG, "GET response: "+response);
            }

        } catch (MalformedURLException e) {
            voLog.i(TAG, "MediaTailor tracking URL is not valid: "+mTrackingURL);

        } catch (ProtocolException e) {
            voLog.i(TAG, "GET request is not supported");

        } catch (IOException e) {
            voLog.i(TAG, "IO exception");

        } finally {
            if(connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reports whether voLog printing is enabled and logs that state as a side effect.
     */
    private boolean isDebug() {
        boolean ret = voLog.enablePrintLog();

        voLog.i(TAG, "debug is "+(ret?"on":"off"));

        return ret;
    }

    /**
     * Opens the file in append mode for each call, so text builds up across calls; IO errors are
     * ignored.
     */
    private void appendToFile(String file, String text) {
        try {
            BufferedWriter writer = new BufferedWriter(new FileWriter(file, true));
            writer.append(text);
            writer.close();
        } catch (IOException e) {
        }
    }

    /**
     * Stops the tracking polls and always reports success.
     */
    public boolean unInit() {
        // Also leaves mStopped set, so a session load still in flight will not start tracking.
        stopTrackingThread();
        return true;
    }

    /**
     * Sends an SDK event to the ads manager.
     */
    private native void nativeSendSDKEventToAdsMgr(long pTarget, String pSDKEvent);

    int nextMsg = 0;
}
