/*
 * Wires five clickable views of a RobotFaceListActivity layout to that activity's handler methods.
 * inject looks up each view by id in source through the ButterKnife finder, then attaches a
 * listener that forwards the click to the matching method on target. Only the back button's
 * handler receives the clicked view; the other four handlers are called with no arguments. reset
 * has an empty body.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.robot;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

@SuppressWarnings({"unchecked", "UnusedAssignment"})
public class RobotFaceListActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final RobotFaceListActivity target, Object source) {
    // One local is reused for every lookup; each listener captures the final target rather than
    // this variable, so reassigning it does not affect the listeners already attached.
    View view;
    // findRequiredView fails when the id is not found in source, and the description text names
    // the handler method that needed the view.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onBackBtnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onBackBtnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_extra, "method 'onDateBtnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onDateBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_date_start, "method 'onStartDateBtnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onStartDateBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_date_end, "method 'onEndDateBtnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onEndDateBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onSearchBtnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onSearchBtnClick();
        }
      });
  }

  public static void reset(RobotFaceListActivity target) {
  }
}
