/*
 * Shows an on-duty screen with two tabs, a details fragment and a plan fragment, inside the
 * ll_onduty container, and reacts to organisation picks through onTreeClick. onCreate sets the
 * layout, binds views, builds both fragments and shows the details one; tab taps then swap them
 * with hide and show, so each keeps its state. mPage records the visible tab and onTreeClick uses
 * it to decide which fragment to reload.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseDrawerLayoutActivity;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.view.fragment.OndutyDetailsFragment;
import com.jalnetra.manage.alarmmanagejp.view.fragment.OndutyPlanFragment;

/**
 * 名 称：值班管理Activity
 */
@Deprecated
public class OndutyManageActivity extends BaseDrawerLayoutActivity implements View.OnClickListener {

    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;

    @InjectView(R.id.tv_org)
    TextView mTvOrg;

    @InjectView(R.id.re_tab_details)
    RelativeLayout mReTabDetails;
    @InjectView(R.id.re_tab_plan)
    RelativeLayout mReTabPlan;
    @InjectView(R.id.ll_onduty)
    LinearLayout mLlOnduty;
    @InjectView(R.id.iv_layout)
    ImageView mIvlayout;

    private OndutyDetailsFragment mDetailsFragment;
    private OndutyPlanFragment mPlanFragment;
    /**
     * Index of the tab on screen, 0 for details and 1 for plan; only onClick changes it.
     */
    private int mPage=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.inject, and views bound before initView and
        // initListener touch them, or those fields would still be null.
        super.onCreate(savedInstanceState);
        initContentLayout(R.layout.activity_onduty_manage);
        ButterKnife.inject(this);
        isOpenLeftLayout(true);
        initView();
        initListener();
    }

    protected void initView() {
        mTvBackTo.setText("应用");
        mTvTitle.setText("值班管理");
        mTvOrg.setText(SharedPreferencesUtils.getInstant().getUserOrgNameCurrent());
        mIvlayout.setVisibility(View.GONE);
        mImgLeft.bringToFront();//把人员选择布局放到前面
        if (mDetailsFragment == null) {
            mDetailsFragment = OndutyDetailsFragment.newInstance();
        }
        if (mPlanFragment == null) {
            mPlanFragment = OndutyPlanFragment.newInstance();
        }
        setDefaultFragment();
    }

    @Override
    protected void onTreeClick(OrgTreeBean.OrgListBean org) {
        // A blank organisation name shows as an empty label; the picked org's ID is not read here,
        // and getOrgId returns the inherited mOrgId instead.
        mTvOrg.setText(TextUtils.isEmpty(org.name) ? "" : org.name);
        // On the details tab the month data is rebuilt, byDateNew is called with null and the plan
        // fragment's page is cleared; on the plan tab the plan page is cleared and byDateNew is
        // called with null.
        if (mPage == 0) {
            if (mDetailsFragment != null) {
                mDetailsFragment.initDataByMonth();
                mDetailsFragment.byDateNew(null);
                mPlanFragment.cleanPage();
            }
        } else if (mPage == 1) {
            if (mPlanFragment != null) {
                mPlanFragment.cleanPage();
                mDetailsFragment.byDateNew(null);
            }
        }
    }

    public Long getOrgId() {
        return mOrgId;
    }

    private void setDefaultFragment() {
        // Marks the details tab selected so onClick ignores taps on it; replace puts only the
        // details fragment in the container, and the plan fragment is added later by
        // switchContent.
        mReTabDetails.setSelected(true);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.ll_onduty, mDetailsFragment);
        transaction.commit();
    }

    @Override
    protected void initListener() {
        mLlBack.setOnClickListener(this);
        mReTabDetails.setOnClickListener(this);
        mReTabPlan.setOnClickListener(this);
        mIvlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLeftLayout();//打开人员选择布局
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back://返回键
                finish();
                break;
            case R.id.re_tab_details://值班明细
                // Tapping the active tab does nothing, so no transaction runs and the fragment is
                // not reloaded.
                if (mReTabDetails.isSelected())
                    break;
                mReTabDetails.setSelected(true);
                mReTabPlan.setSelected(false);
                switchContent(mPlanFragment, mDetailsFragment);
                mPage = 0;//标记
                // Details data is rebuilt for the month on every switch back to this tab.
                mDetailsFragment.initDataByMonth();
                break;
            case R.id.re_tab_plan://值班方案
                if (mReTabPlan.isSelected())
                    break;
                mReTabPlan.setSelected(true);
                mReTabDetails.setSelected(false);
                switchContent(mDetailsFragment, mPlanFragment);
                mPage=1;
                break;


        }
    }

    public void switchContent(Fragment from, Fragment to) {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Adding a fragment that is already added throws, so the first switch to a tab adds it and
        // later switches only toggle visibility; hide keeps the other fragment and its views
        // alive.
        if (!to.isAdded()) {
            // 先判断是否被add过
            transaction.hide(from).add(R.id.ll_onduty, to).show(to).commit();
            // 隐藏当前的fragment，add下一个到Activity中
        } else {
            transaction.hide(from).show(to).commit();
            // 隐藏当前的fragment，显示下一个
        }
    }
}
