package com.jalnetra.manage.alarmmanagejp.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.location.BDLocation;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseLocationActivity;
import com.jalnetra.manage.alarmmanagejp.utils.JPushUtils;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.anyrtc.RtmRtcManager;
import com.jalnetra.manage.alarmmanagejp.view.fragment.AddressFragment;
import com.jalnetra.manage.alarmmanagejp.view.fragment.ApplyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：底部标签切换各个功能页；登录后绑定推送、登录呼叫服务，并把当前位置存入偏好供网页读取
 */
public class MainActivity extends BaseLocationActivity {
    private RadioGroup mRgTab;
    private final List<Fragment> mFragments = new ArrayList<>();
    private Fragment mCurrent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        mRgTab = (RadioGroup) findViewById(R.id.rg_tab);
        addTab(R.string.tab_apply, ApplyFragment.newInstance());
        addTab(R.string.tab_address, AddressFragment.newInstance());
    }

    private void addTab(int title, Fragment fragment) {
        RadioButton tab = (RadioButton) getLayoutInflater().inflate(R.layout.item_main_tab, mRgTab, false);
        tab.setId(mFragments.size());
        tab.setText(title);
        mRgTab.addView(tab);
        mFragments.add(fragment);
    }

    @Override
    protected void initListener() {
        mRgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showFragment(mFragments.get(checkedId));
            }
        });
    }

    @Override
    protected void initData() {
        mRgTab.check(0);
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstant();
        JPushUtils.initJPush(this, prefs.getPushAlias(), prefs.getPushTags());
        RtmRtcManager.shareInstance().loginRtm(this, prefs.getUserId());
    }

    @Override
    protected void upDateLcoation(BDLocation bdLocation) {
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent != null) {
            transaction.hide(mCurrent);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment);
        }
        transaction.commitNowAllowingStateLoss();
        mCurrent = fragment;
    }
}
