/*
 * Binds the detail screen's widgets to the fields of a ShotDetailActivity and later clears them.
 * inject looks up each view by its resource id in the given source through ButterKnife's Finder
 * and casts it to the field's type, and reset sets the same fifteen fields back to null. inject
 * needs the layout holding these ids to exist already.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.shot;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class ShotDetailActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a missing id makes the call fail instead of leaving a
   * null field, and the quoted string names the field in that failure. A cast fails if the layout
   * puts a different widget type under an id. view3 and view2 keep the plain View type, so they
   * need no cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.shot.ShotDetailActivity target, Object source) {
    target.mTvOrgName = (TextView) finder.findRequiredView(source, R.id.act_shot_detail_org_tv, "field 'mTvOrgName'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.act_shot_detail_title_tv, "field 'mTvTitle'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTvType = (TextView) finder.findRequiredView(source, R.id.act_shot_detail_type_tv, "field 'mTvType'");
    target.mTvName = (TextView) finder.findRequiredView(source, R.id.act_shot_detail_name_tv, "field 'mTvName'");
    target.mTvTel = (TextView) finder.findRequiredView(source, R.id.act_shot_detail_tel_tv, "field 'mTvTel'");
    target.mTvTime = (TextView) finder.findRequiredView(source, R.id.act_shot_detail_time_tv, "field 'mTvTime'");
    target.mTvDetail = (TextView) finder.findRequiredView(source, R.id.act_shot_detail_content_tv, "field 'mTvDetail'");
    target.mRecyImg = (RecyclerView) finder.findRequiredView(source, R.id.act_shot_detail_img_recy, "field 'mRecyImg'");
    target.mTimeRecy = (RecyclerView) finder.findRequiredView(source, R.id.act_shot_detail_handle_recy, "field 'mTimeRecy'");
    target.mBtnHandle = (Button) finder.findRequiredView(source, R.id.act_shot_detail_handle_btn, "field 'mBtnHandle'");
    target.mTvTip = (TextView) finder.findRequiredView(source, R.id.textView22, "field 'mTvTip'");
    target.view3 = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view2 = finder.findRequiredView(source, R.id.view2, "field 'view2'");
  }

  /**
   * Clears every field that inject set, in the same order. It only drops the activity's references
   * and changes none of the views.
   */
  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.shot.ShotDetailActivity target) {
    target.mTvOrgName = null;
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mTitle = null;
    target.mTvType = null;
    target.mTvName = null;
    target.mTvTel = null;
    target.mTvTime = null;
    target.mTvDetail = null;
    target.mRecyImg = null;
    target.mTimeRecy = null;
    target.mBtnHandle = null;
    target.mTvTip = null;
    target.view3 = null;
    target.view2 = null;
  }
}
