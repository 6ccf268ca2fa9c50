/*
 * Runs an attendance clock-in screen with an on-duty and an off-duty sign step. getSignType's
 * reply goes to initSignData, which picks a duty. httpDuty then fetches that duty's sign log, and
 * initInfo shows the matching panels and starts a one-second timer whose ticks reach handler,
 * which recomputes lateness, early leave and range. Tapping an oval opens the camera at once or
 * after a confirmation dialog; the photo is compressed and uploaded, and uploadSignPic hands the
 * stored path to submitSign. signState, signingState, mSignMes, mRemark, mSelectDuty and the three
 * ids are shared state, written by these steps and read on submit and in showSuccess.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.sign;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseLocationActivity;
import com.jalnetra.manage.alarmmanagejp.bean.SignBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignInfoBean;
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
import com.jalnetra.manage.alarmmanagejp.view.widget.CircleImageView;
import com.lzy.okgo.model.HttpParams;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * As the upload listener, the activity receives the photo upload result in uploadSignPic. The
 * location fields address, mLongitude, mLatitude and mLocationClient are not declared here and
 * come from BaseLocationActivity.
 */
public class SignOtherActity extends BaseLocationActivity implements View.OnClickListener, PublicModel.UploadSignPicListener {

    /**
     * Values stored in signingState. The handler sets WORK_LATE only on ticks for the on-duty step
     * and WORK_EARLY only on off-duty ticks, and onClick opens the camera directly only for
     * WORK_NORMAL.
     */
    public static int WORK_LATE = 2;
    public static int WORK_EARLY = 3;
    public static int WORK_NORMAL = 1;

