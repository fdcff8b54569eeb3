package com.telvinex.OSMPAdMgr;

import android.util.Log;

import com.adobe.primetime.va.ErrorInfo;
import com.adobe.primetime.va.HeartbeatDelegate;

/**
 * Delegate that logs errors reported by the Heartbeat library.
 */
public class VOOSMPHeartbeatDelegate extends HeartbeatDelegate
{
    private static final String LOG_TAG = "[HeartbeatSample]::" + VOOSMPHeartbeatDelegate.class.getSimpleName();

    /**
     * Called by the Heartbeat library when an error occurs.
     */
    public void onError(ErrorInfo errorInfo)
    {
        // Errors are only logged, at debug level, under this tag. Nothing else reacts to them.
        Log.d(LOG_TAG, "ERROR: " + errorInfo.getMessage() + " | " + errorInfo.getDetails());
    }
}
