/*
 * Binds the back view of a HikProjectListActivity layout. inject finds ll_back in source through
 * the finder, which fails if the view is missing, and attaches a listener that passes the clicked
 * View to backBtnClick. reset is empty because nothing is stored on the target.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class HikProjectListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.HikProjectListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "method 'backBtnClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        )
        {
          target.backBtnClick(p0);
        }
      });
  }
  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.HikProjectListActivity target) {
  }
}
