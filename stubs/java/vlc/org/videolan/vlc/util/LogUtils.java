// Stand-in for the VLC player wrapper's log helper (org.videolan.vlc, not served here): writes to Android's log.
package org.videolan.vlc.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "VLC";

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
