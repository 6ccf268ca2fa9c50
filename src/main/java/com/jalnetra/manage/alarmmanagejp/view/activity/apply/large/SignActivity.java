/*
 * Shows an activity's sign-in screen: the user's name and photo, today's date, a clock refreshed
 * every second, the current address from Baidu location, and the list of earlier sign records.
 * Each resume reloads the list. The response fills the list and decides whether the round button
 * signs in or signs out, and it stores the sign id needed for signing out. Once a position is
 * known, tapping the button opens CameraActivity with the coordinates, address, sign id and
 * activity id. A Timer posts to a main-thread Handler for the clock, and onDestroy stops the
 * timer, the pending messages and the location client.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.model.LargeModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.SignListBean;
import com.lzy.okgo.model.HttpParams;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 签到
 */
public class SignActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.ll_back)
    LinearLayout mLLBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;

    @InjectView(R.id.act_large_sign_org_tv)
    TextView mTvOrgName;
    @InjectView(R.id.act_large_sign_name_tv)
    TextView mTvName;
    @InjectView(R.id.act_large_sign_time_tv)
    TextView mTvTime;//时间
    @InjectView(R.id.act_large_sign_con)
    ConstraintLayout mConSign;//签到
    @InjectView(R.id.act_large_sign_location_tv)
    TextView mTvLocation;
    @InjectView(R.id.act_large_sign_recy)
    RecyclerView mRecySign;
    @InjectView(R.id.act_large_sign_now_time_tv)
    TextView mTvNowTime;//当前时间
    @InjectView(R.id.act_large_sign_people_img)
    ImageView mImgPeople;//头像
    @InjectView(R.id.imageView6)
    ImageView mImgLocation;//dingwei
    @InjectView(R.id.act_large_sign_state_tv)
    TextView mTvState;//state

    private BaseQuickAdapter baseQuickAdapter;
    private String mActName;
    /**
     * It is -1 when the intent has no id extra. It is sent with the list request and passed on to
     * CameraActivity.
     */
    private long mActId;
    private LargeModel mLargeModel;
    /**
     * Drives the clock from a background thread. It is created in initData and cancelled in
     * onDestroy.
     */
    private Timer timer;


    @Override
    protected int getLayoutId() {
        return R.layout.act_large_sign;
    }

    @Override
    protected void initView() {
        mActId = getIntent().getLongExtra("id",-1);
        mActName = getIntent().getStringExtra("name");
        mTvOrgName.setText(mActName);
        // Name and job title come from shared preferences and are joined with " | ".
        mTvName.setText(SharedPreferencesUtils.getInstant().getUserName() +" | "+SharedPreferencesUtils.getInstant().getUserJobName());
        mTvTime.setText(TimeUtils.getLongTime22(System.currentTimeMillis())+ " "+TimeUtils.getWeek(System.currentTimeMillis()));
        mLargeModel = new LargeModel(this);
        Glide.with(this).load(SharedPreferencesUtils.getInstant().getUserHeadImg()).into(mImgPeople);
        //百度配置
        initBaidu();
        mTvTitle.setText("活动签到");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from CameraActivity, so the list and the
        // button state are fetched again each time.
        httpRecy();
    }
    private void httpRecy() {
        // The request carries the stored access token, a token string and the activity id.
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(this));
        httpParams.put("activityId",mActId);
        mLargeModel.getSignList(httpParams, new LargeModel.OnGetSignList() {
            @Override
            public void getSignList(SignListBean signListBean) {
                if( signListBean == null){
                    return;
                }
                // A null response leaves the list and the button exactly as they were.
                initRecy(signListBean);
                initSign(signListBean);
            }
        });
    }

    private void initSign(SignListBean signListBean) {
        //如果状态为2为已上班,则显示下班
        if( signListBean.getSign().getState() == 2){
            // mSignId is set only in this branch. Otherwise it keeps its earlier value, which is 0
            // before any state-2 response.
            mSignId = signListBean.getSign().getSignId();
            mTvState.setText("活动签退");
            mConSign.setBackgroundResource(R.drawable.oval_org);
        }else {
            mTvState.setText("活动签到");
            mConSign.setBackgroundResource(R.drawable.oval_blue);
        }
    }

    private void initRecy(SignListBean signListBean) {
        mRecySign.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        baseQuickAdapter = new BaseQuickAdapter<SignListBean.ListBean,BaseViewHolder>(R.layout.recy_sign_list,signListBean.getList()) {
            @SuppressLint("ResourceAsColor")
            @Override
            protected void convert(BaseViewHolder helper, SignListBean.ListBean item) {
                // State 1 rows read as sign-in with the formatted time, and any other state reads
                // as sign-out.
                helper.setText(R.id.recy_sign_list_tv,""+(item.getState()==1?"上班签到:"+TimeUtils.getLongTime11(item.getSignTime()):"下班签到:"+TimeUtils.getLongTime11(item.getSignTime())));
                // A sign time of 0 hides the status icon and turns the text red; any other time
                // shows the icon with black text.
                if(item.getSignTime() ==0){
                    helper.setVisible(R.id.recy_sign_list_state_img,false);
                    helper.setTextColor(R.id.recy_sign_list_tv,getResources().getColor(R.color.red));
                }else {
                    helper.setVisible(R.id.recy_sign_list_state_img,true);
                    helper.setTextColor(R.id.recy_sign_list_tv,getResources().getColor(R.color.black));
                }
                // Rows without an image path clear the image view.
                if(  TextUtils.isEmpty(item.getImagePath())){
                    // Loading null, instead of skipping the load, stops a recycled row from
                    // keeping the previous row's image.
                    Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.recy_sign_list_img));
                    return;
                }
                Glide.with(mContext).load(""+item.getImagePath()).into((ImageView) helper.getView(R.id.recy_sign_list_img));
            }
        };
        baseQuickAdapter.bindToRecyclerView(mRecySign);

        mRecySign.setAdapter(baseQuickAdapter);
    }

    @Override
    protected void initListener() {
        mLLBack.setOnClickListener(this);
        mConSign.setOnClickListener(this);
        mImgLocation.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Fires at once and then every 1000 ms. The task runs off the main thread, so it only
        // posts message 1, and the Handler updates the clock view.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        },0,1000);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.act_large_sign_con:
                // A latitude below 1 counts as no position. It stays 0.0 until the first non-null
                // location callback, after which a zero fix is replaced by the fallback
                // coordinate.
                if( mCurrentLat < 1){
                    ToastUtils.showLongToast(getApplicationContext(),"请定当前位置");
                    return;
                }
                Intent intent = new Intent(this,CameraActivity.class);
                intent.putExtra("lat",""+mCurrentLat);
                intent.putExtra("lon",""+mCurrentLon);
                intent.putExtra("address",""+address);
                // mSignId is 0 unless some list response has reported state 2.
                intent.putExtra("signId",mSignId);
                intent.putExtra("actId",mActId);
                startActivity(intent);
                break;
            case R.id.imageView6:
                // Restarts positioning from the beginning, which allows one more fix and a new
                // address.
                initBaidu();
                break;
        }
    }


    //百度定位
    LocationClient mLocClient;
    //大头针图标类型
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Written by the location listener and read when the sign button is tapped.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private long mSignId;
    String address ;
    /**
     * While true, the next fix stops the client, so each initBaidu call yields one position.
     */
    boolean isFirstLoc = true;
    private void initBaidu() {
        isFirstLoc = true;
        // The old client is unregistered and stopped first, so repeated taps do not leave several
        // clients reporting to the same listener.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A 1000 ms scan span requests periodic fixes, but the listener stops the client after the
        // first fix while isFirstLoc is true.
        option.setScanSpan(1000);
        //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // Removing pending message 1 keeps a tick queued before the cancel from updating views of
        // the destroyed screen.
        handler.removeMessages(1);
        // 退出时销毁定位
        mLocClient.unRegisterLocationListener(myListener);
        mLocClient.stop();
    }

    /**
     * 定位SDK监听函数
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * One listener instance is shared by every client that initBaidu creates, which lets the
     * unregister calls match it.
     */
    public class MyLocationListenner implements BDLocationListener {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location == null) {
                return;
            }
            // The address is available because setIsNeedAddress(true) was set. The text view is
            // updated through runOnUiThread so the change happens on the main thread.
            address = location.getAddress().address;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTvLocation.setText(address);
                }
            });
            // 定位结果为0时使用默认坐标
            mCurrentLat =  location.getLatitude()==0? 22.374673:location.getLatitude();
            mCurrentLon =location.getLongitude()==0? 113.570191:location.getLongitude();
            LatLng latLng = new LatLng(mCurrentLat, mCurrentLon);


            // Example: tapping the icon calls initBaidu, which sets the flag to true; the next fix
            // updates the coordinates and the address, then clears the flag and stops the client.
            if (isFirstLoc) {
                isFirstLoc = false;
                mLocClient.stop();
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {}
    }
    /**
     * Created with the no-argument constructor while the activity is being built on the main
     * thread, so its messages are handled on the main looper.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                // Each tick reformats the current time with getLongTime5.
                String format = TimeUtils.getLongTime5(System.currentTimeMillis());
                mTvNowTime.setText(format);
            }

        }
    };
}
