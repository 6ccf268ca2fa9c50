/*
 * Binds each view field of OnLeaveActivity to the view with the matching id, and clears those
 * fields again. inject looks up each id in the source through the ButterKnife finder and casts the
 * result to the field's declared type. reset sets the same eighteen fields back to null. The two
 * methods list the same fields, so nothing bound by inject outlives a reset.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;

public class OnLeaveActivity$$ViewInjector {
  /**
   * Every lookup is a required one, and the quoted field name goes with it so that a missing id
   * can be reported against the field it was meant for. A view whose class does not fit the cast
   * fails with ClassCastException on that line. For example, a plain EditText under ed_leavereason
   * would fail, because the field expects ContainsEmojiEditText.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.OnLeaveActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
    target.mTvBackTo = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'");
    target.mTvSave = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.re_name, "field 'mReName'");
    target.mReName = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_leavetype, "field 'mTvLeavetype'");
    target.mTvLeavetype = (TextView) view;
    view = finder.findRequiredView(source, R.id.re_leavetype, "field 'mReLeavetype'");
    target.mReLeavetype = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_starttime, "field 'mTvStarttime'");
    target.mTvStarttime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_starttime, "field 'mLlStarttime'");
    target.mLlStarttime = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_endtime, "field 'mTvEndtime'");
    target.mTvEndtime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_endtime, "field 'mLlEndtime'");
    target.mLlEndtime = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_daynum, "field 'mTvDaynum'");
    target.mTvDaynum = (TextView) view;
    view = finder.findRequiredView(source, R.id.ed_leavereason, "field 'mEdLeavereason'");
    target.mEdLeavereason = (ContainsEmojiEditText) view;
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_org, "field 'mTvOrg'");
    target.mTvOrg = (TextView) view;
    view = finder.findRequiredView(source, R.id.re_org, "field 'mReOrg'");
    target.mReOrg = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_layout, "field 'mIvlayout'");
    target.mIvlayout = (ImageView) view;
  }

  /**
   * Drops every reference that inject set, so the activity no longer holds its views, and any of
   * these fields read afterwards is null.
   */
  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.OnLeaveActivity target) {
    target.mTvBackTo = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvSave = null;
    target.mTvName = null;
    target.mReName = null;
    target.mTvLeavetype = null;
    target.mReLeavetype = null;
    target.mTvStarttime = null;
    target.mLlStarttime = null;
    target.mTvEndtime = null;
    target.mLlEndtime = null;
    target.mTvDaynum = null;
    target.mEdLeavereason = null;
    target.mBtSubmit = null;
    target.mTvOrg = null;
    target.mReOrg = null;
    target.mIvlayout = null;
  }
}
