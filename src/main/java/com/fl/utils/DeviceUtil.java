/*
 * Scans installed applications other than this app for one that requests the mock-location
 * permission, returning true at the first match and false after checking them all.
 */
package com.fl.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class DeviceUtil {
    /**
     * 手机上是否装有申请了模拟位置权限的其他应用
     */
    public static boolean areThereMockPermissionApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> apps = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo app : apps) {
            if (app.packageName.equals(context.getPackageName())) continue;
            try {
                PackageInfo info = pm.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS);
                // An app that requests no permissions has a null array here.
                if (info.requestedPermissions == null) continue;
                for (String permission : info.requestedPermissions) {
                    if ("android.permission.ACCESS_MOCK_LOCATION".equals(permission)) return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A package removed between listing and lookup throws here; it is logged and the
                // scan moves to the next app.
                e.printStackTrace();
            }
        }
        return false;
    }
}
