/*
 * Shows one duty log, loaded from the network by log id: the header fields, the worker's status
 * and photo, and a list of remarks. initView builds the list and reads the log id from the
 * launching intent. initData sends the request through OndutyNewModel, and the logInfo callback
 * fills the header and the list. Tapping the status row opens OndutyTypeActivity for a result, and
 * a result code of 1010 reloads the log and tells OndutyMsgActivity to refresh. mStatus carries
 * the loaded status into that outgoing intent.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyOndutyDetailsAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.LogInfoBeanBean;
import com.jalnetra.manage.alarmmanagejp.model.newduty.OndutyNewModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class OndutyDetailsActivity extends BaseActivity implements View.OnClickListener, OndutyNewModel.OnLogInfoListener {
    public static final String ONDUTY_STATUS = "onduty_status";

    /**
     * Status values as stored in the log's status field. initInfoView maps each one to a label,
     * and any other value shows an empty label.
     */
    public static final int STATUS_TYPE_ZC = 0;
    public static final int STATUS_TYPE_ZF = -1;
    public static final int STATUS_TYPE_ZT = 40;
    public static final int STATUS_TYPE_CD = 30;
    public static final int STATUS_TYPE_YC = 20;
    public static final int STATUS_TYPE_GC = 10;
    public static final int STATUS_TYPE_KG = 50;
    @InjectView(R.id.iv_pic)
    ImageView mIvPic;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.tv_type)
    TextView mTvType;
    @InjectView(R.id.ll_type)
    LinearLayout mLlType;
    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rcy_ondutyDetails)
    RecyclerView mRcyOndutyDetails;
    @InjectView(R.id.tv_day)
    TextView mTvDay;
    @InjectView(R.id.tv_dutyName)
    TextView mTvDutyName;
    @InjectView(R.id.tv_starttime)
    TextView mTvStarttime;
    @InjectView(R.id.tv_endtime)
    TextView mTvEndtime;
    private String mLogId;
    private OndutyNewModel mOndutyModel;
    private RcyOndutyDetailsAdapter mDetailsAdapter;
    /**
     * Set from each logInfo reply. Until the first reply arrives it stays 0, the same value as
     * STATUS_TYPE_ZC, and that is what the status screen receives if the row is tapped earlier.
     */
    private int mStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_onduty_details;
    }

    @Override
    protected void initView() {
        mTvBackTo.setText("消息");
        mTvTitle.setText("值班详情");

        mRcyOndutyDetails.setLayoutManager(new LinearLayoutManager(this));
        // The empty view is placed in the RecyclerView's parent and is shown while the adapter has
        // no items.
        mDetailsAdapter = new RcyOndutyDetailsAdapter(R.layout.item_rcy_ondutydetails);
        mDetailsAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRcyOndutyDetails.getParent());
        mRcyOndutyDetails.setAdapter(mDetailsAdapter);

        // initData uses both this id and mOndutyModel, so it relies on initView having run first.
        mLogId = getIntent().getStringExtra("log_id");
        mOndutyModel = new OndutyNewModel(this);
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mLlType.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Without a log id no request is sent, and the screen keeps its empty state apart from the
        // toast.
        if (TextUtils.isEmpty(mLogId)) {
            ToastUtils.showShortToast(getApplicationContext(), "获取不到值班ID");
            return;
        }

        // The request carries the stored access token, a token string and the log id. The reply
        // comes back through logInfo on this activity.
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        params.put("logId", mLogId);
        mOndutyModel.getLogInfo(params, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_type:
                Intent intent = new Intent(this, OndutyTypeActivity.class);
                // The status screen receives this class's name, the current status and the log id.
                // Request code 0 is not checked when the result comes back.
                intent.putExtra("action", OndutyDetailsActivity.class.getName());
                intent.putExtra(ONDUTY_STATUS, mStatus);
                intent.putExtra("log_id", mLogId);
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 1010 triggers the reload and the refresh broadcast that OndutyMsgActivity's
        // receiver listens for. A cancel or any other code changes nothing.
        if (resultCode == 1010) {
            initData();
            sendBroadcast(new Intent(OndutyMsgActivity.UPDATE_ONDUTY_MSG_TAG));
        }
    }

    @Override
    public void logInfo(LogInfoBeanBean logInfoBeanBean) {
        // Builds the rows in a fixed order. The start remark comes first if reStartTime is
        // positive, with its image in the third slot. The end remark follows if reEndTime is
        // positive, with its image in the fourth slot. Every server remark comes after these. For
        // example, a start time that is set, an end time of 0 and two server remarks give three
        // rows, with the start remark first.
        List<LogInfoBeanBean.RemarkListBean> data = new ArrayList<>();
        List<LogInfoBeanBean.RemarkListBean> remarkList = logInfoBeanBean.remarkList;
        LogInfoBeanBean.LogInfoBean logInfoBean = logInfoBeanBean.logInfo;
        initInfoView(logInfoBean);
        if (logInfoBean.reStartTime > 0) {
            data.add(new LogInfoBeanBean.RemarkListBean(logInfoBean.remark, logInfoBean.reStartTime, logInfoBean.imagePath, ""));
        }

        if (logInfoBean.reEndTime > 0) {
            data.add(new LogInfoBeanBean.RemarkListBean(logInfoBean.remarkOff, logInfoBean.reEndTime, "", logInfoBean.imageOffPath));
        }

        if (null != remarkList && remarkList.size() > 0) {
            data.addAll(remarkList);
        }
        initRemarkView(data);
    }

    private void initInfoView(LogInfoBeanBean.LogInfoBean logInfoBean) {
        mTvDay.setText(logInfoBean.dutyDate);
        mTvDutyName.setText(logInfoBean.scheduleName);
        mTvStarttime.setText(logInfoBean.startTime);
        mTvEndtime.setText(logInfoBean.endTime);

        mTvName.setText(logInfoBean.name);
        // Stored so that a later tap on the status row passes the current value to
        // OndutyTypeActivity.
        mStatus = logInfoBean.status;
        String status = "";
        switch (mStatus) {
            case STATUS_TYPE_ZC:
                status = "正常";
                break;
            case STATUS_TYPE_ZF:
                status = "作废";
                break;
            case STATUS_TYPE_ZT:
                status = "早退";
                break;
            case STATUS_TYPE_CD:
                status = "迟到";
                break;
            case STATUS_TYPE_YC:
                status = "异常";
                break;
            case STATUS_TYPE_GC:
                status = "公出";
                break;
            case STATUS_TYPE_KG:
                status = "旷工";
                break;
        }
        mTvType.setText(status);
        // The same error icon serves as the placeholder while loading and as the image when
        // headImg fails to load.
        Glide.with(this).load(logInfoBean.headImg).error(R.mipmap.error_icon).placeholder(R.mipmap.error_icon).into(mIvPic);
    }

    private void initRemarkView(List<LogInfoBeanBean.RemarkListBean> data) {
        // Only a non-empty list replaces the adapter data; until then the empty view stays
        // visible.
        if (null != data && data.size() > 0) {
            mDetailsAdapter.setNewData(data);
        }
    }
}
