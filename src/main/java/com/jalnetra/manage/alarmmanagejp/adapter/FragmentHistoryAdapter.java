package com.jalnetra.manage.alarmmanagejp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 视频页的分页：截图、视频预览、录像，标签按页的位置
 */
public class FragmentHistoryAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"截图", "视频预览", "录像"};
    private List<Fragment> mFragmentList;

    public FragmentHistoryAdapter(FragmentManager fm, List<Fragment> fragmentList) {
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

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
