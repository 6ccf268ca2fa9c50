package com.jalnetra.manage.alarmmanagejp.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.jalnetra.manage.alarmmanagejp.view.fragment.AddressFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：底部标签切换各个功能页
 */
public class MainActivity extends BaseActivity {
    private RadioGroup mRgTab;
    private final List<Fragment> mFragments = new ArrayList<>();
    private Fragment mCurrent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        mRgTab = (RadioGroup) findViewById(R.id.rg_tab);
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
