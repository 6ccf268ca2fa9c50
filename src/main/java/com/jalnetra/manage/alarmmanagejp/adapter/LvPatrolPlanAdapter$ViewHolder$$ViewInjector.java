/*
 * Wires the time and name texts, the add-people icon and the two RecyclerViews for route points
 * and people of a patrol plan row into a LvPatrolPlanAdapter.ViewHolder; reset clears all five
 * fields to null so the holder drops its view references.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class LvPatrolPlanAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LvPatrolPlanAdapter.ViewHolder target, Object source) {
    // A lookup fails when its id is not in the source view, naming the field in the error.
    target.mTvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mIvAddPeople = (ImageView) finder.findRequiredView(source, R.id.iv_addPeople, "field 'mIvAddPeople'");
    target.mRcyPoint = (RecyclerView) finder.findRequiredView(source, R.id.rcy_point, "field 'mRcyPoint'");
    target.mRcyPeople = (RecyclerView) finder.findRequiredView(source, R.id.rcy_people, "field 'mRcyPeople'");
  }

  public static void reset(LvPatrolPlanAdapter.ViewHolder target) {
    target.mTvTime = null;
    target.mTvName = null;
    target.mIvAddPeople = null;
    target.mRcyPoint = null;
    target.mRcyPeople = null;
  }
}
