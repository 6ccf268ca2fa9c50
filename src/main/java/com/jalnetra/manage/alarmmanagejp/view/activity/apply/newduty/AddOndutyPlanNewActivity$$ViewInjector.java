/*
 * Binds the views of AddOndutyPlanNewActivity to its fields and clears them again. inject looks up
 * each of the eight views by its R.id in source through the ButterKnife finder, casts it to the
 * field's type and stores it on target. reset sets the same eight fields back to null.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;
import com.jalnetra.manage.alarmmanagejp.view.widget.NoScrollListView;

public class AddOndutyPlanNewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty.AddOndutyPlanNewActivity target, Object source) {
    // The third argument names the field, so a failure to find this required view can say which
    // field it was meant for.
    target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mIvCancelPlanName = (ImageView) finder.findRequiredView(source, R.id.iv_cancelPlanName, "field 'mIvCancelPlanName'");
    target.mEdPlanName = (ContainsEmojiEditText) finder.findRequiredView(source, R.id.ed_planName, "field 'mEdPlanName'");
    target.mLvAddOndutyPlan = (NoScrollListView) finder.findRequiredView(source, R.id.lv_addOndutyPlan, "field 'mLvAddOndutyPlan'");
    target.mBtSave = (Button) finder.findRequiredView(source, R.id.bt_save, "field 'mBtSave'");
    target.mIvAddClasses = (ImageView) finder.findRequiredView(source, R.id.iv_addClasses, "field 'mIvAddClasses'");
  }

  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty.AddOndutyPlanNewActivity target) {
    // After reset the target no longer holds references to any of the bound views.
    target.mTvBackTo = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mIvCancelPlanName = null;
    target.mEdPlanName = null;
    target.mLvAddOndutyPlan = null;
    target.mBtSave = null;
    target.mIvAddClasses = null;
  }
}
