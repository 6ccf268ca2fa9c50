/*
 * Opens the login screen once the device has finished booting, but only when the stored boot
 * preference is on.
 */
package com.jalnetra.manage.alarmmanagejp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;

/**
 * 开机启动：开机后打开登录页（我 → 开机启动 打开时）
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked first, so any other broadcast never reads the preference.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) && SharedPreferencesUtils.getInstant().getOpenBoot()) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context is not an Activity.
            context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
