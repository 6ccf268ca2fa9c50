/*
 * Wires the detail screen's back control: inject finds the required ll_back view in source and
 * sends its clicks to the target's backBtnClick, passing along the clicked view.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class SchoolAlarmDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.SchoolAlarmDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "method 'backBtnClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.backBtnClick(p0);
        }
      });
  }
  /**
   * Nothing is unbound here, so the click listener stays on the view.
   */
  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.SchoolAlarmDetailActivity target) {
  }
}
