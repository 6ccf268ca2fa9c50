/*
 * Looks up each view of the sign-point screen by resource ID and writes it into the matching
 * package-visible field of SignPointActivity, and reset clears those fields again. inject needs
 * the layout to be present in the source, and reset nulls exactly the seven fields that inject
 * fills.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.jalnetra.manage.alarmmanagejp.R;

public class SignPointActivity$$ViewInjector {
    /**
     * findRequiredView fails instead of returning null when an ID is absent, and the quoted field
     * description goes into that failure message; each result is cast to the field's declared
     * type.
     */
    public static void inject(ButterKnife.Finder finder, final com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty.SignPointActivity target, Object source) {
        target.mTvBackTo = (TextView) finder.findRequiredView(source, R.id.tv_backTo, "field 'mTvBackTo'");
        target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mMapView = (MapView) finder.findRequiredView(source, R.id.act_sign_point_map, "field 'mMapView'");
        target.mBtn = (Button) finder.findRequiredView(source, R.id.act_sign_list_btn, "field 'mBtn'");
        target.mImaLayout = (ImageView) finder.findRequiredView(source, R.id.iv_layout, "field 'mImaLayout'");
        target.mImglocation = (ImageView) finder.findRequiredView(source, R.id.act_sign_loca_img, "field 'mImglocation'");
    }

    /**
     * Nulling the fields drops this activity's references to the views once they are no longer
     * needed.
     */
    public static void reset(com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty.SignPointActivity target) {
        target.mTvBackTo = null;
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mMapView = null;
        target.mBtn = null;
        target.mImaLayout = null;
        target.mImglocation = null;
    }
}
