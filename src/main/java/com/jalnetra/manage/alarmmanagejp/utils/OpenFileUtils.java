/*
 * Builds a view intent for a local file, exposing it through the app's FileProvider with a MIME
 * type guessed from the extension; the caller starts the intent.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * 用系统中能打开该类型的应用查看下载的文件
 */
public class OpenFileUtils {

    public static Intent openFile(Context context, String path) {
        File file = new File(path);
        String name = file.getName();
        // Locale.ROOT keeps lowercasing independent of the device locale, and a name without a dot
        // yields an empty extension.
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for this authority.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // NEW_TASK lets a non-activity context start the intent, and the read grant lets the
        // viewer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
