/*
 * Runs a screen for creating a duty plan: a plan name plus a list of shifts, each with a name, a
 * start time and an end time. mAddJsonBeanList holds the shift entries. The activity adds and
 * removes entries and fills in times from an hour-and-minute picker, calling notifyDataSetChanged
 * on the adapter after each change. The adapter reports row actions back through the three
 * listener callbacks. Saving checks that the name and every entry are filled in, serializes the
 * plan with fastjson and posts it through OndutyPlanNewModel; the success callback sets a result
 * code and closes the screen. initListener relies on the adapter created in initView.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty;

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
import com.jalnetra.manage.alarmmanagejp.adapter.newduty.LvAddOndutyPlanNewAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.AddSchedulesPlanJsonNewBean;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.AddSchedulesPlanNewBean;
import com.jalnetra.manage.alarmmanagejp.model.newduty.OndutyPlanNewModel;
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

public class AddOndutyPlanNewActivity extends BaseActivity
        implements View.OnClickListener, LvAddOndutyPlanNewAdapter.OnCancelClassesListener,
        LvAddOndutyPlanNewAdapter.OnStartTimeListener,
        LvAddOndutyPlanNewAdapter.OnEndTimeListener, OndutyPlanNewModel.OnAddSchedulesPlanListener {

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
    private LvAddOndutyPlanNewAdapter mAddOndutyPlanAdapter;//适配器
    /**
     * Shift rows of the plan being built; the same list becomes scheduleList of the saved plan, so
     * its order is the order sent to the server.
     */
    private List<AddSchedulesPlanJsonNewBean.ScheduleListBean> mAddJsonBeanList = new ArrayList<>();
    private OndutyPlanNewModel mPlanModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_onduty_plan;
    }

    @Override
    protected void initView() {
        mTvBackTo.setText("方案");
        mTvTitle.setText("新增值班方案");
        //默认开始时间范围
        mStartDate = Calendar.getInstance();
        mEndDate = Calendar.getInstance();
        mStartDate.set(1940, 0, 1);
        mEndDate.set(2030, 11, 31);
        mAddOndutyPlanAdapter = new LvAddOndutyPlanNewAdapter(this);
        mLvAddOndutyPlan.setAdapter(mAddOndutyPlanAdapter);
        mPlanModel = new OndutyPlanNewModel(this);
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
        // Clearing first means a repeat call still leaves exactly one blank shift row, so the form
        // opens with one row to fill in.
        mAddJsonBeanList.clear();
        AddSchedulesPlanJsonNewBean.ScheduleListBean scheduleList = new AddSchedulesPlanJsonNewBean.ScheduleListBean();
        mAddJsonBeanList.add(scheduleList);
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
                //清空方案名称
                mEdPlanName.setText("");
                break;
            case R.id.iv_addClasses:
                // Each tap appends a blank entry, which shows up as a new empty row.
                AddSchedulesPlanJsonNewBean.ScheduleListBean addJsonBean = new AddSchedulesPlanJsonNewBean.ScheduleListBean();
                mAddJsonBeanList.add(addJsonBean);
                mAddOndutyPlanAdapter.setAddJsonBeans(mAddJsonBeanList);
                mAddOndutyPlanAdapter.notifyDataSetChanged();
                break;
            case R.id.bt_save:
                //保存
                savePlan();
                break;
        }
    }

    private void savePlan() {
        //保存方案
        String planName = mEdPlanName.getText().toString().trim();
        if (TextUtils.isEmpty(planName)) {
            ToastUtils.showShortToast(getApplicationContext(), "请填写方案名称");
            return;
        }
        boolean isComplete = true;//是否填写完整;true=完整
        //检查填写选项
        for (AddSchedulesPlanJsonNewBean.ScheduleListBean jsonBean : mAddJsonBeanList) {
            String className = jsonBean.scheduleName;
            String startTime = jsonBean.startTime;
            String endTime = jsonBean.endTime;
            if (TextUtils.isEmpty(className) || TextUtils.isEmpty(startTime)
                    || TextUtils.isEmpty(endTime)) {
                isComplete = false;//false=未完整
                break;
            }
        }
        if (isComplete) {
            AddSchedulesPlanJsonNewBean jsonBean = new AddSchedulesPlanJsonNewBean();
            jsonBean.planName = planName;
            jsonBean.scheduleList = mAddJsonBeanList;
            try {
                // Any exception from serializing or submitting is caught and shown as a short
                // data-error toast instead of being thrown.
                String planJson = JSON.toJSONString(jsonBean);
                submitPlan(planJson);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShortToast(getApplicationContext(), "数据错误");
            }
        } else {
            ToastUtils.showShortToast(getApplicationContext(), "有选项未填,请填写完整的信息");
        }
    }

    private void submitPlan(String planJson) {
        HttpParams params = new HttpParams();
        // The request carries the stored access token, a token string from TokenUtils, the plan
        // JSON and the current organization id turned into a string; this activity is passed as
        // the listener for the reply.
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        //上传方案json
        params.put("planJson", planJson);
        params.put("orgId", String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent()));
        mPlanModel.getAddSchedulesPlan(params, this);
    }

    @Override
    public void addSchedulesPlan(AddSchedulesPlanNewBean bean) {
        ToastUtils.showShortToast(getApplicationContext(), "提交成功");
        // The caller can compare this result code to tell that a plan was added.
        setResult(OndutyPlanNewActivity.ADD_ONDUTYPLAN_TAG);//1212,通过判断该标记位
        finish();
    }

    //方案中的项目接口回调
    /**
     * 删除班次
     *
     * @param position 班次位置
     */
    @Override
    public void onCancelClasses(int position) {
        // ArrayList.remove shifts later rows down by one; a position outside 0 to size minus one
        // throws IndexOutOfBoundsException.
        mAddJsonBeanList.remove(position);
        mAddOndutyPlanAdapter.notifyDataSetChanged();
    }

    /**
     * Type 0 selects the start time of the row; onEndTime passes 1 for the end time.
     */
    @Override
    public void onStarttime(int position) {
        //开始时间
        initTime(0, position);
    }

    @Override
    public void onEndTime(int position) {
        //结束时间
        initTime(1, position);
    }

    private Calendar mStartDate;
    private Calendar mEndDate;

    private void initTime(final int type, final int pos) {
        // A new picker is built on each tap, limited to the mStartDate to mEndDate range and
        // opened on the current time.
        TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // type and pos are captured when the picker opens, so the chosen time goes to the
                // row that was tapped; for example, type 1 and pos 2 set the end time of the third
                // row.
                if (type == 0) {
                    mAddJsonBeanList.get(pos).startTime = TimeUtils.getDayTime6(date);
                    //开始时间
                } else if (type == 1) {
                    //结束时间
                    mAddJsonBeanList.get(pos).endTime = TimeUtils.getDayTime6(date);
                }
                // Refreshing the list shows the newly set time in its row.
                mAddOndutyPlanAdapter.notifyDataSetChanged();
            }
        }).setType(new boolean[]{false, false, false, true, true, false})// 只显示时、分
                .setRangDate(mStartDate, mEndDate)
                .isCenterLabel(false)
                .setDate(Calendar.getInstance())
                .build();

        timePickerView.show();
    }
}
