/*
 * Shows one attendance record and draws its points on a Baidu map. The path is initView, then
 * httpDetail, then SignModel.getSignInfo, whose callback passes the sign log to initInfo. initInfo
 * first draws the organisation point and range circle, then fills the clock-in half and the
 * clock-out half independently. The map and three marker bitmaps are shared state, and the
 * lifecycle overrides forward events to the map and recycle the bitmaps.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.sign;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.SignInfoBean;
import com.jalnetra.manage.alarmmanagejp.model.SignModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.lzy.okgo.model.HttpParams;

/**
 * 考勤详情
 */
public class SignDetailActivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;

    @InjectView(R.id.act_sign_point_detail_map)
    MapView mapView;
    @InjectView(R.id.act_sign_point_detail_goto_location_tv)
    TextView mTvGOtoLocation;
    @InjectView(R.id.act_sign_point_detail_goto_state_tv)
    TextView mTvState;
    @InjectView(R.id.act_sign_point_detail_goto_work_tv)
    TextView mTvWork;
    @InjectView(R.id.act_sign_point_detail_off_location_tv)
    TextView mTvOffLocation;
    @InjectView(R.id.act_sign_point_detail_off_tv)
    TextView mTvOff;
    @InjectView(R.id.act_sign_point_detail_off_state_tv)
    TextView mTvOffstate;

    private SignModel mSignModel;
    BaiduMap mBaiduMap;
    /**
     * Sign log id taken from the intent. It is -1 when the "signId" extra is missing and is sent
     * to the server unchanged.
     */
    private long signId;
    /**
     * Marker icons shared by every overlay on this screen: bd_work for clock-in, bd_work_off for
     * clock-out and bd1 for the organisation point. All three are recycled in onDestroy.
     */
    private BitmapDescriptor bd_work = BitmapDescriptorFactory.fromResource(R.drawable.ic_sign_go_work);
    private BitmapDescriptor bd_work_off = BitmapDescriptorFactory.fromResource(R.drawable.ic_sign_off_work);
    private BitmapDescriptor bd1 = BitmapDescriptorFactory.fromResource(R.drawable.ic_sign_point);


    @Override
    protected int getLayoutId() {
        return R.layout.act_sign_point_detail;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("考勤详情");
        // mBaiduMap and mSignModel must exist before httpDetail runs, because its callback adds
        // overlays to the map.
        mBaiduMap = mapView.getMap();
        mSignModel = new SignModel(this);
        signId = getIntent().getLongExtra("signId", -1);
        httpDetail();
    }

    /**
     * Builds the request from the stored access token, a token string from TokenUtils and signId,
     * then hands it to SignModel.getSignInfo.
     */
    private void httpDetail() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(this));
        httpParams.put("signLogId", signId);
        mSignModel.getSignInfo(httpParams, new SignModel.OnSignInfo() {
            @Override
            public void signInfo(SignInfoBean signInfoBean) {
                // A null response, or one without a sign log, leaves every row at its layout
                // default and the map without markers.
                if (signInfoBean == null || signInfoBean.getSignLog() == null) {
                    return;
                }
               initInfo(signInfoBean.getSignLog());
            }

        });

    }

    private void initInfo(SignInfoBean.SignLogBean signLog) {
        initSignLocation(signLog);
        // A non-null start status marks a clock-in. Its location row shows the address, or the raw
        // coordinates when the address is empty; for example, latitude 39.9 and longitude 116.4
        // give "lat:39.9 lon:116.4".
        if (signLog.getStartStatus() != null) {
            //上班定位信息
            mTvGOtoLocation.setText(TextUtils.isEmpty(signLog.getAddress()) ? "lat:" + signLog.getLatitude() + " lon:" + signLog.getLongitude() : signLog.getAddress());
            // Status 0 reads "<schedule>-normal". Any other value reads "<schedule>-late" in red.
            if (signLog.getStartStatus() == 0) {
                mTvState.setText(signLog.getScheduleName() + "-正常");
            } else {
                mTvState.setText(signLog.getScheduleName() + "-迟到");
                mTvState.setTextColor(getResources().getColor(R.color.red));
            }
            //上班标点
            if (signLog.getLatitude() != null) {
                LatLng latLng = new LatLng(signLog.getLatitude(), signLog.getLongitude());
                // Anchor (0.5, 1.0) places the bottom centre of the icon on the clock-in point.
                OverlayOptions option = new MarkerOptions().position(latLng).anchor(0.5f, 1.0f).icon(bd_work);
                mBaiduMap.addOverlay(option);
            }
            // With no remark the text becomes "no remark", but the next line hides the row, so
            // only a real remark is ever seen.
            mTvWork.setText(TextUtils.isEmpty(signLog.getRemark()) ? "无备注" : "备注:" + signLog.getRemark());
            mTvWork.setVisibility(TextUtils.isEmpty(signLog.getRemark()) ? View.GONE : View.VISIBLE);
        } else {
            //没有上班定位信息
            mTvState.setText("上班未打卡");
            mTvWork.setText("无备注");
            mTvWork.setVisibility(View.GONE);
        }

        // The clock-out half mirrors the clock-in half using the Off fields. A non-zero end status
        // is labelled as leaving early, in red.
        if (signLog.getEndStatus() != null) {
            mTvOffLocation.setText(TextUtils.isEmpty(signLog.getAddressOff()) ? "lat:" + signLog.getLatitudeOff() + " lon:" + signLog.getLongitudeOff() : signLog.getAddressOff());
            mTvOff.setVisibility(TextUtils.isEmpty(signLog.getRemarkOff()) ? View.GONE : View.VISIBLE);
            mTvOff.setText(TextUtils.isEmpty(signLog.getRemarkOff()) ? "无备注" : "备注:" + signLog.getRemarkOff());
            if (signLog.getEndStatus() == 0) {
                mTvOffstate.setText(signLog.getScheduleName() + "-正常");
            } else {
                mTvOffstate.setText(signLog.getScheduleName() + "-早退");
                mTvOffstate.setTextColor(getResources().getColor(R.color.red));
            }
            //下班标点
            if (signLog.getLatitudeOff() != null) {
                LatLng latLng = new LatLng(signLog.getLatitudeOff(), signLog.getLongitudeOff());
                OverlayOptions option = new MarkerOptions().position(latLng).anchor(0.5f, 1.0f).icon(bd_work_off);
                mBaiduMap.addOverlay(option);
            }

        } else {
            mTvOffstate.setText("下班未打卡");
            mTvOff.setText("无备注");
            mTvOff.setVisibility(View.GONE);
        }


    }

    private void initSignLocation(SignInfoBean.SignLogBean signLog) {
        // Without an organisation latitude nothing is drawn and the map keeps its default view.
        if (signLog.getOrgLatitude() != null) {
            LatLng latLng = new LatLng(signLog.getOrgLatitude(), signLog.getOrgLongitude());
            OverlayOptions option = new MarkerOptions().position(latLng).anchor(0.5f, 1.0f)
                    .icon(bd1);
            mBaiduMap.addOverlay(option);
            if (signLog.getSignRange() != null) {
                CircleOptions circleOptions = new CircleOptions();
                // signRange is multiplied by 1000 and truncated to int for the radius; for
                // example, 0.25 gives 250. The circle is drawn only when a range is present.
                circleOptions.fillColor(getResources().getColor(R.color.blue_zore)).center(latLng)
                        .stroke(new Stroke(2, getResources().getColor(R.color.blue5)))
                        .radius((int) (signLog.getSignRange() * 1000.0));
                mBaiduMap.addOverlay(circleOptions);
            }
            //地图状态显示
            MapStatus.Builder buildee = new MapStatus.Builder();
            buildee.target(latLng).zoom(18f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(buildee.build()));
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        mLlBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back row registers this listener, so only its id is handled.
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Baidu's MapView must receive the activity's resume, pause and destroy events to run and
        // release its rendering.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        // The descriptors are recycled only after the map that displays them has been destroyed.
        bd_work.recycle();
        bd_work_off.recycle();
        bd1.recycle();
        super.onDestroy();
    }
}
