/*
 * Wires the clicks of the patrol item check screen. inject looks up five required views in source
 * by id and gives each a listener that forwards the click to a method on target. btn_abnormal and
 * btn_ok both go to onBtnClick, which tells them apart by the clicked view's id. reset does
 * nothing, because no view fields are stored on target.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolPatrol;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class SchoolPatrolTaskItemCheckActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SchoolPatrolTaskItemCheckActivity target, Object source) {
        View view;
        // The string names the bound method and is only used to describe a view that
        // findRequiredView cannot find.
        view = finder.findRequiredView(source, R.id.ll_back, "method 'onBackBtnClick'");
        view.setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(
              android.view.View v
            ) {
              target.onBackBtnClick(v);
            }
          });
        view = finder.findRequiredView(source, R.id.btn_save, "method 'onSaveBtnClick'");
        view.setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(
              android.view.View v
            ) {
              target.onSaveBtnClick(v);
            }
          });
        // maskClick takes no argument, so the view handed to onClick is dropped here.
        view = finder.findRequiredView(source, R.id.rl_mask, "method 'maskClick'");
        view.setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(
              android.view.View v
            ) {
              target.maskClick();
            }
          });
        view = finder.findRequiredView(source, R.id.btn_abnormal, "method 'onBtnClick'");
        view.setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(
              android.view.View v
            ) {
              target.onBtnClick(v);
            }
          });
        view = finder.findRequiredView(source, R.id.btn_ok, "method 'onBtnClick'");
        view.setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(
              android.view.View v
            ) {
              target.onBtnClick(v);
            }
          });
    }

    public static void reset(SchoolPatrolTaskItemCheckActivity target) {
    }
}
