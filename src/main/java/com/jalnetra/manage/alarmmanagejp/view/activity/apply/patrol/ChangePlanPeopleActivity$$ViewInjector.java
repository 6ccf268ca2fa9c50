/*
 * Binds the seven view fields of ChangePlanPeopleActivity, including the plan name label and both
 * grids, to the views with matching ids in the source. It also clears them again. inject has to
 * run before the activity uses these fields. Each quoted description is the text findRequiredView
 * reports if the id is missing, and reset nulls every field that inject set.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class ChangePlanPeopleActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ChangePlanPeopleActivity target, Object source) {
        target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
        target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvSubmit = (TextView) finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit'");
        target.mTvPlanName = (TextView) finder.findRequiredView(source, R.id.tv_planName, "field 'mTvPlanName'");
        target.mRcySelect = (RecyclerView) finder.findRequiredView(source, R.id.rcy_select, "field 'mRcySelect'");
        target.mRcyAlle = (RecyclerView) finder.findRequiredView(source, R.id.rcy_alle, "field 'mRcyAlle'");
    }

    /**
     * Nulls each bound field so the activity stops holding the views after unbinding.
     */
    public static void reset(ChangePlanPeopleActivity target) {
        target.mTvBackTo = null;
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mTvSubmit = null;
        target.mTvPlanName = null;
        target.mRcySelect = null;
        target.mRcyAlle = null;
    }
}
