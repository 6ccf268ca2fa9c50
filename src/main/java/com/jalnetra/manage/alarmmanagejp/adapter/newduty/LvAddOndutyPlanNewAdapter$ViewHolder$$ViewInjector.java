/*
 * Binds the eight view fields of LvAddOndutyPlanNewAdapter.ViewHolder to the views of one inflated
 * row by id, and clears them again. inject is reached through ButterKnife.inject in the holder's
 * constructor. Each findRequiredView fails with the quoted field name in its message when an id is
 * missing, so the row layout must contain all eight ids. reset sets every field back to null.
 */
package com.jalnetra.manage.alarmmanagejp.adapter.newduty;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;

public class LvAddOndutyPlanNewAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LvAddOndutyPlanNewAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup is cast to the field's declared type, so an id that belongs to a different kind
    // of view fails with a ClassCastException.
    view = finder.findRequiredView(source, R.id.ed_classesName, "field 'mEdClassesName'");
    target.mEdClassesName = (ContainsEmojiEditText) view;
    view = finder.findRequiredView(source, R.id.iv_cancelClasses, "field 'mIvCancelClasses'");
    target.mIvCancelClasses = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_starttime, "field 'mLlStarttime'");
    target.mLlStarttime = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_endtime, "field 'mLlEndtime'");
    target.mLlEndtime = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_starttime, "field 'mTvStarttime'");
    target.mTvStarttime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_endtime, "field 'mTvEndtime'");
    target.mTvEndtime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ed_late, "field 'mEdLate'");
    target.mEdLate = (EditText) view;
    view = finder.findRequiredView(source, R.id.ed_leave_early, "field 'mEdLeaveEarly'");
    target.mEdLeaveEarly = (EditText) view;
  }

  public static void reset(LvAddOndutyPlanNewAdapter.ViewHolder target) {
    target.mEdClassesName = null;
    target.mIvCancelClasses = null;
    target.mLlStarttime = null;
    target.mLlEndtime = null;
    target.mTvStarttime = null;
    target.mTvEndtime = null;
    target.mEdLate = null;
    target.mEdLeaveEarly = null;
  }
}
