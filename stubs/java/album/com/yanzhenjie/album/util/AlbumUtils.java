// Stand-in for the yanzhenjie Album picker fork (the app's modified copy is not served here): duration text.
package com.yanzhenjie.album.util;

import java.util.Locale;

public class AlbumUtils {
    /** "mm:ss", or "h:mm:ss" from an hour on, for a duration in milliseconds. */
    public static String convertDuration(long duration) {
        long seconds = Math.max(0, duration) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
