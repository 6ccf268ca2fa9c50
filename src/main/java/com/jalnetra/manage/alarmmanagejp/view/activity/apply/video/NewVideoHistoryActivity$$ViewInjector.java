/*
 * Binds the widgets of a NewVideoHistoryActivity layout into that activity's fields, and clears
 * them again. inject looks up each view by resource ID through the ButterKnife finder, casts it to
 * the field's declared type and assigns it. reset sets the same eleven fields back to null. inject
 * must run before any of those fields are read.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.video;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class NewVideoHistoryActivity$$ViewInjector {
  /**
   * source is the object the views are searched in. The quoted text names the field in the error
   * findRequiredView raises when an ID is absent, so a missing view fails here instead of leaving
   * a null field behind.
   */
  public static void inject(ButterKnife.Finder finder, final NewVideoHistoryActivity target, Object source) {
    target.mSpinner = (Spinner) finder.findRequiredView(source, R.id.act_new_video_history_spinner_device, "field 'mSpinner'");
    target.mTvStartTime = (TextView) finder.findRequiredView(source, R.id.act_new_video_history_tv_starttime, "field 'mTvStartTime'");
    target.mTvEndTime = (TextView) finder.findRequiredView(source, R.id.act_new_video_history_tv_endtime, "field 'mTvEndTime'");
    target.mBtnSearch = (Button) finder.findRequiredView(source, R.id.act_new_video_history_btn_search, "field 'mBtnSearch'");
    target.mRecy = (RecyclerView) finder.findRequiredView(source, R.id.act_new_video_history_recy, "field 'mRecy'");
    target.back = (ImageView) finder.findRequiredView(source, R.id.act_new_video_history_img_back, "field 'back'");
    target.mRlDeleteview = (LinearLayout) finder.findRequiredView(source, R.id.rl_deleteview, "field 'mRlDeleteview'");
    target.mRlDelete = (RelativeLayout) finder.findRequiredView(source, R.id.rl_delete, "field 'mRlDelete'");
    target.mRlDeleteall = (RelativeLayout) finder.findRequiredView(source, R.id.rl_deleteall, "field 'mRlDeleteall'");
    target.mTvSelectall = (TextView) finder.findRequiredView(source, R.id.tv_selectall, "field 'mTvSelectall'");
    target.linearLayout = (LinearLayout) finder.findRequiredView(source, R.id.act_root_ll, "field 'linearLayout'");
  }

  /**
   * Drops every reference that inject set, so the activity no longer holds its views; the views
   * themselves are not touched.
   */
  public static void reset(NewVideoHistoryActivity target) {
    target.mSpinner = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mBtnSearch = null;
    target.mRecy = null;
    target.back = null;
    target.mRlDeleteview = null;
    target.mRlDelete = null;
    target.mRlDeleteall = null;
    target.mTvSelectall = null;
    target.linearLayout = null;
  }
}
