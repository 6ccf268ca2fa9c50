/*
 * Shows one patrol mission: its plan name, a start or pause icon, and its list of patrol points,
 * fetched from the server on every resume with the mission id passed in the launching intent.
 * Patrolmodel reports back through onGetMissionInfo and onCheckIn. onGetMissionInfo stores the
 * personnel status and the point list, which row clicks and the task button read later. Scanning a
 * QR code returns text that is parsed into a point id and code and sent as a check-in. A
 * successful check-in opens PatrolCheckActivity for the point the server returns.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.LvPatrolListAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolCheckInBean;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolMissionInfoBean;
import com.jalnetra.manage.alarmmanagejp.bean.QrcodeBean;
import com.jalnetra.manage.alarmmanagejp.model.Patrolmodel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public class PatrolTaskListActivity extends BaseActivity implements View.OnClickListener, Patrolmodel.OnGetMissionInfoListener, Patrolmodel.OnCheckInListener {
    /**
     * Intent extra key under which the launcher passes the mission id as a long.
     */
    public static final String PATROLTASK_MISSIONID = "patroltask_missionid";
    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.iv_task)
    ImageView mIvTask;
    @InjectView(R.id.iv_code)
    ImageView mIvCode;
    @InjectView(R.id.lv_patrol)
    ListView mLvPatrol;
    private LvPatrolListAdapter mListAdapter;
    private Patrolmodel mPatrolmodel;
    /**
     * Stays -1 when the launching intent lacked the extra, and onResume then sends no request.
     */
    private long mMissionid;
    /**
     * Set by onGetMissionInfo; the adapter gets this same list, so a row position indexes it
     * directly.
     */
    private List<PatrolMissionInfoBean.PointListBean> mPointList;
    /**
     * Copied from the mission's personnelStatus; 0 marks the task as paused for the icon choice
     * and for row clicks.
     */
    private int mPersonnelStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patro_task_list;
    }

    @Override
    protected void initView() {
        mTvBackTo.setText("返回");
        mTvTitle.setText("巡更任务");
        // Both buttons stay disabled until onGetMissionInfo enables them, so neither action can
        // run before the mission status is known.
        mIvTask.setEnabled(false);
        mIvCode.setEnabled(false);
        mMissionid = getIntent().getLongExtra(PATROLTASK_MISSIONID, -1);
        mPatrolmodel = new Patrolmodel(this);
        mListAdapter = new LvPatrolListAdapter(this);
        mLvPatrol.setAdapter(mListAdapter);
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mIvTask.setOnClickListener(this);
        mIvCode.setOnClickListener(this);
        mLvPatrol.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Status 0 blocks opening a point: status 0 shows a toast, while status 1 on row 2
                // opens PatrolCheckActivity with mPointList[2]'s logId and pointName.
                if (mPersonnelStatus == 0) {
                    ToastUtils.showShortToast(getApplicationContext(), "该任务为暂停状态");
                } else {
                    //跳转到巡更点详情
                    Intent intent = new Intent(PatrolTaskListActivity.this, PatrolCheckActivity.class);
                    // These three extra keys match the ones onCheckIn sends, so
                    // PatrolCheckActivity gets the same inputs from both paths.
                    intent.putExtra("check_status", mPersonnelStatus);//暂停/开启状态
                    intent.putExtra("check_logid", mPointList.get(position).logId);
                    intent.putExtra("check_name", mPointList.get(position).pointName);
                    startActivity(intent);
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
        // 获取任务详情列表
        if (mMissionid < 0) {
            ToastUtils.showShortToast(getApplicationContext(), "巡更任务ID获取错误");
        } else {
            // The request carries the stored access token, the token string from TokenUtils, and
            // the mission id as a decimal string.
            HttpParams httpParams = new HttpParams();
            httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
            httpParams.put("data", TokenUtils.getTokenStr(getApplicationContext()));
            httpParams.put("missionId", String.valueOf(mMissionid));
            mPatrolmodel.getMissionInfo(httpParams, this);
        }
    }

    @Override
    public void onGetMissionInfo(PatrolMissionInfoBean bean) {
        //获取task信息
        mIvTask.setEnabled(true);
        mIvCode.setEnabled(true);
        PatrolMissionInfoBean.MissionBean mission = bean.mission;
        mTvName.setText("" + mission.planName);
        mPersonnelStatus = mission.personnelStatus;
        // Status 0 shows the start icon, and any other value shows the pause icon.
        if (mPersonnelStatus == 0) {
            mIvTask.setImageResource(R.mipmap.ic_video_start);
        } else {
            mIvTask.setImageResource(R.mipmap.ic_video_pause);
        }
        //集合
        mPointList = bean.pointList;
        // The adapter gets the same list reference, and notifyDataSetChanged redraws the rows from
        // it.
        mListAdapter.setList(mPointList);
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_task:
                //根据状态判断显示
                Intent intent = new Intent(this, PatrolStateActivity.class);
                // PatrolStateActivity gets the current status and the mission id, and the task
                // button stays disabled until both are loaded.
                intent.putExtra("personnel_status", mPersonnelStatus);
                intent.putExtra("task_missionid", mMissionid);
                startActivity(intent);
                break;
            case R.id.iv_code:
                // onActivityResult tells results apart by result code only; it never checks this
                // request code.
                startActivityForResult(new Intent(this, ScanningCodeActivity.class), 1020);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner's RESULT_CODE carries the scanned text under "code_txt", and
        // PatrolStateActivity.STATE_RESULT marks a status change.
        if (resultCode == ScanningCodeActivity.RESULT_CODE) {
            //二维码
            String code = data.getStringExtra("code_txt");
            checkIn(code);
        } else if (resultCode == PatrolStateActivity.STATE_RESULT) {
            //状态改变
            initData();
        }
    }

    /**
     * Parses the scanned text as JSON into a QrcodeBean with fastjson and sends it as a check-in
     * for this mission. For example, a bean with id 12 sends pointId "12" and the bean's code as
     * qrCode. A parse exception or a null result shows a toast and returns without any request.
     */
    private void checkIn(String code) {
        //打卡
        QrcodeBean qrcodeBean;
        try {
            qrcodeBean = JSON.parseObject(code, QrcodeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(getApplicationContext(), "二维码解析错误");
            return;
        }
        // Covers text that parses to null without throwing.
        if (qrcodeBean == null) {
            ToastUtils.showShortToast(getApplicationContext(), "二维码解析错误");
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        httpParams.put("missionId", String.valueOf(mMissionid));
        httpParams.put("pointId", String.valueOf(qrcodeBean.id));
        httpParams.put("qrCode", qrcodeBean.code);
        mPatrolmodel.checkIn(httpParams, PatrolTaskListActivity.this);
    }

    /**
     * Handles a successful check-in by opening PatrolCheckActivity for the point in the response,
     * using the status held by this screen.
     */
    @Override
    public void onCheckIn(PatrolCheckInBean bean) {
        PatrolCheckInBean.PointBean pointBean = bean.point;
        //跳转到巡更打卡
        Intent intent = new Intent(this, PatrolCheckActivity.class);
        intent.putExtra("check_status", mPersonnelStatus);
        intent.putExtra("check_logid", pointBean.logId);
        intent.putExtra("check_name", pointBean.pointName);
        startActivity(intent);
    }
}
