/*
 * Binds the views of OndutyNewManageActivity. inject looks up each layout id in the source, casts
 * the view to the field's type and assigns it. reset sets the same eight fields back to null so
 * the activity stops holding those views.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class OndutyNewManageActivity$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the quoted field when an id is absent, so every
   * one of these views must exist in the layout that the source holds.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty.OndutyNewManageActivity target, Object source) {
    target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvOrg = (TextView) finder.findRequiredView(source, R.id.tv_org, "field 'mTvOrg'");
    target.mReTabDetails = (RelativeLayout) finder.findRequiredView(source, R.id.re_tab_details, "field 'mReTabDetails'");
    target.mReTabPlan = (RelativeLayout) finder.findRequiredView(source, R.id.re_tab_plan, "field 'mReTabPlan'");
    target.mLlOnduty = (LinearLayout) finder.findRequiredView(source, R.id.ll_onduty, "field 'mLlOnduty'");
    target.mIvlayout = (ImageView) finder.findRequiredView(source, R.id.iv_layout, "field 'mIvlayout'");
  }

  /**
   * Clears exactly the fields that inject set, in the same order.
   */
  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty.OndutyNewManageActivity target) {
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
