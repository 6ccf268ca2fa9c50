/*
 * Runs the attendance clock-in screen: it loads today's shifts, keeps a live check-in or check-out
 * card up to date, and records a sign with a compressed photo and the current address. Start-up is
 * a chain of requests. getAllScheduleType either opens the confirmation dialog or calls
 * httpUporDownState, which continues through getDutyList and initSignData to httpDuty and
 * initInfo. initInfo starts mStatetimer; its ticks reach handler, which refreshes a card every
 * second and sets signingState and signState. Tapping a card or confirming the dialog opens the
 * camera. The photo is compressed and uploaded by submit, its server path is sent by submitSign,
 * and then the state is reloaded. onDestroy stops both timers.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.sign;

import android.app.Activity;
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
import android.view.ViewGroup;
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
import com.jalnetra.manage.alarmmanagejp.base.OnHttpCallbackBean;
import com.jalnetra.manage.alarmmanagejp.base.ResponseT;
import com.jalnetra.manage.alarmmanagejp.bean.SignBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignInfoBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignTypeBean;
import com.jalnetra.manage.alarmmanagejp.bean.UploadSignPicBean;
import com.jalnetra.manage.alarmmanagejp.bean.sign.SignConfig;
import com.jalnetra.manage.alarmmanagejp.bean.sign.SignLogLIstBean;
import com.jalnetra.manage.alarmmanagejp.bean.sign.SignScheList;
import com.jalnetra.manage.alarmmanagejp.bean.sign.SignState;
import com.jalnetra.manage.alarmmanagejp.bean.sign.SignWorkOffListBean;
import com.jalnetra.manage.alarmmanagejp.model.NewSignModel;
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
 * Implements View.OnClickListener for the back button, both sign cards and both reset-location
 * links. It implements PublicModel.UploadSignPicListener so the photo upload result comes back to
 * uploadSignPic.
 */
public class SigningActivity extends BaseLocationActivity implements View.OnClickListener, PublicModel.UploadSignPicListener {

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
    @InjectView(R.id.act_signing_go_work_tip_line)
    View mViewGoWorkLine;
    /**
     * Bound to the same id as mViewGoWorkLine, so both fields reference one view.
     */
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
    TextView mTvSignGoWorkLogState;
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
    ConstraintLayout mConGoWorkOval;
    @InjectView(R.id.act_signing_off_work_oval_con)
    ConstraintLayout mConOffWorkOval;
    @InjectView(R.id.act_signing_go_out_location_mes_tv)
    TextView mTvSignGoLocationMes;
    @InjectView(R.id.act_signing_off_out_location_mes_tv)
    TextView mTvSignOffLocationMes;
    @InjectView(R.id.act_signing_go_loc_img)
    ImageView mImagGoLocTip;
    @InjectView(R.id.act_signing_off_loc_img)
    ImageView mImageOffLocTip;
    @InjectView(R.id.act_sign_shc_tv)
    TextView mTvSignSch;
    @InjectView(R.id.act_sign_off_work_time_log_tv)
    TextView mTvLogOffTime;
    @InjectView(R.id.act_signing_go_worktime_log_tv)
    TextView mTvLogGoTime;
    @InjectView(R.id.iv_extra)
    ImageView mImgExtra;
    /**
     * Values kept in signingState. The handler sets WORK_LATE only while refreshing the check-in
     * card and WORK_EARLY only while refreshing the check-out card.
     */
    public static int WORK_NORMAL = 1; //正常状态
    public static int WORK_LATE = 2; //迟到或早退状态
    public static int WORK_EARLY = 3; //迟到或早退状态

