/*
 * Binds the eight view fields of LargeReportActivity to views found by id in the given source, and
 * clears them again. inject must run before the activity touches any of those fields, and reset
 * leaves each one null.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class LargeReportActivity$$ViewInjector {

    /**
     * Each lookup goes through findRequiredView, so a layout lacking any of these ids makes the
     * finder raise an error naming the field instead of leaving it null. The cast fixes the widget
     * type expected for each id.
     */
    public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.LargeReportActivity target, Object source) {
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mLLBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLLBack'");
        target.mEdTitle = (EditText) finder.findRequiredView(source, R.id.act_shot_report_title_tv, "field 'mEdTitle'");
        target.mImgType = (ImageView) finder.findRequiredView(source, R.id.act_shot_report_type_img, "field 'mImgType'");
        target.mTvType = (TextView) finder.findRequiredView(source, R.id.act_shot_report_type_tv, "field 'mTvType'");
        target.mEdRemind = (EditText) finder.findRequiredView(source, R.id.act_shot_report_remind_ed, "field 'mEdRemind'");
        target.mRecy = (RecyclerView) finder.findRequiredView(source, R.id.act_shot_report_recy, "field 'mRecy'");
        target.mBtnSubmit = (Button) finder.findRequiredView(source, R.id.act_shot_report_submit_btn, "field 'mBtnSubmit'");
    }

    /**
     * Drops every reference set by inject, so the activity holds no view afterwards.
     */
    public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.LargeReportActivity target) {
        target.mTvTitle = null;
        target.mLLBack = null;
        target.mEdTitle = null;
        target.mImgType = null;
        target.mTvType = null;
        target.mEdRemind = null;
        target.mRecy = null;
        target.mBtnSubmit = null;
    }

}
