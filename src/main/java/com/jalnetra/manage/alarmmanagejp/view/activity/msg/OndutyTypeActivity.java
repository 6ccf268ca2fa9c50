/*
 * Lets the user change the status of one duty sign record and send the change to the server.
 * initView reads the record id, the current status and the caller from the intent. initData builds
 * six fixed status options and marks the one matching the current status, and row taps move that
 * mark and update mStatus. Confirm posts the record id, the chosen status and a remark through
 * OndutyNewModel, whose reply arrives in updateLog. initData uses mLogId and mStatus, which only
 * initView sets, and submitting works only after initData has created the model.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.LvOndutyTypeAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.OndutyTypeBean;
import com.jalnetra.manage.alarmmanagejp.bean.UpdateLogBean;
import com.jalnetra.manage.alarmmanagejp.model.newduty.OndutyNewModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty.SignRecordNewActivity;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class OndutyTypeActivity  extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OndutyNewModel.OnUpdateLogListener {
    /**
     *  详情 or 记录
     */
    private String action;
    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    /**
     * 返回
     */
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    /**
     * 标题
     */
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * 确认修改
     */
    @InjectView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * 列表
     */
    @InjectView(R.id.lv_type)
    ListView mLvType;
    /**
     * 备注
     */
    @InjectView(R.id.ed_reason)
    ContainsEmojiEditText emojiEditText;
    /**
     * 值班状态
     */
    private int mStatus;
    /**
     * Built once in initData; onItemClick uses the tapped position as an index into it.
     */
    private List<OndutyTypeBean> mOndutyTypeList;
    private LvOndutyTypeAdapter mTypeAdapter;
    /**
     * 值班ID
     */
    private String mLogId;
    /**
     * Created only after both checks in initData pass; submitChange returns while it is null, so a
     * missing id or status blocks submission.
     */
    private OndutyNewModel mOndutyModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_onduty_type;
    }

    @Override
    protected void initView() {
        action = getIntent().getStringExtra("action");
        // The back label names the caller whose class name came in the action extra; any other
        // value leaves the label as the layout has it.
        if (action.equals(OndutyDetailsActivity.class.getName())) {
            mTvBackTo.setText("详情");
        } else if (action.equals(SignRecordNewActivity.class.getName())) {
            mTvBackTo.setText("签到记录");
        }
        // -99 is the default for a missing extra, which initData treats as a status error.
        mStatus = getIntent().getIntExtra("onduty_status",-99);
        mLogId = getIntent().getStringExtra("log_id");
        mTvTitle.setText("修改值班状态");
        mTypeAdapter = new LvOndutyTypeAdapter(this);
        mLvType.setAdapter(mTypeAdapter);
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mLvType.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Either failed check returns before the list and model are made, leaving an empty list
        // and a confirm button that does nothing.
        if (TextUtils.isEmpty(mLogId)) {
            ToastUtils.showShortToast(getApplicationContext(),"获取不到值班ID");
            return;
        }
        if (mStatus == -99) {
            ToastUtils.showShortToast(getApplicationContext(),"状态获取错误");
            return;
        }
        mOndutyTypeList = new ArrayList<>();
        // Each option pairs a label with the status code sent to the server; the six codes differ,
        // so at most one row can match mStatus.
        mOndutyTypeList.add(new OndutyTypeBean("正常",0,false));
        mOndutyTypeList.add(new OndutyTypeBean("旷工",50,false));
        mOndutyTypeList.add(new OndutyTypeBean("早退",40,false));
        mOndutyTypeList.add(new OndutyTypeBean("迟到",30,false));
        mOndutyTypeList.add(new OndutyTypeBean("作废",-1,false));
        mOndutyTypeList.add(new OndutyTypeBean("公出",10,false));
        // If the incoming status equals none of the six codes, no row is marked, yet that code is
        // still what confirm would send.
        for (OndutyTypeBean bean : mOndutyTypeList) {
            if (mStatus == bean.typeCode) {
                bean.select = true;
            } else {
                bean.select = false;
            }
        }
        mTypeAdapter.setOndutyTypeList(mOndutyTypeList);
        mTypeAdapter.notifyDataSetChanged();
        mOndutyModel = new OndutyNewModel(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_confirm:
                submitChange();
                break;
        }
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // E.g. tapping position 4 sets mStatus to -1, and the loop then marks only the 作废 row.
        mStatus = mOndutyTypeList.get(position).typeCode;
        for (OndutyTypeBean bean : mOndutyTypeList) {
            if (mStatus == bean.typeCode) {
                bean.select = true;
            } else {
                bean.select = false;
            }
        }
        mTypeAdapter.setOndutyTypeList(mOndutyTypeList);
        mTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the current selection, which equals the incoming status if no row was tapped; the
     * remark is the trimmed edit text and may be empty.
     */
    private void submitChange() {
        if (mOndutyModel == null) {
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken",SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data",TokenUtils.getTokenStr(getApplicationContext()));
        // mLogId can't be empty here, since initData returns before creating the model when it is.
        httpParams.put("signLogId",""+mLogId);
        httpParams.put("status",""+mStatus);
        httpParams.put("remark",emojiEditText.getText().toString().trim());
        mOndutyModel.getUpdateLog(httpParams,this);
    }

    @Override
    public void updateLog(UpdateLogBean bean) {
        // Only code 200 acts: result 1010 lets the launching screen see that the status changed,
        // while other codes leave this screen open without a message.
        if (bean.resultCode == 200) {
            setResult(1010);
            ToastUtils.showShortToast(getApplicationContext(),"修改成功");
            finish();
        }
    }
}
