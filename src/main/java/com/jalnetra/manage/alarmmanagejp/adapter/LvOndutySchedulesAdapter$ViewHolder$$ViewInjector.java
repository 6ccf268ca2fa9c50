/*
 * Looks up the time and name texts, the add-people layout and the people RecyclerView of a
 * schedule row and stores them in a LvOndutySchedulesAdapter.ViewHolder; reset sets all four back
 * to null.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class LvOndutySchedulesAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LvOndutySchedulesAdapter.ViewHolder target, Object source) {
    // Each lookup fails if its id is missing from the inflated row, with the quoted field in the
    // message.
    target.mTvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mReAddPeople = (RelativeLayout) finder.findRequiredView(source, R.id.re_addPeople, "field 'mReAddPeople'");
    target.mRcySchedulespeople = (RecyclerView) finder.findRequiredView(source, R.id.rcy_schedulespeople, "field 'mRcySchedulespeople'");
  }

  public static void reset(LvOndutySchedulesAdapter.ViewHolder target) {
    target.mTvTime = null;
    target.mTvName = null;
    target.mReAddPeople = null;
    target.mRcySchedulespeople = null;
  }
}
