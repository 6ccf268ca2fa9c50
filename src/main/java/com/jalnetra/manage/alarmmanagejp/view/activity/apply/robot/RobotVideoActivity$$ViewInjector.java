/*
 * Attaches click listeners to the back-to-project text and the back button of a RobotVideoActivity
 * layout; each listener forwards the clicked view to the target's matching handler. The finder
 * looks both views up by id in source, and reset has an empty body.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.robot;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

@SuppressWarnings({"unchecked", "UnusedAssignment"})
public class RobotVideoActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final RobotVideoActivity target, Object source) {
    View view;
    // Both views are required, and a failed lookup reports a description that names the handler.
    view = finder.findRequiredView(source, R.id.tv_back_to_project, "method 'onBackToProjectBtnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onBackToProjectBtnClick(p0);
        }
      });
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
  }

  public static void reset(RobotVideoActivity target) {
  }
}
