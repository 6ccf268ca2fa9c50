/*
 * Connects the activity's view fields to the views in its inflated layout. ButterKnife calls
 * inject, which looks up each of the ten ids through the finder and casts the result to the
 * field's declared type. The quoted field name is the description ButterKnife reports if a
 * required view is missing. reset sets the same ten fields back to null, so it should mirror
 * inject whenever a bound field is added or removed.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beiing.monthcalendar.MonthCalendar;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.widget.NoScrollExpandableListView;

public class SignRecordNewActivity$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail instead of leaving a null field, so each layout using
   * this activity must contain all ten ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty.SignRecordNewActivity target, Object source) {
    target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvNowday = (TextView) finder.findRequiredView(source, R.id.tv_nowday, "field 'mTvNowday'");
    target.mTvGotoday = (TextView) finder.findRequiredView(source, R.id.tv_gotoday, "field 'mTvGotoday'");
    target.mTvOrg = (TextView) finder.findRequiredView(source, R.id.tv_org, "field 'mTvOrg'");
    target.mCalendar = (MonthCalendar) finder.findRequiredView(source, R.id.month_calendar, "field 'mCalendar'");
    target.mElvOnduty = (NoScrollExpandableListView) finder.findRequiredView(source, R.id.elv_onduty, "field 'mElvOnduty'");
    target.mScroOnduty = (ScrollView) finder.findRequiredView(source, R.id.scro_onduty, "field 'mScroOnduty'");
    target.mIvlayout = (ImageView) finder.findRequiredView(source, R.id.iv_layout, "field 'mIvlayout'");
  }

  /**
   * Only the fields bound above are cleared. State held elsewhere in the activity, such as
   * adapters and the model, is left untouched.
   */
  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty.SignRecordNewActivity target) {
    target.mTvBackTo = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvNowday = null;
    target.mTvGotoday = null;
    target.mTvOrg = null;
    target.mCalendar = null;
    target.mElvOnduty = null;
    target.mScroOnduty = null;
    target.mIvlayout = null;
  }
}
