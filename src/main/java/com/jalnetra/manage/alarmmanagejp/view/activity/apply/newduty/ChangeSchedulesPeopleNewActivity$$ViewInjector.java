/*
 * Binds eight view fields of ChangeSchedulesPeopleNewActivity to views found by resource id, and
 * clears them again. inject looks up each id in the given source through the ButterKnife finder,
 * casts the view to the field's declared widget type and stores it on the target. reset sets the
 * same eight fields back to null.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class ChangeSchedulesPeopleNewActivity$$ViewInjector {
    /**
     * Every lookup goes through findRequiredView, and the quoted text names the field so a missing
     * id can be reported. The cast fails if the layout holds a different widget type under one of
     * these ids.
     */
    public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty.ChangeSchedulesPeopleNewActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
        target.mTvBackTo = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mLlBack = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_schedules, "field 'mTvSchedules'");
        target.mTvSchedules = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit'");
        target.mTvSubmit = (TextView) view;
        view = finder.findRequiredView(source, R.id.rcy_select, "field 'mRcySelect'");
        target.mRcySelect = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.rcy_alle, "field 'mRcyAlle'");
        target.mRcyAlle = (RecyclerView) view;
    }

    /**
     * Clears exactly the fields that inject assigned, so afterwards the target keeps none of these
     * view references.
     */
    public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty.ChangeSchedulesPeopleNewActivity target) {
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
