/*
 * Connects the four view fields of ActDetailActivity to views found by id in the given source, and
 * clears them again. inject casts each view to its field type, and findRequiredView fails with the
 * quoted field description when the layout lacks an id.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class ActDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ActDetailActivity target, Object source) {
    target.mLLWeb = (LinearLayout) finder.findRequiredView(source, R.id.ll_web, "field 'mLLWeb'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mBtnNext = (Button) finder.findRequiredView(source, R.id.act_act_detail_btn, "field 'mBtnNext'");
  }

  /**
   * Drops every view reference so the activity no longer holds its views.
   */
  public static void reset(ActDetailActivity target) {
    target.mLLWeb = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mBtnNext = null;
  }
}
