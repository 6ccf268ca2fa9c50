/*
 * Lets the user start or pause the patrol plan of one mission. The caller passes the mission id
 * and personnel status as intent extras. initView turns the status into a request type and shows
 * or hides a reason box. submit sends the mission id, type and reason through
 * Patrolmodel.checkSwtich, and onCheckSwtich either returns STATE_RESULT and closes the screen or
 * shows the server's message.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolCheckSwtichBean;
import com.jalnetra.manage.alarmmanagejp.model.Patrolmodel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;
import com.lzy.okgo.model.HttpParams;

/**
 * 手机端巡更计划 设置页面
 * 包括：启动/暂停
 */

public class PatrolStateActivity extends AppCompatActivity implements View.OnClickListener, Patrolmodel.OnCheckSwtichListener {

    public static final String TASK_MISSIONID = "task_missionid";
    public static final String PERSONNEL_STATUS = "personnel_status";
    /**
     * Result code set only after a successful switch.
     */
    public static final int STATE_RESULT=0x401;
    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_des)
    TextView mTvDes;
    @InjectView(R.id.ed_context)
    ContainsEmojiEditText mEdContext;
    @InjectView(R.id.bt_submit)
    Button mBtSubmit;
    @InjectView(R.id.bt_cancel)
    Button mBtCancel;
    private long mMissionid;
    private int mPersonnelStatus;// 0:可启动 1:可暂停 小于0:状态错误
    private Patrolmodel mPatrolmodel;
    private int mType;//1:启动，0：暂停

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_state);
        ButterKnife.inject(this);
        // Both extras default to -1, which routes a missing status to the error state and a
        // missing mission id to the early finish.
        mPersonnelStatus = getIntent().getIntExtra(PERSONNEL_STATUS, -1);
        mMissionid = getIntent().getLongExtra(TASK_MISSIONID, -1);
        mPatrolmodel = new Patrolmodel(this);
        initView();
        initListener();
    }


    private void initView() {
        mTvBackTo.setText("巡更任务");
        mTvTitle.setText("巡更计划");
        // A negative mission id closes the screen before any status handling. onCreate still goes
        // on to initListener, because finish only schedules the close.
        if (mMissionid < 0) {
            ToastUtils.showShortToast(getApplicationContext(), "巡更任务ID获取错误");
            finish();
            return;
        }

        // Status 0 maps to request type 1 (start) with no reason box. Status 1 maps to type 0
        // (pause) and shows the box so a reason can be entered.
        if (mPersonnelStatus == 0) {
            mEdContext.setVisibility(View.GONE);
            mTvDes.setText("启动巡更计划");
            mType = 1;
        } else if (mPersonnelStatus == 1) {
            mEdContext.setVisibility(View.VISIBLE);
            mTvDes.setText("暂停巡更计划");
            mType = 0;
        }
        // A negative status, including the -1 default, disables submit so no switch request can be
        // sent.
        if (mPersonnelStatus < 0) {
            mTvDes.setText("巡更计划状态错误");
            mBtSubmit.setEnabled(false);
        } else {
            mBtSubmit.setEnabled(true);
        }
    }

    private void initListener() {
        mLlBack.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        mBtCancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_submit:
                submit();
                break;
            case R.id.bt_cancel:
                finish();
                break;
        }
    }

    private void submit() {
        // The trimmed box text is sent as describe in both modes, even when the box is hidden.
        String trim = mEdContext.getText().toString().trim();
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        // The mission id and type go out as decimal strings. For example, mission 42 being paused
        // sends missionId "42" and type "0".
        params.put("missionId", "" + mMissionid);
        params.put("type", "" + mType);
        params.put("describe", trim);
        mPatrolmodel.checkSwtich(params, this);
    }


    @Override
    public void onCheckSwtich(PatrolCheckSwtichBean checkSwtichBean) {

        // 200 means the switch was accepted. Any other code keeps the screen open and shows
        // resultDesc.
        if (checkSwtichBean.resultCode == 200) {
            ToastUtils.showShortToast(getApplicationContext(), "操作成功");
            setResult(STATE_RESULT);
            finish();
        } else {
            ToastUtils.showShortToast(getApplicationContext(), checkSwtichBean.resultDesc);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the injected view fields through the matching injector's reset.
        ButterKnife.reset(this);
    }
}
