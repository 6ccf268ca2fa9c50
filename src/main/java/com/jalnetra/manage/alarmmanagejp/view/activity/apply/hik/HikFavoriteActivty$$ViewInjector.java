/*
 * Routes clicks on the favorite screen. inject looks up three required views in the source: the
 * save and add buttons go to onViewClick, and the back area goes to backBtnClick. reset does
 * nothing.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class HikFavoriteActivty$$ViewInjector {
  /**
   * Each findRequiredView call is passed a description of the bound method, which is reported if
   * the view is missing. The single local view is reused for all three lookups, so each listener
   * is attached before the next lookup.
   */
  public static void inject(ButterKnife.Finder finder, final HikFavoriteActivty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onViewClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_extra, "method 'onViewClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onViewClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_back, "method 'backBtnClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.backBtnClick(view);
        }
      });
  }

  public static void reset(HikFavoriteActivty target) {
  }
}
