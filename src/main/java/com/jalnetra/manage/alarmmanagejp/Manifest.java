/*
 * Holds the app's push message permission name as a string constant.
 */
package com.jalnetra.manage.alarmmanagejp;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.jalnetra.manage.alarmmanagejp.permission.JPUSH_MESSAGE";
    }
}
