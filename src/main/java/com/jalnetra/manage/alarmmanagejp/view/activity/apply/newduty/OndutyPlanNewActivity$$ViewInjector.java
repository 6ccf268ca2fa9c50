/*
 * Binds the views of OndutyPlanNewActivity. inject finds each id in the source, casts the view to
 * the field's type and assigns it. reset sets the same six fields back to null.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.widget.NoScrollListView;

public class OndutyPlanNewActivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout lacking any of these ids makes binding fail with a
   * message naming the field. The plan list is cast to the custom NoScrollListView.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty.OndutyPlanNewActivity target, Object source) {
    target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mIvAdd = (ImageView) finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
    target.mLvOndutyPlan = (NoScrollListView) finder.findRequiredView(source, R.id.lv_ondutyPlan, "field 'mLvOndutyPlan'");
    target.mBtSave = (Button) finder.findRequiredView(source, R.id.bt_save, "field 'mBtSave'");
  }

  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty.OndutyPlanNewActivity target) {
    target.mTvBackTo = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mIvAdd = null;
    target.mLvOndutyPlan = null;
    target.mBtSave = null;
  }
}
