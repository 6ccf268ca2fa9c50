/*
 * Binds the view fields of SigningActivity to views in its layout, and clears them again. inject
 * looks up each id in source through the ButterKnife Finder, casts the result to the field's
 * declared type and assigns it on target. reset writes null into the same fields. inject has to
 * run before the activity reads any of these fields. Both methods must cover the same fields, so
 * that reset releases every view that inject bound.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.sign;

import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.widget.CircleImageView;

/**
 * Holds no state of its own: each call works only on the target passed in. ButterKnife finds this
 * class by the $$ViewInjector suffix on the activity's class name.
 */
public class SigningActivity$$ViewInjector {
    /**
     * source is the object searched for views, such as the activity itself or a root view.
     * findRequiredView fails with the quoted field description when an id is missing, so a layout
     * lacking one of these ids stops inject before any later field is set. A view of an unexpected
     * class under an id fails at the cast instead. For example, ll_back must resolve to a
     * LinearLayout.
     */
    public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.sign.SigningActivity target, Object source) {
        target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mImgHead = (CircleImageView) finder.findRequiredView(source, R.id.act_signing_head_img, "field 'mImgHead'");
        target.mTvSignName = (TextView) finder.findRequiredView(source, R.id.act_signing_name_tv, "field 'mTvSignName'");
        target.mSpinnerTime = (Spinner) finder.findRequiredView(source, R.id.spinner_time, "field 'mSpinnerTime'");
        // The tip dots and lines are kept as plain View with no cast, so any view class is
        // accepted under these ids.
        target.mViewGoWorkdot = finder.findRequiredView(source, R.id.act_signing_go_work_tip, "field 'mViewGoWorkdot'");
        target.mViewOffWorkdot = finder.findRequiredView(source, R.id.act_signing_off_work_tip, "field 'mViewOffWorkdot'");
        // One id backs two fields. The view is looked up once, its description names both fields,
        // and the next line copies the same reference into mViewGoLine.
        target.mViewGoWorkLine = finder.findRequiredView(source, R.id.act_signing_go_work_tip_line, "field 'mViewGoWorkLine' and field 'mViewGoLine'");
        target.mViewGoLine = target.mViewGoWorkLine;
        target.mViewOffLine = finder.findRequiredView(source, R.id.act_signing_off_work_tip_line, "field 'mViewOffLine'");
        target.mTvGoWorkTime = (TextView) finder.findRequiredView(source, R.id.act_signing_go_worktime_tv, "field 'mTvGoWorkTime'");
        target.mConGoWorkSign = (ConstraintLayout) finder.findRequiredView(source, R.id.act_signing_go_work_sign_con, "field 'mConGoWorkSign'");
        target.mConOffWorkSign = (ConstraintLayout) finder.findRequiredView(source, R.id.act_signing_off_work_sign_con, "field 'mConOffWorkSign'");
        target.mConOffLog = (ConstraintLayout) finder.findRequiredView(source, R.id.act_signing_off_work_log_con, "field 'mConOffLog'");
        target.mConGoWorkLog = (ConstraintLayout) finder.findRequiredView(source, R.id.act_signing_go_work_log_con, "field 'mConGoWorkLog'");
        target.mTvGoWorkSigningState = (TextView) finder.findRequiredView(source, R.id.act_signing_go_work_signing_state_tv, "field 'mTvGoWorkSigningState'");
        target.mTvOffWorkSingingState = (TextView) finder.findRequiredView(source, R.id.act_signing_off_work_signing_state_tv, "field 'mTvOffWorkSingingState'");
        target.mTvOffWorkSigningTime = (TextView) finder.findRequiredView(source, R.id.act_signing_off_work_signing_time_tv, "field 'mTvOffWorkSigningTime'");
        target.mTvGoWorkSigningTime = (TextView) finder.findRequiredView(source, R.id.act_signing_go_work_signing_time_tv, "field 'mTvGoWorkSigningTime'");
        target.mTvgoWorkSigningLocation = (TextView) finder.findRequiredView(source, R.id.act_signing_location_tv, "field 'mTvgoWorkSigningLocation'");
        target.mTvOffWorkSigningLocation = (TextView) finder.findRequiredView(source, R.id.act_signing_off_location_tv, "field 'mTvOffWorkSigningLocation'");
        target.mTvSigningGoWorkReset = (TextView) finder.findRequiredView(source, R.id.act_signing_go_reset_location_tv, "field 'mTvSigningGoWorkReset'");
        target.mTvSigningOffReset = (TextView) finder.findRequiredView(source, R.id.act_signing_off_reset_location_tv, "field 'mTvSigningOffReset'");
        target.mTvSignGoWorkLogState = (TextView) finder.findRequiredView(source, R.id.act_signing_go_work_state_tv, "field 'mTvSignGoWorkLogState'");
        target.mTvSignOffWorkLogState = (TextView) finder.findRequiredView(source, R.id.act_signing_off_work_state_tv, "field 'mTvSignOffWorkLogState'");
        target.mTvSignGoWorkLogTime = (TextView) finder.findRequiredView(source, R.id.act_signing_go_work_time_tv, "field 'mTvSignGoWorkLogTime'");
        target.mTvSignOffWorkLogTime = (TextView) finder.findRequiredView(source, R.id.act_signing_off_work_time_tv, "field 'mTvSignOffWorkLogTime'");
        target.mTvSignGoWorkLogLocation = (TextView) finder.findRequiredView(source, R.id.act_signing_go_work_location_mes_tv, "field 'mTvSignGoWorkLogLocation'");
        target.mTvSignOffWorkLogLocation = (TextView) finder.findRequiredView(source, R.id.act_signing_off_work_location_mes_tv, "field 'mTvSignOffWorkLogLocation'");
        target.mTvSignOffWorkTime = (TextView) finder.findRequiredView(source, R.id.act_sign_off_work_time_tv, "field 'mTvSignOffWorkTime'");
        target.mConGoWorkOval = (ConstraintLayout) finder.findRequiredView(source, R.id.act_signing_go_work_oval_con, "field 'mConGoWorkOval'");
        target.mConOffWorkOval = (ConstraintLayout) finder.findRequiredView(source, R.id.act_signing_off_work_oval_con, "field 'mConOffWorkOval'");
        target.mTvSignGoLocationMes = (TextView) finder.findRequiredView(source, R.id.act_signing_go_out_location_mes_tv, "field 'mTvSignGoLocationMes'");
        target.mTvSignOffLocationMes = (TextView) finder.findRequiredView(source, R.id.act_signing_off_out_location_mes_tv, "field 'mTvSignOffLocationMes'");
        target.mImagGoLocTip = (ImageView) finder.findRequiredView(source, R.id.act_signing_go_loc_img, "field 'mImagGoLocTip'");
        target.mImageOffLocTip = (ImageView) finder.findRequiredView(source, R.id.act_signing_off_loc_img, "field 'mImageOffLocTip'");
        target.mTvSignSch = (TextView) finder.findRequiredView(source, R.id.act_sign_shc_tv, "field 'mTvSignSch'");
        target.mTvLogOffTime = (TextView) finder.findRequiredView(source, R.id.act_sign_off_work_time_log_tv, "field 'mTvLogOffTime'");
        target.mTvLogGoTime = (TextView) finder.findRequiredView(source, R.id.act_signing_go_worktime_log_tv, "field 'mTvLogGoTime'");
        // The activity's initView hides this view right after binding.
        target.mImgExtra = (ImageView) finder.findRequiredView(source, R.id.iv_extra, "field 'mImgExtra'");
    }

    /**
     * Sets every bound field back to null so the activity no longer holds its views. Any use of
     * these fields after this and before the next inject throws NullPointerException.
     */
    public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.sign.SigningActivity target) {
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mImgHead = null;
        target.mTvSignName = null;
        target.mSpinnerTime = null;
        target.mViewGoWorkdot = null;
        target.mViewOffWorkdot = null;
        // Both aliases of the shared view are cleared, because nulling only one would leave the
        // other still holding it.
        target.mViewGoWorkLine = null;
        target.mViewGoLine = null;
        target.mViewOffLine = null;
        target.mTvGoWorkTime = null;
        target.mConGoWorkSign = null;
        target.mConOffWorkSign = null;
        target.mConOffLog = null;
        target.mConGoWorkLog = null;
        target.mTvGoWorkSigningState = null;
        target.mTvOffWorkSingingState = null;
        target.mTvOffWorkSigningTime = null;
        target.mTvGoWorkSigningTime = null;
        target.mTvgoWorkSigningLocation = null;
        target.mTvOffWorkSigningLocation = null;
        target.mTvSigningGoWorkReset = null;
        target.mTvSigningOffReset = null;
        target.mTvSignGoWorkLogState = null;
        target.mTvSignOffWorkLogState = null;
        target.mTvSignGoWorkLogTime = null;
        target.mTvSignOffWorkLogTime = null;
        target.mTvSignGoWorkLogLocation = null;
        target.mTvSignOffWorkLogLocation = null;
        target.mTvSignOffWorkTime = null;
        target.mConGoWorkOval = null;
        target.mConOffWorkOval = null;
        target.mTvSignGoLocationMes = null;
        target.mTvSignOffLocationMes = null;
        target.mImagGoLocTip = null;
        target.mImageOffLocTip = null;
        target.mTvSignSch = null;
        target.mTvLogOffTime = null;
        target.mTvLogGoTime = null;
        target.mImgExtra = null;
    }
}
