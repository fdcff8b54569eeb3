/*
 * Holds request URLs in a process-wide FIFO and sends them as HTTP GET requests one at a time.
 * add_request appends a URL, dropping the oldest when the configured limit is reached. If the
 * queue is paused and the login manager reports a logged-in user, it then drains the whole queue
 * on the calling thread through process_queue, which pops the front and calls send_request. A
 * request that fails, or is popped while getMeId returns null, is dropped rather than requeued.
 */
package com.lannebex.vdc;

import android.content.Context;
import android.util.Log;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class DeviceStringQueue {
    public static final String TAG = "DeviceStringQueue";
    /**
     * Index 0 holds the oldest request; popleft removes there and pushright appends at the end.
     */
    private List<String> deque = new ArrayList<>();
    /**
     * Starts PAUSED; add_request only drains while the status is PAUSED and sets it back to PAUSED
     * once the queue is empty.
     */
    private queue_statuses status = queue_statuses.PAUSED;
    private static final DeviceStringQueue INSTANCE = new DeviceStringQueue();

    public static DeviceStringQueue getInstance() {
        return INSTANCE;
    }

    private void pushright(String newstr) {
        Log.d(TAG, "Device String Queue adding at rear: " + newstr);
        deque.add(newstr);
    }

    private String popleft() {
        if (deque.isEmpty()) {
            Log.d(TAG, "Deque underflow!! unable to remove.");
            return null;
        } else {
            String rc = deque.remove(0);
            Log.d(TAG, "Device String Queue removed from front: " + rc);
            return rc;
        }
    }

    private int getSize() {
        return deque.size();
    }

    public void add_request(Context ctx, Configuration curr_config, int timeout, String request) {
        // limit_value is parsed on every call, and a non-numeric value throws
        // NumberFormatException; with limit 3 and three queued, the oldest is dropped before the
        // new one is added, keeping the size at 3. A null request still evicts when full.
        if (deque.size() >= Integer.parseInt(curr_config.get("limit_value"))) {
            Log.d(TAG, "Add : Request Queue IS FULL ()" + deque.size() + "/limit_value");
            String removed = popleft();
            Log.d(TAG, "Add : Request Removed and Dumped from Queue =[" + removed + "]");
        }
        // A null request is not stored but still reaches the drain below, so a call with null
        // flushes any waiting requests once logged in.
        if (request != null) {
            pushright(request);
        }
        Log.d(TAG, "Add : Request Queue Size = [" + getSize() + "]");
        if (status == queue_statuses.PAUSED) {
            if (MonitorAgent.getInstance().getLoginManager().isLoggedIn()) {
                status = queue_statuses.PROCESSING;
                // Each pass removes exactly one entry whether or not it is sent, so the loop ends
                // when the list is empty.
                while (!deque.isEmpty()) {
                    process_queue(ctx, curr_config, timeout);
                    Log.d(TAG, "Updated Request Queue Size = [" + getSize() + "]");
                }
                status = queue_statuses.PAUSED;
            }
        }
    }

    public void process_queue(Context ctx, Configuration curr_config, int timeout) {
        Log.d(TAG,  "Start processing request queue");
        String request = popleft();
        if (request != null) {
            status = queue_statuses.PROCESSING;
            // The request is already popped, so with getMeId null it is discarded unsent and
            // nothing is logged.
            if (curr_config.getMeId() != null) {
                int result = send_request(ctx, curr_config, timeout, request);
                if (result == 0) {
                    Log.d(TAG, "Request sent OK");
                } else {
                    Log.e(TAG, "ERROR !! - Device String Request not sent.");
                }
            }
        } else {
            Log.w(TAG, "Null request encountered !");
            status = queue_statuses.PAUSED;
            Log.d(TAG, "Processing of requestis paused");
        }
    }

    public int send_request(Context ctx, Configuration curr_config, int timeout, String request) {
        int rc = -1;
        Log.d(TAG, "Sending Request identifier: " + request);
        NetworkUtils.Response response = NetworkUtils.doGetRequest(request, timeout, "application/x-www-form-urlencoded");
        Log.d(TAG, "HTTP answer: statusCode = " + response.code);
        // Only HTTP_OK returns 0 and records a successful communication; -2 and every other code
        // return -1, and both error branches read response.e for the message.
        switch (response.code) {
            // host resolve failure
            case -2:
                Log.e(TAG, "Bad HTTP answer: Err Msg =" + response.e.getMessage());
                break;
            case (HttpURLConnection.HTTP_OK):
                MonitorLog.communications(ctx, curr_config, "Send content successful", null);
                rc = 0;
                break;
            default:
                Log.e(TAG, "Bad HTTP answer: Err Msg =" + response.e.getMessage());
        }
        return rc;
    }

    public enum queue_statuses {
        /**
         * Each status carries an integer code from 0 to 3, returned by getStatusCode; this class
         * only assigns PAUSED and PROCESSING.
         */
        STOPPED(3), PAUSED(2), PROCESSING(1), INITIALIZING(0);

        // this is the associated value
        private final int statusCode;

        //constructor
        queue_statuses(int statusCode) {
            this.statusCode = statusCode;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }
}
