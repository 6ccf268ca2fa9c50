/*
 * Shows one alarm task with its surveillance video and moves the assigned person through the
 * task's steps. initView reads the task and task-personnel ids from the launching intent. initData
 * then requests the task details through AlarmModel, and the taskInfo callback fills the alarm,
 * task and timing rows and sets the submit button's text from the personnel state. Pressing the
 * button either posts the next step through nextStep, whose taskNextStep callback reloads the
 * details, or opens HandleAlarmActivity. The button text doubles as the state that onClick
 * dispatches on, and the button stays disabled while a request is outstanding.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.alarm;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.TaskInfoBean;
import com.jalnetra.manage.alarmmanagejp.bean.TaskNextStepBean;
import com.jalnetra.manage.alarmmanagejp.model.AlarmModel;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

/**
 * 报警视频
 */
public class VideoAlarmActivity extends BaseActivity implements View.OnClickListener,
        AlarmModel.OnTaskInfoListener, AlarmModel.OnTaskNextStepListener {

    public static final String TAG = "VideoAlarmActivity";
    /**
     * 任务ID
     */
    public static final String TASKID_TAG = "taskid_tag";
    /**
     * 下一个任务ID
     */
    public static final String NEXTTASKID_TAG = "nexttaskid_tag";
    /**
     * 任务人员ID
     */
    public static final String TASK_PERSONNELID_TAG = "task_personnelid_tag";
    /**
     * Marker from the intent extra "alarm_processed_tag"; a null or empty value allows
     * initAlarmView to open HandleAlarmActivity automatically.
     */
    private String mAlarmProcessedTag;
    /**
     * These three texts are both the button labels and the keys onClick compares against, so
     * changing a text here changes both.
     */
    public static final String TASK_0 = "马上处理";
    public static final String TASK_1 = "到达现场";
    public static final String TASK_2 = "继续处理";

    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_time)
    TextView mTvTime;
    @InjectView(R.id.tv_customer)
    TextView mTvCustomer;
    @InjectView(R.id.tv_location)
    TextView mTvLocation;
    @InjectView(R.id.tv_type)
    TextView mTvType;
    @InjectView(R.id.tv_gotime)
    TextView mTvGotime;
    @InjectView(R.id.tv_people)
    TextView mTvPeople;
    @InjectView(R.id.tv_gopeople)
    TextView mTvGopeople;
    @InjectView(R.id.bt_submit)
    Button mBtSubmit;
    @InjectView(R.id.jz_video)
    JZVideoPlayerStandard mJzVideo;

    private AlarmModel mAlarmModel;
    private long mTaskId;
    /**
     * 下一个任务ID
     */
    private long mNextTaskId;
    /**
     * 任务人员ID
     */
    private long mTaskPersonnelId;
    /**
     * 视频地址
     */
    private String mVideoPath = "";
    /**
     * 图片地址
     */
    private String mImagePath = "";
    @InjectView(R.id.tv_getAlarmTime)
    TextView mTvGetAlarmTime;
    @InjectView(R.id.tv_comeTime)
    TextView mTvComeTime;
    @InjectView(R.id.tv_completeTime)
    TextView mTvCompleteTime;
    @InjectView(R.id.ll_getAlarmTime)
    LinearLayout mLlGetAlarmTime;
    @InjectView(R.id.ll_comeTime)
    LinearLayout mLlComeTime;
    @InjectView(R.id.ll_completeTime)
    LinearLayout mLlCompleteTime;

    @Override
    protected void initView() {
        initTitle();
        mAlarmProcessedTag = getIntent().getStringExtra("alarm_processed_tag");
        // Missing extras default to -1, which initData treats as an error instead of sending a
        // request.
        mTaskId = getIntent().getLongExtra(TASKID_TAG, -1);
        mTaskPersonnelId = getIntent().getLongExtra(TASK_PERSONNELID_TAG, -1);
        mAlarmModel = new AlarmModel(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only stores the new extras; the details are fetched again the next time initData runs,
        // for example from onRestart.
        mAlarmProcessedTag = intent.getStringExtra("alarm_processed_tag");
        mTaskId = intent.getLongExtra(TASKID_TAG, -1L);
        mTaskPersonnelId = intent.getLongExtra(TASK_PERSONNELID_TAG, -1);
    }

    private void initTitle() {
        mTvBackTo.setText("应用");
        mTvTitle.setText("报警视频");
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_alarm;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the task whenever the activity comes back to the foreground, such as after
        // HandleAlarmActivity closes, so the button reflects any state change made there.
        initData();
    }

    @Override
    protected void initData() {
        if (mTaskId < 0 || mTaskPersonnelId < 0) {
            ToastUtils.showShortToast(getApplicationContext(), "任务人员或ID获取错误");
            return;
        }
        HttpParams params = new HttpParams();
        String accessToken = SharedPreferencesUtils.getInstant().getAccessToken();
        params.put("accessToken", accessToken, new boolean[0]);
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()), new boolean[0]);
        params.put("taskId", String.valueOf(mTaskId), new boolean[0]);
        params.put("taskPersonnelId", String.valueOf(mTaskPersonnelId), new boolean[0]);
        // Disabled until taskInfo runs, which prevents a second submit while the details are
        // loading.
        mBtSubmit.setEnabled(false);
        mAlarmModel.getTastInfo(params, this);
    }

    @Override
    public void taskInfo(String result) {
        // Re-enabled before parsing, so the button is usable again even when the response is an
        // error or cannot be parsed.
        mBtSubmit.setEnabled(true);
        try {
            TaskInfoBean taskInfoBean = JSON.parseObject(result, TaskInfoBean.class);
            if (taskInfoBean.resultCode == 200) {

                List<TaskInfoBean.AlarmBean> alarm = taskInfoBean.alarm;
                TaskInfoBean.TaskBean task = taskInfoBean.task;
                TaskInfoBean.TaskPersonnelBean taskPersonnel = taskInfoBean.taskPersonnel;
                // Only the first alarm in the list is shown; an empty or null list leaves the
                // previous view contents unchanged.
                if (null != alarm && alarm.size() > 0) {
                    TaskInfoBean.AlarmBean alarmBean = alarm.get(0);
                    LogUtil.i(TAG, alarmBean.toString());
                    initAlarmView(alarmBean, task, taskPersonnel);
                }
            } else {
                ToastUtils.showShortToast(getApplicationContext(), taskInfoBean.resultDesc);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(getApplicationContext(), R.string.resultParseError);
        }
    }

    private void initAlarmView(TaskInfoBean.AlarmBean alarmBean, TaskInfoBean.TaskBean taskBean, TaskInfoBean.TaskPersonnelBean taskPersonnelBean) {
        mImagePath = alarmBean.imagePath;
        mVideoPath = alarmBean.videoPath;
        // The video player is set up before the task fields, so the video is shown even when
        // taskBean or taskPersonnelBean is null.
        initVideo();
        mTvTime.setText(TimeUtils.getLongTime11(alarmBean.alarmTime));
        mTvCustomer.setText(alarmBean.userName);
        mTvLocation.setText(alarmBean.address);
        mTvType.setText(alarmBean.evenDesc);
        // When the task part is missing, the three task rows keep whatever text they had before.
        if (null != taskBean) {
            mTvGotime.setText(TimeUtils.getLongTime11(taskBean.taskTime));
            mTvPeople.setText(taskBean.officerName + "");
            mTvGopeople.setText(taskBean.personnelName);
        }

        if (null != taskPersonnelBean) {
            // mNextTaskId holds the current personnel state, not an id; nextStep sends it as
            // taskPersonnelState and handleAlarm passes it on. The personnel id from the server
            // also replaces the one from the intent.
            mNextTaskId = taskPersonnelBean.state;
            mTaskPersonnelId = taskPersonnelBean.taskPersonnelId;
            String timeGet = TimeUtils.getLongTime11(taskPersonnelBean.receiveTime);
            String timeToNow = TimeUtils.getLongTime11(taskPersonnelBean.arriveTime);
            String timeComplete = TimeUtils.getLongTime11(taskPersonnelBean.completeTime);
            // Each time row is hidden when its formatted string is empty and shown with the text
            // otherwise, so a reload can both reveal and hide rows.
            if (TextUtils.isEmpty(timeGet)) {
                mLlGetAlarmTime.setVisibility(View.GONE);
            } else {
                mLlGetAlarmTime.setVisibility(View.VISIBLE);
                mTvGetAlarmTime.setText(timeGet);
            }
            if (TextUtils.isEmpty(timeToNow)) {
                mLlComeTime.setVisibility(View.GONE);
            } else {
                mLlComeTime.setVisibility(View.VISIBLE);
                mTvComeTime.setText(timeToNow);
            }
            if (TextUtils.isEmpty(timeComplete)) {
                mLlCompleteTime.setVisibility(View.GONE);
            } else {
                mLlCompleteTime.setVisibility(View.VISIBLE);
                mTvCompleteTime.setText(timeComplete);
            }
            // Maps the state to the button: 0, 1 and 2 show the matching TASK_ label, while 3 and
            // any other value hide the button and clear its text, so onClick matches nothing for
            // it.
            int state = taskPersonnelBean.state;
            if (state == 0) {
                mBtSubmit.setVisibility(View.VISIBLE);
                mBtSubmit.setText(TASK_0);
            } else if (1 == state) {
                mBtSubmit.setVisibility(View.VISIBLE);
                mBtSubmit.setText(TASK_1);
            } else if (2 == state) {
                mBtSubmit.setVisibility(View.VISIBLE);
                mBtSubmit.setText(TASK_2);
                // With an empty marker, reaching state 2 opens the handling screen at once; the
                // marker is then set so the reload in onRestart after returning does not reopen
                // it.
                if (TextUtils.isEmpty(mAlarmProcessedTag)) {
                    this.mAlarmProcessedTag = "aaa";
                    handleAlarm();
                }
            } else if (3 == state) {
                mBtSubmit.setVisibility(View.GONE);
                mBtSubmit.setText("");
            } else {
                mBtSubmit.setVisibility(View.GONE);
                mBtSubmit.setText("");
            }
        }
    }

    /**
     * 初始化视频
     */
    private void initVideo() {
        // A null path becomes an empty string before it is handed to the player.
        if (TextUtils.isEmpty(mVideoPath)) {
            mVideoPath = "";
        }
        // This is a static flag of the player library, so turning off saved playback progress
        // applies to every player in the app, not just this one.
        JZVideoPlayerStandard.SAVE_PROGRESS = false;
        mJzVideo.setUp(mVideoPath, 0, "监控视频");
        //加载图片，显示图片缩略图
        Glide.with(this).load(mImagePath).into(mJzVideo.thumbImageView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_submit:
                // Dispatch goes by the label set in initAlarmView: both TASK_0 and TASK_1 post the
                // next step to the server, while TASK_2 opens the handling screen.
                String text = mBtSubmit.getText().toString().trim();
                if (TASK_0.equals(text)) {
                    nextStep();
                } else if (TASK_1.equals(text)) {
                    nextStep();
                } else if (TASK_2.equals(text)) {
                    handleAlarm();
                }
                break;
        }
    }

    /**
     * 处理报警
     */
    private void handleAlarm() {
        Intent intent = new Intent(this, HandleAlarmActivity.class);
        // The extra named for the next task id carries mNextTaskId, which holds the current
        // personnel state.
        intent.putExtra(NEXTTASKID_TAG, mNextTaskId);
        intent.putExtra(TASK_PERSONNELID_TAG, mTaskPersonnelId);
        startActivity(intent);
    }

    /**
     * 下一步
     */
    private void nextStep() {
        HttpParams params = new HttpParams();
        String accessToken = SharedPreferencesUtils.getInstant().getAccessToken();
        params.put("accessToken", accessToken, new boolean[0]);
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()), new boolean[0]);
        // Sends the current state; the new state is not set locally but comes back through the
        // reload in taskNextStep.
        params.put("taskPersonnelState", String.valueOf(mNextTaskId), new boolean[0]);
        params.put("taskPersonnelId", String.valueOf(mTaskPersonnelId), new boolean[0]);
        mBtSubmit.setEnabled(false);
        mAlarmModel.getTaskNextStep(params, this);
    }

    @Override
    public void taskNextStep(String result) {
        mBtSubmit.setEnabled(true);
        try {
            TaskNextStepBean taskNextStepBean = JSON.parseObject(result,
                    TaskNextStepBean.class);
            if (taskNextStepBean.resultCode == 200) {
                ToastUtils.showShortToast(getApplicationContext(), taskNextStepBean.resultDesc);
                // On success the details are fetched again so the state, button label and time
                // rows match the server.
                initData();
            } else {
                ToastUtils.showShortToast(getApplicationContext(), taskNextStepBean.resultDesc);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(getApplicationContext(), R.string.resultParseError);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // releaseAllVideos is static and stops every player, so the video does not keep playing
        // once the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity is not finished.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
