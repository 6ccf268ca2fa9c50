/*
 * Binds the four view fields of LvOndutyNewAdapter.ViewHolder to views found by id in a row, and
 * clears them again. ButterKnife.inject in the holder's constructor leads to inject, and reset
 * sets every field back to null so the holder no longer refers to the row's views.
 */
package com.jalnetra.manage.alarmmanagejp.adapter.newduty;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class LvOndutyNewAdapter$ViewHolder$$ViewInjector {

    /**
     * Each lookup requires the id to be present in source, and the quoted field name labels the
     * failure when it is not. Each cast must match the view type declared under that id.
     */
    public static void inject(ButterKnife.Finder finder, final LvOndutyNewAdapter.ViewHolder target, Object source) {
        target.mTvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mRcyPeople = (RecyclerView) finder.findRequiredView(source, R.id.rcy_people, "field 'mRcyPeople'");
        target.mReChange = (RelativeLayout) finder.findRequiredView(source, R.id.re_change, "field 'mReChange'");
    }

    public static void reset(LvOndutyNewAdapter.ViewHolder target) {
        target.mTvTime = null;
        target.mTvName = null;
        target.mRcyPeople = null;
        target.mReChange = null;
    }
}
