/*
 * Binds the ten annotated view fields of SignCaptainActivity to views found by resource id, and
 * clears them again. inject is meant to run after the layout exists, since each lookup is
 * required, and reset drops the same ten references.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg.sign;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.widget.PullToRefreshView;

public class SignCaptainActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a missing id stops binding with an error naming
   * the field from the quoted description. Each cast must match the field's declared type, so
   * changing a view's class in the layout or field means changing it here too.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.msg.sign.SignCaptainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
    target.mTvBackTo = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_query, "field 'mBtQuery'");
    target.mBtQuery = (Button) view;
    view = finder.findRequiredView(source, R.id.ed_query, "field 'mEdQuery'");
    target.mEdQuery = (EditText) view;
    view = finder.findRequiredView(source, R.id.rcy_sign, "field 'mRcySign'");
    target.mRcySign = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (PullToRefreshView) view;
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'mTvMsg'");
    target.mTvMsg = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_layout, "field 'mIvlayout'");
    target.mIvlayout = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_1, "field 'mImgSearch'");
    target.mImgSearch = (ImageView) view;
  }

  /**
   * Nulls every field that inject set, so the activity holds no view references after unbinding.
   */
  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.msg.sign.SignCaptainActivity target) {
    target.mTvBackTo = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mBtQuery = null;
    target.mEdQuery = null;
    target.mRcySign = null;
    target.mRefreshLayout = null;
    target.mTvMsg = null;
    target.mIvlayout = null;
    target.mImgSearch = null;
  }
}
