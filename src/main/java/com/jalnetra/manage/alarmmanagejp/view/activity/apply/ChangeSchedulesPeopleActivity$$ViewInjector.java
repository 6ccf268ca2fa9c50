/*
 * Binds the eight view fields of ChangeSchedulesPeopleActivity to their layout ids and clears them
 * again. inject looks up each id in source through the Finder and casts the view to the field's
 * type. reset sets the same eight fields to null, so any use of them after reset meets null.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class ChangeSchedulesPeopleActivity$$ViewInjector {
  /**
   * Every id goes through findRequiredView, so none of these views is optional. The last argument
   * names the field the view belongs to.
   */
  public static void inject(ButterKnife.Finder finder, final ChangeSchedulesPeopleActivity target, Object source) {
    target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvSchedules = (TextView) finder.findRequiredView(source, R.id.tv_schedules, "field 'mTvSchedules'");
    target.mTvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvSubmit = (TextView) finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit'");
    target.mRcySelect = (RecyclerView) finder.findRequiredView(source, R.id.rcy_select, "field 'mRcySelect'");
    target.mRcyAlle = (RecyclerView) finder.findRequiredView(source, R.id.rcy_alle, "field 'mRcyAlle'");
  }

  public static void reset(ChangeSchedulesPeopleActivity target) {
    target.mTvBackTo = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvSchedules = null;
    target.mTvTime = null;
    target.mTvSubmit = null;
    target.mRcySelect = null;
    target.mRcyAlle = null;
  }
}
