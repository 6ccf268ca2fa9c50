/*
 * Binds two click targets of SchoolTaskDealActivity through ButterKnife: the tv_camera view calls
 * onCameraClick and the ll_back view calls backBtnClick, each receiving the clicked view.
 * findRequiredView fails if either id is absent from the layout, and reset has nothing to clear
 * because no fields are bound.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class SchoolTaskDealActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SchoolTaskDealActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_camera, "method 'onCameraClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onCameraClick(p0);
        }
      });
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

  public static void reset(SchoolTaskDealActivity target) {
  }
}
