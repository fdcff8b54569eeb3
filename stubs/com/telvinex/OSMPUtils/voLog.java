// Stand-in for the video player SDK's voLog (not served by any registry): logging to android.util.Log.
package com.telvinex.OSMPUtils;

import android.util.Log;

public class voLog {

    /** Whether verbose SDK logging is on; the stand-in leaves it off. */
    public static boolean enablePrintLog() {
        return false;
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
