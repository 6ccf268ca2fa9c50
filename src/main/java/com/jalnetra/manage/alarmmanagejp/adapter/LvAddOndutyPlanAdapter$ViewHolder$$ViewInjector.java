/*
 * Binds the six views of an add-plan row to the matching LvAddOndutyPlanAdapter.ViewHolder fields
 * by resource id, and clears them again on reset.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;

public class LvAddOndutyPlanAdapter$ViewHolder$$ViewInjector {
  /**
   * ButterKnife.inject in the ViewHolder constructor reaches this method. findRequiredView fails
   * with the quoted field description if an id is absent from the inflated layout, and each view
   * is cast to its field's declared type.
   */
  public static void inject(ButterKnife.Finder finder, final LvAddOndutyPlanAdapter.ViewHolder target, Object source) {
    View view;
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
  }

  /**
   * Drops every reference so the holder no longer holds the row's views.
   */
  public static void reset(LvAddOndutyPlanAdapter.ViewHolder target) {
    target.mEdClassesName = null;
    target.mIvCancelClasses = null;
    target.mLlStarttime = null;
    target.mLlEndtime = null;
    target.mTvStarttime = null;
    target.mTvEndtime = null;
  }
}
