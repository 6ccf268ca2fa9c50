/*
 * Shows a sign-in map. It tracks the device position with the Baidu location client, loads the
 * schedules of the user's current organization, picks one, fetches that schedule's sign points and
 * draws them as markers. Tapping a marker opens the sign-in screen only when the device is within
 * that point's effective range. httpSchedule feeds httpSearch, whose reply goes to initMap, and
 * initMap first clears the old markers through cleanlay; the location listener keeps mCurrentLat
 * and mCurrentLon current for the range check and the recenter button. Changing organization in
 * the drawer reloads the schedules and checks the sign type, leaving for another screen when sign
 * points are not used.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bigkoo.pickerview.OptionsPickerView;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseDrawerLayoutActivity;
import com.jalnetra.manage.alarmmanagejp.base.Defind;
import com.jalnetra.manage.alarmmanagejp.bean.CheckSignTypeBean;
import com.jalnetra.manage.alarmmanagejp.bean.LocationBean;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.bean.ScheduleSignBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignPointBean;
import com.jalnetra.manage.alarmmanagejp.model.SignModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.msg.SignCaptainActivity;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the back, schedule, drawer and recenter views, which onClick
 * tells apart by view ID.
 */
public class SignPointActivity extends BaseDrawerLayoutActivity implements View.OnClickListener {
    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.act_sign_point_map)
    MapView mMapView;
    private BaiduMap mBaiduMap;
    @InjectView(R.id.act_sign_list_btn)
    Button mBtn;
    @InjectView(R.id.iv_layout)
    ImageView mImaLayout;
    /**
     * Schedules from the last schedule query. The picker indexes into this list, so selectBean is
     * either one of its elements or null.
     */
    List<ScheduleSignBean.ArrangeScheduleListBean> mSchedules = new ArrayList<>();
    private LocationClient mLocataionClient;
    @InjectView(R.id.act_sign_loca_img)
    ImageView mImglocation;
    private SignModel mSignModel;
    private MyLocationListener myListener = new MyLocationListener();

    /**
     * The schedule whose sign points are shown; httpSearch compares against it by reference to
     * discard late replies.
     */
    private ScheduleSignBean.ArrangeScheduleListBean selectBean;

    //定位相关
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private float mCurrentAccracy;
    private MyLocationData locData;
    /**
     * Latest fix from MyLocationListener. Both stay 0.0 until the first fix arrives, so a range
     * check or recenter before then uses the point 0,0.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private int mCurrentDirection;
    private CheckSignTypeBean mCheckSignTypeBean;

    private boolean isFirstLoc = true;// 是否首次定位

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentLayout(R.layout.act_sign_point);
        mSignModel = new SignModel(this);
        mBaiduMap = mMapView.getMap();
        mImgLeft.bringToFront();
        initBaidu();
        httpSchedule();
        mTvTitle.setText("签到");
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle extraInfo = marker.getExtraInfo();
                if (extraInfo != null) {
                    SignPointBean.ArrangeSignPointListBean serializable = (SignPointBean.ArrangeSignPointListBean) extraInfo.getSerializable("info");
                    if (serializable != null) {
                        // DistanceUtil returns metres, and the effective range is multiplied by
                        // 1000, so it is treated as kilometres. With a range of 0.5 the limit is
                        // 500 m, so a point 620 m away shows the out-of-range toast and opens
                        // nothing.
                        double distance = DistanceUtil.getDistance(new LatLng(mCurrentLat, mCurrentLon), new LatLng(serializable.getLatitude(), serializable.getLongitude()));
                        if (distance > serializable.getEffectiveRange() * 1000) {
                            ToastUtils.showLongToast(getApplicationContext(), "签到距离超过有效范围");
                            return false;
                        } else {
                            // Opens msg.SignCaptainActivity with the tapped point as its extra.
                            // The marker's bundle must carry the point under the key info, or the
                            // tap does nothing.
                            Intent intent = new Intent(SignPointActivity.this, SignCaptainActivity.class);
                            intent.putExtra("info", serializable);
                            startActivity(intent);
                        }
                    }
                }
                return false;
            }
        });
        initListener();
    }

    /**
     * Asks for the schedules of the currently selected organization; the reply decides the button
     * label and which schedule's points are loaded.
     */
    private void httpSchedule() {
        HttpParams params = new HttpParams();
        params.put("orgId", SharedPreferencesUtils.getInstant().getUserOrgIdCurrent() + "");
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(this));

        mSignModel.searhSignSchedule(params, new SignModel.OnSearchSignSchedule() {
            @Override
            public void searSchedule(ScheduleSignBean bean) {
                // On a missing or empty list, everything tied to the old schedule is cleared,
                // including the drawn markers, so an organization without schedules leaves an
                // empty map.
                if (bean == null || bean.getArrangeScheduleList() == null || bean.getArrangeScheduleList().size() == 0) {
                    mBtn.setText("暂无班次");
                    selectBean = null;
                    mSchedules.clear();
                    cleanlay();
                } else {

                    mSchedules = bean.getArrangeScheduleList();
                    if (mSchedules.size() > 0) {
                        // The first schedule with signStatus 0 wins, otherwise the first entry:
                        // for statuses [1, 0, 0] the second entry is selected and the button shows
                        // its duty date and name.
                        selectBean = mSchedules.get(0);
                        mBtn.setText(selectBean.getDutyDate() + " " + selectBean.getArrangeScheduleName());
                        for (ScheduleSignBean.ArrangeScheduleListBean scheduleSignBean : mSchedules) {
                            if (scheduleSignBean.getSignStatus() == 0) {
                                mBtn.setText(scheduleSignBean.getDutyDate() + " " + scheduleSignBean.getArrangeScheduleName());
                                selectBean = scheduleSignBean;
                                break;
                            }
                        }
                        // Sign points are fetched only for the chosen schedule; the full list
                        // stays in mSchedules so the picker can offer the others.
                        httpSearch(selectBean);
                    } else {
                        mBtn.setText("暂无班次");
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        mLlBack.setOnClickListener(this);
        mBtn.setOnClickListener(this);
        mImaLayout.setOnClickListener(this);
        mImglocation.setOnClickListener(this);
    }

    private List<LocationBean> mList = new ArrayList<>();

    /**
     * Fetches the sign points for one schedule and hands them to initMap together with that
     * schedule's signStatus.
     */
    private void httpSearch(final ScheduleSignBean.ArrangeScheduleListBean scheduleSignBean) {
        HttpParams params = new HttpParams();
        params.put("arrangeScheduleId", scheduleSignBean.getArrangeScheduleId());
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(this));
        mSignModel.searchSignPoint(params, new SignModel.OnSearchSignPoint() {
            @Override
            public void searchPoint(SignPointBean bean) {
                // If the user picked another schedule while this request was in flight, selectBean
                // no longer matches the captured one and this reply is dropped, so an older reply
                // cannot overwrite the markers of the newer choice.
                if (scheduleSignBean != selectBean) {
                    return;
                }
                initMap(bean, scheduleSignBean.getSignStatus());
            }
        });
    }

    /**
     * A null reply or a null point list keeps the current markers. Otherwise the old markers are
     * removed and one LocationBean is built per point, each stamped with the schedule's status
     * before initLatLng is called on it.
     */
    private void initMap(SignPointBean bean, int signStatus) {
        if (bean == null || bean.getArrangeSignPointList() == null) {
            return;
        }
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // Clearing first keeps mList holding only the beans from the latest reply.
        cleanlay();
        for (SignPointBean.ArrangeSignPointListBean arrangeSignPointListBean : bean.getArrangeSignPointList()) {
            arrangeSignPointListBean.setScheduleStatus(signStatus);
            LocationBean lb = new LocationBean(this, arrangeSignPointListBean, mBaiduMap);
            lb.initLatLng();
            mList.add(lb);
        }
    }

    /**
     * Each LocationBean gets clear() called before the list is emptied; the same list object is
     * reused, not replaced.
     */
    private void cleanlay() {
        if (mList == null) {
            return;
        }
        for (LocationBean lb : mList) {
            lb.clear();
        }
        mList.clear();
    }

    @Override
    protected void onTreeClick(OrgTreeBean.OrgListBean orgListBean) {
        super.onTreeClick(orgListBean);
        httpSchedule();
        httpSignType();
    }



    /**
     * Requests GPS fixes about every 1000 ms in bd09ll coordinates, with addresses included; each
     * result arrives in myListener.
     */
    private void initBaidu() {
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationEnabled(true);
        mLocataionClient = new LocationClient(this);
        mLocataionClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        mLocataionClient.setLocOption(option);
        // Updates keep coming until onDestroy stops the client.
        mLocataionClient.start();
    }

    @Override
    protected void onDestroy() {
        if (mLocataionClient != null) {
            mLocataionClient.stop();
            mLocataionClient.unRegisterLocationListener(myListener);
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.act_sign_list_btn:
                selectSechedule();
                break;
            case R.id.iv_layout:
                openLeftLayout();
                break;
            case R.id.act_sign_loca_img:
                // Recenters at zoom 18 on the last known fix, the same view the first fix
                // produces.
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(new LatLng(mCurrentLat, mCurrentLon)).zoom(18f);
                if (mBaiduMap != null) {
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
                break;
        }
    }

    /**
     * With no loaded schedules the button does nothing. Otherwise a picker lists mSchedules and
     * preselects the current one; confirming a choice switches selectBean and reloads its points
     * through httpSearch.
     */
    private void selectSechedule() {
        if (mSchedules == null || mSchedules.isEmpty()) {
            return;
        }
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                selectBean = mSchedules.get(options1);
                mBtn.setText(selectBean.getDutyDate() + " " + selectBean.getArrangeScheduleName());
                httpSearch(selectBean);
            }
        }).build();

        pickerView.setPicker(mSchedules);
        if (selectBean != null) {
            pickerView.setSelectOptions(mSchedules.indexOf(selectBean));
        }
        pickerView.show();
    }

    /**
     * Handles each periodic fix: it stores the position, updates the map's location data, and
     * animates the camera there for the first fix only.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            // Skipped when there is no fix or the map view is unset, since the map is used below.
            if (location == null || mMapView == null) {
                return;
            }
            String address = location.getAddress().address;
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);

            // isFirstLoc is set to false once, so later fixes, arriving about every second, do not
            // pull the camera back while the user pans.
            if (isFirstLoc) {
                isFirstLoc = false;
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(new LatLng(mCurrentLat, mCurrentLon)).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

    }
    /**
     * Asks which sign method the current organization uses. When it is not SIGNPOINT, this screen
     * hands the check result to msg.sign.SignCaptainActivity and finishes itself. A null reply
     * only clears mCheckSignTypeBean and keeps the user here.
     */
    private void httpSignType() {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        params.put("orgId", SharedPreferencesUtils.getInstant().getUserOrgIdCurrent().longValue());
        mSignModel.checkSignType(params, new SignModel.OnCheckSignType() {
            @Override
            public void checkType(CheckSignTypeBean bean) {
                if (bean == null) {
                    mCheckSignTypeBean = null;
                } else {
                    mCheckSignTypeBean = bean;
                    if (mCheckSignTypeBean.getSign().getSignType() != Defind.SignType.SIGNPOINT) {
                        Intent intent = new Intent(SignPointActivity.this, com.jalnetra.manage.alarmmanagejp.view.activity.msg.sign.SignCaptainActivity.class);
                        intent.putExtra("info", mCheckSignTypeBean);
                        startActivity(intent);
                        finish();
                    }
                }
            }

        });
    }

}
