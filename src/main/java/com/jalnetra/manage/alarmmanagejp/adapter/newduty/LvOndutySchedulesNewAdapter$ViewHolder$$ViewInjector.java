/*
 * Binds the four view fields of LvOndutySchedulesNewAdapter.ViewHolder to views found by id in a
 * row, and nulls them again in reset so the holder stops referring to the row's views.
 */
package com.jalnetra.manage.alarmmanagejp.adapter.newduty;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class LvOndutySchedulesNewAdapter$ViewHolder$$ViewInjector {

    /**
     * findRequiredView fails when an id is absent from source, and the quoted text names the
     * field. Each cast must match the view declared under that id.
     */
    public static void inject(ButterKnife.Finder finder, final LvOndutySchedulesNewAdapter.ViewHolder target, Object source) {
        target.mTvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mReAddPeople = (RelativeLayout) finder.findRequiredView(source, R.id.re_addPeople, "field 'mReAddPeople'");
        target.mRcySchedulespeople = (RecyclerView) finder.findRequiredView(source, R.id.rcy_schedulespeople, "field 'mRcySchedulespeople'");
    }

    public static void reset(LvOndutySchedulesNewAdapter.ViewHolder target) {
        target.mTvTime = null;
        target.mTvName = null;
        target.mReAddPeople = null;
        target.mRcySchedulespeople = null;
    }
}
