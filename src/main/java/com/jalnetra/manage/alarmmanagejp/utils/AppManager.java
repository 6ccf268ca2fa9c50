/*
 * Keeps a list of activities that are created and not yet destroyed, fed by lifecycle callbacks
 * once this shared instance is registered with the Application. From that list every open screen
 * can be finished at once, or the process can be ended after doing so.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈管理：在 Application 中注册后记录每个打开的界面，用于切换账号或退出时关闭全部界面
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {
    private static AppManager instance;
    /**
     * Holds Activity references from onActivityCreated until onActivityDestroyed or
     * finishAllActivity.
     */
    private final List<Activity> activityStack = new ArrayList<>();

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 关闭所有界面
     */
    public void finishAllActivity() {
        // Iterates over a copy so that removal through onActivityDestroyed cannot disturb the
        // loop; activities that are already finishing are skipped.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied at once, so later onActivityDestroyed calls find nothing to remove.
        activityStack.clear();
    }

    /**
     * 退出应用：关闭所有界面并结束进程
     */
    public void exitApp(Context context) {
        finishAllActivity();
        // Ends the current process by its pid right after the finish requests are made.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
