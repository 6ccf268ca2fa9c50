/*
 * Binds the six views of OutSignDetailActivity to their layout ids and clears them again. inject
 * looks up each id in source through ButterKnife's Finder and casts the result to the field's
 * widget type. reset nulls the same fields so the activity stops holding the views.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.sign;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnetra.manage.alarmmanagejp.R;

public class OutSignDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.sign.OutSignDetailActivity target, Object source) {
        // findRequiredView fails with the quoted field description if the id is absent from the
        // inflated layout, so every id listed here must exist in it.
        target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvOrgName = (TextView) finder.findRequiredView(source, R.id.act_map_out_tip_org_name_tv, "field 'mTvOrgName'");
        target.mTvDis = (TextView) finder.findRequiredView(source, R.id.act_map_out_tip_dis_tv, "field 'mTvDis'");
        target.mTvLocation = (TextView) finder.findRequiredView(source, R.id.act_map_out_tip_loction_tv, "field 'mTvLocation'");
        target.mTvSignPointName = (TextView) finder.findRequiredView(source, R.id.act_map_out_tip_sign_point_name_tv, "field 'mTvSignPointName'");
    }

    public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.sign.OutSignDetailActivity target) {
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mTvOrgName = null;
        target.mTvDis = null;
        target.mTvLocation = null;
        target.mTvSignPointName = null;
    }
}
