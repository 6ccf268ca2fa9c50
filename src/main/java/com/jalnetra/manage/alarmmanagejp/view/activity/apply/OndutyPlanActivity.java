/*
 * Lets the user pick one duty plan from the current organisation's list and return it to the
 * caller. initData reads the preselected plan ID from the intent and requests the plans through
 * OndutyPlanModel; the searchSchedulesPlan callback marks the matching plan selected, and item
 * taps move the single selection. The save button sends the chosen plan back as a result, and a
 * return from the add-plan screen with the expected code reloads the list.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.LvOndutyPlanAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.SearchSchedulesPlanBean;
import com.jalnetra.manage.alarmmanagejp.model.OndutyPlanModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.widget.NoScrollListView;
import com.jalnetra.manage.alarmmanagejp.view.fragment.OndutyPlanFragment;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

/**
 * 名 称：值班方案Activity
 */
@Deprecated
public class OndutyPlanActivity extends BaseActivity implements View.OnClickListener,
        OndutyPlanModel.OnSearchSchedulesPlanListener,LvOndutyPlanAdapter.OnEditorPlanListener,AdapterView.OnItemClickListener{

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

    private LvOndutyPlanAdapter mOndutyPlanAdapter;
    private OndutyPlanModel mOndutyPlanModel;
    private List<SearchSchedulesPlanBean.SchedulesPlanBean> mPlanBeanList;
    private SearchSchedulesPlanBean.SchedulesPlanBean mSchedulesPlanBean;//被选中的方案

    /**
     * Request code for the add-plan screen, and also the result code onActivityResult compares
     * before reloading.
     */
    public static final int ADD_ONDUTYPLAN_TAG = 1212;
    private int mSchedulesPlanId;//从上级页面传过来的方案ID


    @Override
    protected int getLayoutId() {
        return R.layout.activity_onduty_plan;
    }

    @Override
    protected void initView() {
        mTvBackTo.setText("管理");
        mTvTitle.setText("值班方案");

        mOndutyPlanAdapter = new LvOndutyPlanAdapter(this);
        mLvOndutyPlan.setAdapter(mOndutyPlanAdapter);

        mOndutyPlanModel = new OndutyPlanModel(this);

    }

    @Override
    protected void initListener() {
        // Depends on initView having created the adapter, so it must run after it.
        mLlBack.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        mBtSave.setOnClickListener(this);
        mOndutyPlanAdapter.setOnEditorPlanListener(this);
        mLvOndutyPlan.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // -10 is used when the caller passes no ID; the list then gets no preselection unless a
        // plan has that ID.
        mSchedulesPlanId=getIntent().getIntExtra("schedules_planid_tag",-10);
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(getApplicationContext()));//加密checkCode统一入参
        // The organisation comes from the stored current-user org, not from a drawer pick.
        httpParams.put("orgId", String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent()));
        mOndutyPlanModel.getSchedulesPlan(httpParams, this);
    }

    @Override
    public void searchSchedulesPlan(SearchSchedulesPlanBean bean) {
        mPlanBeanList = bean.schedulesPlan;
        // A null or empty list leaves the adapter and mSchedulesPlanBean as they were. Example:
        // passed ID 7 and plan IDs 3, 7, 9 flag only the second plan and store it as the
        // selection.
        if (mPlanBeanList!=null && mPlanBeanList.size()>0){
            for (SearchSchedulesPlanBean.SchedulesPlanBean planBean:mPlanBeanList){
                if (planBean.schedulesPlanId==mSchedulesPlanId){
                    planBean.select=true;
                    mSchedulesPlanBean=planBean;
                }else {
                    planBean.select=false;
                }
            }
            mOndutyPlanAdapter.setPlanBeanList(mPlanBeanList);
            mOndutyPlanAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEditorPlan(int position) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Keeps exactly one plan selected: tapping position 2 of three sets it and clears
        // positions 0 and 1, and the tapped plan becomes the one saved.
        for (int i= 0; i< mPlanBeanList.size(); i++){
            if (i==position){
                mSchedulesPlanBean= mPlanBeanList.get(i);
                mSchedulesPlanBean.select=true;
            }else {
                 mPlanBeanList.get(i).select=false;
            }
        }
        mOndutyPlanAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back://返回键
                finish();
                break;
            case R.id.iv_add://新增方案
                Intent intent = new Intent(this, AddOndutyPlanActivity.class);
                // The add screen must finish with result code ADD_ONDUTYPLAN_TAG for this list to
                // reload.
                startActivityForResult(intent,ADD_ONDUTYPLAN_TAG);
                break;
            case R.id.bt_save://保存方案结果
                savePlanResult();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared; a return of 1212 triggers a fresh fetch, which
        // re-marks the selection from the intent's plan ID.
        if (resultCode==ADD_ONDUTYPLAN_TAG){
            initData();
        }
    }

    /**
     * 保存所选值班方案结果
     */
    private void savePlanResult(){
        // If no plan matched the passed ID and none was tapped, the extra holds null; the caller
        // receives OndutyPlanFragment.GET_PLAN_RESULTCODE as the result code.
        Intent intent = new Intent();
        intent.putExtra("get_plan_tag",mSchedulesPlanBean);
        setResult(OndutyPlanFragment.GET_PLAN_RESULTCODE,intent);
        finish();
    }
}
