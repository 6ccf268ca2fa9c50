/*
 * Binds and unbinds the views of UpdatePeopleActivity. inject looks up each layout view by its id
 * through ButterKnife's Finder, casts it to the field's widget type and stores it on the activity.
 * reset sets the same fields back to null. inject must run before the activity touches any of
 * these fields, and after reset every one of them is null again. Both methods therefore have to
 * stay in step with the @InjectView fields they cover.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;

public class UpdatePeopleActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout lacking one of these ids makes
   * injection fail, and the quoted text names the field in that failure. Each cast has to match
   * the declared field type; for example, ed_name must inflate as a ContainsEmojiEditText rather
   * than a plain EditText, or the cast throws a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.UpdatePeopleActivity target, Object source) {
    target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mIvPic = (ImageView) finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic'");
    target.mLlPic = (RelativeLayout) finder.findRequiredView(source, R.id.ll_pic, "field 'mLlPic'");
    target.mEdName = (ContainsEmojiEditText) finder.findRequiredView(source, R.id.ed_name, "field 'mEdName'");
    target.mLlGirl = (LinearLayout) finder.findRequiredView(source, R.id.ll_girl, "field 'mLlGirl'");
    target.mLlMan = (LinearLayout) finder.findRequiredView(source, R.id.ll_man, "field 'mLlMan'");
    target.mTvBirthday = (TextView) finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday'");
    target.mLlBirthday = (LinearLayout) finder.findRequiredView(source, R.id.ll_birthday, "field 'mLlBirthday'");
    target.mEdIdcard = (EditText) finder.findRequiredView(source, R.id.ed_idcard, "field 'mEdIdcard'");
    target.mEdPhone = (EditText) finder.findRequiredView(source, R.id.ed_phone, "field 'mEdPhone'");
    target.mTvEntrytime = (TextView) finder.findRequiredView(source, R.id.tv_entrytime, "field 'mTvEntrytime'");
    target.mLlEntrytime = (LinearLayout) finder.findRequiredView(source, R.id.ll_entrytime, "field 'mLlEntrytime'");
    target.mTvJob = (TextView) finder.findRequiredView(source, R.id.tv_job, "field 'mTvJob'");
    target.mLlJob = (LinearLayout) finder.findRequiredView(source, R.id.ll_job, "field 'mLlJob'");
    target.mRcyCompact = (RecyclerView) finder.findRequiredView(source, R.id.rcy_compact, "field 'mRcyCompact'");
    target.mRcyCertificate = (RecyclerView) finder.findRequiredView(source, R.id.rcy_certificate, "field 'mRcyCertificate'");
    target.mIvIdcardcancel = (ImageView) finder.findRequiredView(source, R.id.iv_idcardcancel, "field 'mIvIdcardcancel'");
    target.mIvPhonecancel = (ImageView) finder.findRequiredView(source, R.id.iv_phonecancel, "field 'mIvPhonecancel'");
    target.mBtSubmit = (Button) finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
  }

  /**
   * Clears the same 21 fields that inject sets, dropping the activity's references to its views.
   * Any field added to inject needs a matching line here.
   */
  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.UpdatePeopleActivity target) {
    target.mTvBackTo = null;
    target.mLlBack = null;
    target.mTvTitle = null;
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
  }
}
