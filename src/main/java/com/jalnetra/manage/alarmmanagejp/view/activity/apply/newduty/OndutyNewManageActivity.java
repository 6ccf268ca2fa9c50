/*
 * Hosts an on-duty management screen with two tabs, details and plan, each backed by a fragment
 * placed in the ll_onduty container. onCreate loads the layout through the drawer base class,
 * enables the left drawer, builds both fragments and shows details. Tab clicks update the selected
 * states, hide one fragment, show the other and record the visible tab in mPage. When an
 * organization is picked in the drawer tree, onTreeClick reads mPage to decide which fragment to
 * reload and which to clear.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseDrawerLayoutActivity;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.view.fragment.newduty.OndutyNewDetailsFragment;
import com.jalnetra.manage.alarmmanagejp.view.fragment.newduty.OndutyNewPlanFragment;

public class OndutyNewManageActivity extends BaseDrawerLayoutActivity implements View.OnClickListener {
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
    private OndutyNewDetailsFragment mDetailsFragment;
    private OndutyNewPlanFragment mPlanFragment;
    /**
     * 0 默认，明细
     * 1 值班方案
     */
    private int mPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentLayout(R.layout.activity_new_onduty_manage);
        isOpenLeftLayout(true);
        initView();
        initListener();
    }

    /**
     * Sets fixed header labels and the current org name from shared preferences, hides iv_layout
     * and raises mImgLeft above its siblings. The null checks keep the existing fragment instances
     * if this runs again.
     */
    protected void initView() {
        mTvBackTo.setText("应用");
        mTvTitle.setText("值班管理");
        mTvOrg.setText(SharedPreferencesUtils.getInstant().getUserOrgNameCurrent());
        mIvlayout.setVisibility(View.GONE);
        mImgLeft.bringToFront();
        if (mDetailsFragment == null) {
            mDetailsFragment = OndutyNewDetailsFragment.newInstance();
        }
        if (mPlanFragment == null) {
            mPlanFragment = OndutyNewPlanFragment.newInstance();
        }
        setDefaultFragment();
    }

    @Override
    protected void onTreeClick(OrgTreeBean.OrgListBean orgBean) {
        // A null or empty org name shows as a blank label.
        mTvOrg.setText(TextUtils.isEmpty(orgBean.name) ? "" : orgBean.name);
        // On the details tab, month and day data are both reloaded and the hidden plan page is
        // cleared. On the plan tab, the plan page is cleared and details are requested with a null
        // date.
        if (mPage == 0) {
            if (mDetailsFragment != null) {
                mDetailsFragment.initDataByMonth();
                mDetailsFragment.initDataByDay();
                mPlanFragment.cleanPage();
            }
        } else if (mPage == 1) {
            if (mPlanFragment != null) {
                mPlanFragment.cleanPage();
                mDetailsFragment.getByDate(null);
            }
        }
    }

    /**
     * Returns mOrgId, which the base activity holds.
     */
    public Long getOrgId() {
        return mOrgId;
    }

    /**
     * Marks the details tab selected and puts the details fragment into ll_onduty with replace, so
     * it is already added when switchContent later hides or shows it.
     */
    private void setDefaultFragment() {
        mReTabDetails.setSelected(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_onduty, mDetailsFragment).commit();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mLlBack.setOnClickListener(this);
        mReTabDetails.setOnClickListener(this);
        mReTabPlan.setOnClickListener(this);
        mIvlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLeftLayout();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.re_tab_details:
                // Tapping the tab that is already selected returns early, so no transaction or
                // reload runs.
                if (mReTabDetails.isSelected()) {
                    return;
                } else {
                    mReTabPlan.setSelected(false);
                    mReTabDetails.setSelected(true);
                    switchContent(mPlanFragment, mDetailsFragment);
                    mPage = 0;
                    // Only the details tab reloads on a switch; going back to plan reuses its
                    // current content.
                    mDetailsFragment.initDataByMonth();
                }
                break;
            case R.id.re_tab_plan:
                if (mReTabPlan.isSelected()) {
                    return;
                } else {
                    mReTabDetails.setSelected(false);
                    mReTabPlan.setSelected(true);
                    switchContent(mDetailsFragment, mPlanFragment);
                    mPage = 1;
                }
                break;
        }
    }

    /**
     * Adds the target only on its first use. Example: the first plan-tab click finds plan not
     * added, so it hides details, adds plan and shows it. Later clicks only hide and show.
     */
    public void switchContent(Fragment from, Fragment to) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!to.isAdded()) {
            transaction.hide(from).add(R.id.ll_onduty, to).show(to).commit();
        } else {
            transaction.hide(from).show(to).commit();
        }
    }
}
