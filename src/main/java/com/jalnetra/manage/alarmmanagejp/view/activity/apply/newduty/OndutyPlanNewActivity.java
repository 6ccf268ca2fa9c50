/*
 * Shows the duty plans of the user's current organization, lets the user pick one and returns the
 * pick to the caller. initData reads a preselected plan id from the intent and asks
 * OndutyPlanNewModel for the plans, passing this as the listener; searchSchedulesPlan then stores
 * the list and marks the matching plan. Item taps move the single selection, the add icon opens
 * AddOndutyPlanNewActivity and reloads on its return, and save hands the selected bean back.
 * initView must run before initListener and initData, since they use the adapter and model it
 * creates.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.newduty.LvOndutyPlanNewAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.SearchSchedulesPlanNewBean;
import com.jalnetra.manage.alarmmanagejp.model.newduty.OndutyPlanNewModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.widget.NoScrollListView;
import com.jalnetra.manage.alarmmanagejp.view.fragment.newduty.OndutyNewPlanFragment;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

/**
 * 值班方案列表页
 */
public class OndutyPlanNewActivity extends BaseActivity implements View.OnClickListener,
        OndutyPlanNewModel.OnSearchSchedulesPlanListener,
        LvOndutyPlanNewAdapter.OnEditorPlanListener, AdapterView.OnItemClickListener   {

    /**
     * Serves both as the request code when opening the add screen and as the result code that
     * triggers a reload in onActivityResult.
     */
    public static final int ADD_ONDUTYPLAN_TAG = 1212;
    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.iv_add)
    ImageView mIvAdd;
    @InjectView(R.id.lv_ondutyPlan)
    NoScrollListView mLvOndutyPlan;
    @InjectView(R.id.bt_save)
    Button mBtSave;
    private List<SearchSchedulesPlanNewBean.PlanListBean> mPlanBeanList;
    private SearchSchedulesPlanNewBean.PlanListBean mSchedulesPlanBean;
    private LvOndutyPlanNewAdapter mOndutyPlanAdapter;
    /**
     * Id of the plan to preselect; it is -10 when the intent carries no schedules_planid_tag.
     */
    private long mSchedulesPlanId;

    private OndutyPlanNewModel mOndutyPlanModel;

    @Override
    protected void initView() {
        mTvBackTo.setText("管理");
        mTvTitle.setText("值班方案");
        mOndutyPlanAdapter = new LvOndutyPlanNewAdapter(this);
        mLvOndutyPlan.setAdapter(mOndutyPlanAdapter);
        mOndutyPlanModel = new OndutyPlanNewModel(this);
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        mBtSave.setOnClickListener(this);
        mOndutyPlanAdapter.setOnEditorPlanListener(this);
        mLvOndutyPlan.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // With the default of -10, no plan matches unless one has that id, so the list loads with
        // nothing selected.
        mSchedulesPlanId = intent.getLongExtra("schedules_planid_tag", -10L);
        // The request carries the stored access token, a token string built by TokenUtils and the
        // current org id as a string.
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        params.put("orgId", String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent()));
        mOndutyPlanModel.getSchedulesPlan(params, this);
    }

    @Override
    public void searchSchedulesPlan(SearchSchedulesPlanNewBean ondutyDetailsPlanBean) {
        // The list is stored only when it has rows. A null or empty list leaves the adapter and any
        // earlier selection untouched. If several plans share the incoming id, all are marked and
        // the last one becomes mSchedulesPlanBean.
        List<SearchSchedulesPlanNewBean.PlanListBean> planList = ondutyDetailsPlanBean.planList;
        if(planList != null && planList.size() > 0) {
            mPlanBeanList = planList;
            for (SearchSchedulesPlanNewBean.PlanListBean planBean : mPlanBeanList) {
                if(planBean.planId == mSchedulesPlanId) {
                    planBean.select = true;
                    mSchedulesPlanBean = planBean;
                }else {
                    planBean.select = false;
                }
            }
            mOndutyPlanAdapter.setPlanBeanList(mPlanBeanList);
            mOndutyPlanAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Keeps exactly one row selected. Example: with three plans and a tap on row 1, rows 0 and
        // 2 are cleared and row 1 becomes mSchedulesPlanBean.
        for (int j = 0; j < mPlanBeanList.size(); j++) {
            if(j == i) {
                mSchedulesPlanBean = mPlanBeanList.get(j);
                mSchedulesPlanBean.select = true;
            }else {
                mPlanBeanList.get(j).select = false;
            }
        }
        mOndutyPlanAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEditorPlan(int position) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_add:
                startActivityForResult(new Intent(OndutyPlanNewActivity.this, AddOndutyPlanNewActivity.class), ADD_ONDUTYPLAN_TAG);
                break;
            case R.id.bt_save:
                savePlanResult();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the list only when the add screen finishes with result code 1212. initData
        // rereads the intent's plan id, so marking in the fresh list follows that id.
        if(resultCode == ADD_ONDUTYPLAN_TAG) {
            initData();
        }
    }

    /**
     * Returns mSchedulesPlanBean under get_plan_tag with
     * OndutyNewPlanFragment.GET_PLAN_RESULTCODE. It is the plan last marked by searchSchedulesPlan
     * or a tap, or null if neither marked one.
     */
    private void savePlanResult() {
        Intent intent = new Intent();
        intent.putExtra("get_plan_tag", mSchedulesPlanBean);
        setResult(OndutyNewPlanFragment.GET_PLAN_RESULTCODE, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_onduty_plan;
    }
}
