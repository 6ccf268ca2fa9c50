/*
 * Binds the nine views of SignDetailActivity to their layout ids and clears them again; one of
 * them is the Baidu MapView. inject looks up each id in source through ButterKnife's Finder and
 * casts the result to the field's type. reset nulls the same fields in the same order.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.sign;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.jalnetra.manage.alarmmanagejp.R;

public class SignDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.sign.SignDetailActivity target, Object source) {
        target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        // The map is cast to MapView. The activity calls getMap on it in initView and forwards
        // lifecycle events to it, so this binding must succeed before either happens.
        target.mapView = (MapView) finder.findRequiredView(source, R.id.act_sign_point_detail_map, "field 'mapView'");
        target.mTvGOtoLocation = (TextView) finder.findRequiredView(source, R.id.act_sign_point_detail_goto_location_tv, "field 'mTvGOtoLocation'");
        target.mTvState = (TextView) finder.findRequiredView(source, R.id.act_sign_point_detail_goto_state_tv, "field 'mTvState'");
        target.mTvWork = (TextView) finder.findRequiredView(source, R.id.act_sign_point_detail_goto_work_tv, "field 'mTvWork'");
        target.mTvOffLocation = (TextView) finder.findRequiredView(source, R.id.act_sign_point_detail_off_location_tv, "field 'mTvOffLocation'");
        target.mTvOff = (TextView) finder.findRequiredView(source, R.id.act_sign_point_detail_off_tv, "field 'mTvOff'");
        target.mTvOffstate = (TextView) finder.findRequiredView(source, R.id.act_sign_point_detail_off_state_tv, "field 'mTvOffstate'");
    }

    /**
     * After reset the activity's view fields are null, so nothing may touch them until inject runs
     * again.
     */
    public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.sign.SignDetailActivity target) {
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mapView = null;
        target.mTvGOtoLocation = null;
        target.mTvState = null;
        target.mTvWork = null;
        target.mTvOffLocation = null;
        target.mTvOff = null;
        target.mTvOffstate = null;
    }
}
