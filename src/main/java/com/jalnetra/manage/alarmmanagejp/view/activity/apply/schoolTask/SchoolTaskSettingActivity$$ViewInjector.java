/*
 * Wires the filter screen's clicks to SchoolTaskSettingActivity. Back goes to backBtnClick, and
 * both reset and OK go to the same btnClick, which branches on the view id. A view missing from
 * the layout makes findRequiredView fail with the quoted method name. reset is empty because no
 * fields are bound.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class SchoolTaskSettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.SchoolTaskSettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "method 'backBtnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.backBtnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_reset, "method 'btnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.btnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'btnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.btnClick(p0);
        }
      });
  }

  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.SchoolTaskSettingActivity target) {
  }
}
