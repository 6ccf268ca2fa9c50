/*
 * Hosts the patrol task list as three tabs over a ViewPager, one SchoolPatrolTaskListFragment per
 * task status. initView builds the tab titles and fragments in matching order, links the TabLayout
 * to the pager, and hands both lists to FragmentAdaper. The back button closes the screen. pos
 * records the current page index, and the pager opens on that index.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolPatrol;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.FragmentAdaper;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SchoolPatrolTaskListActivity extends BaseActivity {


    /**
     * 标题
     */
    private TextView titleTv;
    /**
     * 选项卡
     */
    private TabLayout mTabLayout;
    /**
     * 内容adapter
     */
    private FragmentAdaper adaper;
    /**
     * 内容
     */
    private ViewPager mViewPager;
    /**
     * 显示内容数据list
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * 选择卡内容list
     */
    private List<String> mList = new ArrayList<>();
    /**
     * 选项卡1
     */
    private SchoolPatrolTaskListFragment mWaitDealFragment;
    /**
     * 选项卡2
     */
    private SchoolPatrolTaskListFragment mDealFragment;
    /**
     * 选项卡3
     */
    private SchoolPatrolTaskListFragment mHasDealFragment;
    //记录坐标
    private int pos = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.act_school_patrol_task_list;
    }

    @Override
    protected void initListener() {

    }

    protected void initView() {
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("巡更任务");
        mTabLayout = (TabLayout) findViewById(R.id.act_find_tab);
        mViewPager = (ViewPager) findViewById(R.id.act_find_viewpager);
        // The constructor argument is the status filter that the fragment sends with its request:
        // 1 pending, 2 in progress, 3 done.
        mWaitDealFragment = new SchoolPatrolTaskListFragment(1);
        mList.add("待执行");
        mTabLayout.addTab(mTabLayout.newTab().setText("待执行"));

        mDealFragment = new SchoolPatrolTaskListFragment(2);
        mList.add("执行中");
        mTabLayout.addTab(mTabLayout.newTab().setText("执行中"));

        mHasDealFragment = new SchoolPatrolTaskListFragment(3);
        mList.add("完成");
        mTabLayout.addTab(mTabLayout.newTab().setText("完成"));


        // Fragments go in the same order as the titles in mList and the tabs above; FragmentAdaper
        // gets both lists, so index i pairs fragment i with title i.
        mFragmentList.add(mWaitDealFragment);
        mFragmentList.add(mDealFragment);
        mFragmentList.add(mHasDealFragment);

        mTabLayout.setupWithViewPager(mViewPager);
        adaper = new FragmentAdaper(getSupportFragmentManager(), mFragmentList, mList);
        mViewPager.setAdapter(adaper);
        //设置坐标
        mViewPager.setCurrentItem(pos);
        // Both callbacks store position in pos; during a swipe onPageScrolled reports the leftmost
        // visible page, so pos can briefly differ from the selected page.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                pos = position;
            }

            @Override
            public void onPageSelected(int position) {
                pos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.ll_back)
    public void onBackClick(View view){
        finish();
    }


}
