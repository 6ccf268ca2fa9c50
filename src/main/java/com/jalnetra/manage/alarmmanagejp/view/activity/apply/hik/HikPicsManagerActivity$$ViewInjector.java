/*
 * Attaches the click handlers for a HikPicsManagerActivity layout. inject looks up each view by id
 * in source through the finder and gives it a listener that passes the clicked View to a target
 * method. The share and delete views both call onBottomClick, which tells them apart by id. reset
 * does nothing because no view fields are stored on the target.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class HikPicsManagerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.HikPicsManagerActivity target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout, and
    // the string names the bound method in that failure message.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onBackClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        )
        {
          target.onBackClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onEditBtnClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        )
        {
          target.onEditBtnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_share, "method 'onBottomClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        )
        {
          target.onBottomClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_delete, "method 'onBottomClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        )
        {
          target.onBottomClick(p0);
        }
      });
  }
  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.HikPicsManagerActivity target) {
  }
}