    private int signState = 1;  // 1-内勤 2-外勤
    /**
     * Recomputed on every handler tick. Before the first tick it stays WORK_NORMAL, so a tap at
     * that point goes straight to the camera while signState is still 1.
     */
    private int signingState = WORK_NORMAL;

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.act_signing_head_img)
    CircleImageView mImgHead;
    @InjectView(R.id.act_signing_name_tv)
    TextView mTvSignName;
    @InjectView(R.id.spinner_time)
    Spinner mSpinnerTime;

    @InjectView(R.id.act_signing_go_work_tip)
    View mViewGoWorkdot;
    @InjectView(R.id.act_signing_off_work_tip)
    View mViewOffWorkdot;
    /**
     * Bound to the same id as mViewGoLine below, so both fields always hold the same view.
     */
    @InjectView(R.id.act_signing_go_work_tip_line)
    View mViewGoWorkLine;
    @InjectView(R.id.act_signing_go_work_tip_line)
    View mViewGoLine;
    @InjectView(R.id.act_signing_off_work_tip_line)
    View mViewOffLine;

    @InjectView(R.id.act_signing_go_worktime_tv)
    TextView mTvGoWorkTime;

    @InjectView(R.id.act_signing_go_work_sign_con)
    ConstraintLayout mConGoWorkSign;
    @InjectView(R.id.act_signing_off_work_sign_con)
    ConstraintLayout mConOffWorkSign;

    @InjectView(R.id.act_signing_off_work_log_con)
    ConstraintLayout mConOffLog;
    @InjectView(R.id.act_signing_go_work_log_con)
    ConstraintLayout mConGoWorkLog;


    @InjectView(R.id.act_signing_go_work_signing_state_tv)
    TextView mTvGoWorkSigningState;
    @InjectView(R.id.act_signing_off_work_signing_state_tv)
    TextView mTvOffWorkSingingState;
    @InjectView(R.id.act_signing_off_work_signing_time_tv)
    TextView mTvOffWorkSigningTime;
    @InjectView(R.id.act_signing_go_work_signing_time_tv)
    TextView mTvGoWorkSigningTime;
    @InjectView(R.id.act_signing_location_tv)
    TextView mTvgoWorkSigningLocation;
    @InjectView(R.id.act_signing_off_location_tv)
    TextView mTvOffWorkSigningLocation;
    @InjectView(R.id.act_signing_go_reset_location_tv)
    TextView mTvSigningGoWorkReset;
    @InjectView(R.id.act_signing_off_reset_location_tv)
    TextView mTvSigningOffReset;

    @InjectView(R.id.act_signing_go_work_state_tv)
    TextView mTvSignGoWorkLogState;   // 上班签到状态 内勤 外勤
    @InjectView(R.id.act_signing_off_work_state_tv)
    TextView mTvSignOffWorkLogState;

    @InjectView(R.id.act_signing_go_work_time_tv)
    TextView mTvSignGoWorkLogTime;
    @InjectView(R.id.act_signing_off_work_time_tv)
    TextView mTvSignOffWorkLogTime;

    @InjectView(R.id.act_signing_go_work_location_mes_tv)
    TextView mTvSignGoWorkLogLocation;
    @InjectView(R.id.act_signing_off_work_location_mes_tv)
    TextView mTvSignOffWorkLogLocation;
    @InjectView(R.id.act_sign_off_work_time_tv)
    TextView mTvSignOffWorkTime;

    @InjectView(R.id.act_signing_go_work_oval_con)
    ConstraintLayout mConGoWorkOval;    //上班弹性打卡背景
    @InjectView(R.id.act_signing_off_work_oval_con)
    ConstraintLayout mConOffWorkOval;   //下班弹性打卡背景

    @InjectView(R.id.act_signing_go_out_location_mes_tv)
    TextView mTvSignGoLocationMes;
    @InjectView(R.id.act_signing_off_out_location_mes_tv)
    TextView mTvSignOffLocationMes;

    @InjectView(R.id.act_signing_go_loc_img)
    ImageView mImagGoLocTip;  // 上班位置提示
    @InjectView(R.id.act_signing_off_loc_img)
    ImageView mImageOffLocTip;   // 下班位置提示

    @InjectView(R.id.act_sign_shc_tv)
    TextView mTvSignSch; //当日默认班次

    @InjectView(R.id.act_sign_off_work_time_log_tv)
    TextView mTvLogOffTime; // 下班 班次 时间
    @InjectView(R.id.act_signing_go_worktime_log_tv)
    TextView mTvLogGoTime;  //上班

    @InjectView(R.id.iv_extra)
    ImageView mImgExtra;

    /**
     * mes, locMes and res are rewritten by each handler tick: the status label, the range message,
     * and the drawable for the active oval's background.
     */
    private String mes;
    private String locMes;
    private int res;
    /**
     * Spinner labels. When mDutyList is non-empty they line up with it by index, so onItemSelected
     * can use the spinner position to read mDutyList directly.
     */
    private String[] mItemArr;

    private List<SignTypeBean.ArrangeScheduleListBean> mDutyList;
    /**
     * Ticks the on-duty or off-duty state once a second. It is kept in a field so updateState can
     * cancel the previous timer and onDestroy can stop it.
     */
    private Timer mStatetimer;
    private SignTypeBean.ArrangeScheduleListBean mSelectDuty;
    /**
     * Sign log from the last successful getSignType reply; isRangeSign and checkRange read its
     * coordinates and signRange.
     */
    private SignTypeBean.SignLogBean mSignLogBean;


    /**
     * Ids sent with the sign request. They are set from the selected duty, or, in single-schedule
     * mode, partly from the sign log.
     */
    private Long mSchedulesId;
    private Long mSignTaskId;
    private Long mArrangePlanId;

    private SignNewModel mSignModel;
    private CustomDialog outSignDialog;
    private String mRemark;
    private PublicModel mPublicModel;
    /**
     * Timer behind the confirmation dialog's clock; each way of closing the dialog cancels it and
     * sets it back to null.
     */
    private Timer timer;

    private String mHeadPicPath; // 压缩后的文件地址
    /**
     * signStatus from the last getSignType reply. The value 1 selects the spinner layout in
     * initSignData and 2 the single default schedule. It is also sent as signStatus, and a value
     * of 2 picks the off-duty wording in showSuccess.
     */
    private int mSignStatus;

    /**
     * Prompt shown in the confirmation dialog. The handler replaces it for late, early and
     * out-of-range cases, and the dialog reads it only at the moment it opens.
     */
    private String mSignMes="打卡";

    private CustomDialog showSuccessDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.act_signing;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText(SharedPreferencesUtils.getInstant().getUserOrgNameCurrent());

        // The models must exist before getSignType below issues the first request.
        mSignModel = new SignNewModel(this);
        mPublicModel = new PublicModel(this);

        // The placeholder image shows while the stored head image loads.
        Glide.with(this).load(SharedPreferencesUtils.getInstant().getUserHeadImg())
                .placeholder(R.drawable.ic_sign_defaul_head).into(mImgHead);    // 先默认
        mTvSignName.setText( SharedPreferencesUtils.getInstant().getUserName());

        // Starts the chain that loads schedules. Everything that depends on mSelectDuty stays idle
        // until this reply arrives.
        getSignType();

        checkLocation();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mImgExtra.setOnClickListener(this);
        mConGoWorkOval.setOnClickListener(this);
        mConOffWorkOval.setOnClickListener(this);
        mTvSigningOffReset.setOnClickListener(this);
        mTvSigningGoWorkReset.setOnClickListener(this);

        mSpinnerTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // When there are no duties, the spinner shows a placeholder entry while mDutyList
                // stays empty, so this guard stops the selection from indexing into it.
                if (mItemArr == null || mItemArr.length <= 0 || mDutyList == null || mDutyList.size() <= 0)
                    return;

                // Each selection replaces the ids used by submitSign and reloads that duty's sign
                // log.
                mSchedulesId = mDutyList.get(position).arrangeScheduleId;
                mSignTaskId = mDutyList.get(position).signLogId;
                mArrangePlanId = mDutyList.get(position).arrangePlanId;
                mSelectDuty = mDutyList.get(position);
                httpDuty(mSelectDuty);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    // 查询班次
    private void httpDuty(final SignTypeBean.ArrangeScheduleListBean data) {
        // Asks the server for the chosen duty's sign log by its arrangeScheduleId, which must be
        // non-null because it is unboxed. The reply is applied only when both the info and its
        // sign log are non-null; otherwise the panels stay as they were.
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(this));
        params.put("arrangeScheduleId", data.arrangeScheduleId.longValue());

       mSignModel.getSignInfo(params, new SignNewModel.OnSignInfo() {
           @Override
           public void signInfo(SignInfoBean signInfo) {
               if (signInfo != null && signInfo.getSignLog() != null) {
                   initInfo(signInfo.getSignLog());
               }
           }
       });
    }

    /**
     * Switches the two sign panels by dutyStatus. "0" means nothing is signed: the on-duty button
     * shows and its ticks start. "1" means on-duty is done: its record shows and the off-duty
     * button ticks. "2" means both are done: both records show and no new timer is started. Any
     * other value only updates the two schedule times. This method reads mSelectDuty, so that
     * field must already be set when httpDuty's reply arrives.
     */
    private void initInfo(SignInfoBean.SignLogBean signLog) {
        // 班次时间
        mTvGoWorkTime.setText(TextUtils.isEmpty(mSelectDuty.startTime) ? "" : mSelectDuty.startTime);
        mTvSignOffWorkTime.setText(TextUtils.isEmpty(mSelectDuty.endTime) ? "" : "" + mSelectDuty.endTime);

        if ("0".equals(signLog.getDutyStatus())) {
            // 未打卡
            // 动态时间
            updateState(1);
            // 上班签
            mConGoWorkLog.setVisibility(View.GONE);
            mConGoWorkSign.setVisibility(View.VISIBLE);
            // 下班签
            mConOffLog.setVisibility(View.GONE);
            mConOffWorkSign.setVisibility(View.GONE);
            // 圆点
            mViewOffWorkdot.setBackgroundResource(R.drawable.ic_sign_tip_star_grey);
            mViewGoWorkdot.setBackgroundResource(R.drawable.ic_sign_tip_star_blue);

            mTvGoWorkTime.setVisibility(View.VISIBLE);
            mTvLogGoTime.setText("上班时间:");

            mTvSignOffWorkTime.setVisibility(View.VISIBLE);
            mTvLogOffTime.setText("下班时间:");

        } else if ("1".equals(signLog.getDutyStatus())) {
            // 上班只打卡一次
            updateState(2);

            // 上班签
            mConGoWorkLog.setVisibility(View.VISIBLE);
            mConGoWorkSign.setVisibility(View.GONE);
            // 下班签
            mConOffLog.setVisibility(View.GONE);
            mConOffWorkSign.setVisibility(View.VISIBLE);

            // 圆点
            mViewOffWorkdot.setBackgroundResource(R.drawable.ic_sign_tip_star_blue);
            mViewGoWorkdot.setBackgroundResource(R.drawable.ic_sign_tip_star_grey);

            // getStartTime must be non-null here, because it is unboxed before formatting.
            mTvSignGoWorkLogTime.setText("打卡时间" + TimeUtils.getLongTimehhmm(signLog.getStartTime().longValue()));
            mTvSignGoWorkLogLocation.setText(TextUtils.isEmpty(signLog.getAddress()) ? "" : signLog.getAddress());

            mTvGoWorkTime.setVisibility(View.GONE);
            mTvLogGoTime.setText(TextUtils.isEmpty(mSelectDuty.startTime) ? "上班打卡" : "上班时间:" + mSelectDuty.startTime);

            mTvSignOffWorkTime.setVisibility(View.VISIBLE);
            mTvLogOffTime.setText("下班时间:");
            // Sets the on-duty tag's visibility, colour and text from the start status and from
            // whether the sign was in-office or field.
            dealStartTimeWith(signLog.getStartStatus(), signLog.getSignStartState(), signLog.getStartStatusDesc());
            mViewOffLine.setVisibility(View.VISIBLE);

        } else if ("2".equals(signLog.getDutyStatus())) {
            // 两个签
            // 上班勤务
            mConGoWorkLog.setVisibility(View.VISIBLE);
            mConGoWorkSign.setVisibility(View.GONE);
            // 下班勤务
            mConOffLog.setVisibility(View.VISIBLE);
            mConOffWorkSign.setVisibility(View.GONE);

            mTvSignGoWorkLogTime.setText("打卡时间" + TimeUtils.getLongTimehhmm(signLog.getStartTime().longValue()));
            mTvSignGoWorkLogLocation.setText(TextUtils.isEmpty(signLog.getAddress()) ? "" : "" + signLog.getAddress());
            // 状态是否需要设置
            if (signLog.getStartStatus() != 0) {
                // This text is written again by dealStartTimeWith below, which also decides the
                // tag's visibility and colour.
                mTvSignGoWorkLogState.setText("" + signLog.getStartStatusDesc());
            }

            mTvSignOffWorkLogLocation.setText(TextUtils.isEmpty(signLog.getAddressOff()) ? "" : signLog.getAddressOff());
            // 是否需要设置
            if (signLog.getEndStatus() != 0) {
                mTvSignOffWorkLogState.setText("" + signLog.getEndStatusDesc());
                mTvSignOffWorkLogState.setVisibility(View.VISIBLE);
            } else {
                mTvSignOffWorkLogState.setVisibility(View.GONE);
            }
            mTvSignOffWorkLogTime.setText("打卡时间" + TimeUtils.getLongTimehhmm(signLog.getEndTime().longValue()));

            // 圆点
            mViewOffWorkdot.setBackgroundResource(R.drawable.ic_sign_tip_star_grey);
            mViewGoWorkdot.setBackgroundResource(R.drawable.ic_sign_tip_star_grey);

            mViewOffLine.setVisibility(View.VISIBLE);

            mTvGoWorkTime.setVisibility(View.GONE);
            mTvLogGoTime.setText(TextUtils.isEmpty(mSelectDuty.startTime) ? "上班打卡" : "上班时间:" + mSelectDuty.startTime);

            // With both steps signed, the schedule times move into the left-hand labels and the
            // separate time views are hidden.
            mTvSignOffWorkTime.setVisibility(View.GONE);
            mTvLogOffTime.setText(TextUtils.isEmpty(mSelectDuty.endTime) ? "下班打卡" : "下班时间:" + mSelectDuty.endTime);

            dealStartTimeWith(signLog.getStartStatus(), signLog.getSignStartState(), signLog.getStartStatusDesc());
            dealEndTimeWith(signLog.getEndStatus(), signLog.getSignEndState(), signLog.getEndStatusDesc());
        }
    }

    /**
     * Cancels any running state timer first, so at most one is ticking. It then posts state to
     * handler immediately and every 1000 ms after that. The TimerTask runs on the timer's own
     * thread, so it only sends a message, and the view changes happen in handler on the thread
     * that created it.
     */
    private void updateState(final int state) {
        if (mStatetimer != null) {
            mStatetimer.cancel();
        }
        mStatetimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {

                handler.sendEmptyMessage(state);
            }
        };
        mStatetimer.schedule(timerTask, 0, 1000);
    }

    // 上班打卡状态显示
    private void dealStartTimeWith(Integer startStatus, Integer signStatus, String state) {

        // signStatus 1 means an in-office sign and 2 a field sign. For startStatus, 0 gives no tag
        // (in-office) or a green field tag, and 1 gives an orange tag with the server's
        // description. Other values leave the tag unchanged, and both arguments must be non-null
        // because they are unboxed.
        switch (signStatus) {
            case 1:
                // 内勤
                if (startStatus == 0) {
                    mTvSignGoWorkLogState.setVisibility(View.GONE);
                } else if (startStatus == 1) {
                    mTvSignGoWorkLogState.setVisibility(View.VISIBLE);
                    mTvSignGoWorkLogState.setBackgroundResource(R.drawable.bg_org_25_con);
                }
                mTvSignGoWorkLogState.setText("" + state);
                break;
            case 2:
                // 外勤
                if (startStatus == 0) {
                    mTvSignGoWorkLogState.setVisibility(View.VISIBLE);
                    mTvSignGoWorkLogState.setBackgroundResource(R.drawable.bg_green_25_con);
                    mTvSignGoWorkLogState.setText("外勤");
                } else if (startStatus == 1) {
                    mTvSignGoWorkLogState.setVisibility(View.VISIBLE);
                    mTvSignGoWorkLogState.setBackgroundResource(R.drawable.bg_org_25_con);
                    mTvSignGoWorkLogState.setText("外勤" + state);
                }
                break;
        }
    }

    // 下班打卡状态显示
    private void dealEndTimeWith(Integer endStatus, Integer signStatus, String state) {

        // Applies the same rules as dealStartTimeWith to the off-duty tag.
        switch (signStatus) {
            case 1:
                // 内勤
                if (endStatus == 0) {
                    mTvSignOffWorkLogState.setVisibility(View.GONE);
                } else if (endStatus == 1) {
                    mTvSignOffWorkLogState.setVisibility(View.VISIBLE);
                    mTvSignOffWorkLogState.setBackgroundResource(R.drawable.bg_org_25_con);
                }
                mTvSignOffWorkLogState.setText("" + state);
                break;
            case 2:
                // 外勤
                if (endStatus == 0) {
                    mTvSignOffWorkLogState.setVisibility(View.VISIBLE);
                    mTvSignOffWorkLogState.setBackgroundResource(R.drawable.bg_green_25_con);
                    mTvSignOffWorkLogState.setText("外勤");
                } else if (endStatus == 1) {
                    mTvSignOffWorkLogState.setVisibility(View.VISIBLE);
                    mTvSignOffWorkLogState.setBackgroundResource(R.drawable.bg_org_25_con);
                    mTvSignOffWorkLogState.setText("外勤" + state);
                }
                break;
        }
    }

    /**
     * Created on the activity's thread, so ticks from the timer threads update the views there.
     * msg.what is the state passed to updateState: 1 evaluates the on-duty step and 2 the off-duty
     * step. Ticks that arrive before a duty with a startDate or endDate is chosen are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:  // 上班打卡
                    if (mSelectDuty == null || mSelectDuty.startDate == null) return;
                    // 开始时间 判断迟到
                    if (mSelectDuty.lateRestriction == null) {
                        signingState = WORK_NORMAL;
                    } else {
                        // lateRestriction counts minutes (60 * 1000 ms each). For example,
                        // startDate 09:00 with lateRestriction 10 is late only after 09:10. At
                        // exactly 09:10 the difference is not greater than startDate, so the sign
                        // counts as on time.
                        if (System.currentTimeMillis() - 60 * mSelectDuty.lateRestriction * 1000
                                > mSelectDuty.startDate) {
                            // 迟到
                            signingState = WORK_LATE;
                        }else {
                            // 正常
                            signingState = WORK_NORMAL;
                        }
                    }

                    // 根据返回的班次信息判断是否需要范围打卡
                    if (isRangeSign()) {
                        // 需要判断范围
                        if (checkRange()) {
                            // 在范围内
                            locMes ="已进入考勤范围";
                            // signState 1 marks an in-range (in-office) sign; onClick, submitSign
                            // and showSuccess all read it.
                            signState = 1;
                            if (signingState == WORK_LATE) {
                                // 迟到
                                mes = "迟到打卡";
                                mSignMes = "确定要打迟到卡吗?";
                                res = R.drawable.ic_sign_oval_org;
                            } else {
                                // 正常
                                mes = "正常打卡";

                                res = R.drawable.ic_sign_oval_blue;
                            }
                            // Inside the range there is nothing to re-locate, so the reset link is
                            // hidden.
                            mTvSigningGoWorkReset.setVisibility(View.GONE);
                            mTvgoWorkSigningLocation.setTextColor(getResources().getColor(R.color.blue1));
                            mImageOffLocTip.setImageResource(R.drawable.ic_sign_location_in_tip);

                        } else {
                            // 不在范围内
                            if (signingState == WORK_LATE) {
                                // 迟到
                                mes = "迟到外勤";
                                mSignMes = "确定要打迟到外勤卡吗?";
                                res = R.drawable.ic_sign_oval_org;
                                mTvgoWorkSigningLocation.setTextColor(getResources().getColor(R.color.blue1));
                            } else {
                                // 外勤
                                mes = "外勤打卡";
                                mSignMes = "确定要打外勤卡吗?";
                                res = R.drawable.ic_sign_oval_green;
                                mTvgoWorkSigningLocation.setTextColor(getResources().getColor(R.color.green1));
                            }
                            // Outside the range, the reset link lets the user open
                            // PointSignActivity.
                            mTvSigningGoWorkReset.setVisibility(View.VISIBLE);

                            mImageOffLocTip.setImageResource(R.drawable.ic_sign_location_out);

                            locMes = "已超出考勤范围";
                            // signState 2 makes every oval tap go through the confirmation dialog.
                            signState = 2;
                        }
                    } else {
                        // 不需要判断范围  正常打卡  迟到打卡
                        locMes = "已进入考勤范围";
                        // Without a range requirement, every tick counts as in-office whatever the
                        // device's position.
                        mImageOffLocTip.setImageResource(R.drawable.ic_sign_location_in_tip);
                        if (signingState == WORK_LATE) {
                            // 迟到
                            mes = "迟到打卡";
                            mSignMes = "确定要打迟到卡吗?";
                            res = R.drawable.ic_sign_oval_org;
                        } else {
                            mes = "上班打卡";
                            mSignMes = mes;
                            res = R.drawable.ic_sign_oval_blue;
                        }
                        signState = 1;
                        mTvSigningGoWorkReset.setVisibility(View.GONE);
                        locMes = "已进入考勤范围";
                    }
                    // Rendered on every tick: the current time, the oval colour chosen above, the
                    // label, and the base class's latest address. A new location therefore shows
                    // within a second.
                    mTvGoWorkSigningTime.setText(TimeUtils.getLongTime5(System.currentTimeMillis()));
                    mConGoWorkOval.setBackgroundResource(res);  //颜色改变
                    mTvGoWorkSigningState.setText(mes);
                    mTvgoWorkSigningLocation.setText(address);
                    mTvSignGoLocationMes.setText(locMes);
                    break;
                case 2:

                    // 下班时间  判断早退
                    if (mSelectDuty == null || mSelectDuty.endDate == null) return;
                    if (mSelectDuty.leaveEarlyRestriction == null) {
                        signingState = WORK_NORMAL;
                    } else {
                        // leaveEarlyRestriction also counts minutes. For example, endDate 18:00
                        // with leaveEarlyRestriction 5 makes any tick before 17:55 an early leave,
                        // and from 17:55 on the sign is on time.
                        if (System.currentTimeMillis() + 60 * mSelectDuty.leaveEarlyRestriction * 1000
                                < mSelectDuty.endDate) {
                            // 早退
                            signingState = WORK_EARLY;
                        }else {
                            // 正常
                            signingState = WORK_NORMAL;
                        }
                    }

                    if (isRangeSign()) {
                        // 存在范围要求
                        if (checkRange()) {
                            // 在范围内
                            locMes = "已进入考勤范围";
                            if (mSelectDuty == null) return;
                            signState = 1;
                            if (signingState == WORK_EARLY) {
                                mes = "早退打卡";
                                mSignMes = "确定要打早退卡吗?";
                                res = R.drawable.ic_sign_oval_org;
                            } else {
                                // 正常
                                res = R.drawable.ic_sign_oval_blue;
                                mes = "下班打卡";
                            }

                            mTvSigningOffReset.setVisibility(View.GONE);
                            mTvOffWorkSigningLocation.setTextColor(getResources().getColor(R.color.blue1));
                            mImagGoLocTip.setImageResource(R.drawable.ic_sign_location_in_tip);

                        } else {
                            // 不在范围内
                            if (signingState == WORK_EARLY) {
                                mes = "早退外勤";
                                mSignMes = "确定要打早退外勤卡吗?";
                                mTvOffWorkSigningLocation.setTextColor(getResources().getColor(R.color.blue1));
                                res = R.drawable.ic_sign_oval_org;
                            } else {
                                // 外勤
                                res = R.drawable.ic_sign_oval_green;
                                mes = "外勤打卡";
                                mSignMes = "确定要打外勤卡吗?";
                                mTvOffWorkSigningLocation.setTextColor(getResources().getColor(R.color.green1));
                            }
                            locMes = "已超出考勤范围";
                            // signState 2 routes taps on the off-duty oval through the dialog as
                            // well.
                            signState = 2;

                            mTvSigningOffReset.setVisibility(View.VISIBLE);
                            mImagGoLocTip.setImageResource(R.drawable.ic_sign_location_out);
                        }
                    } else {
                        // 不需要判断范围
                        if (signingState == WORK_EARLY) {
                            mes = "早退打卡";
                            mSignMes = "确定要打早退卡吗?";
                            res = R.drawable.ic_sign_oval_org;
                        } else {
                            // 正常
                            res = R.drawable.ic_sign_oval_blue;
                            mes = "下班打卡";
                            mSignMes = mes;
                        }

                        locMes = "已进入考勤范围";
                        mImagGoLocTip.setImageResource(R.drawable.ic_sign_location_in_tip);
                        mTvSigningOffReset.setVisibility(View.GONE);
                        signState = 1;
                    }

                    // Same rendering as the on-duty case, applied to the off-duty widgets.
                    mTvOffWorkSigningTime.setText(TimeUtils.getLongTime5(System.currentTimeMillis()));
                    mConOffWorkOval.setBackgroundResource(res);  //颜色改变
                    mTvOffWorkSingingState.setText(mes);
                    mTvOffWorkSigningLocation.setText(address);
                    mTvSignOffLocationMes.setText(locMes);
                    break;
            }
        }
    };

    private void checkLocation() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.act_signing_go_work_oval_con:
            case R.id.act_signing_off_work_oval_con:

                // Field signs and any late or early sign go through showOutSign, where the user
                // confirms and may add a remark. Only an in-range, on-time sign opens the camera
                // at once. Both ovals share this path, and submitSign sends the same fields
                // whichever oval was tapped.
                if (signState == 2) {
                    // 外勤
                    showOutSign();
                } else {
                    if (signingState == WORK_NORMAL) {
                        takePhoto();
                    } else {
                        showOutSign();
                    }
                }
                break;
            case R.id.act_signing_go_reset_location_tv:
            case R.id.act_signing_off_reset_location_tv:
                if (mSelectDuty == null) {
                    ToastUtils.showLongToast(getApplicationContext(), "请选择班次");
                    return;
                }

                // Uses request code 1000. onActivityResult treats a result code of 1000 as a
                // completed sign.
                Intent intent = new Intent(this, PointSignActivity.class);
                // mSelectDuty travels as an Intent extra, so its type must be Serializable or
                // Parcelable.
                intent.putExtra("duty", mSelectDuty);
                startActivityForResult(intent, 1000);
                break;
        }
    }

    /**
     * Loads the user's schedules for the current organisation, whose id must be non-null because
     * it is unboxed. A null reply shows a generic error toast and a non-200 code shows the
     * server's resultDesc. Only code 200 stores the sign log and rebuilds the schedule choice. The
     * method runs again after every sign attempt and after a point sign, so the screen follows the
     * server's latest state.
     */
    private void getSignType() {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(this));
        params.put("personnelId", SharedPreferencesUtils.getInstant().getPersonnelId() + "");
        params.put("orgId", SharedPreferencesUtils.getInstant().getUserOrgIdCurrent().longValue());

        mSignModel.getSignType2(params, new SignNewModel.OnSignTypeListener() {
            @Override
            public void signType(SignTypeBean signType) {
                if (signType == null) {
                    ToastUtils.showShortToast(getApplicationContext(), "验证接口报错");
                    return;
                }
                if (signType.resultCode == 200) {
                    mSignLogBean = signType.signLog;
                    initSignData(signType);

                }  else {
                    ToastUtils.showShortToast(getApplicationContext(), signType.resultDesc);
                }
            }
        });
    }

    /**
     * mSignStatus decides the layout. A value of 1 lists every duty in the spinner and selects the
     * first; 2 shows only the first duty as text and hides the spinner. Any other value stores the
     * list and status but changes nothing on screen. bean.signLog must be non-null, because its
     * signStatus is read first.
     */
    private void initSignData(SignTypeBean bean) {
        mDutyList = bean.arrangeScheduleList;
        mSignStatus = bean.signLog.signStatus;

        if (mSignStatus == 1) {
            // 可选择班次
            List<String> duty = new ArrayList<>();
            if (mDutyList == null || mDutyList.size() <= 0) {
                duty.add("暂无班次");
            } else {
                for (int i = 0; i < mDutyList.size(); i++) {
                    SignTypeBean.ArrangeScheduleListBean data = mDutyList.get(i);
                    if (data.arrangeScheduleId != null) {
                        // One label per duty in list order, made of the schedule name and the
                        // formatted duty date.
                        duty.add(data.arrangeScheduleName + " " + TimeUtils.getLongTime22(data.dutyDate));
                    } else {
                        duty.add(data.arrangeScheduleName + " " + TimeUtils.getLongTime22(data.dutyDate));
                    }
                }

                // The first duty is selected up front and its sign log requested, matching the
                // spinner's initial position 0.
                mSignTaskId = mDutyList.get(0).signLogId;
                mSchedulesId = mDutyList.get(0).arrangeScheduleId;
                mArrangePlanId = mDutyList.get(0).arrangePlanId;
                mSelectDuty = mDutyList.get(0);

                httpDuty(mSelectDuty);
            }

           // With no duties, the array holds only the placeholder label and no duty is selected.
           mItemArr = duty.toArray(new String[duty.size()]);

            ArrayAdapter adapterTime = new ArrayAdapter(this, R.layout.spinner_sign_bg_item, mItemArr);
            adapterTime.setDropDownViewResource(R.layout.sign_spinner_dropdown_item);
            // 建立Adapter并且绑定数据源
            mSpinnerTime.setAdapter(adapterTime);
            mTvSignSch.setText("当日默认班次:");
            mSpinnerTime.setVisibility(View.VISIBLE);
        } else if (mSignStatus == 2) {
            // 只显示当天默认班次
            List<String> duty = new ArrayList<>();
            // An empty or missing list leaves the spinner, the selection and the header
            // unchanged.
            if (mDutyList != null && mDutyList.size() > 0) {
                SignTypeBean.ArrangeScheduleListBean bean1 = mDutyList.get(0);
                String defaultName;
                // 当天默认班次
                defaultName = bean1.arrangeScheduleName + " " + TimeUtils.getLongTime22(bean1.dutyDate);

                // The label includes start and end times only when a start time is present.
                if (ToolUtils.isNUll(bean1.startTime)) {
                    duty.add(bean1.arrangeScheduleName + " " +
                            TimeUtils.getLongTime22(bean1.dutyDate));
                } else {
                    duty.add(bean1.arrangeScheduleName + " " + bean1.startTime + "-" +
                            bean1.endTime + " " + TimeUtils.getLongTime22(bean1.dutyDate));
                }

               mItemArr = duty.toArray(new String[duty.size()]);

                ArrayAdapter adapterTime = new ArrayAdapter(this, R.layout.sign_spinner_bg_item, mItemArr);
                adapterTime.setDropDownViewResource(R.layout.sign_spinner_dropdown_item);
                // 建立Adapter并且绑定数据源
                mSpinnerTime.setAdapter(adapterTime);

                // 找到默认
                mSignTaskId = bean.signLog.signLogId;
                // In this mode the sign log's ids are used instead of the duty's, and mSchedulesId
                // keeps whatever value it had before.
                mArrangePlanId = bean.signLog.arrangePlanId;
                mSelectDuty = mDutyList.get(0);

                httpDuty(mSelectDuty);

                // The header shows the name and date without the times that the hidden spinner
                // label carries.
                mTvSignSch.setText(defaultName);
                mSpinnerTime.setVisibility(View.GONE);
            }
        }
    }
    // 判断是否需要范围打卡
    private boolean isRangeSign() {
        // Range checking applies only when a sign log exists, its latitude is non-zero and a
        // signRange is set. A latitude of exactly 0 is treated as no configured place.
        if (mSignLogBean == null) {
            return false;
        }

        if (mSignLogBean.latitude == 0 || mSignLogBean.signRange == null) {
            return false;
        }
        return true;
    }

    // 判断是否在范围内
    private boolean checkRange() {
        // Reads the last stored position instead of asking for a new fix. It also writes that
        // position into the inherited mLongitude and mLatitude, which submitSign later sends.
        mLongitude = SharedPreferencesUtils.getInstant().getCurrentLongitude(); // 经度
        mLatitude = SharedPreferencesUtils.getInstant().getCurrentLatitude();  // 维度

        // 签到的地址
        double distance = DistanceUtil.getDistance(new LatLng(mLatitude, mLongitude),
                new LatLng(mSignLogBean.latitude, mSignLogBean.longitude));
        // DistanceUtil returns metres, so signRange is taken in kilometres: a signRange of 1
        // accepts up to 1000 m. A point exactly on the edge counts as inside.
        return distance <= mSignLogBean.signRange * 1000.0;
    }
    /**
     * 外勤打卡
     */
    private void showOutSign() {

        // The screen size is read so the dialog can be sized relative to it.
        WindowManager wm = (WindowManager) getBaseContext()
                .getSystemService(Context.WINDOW_SERVICE);

        final Point windowSize = new Point();
        wm.getDefaultDisplay().getSize(windowSize);

        final CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // Width is the screen width minus 120 px. The height -2 equals WRAP_CONTENT, so the height
        // follows the content.
        builder.setContentView(R.layout.dialog_out_sign)
                .setAnimId(R.style.AnimBottom)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setLayoutParams(windowSize.x - 120, -2)
                .setBackgroundDrawable(true)
                .build();

        // The init callback wires the dialog's views once, when it is shown. outSignDialog keeps
        // the instance so these listeners and submitSign can dismiss it.
        outSignDialog = builder.show(new CustomDialog.Builder.onInitListener() {
            @Override
            public void init(CustomDialog customDialog) {
                TextView cancelTv = (TextView) customDialog.findViewById(R.id.dialog_out_sign_cancel_tv);
                TextView requestLocTv = (TextView) customDialog.findViewById(R.id.dialog_out_sign_request_loc_tv);
                final TextView tv_time = (TextView) customDialog.findViewById(R.id.dialog_out_sign_time_tv);
                final TextView tv_loc = (TextView) customDialog.findViewById(R.id.dialog_out_sign_loc_tv);
                final TextView ed_remind = (TextView) customDialog.findViewById(R.id.dialog_out_sign_remind_ed);
                TextView sureTv = (TextView) customDialog.findViewById(R.id.dialog_out_sign_sure_tv);

                TextView tvTip = (TextView) customDialog.findViewById(R.id.textView27);

                // mSignMes reflects the handler's last tick when the dialog opens; later ticks do
                // not update this text.
                tvTip.setText(mSignMes);

                // Refreshes the dialog's time and address each second. The timer is kept in a
                // field so that closing the dialog, by any way, and leaving the screen stop it.
                final Handler handler_setdate = new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        tv_time.setText(TimeUtils.getLongTime5(System.currentTimeMillis()));
                        tv_loc.setText(address);
                    }
                };
                TimerTask task_getdate = new TimerTask() {
                    @Override
                    public void run() {
                        handler_setdate.sendEmptyMessage(1);
                    }
                };
                // A new timer is stored in the field each time the dialog opens.
                timer = new Timer();
                timer.schedule(task_getdate, 0, 1000);


                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Nulling the field before dismiss leaves the dismiss listener nothing to
                        // cancel.
                        timer.cancel();
                        timer = null;
                        outSignDialog.dismiss();
                    }
                });

                sureTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The remark is stored for submitSign, which sends it with the sign. The
                        // camera is launched before the dialog closes.
                        mRemark = ed_remind.getText().toString();
                        takePhoto();
                        outSignDialog.dismiss();
                    }
                });

                // Asks the base class's location client for a fresh fix; the new address appears
                // on the dialog's next tick.
                requestLocTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 再次请求
                        mLocationClient.requestLocation();
                    }
                });
            }
        });

        // Stops the clock when the user touches outside the dialog, and guards against a timer
        // that was already cleared.
        outSignDialog.setOnTouchOutsideListener(new CustomDialog.onTouchOutsideListener() {
            @Override
            public void touchOutSide() {
                if(timer!=null){
                    timer.cancel();
                    timer = null;
                }
            }
        });
        // Back and the confirm button close the dialog too, and its timer must stop with it.
        outSignDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
        });
    }

    /**
     * Shows a result dialog built from the state the handler computed. signState chooses in-office
     * or field wording, and mSignStatus 2 chooses off-duty wording (any other value means
     * on-duty). A late or early state switches the text colour to orange but keeps the default
     * icon. For example, signState 2, mSignStatus 1 and signingState WORK_NORMAL give the field
     * on-duty text in green with the field icon.
     */
    public void showSuccess() {

        final CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setContentView(R.layout.dialog_sign_success)
                .setAnimId(R.style.AnimBottom)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setLayoutParams(-2, -2)
                .setBackgroundDrawable(true)
                .build();

        showSuccessDialog = builder.show(new CustomDialog.Builder.onInitListener() {
            @Override
            public void init(CustomDialog customDialog) {
                TextView ok_time_tv = (TextView) customDialog.findViewById(R.id.dialog_sign_success_time_tv);
                TextView ok_state_tv = (TextView) customDialog.findViewById(R.id.dialog_sign_success_state_tv);
                TextView ok_sure_tv = (TextView) customDialog.findViewById(R.id.dialog_sign_success_tv);
                ImageView ok_delect_img = (ImageView) customDialog.findViewById(R.id.dialog_sign_success_delect_img);
                ImageView ok_state_img = (ImageView) customDialog.findViewById(R.id.dialog_sign_success_img);

                // The time shown is when the dialog opens, not the sign time returned by the
                // server.
                String time = TimeUtils.getLongTimehhmm(System.currentTimeMillis());
                String state = "";
                // Defaults used unless a branch below overrides them.
                int isnor = R.drawable.ic_sign_off_work_success;
                int color = getResources().getColor(R.color.blue5);

                ok_delect_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSuccessDialog.dismiss();
                    }
                });
                ok_sure_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSuccessDialog.dismiss();
                    }
                });

                if (signState == 1) {
                    // 内勤
                    if (mSignStatus == 2) {
                        // 下班
                        if (signingState == WORK_EARLY) {
                            state = "早退下班打卡成功";
                            color = getResources().getColor(R.color.org);
                        } else {
                            state = "下班打卡成功";
                            isnor = R.drawable.ic_sign_so_work_success;
                        }
                    } else {
                        //上班
                        if (signingState == WORK_LATE) {
                            state = "迟到上班打卡成功";
                            color = getResources().getColor(R.color.org);
                        } else {
                            state = "上班打卡成功";
                            isnor = R.drawable.ic_sign_so_work_success;
                        }
                    }
                } else {
                    // 外勤
                    if (mSignStatus == 2) {
                        // 下班
                        if (signingState == WORK_EARLY) {
                            state = "外勤早退打卡成功";
                            color = getResources().getColor(R.color.org);
                        } else {
                            state = "外勤下班打卡成功";
                            isnor = R.drawable.ic_sign_out_success;
                            color = getResources().getColor(R.color.green1);
                        }
                    } else {
                        //上班
                        if (signingState == WORK_LATE) {
                            state = "外勤迟到打卡成功";
                            color = getResources().getColor(R.color.org);
                        } else {
                            state = "外勤上班打卡成功";
                            isnor = R.drawable.ic_sign_out_success;
                            color = getResources().getColor(R.color.green1);
                        }
                    }
                }

                ok_state_img.setImageResource(isnor);
                ok_time_tv.setText(time + "");
                ok_state_tv.setText(state + "");
                ok_state_tv.setTextColor(color);
                ok_time_tv.setTextColor(color);
            }
        });
    }
    /**
     * 拍照
     */
    private void takePhoto() {
        // 沙盒
        CameraActivity.startForResult(this, getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/camera_" + System.currentTimeMillis() + ".jpg",
                0, address);
    }

    // 点击提交 1.上传图片 2.提交接口
    private void submit() {
        // 先判断头像 和 地址
        if (TextUtils.isEmpty(mHeadPicPath)) {
            // mHeadPicPath is set only by a successful headPortraitZip, so this stops a submit
            // that has no compressed photo.
            Toast.makeText(this, "请先进行拍照", Toast.LENGTH_SHORT).show();
            return;
        }

        // address comes from the base class's location updates; an empty value means no fix has
        // arrived yet.
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "请检查是否打开定位权限和GPS", Toast.LENGTH_SHORT).show();
            return;
        }
        // 上传头像
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(this));
        params.put("dir", "phoneManageAPPSign");
        params.put("userId", SharedPreferencesUtils.getInstant().getUserId());
        List<File> files = new ArrayList<>();
        files.add(new File(mHeadPicPath)); // 压缩后的地址
        params.putFileParams("file", files);

        // The reply arrives in uploadSignPic, which continues on to submitSign.
        mPublicModel.upLoadSignPic(params, this);
    }

    @Override
    public void uploadSignPic(UploadSignPicBean bean) {
        if (bean == null) {
            ToastUtils.showShortToast(getApplicationContext(), "图片上传失败");
            return;
        }
        if (bean.resultCode == 200) {
            // Only the first uploaded file's path is used, matching the single file sent by
            // submit. The returned list must be non-empty.
            submitSign(bean.file.get(0).path);

        } else {
            ToastUtils.showShortToast(getApplicationContext(), bean.resultDesc);
        }
    }

    // 打卡接口
    private void submitSign(String path) {

        // Optional ids are sent only when set: signLogId when non-null and non-zero,
        // arrangeScheduleId when non-null, and arrangePlanId when non-null and not negative.
        // mRemark is whatever the confirmation dialog last stored, and null if no dialog has been
        // confirmed yet.
        final HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(this));
        params.put("personnelId", SharedPreferencesUtils.getInstant().getPersonnelId());
        params.put("signStatus", String.valueOf(mSignStatus));

        if (mSignTaskId != null && mSignTaskId != 0) {
            params.put("signLogId", String.valueOf(mSignTaskId));
        }

        if (mSchedulesId != null) {
            LogUtil.i("sign:", " arrangeScheduleId = " + mSchedulesId);
            params.put("arrangeScheduleId", String.valueOf(mSchedulesId));
        }

        if (mArrangePlanId != null && mArrangePlanId >= 0) {
            params.put("arrangePlanId", mArrangePlanId.longValue());
        }

        if (!TextUtils.isEmpty(address)) {
            params.put("address", address);
        }
        params.put("personnelName", SharedPreferencesUtils.getInstant().getUserName());
        params.put("remark", mRemark);
        params.put("path", path);
        params.put("longitude", String.valueOf(mLongitude));
        params.put("latitude", String.valueOf(mLatitude));

        params.put("orgId", SharedPreferencesUtils.getInstant().getUserOrgIdCurrent().longValue());
        // signState 1 or 2, taken from the handler's last tick, tells the server whether this is
        // an in-office or a field sign.
        params.put("signState", signState);

        mSignModel.sign(params, new SignNewModel.OnSignListener() {
            @Override
            public void sign(SignBean signBean) {
                // A null reply is dropped with no message.
                if (signBean == null) return;

                // On success the dialog closes, the result shows and the schedules reload. On
                // failure the schedules reload as well, so the screen matches the server either
                // way.
                if (signBean.resultCode == 200) {
                    if (outSignDialog != null) {
                        outSignDialog.dismiss();
                    }
                    showSuccess();
                    getSignType();
                } else {
                    getSignType();
                    ToastUtils.showShortToast(getApplicationContext(), signBean.resultDesc);
                }


            }
        });
    }

    // 压缩拍摄的照片
    private void headPortraitZip(String path) {
        // Compresses the camera photo at quality 50 into the app's picture folder and records its
        // path in mHeadPicPath. The original is deleted only after compression succeeds. On any
        // exception, mHeadPicPath keeps its earlier value and the original file stays.
        String dirPath = FileUtils.getFilePath(this, "alarmmanagejpPic");
        try {
            mHeadPicPath = new Compressor(this)
                    .setQuality(50)
                    .setDestinationDirectoryPath(dirPath)
                    .compressToFile(new File(path)).getAbsolutePath();
            // 删除压缩前的原始照片
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void upDateLcoation(BDLocation location) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data.getDataString() carries the photo path from CameraActivity. The photo is compressed
        // first, because submit needs mHeadPicPath.
        if (resultCode == RESULT_OK && data != null) {
            String newPicPath = data.getDataString();
            if (TextUtils.isEmpty(newPicPath)) {
                ToastUtils.showShortToast(getApplicationContext(), "获取头像错误");
            } else {
                headPortraitZip(newPicPath);
                submit();
            }
        } else if (resultCode == 1000) {
            // Result code 1000 is checked whatever the request code was, and is treated as a sign
            // completed in PointSignActivity: the schedules reload and the success dialog shows.
            getSignType();
            showSuccess();
        }
    }

    /**
     * Stops both timers and drops queued ticks, so no message reaches the views after destruction.
     * A java.util.Timer otherwise keeps its thread running.
     */
    @Override
    protected void onDestroy() {
        if (mStatetimer != null) {
            mStatetimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
