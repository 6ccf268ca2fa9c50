/*
 * Copies each of the eight views the on-duty management activity needs from the given source into
 * that activity's fields, and clears them again in reset; inject must run after the activity's
 * layout is in place.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class OndutyManageActivity$$ViewInjector {
  /**
   * findRequiredView throws when the source has no view with that ID, naming the quoted field in
   * the message, so a layout lacking any of these IDs fails here instead of at first use.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.OndutyManageActivity target, Object source) {
    target.mTvBackTo = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
    target.mLlBack = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvOrg = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_org, "field 'mTvOrg'");
    target.mReTabDetails = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.re_tab_details, "field 'mReTabDetails'");
    target.mReTabPlan = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.re_tab_plan, "field 'mReTabPlan'");
    target.mLlOnduty = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_onduty, "field 'mLlOnduty'");
    target.mIvlayout = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_layout, "field 'mIvlayout'");
  }

  /**
   * Drops every view reference so the activity no longer holds on to its old view hierarchy.
   */
  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.OndutyManageActivity target) {
    target.mTvBackTo = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvOrg = null;
    target.mReTabDetails = null;
    target.mReTabPlan = null;
    target.mLlOnduty = null;
    target.mIvlayout = null;
  }
}
