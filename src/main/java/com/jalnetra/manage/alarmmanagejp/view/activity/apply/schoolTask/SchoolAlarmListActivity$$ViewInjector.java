/*
 * Hooks up the alarm list's title bar: inject looks up the required ll_back and iv_extra views in
 * source and sends their clicks to the target's onBackClick and onRightBtnClick.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class SchoolAlarmListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.SchoolAlarmListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onBackClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onBackClick(p0);
        }
      });
    // iv_extra is the add button; through onRightBtnClick it opens the same report screen as a tap
    // on the floating button.
    view = finder.findRequiredView(source, R.id.iv_extra, "method 'onRightBtnClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onRightBtnClick(p0);
        }
      });
  }
  /**
   * reset clears nothing, so both listeners stay on their views.
   */
  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.SchoolAlarmListActivity target) {
  }
}
