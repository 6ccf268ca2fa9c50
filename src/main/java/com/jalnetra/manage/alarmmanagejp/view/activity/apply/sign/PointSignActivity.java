/*
 * Runs an attendance check-in screen. It fetches the sign log and duty, draws the allowed sign
 * area on a Baidu map, and once a second works out whether a check-in is normal or out-of-range,
 * and on time, late or early, shown on the submit button. A one-second Timer and the location
 * callback both post to one Handler, which reads mSignLogBean, mSelectDuty and mSignStatus as
 * getSignType filled them. Submitting goes camera, compression, photo upload, then the sign
 * request. A late or early check-in first passes through a confirmation dialog.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.sign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.LvSelectNameAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseLocationActivity;
import com.jalnetra.manage.alarmmanagejp.bean.SignBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignTemporaryPeopleEntity;
import com.jalnetra.manage.alarmmanagejp.bean.SignTemporaryPersonnelBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignTypeBean;
import com.jalnetra.manage.alarmmanagejp.bean.UploadSignPicBean;
import com.jalnetra.manage.alarmmanagejp.model.PublicModel;
import com.jalnetra.manage.alarmmanagejp.model.newduty.SignNewModel;
import com.jalnetra.manage.alarmmanagejp.utils.FileUtils;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToolUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.command.weight.CameraActivity;
import com.jalnetra.manage.alarmmanagejp.view.command.weight.CustomDialog;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;
import com.renverel.green.dao.SignTemporaryPeopleEntityDaoUtitls;
import com.lzy.okgo.model.HttpParams;
import com.yanzhenjie.loading.Utils;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 打卡界面，目前仅做登录用户打卡与临时人员打卡
 */
public class PointSignActivity extends BaseLocationActivity implements View.OnClickListener, PublicModel.UploadSignPicListener {

