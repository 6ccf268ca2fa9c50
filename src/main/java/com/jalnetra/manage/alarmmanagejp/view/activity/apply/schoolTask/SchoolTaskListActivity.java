/*
 * Hosts four task-list tabs in a ViewPager, each a SchoolTaskListFragment built with status codes
 * 1 to 4, with tab labels kept in a parallel list for the adapter. initData switches to
 * single-project mode when the launching intent has any extras, passing projectId to all four
 * fragments. The filter icon then toggles the screen. In single-project mode it sends every
 * fragment back to all projects, and otherwise it opens SchoolTaskSettingActivity for a result.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.FragmentAdaper;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校任务管理列表
 */
public class SchoolTaskListActivity extends BaseActivity {

    public final static int FINISH_TASK_CODE = 999;

    private ImageView mImageView;
    private List<Fragment> mFragmentList;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private SchoolTaskListFragment fragment0;
    private SchoolTaskListFragment fragment1;
    private SchoolTaskListFragment fragment2;
    private SchoolTaskListFragment fragment3;

    private List<String> mList;
    private FragmentAdaper adaper;
    private TextView titleTV;

    /**
     * True while the tabs are limited to projectId. It decides both the icon shown on iv_extra and
     * what settingBtnClick does.
     */
    private boolean showSingleProject = false;
    private long projectId;
    private final static int SETTING_REQUEST_CODE = 888;//项目分组选择

    public SchoolTaskListActivity() {
        mFragmentList = new ArrayList<>();
        mList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_school_task_list;
    }

    @Override
    protected void initView() {
        titleTV = findViewById(R.id.tv_title);
        titleTV.setText("警情处置");
        mImageView = (ImageView)findViewById(R.id.iv_extra);
        mImageView.setImageResource(R.mipmap.icon_filter);
        mTabLayout = (TabLayout) findViewById(R.id.act_find_tab);
        mViewPager = (ViewPager)findViewById(R.id.act_find_viewpager);

        // Labels are added to mList in the same order the fragments are added to mFragmentList,
        // and the adapter pairs them by index, so both lists must be changed together.
        fragment0 = new SchoolTaskListFragment(1);
        mList.add("待接收");
        mTabLayout.addTab(mTabLayout.newTab().setText("待接收"));
        fragment1 = new SchoolTaskListFragment(2);
        mList.add("处理中");
        mTabLayout.addTab(mTabLayout.newTab().setText("处理中"));
        fragment2 = new SchoolTaskListFragment(3);
        mList.add("已处理");
        mTabLayout.addTab(mTabLayout.newTab().setText("已处理"));
        fragment3 = new SchoolTaskListFragment(4);
        mList.add("已完成未接收");
        mTabLayout.addTab(mTabLayout.newTab().setText("已完成未接收"));

        mFragmentList.add(fragment0);
        mFragmentList.add(fragment1);
        mFragmentList.add(fragment2);
        mFragmentList.add(fragment3);
        mTabLayout.setupWithViewPager(mViewPager);

        adaper = new FragmentAdaper(getSupportFragmentManager(),mFragmentList,mList);
        mViewPager.setAdapter(adaper);
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Any extras bundle turns on single-project mode, even one without projectId. In that case
        // the id falls back to 0 and the title may be set to null.
        if (bundle != null) {
            showSingleProject = true;
            projectId = bundle.getLong("projectId", 0);
            String projectName = bundle.getString("projectName");
            titleTV.setText(projectName);
            mImageView.setImageResource(R.mipmap.icon_all);
            // Every fragment gets the same id, so all four tabs show only that project.
            fragment0.setShowSingleProjectAndProjectId(true, projectId);
            fragment1.setShowSingleProjectAndProjectId(true, projectId);
            fragment2.setShowSingleProjectAndProjectId(true, projectId);
            fragment3.setShowSingleProjectAndProjectId(true, projectId);
        } else {
            showSingleProject = false;
            mImageView.setImageResource(R.mipmap.icon_filter);
            titleTV.setText("警情处置");
        }
    }

    @OnClick(R.id.ll_back)
    public void backBtnClick(View view) {
        finish();
    }

    @OnClick(R.id.iv_extra)
    public void settingBtnClick(View view) {
        // Leaving single-project mode resets the title and icon and sends id 0 to each fragment.
        if (showSingleProject) {
            showSingleProject = false;
            titleTV.setText("警情处置");
            mImageView.setImageResource(R.mipmap.icon_filter);
            fragment0.setShowSingleProjectAndProjectId(false, 0);
            fragment1.setShowSingleProjectAndProjectId(false, 0);
            fragment2.setShowSingleProjectAndProjectId(false, 0);
            fragment3.setShowSingleProjectAndProjectId(false, 0);
        } else {
            // Opens the project group picker under SETTING_REQUEST_CODE.
            Intent it = new Intent(SchoolTaskListActivity.this, SchoolTaskSettingActivity.class);
            startActivityForResult(it, SETTING_REQUEST_CODE);
        }
    }

    /**
     * Only forwards to super, so nothing returned from the settings screen is read here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
