/*
 * Binds the leave application screen's view fields by finding each view in the source by resource
 * id, casting it to the field's widget type and storing it on the activity. A missing required id
 * makes ButterKnife raise an error that carries the quoted field description. reset nulls the same
 * 21 fields, so after it runs the activity holds no view references until inject runs again.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;

public class DimissionActivity$$ViewInjector {
    /**
     * Must run after the layout is inflated into source, because each lookup needs the id to exist
     * there, and before the activity reads any of these fields.
     */
    public static void inject(ButterKnife.Finder finder, final DimissionActivity target, Object source) {
        target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
        target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvSave = (TextView) finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'");
        target.mIvPic = (ImageView) finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic'");
        target.mTvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mReName = (RelativeLayout) finder.findRequiredView(source, R.id.re_name, "field 'mReName'");
        target.mLlGirl = (LinearLayout) finder.findRequiredView(source, R.id.ll_girl, "field 'mLlGirl'");
        target.mLlMan = (LinearLayout) finder.findRequiredView(source, R.id.ll_man, "field 'mLlMan'");
        target.mTvBirthday = (TextView) finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday'");
        target.mTvIdcard = (TextView) finder.findRequiredView(source, R.id.tv_idcard, "field 'mTvIdcard'");
        target.mTvPhone = (TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
        target.mTvEntrytime = (TextView) finder.findRequiredView(source, R.id.tv_entrytime, "field 'mTvEntrytime'");
        target.mTvJob = (TextView) finder.findRequiredView(source, R.id.tv_job, "field 'mTvJob'");
        target.mTvDimissiontime = (TextView) finder.findRequiredView(source, R.id.tv_dimissiontime, "field 'mTvDimissiontime'");
        target.mLlDimissiontime = (LinearLayout) finder.findRequiredView(source, R.id.ll_dimissiontime, "field 'mLlDimissiontime'");
        target.mEdDimissionreason = (ContainsEmojiEditText) finder.findRequiredView(source, R.id.ed_dimissionreason, "field 'mEdDimissionreason'");
        target.mBtSubmit = (Button) finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
        target.mTvOrg = (TextView) finder.findRequiredView(source, R.id.tv_org, "field 'mTvOrg'");
        target.mReOrg = (RelativeLayout) finder.findRequiredView(source, R.id.re_org, "field 'mReOrg'");
        // mIvlayout is bound here like the others, but the activity hides it as soon as its views
        // are set up.
        target.mIvlayout = (ImageView) finder.findRequiredView(source, R.id.iv_layout, "field 'mIvlayout'");
    }

    /**
     * Releases every field bound in inject; any field added to inject needs a matching null here
     * so no view stays referenced.
     */
    public static void reset(DimissionActivity target) {
        target.mTvBackTo = null;
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mTvSave = null;
        target.mIvPic = null;
        target.mTvName = null;
        target.mReName = null;
        target.mLlGirl = null;
        target.mLlMan = null;
        target.mTvBirthday = null;
        target.mTvIdcard = null;
        target.mTvPhone = null;
        target.mTvEntrytime = null;
        target.mTvJob = null;
        target.mTvDimissiontime = null;
        target.mLlDimissiontime = null;
        target.mEdDimissionreason = null;
        target.mBtSubmit = null;
        target.mTvOrg = null;
        target.mReOrg = null;
        target.mIvlayout = null;
    }
}
