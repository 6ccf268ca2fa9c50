/*
 * Edits who is assigned to one patrol plan on one day. The plan bean and the date are read from
 * the intent, and the activity finishes at once if the plan is missing. The plan's current
 * personnel go in the top grid, and the org's other users, fetched via ProjectPeopleModel, go in
 * the bottom grid. Tapping an item's picture moves that person between mSelectPeople and
 * mAllPeople. Submit sends the date, planId and chosen personnel ids as JSON through
 * Patrolmodel.addPersonnel, and closes with RESULT_CODE only when the server answers 200.
 * initListener and initData repeat the null-plan check because, after an early finish, the
 * adapters and models were never created.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.RcySelectPlanPeopleAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.bean.AddPatrolPlanBean;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolByDateBean;
import com.jalnetra.manage.alarmmanagejp.bean.PublicResultBean;
import com.jalnetra.manage.alarmmanagejp.bean.SearchUserBean;
import com.jalnetra.manage.alarmmanagejp.model.Patrolmodel;
import com.jalnetra.manage.alarmmanagejp.model.ProjectPeopleModel;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 调整计划人员
 */

public class ChangePlanPeopleActivity extends BaseActivity implements View.OnClickListener, ProjectPeopleModel.OnSearchUserListener, Patrolmodel.OnAddPersonnelListener {


