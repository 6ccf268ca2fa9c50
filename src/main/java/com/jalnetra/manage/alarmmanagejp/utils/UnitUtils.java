/*
 * Lazily created singleton that remembers the most recent non-null Activity passed to getInstance;
 * both display-size methods are static and return 0 without using it.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import android.app.Activity;

public class UnitUtils {
    private static Activity mActivity;

    private static UnitUtils unitUtils;

    /**
     * A null activity keeps the previously stored one; the instance is created once under a class
     * lock with a second null check.
     */
    public static UnitUtils getInstance(Activity activity) {
        if (activity != null) {
            mActivity = activity;
        }
        if (unitUtils == null) {
            synchronized (UnitUtils.class) {
                if (unitUtils == null) {
                    unitUtils = new UnitUtils();
                }
            }
        }
        return unitUtils;
    }

    /***
     * 始终返回 0
     *
     * @return
     */
    public static int getDisplayWidth() {
        return 0;
    }

    /***
     * 始终返回 0
     *
     * @return
     */
    public static int getDisplayHeight() {
        return 0;
    }
}
