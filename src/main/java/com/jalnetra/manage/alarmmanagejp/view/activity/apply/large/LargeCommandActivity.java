/*
 * Runs a command screen for one activity passed in the launch intent. The screen has a Baidu map
 * with the user's own position and clustered markers for the activity's personnel, a line of duty
 * orders, links to sign-in, report, review and defence screens, and a press-and-hold emergency
 * report. initView stores the activity bean, builds the map, location client, cluster manager and
 * sound, and starts a duty-order poll every 30 seconds. onResume and map touches call refreshMap,
 * which fetches personnel at once and then every 30 seconds until onPause or onDestroy disposes
 * the subscription. Location fixes come in about once a second through MyLocationListenner and
 * update the shared latitude, longitude and address, which the focus button and the emergency
 * report read. Each personnel result replaces every cluster item, and tapping a cluster or a
 * marker opens a dialog with the people and buttons to call them.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.ActivityOrderDutyResponse;
import com.jalnetra.manage.alarmmanagejp.model.LargeModel;
import com.jalnetra.manage.alarmmanagejp.model.LargeSCModel;
import com.jalnetra.manage.alarmmanagejp.model.SchoolModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.mapapi.clusterutil.clustering.Cluster;
import com.jalnetra.manage.alarmmanagejp.utils.mapapi.clusterutil.clustering.ClusterManager;
import com.jalnetra.manage.alarmmanagejp.view.activity.MainActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.ActivityAidTaskBean;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.ActivtyBean;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.Clusterbean;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.PersonListBean;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.SchoolEventReportActivity;
import com.jalnetra.manage.alarmmanagejp.view.command.weight.ARVideoView;
import com.jalnetra.manage.alarmmanagejp.view.command.weight.CustomDialog;
import com.jalnetra.manage.alarmmanagejp.view.web.SignWebActivity;
import com.jalnetra.manage.alarmmanagejp.view.widget.HeadView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the click listener for the header, buttons and menu rows and as the touch listener for
 * the help view. The annotated fields are filled by ButterKnife injection and stay null until it
 * runs.
 */
