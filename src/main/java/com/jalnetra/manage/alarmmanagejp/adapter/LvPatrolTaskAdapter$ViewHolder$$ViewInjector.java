/*
 * Looks up the four row views of LvPatrolTaskAdapter.ViewHolder by resource id in source and
 * stores them in the holder's fields; reset sets the same fields back to null so the holder no
 * longer references the views.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class LvPatrolTaskAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, LvPatrolTaskAdapter.ViewHolder target, Object source) {
    // findRequiredView fails with this field description in its message when the id is missing
    // from the row layout.
    target.mTvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mReTask = (RelativeLayout) finder.findRequiredView(source, R.id.re_task, "field 'mReTask'");
    target.mRcyPeople = (RecyclerView) finder.findRequiredView(source, R.id.rcy_people, "field 'mRcyPeople'");
  }
  public static void reset(LvPatrolTaskAdapter.ViewHolder target) {
    target.mTvTime = null;
    target.mTvName = null;
    target.mReTask = null;
    target.mRcyPeople = null;
  }
}
