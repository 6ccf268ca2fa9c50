/*
 * Looks up the six views of JPushMsgWebView by resource id in the given source and stores them in
 * its fields, including the WebView that displays the page; reset sets all six back to null. Every
 * lookup is required, so a layout missing any of these ids fails at injection with the quoted
 * field name instead of leaving a null field.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class JPushMsgWebView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.msg.JPushMsgWebView target, Object source) {
        target.mLLWeb = (LinearLayout) finder.findRequiredView(source, R.id.ll_web, "field 'mLLWeb'");
        target.mLLBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLLBack'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvRight = (TextView) finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
        target.mRl_top = (RelativeLayout) finder.findRequiredView(source, R.id.rl_topview, "field 'mRl_top'");
        target.webViewl = (WebView) finder.findRequiredView(source, R.id.web, "field 'webViewl'");
    }

    public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.msg.JPushMsgWebView target) {
        target.mLLWeb = null;
        target.mLLBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mRl_top = null;
        target.webViewl = null;
    }
}
