/*
 * Counts the started activities of the whole app to tell foreground from background. The shared
 * instance, once registered with the Application, gets start and stop callbacks. Listeners get
 * onFront when the count goes from 0 to 1 and onBack when it drops back to 0. Only start and stop
 * are tracked; the other lifecycle callbacks do nothing.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 前后台切换监听：在 Application 中注册后，第一个界面可见时通知 onFront，最后一个界面不可见时通知 onBack
 */
public class AppFrontBackHelper implements Application.ActivityLifecycleCallbacks {
    private static AppFrontBackHelper instant;
    private final List<OnAppStatusListener> listeners = new ArrayList<>();
    /**
     * Number of activities between onActivityStarted and onActivityStopped; e.g. A starts (1,
     * onFront), B starts (2), A stops (1), B stops (0, onBack).
     */
    private int startedCount;

    /**
     * Synchronized lazy creation, so concurrent callers still get a single instance.
     */
    public static synchronized AppFrontBackHelper getInstant() {
        if (instant == null) {
            instant = new AppFrontBackHelper();
        }
        return instant;
    }

    /**
     * Until this is called no callbacks arrive, the count stays 0 and listeners are never
     * notified.
     */
    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void addOnAppStatusListener(OnAppStatusListener listener) {
        // Null listeners and ones already present by equals are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnAppStatusListener(OnAppStatusListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1) {
            // Iterates over a copy, so a listener may add or remove listeners during its callback
            // without a ConcurrentModificationException.
            for (OnAppStatusListener listener : new ArrayList<>(listeners)) {
                listener.onFront();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0) {
            // Same copy rule as onFront, so removal inside onBack is allowed.
            for (OnAppStatusListener listener : new ArrayList<>(listeners)) {
                listener.onBack();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
