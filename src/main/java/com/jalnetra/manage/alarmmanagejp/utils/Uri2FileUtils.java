/*
 * Resolves a picker URI to a readable file path. File URIs give their path directly; content URIs
 * first try the media DATA column, and otherwise the content is copied into the app cache
 * directory. Query and copy failures return null.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把相册、文件管理器返回的 uri 转成本地文件路径
 */
public class Uri2FileUtils {

    /**
     * file 类型直接取路径；content 类型先查媒体库中的路径，查不到时把内容复制到缓存目录，返回副本路径；失败时为 null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String path = queryColumn(context, uri, MediaStore.MediaColumns.DATA);
        // The DATA path is used only if a file exists there; otherwise the content is copied.
        if (path != null && new File(path).exists()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String queryColumn(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            // Only the first row is read; a missing column or any exception gives null, and
            // try-with-resources closes the cursor.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
        if (name != null) {
            // Keeping only the last path segment stops a display name such as "a/../x" from
            // writing outside the cache directory.
            name = new File(name).getName();
        }
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            // Empty, "." or ".." would not name a regular file, so the current millisecond time is
            // used instead.
            name = String.valueOf(System.currentTimeMillis());
        }
        // An existing cache file with the same name is overwritten.
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
