/*
 * Binds the views of the activity's entry form to its package-private fields and later clears
 * them. inject looks up each view by id in the source, casts it to the field's declared type and
 * assigns it. reset sets the same 25 fields back to null. In the activity's onCreate,
 * ButterKnife.inject(this) reaches this class, so the fields are filled before initView runs.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class SecurityEntryActivity$$ViewInjector
{
    /**
     * Each findRequiredView call takes a description such as "field 'mTvBackTo'", which
     * ButterKnife puts in its error when the id has no view in the source. A view whose real type
     * differs from the cast fails with a ClassCastException, and the fields after it stay unset.
     */
    public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.SecurityEntryActivity target, Object source)
    {
        target.mTvBackTo = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
        target.mLlBack = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvSave = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'");
        target.mIvPic = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic'");
        target.mLlPic = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.ll_pic, "field 'mLlPic'");
        // The name field is cast to the project's ContainsEmojiEditText, so the layout must use
        // that widget for ed_name and not a plain EditText.
        target.mEdName = (com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText) finder.findRequiredView(source, R.id.ed_name, "field 'mEdName'");
        target.mLlGirl = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_girl, "field 'mLlGirl'");
        target.mLlMan = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_man, "field 'mLlMan'");
        target.mTvBirthday = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday'");
        target.mLlBirthday = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_birthday, "field 'mLlBirthday'");
        target.mEdIdcard = (android.widget.EditText) finder.findRequiredView(source, R.id.ed_idcard, "field 'mEdIdcard'");
        target.mEdPhone = (android.widget.EditText) finder.findRequiredView(source, R.id.ed_phone, "field 'mEdPhone'");
        target.mTvEntrytime = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_entrytime, "field 'mTvEntrytime'");
        target.mLlEntrytime = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_entrytime, "field 'mLlEntrytime'");
        target.mTvJob = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_job, "field 'mTvJob'");
        target.mLlJob = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_job, "field 'mLlJob'");
        // Both photo grids are support-library RecyclerViews, and the activity sets their layout
        // managers and adapters after this runs.
        target.mRcyCompact = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.rcy_compact, "field 'mRcyCompact'");
        target.mRcyCertificate = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.rcy_certificate, "field 'mRcyCertificate'");
        target.mIvIdcardcancel = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_idcardcancel, "field 'mIvIdcardcancel'");
        target.mIvPhonecancel = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_phonecancel, "field 'mIvPhonecancel'");
        target.mBtSubmit = (android.widget.Button) finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
        target.mTvOrg = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_org, "field 'mTvOrg'");
        target.mReOrg = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.re_org, "field 'mReOrg'");
        target.mIvlayout = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_layout, "field 'mIvlayout'");
    }

    /**
     * Nulls the same 25 fields that inject assigns, so the target no longer holds any view after
     * reset.
     */
    public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.SecurityEntryActivity target)
    {
        target.mTvBackTo = null;
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mTvSave = null;
        target.mIvPic = null;
        target.mLlPic = null;
        target.mEdName = null;
        target.mLlGirl = null;
        target.mLlMan = null;
        target.mTvBirthday = null;
        target.mLlBirthday = null;
        target.mEdIdcard = null;
        target.mEdPhone = null;
        target.mTvEntrytime = null;
        target.mLlEntrytime = null;
        target.mTvJob = null;
        target.mLlJob = null;
        target.mRcyCompact = null;
        target.mRcyCertificate = null;
        target.mIvIdcardcancel = null;
        target.mIvPhonecancel = null;
        target.mBtSubmit = null;
        target.mTvOrg = null;
        target.mReOrg = null;
        target.mIvlayout = null;
    }
}
