/*
 * Connects six views in the patrol task detail layout to click handlers on the activity. For each
 * view id, inject looks the view up through the ButterKnife Finder and attaches a listener that
 * forwards the click to the target activity. btn_abnormal and btn_ok both go to onBtnClick, which
 * tells them apart by view id. reset has an empty body, so nothing is unbound.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolPatrol;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class SchoolPatrolTaskDetailActivity$$ViewInjector {
  /**
   * findRequiredView requires each id to be present in source; the quoted text names the bound
   * handler for the error raised when the view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolPatrol.SchoolPatrolTaskDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onBackClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onBackClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onSaveBtnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onSaveBtnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_check, "method 'onCheckBtnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onCheckBtnClick(p0);
        }
      });
    // The View argument is dropped here because maskClick takes no parameters.
    view = finder.findRequiredView(source, R.id.rl_mask, "method 'maskClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.maskClick();
        }
      });
    // This listener and the btn_ok listener below call the same handler, which branches on the
    // clicked view's id.
    view = finder.findRequiredView(source, R.id.btn_abnormal, "method 'onBtnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onBtnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onBtnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onBtnClick(p0);
        }
      });
  }

  /**
   * The body is empty, so the views and listeners attached in inject are left in place.
   */
  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolPatrol.SchoolPatrolTaskDetailActivity target) {
  }
}
