/*
 * Connects two header controls of the task list screen to its activity: inject looks up ll_back
 * and sends its clicks to target.backBtnClick, then reuses the same local for iv_extra, whose
 * clicks go to target.settingBtnClick, and reset clears nothing.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class SchoolTaskListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SchoolTaskListActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_back, "method 'backBtnClick'");
        view.setOnClickListener(
            new View.OnClickListener() {
              @Override public void onClick(
                  View p0
              ) {
                target.backBtnClick(p0);
              }
            });
        // Both lookups are required, so the layout must contain both ids before the listeners can
        // be set.
        view = finder.findRequiredView(source, R.id.iv_extra, "method 'settingBtnClick'");
        view.setOnClickListener(
            new View.OnClickListener() {
              @Override public void onClick(
                  View p0
              ) {
                target.settingBtnClick(p0);
              }
            });
    }

    public static void reset(SchoolTaskListActivity target) {
    }
}
