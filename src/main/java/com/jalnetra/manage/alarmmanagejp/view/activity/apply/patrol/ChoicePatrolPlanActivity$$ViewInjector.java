/*
 * Binds the patrol plan list screen's seven views to ChoicePatrolPlanActivity's fields, and clears
 * them again. inject looks up each view in source by its resource id and casts it to the field's
 * type. reset sets the same seven fields back to null, so the two methods must name the same
 * fields.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ChoicePatrolPlanActivity$$ViewInjector {
  /**
   * findRequiredView raises an error naming the quoted field when source lacks the id, so a layout
   * missing any of these views fails here rather than at first use.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol.ChoicePatrolPlanActivity target, Object source) {
    target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mIvAdd = (ImageView) finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
    target.mEdQuery = (EditText) finder.findRequiredView(source, R.id.ed_query, "field 'mEdQuery'");
    target.mBtQuery = (Button) finder.findRequiredView(source, R.id.bt_query, "field 'mBtQuery'");
    target.mRcyQuery = (SwipeMenuRecyclerView) finder.findRequiredView(source, R.id.rcy_query, "field 'mRcyQuery'");
  }

  /**
   * Nulling the fields drops the activity's references to its view tree after unbinding.
   */
  public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol.ChoicePatrolPlanActivity target) {
    target.mTvBackTo = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mIvAdd = null;
    target.mEdQuery = null;
    target.mBtQuery = null;
    target.mRcyQuery = null;
  }
}
