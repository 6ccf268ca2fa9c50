/*
 * Shows alarm tasks split across three pages (pending, in progress and done) in a pager with a
 * linked tab bar, and keeps the first two tab titles showing task counts. initTastListCount asks
 * AlarmModel for the counts and taskListCount writes them into the tabs; the request runs on each
 * page change, on restart and from initData. pos tracks the current page so that an organisation
 * pick in the drawer can make that page's fragment reload.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.alarm;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.FragmentAlarmAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseDrawerLayoutActivity;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.bean.TaskListCountBean;
import com.jalnetra.manage.alarmmanagejp.model.AlarmModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.jalnetra.manage.alarmmanagejp.view.fragment.AlarmCompleteFragment;
import com.jalnetra.manage.alarmmanagejp.view.fragment.AlarmPendingFragment;
import com.jalnetra.manage.alarmmanagejp.view.fragment.AlarmProcessedFragment;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 警情处置
 */

public class AlarmActivity extends BaseDrawerLayoutActivity implements View.OnClickListener, AlarmModel.OnTaskListCountListener {

    @InjectView(R.id.tv_backTo)
    TextView mTvBackTo;

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;

    @InjectView(R.id.tv_title)
    TextView mTvTitle;

    @InjectView(R.id.video_tablayout)
    TabLayout mVideoTablayout;

    @InjectView(R.id.alarm_viewpager)
    ViewPager mAlarmViewpager;
    //Fragment集合
    private List<Fragment> mFragmentList = new ArrayList<>();
    //待处理
    private AlarmPendingFragment mPendingFragment;
    //处理中
    private AlarmProcessedFragment mProcessedFragment;
    //已处理
    private AlarmCompleteFragment mCompleteFragment;

    private AlarmModel mAlarmModel;


    /**
     * Index into mFragmentList of the page last scrolled or selected; onTreeClick uses it to pick
     * the fragment to reload.
     */
    private int pos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentLayout(R.layout.activity_alarm);
        // The views are used right after initContentLayout, so they must already be bound when it
        // returns.
        mTvBackTo.setText("应用");
        mTvTitle.setText("警情处置");

        initViewFragment();
        mAlarmModel = new AlarmModel(this);
        // mImgLeft comes from the base drawer activity and is hidden on this screen.
        mImgLeft.setVisibility(View.GONE);
    }

    private void initViewFragment() {
        mPendingFragment = AlarmPendingFragment.newInstance();
        mProcessedFragment = AlarmProcessedFragment.newInstance();
        mCompleteFragment = AlarmCompleteFragment.newInstance();
        // List order sets page order, with index 0 pending, 1 in progress and 2 done; the tab
        // indices used below and in taskListCount rely on it.
        mFragmentList.add(mPendingFragment);
        mFragmentList.add(mProcessedFragment);
        mFragmentList.add(mCompleteFragment);

        // The first colour is for unselected tab text and the second for the selected tab.
        mVideoTablayout.setTabTextColors(Color.parseColor("#BFBFBF"), Color.parseColor("#FF55B1FA"));
        mVideoTablayout.setSelectedTabIndicatorColor(Color.parseColor("#FF55B1FA"));
        mAlarmViewpager.setAdapter(new FragmentAlarmAdapter(getSupportFragmentManager(), mFragmentList));
        // setupWithViewPager creates one tab per adapter page, so getTabAt can only be used after
        // it; the titles set next override the tab text.
        mVideoTablayout.setupWithViewPager(mAlarmViewpager);
        mVideoTablayout.getTabAt(0).setText("待处理");
        mVideoTablayout.getTabAt(1).setText("处理中");
        mVideoTablayout.getTabAt(2).setText("已处理");


        mAlarmViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // pos also follows the position reported while scrolling; onPageSelected then sets
                // the page that was actually chosen.
                pos = position;
            }

            @Override
            public void onPageSelected(int position) {
                pos = position;
                // Each page switch requests the counts again.
                initTastListCount();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * The pages reload their lists in their own onResume when the activity comes back; the tab
     * counts are refreshed here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initTastListCount();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mLlBack.setOnClickListener(this);
    }

    @Override
    protected void onTreeClick(OrgTreeBean.OrgListBean bean) {
        // The base handling runs first. Then the counts are refreshed and onResume is called
        // directly on the current page's fragment so that it reloads for the new organisation.
        super.onTreeClick(bean);
        initData();
        mFragmentList.get(pos).onResume();
    }

    @Override
    protected void initData() {
        initTastListCount();
    }

    private void initTastListCount() {
        HttpParams params = new HttpParams();
        // Only the two token parameters are sent; the answer arrives in taskListCount through this
        // listener.
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        mAlarmModel.getTastListCount(params, this);
    }

    @Override
    public void taskListCount(TaskListCountBean bean) {
        TaskListCountBean.TaskcountBean taskcount = bean.taskcount;
        // A null taskcount leaves the tab titles unchanged.
        if (taskcount != null) {
            int wcl = taskcount.wcl;//待处理
            int clz = taskcount.clz;//处理中
            // A count of zero shows the plain tab title. The done tab never gets a count.
            if (wcl > 0) {
                // For example, wcl = 5 gives the title 待处理(5).
                mVideoTablayout.getTabAt(0).setText("待处理(" + wcl + ")");
            } else {
                mVideoTablayout.getTabAt(0).setText("待处理");
            }
            if (clz > 0) {
                mVideoTablayout.getTabAt(1).setText("处理中(" + clz + ")");
            } else {
                mVideoTablayout.getTabAt(1).setText("处理中");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

}
