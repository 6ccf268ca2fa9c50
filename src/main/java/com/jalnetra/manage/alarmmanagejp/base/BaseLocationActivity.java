/*
 * An abstract base for screens that need the device location. initView starts a Baidu
 * LocationClient that asks for a high-accuracy fix with address every 10 seconds.
 * MyLocationListener turns each fix into coordinates and an address string, stores them in fields
 * and in SharedPreferencesUtils, then passes the fix to the subclass through upDateLcoation.
 * onDestroy stops the client.
 */
package com.jalnetra.manage.alarmmanagejp.base;

import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToolUtils;

/**
 * 需要使用 定位的界面 继承此界面
 */

public abstract class BaseLocationActivity extends BaseActivity {
    protected double mLongitude = 0d;   //经度
    protected double mLatitude = 0d;    //纬度
    protected String address = ""; //地址
    protected LocationClient mLocationClient = null;    //定位有关
    protected boolean isFirstLoc = true;
    /**
     * Created when the field is initialized, so it already exists when initLocation registers it.
     */
    protected MyLocationListener myListener = new MyLocationListener(); //定位监听

    @Override
    protected void initView() {
        // A subclass that overrides initView must call super, or location updates never start.
        initLocation();
    }

    //定位相关

    protected abstract void upDateLcoation(BDLocation bdLocation);

    /**
     * 初始化定位
     */
    protected void initLocation() {
        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        // The listener is registered before start() so the first fix is not missed.
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(10000);
        //需要返回地址信息
        option.setIsNeedAddress(true);
        //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(true);
        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息，默认收集，即参数为false
        option.setEnableSimulateGps(false);
        //-----------location
        mLocationClient.setLocOption(option);
        //开始定位
        mLocationClient.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时销毁定位
        if (mLocationClient != null) {
            // Stops the client started in initLocation; a screen where initLocation never ran has
            // a null client and is skipped.
            mLocationClient.stop();
        }
    }

    /**
     * 定位监听
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                int errorCode = location.getLocType();
                // Only these three location types count as a fix; any other type resets the fields
                // to 0, 0 and "". The stored preference values are left unchanged in that case.
                if (61 == errorCode || 66 == errorCode || 161 == errorCode) {
                    mLongitude = location.getLongitude();    //获取经度信息
                    mLatitude = location.getLatitude();    //获取纬度信息
                    address = location.getAddress().address;
                    // With no address, the coordinates stand in as text, e.g. latitude 30.5 and
                    // longitude 114.3 give "30.5,114.3", and another fix is requested at once.
                    if (TextUtils.isEmpty(address)) {
                        address = (mLatitude + "," + mLongitude);
                        mLocationClient.requestLocation();
                    } else {
                        // Built from district, street and street number; when the last character
                        // is a digit, e.g. a number "12", the suffix "号" is appended.
                        address = location.getDistrict() + location.getStreet() + location.getStreetNumber();
                        if (ToolUtils.isNum(address.substring(address.length() - 1, address.length()))) {
                            address = address + "号";
                        }
                    }
                    // 当前位置存入偏好，范围签到等从这里读取
                    SharedPreferencesUtils.getInstant().setCurrentLatitude(mLatitude);
                    SharedPreferencesUtils.getInstant().setCurrentLongitude(mLongitude);
                    SharedPreferencesUtils.getInstant().setCurrentAddress(address);
                } else {
                    mLongitude = 0;
                    mLatitude = 0;
                    address = "";
                }
                LogUtil.i("adress", address);
                if (isFirstLoc) {
                    isFirstLoc = false;
                }
            }
            // Runs even when location is null, outside the null check above.
            upDateLcoation(location);
        }
    }
}
