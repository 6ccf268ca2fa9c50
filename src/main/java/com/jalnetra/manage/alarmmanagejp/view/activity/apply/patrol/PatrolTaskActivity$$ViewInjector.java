/*
 * Binds the eight views of the patrol task screen to PatrolTaskActivity. inject looks each view up
 * by its layout id in source and casts it into the matching field, and reset sets the same fields
 * back to null.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beiing.monthcalendar.MonthCalendar;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.widget.NoScrollListView;

public class PatrolTaskActivity$$ViewInjector
{
    /**
     * findRequiredView stops binding with an error that quotes the field name if an id is missing.
     * Each cast assumes the widget type the layout declares for that id.
     */
    public static void inject(ButterKnife.Finder finder, final PatrolTaskActivity target, Object source)
    {
        target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
        target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvNowday = (TextView) finder.findRequiredView(source, R.id.tv_nowday, "field 'mTvNowday'");
        target.mTvGotoday = (TextView) finder.findRequiredView(source, R.id.tv_gotoday, "field 'mTvGotoday'");
        target.mCalendar = (MonthCalendar) finder.findRequiredView(source, R.id.month_calendar, "field 'mCalendar'");
        target.mLvTaks = (NoScrollListView) finder.findRequiredView(source, R.id.lv_taks, "field 'mLvTaks'");
        target.mScrollTaks = (ScrollView) finder.findRequiredView(source, R.id.scroll_taks, "field 'mScrollTaks'");
    }

    /**
     * Drops every bound view reference held by the activity. Nothing is called on the views
     * themselves.
     */
    public static void reset(PatrolTaskActivity target)
    {
        target.mTvBackTo = null;
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mTvNowday = null;
        target.mTvGotoday = null;
        target.mCalendar = null;
        target.mLvTaks = null;
        target.mScrollTaks = null;
    }
}
