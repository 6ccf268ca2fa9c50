/*
 * Binds the three view fields of LvOndutyPlanNewAdapter.ViewHolder to the row's views by id, and
 * nulls them again in reset. inject is reached from the holder's constructor through
 * ButterKnife.inject.
 */
package com.jalnetra.manage.alarmmanagejp.adapter.newduty;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class LvOndutyPlanNewAdapter$ViewHolder$$ViewInjector {

    /**
     * Every id must exist in source, and the quoted field name identifies which one is missing.
     */
    public static void inject(ButterKnife.Finder finder, final LvOndutyPlanNewAdapter.ViewHolder target, Object source) {
        target.mIvOk = (ImageView) finder.findRequiredView(source, R.id.iv_ok, "field 'mIvOk'");
        target.mIvEditor = (ImageView) finder.findRequiredView(source, R.id.iv_editor, "field 'mIvEditor'");
        target.mTvPlanName = (TextView) finder.findRequiredView(source, R.id.tv_planName, "field 'mTvPlanName'");
    }

    public static void reset(LvOndutyPlanNewAdapter.ViewHolder target) {
        target.mIvOk = null;
        target.mIvEditor = null;
        target.mTvPlanName = null;
    }
}
