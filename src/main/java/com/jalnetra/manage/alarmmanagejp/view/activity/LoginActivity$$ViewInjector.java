/*
 * Binds each view field of LoginActivity to its view in the inflated layout, and clears those
 * fields again. inject looks up every id through the ButterKnife Finder against source, casts the
 * result to the field's widget type and assigns it to target. reset sets the same fields back to
 * null. inject must run after the layout is inflated and before any of these fields is read,
 * because LoginActivity's setup and listeners dereference them directly.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jalnetra.manage.alarmmanagejp.R;

/**
 * Finder 和 ViewInjector：主要是对 View 进行 inject 和 findRequiredView 。
 */
public class LoginActivity$$ViewInjector {
    /**
     * 进行对 LoginActivity 中 View 的 findViewById 操作
     */
    public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
        // findRequiredView fails instead of returning null when an id is absent from source. Its
        // error names the quoted field description, so a removed layout id shows up at bind time
        // rather than as a later null dereference.
        target.mIvLoginmore = (ImageView) finder.findRequiredView(source, R.id.iv_loginmore, "field 'mIvLoginmore'");
        target.mEtLoginname = (EditText) finder.findRequiredView(source, R.id.et_loginname, "field 'mEtLoginname'");
        target.mEtLoginpass = (EditText) finder.findRequiredView(source, R.id.et_loginpass, "field 'mEtLoginpass'");
        target.mCbRemmber = (CheckBox) finder.findRequiredView(source, R.id.cb_remmber, "field 'mCbRemmber'");
        target.mBtLogin = (Button) finder.findRequiredView(source, R.id.bt_login, "field 'mBtLogin'");
        target.mTvSetip = (TextView) finder.findRequiredView(source, R.id.tv_setip, "field 'mTvSetip'");
        target.mReLogin = (RelativeLayout) finder.findRequiredView(source, R.id.re_login, "field 'mReLogin'");
        target.mEtIp = (EditText) finder.findRequiredView(source, R.id.et_ip, "field 'mEtIp'");
        target.mBtSetip = (Button) finder.findRequiredView(source, R.id.bt_setip, "field 'mBtSetip'");
        target.mLlIp = (LinearLayout) finder.findRequiredView(source, R.id.ll_ip, "field 'mLlIp'");
        target.mTvBack = (TextView) finder.findRequiredView(source, R.id.tv_back, "field 'mTvBack'");
        target.mLvMore = (ListView) finder.findRequiredView(source, R.id.lv_more, "field 'mLvMore'");
        target.mLlMore = (LinearLayout) finder.findRequiredView(source, R.id.ll_more, "field 'mLlMore'");
        target.mTvVersion = (TextView) finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
        target.mTvRemark = (TextView) finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
        target.mLlProgress = (LinearLayout) finder.findRequiredView(source, R.id.ll_progress, "field 'mLlProgress'");
        // From here on, several fields are bound to ids whose names do not follow the field names,
        // so renaming one of these fields must leave its id unchanged.
        target.mTvUpData = (TextView) finder.findRequiredView(source, R.id.act_login_updata_tv, "field 'mTvUpData'");
        // The cast must match the widget class declared in the layout; a mismatch throws
        // ClassCastException on this line.
        target.mProgressBar = (NumberProgressBar) finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
        target.mEyeImg = (ImageView) finder.findRequiredView(source, R.id.act_login_eye_img, "field 'mEyeImg'");
        target.mCbPrivacy = (CheckBox) finder.findRequiredView(source, R.id.cb_privacy, "field 'mCbPrivacy'");
        target.mTvPrivate = (TextView) finder.findRequiredView(source, R.id.tv_privacy, "field 'mTvPrivate'");
        target.mTvVersion2 = (TextView) finder.findRequiredView(source, R.id.tv_ver, "field 'mTvVersion2'");
    }

    /**
     * 进行对 LoginActivity 中的一些 View 进行解绑
     */
    public static void reset(LoginActivity target) {
        // Dropping every reference lets the views be collected; after reset, any listener that
        // still touches these fields would find null.
        target.mIvLoginmore = null;
        target.mEtLoginname = null;
        target.mEtLoginpass = null;
        target.mCbRemmber = null;
        target.mBtLogin = null;
        target.mTvSetip = null;
        target.mReLogin = null;
        target.mEtIp = null;
        target.mBtSetip = null;
        target.mLlIp = null;
        target.mTvBack = null;
        target.mLvMore = null;
        target.mLlMore = null;
        target.mTvVersion = null;
        target.mTvRemark = null;
        target.mLlProgress = null;
        target.mTvUpData = null;
        target.mProgressBar = null;
        target.mEyeImg = null;
        target.mCbPrivacy = null;
        target.mTvPrivate = null;
        target.mTvVersion2 = null;
    }
}
