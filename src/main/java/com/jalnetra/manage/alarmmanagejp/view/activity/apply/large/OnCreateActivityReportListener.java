/*
 * Success callback for report creation; LargeReportActivity closes itself from it.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

public interface OnCreateActivityReportListener {
    void activityReportSuccess();
}
