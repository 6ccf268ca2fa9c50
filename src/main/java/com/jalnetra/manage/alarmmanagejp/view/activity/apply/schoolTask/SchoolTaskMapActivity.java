/*
 * Shows a Baidu map centred on the location last saved in preferences, with a marker for each
 * school task project, and a total task count in the header. Project data is fetched again on
 * every resume, and SchoolMarkerUtils redraws the markers from it. Tapping a marker whose extra
 * bundle has type 123 opens SchoolTaskListActivity with that whole bundle as extras. The buttons
 * wired by the view injector open the event report screen or the task list, close the screen, or
 * recentre the map. The map view's pause, resume and destroy calls are forwarded from the
 * activity's own lifecycle.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolTaskProjectListResponse;
import com.jalnetra.manage.alarmmanagejp.model.SchoolModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.schoolMarkerUtils.SchoolMarkerUtils;

public class SchoolTaskMapActivity extends BaseActivity {

    private TextView titleTv;
    private TextView taskNumTv;
    private MapView mapView;


    private BaiduMap mBaiduMap;
    private float mCurrentAccracy;

    /**
     * Filled only from preferences in initBaidu and not changed elsewhere in this class. The
     * recentre button therefore always returns to the point where the screen opened.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private int mCurrentDirection = 0;
    boolean isFirstLoc = true;// 是否首次定位


    private SchoolModel schoolModel;

    /*
    学校地图的标注
     */
    private SchoolMarkerUtils schoolMarkerUtils;

    @Override
    protected void initView() {

        titleTv = (TextView)findViewById(R.id.tv_title);
        titleTv.setText("警情处置");

        taskNumTv = (TextView)findViewById(R.id.tv_taskNum);

        mapView = (MapView)findViewById(R.id.mapview);

        initBaidu();


    }

    @Override
    protected void initData() {

        schoolModel = new SchoolModel(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_school_map;
    }

    @Override
    protected void initListener() {



    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();

        // Reloads the project markers and task count each time the screen comes back to the
        // foreground.
        requestData();

    }

    @Override
    protected void onDestroy() {
        // 退出时关闭定位图层并销毁地图
        mBaiduMap.setMyLocationEnabled(false);
        // The map is destroyed and its reference dropped before super.onDestroy.
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    private void initBaidu() {
        mBaiduMap = mapView.getMap();

        // The map's own location layer stays off; the position comes from preferences instead.
        mBaiduMap.setMyLocationEnabled(false);

        schoolMarkerUtils = new SchoolMarkerUtils(this,mBaiduMap);
        // 地图初始化
        MapStatus.Builder builder = new MapStatus.Builder();

        // Zoom is set once here, and focus only changes the target point, so later recentring
        // keeps this zoom level.
        builder.zoom(17.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        mCurrentLat = SharedPreferencesUtils.getInstant().getCurrentLatitude();
        mCurrentLon = SharedPreferencesUtils.getInstant().getCurrentLongitude();
        // Runs before any project data has loaded, so the map opens on the saved position.
        focus(new LatLng(mCurrentLat,mCurrentLon));


        BaiduMap.OnMarkerClickListener listener = new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                Bundle bundle = marker.getExtraInfo();

                if (bundle == null) {
                    // Returning false leaves the tap to the map's default handling. Returning
                    // true, further down, marks the tap as consumed.
                    return false;
                }

                if (bundle != null) {
                    int type = bundle.getInt("type",0);

                    // Only markers whose bundle carries type 123 open the list. The whole bundle
                    // is forwarded so the list screen receives whatever extras SchoolMarkerUtils
                    // put on the marker.
                    if (type == 123){
                        Intent intent = new Intent(SchoolTaskMapActivity.this, SchoolTaskListActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);

                        return true;

                    }
                }






                return false;
            }
        };
        mBaiduMap.setOnMarkerClickListener(listener);

    }

    private void requestData(){

        // The project list is requested with an empty body, with no filter applied.
        JSONObject jsonObject = new JSONObject();

        schoolModel.getSchoolTaskProjectList(jsonObject, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean isSuccess, Object object) {

                if (isSuccess){
                    SchoolTaskProjectListResponse.SchoolTaskProjectListResult reponse = (SchoolTaskProjectListResponse.SchoolTaskProjectListResult) object;

                    // Concatenating with an empty string passes text to setText, so a numeric
                    // count is never read as a string resource id.
                    taskNumTv.setText(""+reponse.getTaskNum());
                    // SchoolMarkerUtils receives the new project list and redraws the markers on
                    // the map.
                    schoolMarkerUtils.refreshMapView(reponse.getProjectList());

                }else {
                    ToastUtils.showShort((String)object);
                }

            }
        });

    }

    /*
    上报事件按钮点击了
     */
    @OnClick(R.id.tv_school_shot_reprot)
    public void reportBtnClick(View view){

        Intent intent = new Intent(this,SchoolEventReportActivity.class);
        startActivity(intent);

    }

    @OnClick(R.id.btn_check)
    public void checkTaskBtnClick(View view){

        Intent intent = new Intent(this,SchoolTaskListActivity.class);
        startActivity(intent);

    }

    @OnClick(R.id.ll_back)
    public void onBackClick(View view){

        this.finish();

    }

    @OnClick(R.id.btn_focus)
    public void focusBtnClick(View view){

        focus(new LatLng(mCurrentLat,mCurrentLon));

    }

    /**
     * Only the target is set on the builder, so the current zoom and other map state are kept
     * while the map animates to the point.
     */
    private void focus(LatLng latLng){

        MapStatus.Builder builder= new MapStatus.Builder();
        builder.target(latLng);

        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

}
