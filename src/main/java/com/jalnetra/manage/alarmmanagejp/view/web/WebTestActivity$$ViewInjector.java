/*
 * Binds two views of the web screen for the ButterKnife library. inject looks up the container and
 * back image by id in source and stores them, cast, into the screen's fields.
 */
package com.jalnetra.manage.alarmmanagejp.view.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class WebTestActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.web.WebTestActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_web, "field 'mLLWeb'");
        target.mLLWeb = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.act_study_back_img, "field 'mImgBack'");
        target.mImgBack = (ImageView) view;
    }

    /**
     * Clears both view fields so the screen no longer holds its views.
     */
    public static void reset(com.jalnetra.manage.alarmmanagejp.view.web.WebTestActivity target) {
        target.mLLWeb = null;
        target.mImgBack = null;
    }
}
