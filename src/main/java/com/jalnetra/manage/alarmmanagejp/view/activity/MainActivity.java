/*
 * Hosts the home screen: four tabs built at runtime inside a RadioGroup, each mapped to a fragment
 * that is shown or hidden in one container. A broadcast receiver adds or removes a dot on the
 * messages tab. The "me" fragment calls back into changeTheme to flip night mode and restart the
 * task. initData checks the first tab and starts push registration and the call-service login with
 * the saved user data. The receiver is registered in initView and unregistered in onDestroy.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatDelegate;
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
import com.jalnetra.manage.alarmmanagejp.view.fragment.MeFragment;
import com.jalnetra.manage.alarmmanagejp.view.fragment.MsgFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：底部标签切换各个功能页；登录后绑定推送、登录呼叫服务，并把当前位置存入偏好供网页读取
 */
public class MainActivity extends BaseLocationActivity implements MeFragment.OnChangeThemeLister {
    private RadioGroup mRgTab;
    private RadioButton mMsgTab;
    /**
     * Indexed by tab id: addTab sets each button's id to the list size before appending, so a
     * button's id always equals its fragment's index here.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    /**
     * The fragment now visible, null until the first tab is shown; showFragment hides it before
     * showing the next one.
     */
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
        // The messages button is kept so the badge receiver can change its drawable later.
        mMsgTab = addTab(R.string.tab_msg, MsgFragment.newInstance());
        addTab(R.string.tab_address, AddressFragment.newInstance());
        MeFragment meFragment = MeFragment.newInstance();
        meFragment.setOnChangeThemeLister(this);
        addTab(R.string.tab_me, meFragment);
        // Both actions share one receiver, which tells them apart by the action string.
        IntentFilter filter = new IntentFilter("msg_badgeitem_action");
        filter.addAction("msg_badgeitem_clos_action");
        registerReceiver(mBadgeReceiver, filter);
    }

    /** 消息页有未读时在“消息”标签上标红点，全部看过后去掉 */
    private final BroadcastReceiver mBadgeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action, here only "msg_badgeitem_clos_action", clears the dot.
            boolean unread = "msg_badgeitem_action".equals(intent.getAction());
            // The drawable arguments are left, top, right, bottom, so the dot sits to the right of
            // the text; 0 removes it.
            mMsgTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, unread ? R.drawable.ic_msg_dot : 0, 0);
        }
    };

    /** “我”页切换夜间模式：记下新模式，整个首页按新模式重开 */
    @Override
    public void changeTheme() {
        // Reads the stored flag and inverts it, so repeated calls alternate between night and day.
        boolean night = !SharedPreferencesUtils.getInstant().getIsNigth();
        SharedPreferencesUtils.getInstant().setNigthEnble(night);
        // Stores the night bits of the configuration still in effect, that is the mode from before
        // this switch, because the new default mode is only set on the next line.
        SharedPreferencesUtils.getInstant().setThmem(getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        AppCompatDelegate.setDefaultNightMode(night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        // NEW_TASK with CLEAR_TASK drops the whole back stack and starts a fresh home screen, so
        // every screen is rebuilt in the new mode; finish then closes this instance.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in initView; without it the receiver outlives the activity.
        unregisterReceiver(mBadgeReceiver);
        super.onDestroy();
    }

    private RadioButton addTab(int title, Fragment fragment) {
        // attachToRoot is false so the button itself is returned and then added explicitly.
        RadioButton tab = (RadioButton) getLayoutInflater().inflate(R.layout.item_main_tab, mRgTab, false);
        // Ids follow insertion order: apply 0, messages 1, address 2, me 3.
        tab.setId(mFragments.size());
        tab.setText(title);
        mRgTab.addView(tab);
        mFragments.add(fragment);
        return tab;
    }

    @Override
    protected void initListener() {
        mRgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the index given in addTab, so it reads mFragments directly.
                showFragment(mFragments.get(checkedId));
            }
        });
    }

    @Override
    protected void initData() {
        // Checking id 0 fires the listener from initListener, which shows the first fragment; this
        // needs initListener to have run before initData.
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
        // A fragment is added once and afterwards only hidden or shown, so its view and state
        // survive tab switches.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment);
        }
        // The commit runs at once, so mCurrent matches the screen right away, and it does not
        // throw if the state was already saved.
        transaction.commitNowAllowingStateLoss();
        mCurrent = fragment;
    }
}
