/*
 * Shows four ShotFragment pages in a swipeable pager with matching tabs: unprocessed, in progress,
 * processed and mine. Each page uses a different ShotType. pos follows the page in view, so when a
 * tree item is picked in the base drawer, that page's fragment has its onResume called again. The
 * back row closes the screen, and the add icon opens ShotReportActivity.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.shot;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.FragmentAdaper;
import com.jalnetra.manage.alarmmanagejp.base.BaseDrawerLayoutActivity;
import com.jalnetra.manage.alarmmanagejp.base.Defind;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.view.fragment.shot.ShotFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 随手拍
 */
public class ShotActivity extends BaseDrawerLayoutActivity implements View.OnClickListener {

    /**
     * These fields are left package-private because ShotActivity$$ViewInjector assigns them
     * directly.
     */
    @InjectView(R.id.ll_back)
    LinearLayout mBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.act_find_tab)
    TabLayout mTabLayout;
    @InjectView(R.id.act_find_viewpager)
    ViewPager mViewPager;
    @InjectView(R.id.iv_extra)
    ImageView mIvRigth;

    /**
     * mFragmentList and mList are parallel lists: index i holds page i's fragment and its title.
     * Both are handed together to the adapter.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mList = new ArrayList<>();
    private FragmentAdaper adaper;
    private ShotFragment mWaitDealFragment;
    private ShotFragment mDealFragment;
    private ShotFragment mHasDealFragment;
    private ShotFragment mMeFragment;
    /**
     * Holds the index of the page in view. The page listener keeps it current and onTreeClick
     * reads it. Its starting value of 0 opens the first tab.
     */
    private int pos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentLayout(R.layout.act_shot);
        mTvTitle.setText("随手拍");
        mIvRigth.setVisibility(View.VISIBLE);
        mIvRigth.setImageResource(R.drawable.ic_add_white);
        mWaitDealFragment = new ShotFragment(Defind.ShotType.WAITDEAL);
        mList.add("未处理");
        mTabLayout.addTab(mTabLayout.newTab().setText("未处理"));
        mDealFragment = new ShotFragment(Defind.ShotType.DEAL);
        mList.add("处理中");
        mTabLayout.addTab(mTabLayout.newTab().setText("处理中"));
        mHasDealFragment = new ShotFragment(Defind.ShotType.HASDEAL);
        mList.add("已处理");
        mTabLayout.addTab(mTabLayout.newTab().setText("已处理"));

        mMeFragment = new ShotFragment(Defind.ShotType.ME);
        mHasDealFragment = new ShotFragment(Defind.ShotType.HASDEAL);
        mList.add("我的");
        mTabLayout.addTab(mTabLayout.newTab().setText("我的"));
        mFragmentList.add(mWaitDealFragment);
        mFragmentList.add(mDealFragment);
        mFragmentList.add(mHasDealFragment);
        mFragmentList.add(mMeFragment);
        // Linking the tabs to the pager makes the tab layout follow the pager's adapter. Once
        // setAdapter runs, the tabs are rebuilt from that adapter, which is given mList for its
        // titles.
        mTabLayout.setupWithViewPager(mViewPager);
        adaper = new FragmentAdaper(this.getSupportFragmentManager(),mFragmentList,mList);
        mViewPager.setAdapter(adaper);
        mViewPager.setCurrentItem(pos);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the leftmost page in view. Swiping from page 1 to 2
                // leaves pos at 1 until onPageSelected sets it to 2.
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
        // Moves mImgLeft to the end of its parent's children, so it is drawn last and not covered
        // by its siblings.
        mImgLeft.bringToFront();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onTreeClick(OrgTreeBean.OrgListBean treeBean) {
        super.onTreeClick(treeBean);
        // Only the fragment at pos gets the extra onResume; no other page is called here.
        mFragmentList.get(pos).onResume();
    }

    @Override
    protected void initListener() {
        // super runs first so the base class wires its own listeners before the back and add views
        // are wired.
        super.initListener();
        mBack.setOnClickListener(this);
        mIvRigth.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_extra:
                // Opened with startActivity, not for a result, so this screen returns nothing to
                // onActivityResult.
                startActivity(new Intent(ShotActivity.this, ShotReportActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
