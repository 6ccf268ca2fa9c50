/*
 * Binds the twelve view fields of OndutyDetailsActivity to views in its layout and clears them
 * again. inject looks up each id through the Finder and casts the result to the field's type.
 * reset sets the same fields back to null, so both methods must list the same fields.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class OndutyDetailsActivity$$ViewInjector {
  /**
   * Each lookup is required, so a missing id fails at once and the error names the quoted field.
   * Each cast must match the widget type declared in the layout, or a ClassCastException is
   * thrown.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.msg.OndutyDetailsActivity target, Object source) {
    target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvDay = (TextView) finder.findRequiredView(source, R.id.tv_day, "field 'mTvDay'");
    target.mTvDutyName = (TextView) finder.findRequiredView(source, R.id.tv_dutyName, "field 'mTvDutyName'");
    target.mTvStarttime = (TextView) finder.findRequiredView(source, R.id.tv_starttime, "field 'mTvStarttime'");
    target.mTvEndtime = (TextView) finder.findRequiredView(source, R.id.tv_endtime, "field 'mTvEndtime'");
    target.mIvPic = (ImageView) finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic'");
    target.mTvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvType = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mLlType = (LinearLayout) finder.findRequiredView(source, R.id.ll_type, "field 'mLlType'");
    target.mRcyOndutyDetails = (RecyclerView) finder.findRequiredView(source, R.id.rcy_ondutyDetails, "field 'mRcyOndutyDetails'");
  }

  /**
   * Drops every view reference so the activity no longer holds its views once they are torn down.
   */
  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.msg.OndutyDetailsActivity target) {
    target.mTvBackTo = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvDay = null;
    target.mTvDutyName = null;
    target.mTvStarttime = null;
    target.mTvEndtime = null;
    target.mIvPic = null;
    target.mTvName = null;
    target.mTvType = null;
    target.mLlType = null;
    target.mRcyOndutyDetails = null;
  }
}
