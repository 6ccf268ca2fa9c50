/*
 * Binds the views of SignWebActivity's layout to its fields and hooks the iv_extra icon's click to
 * onHomeBtnClick. reset nulls the same eight fields again.
 */
package com.jalnetra.manage.alarmmanagejp.view.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class SignWebActivity$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so all eight ids are required. The quoted
   * description names the field, and the method for iv_extra, so a failed lookup reports which
   * binding broke. The finder decides how source is searched.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.web.SignWebActivity target, Object source) {
    target.mLLWeb = (LinearLayout) finder.findRequiredView(source, R.id.ll_web, "field 'mLLWeb'");
    target.mLLBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLLBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvRight = (TextView) finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mRl_top = (RelativeLayout) finder.findRequiredView(source, R.id.rl_topview, "field 'mRl_top'");
    target.webViewl = (WebView) finder.findRequiredView(source, R.id.web, "field 'webViewl'");
    // iv_extra is both the mIvRight field and the click source, so it is looked up once as a plain
    // View, then cast for the field and reused for the listener.
    View view = finder.findRequiredView(source, R.id.iv_extra, "field 'mIvRight' and method 'onHomeBtnClick'");
    target.mIvRight = (ImageView) view;
    // The listener ignores the clicked view and calls onHomeBtnClick on the captured final target.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.onHomeBtnClick();
      }
    });
    target.holerView = finder.findRequiredView(source, R.id.view_holder, "field 'holerView'");
  }

  /**
   * Clears exactly the fields inject set, in the same order. The listener attached to iv_extra is
   * left in place.
   */
  public static void reset(com.jalnetra.manage.alarmmanagejp.view.web.SignWebActivity target) {
    target.mLLWeb = null;
    target.mLLBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRl_top = null;
    target.webViewl = null;
    target.mIvRight = null;
    target.holerView = null;
  }
}
