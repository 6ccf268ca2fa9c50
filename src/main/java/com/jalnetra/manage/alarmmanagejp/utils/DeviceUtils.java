/*
 * Reads app version data from PackageManager, builds an identifier from build fields and guesses
 * whether the device is a phone.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 设备信息工具类
 */
public class DeviceUtils {

    public static String getAppVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        // An empty string when the package is not found.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        // 0 when the app's own package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A not-found package maps to null, which both callers above turn into defaults.
            return null;
        }
    }

    /**
     * 伪唯一设备号：由设备的编译信息拼成，不需要权限
     */
    public static String getPsuedoUniqueID() {
        String id = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // Each hash is masked to 32 unsigned bits before hex conversion, so e.g. a hashCode of -1
        // gives ffffffff instead of a negative value. The result joins two hex strings of up to
        // eight digits each.
        return Long.toHexString(id.hashCode() & 0xffffffffL) + Long.toHexString(Build.SERIAL.hashCode() & 0xffffffffL);
    }

    /**
     * 有电话功能且不是大屏设备时视为手机
     */
    public static boolean isPhone(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        boolean large = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        // Requires a TelephonyManager, a phone type other than none and a screen layout smaller
        // than large.
        return tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE && !large;
    }
}
