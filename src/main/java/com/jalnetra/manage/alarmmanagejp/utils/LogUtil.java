/*
 * Thin wrappers over android.util.Log, plus a helper that logs long text in fixed-size chunks.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    /**
     * 分段打印长日志，每段最多 max 个字符
     */
    public static void showLargeLog(String log, int max, String tag) {
        // Example: 2500 characters with max 1000 are logged as 0–1000, 1000–2000 and 2000–2500,
        // because Math.min keeps the last slice in range.
        for (int i = 0; i < log.length(); i += max) {
            Log.i(tag, log.substring(i, Math.min(log.length(), i + max)));
        }
    }
}
