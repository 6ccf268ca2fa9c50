package com.jalnetra.manage.alarmmanagejp.base;

import android.support.v4.app.Fragment;

/**
 * 应用中列表类 Fragment 的基类（见 RefreshFragment）
 */
public abstract class BaseFragment extends Fragment {
}
