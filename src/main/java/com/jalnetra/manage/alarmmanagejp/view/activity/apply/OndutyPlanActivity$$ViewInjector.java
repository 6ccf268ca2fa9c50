/*
 * Copies the six views the duty-plan activity uses, including the plan list and the save button,
 * from the source into its fields, and nulls them again in reset.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class OndutyPlanActivity$$ViewInjector {
  /**
   * Each lookup throws if the source lacks the ID, naming the field in the message; each cast
   * assumes the layout declares the matching widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.OndutyPlanActivity target, Object source) {
    target.mTvBackTo = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
    target.mLlBack = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mIvAdd = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
    target.mLvOndutyPlan = (com.jalnetra.manage.alarmmanagejp.view.widget.NoScrollListView) finder.findRequiredView(source, R.id.lv_ondutyPlan, "field 'mLvOndutyPlan'");
    target.mBtSave = (android.widget.Button) finder.findRequiredView(source, R.id.bt_save, "field 'mBtSave'");
  }

  /**
   * Releases every bound view reference.
   */
  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.OndutyPlanActivity target) {
    target.mTvBackTo = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mIvAdd = null;
    target.mLvOndutyPlan = null;
    target.mBtSave = null;
  }
}
