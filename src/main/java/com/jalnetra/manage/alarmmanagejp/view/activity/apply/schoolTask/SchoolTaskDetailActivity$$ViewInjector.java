/*
 * Connects the detail screen's back control to its activity: inject finds the required view with
 * id ll_back in source and sends each click on it to target.backBtnClick with the clicked view,
 * and reset clears nothing.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class SchoolTaskDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SchoolTaskDetailActivity target, Object source) {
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
    }

    public static void reset(SchoolTaskDetailActivity target) {
    }
}
