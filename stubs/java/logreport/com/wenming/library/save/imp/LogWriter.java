// Stand-in for wenming LogReport (not served here): writes each entry to the Android log.
package com.wenming.library.save.imp;

import android.util.Log;

public final class LogWriter {
    private LogWriter() {
    }

    public static void writeLog(String tag, String content) {
        Log.d(tag, content);
    }
}
