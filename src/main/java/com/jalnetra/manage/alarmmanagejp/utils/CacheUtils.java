/*
 * Hands out new file paths for audio and image caching. Each kind has its own subfolder of the
 * cache directory, and each file is named by the current time in milliseconds with .mp3 or .jpg.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import android.content.Context;

import java.io.File;

/**
 * 缓存文件：录音和拍照各自的缓存目录，每次返回一个以当前时间命名的新文件
 */
public class CacheUtils {

    public static File getAudioCacheFile(Context context) {
        return newCacheFile(context, "audio", ".mp3");
    }

    public static File getImageCacheFile(Context context) {
        return newCacheFile(context, "image", ".jpg");
    }

    private static File newCacheFile(Context context, String dirName, String suffix) {
        // Uses the external cache when it is available, else the internal cache.
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Only a File object is made and nothing is written to disk; two calls in the same
        // millisecond give the same name.
        return new File(dir, System.currentTimeMillis() + suffix);
    }
}
