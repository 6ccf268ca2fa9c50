/*
 * Pager with three fixed tab titles; the fragment list must follow the same order and have at most
 * three entries.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Arrays;
import java.util.List;

/**
 * 视频页的分页：截图、视频预览、录像，标签按页的位置
 */
public class FragmentHistoryAdapter extends FragmentAdaper {

    public FragmentHistoryAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList, Arrays.asList("截图", "视频预览", "录像"));
    }
}