    /**
     * 1 when the last tick found the user inside the range, or when no range is configured; 2 when
     * outside. It is sent to the server as signState. onClick and showSuccess use it to choose
     * between going straight to the camera and confirming first.
     */
    private int signState = 1;
    private int signingState = WORK_NORMAL;
    private String mRemark;//签到备注
    private List<SignTypeBean.ArrangeScheduleListBean> mDutyList; //班次信息
    private String[] mItemArr;
    /**
     * Set from the workState returned by the sign-state request. 1 selects the multi-shift spinner
     * mode and check-in wording in showSuccess; 2 selects the single-shift mode and check-out
     * wording. It is sent as signStatus.
     */
    private int mSignStatus;
    /**
     * Read by isRangeSign and checkRange for the target coordinates and signRange; it is assigned
     * only in getSignType.
     */
    private SignTypeBean.SignLogBean mSignLogBean;//移动签到信息
    /**
     * Copied from the chosen shift and sent by submitSign, each only when it passes its own check
     * there.
     */
    private Long mSchedulesId, mSignTaskId, mArrangePlanId; //mSignTaskId是上下班时间点的标记id,请求排班计划需要传入的数据
    private SignNewModel mSignModel;
    /**
     * Title of the confirmation dialog. The handler replaces it with a question for late, early or
     * field signs.
     */
    private String mSignMes = "打卡";//签到时的提示用语
    /**
     * Set by headPortraitZip; submit refuses to upload while it is empty.
     */
    private String mHeadPicPath;//签到照片路径
    /**
     * Drives the dialog clock. Closing the dialog, by any way, and leaving the screen stop it.
     */
    private Timer timer;
    private PublicModel mPublicModel;
    /**
     * Posts message 1 or 2 to handler once a second. Each updateState call replaces it, and
     * onDestroy cancels it.
     */
    private Timer mStatetimer;
    private NewSignModel mNewSignModel;
    /**
     * Shifts from the last schedule response; spinner positions index into this list.
     */
    private List<SignScheList.ArrangeScheduleListBean> mScheList;
    /**
     * Shift whose cards are shown. While it is null, handler ticks change nothing and the reset
     * links refuse to open PointSignActivity.
     */
    private SignScheList.ArrangeScheduleListBean mSelectSche;
    /**
     * Read from the "info" intent extra. Its conf isCross value, together with each log's isCross,
     * decides whether start-up opens the dialog.
     */
    private SignConfig mSignConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.act_signing;
    }

    @Override
    protected void initData() {
    }

    /**
     * The three models are created and mSignConfig is read before getAllScheduleType, because that
     * request and its callback use them.
     */
    @Override
    protected void initView() {
        super.initView();
        mImgExtra.setVisibility(View.GONE);
        mTvTitle.setText(SharedPreferencesUtils.getInstant().getUserOrgNameCurrent());
        mSignModel = new SignNewModel(this);
        mPublicModel = new PublicModel(this);
        mNewSignModel = new NewSignModel(this);
        mSignConfig = getIntent().getParcelableExtra("info");
        // The stored head image URL is loaded into the round head view, with a default picture
        // shown until it arrives.
        Glide.with(this).load(SharedPreferencesUtils.getInstant().getUserHeadImg()).placeholder(R.drawable.ic_sign_defaul_head).into(mImgHead);
        mTvSignName.setText(SharedPreferencesUtils.getInstant().getUserName());
        getAllScheduleType();
        checkLocation();
    }

    /**
     * Decides the start-up path from today's work list. No records go straight to the sign-state
     * request. A record with scheduleType 2, any record with isCross 0, or a config isCross of 0
     * opens the confirmation dialog instead. Only when every record and the config have non-zero
     * isCross does it fall back to the sign-state request. Example: records with isCross 1 and 0
     * open the dialog at the second record.
     */
    private void getAllScheduleType() {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(SigningActivity.this));
        mNewSignModel.getWorkList(params, new OnHttpCallbackBean<SignWorkOffListBean>() {
            @Override
            public void callback(ResponseT<SignWorkOffListBean> t, int code) {
                super.callback(t, code);
                // A null body, a null log list and an empty log list are all treated alike.
                if (t.getData() == null || t.getData().getSignLog() == null || t.getData().getSignLog().size() == 0) {
                    httpUporDownState(1);
                    return;
                }
                if (checkHasTemporary(t.getData())) {
                    showOutSign();
                    return;
                }
                //任一记录或配置不跨天时弹出打卡框
                for (SignWorkOffListBean.SignLogBean bean : t.getData().getSignLog()) {
                    if (bean.getIsCross() == 0 || mSignConfig.getConf().getIsCross() == 0) {
                        showOutSign();
                        return;
                    }
                }
                httpUporDownState(1);
            }
        });
    }

    /**
     * Stores workState in mSignStatus before the request, so initSignData reads the new mode when
     * the schedule arrives. A null data body leaves the screen as it was.
     */
    private void getDutyList(int scheduleType, int workState) {
        mSignStatus = workState;
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(SigningActivity.this));
        params.put("scheduleType", scheduleType);
        params.put("workState", workState);
        mNewSignModel.getSchedule(params, new OnHttpCallbackBean<SignScheList>() {
            @Override
            public void callback(ResponseT<SignScheList> t, int code) {
                super.callback(t, code);
                if (t.getData() == null) return;
                initSignData(t.getData());
            }
        });
    }

    /**
     * Requests the current sign state for the schedule type and passes its scheduleType and
     * workState on to getDutyList. A null response, body or signLog ends the chain with no change.
     * Every caller here passes 1.
     */
    private void httpUporDownState(int scheduleType) {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(SigningActivity.this));
        params.put("scheduleType", scheduleType);
        mNewSignModel.getSignState(params, new OnHttpCallbackBean<SignState>() {
            @Override
            public void callback(ResponseT<SignState> t, int code) {
                super.callback(t, code);
                if (t == null || t.getData() == null || t.getData().getSignLog() == null) return;
                SignState data = t.getData();
                getDutyList(data.getSignLog().getScheduleType(), data.getSignLog().getWorkState());
            }
        });
    }

    /**
     * Returns true at the first log with scheduleType 2; a list without one gives false.
     */
    private boolean checkHasTemporary(SignWorkOffListBean t) {
        for (SignWorkOffListBean.SignLogBean bean1 : t.getSignLog()) {
            if (bean1.getScheduleType() == 2) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mConGoWorkOval.setOnClickListener(this);
        mConOffWorkOval.setOnClickListener(this);
        mTvSigningOffReset.setOnClickListener(this);
        mTvSigningGoWorkReset.setOnClickListener(this);
        mSpinnerTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // mItemArr holds one placeholder label when there are no shifts, so mScheList is
                // checked as well. When both are filled, position indexes mScheList because the
                // labels were built from it in the same order.
                if (mItemArr != null && mItemArr.length > 0) {
                    if (mScheList != null && mScheList.size() > 0) {
                        // The selected shift's ids replace the ones submitSign will send, and its
                        // sign logs are reloaded.
                        mSchedulesId = mScheList.get(position).getArrangeScheduleId();
                        mSignTaskId = mScheList.get(position).getSignLogId();
                        mArrangePlanId = mScheList.get(position).getArrangePlanId();
                        mSelectSche = mScheList.get(position);
                        httpDuty(mSelectSche);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Loads the sign logs for the plan and shift of the given schedule and hands the log list to
     * initInfo. A null body leaves the cards unchanged.
     */
    private void httpDuty(SignScheList.ArrangeScheduleListBean mSelectSche) {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(SigningActivity.this));
        params.put("arrangePlanId", mSelectSche.getArrangePlanId());
        params.put("arrageScheduleId", mSelectSche.getArrangeScheduleId());
        mNewSignModel.getSignLogList(params, new OnHttpCallbackBean<SignLogLIstBean>() {
            @Override
            public void callback(ResponseT<SignLogLIstBean> t, int code) {
                super.callback(t, code);
                if (t.getData() == null) return;
                initInfo(t.getData().getSignLog());
            }
        });
    }

    /**
     * Overload for SignTypeBean shifts; it asks SignNewModel for sign info by arrangeScheduleId.
     */
    private void httpDuty(SignTypeBean.ArrangeScheduleListBean mSelectSche) {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(SigningActivity.this));
        params.put("arrangeScheduleId", mSelectSche.arrangeScheduleId);
        mSignModel.getSignInfo(params, new SignNewModel.OnSignInfo() {
            @Override
            public void signInfo(SignInfoBean bean) {
                if (bean == null) return;
                if (bean.getSignLog() != null) {
                    return;
                }
            }
        });
    }


    /**
     * 如果有日志数据界面发生的变化是   1.日志展示区域显示   2.下班打卡日期和日志日期选择改变  3.上班签到区域变化
     * 没数据可能就是  1.上班签到区域  2.时间区域更新  3.日志区域消失
     */
    private void initInfo(List<SignLogLIstBean.SignLogBean> list) {
        // The times come from mSelectSche, so it must be set before this runs. An empty start or
        // end time shows as empty text.
        mTvGoWorkTime.setText(TextUtils.isEmpty(mSelectSche.getStartTime()) ? "" : mSelectSche.getStartTime());
        mTvSignOffWorkTime.setText(TextUtils.isEmpty(mSelectSche.getEndTime()) ? "" : mSelectSche.getEndTime() + "");
        // Only the first log is read. dutyStatus 1 means check-in is done, so the live timer moves
        // to the check-out card (message 2) and the check-in log is shown. dutyStatus 2 shows both
        // logs and leaves mStatetimer as it is. Any other status changes only the two time labels
        // above.
        if (list != null && list.size() != 0) {
            if (list.get(0).getDutyStatus() == 1) {
                updateState(2);
                mConGoWorkLog.setVisibility(View.VISIBLE);
                mConGoWorkSign.setVisibility(View.GONE);
                mConOffLog.setVisibility(View.GONE);
                mConOffWorkSign.setVisibility(View.VISIBLE);
                mViewOffWorkdot.setBackgroundResource(R.drawable.ic_sign_tip_star_blue);
                mViewGoWorkdot.setBackgroundResource(R.drawable.ic_sign_tip_star_grey);
                mTvSignGoWorkLogTime.setText("打卡时间" + TimeUtils.getLongTimehhmm(list.get(0).getStartTime()));
                mTvSignGoWorkLogLocation.setText(TextUtils.isEmpty(list.get(0).getAddress()) ? "" : list.get(0).getAddress());
                mTvGoWorkTime.setVisibility(View.GONE);
                mTvLogGoTime.setText(TextUtils.isEmpty(mSelectSche.getStartTime()) ? "上班打卡" : "上班时间:" + mSelectSche.getStartTime());
                mTvSignOffWorkTime.setVisibility(View.VISIBLE);
                mTvLogOffTime.setText("下班时间:");
                // Sets the check-in log badge from its range state and late status.
                dealStartTimeWith(list.get(0).getStartStatus(), list.get(0).getSignStartState(), list.get(0).getStartStatusDesc());
                mViewOffLine.setVisibility(View.VISIBLE);
            } else if (list.get(0).getDutyStatus() == 2) {
                mConGoWorkLog.setVisibility(View.VISIBLE);
                mConGoWorkSign.setVisibility(View.GONE);
                mConOffLog.setVisibility(View.VISIBLE);
                mConOffWorkSign.setVisibility(View.GONE);
                mTvSignGoWorkLogTime.setText("打卡时间" + TimeUtils.getLongTimehhmm(list.get(0).getStartTime()));
                mTvSignGoWorkLogLocation.setText(TextUtils.isEmpty(list.get(0).getAddress()) ? "" : list.get(0).getAddress() + "");
                if (list.get(0).getStartStatus() != 0) {
                    mTvSignGoWorkLogState.setText(list.get(0).getStartStatusDesc() + "");
                }
                mTvSignOffWorkLogLocation.setText(TextUtils.isEmpty(list.get(0).getAddressOff()) ? "" : list.get(0).getAddressOff());
                // Here the check-out badge shows only for a non-zero end status; dealEndTimeWith
                // below may change it again.
                if (list.get(0).getEndStatus() != 0) {
                    mTvSignOffWorkLogState.setText(list.get(0).getEndStatusDesc() + "");

                    mTvSignOffWorkLogState.setVisibility(View.VISIBLE);
                } else {
                    mTvSignOffWorkLogState.setVisibility(View.GONE);

                }
                mTvSignOffWorkLogTime.setText("打卡时间" + TimeUtils.getLongTimehhmm(list.get(0).getEndTime()));
                mViewOffWorkdot.setBackgroundResource(R.drawable.ic_sign_tip_star_grey);
                mViewGoWorkdot.setBackgroundResource(R.drawable.ic_sign_tip_star_grey);
                mViewOffLine.setVisibility(View.VISIBLE);
                mTvGoWorkTime.setVisibility(View.GONE);
                mTvLogGoTime.setText(TextUtils.isEmpty(mSelectSche.getStartTime()) ? "上班打卡" : "上班时间:" + mSelectSche.getStartTime());
                mTvSignOffWorkTime.setVisibility(View.GONE);
                mTvLogOffTime.setText(TextUtils.isEmpty(mSelectSche.getEndTime()) ? "下班打卡" : "下班时间:" + mSelectSche.getEndTime());
                dealStartTimeWith(list.get(0).getStartStatus(), list.get(0).getSignStartState(), list.get(0).getStartStatusDesc());
                dealEndTimeWith(list.get(0).getEndStatus(), list.get(0).getSignEndState(), list.get(0).getEndStatusDesc());
            }
        } else {
            // With no log yet, the live timer drives the check-in card (message 1), and that card
            // is the only one shown.
            updateState(1);
            mConGoWorkLog.setVisibility(View.GONE);
            mConGoWorkSign.setVisibility(View.VISIBLE);
            mConOffLog.setVisibility(View.GONE);
            mConOffWorkSign.setVisibility(View.GONE);
            mViewOffWorkdot.setBackgroundResource(R.drawable.ic_sign_tip_star_grey);
            mViewGoWorkdot.setBackgroundResource(R.drawable.ic_sign_tip_star_blue);
            mTvGoWorkTime.setVisibility(View.VISIBLE);
            mTvLogGoTime.setText("上班时间:");
            mTvSignOffWorkTime.setVisibility(View.VISIBLE);
            mTvLogOffTime.setText("下班时间:");
        }

    }

    /**
     * Cancels any earlier state timer and starts a new one that posts message i to handler at once
     * and then every second. The TimerTask runs on the timer's own thread, so it only sends a
     * message, and handler touches the views on the thread that created the activity.
     */
    private void updateState(int i) {
        if (mStatetimer != null) {
            mStatetimer.cancel();
        }
        mStatetimer = new Timer();
        mStatetimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(i);
            }
        }, 0, 1000);
    }

    /**
     * signStartState 1 is a sign inside the range: status 0 hides the badge, status 1 shows it on
     * the orange background, and either way the text is desc. signStartState 2 is a field sign:
     * status 0 shows a green badge reading 外勤, and status 1 shows an orange one with 外勤 before
     * desc. Other signStartState values leave the badge as it was.
     */
    private void dealStartTimeWith(Integer startStatus, Integer signStartState, String desc) {
        switch (signStartState) {
            case 1:
                if (startStatus == 0) {
                    mTvSignGoWorkLogState.setVisibility(View.GONE);
                } else if (startStatus == 1) {
                    mTvSignGoWorkLogState.setVisibility(View.VISIBLE);
                    mTvSignGoWorkLogState.setBackgroundResource(R.drawable.bg_org_25_con);
                }
                mTvSignGoWorkLogState.setText(desc + "");
                break;
            case 2:
                if (startStatus == 0) {
                    mTvSignGoWorkLogState.setVisibility(View.VISIBLE);
                    mTvSignGoWorkLogState.setBackgroundResource(R.drawable.bg_green_25_con);
                    mTvSignGoWorkLogState.setText("外勤");
                } else if (startStatus == 1) {
                    mTvSignGoWorkLogState.setVisibility(View.VISIBLE);
                    mTvSignGoWorkLogState.setBackgroundResource(R.drawable.bg_org_25_con);
                    mTvSignGoWorkLogState.setText("外勤" + desc);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same rules as dealStartTimeWith, applied to the check-out badge with the end status and end
     * state.
     */
    private void dealEndTimeWith(Integer endStatus, Integer signEndState, String desc) {
        switch (signEndState) {
            case 1:
                if (endStatus == 0) {
                    mTvSignOffWorkLogState.setVisibility(View.GONE);
                } else if (endStatus == 1) {
                    mTvSignOffWorkLogState.setVisibility(View.VISIBLE);
                    mTvSignOffWorkLogState.setBackgroundResource(R.drawable.bg_org_25_con);
                }
                mTvSignOffWorkLogState.setText(desc + "");
                break;
            case 2:
                if (endStatus == 0) {
                    mTvSignOffWorkLogState.setVisibility(View.VISIBLE);
                    mTvSignOffWorkLogState.setBackgroundResource(R.drawable.bg_green_25_con);
                    mTvSignOffWorkLogState.setText("外勤");
                } else if (endStatus == 1) {
                    mTvSignOffWorkLogState.setVisibility(View.VISIBLE);
                    mTvSignOffWorkLogState.setBackgroundResource(R.drawable.bg_org_25_con);
                    mTvSignOffWorkLogState.setText("外勤" + desc);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 判断是否为范围签到
     */
    private boolean isRangeSign() {
        if (mSignLogBean == null) return false;
        // A zero latitude or a null signRange means no range is configured. The handler then
        // treats the sign as inside the range.
        if (mSignLogBean.latitude != 0.0 && mSignLogBean.signRange != null) return true;
        else return false;
    }

    /**
     * 判断当前位置是否在范围之内
     */
    private boolean checkRange() {
        // Refreshes the inherited mLongitude and mLatitude from the stored current position;
        // submitSign later sends these same values.
        mLongitude = SharedPreferencesUtils.getInstant().getCurrentLongitude();
        mLatitude = SharedPreferencesUtils.getInstant().getCurrentLatitude();
        LatLng source = new LatLng(mLatitude, mLongitude);
        LatLng to = new LatLng(mSignLogBean.latitude, mSignLogBean.longitude);//终点
        // DistanceUtil gives metres, so signRange is multiplied by 1000 before the comparison. For
        // example, signRange 1 allows up to 1000 m, and a point 1200 m away counts as outside.
        double distance = DistanceUtil.getDistance(source, to);
        //判断是否在范围之内
        return distance <= (mSignLogBean.signRange * 1000);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Both cards follow one rule. Outside the range, the user always confirms in the
            // dialog first. Inside it, a normal sign goes straight to the camera, while a late or
            // early sign also needs confirming.
            case R.id.act_signing_go_work_oval_con:
            case R.id.act_signing_off_work_oval_con:
                if (signState == 2) {//范围之外都要弹框
                    showOutSign();
                } else {//范围之内会去分情况判断弹框信息
                    if (signingState == WORK_NORMAL) {
                        takePhoto();
                    } else {
                        showOutSign();
                    }
                }

                break;

            case R.id.act_signing_go_reset_location_tv:
            case R.id.act_signing_off_reset_location_tv:
                // The reset links open PointSignActivity for the chosen shift. onActivityResult
                // treats a result code of 1000 as a completed range sign.
                if (mSelectSche == null) {
                    ToastUtils.showLongToast(getApplicationContext(), "请选择班次");
                    return;
                }
                Intent intent = new Intent(SigningActivity.this, PointSignActivity.class);
                intent.putExtra("duty", mSelectSche);
                startActivityForResult(intent, 1000);
                break;

        }
    }

    /**
     * 获取签到信息
     */
    private void getSignType() {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(SigningActivity.this));
        params.put("personnelId", SharedPreferencesUtils.getInstant().getPersonnelId() + "");
        params.put("orgId", SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
        mSignModel.getSignType2(params, new SignNewModel.OnSignTypeListener() {
            @Override
            public void signType(SignTypeBean bean) {
                if (bean == null) {
                    ToastUtils.showShortToast(getApplicationContext(), "验证接口报错");
                    return;
                }
                // Only resultCode 200 stores the sign log used for range checks and builds the
                // shift list; other codes show resultDesc.
                if (bean.resultCode == 200) {
                    mSignLogBean = bean.signLog;
                    initSignData(bean);
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), bean.resultDesc);
                }
            }
        });
    }

    /**
     * Fills the shift spinner from a SignTypeBean in the same way as the SignScheList overload.
     * mSelectSche is still taken from mScheList, so that list must already hold a schedule
     * response.
     */
    private void initSignData(SignTypeBean bean) {
        mDutyList = bean.arrangeScheduleList;
        String title;
        // Here the mode comes from the sign log in the bean instead of from getDutyList.
        mSignStatus = bean.signLog.signStatus;
        if (mSignStatus == 1) {
            List<String> list = new ArrayList<>();
            if (mDutyList != null && mDutyList.size() > 0) {
                for (int i = 0; i < mDutyList.size(); i++) {
                    SignTypeBean.ArrangeScheduleListBean bean_schedule = mDutyList.get(i);
                    if (bean_schedule.arrangeScheduleId != null) {
                        list.add(bean_schedule.arrangeScheduleName + " " + TimeUtils.getLongTime22(bean_schedule.dutyDate));
                    } else {
                        list.add(bean_schedule.arrangeScheduleName + " " + TimeUtils.getLongTime22(bean_schedule.dutyDate));
                    }
                }
                mSignTaskId = mDutyList.get(0).signLogId;
                mSchedulesId = mDutyList.get(0).arrangeScheduleId;
                mArrangePlanId = mDutyList.get(0).arrangePlanId;
                mSelectSche = mScheList.get(0);
                httpDuty(mSelectSche);
            } else {
                list.add("暂无班次");
            }
            mItemArr = list.toArray(new String[list.size()]);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_sign_bg_item, mItemArr);
            adapter.setDropDownViewResource(R.layout.sign_spinner_dropdown_item);
            mSpinnerTime.setAdapter(adapter);
            mTvSignSch.setText("当日默认班次:");
            mSpinnerTime.setVisibility(View.VISIBLE);
        } else if (mSignStatus == 2) {
            List<String> list = new ArrayList<>();
            // Single-shift mode: only the first shift is used, as a title, and the spinner is
            // hidden. With an empty or missing list nothing changes.
            if (mDutyList != null && mDutyList.size() > 0) {
                SignTypeBean.ArrangeScheduleListBean arrangeSchedule = mDutyList.get(0);
                title = arrangeSchedule.arrangeScheduleName + " " + TimeUtils.getLongTime22(arrangeSchedule.dutyDate);
                if (ToolUtils.isNUll(arrangeSchedule.startTime)) {
                    list.add(arrangeSchedule.arrangeScheduleName + " " + TimeUtils.getLongTime22(arrangeSchedule.dutyDate));
                } else {
                    list.add(arrangeSchedule.arrangeScheduleName + " " + arrangeSchedule.startTime + "-" + arrangeSchedule.endTime +" " + TimeUtils.getLongTime22(arrangeSchedule.dutyDate));

                }

                mItemArr = list.toArray(new String[list.size()]);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.sign_spinner_bg_item, mItemArr);
                adapter.setDropDownViewResource(R.layout.sign_spinner_dropdown_item);
                mSpinnerTime.setAdapter(adapter);
                mSignTaskId = bean.signLog.signLogId;
                mArrangePlanId = bean.signLog.arrangePlanId;
                mSelectSche = mScheList.get(0);
                httpDuty(mSelectSche);
                mTvSignSch.setText(title);
                mSpinnerTime.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Builds shift labels from the schedule response in the mode set by getDutyList. Mode 1 lists
     * every shift in the visible spinner, selects the first and loads its logs; with no shifts it
     * lists only a placeholder and loads nothing. Mode 2 shows only the first shift as a title and
     * hides the spinner. Other modes, and mode 2 with no shifts, change nothing but mScheList.
     */
    private void initSignData(SignScheList list) {
        String title;
        mScheList = list.getArrangeScheduleList();
        if (mSignStatus == 1) {
            List<String> l = new ArrayList<>();
            if (mScheList != null && mScheList.size() > 0) {
                for (int i = 0; i < mScheList.size(); i++) {
                    SignScheList.ArrangeScheduleListBean bean_schedule = mScheList.get(i);
                    if (bean_schedule.getArrangeScheduleId() != 0) {//不是非排班
                        l.add(bean_schedule.getArrangeScheduleName() + " " + TimeUtils.getLongTime22(bean_schedule.getDutyDate()));
                    } else {
                        l.add(bean_schedule.getArrangeScheduleName() + " " + TimeUtils.getLongTime22(bean_schedule.getDutyDate()));
                    }
                }
                // The first shift's ids are what submitSign will send until the spinner picks
                // another shift.
                mSignTaskId = mScheList.get(0).getSignLogId();
                mSchedulesId = mScheList.get(0).getArrangeScheduleId();
                mArrangePlanId = mScheList.get(0).getArrangePlanId();
                mSelectSche = mScheList.get(0);
                httpDuty(mSelectSche);
            } else {
                l.add("暂无班次");
            }
            mItemArr = l.toArray(new String[l.size()]);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_sign_bg_item, mItemArr);
            adapter.setDropDownViewResource(R.layout.sign_spinner_dropdown_item);
            mSpinnerTime.setAdapter(adapter);
            mTvSignSch.setText("当日默认班次:");
            mSpinnerTime.setVisibility(View.VISIBLE);
        } else if (mSignStatus == 2) {
            List<String> l = new ArrayList<>();
            if (mScheList != null && mScheList.size() > 0) {
                // Example with a fixed time: name A, start 09:00 and end 18:00 give "A 09:00-18:00
                // " followed by the formatted duty date. A shift with no start time drops the time
                // range.
                SignScheList.ArrangeScheduleListBean tem = mScheList.get(0);
                title = tem.getArrangeScheduleName() + " " + TimeUtils.getLongTime22(tem.getDutyDate());
                //判断是否是自由排班
                if (ToolUtils.isNUll(tem.getStartTime())) {
                    l.add(tem.getArrangeScheduleName() + " " + TimeUtils.getLongTime22(tem.getDutyDate()));
                } else {
                    l.add(tem.getArrangeScheduleName() + " " + tem.getStartTime() + "-" + tem.getEndTime() + " " + TimeUtils.getLongTime22(tem.getDutyDate()));
                }

                mItemArr = l.toArray(new String[l.size()]);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.sign_spinner_bg_item, mItemArr);
                adapter.setDropDownViewResource(R.layout.sign_spinner_dropdown_item);
                mSpinnerTime.setAdapter(adapter);
                // Unlike mode 1, mSchedulesId is not assigned here, so it keeps its earlier value.
                mSignTaskId = list.getArrangeScheduleList().get(0).getSignLogId();
                mArrangePlanId = list.getArrangeScheduleList().get(0).getArrangePlanId();
                mSelectSche = mScheList.get(0);
                httpDuty(mSelectSche);

                mTvSignSch.setText(title);
                mSpinnerTime.setVisibility(View.GONE);
            }
        }
    }


    /**
     * locMes, mes and res are worked out on each handler tick and applied to the card at the end
     * of that same tick.
     */
    private String locMes;
    private String mes;
    private int res;
    /**
     * submitSign dismisses this dialog after a successful sign.
     */
    private CustomDialog outSignDialog;


    /**
     * Opens the confirmation dialog: a clock showing the current time and address that ticks every
     * second, plus a remark field. Confirm stores the remark and opens the camera. Cancel,
     * touching outside and any dismissal stop the clock. Its width is the screen width less 120
     * px, for example 960 on a 1080 px wide screen.
     */
    private void showOutSign() {
        WindowManager wm = (WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setContentView(R.layout.dialog_out_sign).setAnimId(R.style.AnimBottom)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setLayoutParams(point.x - 120, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDrawable(true)
                .build();
        outSignDialog = builder.show(new CustomDialog.Builder.onInitListener() {
            @Override
            public void init(CustomDialog dialog) {
                TextView cancelTv = (TextView) dialog.findViewById(R.id.dialog_out_sign_cancel_tv);
                TextView requestLocTv = (TextView) dialog.findViewById(R.id.dialog_out_sign_request_loc_tv);
                final TextView tv_time = (TextView) dialog.findViewById(R.id.dialog_out_sign_time_tv);
                final TextView tv_loc = (TextView) dialog.findViewById(R.id.dialog_out_sign_loc_tv);
                final TextView ed_remind = (TextView) dialog.findViewById(R.id.dialog_out_sign_remind_ed);
                TextView sureTv = (TextView) dialog.findViewById(R.id.dialog_out_sign_sure_tv);
                TextView tvTitleText = (TextView) dialog.findViewById(R.id.textView27);
                tvTitleText.setText(mSignMes);
                // Timer tasks run off the UI thread and only send a message; this handler, bound
                // to the thread running init, updates the clock views.
                Handler handler_setdate = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        tv_time.setText(TimeUtils.getLongTime5(System.currentTimeMillis()));
                        tv_loc.setText(address);
                    }
                };
                TimerTask task1 = new TimerTask() {
                    @Override
                    public void run() {
                        handler_setdate.sendEmptyMessage(1);
                    }
                };
                // Each call creates a new timer and stores it in the shared field that every
                // closing path cancels.
                timer = new Timer();
                timer.schedule(task1, 0, 1000);
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        timer.cancel();
                        timer = null;
                        outSignDialog.dismiss();
                    }
                });
                sureTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The remark is read before the dialog closes; dismissal then stops the
                        // clock through the dismiss listener.
                        mRemark = ed_remind.getText().toString();
                        takePhoto();
                        outSignDialog.dismiss();
                    }
                });
                requestLocTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Asks the inherited location client for a fresh fix; the clock reads
                        // address on every tick.
                        mLocationClient.requestLocation();
                    }
                });
            }
        });
        outSignDialog.setOnTouchOutsideListener(new CustomDialog.onTouchOutsideListener() {
            @Override
            public void touchOutSide() {
                if (timer != null) {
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

    @Override
    protected void upDateLcoation(BDLocation bdLocation) {

    }

    private CustomDialog showSuccessDialog;

    /**
     * Shows the result dialog. Its text, colour and icon follow signState (1 inside the range,
     * otherwise field), mSignStatus (2 check-out, otherwise check-in) and signingState. A late or
     * early sign is shown in orange with the default icon; a normal one is shown in blue or green
     * with its own icon. Example: signState 2, mSignStatus 1 and WORK_LATE give 外勤迟到打卡成功 in
     * orange.
     */
    public void showSuccess() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setContentView(R.layout.dialog_sign_success).setAnimId(R.style.AnimBottom)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDrawable(true)
                .build();
        showSuccessDialog = builder.show(new CustomDialog.Builder.onInitListener() {
            @Override
            public void init(CustomDialog dialog) {
                TextView timeTv = (TextView) dialog.findViewById(R.id.dialog_sign_success_time_tv);
                TextView stateTv = (TextView) dialog.findViewById(R.id.dialog_sign_success_state_tv);
                TextView successTv = (TextView) dialog.findViewById(R.id.dialog_sign_success_tv);
                ImageView deleteImg = (ImageView) dialog.findViewById(R.id.dialog_sign_success_delect_img);
                ImageView successImg = (ImageView) dialog.findViewById(R.id.dialog_sign_success_img);
                // The shown time is taken once, when the dialog is built.
                String longTimehhmm = TimeUtils.getLongTimehhmm(System.currentTimeMillis());
                deleteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSuccessDialog.dismiss();
                    }
                });
                successTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSuccessDialog.dismiss();
                    }
                });
                String desc = null;
                int color = 0;
                int stateRes = R.drawable.ic_sign_off_work_success;
                if (signState == 1) {
                    //内勤
                    if (mSignStatus == 2) {
                        if (signingState == WORK_EARLY) {
                            desc = "早退下班打卡成功";
                            color = getResources().getColor(R.color.org);
                        } else {
                            desc = "下班打卡成功";
                            color = getResources().getColor(R.color.blue5);
                            stateRes = R.drawable.ic_sign_so_work_success;
                        }
                    } else {
                        if (signingState == WORK_LATE) {
                            desc = "迟到上班打卡成功";
                            color = getResources().getColor(R.color.org);

                        } else {
                            desc = "上班打卡成功";
                            color = getResources().getColor(R.color.blue5);
                            stateRes = R.drawable.ic_sign_so_work_success;
                        }
                    }

                } else {
                    //外勤
                    if (mSignStatus == 2) {
                        if (signingState == WORK_EARLY) {
                            desc = "外勤早退打卡成功";
                            color = getResources().getColor(R.color.org);
                        } else {
                            desc = "外勤下班打卡成功";
                            color = getResources().getColor(R.color.green1);
                            stateRes = R.drawable.ic_sign_out_success;
                        }


                    } else {
                        if (signingState == WORK_LATE) {
                            desc = "外勤迟到打卡成功";
                            color = getResources().getColor(R.color.org);

                        } else {
                            desc = "外勤上班打卡成功";
                            color = getResources().getColor(R.color.green1);
                            stateRes = R.drawable.ic_sign_out_success;
                        }

                    }
                }
                successImg.setImageResource(stateRes);
                timeTv.setText(longTimehhmm + "");
                stateTv.setText(desc + "");
                stateTv.setTextColor(color);
                timeTv.setTextColor(color);
            }
        });
    }


    /**
     * 开启拍照界面
     */
    private void takePhoto() {
        // The photo file in the app's pictures directory is named from the current millisecond.
        // Request code 0 and the current address go to CameraActivity, and the result returns to
        // onActivityResult.
        CameraActivity.startForResult(this, getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/camera_" + System.currentTimeMillis() + ".jpg", 0, address);
    }

    //上传签到照片
    private void submit() {

        // Both a photo and an address are required; if either is missing, only a toast is shown.
        if (TextUtils.isEmpty(mHeadPicPath)) {
            Toast.makeText(this, "请先进行拍照", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "请检查是否打开定位权限和GPS", Toast.LENGTH_SHORT).show();
            return;
        }
        // The upload result arrives in uploadSignPic, which continues with submitSign.
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(SigningActivity.this));
        params.put("dir", "phoneManageAPPSign");
        params.put("userId", SharedPreferencesUtils.getInstant().getUserId());
        List<File> files = new ArrayList<>();
        files.add(new File(mHeadPicPath));
        params.putFileParams("file", files);
        mPublicModel.upLoadSignPic(params, this);
    }

    @Override
    public void uploadSignPic(UploadSignPicBean bean) {
        // A null bean or a non-200 code stops the sign with a toast. On success, the first
        // returned file path is what submitSign sends.
        if (bean == null) {
            ToastUtils.showShortToast(getApplicationContext(), "图片上传失败");
            return;
        }
        if (bean.resultCode != 200) {
            ToastUtils.showShortToast(getApplicationContext(), bean.resultDesc);
        } else {
            submitSign(bean.file.get(0).path);
        }
    }

    /**
     * Sends the sign with the chosen shift's ids, the address, remark, uploaded photo path,
     * coordinates and signState. Both success and failure reload the state, so the cards match the
     * server. Only success closes the dialog and shows the result dialog; a null bean changes
     * nothing.
     */
    private void submitSign(String path) {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(SigningActivity.this));
        params.put("personnelId", SharedPreferencesUtils.getInstant().getPersonnelId());
        params.put("signStatus", String.valueOf(mSignStatus));
        if (mSignTaskId != null && mSignTaskId != 0) {// 自由排班以及无排班都是没有上下班标记的id
            params.put("signLogId", String.valueOf(mSignTaskId));
        }
        if (mSchedulesId != null) { //自由排班以及无排班都会有安排日程id
            LogUtil.i("sign:", " arrangeScheduleId = " + mSchedulesId);
            params.put("arrangeScheduleId", String.valueOf(mSchedulesId));
        }
        // A negative plan id is left out, just like a null one.
        if (mArrangePlanId != null && mArrangePlanId >= 0) {//自由排班以及无排班都存在有计划id
            params.put("arrangePlanId", mArrangePlanId);
        }
        if (!TextUtils.isEmpty(address)) {
            params.put("address", address);
        }
        params.put("personnelName", SharedPreferencesUtils.getInstant().getUserName());
        params.put("remark", mRemark);
        params.put("path", path);
        // These are the inherited coordinates, which checkRange also overwrites on each range
        // check.
        params.put("longitude", String.valueOf(mLongitude));
        params.put("latitude", String.valueOf(mLatitude));
        params.put("orgId", SharedPreferencesUtils.getInstant().getUserOrgIdCurrent());
        params.put("signState", signState);  //签到外勤还是内勤
        mSignModel.sign(params, new SignNewModel.OnSignListener() {
            @Override
            public void sign(SignBean bean) {
                if (bean == null) return;
                if (bean.resultCode == 200) {
                    if (outSignDialog != null) outSignDialog.dismiss();
                    showSuccess();
                    httpUporDownState(1);
                } else {
                    httpUporDownState(1);
                    ToastUtils.showShortToast(getApplicationContext(), bean.resultDesc);
                }
            }
        });
    }


    //---------------------------------------------选中图片处理--------------------------------------------------------
    private void headPortraitZip(String picPath) {
        String realPath = FileUtils.getFilePath(this, "alarmmanagejpPic");
        try {
            File file = new Compressor(this).setQuality(50).setDestinationDirectoryPath(realPath).compressToFile(new File(picPath));
            mHeadPicPath = file.getAbsolutePath();
            File deletFile = new File(picPath);
            if (deletFile.exists()) {
                deletFile.delete();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result with data is the camera photo: its path is read from the data
        // string, compressed and uploaded. Otherwise a result code of 1000, whatever the request
        // code, reloads the state and shows the success dialog.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String headImgPath = data.getDataString();
            if (TextUtils.isEmpty(headImgPath)) {
                ToastUtils.showShortToast(getApplicationContext(), "获取头像错误");
                return;
            }
            headPortraitZip(headImgPath);
            submit();
        }else if (resultCode==1000){//打开范围签到回调
            httpUporDownState(1);
            showSuccess();
        }
    }

    /**
     * Handles each state-timer tick on the thread that created the activity: message 1 refreshes
     * the check-in card and message 2 the check-out card. Each tick first decides signingState
     * from the shift's time limits, then decides whether the user is inside the range. From both
     * it sets signState, the card text, the card background and the dialog title.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //上班范围签到
                    if (mSelectSche == null) return;
                    //对当前签到类型进行判断
                    if (mSelectSche.getIsLateRestriction() == null) {//为空没有设置迟到限制
                        signingState = WORK_NORMAL;
                    } else {
                        // Late when now minus the limit in minutes is past the start. For example,
                        // a start of 09:00 with a limit of 10 gives WORK_LATE from just after
                        // 09:10.
                        if ((System.currentTimeMillis() - (mSelectSche.getLateRestriction() * 60 * 1000)) > mSelectSche.getStartDate()) {
                            signingState = WORK_LATE;
                        } else {
                            signingState = WORK_NORMAL;
                        }
                    }

                    // Outside the range sets signState 2 and shows the reset link. Inside the
                    // range, or with no range set, gives signState 1 and hides the link.
                    if (isRangeSign()) { //范围签到
                        if (checkRange()) { //判断是否在范围之内
                            locMes = "已进入考勤范围";
                            signState = 1;
                            if (signingState == WORK_LATE) {
                                mes = "迟到打卡";
                                mSignMes = "确定要打迟到卡吗?";
                                res = R.drawable.ic_sign_oval_org;
                            } else {
                                // A normal sign inside the range keeps the previous dialog title;
                                // onClick skips the dialog in that case.
                                mes = "正常打卡";
                                res = R.drawable.ic_sign_oval_blue;
                            }
                            mTvSigningGoWorkReset.setVisibility(View.GONE);
                            mTvgoWorkSigningLocation.setTextColor(getResources().getColor(R.color.blue1));
                            mImageOffLocTip.setImageResource(R.drawable.ic_sign_location_in_tip);
                        } else {
                            //范围之外
                            if (signingState == WORK_LATE) {
                                mes = "迟到外勤";
                                mSignMes = "确定要打迟到外勤卡吗?";
                                res = R.drawable.ic_sign_oval_org;
                                mTvgoWorkSigningLocation.setTextColor(getResources().getColor(R.color.blue1));
                            } else {
                                mes = "外勤打卡";
                                mSignMes = "确定要打外勤卡吗?";
                                res = R.drawable.ic_sign_oval_green;
                                mTvgoWorkSigningLocation.setTextColor(getResources().getColor(R.color.green1));
                            }
                            mTvSigningGoWorkReset.setVisibility(View.VISIBLE);
                            mImageOffLocTip.setImageResource(R.drawable.ic_sign_location_out);
                            locMes = "已超出考勤范围";
                            signState = 2;
                        }
                    } else {
                        //非范围签到,强制打卡
                        locMes = "已进入考勤范围";
                        mImageOffLocTip.setImageResource(R.drawable.ic_sign_location_in_tip);
                        if (signingState == WORK_LATE) {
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
                    // Applied after both decisions; address is whatever the location base class
                    // holds at this tick.
                    mTvGoWorkSigningTime.setText(TimeUtils.getLongTime5(System.currentTimeMillis()));
                    mConGoWorkOval.setBackgroundResource(res);
                    mTvGoWorkSigningState.setText(mes);
                    mTvgoWorkSigningLocation.setText(address);
                    mTvSignGoLocationMes.setText(locMes);
                    break;
                case 2:
                    //下班
                    if (mSelectSche == null) return;
                    //对当前签到类型进行判断
                    if (mSelectSche.getIsLeaveEarlyRestriction() == null) {//为空没有设置早退限制
                        signingState = WORK_NORMAL;
                    } else {
                        // Early when now plus the limit in minutes is still before the end. For
                        // example, an end of 18:00 with a limit of 10 gives WORK_EARLY until
                        // 17:50.
                        if ((System.currentTimeMillis() + (mSelectSche.getLeaveEarlyRestriction() * 60 * 1000)) < mSelectSche.getEndDate()) {
                            signingState = WORK_EARLY;
                        } else {
                            signingState = WORK_NORMAL;
                        }
                    }


                    if (isRangeSign()) { //范围签到
                        if (checkRange()) { //判断是否在范围之内
                            locMes = "已进入考勤范围";
                            if (mSelectSche == null) return;
                            signState = 1;
                            if (signingState == WORK_EARLY) {
                                mes = "早退打卡";
                                mSignMes = "确定要打早退卡吗?";
                                res = R.drawable.ic_sign_oval_org;
                            } else {
                                // As on the check-in card, a normal sign inside the range keeps
                                // the previous dialog title.
                                res = R.drawable.ic_sign_oval_blue;
                                mes = "下班打卡";
                            }
                            mTvSigningOffReset.setVisibility(View.GONE);
                            mTvOffWorkSigningLocation.setTextColor(getResources().getColor(R.color.blue1));
                            mImagGoLocTip.setImageResource(R.drawable.ic_sign_location_in_tip);
                        } else {
                            //范围之外
                            if (signingState == WORK_EARLY) {
                                mes = "早退外勤";
                                mSignMes = "确定要打早退外勤卡吗?";
                                mTvOffWorkSigningLocation.setTextColor(getResources().getColor(R.color.blue1));
                                res = R.drawable.ic_sign_oval_org;
                            } else {
                                res = R.drawable.ic_sign_oval_green;
                                mes = "外勤打卡";
                                mSignMes = "确定要打外勤卡吗?";
                                mTvOffWorkSigningLocation.setTextColor(getResources().getColor(R.color.green1));
                            }
                            locMes = "已超出考勤范围";
                            signState = 2;
                            mTvSigningOffReset.setVisibility(View.VISIBLE);
                            mImagGoLocTip.setImageResource(R.drawable.ic_sign_location_out);
                        }
                    } else {
                        if (signingState == WORK_EARLY) {
                            mes = "早退打卡";
                            mSignMes = "确定要打早退卡吗?";
                            res = R.drawable.ic_sign_oval_org;
                        } else {
                            res = R.drawable.ic_sign_oval_blue;
                            mes = "下班打卡";
                            mSignMes = mes;
                        }
                        locMes = "已进入考勤范围";
                        mImagGoLocTip.setImageResource(R.drawable.ic_sign_location_in_tip);
                        mTvSigningOffReset.setVisibility(View.GONE);
                        signState = 1;
                    }
                    // Same final update as message 1, applied to the check-out card.
                    mTvOffWorkSigningTime.setText(TimeUtils.getLongTime5(System.currentTimeMillis()));
                    mConOffWorkOval.setBackgroundResource(res);
                    mTvOffWorkSingingState.setText(mes);
                    mTvOffWorkSigningLocation.setText(address);
                    mTvSignOffLocationMes.setText(locMes);
                    break;
            }
        }
    };

    private void getAllWaitSign() {


    }


    private void checkLocation() {
    }

    @Override
    protected void onDestroy() {
        // Both timers are stopped and queued handler messages are dropped before the activity
        // goes, so ticks stop reaching its views.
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
