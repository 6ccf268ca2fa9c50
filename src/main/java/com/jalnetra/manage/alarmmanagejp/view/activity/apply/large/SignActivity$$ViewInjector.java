/*
 * Connects the sign-in screen to its layout. inject resolves twelve required views by resource id
 * from the source and casts each one into the matching SignActivity field. reset sets the same
 * twelve fields back to null.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class SignActivity$$ViewInjector {
  /**
   * Each lookup fails with the quoted field name if its id is absent. Each cast must match the
   * layout's widget type; for example, act_large_sign_con must be a ConstraintLayout, otherwise a
   * ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final SignActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLLBack'");
    target.mLLBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.act_large_sign_org_tv, "field 'mTvOrgName'");
    target.mTvOrgName = (TextView) view;
    view = finder.findRequiredView(source, R.id.act_large_sign_name_tv, "field 'mTvName'");
    target.mTvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.act_large_sign_time_tv, "field 'mTvTime'");
    target.mTvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.act_large_sign_con, "field 'mConSign'");
    target.mConSign = (ConstraintLayout) view;
    view = finder.findRequiredView(source, R.id.act_large_sign_location_tv, "field 'mTvLocation'");
    target.mTvLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.act_large_sign_recy, "field 'mRecySign'");
    target.mRecySign = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.act_large_sign_now_time_tv, "field 'mTvNowTime'");
    target.mTvNowTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.act_large_sign_people_img, "field 'mImgPeople'");
    target.mImgPeople = (ImageView) view;
    // The location icon is found under the id imageView6, and SignActivity.onClick matches that
    // same id to restart positioning.
    view = finder.findRequiredView(source, R.id.imageView6, "field 'mImgLocation'");
    target.mImgLocation = (ImageView) view;
    view = finder.findRequiredView(source, R.id.act_large_sign_state_tv, "field 'mTvState'");
    target.mTvState = (TextView) view;
  }

  /**
   * Drops every view reference that inject stored, so the activity no longer holds them.
   */
  public static void reset(SignActivity target) {
    target.mLLBack = null;
    target.mTvTitle = null;
    target.mTvOrgName = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mConSign = null;
    target.mTvLocation = null;
    target.mRecySign = null;
    target.mTvNowTime = null;
    target.mImgPeople = null;
    target.mImgLocation = null;
    target.mTvState = null;
  }
}
