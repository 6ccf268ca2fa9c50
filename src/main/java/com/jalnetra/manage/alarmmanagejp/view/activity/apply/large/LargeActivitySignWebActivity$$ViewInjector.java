/*
 * Binds the web sign screen's six views to their fields by id and clears them again. inject
 * fetches each view under its source through the ButterKnife finder and casts it to the field's
 * type, while reset nulls those same fields.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class LargeActivitySignWebActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing and names the quoted field in the error. A view
   * of the wrong type fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.LargeActivitySignWebActivity target, Object source) {
    target.mLLWeb = (LinearLayout) finder.findRequiredView(source, R.id.ll_web, "field 'mLLWeb'");
    target.mLLBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLLBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvRight = (TextView) finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mRl_top = (RelativeLayout) finder.findRequiredView(source, R.id.rl_topview, "field 'mRl_top'");
    target.webViewl = (WebView) finder.findRequiredView(source, R.id.web, "field 'webViewl'");
  }

  /**
   * Releases every view reference that inject stored on the target.
   */
  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.LargeActivitySignWebActivity target) {
    target.mLLWeb = null;
    target.mLLBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRl_top = null;
    target.webViewl = null;
  }
}
