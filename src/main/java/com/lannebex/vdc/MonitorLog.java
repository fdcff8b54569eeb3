package com.lannebex.vdc;

import android.content.Context;
import android.util.Log;

/**
 * Log of the monitoring client, by category.
 */
final class MonitorLog {
    private static final String TAG = "MonitorLog";

    private MonitorLog() {
    }

    /**
     * Logs a communication with the monitoring server.
     *
     * @param error optional cause, may be null
     */
    static void communications(Context context, Configuration config, String message, Throwable error) {
        Log.i(TAG, "communications: " + message, error);
    }
}
