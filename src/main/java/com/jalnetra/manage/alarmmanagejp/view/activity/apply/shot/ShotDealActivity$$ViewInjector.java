/*
 * Binds the view fields of ShotDealActivity to their views in the act_shot_report layout, then
 * clears them again. inject looks up each field's view under its resource ID in the given source
 * and casts it to the field's type. reset sets the same fields back to null. inject has to run
 * before the activity reads any of these fields, because until then they are null.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.shot;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

// Generated code from Butter Knife. Do not modify!
public class ShotDealActivity$$ViewInjector {
  /**
   * Butter Knife raises an error if a view is missing, and the quoted string names the field in
   * that error. So every one of these eleven IDs must exist in whatever source is passed in.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.shot.ShotDealActivity target, Object source) {
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLLBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLLBack'");
    target.mEdTitle = (EditText) finder.findRequiredView(source, R.id.act_shot_report_title_tv, "field 'mEdTitle'");
    target.mImgType = (ImageView) finder.findRequiredView(source, R.id.act_shot_report_type_img, "field 'mImgType'");
    target.mTvType = (TextView) finder.findRequiredView(source, R.id.act_shot_report_type_tv, "field 'mTvType'");
    target.mEdRemind = (EditText) finder.findRequiredView(source, R.id.act_shot_report_remind_ed, "field 'mEdRemind'");
    target.mRecy = (RecyclerView) finder.findRequiredView(source, R.id.act_shot_report_recy, "field 'mRecy'");
    target.mBtnSubmit = (Button) finder.findRequiredView(source, R.id.act_shot_report_submit_btn, "field 'mBtnSubmit'");
    target.constraintLayout = (ConstraintLayout) finder.findRequiredView(source, R.id.constraintLayout, "field 'constraintLayout'");
    // The generic IDs text2 and textView6 belong to the type and image caption labels, which
    // initView relabels.
    target.mTvTypeDece = (TextView) finder.findRequiredView(source, R.id.text2, "field 'mTvTypeDece'");
    target.mTvImageDese = (TextView) finder.findRequiredView(source, R.id.textView6, "field 'mTvImageDese'");
  }

  /**
   * Drops the references to all eleven views so the target no longer holds them; after this each
   * field is null until inject runs again.
   */
  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.shot.ShotDealActivity target) {
    target.mTvTitle = null;
    target.mLLBack = null;
    target.mEdTitle = null;
    target.mImgType = null;
    target.mTvType = null;
    target.mEdRemind = null;
    target.mRecy = null;
    target.mBtnSubmit = null;
    target.constraintLayout = null;
    target.mTvTypeDece = null;
    target.mTvImageDese = null;
  }
}