    /**
     * Filled by PointSignActivity$$ViewInjector.inject and nulled by its reset. Each field is
     * package-private so that helper can assign it.
     */
    @InjectView(R.id.act_new_sign_point_map)
    MapView mMapView;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.act_new_sign_point_location_tv)
    TextView mTvLocation;
    @InjectView(R.id.ed_name)
    EditText mEdName;
    @InjectView(R.id.ll_name)
    LinearLayout mLlName;
    @InjectView(R.id.lv_selectname)
    ListView mLvSelectname;
    @InjectView(R.id.ll_lvname)
    LinearLayout mLlLvname;
    @InjectView(R.id.spinner_time)
    Spinner mSpinnerTime;
    @InjectView(R.id.act_new_sign_point_head_img)
    ImageView mImgHead;
    @InjectView(R.id.ed_remark)
    ContainsEmojiEditText mEdRemark;
    @InjectView(R.id.act_new_sign_point_submit_bt)
    Button mBtnSubmit;
    @InjectView(R.id.act_new_sign_point_sign_loc_sta_tv)
    TextView mTvSingLocState;
    @InjectView(R.id.act_new_point_sign_state_tv)
    TextView mTvSignPointState;
    @InjectView(R.id.act_new_sign_point_duty_tip_tv)
    TextView mTvDutyTip;
    @InjectView(R.id.act_new_sign_point_refresh_tv)
    TextView mTvRresh;
    @InjectView(R.id.tv_name)
    TextView mTvName;

    private BaiduMap mBaiduMap;
    InfoWindow.OnInfoWindowClickListener listener = null;
    /**
     * bd1 marks a sign point and mCurrentMarker marks the user's own position. Both bitmaps are
     * created once, when the activity object is constructed.
     */
    private BitmapDescriptor bd1 = BitmapDescriptorFactory.fromResource(R.drawable.ic_sign_point);
    /**
     * Kept only for the temporary-person flow, so that initSignInfo can move or remove them. The
     * area drawn by initSignLocation keeps no reference and stays on the map.
     */
    private Marker mMarkPoint;
    private Circle mMarkRage;
    /**
     * Created on the first location fix and moved on every later fix, so there is a single
     * own-position marker.
     */
    private Marker mCurrentMPeopleMarker;
    BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
            .fromResource(R.drawable.ic_sign_point_me);
    /**
     * Duty list from getSignType. Spinner positions index straight into it in the selection
     * listener.
     */
    private List<SignTypeBean.ArrangeScheduleListBean> mDutyList;
    //打卡状态 上班/下班
    private int mSignStatus;
    /**
     * Spinner labels. Wherever this code builds them there is exactly one entry.
     */
    private String[] mItemArr;
    /**
     * Path of the compressed photo. While it is empty or null, submit refuses to upload.
     */
    private String mHeadPicPath;

    /**
     * Ids sent with the sign request. submitSign leaves out null ones, a zero signLogId and a
     * negative arrangePlanId.
     */
    private Long mSignTaskId;
    private Long mSchedulesId;
    private Long mArrangePlanId;

    //签到类型
    public static final int GOWORK = 1;
    public static final int OFFWORK = 2;
    /**
     * These share values with GOWORK and OFFWORK but mean something else: they go into signState,
     * never into mSignStatus.
     */
    public static final int NORMAL_SIGN = 1;
    public static final int OUT_SIGN = 2;

    private String mPersonnelName;
    private String mRemark;
    private LvSelectNameAdapter mSelectNameLvAdapter;
    private SignTypeBean.ArrangeScheduleListBean mSelectDuty;

    private List<SignTemporaryPeopleEntity> mPeopleList;
    private List<SignTemporaryPersonnelBean.TempListBean> mTempLists;
    private SignTemporaryPeopleEntityDaoUtitls mPeopleBeanDaoUtitls;
    private SignNewModel mSignModel;
    private PublicModel mPublicModel;
    InfoWindow mInfoWindow;
    View markView;

    private int signState = 1;//1正常签到 2外勤签到
    private String mes;//打卡按钮文字
    /**
     * Drawable id for the submit button background, picked together with mes on every tick: blue
     * for normal, orange for late or early.
     */
    private int res;
    /**
     * timer drives the confirmation dialog's clock and is replaced each time the dialog opens.
     * mTickTimer drives the main one-second tick. onDestroy cancels both.
     */
    private Timer timer;
    private Timer mTickTimer;

    /**
     * Sign area: a centre point and signRange, which is multiplied by 1000 to compare against
     * metres. Choosing a temporary person replaces it with that person's area.
     */
    private SignTypeBean.SignLogBean mSignLogBean;
    /**
     * Entry flag. When it is non-empty it is parsed as the sign status. "1" takes the name from
     * the edit box. "2" uses the name list and skips getSignType.
     */
    private String mLSSignType;//临时打卡类型
    private long mOrgId;
    /**
     * Set by the tick to normal, late or early. On submit, any value other than WORK_NORMAL inside
     * a sign area goes through showOutSign.
     */
    private int signingState = SigningActivity.WORK_NORMAL;
    private CustomDialog outSignDialog;

    private boolean isAllowSubmit = false;
    private boolean isShowName = false;
    /**
     * Prompt shown in the confirmation dialog. The tick sets it only in the late, early and
     * out-of-range branches; otherwise it keeps its last value.
     */
    private String mSignMes = "打卡";


    /**
     * A single UI handler for three messages: what 1 is the per-second tick, 2 a usable location
     * fix, 3 a location error. Timer threads only post here, so all view changes run on the thread
     * that created the handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // With a sign area, the tick splits into in-range and out-of-range. Without
                    // one it falls to the last else and always treats the check-in as normal.
                    if (isRangeSign()) {
                        if (checkRange()) {
                            // A type "2" temporary check-in inside the area is still sent as
                            // OUT_SIGN. Only the button label follows mSignStatus.
                            if ("2".equals(mLSSignType)) {//临时打卡
                                signState = OUT_SIGN;
                                mes = mSignStatus == GOWORK ? "上班打卡" : "下班打卡";
                                res = R.drawable.bg_blue_25_con;
                            } else {
                                signState = NORMAL_SIGN;
                                mTvSignPointState.setText("正常");
                                mTvSignPointState.setBackgroundResource(R.drawable.blue_bt_shape);
                                // 无排班显示
                                if (mSelectDuty == null) {
                                    // Returning here skips the button update at the end, so the
                                    // button keeps the previous tick's text.
                                    return;
                                }
                                // 自由排班
                                if (mSelectDuty.arrangeScheduleId == null) {
                                    // A duty with no arrangeScheduleId has no start or end to
                                    // check against, so there is never a late or early label.
                                    mes = mSignStatus == GOWORK ? "上班打卡" : "下班打卡";
                                    res = R.drawable.bg_blue_25_con;
                                } else {
                                    if (mSignStatus == GOWORK) {
                                        // Late when now minus lateRestriction minutes is past the
                                        // shift start. With a start of 09:00 and a limit of 5,
                                        // 09:04 is normal and 09:06 is late. A null limit never
                                        // counts as late.
                                        long timeLong = TimeUtils.getTimeLong(TimeUtils.getLongTime22(mSelectDuty.dutyDate) + " " + mSelectDuty.startTime);
                                        //不迟到
                                        if (mSelectDuty.lateRestriction == null) {
                                            signingState = SigningActivity.WORK_NORMAL;
                                            mes = "正常打卡";
                                            res = R.drawable.bg_blue_25_con;
                                        } else if (System.currentTimeMillis() - 60 * mSelectDuty.lateRestriction * 1000 > timeLong) {
                                            //迟到
                                            mes = "迟到打卡";
                                            res = R.drawable.bg_org_25_con;
                                            mSignMes = "确定要打迟到卡吗?";
                                            signingState = SigningActivity.WORK_LATE;
                                        } else {
                                            signingState = SigningActivity.WORK_NORMAL;
                                            mes = "正常打卡";
                                            res = R.drawable.bg_blue_25_con;
                                        }

                                    } else if (mSignStatus == OFFWORK) {
                                        // Early when now plus leaveEarlyRestriction minutes is
                                        // still before the shift end. With an end of 18:00 and a
                                        // limit of 10, 17:49 is early, while 17:50 and 17:51 are
                                        // normal. A null limit never counts as early.
                                        long timeLong = TimeUtils.getTimeLong(TimeUtils.getLongTime22(mSelectDuty.dutyDate) + " " + mSelectDuty.endTime);
                                        // 不早退
                                        if (mSelectDuty.leaveEarlyRestriction == null) {
                                            signingState = SigningActivity.WORK_NORMAL;
                                            mes = "下班打卡";
                                            res = R.drawable.bg_blue_25_con;
                                        } else if (System.currentTimeMillis() + 60 * mSelectDuty.leaveEarlyRestriction * 1000 < timeLong) {
                                            //早退
                                            mes = "早退打卡";
                                            mSignMes = "确定要打早退卡吗?";
                                            signingState = SigningActivity.WORK_EARLY;
                                            res = R.drawable.bg_org_25_con;
                                        } else {
                                            signingState = SigningActivity.WORK_NORMAL;
                                            res = R.drawable.bg_blue_25_con;
                                            mes = "下班打卡";
                                        }
                                    }
                                }

                            }
                        } else {
                            //不在范围内 排班
                            signState = OUT_SIGN;
                            mTvSignPointState.setText("外勤");
                            mTvSignPointState.setBackgroundResource(R.drawable.green2_bt_shape);
                            // The out-of-range label is already set at this point. With no duty,
                            // the button keeps its old text.
                            if (mSelectDuty == null) {
                                return;
                            }
                            if (mSignStatus == GOWORK) {
                                // Outside the range the same late and early rules apply with
                                // out-of-range labels. signState is OUT_SIGN whatever the time.
                                long timeLong = TimeUtils.getTimeLong(TimeUtils.getLongTime22(mSelectDuty.dutyDate) + " " + mSelectDuty.startTime);
                                //不迟到
                                if (mSelectDuty.lateRestriction == null) {
                                    mes = "外勤上班打卡";
                                    mSignMes = "确定要打外勤上班卡吗?";
                                    signingState = SigningActivity.WORK_NORMAL;
                                    res = R.drawable.bg_blue_25_con;
                                } else if (System.currentTimeMillis() - 60 * mSelectDuty.lateRestriction * 1000 > timeLong) {
                                    //迟到
                                    mes = "外勤迟到打卡";
                                    mSignMes = "确定要打外勤迟到卡吗?";
                                    signingState = SigningActivity.WORK_LATE;
                                    res = R.drawable.bg_org_25_con;
                                } else {
                                    mes = "外勤上班打卡";
                                    mSignMes = "确定要打外勤上班卡吗?";
                                    signingState = SigningActivity.WORK_NORMAL;
                                    res = R.drawable.bg_blue_25_con;
                                }
                            } else if (mSignStatus == OFFWORK) {
                                long timeLong = TimeUtils.getTimeLong(TimeUtils.getLongTime22(mSelectDuty.dutyDate) + " " + mSelectDuty.endTime);
                                if (mSelectDuty.leaveEarlyRestriction == null) {
                                    signingState = SigningActivity.WORK_NORMAL;
                                    res = R.drawable.bg_blue_25_con;
                                    mes = "外勤下班打卡";
                                    mSignMes = "确定要打外勤下班卡吗?";
                                } else if (System.currentTimeMillis() + 60 * mSelectDuty.leaveEarlyRestriction * 1000 < timeLong) {
                                    //早退
                                    mes = "外勤早退打卡";
                                    mSignMes = "确定要打外勤早退卡吗?";
                                    signingState = SigningActivity.WORK_EARLY;
                                    res = R.drawable.bg_org_25_con;
                                } else {
                                    signingState = SigningActivity.WORK_NORMAL;
                                    res = R.drawable.bg_blue_25_con;
                                    mes = "外勤下班打卡";
                                    mSignMes = "确定要打外勤下班卡吗?";
                                }
                            }
                        }
                    } else {
                        // Without a sign area, onClick goes straight to the camera, so only the
                        // label and button change here.
                        signState = NORMAL_SIGN;
                        mTvSignPointState.setText("正常");
                        mTvSignPointState.setBackgroundResource(R.drawable.blue_bt_shape);
                        mes = mSignStatus == GOWORK ? "上班打卡" : "下班打卡";
                        res = R.drawable.bg_blue_25_con;
                    }

                    // Prefixes the label with the current time from TimeUtils.getLongTime5, which
                    // is why the button text changes every second.
                    mBtnSubmit.setText(TimeUtils.getLongTime5(System.currentTimeMillis()) + " " + mes);
                    mBtnSubmit.setBackgroundResource(res);
                    break;

                case 2:
                    if (isRangeSign()) {
                        if (checkRange()) {
                            // Hides any info window left from an earlier out-of-range fix.
                            mTvSingLocState.setText("(在考勤范围内)");
                            mBaiduMap.hideInfoWindow();
                        } else {
                            // mLatitude and mLongitude were just refreshed from SharedPreferences
                            // by checkRange. The info window is drawn from markView 30 dp above
                            // the point, and tapping it runs listener.
                            LatLng curloc = new LatLng(mLatitude, mLongitude);
                            LatLng catloc = new LatLng(mSignLogBean.latitude, mSignLogBean.longitude);
                            mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(markView),
                                    curloc, (int) Utils.dip2px(getApplicationContext(), -30), listener);
                            mBaiduMap.showInfoWindow(mInfoWindow);
                            // The distance text is also stored on mSignLogBean, so the detail page
                            // opened from the info window receives it.
                            mSignLogBean.dis = ToolUtils.getDis(curloc, catloc, mSignLogBean.signRange);
                            mTvSingLocState.setText("(距最近的考勤范围" + mSignLogBean.dis + ")");
                        }
                    } else {
                        mTvSingLocState.setText("(在考勤范围内)");
                    }
                    // address is the inherited field holding the current location's text. Every
                    // usable fix copies it into the location label.
                    mTvLocation.setText(address);
                    break;

                case 3:
                    mTvSingLocState.setText("定位异常");
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        super.initView();
        // markView is rendered into the out-of-range info window, so it must exist before any
        // message 2 arrives.
        markView = View.inflate(getApplicationContext(), R.layout.map_tip, null);
        // Copies the current address into the sign log, then passes the whole log to
        // OutSignDetailActivity under the key info.
        listener = new InfoWindow.OnInfoWindowClickListener() {
            public void onInfoWindowClick() {
                Intent intent = new Intent(PointSignActivity.this, OutSignDetailActivity.class);
                mSignLogBean.loc = address;
                intent.putExtra("info", mSignLogBean);
                startActivity(intent);
            }
        };
        mBaiduMap = mMapView.getMap();
        mTvTitle.setText("考勤打卡");
        mPeopleBeanDaoUtitls = new SignTemporaryPeopleEntityDaoUtitls(this);
        mSignModel = new SignNewModel(this);
        mPublicModel = new PublicModel(this);

        // The editable name box is hidden, and the logged-in user's name from SharedPreferences is
        // shown in mTvName instead.
        mLlName.setVisibility(View.GONE);
        mEdName.setText(mPersonnelName);
        mEdName.setVisibility(View.GONE);
        mTvName.setText(SharedPreferencesUtils.getInstant().getUserName());
        mTvName.setVisibility(View.VISIBLE);

        // The duty chosen on the previous screen arrives as the Parcelable extra named duty. The
        // go-to-work path of initSignData reads its fields.
        mSelectDuty = getIntent().getParcelableExtra("duty");
        getSignType();
    }

    /**
     * Empties the local temporary-people table, then requests the temporary personnel list for
     * mOrgId with an empty name filter. A non-empty list replaces mTempLists; an empty or missing
     * list leaves the old one in place.
     */
    private void initNameData() {
        mPeopleBeanDaoUtitls.deleteAll();
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(this));
        params.put("name", "");
        params.put("orgId", String.valueOf(mOrgId));
        mSignModel.getDeviceTempList(params , new SignNewModel.OnDeviceTempListListener() {
            @Override
            public void deviceTempList(SignTemporaryPersonnelBean bean) {
                if (bean.resultCode == 200) {
                    List<SignTemporaryPersonnelBean.TempListBean> beanList = bean.tempList;
                    if (beanList != null && beanList.size() > 0) {
                        mTempLists = beanList;
                    }
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), bean.resultDesc);
                }
            }
        });
    }

    /**
     * Fetches the sign type for the current personnel and organisation, unless the flag is "2". On
     * resultCode 200 it stores signLog for the tick, fills the spinner, then draws the sign area.
     */
    private void getSignType() {
        if (!TextUtils.isEmpty(mLSSignType) && mLSSignType.equals("2")) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(this));
        params.put("personnelId", SharedPreferencesUtils.getInstant().getPersonnelId() + "");
        params.put("orgId", SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
        mSignModel.getSignType(params, new SignNewModel.OnSignTypeListener() {
            @Override
            public void signType(SignTypeBean bean) {
                if (bean == null) {
                    ToastUtils.showShortToast(getApplicationContext(), "验证接口报错");
                    return;
                }
                if (bean.resultCode == 200) {
                    mSignLogBean = bean.signLog;
                    initSignData(bean);
                    initSignLocation(bean.signLog);
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), bean.resultDesc);
                }
            }
        });

    }

    /**
     * Draws the area only when signRange is above 0 and latitude is above 0. For example, a
     * signRange of 0.3 becomes a 300 m circle, with bd1 anchored at its bottom centre on the
     * point.
     */
    private void initSignLocation(SignTypeBean.SignLogBean bean) {
        if (bean != null && bean.signRange != null && bean.signRange > 0 && bean.latitude > 0) {
            LatLng curployerloc = new LatLng(bean.latitude, bean.longitude);
            OverlayOptions  circle = new CircleOptions().fillColor(getResources().getColor(R.color.blue_zore))
                    .center(curployerloc).stroke(new Stroke(2,getResources().getColor(R.color.blue5)))
                    .radius((int) (bean.signRange *1000));
            OverlayOptions option = new MarkerOptions().position(curployerloc)
                    .anchor(0.5f, 1.0f).icon(bd1);
            mBaiduMap.addOverlay(option);
            mMapView.getMap().addOverlay(circle);
        }
    }

    /**
     * Sets mSignStatus, either from the server's signLog or from the flag, then builds the single
     * spinner entry and the ids for that status. With no flag and no signLog it returns before
     * setting anything.
     */
    private void initSignData(SignTypeBean bean) {
        mDutyList = bean.arrangeScheduleList;

        // 通过入口传来的标志来判断是上班打卡还是下班打卡
        if (TextUtils.isEmpty(mLSSignType)) {
            if (bean.signLog == null) {
                return;
            }
            mSignStatus = bean.signLog.signStatus;
        } else {
            // The flag goes through Integer.parseInt, so it must hold a number.
            mSignStatus = Integer.parseInt(mLSSignType);
        }
        // 上班显示
        if (mSignStatus == GOWORK) {
            // The go-to-work label and ids come from the duty passed in the intent, not from the
            // server's list.
            List<String> list = new ArrayList<>();
            list.add(mSelectDuty.arrangeScheduleName + " " + mSelectDuty.startTime + "-" + mSelectDuty.endTime + " " + TimeUtils.getLongTime22(mSelectDuty.dutyDate));
            mSignTaskId = mSelectDuty.signLogId;
            mSchedulesId = mSelectDuty.arrangeScheduleId;
            mArrangePlanId = mSelectDuty.arrangePlanId;
            mItemArr = list.toArray(new String[list.size()]);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.sign_spinner_bg_item,
                    mItemArr);
            adapter.setDropDownViewResource(R.layout.sign_spinner_dropdown_item);
            mSpinnerTime.setAdapter(adapter);
            // 下班显示
        } else if (mSignStatus == OFFWORK) {
            List<String> list = new ArrayList<>();
            // Off-work is filled only when there is no flag and the list is non-empty. It uses the
            // first duty and takes its ids from signLog. mSchedulesId is not set here; the spinner
            // selection listener sets it.
            if (TextUtils.isEmpty(mLSSignType) && mDutyList.size() > 0) {
                SignTypeBean.ArrangeScheduleListBean itemBean = mDutyList.get(0);
                if (ToolUtils.isNUll(itemBean.startTime)) {
                    list.add(itemBean.arrangeScheduleName + " " + TimeUtils.getLongTime22(itemBean.dutyDate));
                } else {
                    list.add(itemBean.arrangeScheduleName + " " + itemBean.startTime + "-" + itemBean.endTime + " " + TimeUtils.getLongTime22(itemBean.dutyDate));
                }
                mItemArr = list.toArray(new String[list.size()]);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.sign_spinner_bg_item,
                        mItemArr);
                adapter.setDropDownViewResource(R.layout.sign_spinner_dropdown_item);
                mSpinnerTime.setAdapter(adapter);
                mSignTaskId = bean.signLog.signLogId;
                mArrangePlanId = bean.signLog.arrangePlanId;
                mSelectDuty = mDutyList.get(0);

            }
        }
    }

    /**
     * Runs only for flag "2". It creates the adapter once, then reloads it from mTempLists each
     * time it is called.
     */
    private void quaryNameData(String personName) {
        if (!"2".equals(mLSSignType)) {
            return;
        }
        if (mSelectNameLvAdapter == null) {
            mSelectNameLvAdapter = new LvSelectNameAdapter(this);
            mLvSelectname.setAdapter(mSelectNameLvAdapter);
        }
        mSelectNameLvAdapter.setList(mTempLists);
        mSelectNameLvAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        mImgHead.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mTvRresh.setOnClickListener(this);
        mSpinnerTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Go-to-work keeps the ids from initSignData. For other statuses, the selected
                // position picks the duty, and its ids replace the current ones.
                if (mSignStatus != GOWORK && mItemArr != null && mItemArr.length > 0 && mDutyList != null && mDutyList.size() > 0) {
                    mSchedulesId = mDutyList.get(position).arrangeScheduleId;
                    mSignTaskId = mDutyList.get(position).signLogId;
                    mArrangePlanId = mDutyList.get(position).arrangePlanId;
                    mSelectDuty = mDutyList.get(position);
                    initTime(mDutyList.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Only for flag "2": each tap toggles the personnel list open or closed, and reloads the
        // list each time it opens.
        mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"2".equals(mLSSignType)) {
                    return;
                }
                isShowName = !isShowName;
                if (isShowName) {
                    String personName = mEdName.getText().toString();
                    quaryNameData(personName);
                    mLlLvname.setVisibility(View.VISIBLE);
                } else {
                    mLlLvname.setVisibility(View.GONE);
                }
            }
        });

        // Picking a temporary person copies that person's plan, sign log, name, area and shift
        // into the fields that the tick and submitSign read. It then closes the list and resets
        // the spinner to that shift.
        mLvSelectname.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mArrangePlanId = mTempLists.get(position).arrangePlanId;
                mSignTaskId = mTempLists.get(position).signLogId;
                mTvName.setText(mTempLists.get(position).name);
                mPersonnelName = mTempLists.get(position).name;
                initSignInfo(mTempLists.get(position));
                mLlLvname.setVisibility(View.GONE);
                // A fresh sign log holding only this person's range and centre. isRangeSign and
                // checkRange then measure against this person's area.
                mSignLogBean = new SignTypeBean.SignLogBean();
                mSignLogBean.signRange = mTempLists.get(position).signRange;
                mSignLogBean.latitude = mTempLists.get(position).latitude;
                mSignLogBean.longitude = mTempLists.get(position).longitude;
                String s = mTempLists.get(position).arrangeScheduleName + " " + mTempLists.get(position).startTime + "-" + mTempLists.get(position).endTime + " " + TimeUtils.getLongTime22(mTempLists.get(position).dutyDate);
                mItemArr = new String[]{s};
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(PointSignActivity.this, R.layout.sign_spinner_bg_item,
                        mItemArr);
                adapter.setDropDownViewResource(R.layout.sign_spinner_dropdown_item);
                mSpinnerTime.setAdapter(adapter);
            }
        });
    }

    /**
     * Adds the point marker and circle on the first call and moves both afterwards. A person
     * without a positive range and latitude removes them.
     */
    private void initSignInfo(SignTemporaryPersonnelBean.TempListBean bean) {
        if (bean.signRange > 0 && bean.latitude > 0) {
            LatLng curloc = new LatLng(bean.latitude, bean.longitude);
            if (mMarkPoint == null) {
                OverlayOptions  circle = new CircleOptions().fillColor(getResources().getColor(R.color.blue_zore))
                        .center(curloc).stroke(new Stroke(2,getResources().getColor(R.color.blue5)))
                        .radius((int) (bean.signRange *1000));
                OverlayOptions option = new MarkerOptions().position(curloc)
                        .anchor(0.5f, 1.0f).icon(bd1);
                mMarkPoint = (Marker) mBaiduMap.addOverlay(option);
                mMarkRage = (Circle) mBaiduMap.addOverlay(circle);
            } else {
                mMarkPoint.setPosition(curloc);
                mMarkRage.setCenter(curloc);
            }
        } else {
            if (mMarkPoint != null) {
                mMarkPoint.remove();
                mMarkPoint = null;
                mMarkRage.remove();
                mMarkRage = null;
            }
        }

    }

    private void initTime(SignTypeBean.ArrangeScheduleListBean bean) {
    }

    /**
     * Starts the tick with no initial delay, repeating every 1000 ms. The Timer thread only posts
     * message 1, so the handler does the work.
     */
    @Override
    protected void initData() {
        final Timer timer = new Timer();
        mTickTimer = timer;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * A sign area exists only when there is a sign log with a non-zero latitude and a non-null
     * range. Otherwise the tick and submit treat the check-in as normal.
     */
    private boolean isRangeSign() {
        if (mSignLogBean == null) {
            return false;
        }
        if (mSignLogBean.latitude == 0 || mSignLogBean.signRange == null) {
            return false;
        }
        return true;
    }

    /**
     * Reads the position saved in SharedPreferences, not the latest callback argument, and writes
     * it into the fields that submitSign later sends. DistanceUtil returns metres: with a range of
     * 0.5, 480 m is inside and 520 m is outside.
     */
    private boolean checkRange() {
        mLongitude = SharedPreferencesUtils.getInstant().getCurrentLongitude();
        mLatitude = SharedPreferencesUtils.getInstant().getCurrentLatitude();
        LatLng curloc = new LatLng(mLatitude, mLongitude);
        LatLng catloc = new LatLng(mSignLogBean.latitude, mSignLogBean.longitude);
        double dis = DistanceUtil.getDistance(curloc, catloc);
        if (dis > mSignLogBean.signRange * 1000) {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Asks for a new fix; the answer comes back through upDateLcoation. Does nothing when
            // the location client has not been created.
            case R.id.act_new_sign_point_refresh_tv:
                if (mLocationClient == null) {
                    return;
                }
                mLocationClient.requestLocation();
                break;
            case R.id.act_new_sign_point_submit_bt:
                // Without an area, and for a normal state inside one, the camera opens directly.
                // Late or early states need the dialog's confirmation first.
                if (!isRangeSign()) {
                    takePhoto();
                } else {
                    if (signingState == SigningActivity.WORK_NORMAL) {
                        takePhoto();
                    } else {
                        showOutSign();
                    }
                }
                break;
        }
    }


    /**
     * Shows a confirmation dialog with a live clock and location. Confirming copies the dialog's
     * remark back to the main remark box and opens the camera. For flag "1", a name must be
     * entered before the dialog appears.
     */
    private void showOutSign() {
        if (!TextUtils.isEmpty(mLSSignType) && "1".equals(mLSSignType)) {
            if (TextUtils.isEmpty(mEdName.getText())) {
                ToastUtils.showLongToast(getApplicationContext(), "请填写临时人员的名字");
                return;
            }
        }
        // The dialog is 120 px narrower than the screen width.
        WindowManager manager = (WindowManager) getBaseContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Point p = new Point();
        manager.getDefaultDisplay().getSize(p);
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setContentView(R.layout.dialog_out_sign)
                .setAnimId(R.style.AnimBottom)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setLayoutParams(p.x - 120, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDrawable(true)
                .build();
        outSignDialog = builder.show(new CustomDialog.Builder.onInitListener() {
            @Override
            public void init(CustomDialog dialog) {
                TextView cancelTv = dialog.findViewById(R.id.dialog_out_sign_cancel_tv);
                TextView requestLocTv = dialog.findViewById(R.id.dialog_out_sign_request_loc_tv);
                TextView tv_time = dialog.findViewById(R.id.dialog_out_sign_time_tv);
                TextView tv_loc = dialog.findViewById(R.id.dialog_out_sign_loc_tv);
                TextView ed_remind = dialog.findViewById(R.id.dialog_out_sign_remind_ed);
                ed_remind.setText(mEdRemark.getText().toString().trim());
                TextView sureTv = dialog.findViewById(R.id.dialog_out_sign_sure_tv);
                TextView textView27 = dialog.findViewById(R.id.textView27);
                textView27.setText(mSignMes);

                // Refreshes the dialog's time and copies the main location label once a second, so
                // a re-located address also shows in the dialog.
                @SuppressLint("HandlerLeak") Handler handler_setdate = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        tv_time.setText(TimeUtils.getLongTime5(System.currentTimeMillis()));
                        tv_loc.setText(mTvLocation.getText());
                    }
                };

                TimerTask task = new TimerTask() {
                    public void run() {
                        handler_setdate.sendEmptyMessage(1);
                    }
                };
                // Cancelling any earlier clock keeps a single dialog timer alive when the dialog
                // is opened again.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timer.schedule(task, 0, 1000);

                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timer.cancel();
                        timer = null;
                        outSignDialog.dismiss();
                    }
                });

                // Leaves the dialog open. submitSign dismisses it once the sign succeeds.
                sureTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEdRemark.setText(ed_remind.getText().toString());
                        takePhoto();
                    }
                });


                requestLocTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLocationClient.requestLocation();
                    }
                });
            }
        });
        // Touching outside stops the clock, so no ticks are posted after the dialog is gone.
        outSignDialog.setOnTouchOutsideListener(new CustomDialog.onTouchOutsideListener() {
            @Override
            public void touchOutSide() {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }

            }
        });
    }

    /**
     * Each photo gets a unique timestamped name in the app's external pictures folder. The result
     * comes back through onActivityResult with request code 0.
     */
    private void takePhoto() {
        CameraActivity.startForResult(this,
                getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/camera_" + System.currentTimeMillis() + ".jpg",
                0, address);
    }

    /**
     * Compresses the photo at quality 50 into the app picture folder, and deletes the original
     * only after compression succeeds. On failure mHeadPicPath is cleared.
     */
    private void headPortraitZip(String dataStr) {
        File bitmap = null;
        File file = null;
        // Compressed copies go to the folder FileUtils names alarmmanagejpPic, apart from the
        // camera originals.
        String path = FileUtils.getFilePath(PointSignActivity.this, "alarmmanagejpPic");
        try {
            bitmap = new Compressor(this)
                    .setQuality(50)
                    .setDestinationDirectoryPath(path)
                    .compressToFile(new File(dataStr));

            mHeadPicPath = bitmap.getAbsolutePath();

            file = new File(dataStr);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            mHeadPicPath = null;
            e.printStackTrace();
        }
    }

    /**
     * Validates, then uploads the photo. The reply arrives in uploadSignPic, which calls
     * submitSign. With a flag set, the name comes from the edit box for "1" and from the name
     * label otherwise, and the remark is read only in that branch.
     */
    private void submit() {
        if (!TextUtils.isEmpty(mLSSignType)) {
            String name = "";
            if (mLSSignType.equals("1")) {
                name = mEdName.getText().toString();
            } else {
                name = mTvName.getText().toString();
            }
            mPersonnelName = name.trim();
            mRemark = mEdRemark.getText().toString().trim();

            if (TextUtils.isEmpty(mPersonnelName)) {
                Toast.makeText(PointSignActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
                isAllowSubmit = false;
                return;
            }
        }
        // This also catches a failed compression, because headPortraitZip clears mHeadPicPath on
        // error.
        if (TextUtils.isEmpty(mHeadPicPath)) {
            isAllowSubmit = false;
            Toast.makeText(PointSignActivity.this, "请先进行拍照", Toast.LENGTH_SHORT).show();
            return;
        }
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(this));
        params.put("dir", "phoneManageAPPSign");
        params.put("userId", SharedPreferencesUtils.getInstant().getUserId());
        List<File> files = new ArrayList<>();
        files.add(new File(mHeadPicPath));
        // Sent as a multipart file under the key file into the phoneManageAPPSign directory.
        params.putFileParams("file", files);
        mPublicModel.upLoadSignPic(params, this);
    }

    /**
     * Upload callback. On resultCode 200, the server path of the first returned file is passed on
     * to the sign request. A null bean means the upload failed.
     */
    @Override
    public void uploadSignPic(UploadSignPicBean bean) {
        if (bean == null) {
            isAllowSubmit = false;
            ToastUtils.showShortToast(getApplicationContext(), "图片上传失败");
            return;
        }
        if (bean.resultCode == 200) {
            String path = bean.file.get(0).path;
            submitSign(path);
        } else {
            ToastUtils.showShortToast(getApplicationContext(), bean.resultDesc);
        }
    }

    /**
     * Sends the check-in with the uploaded photo path, status, ids, remark, coordinates and
     * signState. A reply of 200 dismisses any dialog and finishes with result code 1000; other
     * replies only show their message.
     */
    private void submitSign(String path) {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(this));
        params.put("personnelId", SharedPreferencesUtils.getInstant().getPersonnelId());
        params.put("signStatus", String.valueOf(mSignStatus));
        // A signLogId of 0 is treated as missing and left out, like null.
        if (mSignTaskId != null && mSignTaskId != 0) {
            params.put("signLogId", String.valueOf(mSignTaskId));
        }
        if (mSchedulesId != null) {
            LogUtil.i("sign:", " arrangeScheduleId = " + mSchedulesId);
            params.put("arrangeScheduleId", String.valueOf(mSchedulesId));
        }
        // Only non-negative plan ids are sent; unlike the others, it is passed as a number, not a
        // string.
        if (mArrangePlanId != null && mArrangePlanId >= 0) {
            params.put("arrangePlanId", mArrangePlanId);
        }
        if (!TextUtils.isEmpty(mTvLocation.getText().toString())) {
            params.put("address", mTvLocation.getText().toString());
        }

        params.put("personnelName", mPersonnelName);
        params.put("remark", mRemark);
        params.put("path", path);
        params.put("longitude", String.valueOf(mLongitude));
        params.put("latitude", String.valueOf(mLatitude));
        params.put("orgId", SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
        params.put("signState", signState);
        mSignModel.sign(params, new SignNewModel.OnSignListener() {
            @Override
            public void sign(SignBean bean) {
                // Cleared on every reply, including null.
                isAllowSubmit = false;
                if (bean == null) {
                    return;
                }
                ToastUtils.showShortToast(getApplicationContext(), bean.resultDesc);
                if (bean.resultCode == 200) {
                    if (outSignDialog != null) {
                        outSignDialog.dismiss();
                    }
                    setResult(1000);
                    finish();
                }
            }
        });
    }

    /**
     * Called on every fix. Only three location types count as usable and trigger message 2; null
     * or any other type triggers message 3 and blanks the labels. The own-position marker still
     * moves for non-null fixes of any type.
     */
    @Override
    protected void upDateLcoation(BDLocation location) {
        if (location == null) {
            handler.sendEmptyMessage(3);//定位异常
            mTvSignPointState.setText("异常");
            mTvLocation.setText("");
            return;
        }
        int locType = location.getLocType();
        if (61 == locType || 66 == locType || 161 == locType) {
            handler.sendEmptyMessage(2);
        } else {
            handler.sendEmptyMessage(3);//定位异常
            mTvSignPointState.setText("异常");
            mTvLocation.setText("");
        }

        LatLng curloc = new LatLng(location.getLatitude(), location.getLongitude());
        if (mCurrentMPeopleMarker == null) {
            OverlayOptions option = new MarkerOptions().position(curloc)
                    .anchor(0.5f, 1.0f).icon(mCurrentMarker);
            mCurrentMPeopleMarker = (Marker) mBaiduMap.addOverlay(option);
        } else {
            mCurrentMPeopleMarker.setPosition(curloc);
        }

        // Only the first fix centres the map, at zoom 18. Later fixes move the marker without
        // panning.
        if (isFirstLoc) {
            isFirstLoc = false;
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(curloc).zoom(18.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * Applies only when the flag is set and the name or remark box has focus. A touch outside that
     * box's visible rectangle clears focus and hides the keyboard. The event is then passed on
     * unchanged.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // 隐藏软键盘
        View view = getCurrentFocus();
        if (view != null && view instanceof EditText) {
            if (!TextUtils.isEmpty(mLSSignType)) {
                if (view.getId() == R.id.ed_name) {
                    Rect r = new Rect();
                    view.getGlobalVisibleRect(r); //编辑框获得焦点的大小；
                    if (!r.contains((int) event.getRawX(), (int) event.getRawY())) {
                        view.clearFocus(); //清除焦点
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                } else if (view.getId() == R.id.ed_remark) {
                    Rect r = new Rect();
                    view.getGlobalVisibleRect(r); //编辑框获得焦点的大小；
                    if (!r.contains((int) event.getRawX(), (int) event.getRawY())) {
                        view.clearFocus(); //清除焦点
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }

        }
        return super.onTouchEvent(event);
    }

    /**
     * Any request code is accepted. A photo is compressed, then submitted at once, so the same tap
     * goes on to upload and sign.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            String dataStr = data.getDataString();
            if (TextUtils.isEmpty(dataStr)) {
                ToastUtils.showShortToast(getApplicationContext(), "获取头像错误");
            } else {
                headPortraitZip(dataStr);
                submit();
            }
        }
    }

    /**
     * Stops both timers and drops queued messages before the base teardown, so no tick touches
     * views after destroy.
     */
    @Override
    protected void onDestroy() {
        if (mTickTimer != null) {
            mTickTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Layout that supplies every id the injector looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.act_new_sign_ponit;
    }

}
