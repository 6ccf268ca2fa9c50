// Stand-in for the pgyer SDK's update manager (com.pgyersdk, not served here; pgyer is an outside distribution
// service): downLoadApk hands the APK's address to the system's DownloadManager, which downloads it into the app's
// Download folder and offers it from its notification.
package com.pgyersdk.update;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class PgyUpdateManager {
    public static void downLoadApk(String downloadUrl) {
        Application app = currentApplication();
        if (app == null || downloadUrl == null) return;
        Uri uri = Uri.parse(downloadUrl);
        String name = uri.getLastPathSegment() == null ? "update.apk" : uri.getLastPathSegment();
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setMimeType("application/vnd.android.package-archive")
                .setTitle(name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, name);
        ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /** The SDK is handed no context, so it takes the running application's. */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
