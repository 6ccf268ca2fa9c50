/*
 * Stores device verification codes in a private SharedPreferences file, one entry per device
 * serial, using the application context.
 */
package com.jalnetra.manage.alarmmanagejp.utils.yingshi;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnetra.manage.alarmmanagejp.base.AppApplication;

/**
 * 萤石设备验证码的本地保存，按设备序列号存取
 */
public class EZDeviceDBManager {
    private static final String NAME = "ez_device_pwd";

    public static String getDevPwd(String deviceSerial) {
        // Returns null when nothing has been saved for the serial.
        return prefs().getString(deviceSerial, null);
    }

    public static void saveDevPwd(String deviceSerial, String password) {
        // apply writes to disk asynchronously, while the in-memory value is visible at once.
        prefs().edit().putString(deviceSerial, password).apply();
    }

    private static SharedPreferences prefs() {
        return AppApplication.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
