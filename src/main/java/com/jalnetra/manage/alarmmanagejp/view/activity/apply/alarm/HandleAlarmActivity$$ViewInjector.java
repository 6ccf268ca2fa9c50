/*
 * Copies view references into HandleAlarmActivity's eleven annotated fields and clears them again.
 * inject looks each resource id up in the source through the ButterKnife finder and casts the
 * result to that field's widget type. reset sets the same eleven fields to null, so the activity
 * stops referencing those views. The two methods must name the same fields.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.alarm;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;

public class HandleAlarmActivity$$ViewInjector {
  /**
   * Lookups run one after another. If a required view is absent, the finder raises an error
   * carrying the field description given as the third argument, and the fields after it stay
   * unassigned. Each cast must match the view's real class in the layout, or a ClassCastException
   * is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final HandleAlarmActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
    target.mTvBackTo = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rcy_alarmPic, "field 'mRcyAlarmPic'");
    target.mRcyAlarmPic = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rcy_alarmVideo, "field 'mRcyAlarmVideo'");
    target.mRcyAlarmVideo = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.et_extraContent, "field 'mEtExtraContent'");
    target.mEtExtraContent = (ContainsEmojiEditText) view;
    view = finder.findRequiredView(source, R.id.tv_closed, "field 'mTvClosed'");
    target.mTvClosed = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_help, "field 'mTvHelp'");
    target.mTvHelp = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_upload, "field 'mTvUpload'");
    target.mTvUpload = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_voice, "field 'mTvVoice'");
    target.mTvVoice = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_submit, "field 'mLlSubmit'");
    target.mLlSubmit = (LinearLayout) view;
  }

  /**
   * Called when the bindings are released; a field missing here would keep its view reachable from
   * the activity.
   */
  public static void reset(HandleAlarmActivity target) {
    target.mTvBackTo = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mRcyAlarmPic = null;
    target.mRcyAlarmVideo = null;
    target.mEtExtraContent = null;
    target.mTvClosed = null;
    target.mTvHelp = null;
    target.mTvUpload = null;
    target.mTvVoice = null;
    target.mLlSubmit = null;
  }
}
