/*
 * Feeds a pager from a list of fragments by index, without page titles.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 警情处置的页面：第 i 页是列表中第 i 个 Fragment，标题由界面在 TabLayout 上设置
 */
public class FragmentAlarmAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;

    /**
     * The list is held by reference, so later changes to it change what getItem and getCount
     * return.
     */
    public FragmentAlarmAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
