/*
 * Binds the views of VideoAlarmActivity's layout to its package-private fields and clears them
 * again. inject looks up each of the eighteen view ids in source through the ButterKnife finder,
 * casts the result to the field's widget type and assigns it. reset sets the same eighteen fields
 * back to null. Both methods must stay in step with each other and with the annotated fields in
 * the activity, so a field added in one place needs its matching line in the others.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.alarm;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.jalnetra.manage.alarmmanagejp.R;

public class VideoAlarmActivity$$ViewInjector {
  /**
   * findRequiredView throws an error naming the quoted field when an id is absent from source, so
   * every id here must exist in the bound layout. Each cast fails if the view found has a
   * different widget type.
   */
  public static void inject(ButterKnife.Finder finder, final VideoAlarmActivity target, Object source) {
    target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvCustomer = (TextView) finder.findRequiredView(source, R.id.tv_customer, "field 'mTvCustomer'");
    target.mTvLocation = (TextView) finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvType = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvGotime = (TextView) finder.findRequiredView(source, R.id.tv_gotime, "field 'mTvGotime'");
    target.mTvPeople = (TextView) finder.findRequiredView(source, R.id.tv_people, "field 'mTvPeople'");
    target.mTvGopeople = (TextView) finder.findRequiredView(source, R.id.tv_gopeople, "field 'mTvGopeople'");
    target.mBtSubmit = (Button) finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mJzVideo = (JZVideoPlayerStandard) finder.findRequiredView(source, R.id.jz_video, "field 'mJzVideo'");
    target.mTvGetAlarmTime = (TextView) finder.findRequiredView(source, R.id.tv_getAlarmTime, "field 'mTvGetAlarmTime'");
    target.mTvComeTime = (TextView) finder.findRequiredView(source, R.id.tv_comeTime, "field 'mTvComeTime'");
    target.mTvCompleteTime = (TextView) finder.findRequiredView(source, R.id.tv_completeTime, "field 'mTvCompleteTime'");
    target.mLlGetAlarmTime = (LinearLayout) finder.findRequiredView(source, R.id.ll_getAlarmTime, "field 'mLlGetAlarmTime'");
    target.mLlComeTime = (LinearLayout) finder.findRequiredView(source, R.id.ll_comeTime, "field 'mLlComeTime'");
    target.mLlCompleteTime = (LinearLayout) finder.findRequiredView(source, R.id.ll_completeTime, "field 'mLlCompleteTime'");
  }

  /**
   * Drops every view reference that inject assigned, so the activity no longer holds its views.
   * After this the fields are null and must not be used until inject runs again.
   */
  public static void reset(VideoAlarmActivity target) {
    target.mTvBackTo = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvCustomer = null;
    target.mTvLocation = null;
    target.mTvType = null;
    target.mTvGotime = null;
    target.mTvPeople = null;
    target.mTvGopeople = null;
    target.mBtSubmit = null;
    target.mJzVideo = null;
    target.mTvGetAlarmTime = null;
    target.mTvComeTime = null;
    target.mTvCompleteTime = null;
    target.mLlGetAlarmTime = null;
    target.mLlComeTime = null;
    target.mLlCompleteTime = null;
  }
}
