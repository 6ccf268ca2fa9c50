/*
 * Form for a new duty plan: a plan name plus a list of shifts, each needing a name, a start time
 * and an end time. The shift beans live in mAddJsonBeanList, which is handed to
 * LvAddOndutyPlanAdapter. The adapter's callbacks report row positions back here to remove a row
 * or to open a time picker that writes into the bean at that index. Saving checks that every field
 * is filled, serialises the plan with fastjson and posts it through OndutyPlanModel. The success
 * callback sets the result code and closes the screen.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.LvAddOndutyPlanAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.AddSchedulesPlanBean;
import com.jalnetra.manage.alarmmanagejp.bean.AddSchedulesPlanJsonBean;
import com.jalnetra.manage.alarmmanagejp.model.OndutyPlanModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;
import com.jalnetra.manage.alarmmanagejp.view.widget.NoScrollListView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 新增值班方案(暂时改版 不要了)
 */
@Deprecated
public class AddOndutyPlanActivity extends BaseActivity implements View.OnClickListener, LvAddOndutyPlanAdapter.OnCancelClassesListener
        , LvAddOndutyPlanAdapter.OnStartTimeListener, LvAddOndutyPlanAdapter.OnEndTimeListener, OndutyPlanModel.OnAddSchedulesPlanListener {

    /**
     * Filled in by AddOndutyPlanActivity$$ViewInjector.inject, which matches these ids and types.
     */
    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.iv_cancelPlanName)
    ImageView mIvCancelPlanName;
    @InjectView(R.id.ed_planName)
    ContainsEmojiEditText mEdPlanName;
    @InjectView(R.id.lv_addOndutyPlan)
    NoScrollListView mLvAddOndutyPlan;
    @InjectView(R.id.bt_save)
    Button mBtSave;
    @InjectView(R.id.iv_addClasses)
    ImageView mIvAddClasses;
    /**
     * Lower and upper bounds handed to the time picker's setRangDate.
     */
    private Calendar mStartDate;
    private Calendar mEndDate;
    private LvAddOndutyPlanAdapter mAddOndutyPlanAdapter;
    /**
     * The one list of shift rows. The adapter displays it, the picker callback edits its beans by
     * position, and savePlan both validates and serialises it.
     */
    private List<AddSchedulesPlanJsonBean.SchedulesListBean> mAddJsonBeanList = new ArrayList<>();
    private OndutyPlanModel mPlanModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_onduty_plan;
    }

    @Override
    protected void initView() {
        mTvBackTo.setText("方案");
        mTvTitle.setText("新增值班方案");
        mStartDate = Calendar.getInstance();
        mEndDate = Calendar.getInstance();
        // Calendar months are zero-based, so the range runs from 1 January 1940 to 31 December
        // 2030.
        mStartDate.set(1940, 0, 1);
        mEndDate.set(2030, 11, 31);
        mAddOndutyPlanAdapter = new LvAddOndutyPlanAdapter(this);
        mLvAddOndutyPlan.setAdapter(mAddOndutyPlanAdapter);
        mPlanModel = new OndutyPlanModel(this);
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mIvCancelPlanName.setOnClickListener(this);
        mIvAddClasses.setOnClickListener(this);
        mBtSave.setOnClickListener(this);
        mAddOndutyPlanAdapter.setOnCancelClassesListener(this);
        mAddOndutyPlanAdapter.setOnStartTimeListener(this);
        mAddOndutyPlanAdapter.setOnEndTimeListener(this);
    }

    @Override
    protected void initData() {
        // Clears the list and adds one blank shift, so the form opens with exactly one empty row.
        mAddJsonBeanList.clear();
        mAddJsonBeanList.add(new AddSchedulesPlanJsonBean.SchedulesListBean());
        mAddOndutyPlanAdapter.setAddJsonBeans(mAddJsonBeanList);
        mAddOndutyPlanAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.iv_cancelPlanName:
                mEdPlanName.setText("");
                break;

            case R.id.iv_addClasses:
                // Appends a blank shift and re-hands the list to the adapter so the new row is
                // shown.
                mAddJsonBeanList.add(new AddSchedulesPlanJsonBean.SchedulesListBean());
                mAddOndutyPlanAdapter.setAddJsonBeans(mAddJsonBeanList);
                mAddOndutyPlanAdapter.notifyDataSetChanged();
                break;

            case R.id.bt_save:
                savePlan();
                break;
        }
    }

    private void savePlan() {
        // The trimmed name is used both for the empty check and as the value sent, so a name of
        // only spaces is rejected.
        String planName = mEdPlanName.getText().toString().trim();
        if (TextUtils.isEmpty(planName)) {
            ToastUtils.showShortToast(getApplicationContext(), "请填写方案名称");
            return;
        }

        // Ends true only if every shift has a name, a start and an end. For example, rows
        // [complete, missing endTime] set it false at the second row and break. With no rows at
        // all the loop never runs, so it stays true.
        boolean isEmpty = true;
        String name, startTime, endTime;
        for (AddSchedulesPlanJsonBean.SchedulesListBean bean : mAddJsonBeanList) {
            name = bean.schedulesName;
            startTime = bean.startTime;
            endTime = bean.endTime;
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                isEmpty = false;
                break;
            } else {
                isEmpty = true;
                continue;
            }
        }

        if (isEmpty) {
            //提交
            AddSchedulesPlanJsonBean jsonBean = new AddSchedulesPlanJsonBean();
            jsonBean.schedulesPlanName = planName;
            jsonBean.schedulesList = mAddJsonBeanList;
            // A failure while serialising shows a data-error toast instead of submitting.
            try {
                String jsonListStr = JSON.toJSONString(jsonBean);
                submitPlan(jsonListStr);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShortToast(getApplicationContext(), "数据错误");
            }
        } else {
            ToastUtils.showShortToast(getApplicationContext(), "有选项未填,请填写完整的信息");
        }
    }

    /**
     * Sends the access token, a token string from TokenUtils, the plan JSON and the current org id
     * as strings. The reply comes back through addSchedulesPlan, because this activity is passed
     * as the listener.
     */
    private void submitPlan(String jsonListStr) {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        params.put("schedulesPlanJson", jsonListStr);
        params.put("orgId", String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent()));
        mPlanModel.getAddSchedulesPlan(params, this);
    }

    @Override
    public void addSchedulesPlan(AddSchedulesPlanBean addSchedulesPlanBean) {
        // Reports OndutyPlanActivity.ADD_ONDUTYPLAN_TAG as the result code with no data Intent,
        // then closes.
        ToastUtils.showShortToast(getApplicationContext(), "提交成功");
        setResult(OndutyPlanActivity.ADD_ONDUTYPLAN_TAG);
        finish();
    }

    @Override
    public void onCancelClasses(int pos) {
        //删除 班次
        mAddJsonBeanList.remove(pos);
        mAddOndutyPlanAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStarttime(int pos) {
        //选择 开始 时间 选择器
        initTime(0, pos);
    }

    @Override
    public void onEndTime(int pos) {
        //选择 结束 时间 选择器
        initTime(1, pos);
    }

    /**
     * type 0 writes startTime and type 1 writes endTime into the bean at pos; any other value
     * writes nothing but still refreshes the list. The boolean array follows the picker's year,
     * month, day, hour, minute, second order, so only hour, minute and second are shown. The
     * picker opens at the current time.
     */
    private void initTime(final int type, final int pos) {
        TimePickerView build = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type == 0) {
                    mAddJsonBeanList.get(pos).startTime = TimeUtils.getDayTime5(date);
                } else if (type == 1) {
                    mAddJsonBeanList.get(pos).endTime = TimeUtils.getDayTime5(date);
                }
                mAddOndutyPlanAdapter.notifyDataSetChanged();
            }
        }).setType(new boolean[]{false, false, false, true, true, true})
                .setRangDate(mStartDate, mEndDate)
                .isCenterLabel(false)
                .setDate(Calendar.getInstance()).build();
        build.show();
    }


}
