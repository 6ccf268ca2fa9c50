/*
 * Binds OAWebActivity's five view fields to their layout views by id, and clears them again.
 * inject must run after the layout has been set, because findRequiredView fails when a view is
 * missing.
 */
package com.jalnetra.manage.alarmmanagejp.view.web;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class OAWebActivity$$ViewInjector {
    /**
     * The last argument of each lookup names the target field, for the error raised if that id is
     * absent.
     */
    public static void inject(ButterKnife.Finder finder, final OAWebActivity target, Object source) {
        target.mLLWeb = (LinearLayout) finder.findRequiredView(source, R.id.ll_web, "field 'mLLWeb'");
        target.mLLBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLLBack'");
        target.mImageView = (ImageView) finder.findRequiredView(source, R.id.iv_extra, "field 'mImageView'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.webViewl = (WebView) finder.findRequiredView(source, R.id.web, "field 'webViewl'");
    }

    /**
     * Sets every bound field to null, so the activity no longer holds references to the views
     * after teardown.
     */
    public static void reset(OAWebActivity target) {
        target.mLLWeb = null;
        target.mLLBack = null;
        target.mImageView = null;
        target.mTvTitle = null;
        target.webViewl = null;
    }
}
