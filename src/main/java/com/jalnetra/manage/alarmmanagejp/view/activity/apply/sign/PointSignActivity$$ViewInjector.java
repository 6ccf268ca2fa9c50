/*
 * Binds the views of PointSignActivity's layout to its package-private fields, and clears them
 * again. inject looks up each of the 17 ids through ButterKnife's Finder against the given source
 * and casts each result to its field's type. reset nulls the same 17 fields so the activity stops
 * holding its views. inject can only succeed once the layout is in place, because every lookup is
 * required.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.sign;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;

public class PointSignActivity$$ViewInjector {
    /**
     * Each findRequiredView call fails when its id is absent from the source. The quoted field
     * name is used only in that error text. Each cast must match the widget type in the layout;
     * for example, ed_remark must be a ContainsEmojiEditText.
     */
    public static void inject(ButterKnife.Finder finder, final PointSignActivity target, Object source) {
        // The map view is bound first. initView takes the BaiduMap from this field, so injection
        // has to happen before initView runs.
        target.mMapView = (MapView) finder.findRequiredView(source, R.id.act_new_sign_point_map, "field 'mMapView'");
        target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvLocation = (TextView) finder.findRequiredView(source, R.id.act_new_sign_point_location_tv, "field 'mTvLocation'");
        target.mEdName = (EditText) finder.findRequiredView(source, R.id.ed_name, "field 'mEdName'");
        target.mLlName = (LinearLayout) finder.findRequiredView(source, R.id.ll_name, "field 'mLlName'");
        target.mLvSelectname = (ListView) finder.findRequiredView(source, R.id.lv_selectname, "field 'mLvSelectname'");
        target.mLlLvname = (LinearLayout) finder.findRequiredView(source, R.id.ll_lvname, "field 'mLlLvname'");
        target.mSpinnerTime = (Spinner) finder.findRequiredView(source, R.id.spinner_time, "field 'mSpinnerTime'");
        target.mImgHead = (ImageView) finder.findRequiredView(source, R.id.act_new_sign_point_head_img, "field 'mImgHead'");
        target.mEdRemark = (ContainsEmojiEditText) finder.findRequiredView(source, R.id.ed_remark, "field 'mEdRemark'");
        target.mBtnSubmit = (Button) finder.findRequiredView(source, R.id.act_new_sign_point_submit_bt, "field 'mBtnSubmit'");
        target.mTvSingLocState = (TextView) finder.findRequiredView(source, R.id.act_new_sign_point_sign_loc_sta_tv, "field 'mTvSingLocState'");
        target.mTvSignPointState = (TextView) finder.findRequiredView(source, R.id.act_new_point_sign_state_tv, "field 'mTvSignPointState'");
        target.mTvDutyTip = (TextView) finder.findRequiredView(source, R.id.act_new_sign_point_duty_tip_tv, "field 'mTvDutyTip'");
        target.mTvRresh = (TextView) finder.findRequiredView(source, R.id.act_new_sign_point_refresh_tv, "field 'mTvRresh'");
        target.mTvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    }

    /**
     * Must null exactly the fields that inject sets. A field assigned in inject but missing here
     * would keep its view after reset.
     */
    public static void reset(PointSignActivity target) {
        target.mMapView = null;
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mTvLocation = null;
        target.mEdName = null;
        target.mLlName = null;
        target.mLvSelectname = null;
        target.mLlLvname = null;
        target.mSpinnerTime = null;
        target.mImgHead = null;
        target.mEdRemark = null;
        target.mBtnSubmit = null;
        target.mTvSingLocState = null;
        target.mTvSignPointState = null;
        target.mTvDutyTip = null;
        target.mTvRresh = null;
        target.mTvName = null;
    }
}
