/*
 * Binds the nine views of the patrol plan screen to PatrolPlanActivity. inject looks each view up
 * by its layout id in source and casts it into the matching field, and reset sets the same fields
 * back to null.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beiing.monthcalendar.MonthCalendar;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.widget.NoScrollListView;

public class PatrolPlanActivity$$ViewInjector
{
    /**
     * Each lookup goes through findRequiredView, so an id absent from the layout stops binding
     * with an error that names the quoted field. Each cast assumes the layout declares that id
     * with the matching widget type.
     */
    public static void inject(ButterKnife.Finder finder, final PatrolPlanActivity target, Object source)
    {
        target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
        target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mIvAdd = (ImageView) finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
        target.mTvNowday = (TextView) finder.findRequiredView(source, R.id.tv_nowday, "field 'mTvNowday'");
        target.mTvGotoday = (TextView) finder.findRequiredView(source, R.id.tv_gotoday, "field 'mTvGotoday'");
        target.mCalendar = (MonthCalendar) finder.findRequiredView(source, R.id.month_calendar, "field 'mCalendar'");
        target.mLvPlan = (NoScrollListView) finder.findRequiredView(source, R.id.lv_plan, "field 'mLvPlan'");
        target.mScrollPlan = (ScrollView) finder.findRequiredView(source, R.id.scroll_plan, "field 'mScrollPlan'");
    }

    /**
     * Drops every bound view reference held by the activity. It only assigns fields and calls
     * nothing on the views themselves.
     */
    public static void reset(PatrolPlanActivity target)
    {
        target.mTvBackTo = null;
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mIvAdd = null;
        target.mTvNowday = null;
        target.mTvGotoday = null;
        target.mCalendar = null;
        target.mLvPlan = null;
        target.mScrollPlan = null;
    }
}
