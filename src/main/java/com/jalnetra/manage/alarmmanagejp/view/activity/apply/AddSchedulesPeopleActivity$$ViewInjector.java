/*
 * Binds the views of AddSchedulesPeopleActivity's layout into that activity's package-private
 * fields and clears them again. inject must run before those fields are used.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class AddSchedulesPeopleActivity$$ViewInjector {
    /**
     * Each required lookup fails with the quoted field name if the id is missing, and each cast
     * must match the layout's widget type.
     */
    public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.AddSchedulesPeopleActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
        target.mTvBackTo = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mLlBack = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'");
        target.mTvSave = (TextView) view;
        view = finder.findRequiredView(source, R.id.rcy_projectpeople, "field 'mRcyProjectpeople'");
        target.mRcyProjectpeople = (RecyclerView) view;
    }

    public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.AddSchedulesPeopleActivity target) {
        // Nulls exactly the five fields that inject assigned.
        target.mTvBackTo = null;
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mTvSave = null;
        target.mRcyProjectpeople = null;
    }
}
