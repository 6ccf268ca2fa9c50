/*
 * Binds the six view fields of AddRoutePointActivity to the views with the matching resource ids
 * in the source. It also clears those fields again. inject must run before the activity reads any
 * of these fields. Each quoted field description is what findRequiredView reports when its id is
 * absent from the layout.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class AddRoutePointActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AddRoutePointActivity target, Object source) {
        target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
        target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvSubmit = (TextView) finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit'");
        target.mRcySelect = (RecyclerView) finder.findRequiredView(source, R.id.rcy_select, "field 'mRcySelect'");
        target.mRcyAlle = (RecyclerView) finder.findRequiredView(source, R.id.rcy_alle, "field 'mRcyAlle'");
    }

    /**
     * Sets every field that inject filled back to null, so the activity no longer holds those
     * views after unbinding.
     */
    public static void reset(AddRoutePointActivity target) {
        target.mTvBackTo = null;
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mTvSubmit = null;
        target.mRcySelect = null;
        target.mRcyAlle = null;
    }
}