public class LargeCommandActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    @InjectView(R.id.ll_back)
    LinearLayout mLLBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.map)
    MapView mapView;
    @InjectView(R.id.rl_call_video) RelativeLayout rl_call_video;
    @InjectView(R.id.rl_call_layout) RelativeLayout rl_call_layout;
    @InjectView(R.id.act_large_command_msg_tv) TextView tvTitle;
    @InjectView(R.id.con_main_layout) ConstraintLayout mConMainLayout;
    @InjectView(R.id.tv_sign) Button signTv;
    @InjectView(R.id.tv_report) Button reportTV;
    @InjectView(R.id.btn_hang_up) ImageButton btn_hang_up;
    @InjectView(R.id.btn_switch) ImageButton btn_switch;
    @InjectView(R.id.act_large_command_groupname_tv) TextView mTvGroupName;
    @InjectView(R.id.act_large_command_sign_list_ll) LinearLayout mLlSignList;
    @InjectView(R.id.act_large_command_sign_activity_ll) LinearLayout mLlChangeActivity;
    @InjectView(R.id.act_large_command_sign_defence_ll) LinearLayout mLlDefence;
    @InjectView(R.id.act_large_command_sign_review_ll) LinearLayout mLlReview;
    @InjectView(R.id.act_large_command_sign_quit_ll) LinearLayout mLlQuit;
    @InjectView(R.id.act_stay_with_dis_mes_tv) TextView mTvMes;
    @InjectView(R.id.act_stay_with_help_img) TextView helpBtn;
    @InjectView(R.id.act_stay_with_dis_con) ConstraintLayout mConDisMes;
    @InjectView(R.id.act_large_command_mic_con) ConstraintLayout mConMic;

    @InjectView(R.id.act_stay_with_numtip_com) ConstraintLayout tipsLayout;

    private HeadView mHeadView;
    /**
     * Registered with the LocationClient in initBaidu; it writes mCurrentLat, mCurrentLon and
     * mAddress on each fix.
     */
    public  MyLocationListenner myListener = new MyLocationListenner();
    private SoundPool mSoundPool;
    private int soundID;

    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Marker for the user's own position. It starts as the normal icon and is replaced by
     * setDefaultImage(int) for job codes 1, 2, 3 and 6.
     */
    BitmapDescriptor mCurrentMarker =
            BitmapDescriptorFactory.fromResource(R.mipmap.ic_normal);
    BaiduMap mBaiduMap;
    /**
     * Both stay 0.0 until the first fix arrives, so before then the focus button and the emergency
     * report use latitude and longitude 0.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private String mAddress = null;
    private float mCurrentAccracy;
    private int mCurrentDirection = 0;
    private MyLocationData locData;
    boolean isFirstLoc = true; // 是否首次定位
    private String current_people_num="";
    private String current_people_speaking="";
    private boolean hadSomeOneSpeaking = false;
    private boolean isJoinarSuccess = false;
    private boolean isPressed=false;
    boolean isCall=false;//视频通话是否开始标志
    boolean isAudioCall=false;//语音通话是否开始标志
    boolean isMonitoring = false;//当前是否在监控中标志
    boolean isReporting = false;//当前是否在上报中标志
    Vibrator vb;
    private ActivtyBean.ActivityBean activityBean;
    private CustomDialog exitDialog;
    private CustomDialog CallRequestDialog;
    private CustomDialog AudioCallDialog;
    private CustomDialog qiangChaDialog;
    private ARVideoView arVideoView;
    /**
     * The current 30-second personnel poll; refreshMap replaces it, and onPause and onDestroy
     * dispose it.
     */
    public Disposable sDisposable;

    private boolean isMoved = false;
    private ClusterManager<Clusterbean> mClusterManager;
    private LargeSCModel largeModel;
    /**
     * Markers now held by the cluster manager; cleanPeople empties this list and initMapPeople
     * refills it on each personnel fetch.
     */
    private List<Clusterbean> peopleBeans = new ArrayList<>();

    private Handler dutyListHandler = new Handler();
    /**
     * Fetches duty orders and schedules itself again 30000 ms later. Once createDutyTime starts
     * it, it repeats every 30 seconds until onDestroy removes the callback.
     */
    private Runnable dutyRunnable = new Runnable() {
        @Override
        public void run() {
            requestOrderDutyist();
            dutyListHandler.postDelayed(dutyRunnable, 30000);
        }
    };

    /**
     * Posts the first run with no delay, so orders are requested as soon as the screen is set up.
     */
    private void createDutyTime() {
        dutyListHandler.post(dutyRunnable);
    }

    /**
     * Size and first duty order id of the list last shown; refreshTipsView compares new lists
     * against them to skip redrawing an unchanged list.
     */
    private long dutyListSize = 0;
    private long dutyMaxId = 0;

    /**
     * Sends the activity and security ids; the returned list goes to refreshTipsView.
     */
    private void requestOrderDutyist() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("activityId", activityBean.getActivityId());
        jsonObject.put("securityId", activityBean.getSecurityId());
        largeModel.requestOrderDutyList(jsonObject, new LargeSCModel.OnOrderDutyListListener() {
            @Override
            public void OnOrderDutyList(List<ActivityOrderDutyResponse.ActivityOrderDutyListBean> list) {
                refreshTipsView(list);
            }
        });
    }

    private void refreshTipsView(List<ActivityOrderDutyResponse.ActivityOrderDutyListBean> list) {
        // A null or empty list shows the no-orders text but leaves dutyListSize and dutyMaxId
        // unchanged.
        if (list == null || list.size() == 0) {
            mTvMes.setText("暂无勤务指令");
            return;
        }
        // A list counts as unchanged only when both its size and its first order id match the last
        // one shown. For example, if the last list had 3 orders starting with id 42, a new list of
        // 3 starting with 42 returns here. A list of 4, or one starting with 43, rebuilds the
        // text.
        if (list.size() == dutyListSize) {
            if (list.get(0).getDutyOrderId() == dutyMaxId) {
                return;
            }
        }
        dutyListSize = list.size();
        dutyMaxId = list.get(0).getDutyOrderId();
        // All order contents are joined on one line, each followed by four spaces, so orders A and
        // B give "A    B    ".
        StringBuilder builder = new StringBuilder();
        for (ActivityOrderDutyResponse.ActivityOrderDutyListBean bean : list) {
            builder.append(bean.getDutyOrderContent()).append("    ");
        }

        mTvMes.setText(builder.toString());
    }

    @OnClick(R.id.act_stay_with_num_img)
    public void OnClickTipBtn() {
        // Switches between VISIBLE and INVISIBLE; any other state, such as GONE, becomes INVISIBLE
        // on the first tap.
        if (tipsLayout.getVisibility() == View.INVISIBLE) {
            tipsLayout.setVisibility(View.VISIBLE);
        } else {
            tipsLayout.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.btn_focus)
    public void OnfocusClick() {
        // Recentres the map on the last fix without changing the zoom; before any fix it targets
        // latitude and longitude 0.
        LatLng ll = new LatLng(mCurrentLat, mCurrentLon);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Only job codes 1, 2, 3 and 6 change the marker, and all four use the same head bitmap. Any
     * other code keeps whatever is already in mCurrentMarker.
     */
    private void setDefaultImage(int job) {
        switch (job) {
            case 1:
                mHeadView.setDefault(R.drawable.ic_sercity);
                mCurrentMarker = BitmapDescriptorFactory.fromBitmap(mHeadView.getBitMap());
                break;
            case 2://大队人员
                mHeadView.setDefault(R.drawable.ic_sercity);
                mCurrentMarker = BitmapDescriptorFactory.fromBitmap(mHeadView.getBitMap());
                break;
            case 3:
                mHeadView.setDefault(R.drawable.ic_sercity);
                mCurrentMarker = BitmapDescriptorFactory.fromBitmap(mHeadView.getBitMap());
                break;
            case 6:
                mHeadView.setDefault(R.drawable.ic_sercity);
                mCurrentMarker = BitmapDescriptorFactory.fromBitmap(mHeadView.getBitMap());
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; ids with no case here, such as the hang-up button, do nothing.
        switch (view.getId()) {
            case R.id.ll_back:
                // Back opens MainActivity and closes this screen instead of returning to whatever
                // started it.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.tv_sign:
                toWebSign();
                break;
            case R.id.tv_report:
                // The report screen gets the activity id and name under the keys projectId and
                // projectName.
                Intent intent = new Intent(this, SchoolEventReportActivity.class);
                intent.putExtra("projectId", activityBean.getActivityId());
                intent.putExtra("projectName", activityBean.getName());
                startActivity(intent);
                break;
            case R.id.act_large_command_sign_list_ll:
                Intent intent1 = new Intent(this, SignListActvity.class);
                intent1.putExtra("id", activityBean.getActivityId());
                startActivity(intent1);
                break;
            case R.id.act_large_command_sign_activity_ll://切换活动
                // Switching activity closes this screen after opening the activity list.
                startActivity(new Intent(this, LargeActActivity.class));
                finish();
                break;
            case R.id.act_large_command_sign_review_ll:
                Intent intent2 = new Intent(this, ReviewActivity.class);
                intent2.putExtra("id", activityBean.getActivityId());
                startActivity(intent2);
                break;
            case R.id.act_large_command_sign_defence_ll:
                // Defence selection gets both the id and the whole parcelable bean, and then this
                // screen finishes.
                Intent intentDefence = new Intent(this, SelectDefenceActivity.class);
                intentDefence.putExtra("activityId", activityBean.getActivityId());
                intentDefence.putExtra("activityBean", activityBean);
                startActivity(intentDefence);
                finish();
                break;
            case R.id.act_large_command_sign_quit_ll:
                showQuit();
                break;
            case R.id.btn_switch: //暂时不用
                break;
        }
    }

    private void toWebSign() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("activityId", activityBean.getActivityId());
        // Looks up the aid task for this activity. A null response, null data or null result each
        // stop with a no-task toast before any URL is built.
        largeModel.getAidTaskListener(jsonObject, new LargeSCModel.OnAidTaskListener() {
            @Override
            public void aidTask(ActivityAidTaskBean aidTaskBean) {
                if (aidTaskBean == null) {
                    ToastMessage("没有可用任务");
                    return;
                }
                ActivityAidTaskBean.ActivityAidTaskData data = aidTaskBean.getData();
                if (data == null) {
                    ToastMessage("没有可用任务");
                    return;
                }
                ActivityAidTaskBean.ActivityAidTaskResult result = data.getResult();
                if (result == null) {
                    ToastMessage("没有可用任务");
                    return;
                }
                // The user name and task name are URL-encoded in UTF-8 because they become path
                // segments, so a space turns into "+" and "a b" is sent as "a+b". If encoding
                // throws, each name keeps whatever value it had at that point.
                String userName = SharedPreferencesUtils.getInstant().getLoginName();
                String taskName = result.getName();
                try {
                    userName = URLEncoder.encode(userName, "utf-8");
                    taskName = URLEncoder.encode(taskName, "utf-8");
                } catch (Exception em) {
                    em.printStackTrace();
                }
                String url = "http://api.example/api/h5/aidSign/" + userName + "/" + result.getAidTaskId() + "/" + taskName;
                Intent intent = new Intent(LargeCommandActivity.this, SignWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    /**
     * Confirm clears the cached activity bean, calls sendQuit and goes back to MainActivity;
     * cancel only dismisses the dialog.
     */
    private void showQuit() {
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.app_icon)//设置标题的图片
                .setTitle("是否退出")//设置对话框的标题
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferencesUtils.getInstant().setActivityBean("");
                        sendQuit();
                        Intent intent = new Intent(LargeCommandActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Shows a short toast built from the item_toast layout, centred with x and y offsets of 12 and
     * 20.
     */
    private void ToastMessage(String message) {
        View toastView = getLayoutInflater().inflate(R.layout.item_toast, null);
        TextView tvContent = (TextView) toastView.findViewById(R.id.tv_content);
        tvContent.setText(message);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 12, 20);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_large_command;
    }

    /**
     * mBaiduMap must already be set, because the location layer is enabled on it. mHeadView is
     * created here and is what setDefaultImage(int) draws on for each fix.
     */
    private void initBaidu() {
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mHeadView = new HeadView(this);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 1000 ms, so MyLocationListenner runs about once a second while the
        // client is started.
        option.setScanSpan(1000);
        // Address lookup is turned on because the listener reads location.getAddress() to fill
        // mAddress.
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();//请求定位数据
        mapView.showZoomControls(false);
    }

    public void toggleVideoLayout() {
    }

    LocationClient mLocClient;

    @Override
    protected void initView() {
        // Everything below reads activityBean, so the launching intent must carry a parcelable
        // "activityBean"; only initCash returns early when it is null.
        activityBean = getIntent().getParcelableExtra("activityBean");
        initCash();
        // mBaiduMap must be set before initBaidu and initCluster, which both attach to it.
        mBaiduMap = mapView.getMap();
        mTvTitle.setText(activityBean.getName());
        mTvGroupName.setText(activityBean.getGroupName());
        // The same model serves the duty-order poll, the aid task lookup and the personnel fetch.
        largeModel = new LargeSCModel(this);
        largeModel.setShowToast(false);
        // With no group id, the message view says this defence area has no talk group.
        if (TextUtils.isEmpty(activityBean.getGroupId())) {
            tvTitle.setText("此防区没有对讲组");
        }
        initBaidu();
        initCluster();
        initARTalk();
        createSound();
        // Selecting the message view is what lets it scroll when the layout gives it marquee
        // ellipsizing; refreshTipsView puts every order on one line for it.
        mTvMes.setSelected(true);
        createDutyTime();

    }

    /**
     * Stores the bean as JSON in shared preferences, where showQuit later overwrites it.
     */
    private void initCash() {
        if (activityBean == null) {
            return;
        }
        SharedPreferencesUtils.getInstant().setActivityBean(JSON.toJSONString(activityBean));
    }

    private void onAudioManagerChangedState() {
        // Points the hardware volume keys at the voice-call stream while this activity is in the
        // foreground.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);//音量控制器跟随通话音量
    }

    //语音通话对话框
    public void ShowAudioCallDialog(final String userId) {
        // Full-screen dialog that cannot be cancelled and shows the caller id. Only its close
        // button dismisses it, and that button also clears isCall.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setContentView(R.layout.dialog_audio_call_layout)
                .setAnimId(R.style.AnimBottom) // 选择显示的动画
                .setCancelable(false)   // 用户是否可以取消
                .setGravity(Gravity.CENTER)
                .setLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setBackgroundDrawable(true) // 设置是否设置窗口背景
                .build();
        AudioCallDialog = builder.show(new CustomDialog.Builder.onInitListener() {
            @Override
            public void init(final CustomDialog dialog) {
                TextView tv_userId = (TextView) dialog.findViewById(R.id.tv_userid);
                ImageButton btn_close = (ImageButton) dialog.findViewById(R.id.btn_close_audio);
                tv_userId.setText(userId);
                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isCall = false;
                        AudioCallDialog.dismiss();
                    }
                });

            }
        });
    }

    /**
     * ACTION_DOWN on the help view starts the timer and ACTION_UP or ACTION_CANCEL cancels it. Returning false
     * leaves the event to the view's own handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.act_stay_with_help_img) {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                stopTimer();
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startTimer();
            }
        }
        return false;
    }

    /**
     * Maps the stored user job code to another code: 2 gives 7, 3 gives 9, 6 gives 8 and any other
     * value gives 10.
     */
    private int getjob() {
        switch (SharedPreferencesUtils.getInstant().getUserJob()) {
            case 2:
                return 7;
            case 3:
                return 9;
            case 6:
                return 8;
            default:
                return 10;
        }
    }

    /**
     * True while timeRunnable may be queued; stopTimer removes the callback only when this is set.
     */
    private boolean timeFlag = false;
    Handler timerHandler = new Handler();
    /**
     * Each run adds 0.1 to time and queues itself again 100 ms later. Once time reaches 1, after
     * about ten runs, it plays the alert sound, sends the emergency report and stops. startTimer
     * posts the first run with no delay.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            time += 0.1;
            if (time >= 1) {
                //发送求救
                playSound();
                urgentReport();
                // Clearing the flag keeps the stopTimer call just below from showing the
                // long-press hint.
                shouldSHowTips = false;
                stopTimer();
            } else {
                timerHandler.postDelayed(timeRunnable, 100);
            }

        }
    };

    /**
     * Holding time counted in 0.1 steps by timeRunnable and reset to 0 by stopTimer.
     */
    private float time = 0;

    private void startTimer() {
        timeFlag = true;
        timerHandler.post(timeRunnable);
    }

    /**
     * stopTimer sets this back to true at its end, so only the stop that directly follows a report
     * skips the hint.
     */
    private boolean shouldSHowTips = true;

    /**
     * Releasing before the threshold arrives here with shouldSHowTips true, so a short tap shows
     * the hint toast. time always returns to 0, so the next press counts from the start.
     */
    private void stopTimer() {
        if (timeFlag) {
            timeFlag = false;
            timerHandler.removeCallbacks(timeRunnable);
        }
        time = 0;
        if (shouldSHowTips) {
            ToastUtils.showShortToast(this, "如遇紧急事件，请长按2秒上报");
        }
        shouldSHowTips = true;
    }

    /**
     * Sends the last fix, the address (or an empty string when none has arrived) and the activity
     * id as projectId. The result appears only as a success or failure toast.
     */
    private void urgentReport() {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("latitude", mCurrentLat);
        jsonObject.put("longitude", mCurrentLon);
        jsonObject.put("address", mAddress == null ? "" : mAddress);
        jsonObject.put("projectId", activityBean.getActivityId());
        new SchoolModel(this).onekeyReportSchoolEvent(jsonObject, new SchoolModel.OnSchoolModelListener() {
            @Override
            public void onSchoolModelListener(boolean isSuccess, Object object) {
                String message = isSuccess ? "紧急上报成功" : "紧急上报失败";
                ToastUtils.showShortToast(LargeCommandActivity.this, message);
            }
        });
    }

    //播放声音
    private void createSound() {
        // API 21 and later use SoundPool.Builder, and older versions use the constructor on the
        // music stream; both allow one stream at a time.
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(1);
            mSoundPool = builder.build();
        } else {
            /**
             * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
             * 第二个参数：int streamType：AudioManager中描述的音频流类型
             *    第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。
             *                      使用0作为默认值。
             */
            mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        //第三个参数int priority 为声音的优先级*API中指出，priority参数目前没有效果
        soundID = mSoundPool.load(this, R.raw.dididi, 1);
    }

    private void playSound() {
        // Plays the loaded sound at full left and right volume, priority 1, with no loop and at
        // normal rate.
        mSoundPool.play(soundID, 1, 1, 1, 0, 1);
    }

    private int applyTalk(int type) {
        return -1;
    }

    private void cancelTalk() {
    }

    private void sendQuit() {
    }


    private void initARTalk() {
    }

    @Override
    protected void initListener() {
        // The header, buttons and menu rows all go to onClick, which dispatches on view id.
        mLLBack.setOnClickListener(this);
        signTv.setOnClickListener(this);
        reportTV.setOnClickListener(this);
        btn_hang_up.setOnClickListener(this);
        btn_switch.setOnClickListener(this);
        mLlSignList.setOnClickListener(this);
        mLlChangeActivity.setOnClickListener(this);
        mLlDefence.setOnClickListener(this);
        mLlReview.setOnClickListener(this);
        mLlQuit.setOnClickListener(this);
        // The help view gets a touch listener instead of a click listener because the emergency
        // report depends on how long it is held.
        helpBtn.setOnTouchListener(this);

        // Any touch that goes down and then up on the map calls refreshMap, which fetches
        // personnel again and restarts the 30-second interval.
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isMoved = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (isMoved) {
                            isMoved = false;
                            refreshMap();
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Each resume fetches personnel at once and restarts the 30-second poll that onPause
        // stopped.
        refreshMap();
    }

    /**
     * Any earlier subscription is disposed first so only one interval runs. The interval's first
     * tick comes 30 seconds after this call, which is why httpupDataMap is also called directly.
     */
    private void refreshMap() {
        httpupDataMap();
        if (sDisposable != null) {
            sDisposable.dispose();
        }
        sDisposable = Observable.interval(30, TimeUnit.SECONDS)
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        httpupDataMap();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops the personnel poll while paused; the duty-order poll and the location client keep
        // running until onDestroy.
        if (sDisposable != null) {
            sDisposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates and the location layer are stopped before the map view is destroyed,
        // and mapView is then set to null.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        sDisposable.dispose();
        // Removes the pending duty-order run so the poll ends with the screen.
        dutyListHandler.removeCallbacks(dutyRunnable);
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
    }

    /**
     * Receives fixes from the LocationClient set up in initBaidu and drives the own-position
     * marker.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mBaiduMap == null) {
                return;
            }
            mAddress = location.getAddress().address;
            // A latitude or longitude of exactly 0 is replaced by a fixed fallback value for that
            // coordinate, and each coordinate is checked on its own.
            mCurrentLat = location.getLatitude() == 0 ? 22.374673 : location.getLatitude();
            mCurrentLon = location.getLongitude() == 0 ? 113.570191 : location.getLongitude();

            // Accuracy comes from the fix radius; direction uses mCurrentDirection, which nothing
            // in this class changes from 0.
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius()).direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();

            mBaiduMap.setMyLocationData(locData);
            LatLng mCurrenLatLng = new LatLng(mCurrentLat, mCurrentLon);
            // The marker is rebuilt from the stored job code on every fix and applied with the
            // location mode set in initBaidu.
            setDefaultImage(SharedPreferencesUtils.getInstant().getUserJob());
            // 更改图标
            mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                    mCurrentMode, true, mCurrentMarker));

            // Only the first fix centres the map, at zoom 20. Later fixes move the position dot
            // but leave the camera where the user put it.
            if (isFirstLoc) {
                isFirstLoc = false;
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(mCurrenLatLng).zoom(20.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    public void hideIputKeyboard(Context context) {
        // The context must be an Activity or this cast throws. The keyboard is hidden only when
        // some view has focus, and then the window's soft input state is also set to hidden.
        final Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
                if (activity.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
            }
        });
    }

    public void ShowQiangchaDialog(final String userId) {
        // Dialog that wraps its content, cannot be cancelled, names the user cutting in and
        // animates the audio icon. The drawable set from audio_anim must be an AnimationDrawable
        // for the cast and start to work.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setContentView(R.layout.dialog_qiangcha)
                .setAnimId(R.style.AnimBottom) // 选择显示的动画
                .setCancelable(false)   // 用户是否可以取消
                .setGravity(Gravity.CENTER)
                .setLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDrawable(true) // 设置是否设置窗口背景
                .build();
        qiangChaDialog = builder.show(new CustomDialog.Builder.onInitListener() {
            @Override
            public void init(final CustomDialog dialog) {
                TextView tv_userid = (TextView) dialog.findViewById(R.id.tv_user_id);
                ImageView iv_audio = (ImageView) dialog.findViewById(R.id.iv_audio);
                tv_userid.setText(userId + "正在强插对话");
                iv_audio.setImageResource(R.drawable.audio_anim);
                AnimationDrawable animationDrawable = (AnimationDrawable) iv_audio.getDrawable();
                animationDrawable.start();
            }
        });
    }

    /**
     * Clears each marker bean and the list, then empties the cluster manager and clusters again so
     * old markers leave the map.
     */
    private void cleanPeople() {
        for (Clusterbean clusterbean : peopleBeans) {
            clusterbean.clear();
        }
        peopleBeans.clear();
        if (mClusterManager != null) {
            mClusterManager.clearItems();
            mClusterManager.cluster();
        }

    }

    /**
     * Dialogs for a cluster and for a single person. Each is kept so that a second tap does not
     * open a duplicate while one is showing.
     */
    private AlertDialog customAlert;
    private AlertDialog customAlert2;

    private void initCluster() {
        mClusterManager = new ClusterManager<>(this, mBaiduMap);
        // A tap on a cluster opens the list dialog with all of its items; a tap on a single item
        // opens the person dialog.
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<Clusterbean>() {
            @Override
            public boolean onClusterClick(Cluster<Clusterbean> cluster) {
                showListDialog(cluster.getItems());
                return false;
            }
        });
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<Clusterbean>() {
            @Override
            public boolean onClusterItemClick(final Clusterbean personalBean) {
                showListDialog(personalBean);
                return false;
            }
        });
        // Map status changes and marker clicks are both handed to the cluster manager.
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
    }

    private void showListDialog(Collection<Clusterbean> personalBeans) {
        // Returns without building anything while the previous list dialog is still showing.
        if (customAlert != null && customAlert.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View customView = LayoutInflater.from(this).inflate(R.layout.dailog_people_list, null);
        ImageView ivDelete = (ImageView) customView.findViewById(R.id.dailog_people_list_delect_img);
        RecyclerView recyclerView = (RecyclerView) customView.findViewById(R.id.dailog_people_list_recy);
        TextView tvName = (TextView) customView.findViewById(R.id.dailog_people_list_tv);
        ImageView ivPhoto = (ImageView) customView.findViewById(R.id.dailog_people_list_img);
        List<Clusterbean> list = new ArrayList<>(personalBeans);
        // One person appears as a single text row with a photo, and more than one switches to a
        // RecyclerView. For example, a cluster of 3 shows three rows, while a single item shows
        // name|post|security name|phone.
        if (personalBeans.size() == 1) {
            tvName.setVisibility(View.VISIBLE);
            ivPhoto.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            Clusterbean clusterbean = list.get(0);
            if (clusterbean == null) {
                return;
            }
            tvName.setText(clusterbean.getmPersonnelBean().getPersonName() + "|" + clusterbean.getmPersonnelBean().getPost()
                    + "|" + clusterbean.getmPersonnelBean().getSecurityName() + "|" + clusterbean.getmPersonnelBean().getPhone());
            setDefaultImage(ivPhoto, clusterbean.getmPersonnelBean().getJob());
        } else {
            tvName.setVisibility(View.GONE);
            ivPhoto.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            initRecy(recyclerView, list);
        }
        builder.setView(customView);
        builder.setCancelable(false);
        builder.create();
        customAlert = builder.show();
        WindowManager.LayoutParams lp = customAlert.getWindow().getAttributes();
        // With more than 10 people the window height is set to 1200 pixels; otherwise the default
        // height stays.
        if (personalBeans.size() > 10) {
            lp.height = 1200;
        }

        customAlert.getWindow().setAttributes(lp);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customAlert.dismiss();
            }
        });
    }

    /**
     * Shows one person's name, post and security name, plus the phone number and a button that
     * dials it straight away.
     */
    private void showListDialog(final Clusterbean clusterbean) {
        if (customAlert2 != null && customAlert2.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View customView = LayoutInflater.from(this).inflate(R.layout.dailog_people_item, null);
        ImageView ivDelete = (ImageView) customView.findViewById(R.id.dailog_people_list_delect_img);
        TextView tvName = (TextView) customView.findViewById(R.id.dailog_people_list_tv);
        ImageView ivPhoto = (ImageView) customView.findViewById(R.id.dailog_people_list_img);
        TextView tvPhone = (TextView) customView.findViewById(R.id.dailog_people_phone_tv);
        ImageView ivPhone = (ImageView) customView.findViewById(R.id.dailog_people_phone_img);
        tvName.setText(clusterbean.getmPersonnelBean().getPersonName() + " | " + clusterbean.getmPersonnelBean().getPost()
                + " | " + clusterbean.getmPersonnelBean().getSecurityName());
        tvPhone.setText(clusterbean.getmPersonnelBean().getPhone() + "");

        ivPhone.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials at once, with no dialer confirmation. It needs the CALL_PHONE
                // permission at runtime; a refused start is reported to the user.
                Intent phoneIntent = new Intent("android.intent.action.CALL");
                phoneIntent.setData(Uri.parse("tel:" + clusterbean.getmPersonnelBean().getPhone()));
                try {
                    startActivity(phoneIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(LargeCommandActivity.this, "无法拨打电话，请检查拨打电话权限");
                }
            }
        });
        setDefaultImage(ivPhoto, clusterbean.getmPersonnelBean().getJob());
        builder.setView(customView);
        builder.setCancelable(false);
        builder.create();
        customAlert2 = builder.show();
        WindowManager.LayoutParams lp = customAlert2.getWindow().getAttributes();
        // Width is set to 600 pixels and the height wraps the content.
        lp.width = 600;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        customAlert2.getWindow().setAttributes(lp);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customAlert2.dismiss();
            }
        });

    }

    /**
     * Each row shows the person's details and a phone icon that starts ACTION_CALL at once; taps
     * on the item itself do nothing.
     */
    private void initRecy(RecyclerView recyclerView, List<Clusterbean> list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        BaseQuickAdapter<Clusterbean, BaseViewHolder> mAdapter = new BaseQuickAdapter<Clusterbean, BaseViewHolder>(R.layout.recy_people_list_item, list) {
            @Override
            protected void convert(BaseViewHolder helper, final Clusterbean item) {
                ImageView ivPhoto = helper.getView(R.id.recy_people_list_item_img);
                ImageView iv_phone = helper.getView(R.id.imageView9);
                iv_phone.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onClick(View v) {
                        Intent phoneIntent = new Intent("android.intent.action.CALL");
                        phoneIntent.setData(Uri.parse("tel:" + item.getmPersonnelBean().getPhone()));
                        startActivity(phoneIntent);
                    }
                });
                helper.setText(R.id.textView21, item.getmPersonnelBean().getPersonName() + " | "
                        + item.getmPersonnelBean().getPost() + " | "
                        + item.getmPersonnelBean().getSecurityName() + " | "
                        + item.getmPersonnelBean().getPhone());
                setDefaultImage(ivPhoto, item.getmPersonnelBean().getJob());
            }
        };
        // setEmptyView with a layout id inflates against the adapter's bound RecyclerView, so
        // bindToRecyclerView must come first.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Maps job codes to photo icons; code 6 and any unlisted code both get the middle-team icon.
     */
    private void setDefaultImage(ImageView ivPhoto, int job) {
        switch (job) {
            case 1:
                ivPhoto.setImageResource(R.drawable.ic_sercity);
                break;
            case 2://大队人员
                ivPhoto.setImageResource(R.drawable.ic_big_team);
                break;
            case 3:
                ivPhoto.setImageResource(R.drawable.ic_banzuzhang);
                break;
            case 6://中队
                ivPhoto.setImageResource(R.drawable.ic_middle_team);
                break;
            default:
                ivPhoto.setImageResource(R.drawable.ic_middle_team);
                break;
        }
    }


    /**
     * A null or empty list clears all markers. Otherwise the old markers are cleared, and one
     * Clusterbean per person is built, placed by initLatLng and collected, before all are added
     * and clustered in one pass.
     */
    private void initMapPeople(PersonListBean bean) {
        if (bean.getData().getList() == null || bean.getData().getList().size() == 0) {
            cleanPeople();
            return;
        }
        List<PersonListBean.PersonnelBean> beans = bean.getData().getList();
        if (beans == null || beans.size() == 0) {
            cleanPeople();
            return;
        }
        cleanPeople();
        for (int i = 0; i < beans.size(); i++) {
            Clusterbean clusterbean = new Clusterbean(this, beans.get(i), mBaiduMap);
            clusterbean.initLatLng();
            peopleBeans.add(clusterbean);
        }
        mClusterManager.addItems(peopleBeans);
        mClusterManager.cluster();
    }


    /**
     * Fetches personnel for this activity; a null response leaves the current markers as they are.
     */
    private void httpupDataMap() {
        //从后台获取数据
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("activityId", activityBean.getActivityId());
        largeModel.getPersonListener(jsonObject, new LargeModel.OnPersonListener() {
            @Override
            public void personList(PersonListBean bean) {
                if (bean == null) {
                    return;
                }
                initMapPeople(bean);
            }
        });


    }

}