    /**
     * Intent key for the Parcelable plan bean that initView requires.
     */
    public static final String PLAN_DATA = "plan_data";
    /**
     * Intent key for the date string that is sent back unchanged as the submission's date.
     */
    public static final String PLAN_DATETIME = "plan_datetime";
    /**
     * Set only after the server confirms the change, and without any data, so the caller has to
     * reload the plan itself.
     */
    public static final int RESULT_CODE = 2005;
    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_submit)
    TextView mTvSubmit;
    @InjectView(R.id.tv_planName)
    TextView mTvPlanName;
    @InjectView(R.id.rcy_select)
    RecyclerView mRcySelect;
    @InjectView(R.id.rcy_alle)
    RecyclerView mRcyAlle;

    private Context mContext;
    private PatrolByDateBean.MissionListBean mMissionListBean;// 点击的巡更计划bean
    private ProjectPeopleModel mPeopleModel;
    /**
     * Holds the plan bean's own personnelList when present, so every move also changes
     * mMissionListBean.personnelList.
     */
    private List<PatrolByDateBean.MissionListBean.PersonnelListBean> mSelectPeople;
    private List<PatrolByDateBean.MissionListBean.PersonnelListBean> mAllPeople = new ArrayList<>();
    private RcySelectPlanPeopleAdapter mSelectAdapter;
    private RcySelectPlanPeopleAdapter mAllAdapter;
    private Patrolmodel mPatrolmodel;
    private String mQueryDay;// 当前的日期

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_plan_people;
    }

    @Override
    protected void initView() {
        mTvBackTo.setText("返回");
        mTvTitle.setText("调整计划人员");

        mContext = getApplicationContext();

        // getParcelableExtra returns null when the extra is absent, which is the case caught just
        // below.
        mMissionListBean = getIntent().getParcelableExtra(PLAN_DATA);
        mQueryDay = getIntent().getStringExtra(PLAN_DATETIME);

        if (mMissionListBean == null) {
            ToastUtils.showShortToast(mContext, "获取计划信息错误");
            // finish does not stop the later lifecycle hooks from this return, which is why the
            // following methods check for a null plan again.
            this.finish();
            return;
        }
        mPeopleModel = new ProjectPeopleModel(this);
        mPatrolmodel = new Patrolmodel(this);

        mSelectPeople = mMissionListBean.personnelList;
        if (mSelectPeople == null) {
            mSelectPeople = new ArrayList<>();
        }

        mTvPlanName.setText("计划名:" + mMissionListBean.planName);
        mRcySelect.setLayoutManager(new GridLayoutManager(mContext, 5));
        mSelectAdapter = new RcySelectPlanPeopleAdapter(R.layout.item_rcy_change_schedulespeople);
        mRcySelect.setAdapter(mSelectAdapter);

        mRcyAlle.setLayoutManager(new GridLayoutManager(mContext, 5));
        mAllAdapter = new RcySelectPlanPeopleAdapter(R.layout.item_rcy_change_schedulespeople);
        mRcyAlle.setAdapter(mAllAdapter);

        // Only the current personnel are shown at first. The candidate grid is filled once
        // searchUser parses the user list.
        mSelectAdapter.setNewData(mSelectPeople);
    }

    @Override
    protected void initListener() {
        if (mMissionListBean == null) {
            return;
        }
        mLlBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);

        // These fire only for child views the adapter registers for clicks, and only taps on
        // iv_pic move a person.
        mSelectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.iv_pic:
                        deleteSelect(i);
                        break;
                }
            }
        });

        mAllAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.iv_pic:
                        addSelect(i);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (mMissionListBean == null) {
            return;
        }
        initPeopleData();
    }

    private void initPeopleData() {
        HttpParams httpParams = new HttpParams();

        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(mContext));
        httpParams.put("orgId", String.valueOf(SharedPreferencesUtils.getInstant().getUserOrgIdCurrent()));
        // The JSON reply comes back as a string through searchUser, since this activity is the
        // listener.
        mPeopleModel.getSearchUserBean(httpParams, this);
    }

    @Override
    public void searchUser(String responseBody) {
        // An empty reply is ignored silently, and the candidate grid stays as it was.
        if (TextUtils.isEmpty(responseBody)) {
            return;
        }
        try {
            SearchUserBean searchUserBean = JSON.parseObject(responseBody, SearchUserBean.class);
            // Only resultCode 200 counts as success. Any other code shows the server's resultDesc.
            if (searchUserBean.resultCode == 200) {
                initAllPeople(searchUserBean.userList);
            } else {
                ToastUtils.showShortToast(mContext, searchUserBean.resultDesc);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(mContext, R.string.resultParseError);
        }
    }

    // 遍历一整个人员，
    private void initAllPeople(List<SearchUserBean.UserListBean> userList) {
        // An empty or null user list leaves mAllPeople and its grid untouched.
        if (userList != null && userList.size() > 0) {
            mAllPeople.clear();
            for (SearchUserBean.UserListBean userListBean : userList) {
                boolean isSelect = false;
                if (mSelectPeople.size() > 0) {
                    for (PatrolByDateBean.MissionListBean.PersonnelListBean selectPeople : mSelectPeople) {
                        // People are matched by personnelId only. Example: selected ids {2, 9} and
                        // users 2, 4, 9 leave only user 4 as a candidate.
                        if (userListBean.personnelId == selectPeople.personnelId) {
                            isSelect = true;
                            break;
                        }
                    }
                }
                if (!isSelect) {
                    // Converts the user into the personnel bean type, keeping id, name and head
                    // image, so it can move into mSelectPeople.
                    mAllPeople.add(new PatrolByDateBean.MissionListBean.PersonnelListBean(userListBean.personnelId, userListBean.name, userListBean.headImg));
                }
            }
            mAllAdapter.setNewData(mAllPeople);
        }
    }

    // 删除选择
    private void deleteSelect(int positon) {
        // List.remove returns the removed person, who is appended to the candidates. Unlike the
        // route point screen, the chosen list may become empty.
        mAllPeople.add(mSelectPeople.remove(positon));
        mSelectAdapter.setNewData(mSelectPeople);
        mAllAdapter.setNewData(mAllPeople);
    }

    // 增加选择
    private void addSelect(int positon) {
        // The chosen person is appended, so the order of the list follows the order of the taps.
        mSelectPeople.add(mAllPeople.remove(positon));
        mSelectAdapter.setNewData(mSelectPeople);
        mAllAdapter.setNewData(mAllPeople);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.tv_submit:
                submit();
                break;

        }
    }

    // 提交
    private void submit() {
        AddPatrolPlanBean addPatrolPlanBean = new AddPatrolPlanBean();
        addPatrolPlanBean.date = mQueryDay;
        addPatrolPlanBean.planId = mMissionListBean.planId;
        // Stays null instead of empty when nobody is chosen. With its default settings fastjson
        // then leaves personnelList out of the JSON.
        List<AddPatrolPlanBean.PersonnelListBean> personnelListBeanList = null;
        if (mSelectPeople != null && mSelectPeople.size() > 0) {
            personnelListBeanList = new ArrayList<>();
            for (PatrolByDateBean.MissionListBean.PersonnelListBean personnelListBean : mSelectPeople) {
                personnelListBeanList.add(new AddPatrolPlanBean.PersonnelListBean(personnelListBean.personnelId));
            }
        }
        addPatrolPlanBean.personnelList = personnelListBeanList;


        try {
            // 转为Json 并发送
            String planBeanJson = JSON.toJSONString(addPatrolPlanBean);
            LogUtil.v("planBeanJson======", planBeanJson);

            // Runs inside the try, so an error thrown while serializing or submitting shows the
            // "数据错误" toast instead.
            submitJson(planBeanJson);// 提交计划
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(mContext, "数据错误");
        }

    }

    private void submitJson(String planBeanJson) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        // The plan JSON travels as the form field personnelJson, next to the same token parameters
        // used for the user search.
        httpParams.put("personnelJson", planBeanJson);
        mPatrolmodel.addPersonnel(httpParams, this);
    }

    @Override
    public void onAddPersonnel(PublicResultBean publicResultBean) {
        // On success the activity closes. Otherwise it stays open with the selection intact, so
        // the user can retry.
        if (publicResultBean.resultCode == 200) {
            ToastUtils.showShortToast(mContext, "操作成功");
            this.setResult(RESULT_CODE);
            this.finish();
        } else {
            ToastUtils.showShortToast(mContext, publicResultBean.resultDesc);
        }
    }
}
