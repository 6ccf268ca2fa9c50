/*
 * Lists the members of the selected organisation in a five-column grid with pull to refresh.
 * onCreate binds views, wires listeners, then loads data; initData posts the token parameters and
 * mOrgId to ProjectPeopleModel, and the searchUser callback parses the JSON reply into the grid.
 * Picking another organisation, pulling down, or returning from the edit screen each call initData
 * again. Tapping a member opens UpdatePeopleActivity with that member.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.RcyProjectPeopleAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseDrawerLayoutActivity;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.bean.SearchUserBean;
import com.jalnetra.manage.alarmmanagejp.model.ProjectPeopleModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 名 称：项目人员Activity
 */

public class ProjectPeopleActivity extends BaseDrawerLayoutActivity implements View.OnClickListener,
        ProjectPeopleModel.OnSearchUserListener {
    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_org)
    TextView mTvOrg;
    @InjectView(R.id.rcy_projectpeople)
    RecyclerView mRcyProjectpeople;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @InjectView(R.id.iv_layout)
    ImageView mIvlayout;

    private RcyProjectPeopleAdapter mProjectPeopleAdapter;
    private ProjectPeopleModel mPeopleModel;
    /**
     * Last loaded members, the same list given to the adapter, so grid positions index into it
     * directly.
     */
    private List<SearchUserBean.UserListBean> mUserList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initContentLayout must come before ButterKnife.inject and inject before initView, since
        // every later step reads the bound views; initView creates the adapter initListener needs
        // and the model initData needs.
        super.onCreate(savedInstanceState);
        initContentLayout(R.layout.activity_project_people);
        ButterKnife.inject(this);
        isOpenLeftLayout(true);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onTreeClick(OrgTreeBean.OrgListBean org) {
        // Only the label uses the picked org here; initData sends the inherited mOrgId.
        mTvOrg.setText(TextUtils.isEmpty(org.name) ? "" : org.name);
        initData();
    }

    protected void initView() {
        mTvBackTo.setText("应用");
        mTvTitle.setText("项目人员");
        mTvOrg.setText(SharedPreferencesUtils.getInstant().getUserOrgNameCurrent());
        mIvlayout.setVisibility(View.GONE);
        mImgLeft.bringToFront();
        mRefreshLayout.setPrimaryColorsId(R.color.blue5);//设置背景颜色
        mRefreshLayout.setRefreshHeader(new BezierRadarHeader(this));
        mRcyProjectpeople.setLayoutManager(new GridLayoutManager(this,5));
        mProjectPeopleAdapter = new RcyProjectPeopleAdapter(R.layout.item_rcy_projectpeople);
        // The empty view is attached to the grid's parent and shows while the adapter has no data.
        mProjectPeopleAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRcyProjectpeople.getParent());
        mRcyProjectpeople.setAdapter(mProjectPeopleAdapter);


        mPeopleModel = new ProjectPeopleModel(this);



    }

    @Override
    protected void initListener() {
        // Runs the base listener setup first, then adds this screen's own handlers.
        super.initListener();
        mLlBack.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        mProjectPeopleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent= new Intent(ProjectPeopleActivity.this,UpdatePeopleActivity.class);
                // The cast requires UserListBean to be Parcelable; the position comes from the
                // adapter, whose data is mUserList.
                intent.putExtra("upda_personnel_tag",(Parcelable) mUserList.get(position));
                startActivityForResult(intent,1212);
            }
        });
        mIvlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLeftLayout();//打开人员选择布局
            }
        });
    }

    @Override
    protected void initData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(getApplicationContext()));//加密checkCode统一入参
        // Uses the inherited mOrgId, so the request follows whatever organisation that field holds
        // at call time.
        httpParams.put("orgId", String.valueOf(mOrgId));
        mPeopleModel.getSearchUserBean(httpParams, this);
    }

    @Override
    public void searchUser(String json) {
        // The refresh header is stopped first, so it also ends on empty replies, error codes and
        // parse failures.
        mRefreshLayout.finishRefresh();
        if (TextUtils.isEmpty(json))
            return;
        try {
            SearchUserBean bean = JSON.parseObject(json, SearchUserBean.class);
            // Code 200 replaces the grid with the new list; any other code shows the server's
            // resultDesc and keeps the previous members.
            if (bean.resultCode==200){
                mUserList=bean.userList;
                mProjectPeopleAdapter.setNewData(mUserList);
            }else {
                ToastUtils.showShortToast(getApplicationContext(), bean.resultDesc);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(getApplicationContext(), R.string.resultParseError);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back://返回键
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any result code for request 1212, so edits made in UpdatePeopleActivity show
        // even when it sets no result.
        if (requestCode==1212){
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
