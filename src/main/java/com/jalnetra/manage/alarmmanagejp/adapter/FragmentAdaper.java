/*
 * Supplies a pager's pages from two parallel lists: the fragment and the title at the same index.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tabbed screen: the fragment at index i under the title at index i.
 */
public class FragmentAdaper extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;

    /**
     * Both lists are kept by reference. titleList must be at least as long as fragmentList,
     * because the page count comes from the fragments alone.
     */
    public FragmentAdaper(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        mFragmentList = fragmentList;
        mTitleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }
}
