/*
 * Wires click listeners from four views of SchoolTaskMapActivity to its handler methods: report,
 * check tasks, back and recenter. Each view is looked up with findRequiredView, which fails with
 * the quoted method description when the id is missing from the layout. The click then forwards
 * the view to the named method on the target. No fields are injected, so reset has nothing to
 * clear.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class SchoolTaskMapActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.SchoolTaskMapActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_school_shot_reprot, "method 'reportBtnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.reportBtnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_check, "method 'checkTaskBtnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.checkTaskBtnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onBackClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onBackClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_focus, "method 'focusBtnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.focusBtnClick(p0);
        }
      });
  }

  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.SchoolTaskMapActivity target) {
  }
}
