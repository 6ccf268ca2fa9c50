/*
 * Shows alarms in four ViewPager tabs, each a SchoolAlarmListFragment built with its own type (1,
 * 2, 3 and 0). The report screen opens either from the title bar's add button or from a floating
 * button that can also be dragged. initView builds the tabs, fragments and adapter and measures
 * the screen area. initData passes an optional device id to each fragment, so it needs initView to
 * have created them. The touch handler, setPosition and the drag fields share state, so a single
 * gesture either moves the button by translation or, if it barely moved, counts as a tap.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.FragmentAdaper;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 警情列表
 */
public class SchoolAlarmListActivity extends BaseActivity {

    private TextView titleTv;//标题
    private ImageView rightBtn;//右按钮
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private SchoolAlarmListFragment mWaitDealFragment;
    private SchoolAlarmListFragment mDealFragment;
    private SchoolAlarmListFragment mHasDealFragment;
    private SchoolAlarmListFragment mMineFragment;

    private ImageView suspensionBtn;

    /**
     * FragmentPagerAdapter
     */
    private FragmentAdaper adaper;

    /**
     * Fragment集合
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * title集合
     */
    private List<String> mList = new ArrayList<>();

    /**
     * Current page index. Both the scroll and the selection callbacks set it, and it is read only
     * to select the first page at start.
     */
    private int pos = 0;

    /**
     * Previous touch point in the button's own coordinates, reset on each ACTION_DOWN.
     */
    private int lastX = -1;
    private int lastY = -1;
    /**
     * Bounds for dragging: the screen size in pixels, with the status bar taken off the height in
     * initView.
     */
    private int width = -1;
    private int height = -1;
    /**
     * Translation the button has built up so far; each accepted move adds to it.
     */
    private int transX = 0;
    private int transY = 0;
    private int statusBarHeight;

    /**
     * Set once the current gesture counts as a drag; checked on release to tell a tap from a drag.
     */
    private boolean didMove = false;
    /**
     * Finger travel since touch-down, summed from the per-frame offsets.
     */
    private int dragX = 0;
    private int dragY = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.act_school_alarm_list;
    }

    @Override
    protected void initView() {
        //标题栏
        titleTv = findViewById(R.id.tv_title);
        titleTv.setText("警情列表");
        rightBtn = findViewById(R.id.iv_extra);
        rightBtn.setImageResource(R.drawable.ic_add_white);
        //tab,viewpager绑定
        mTabLayout = findViewById(R.id.act_find_tab);
        mViewPager = findViewById(R.id.act_find_viewpager);
        // 警情上报
        suspensionBtn = findViewById(R.id.iv_suspension);
        mWaitDealFragment = new SchoolAlarmListFragment(1);
        mList.add("待处理");
        mTabLayout.addTab(mTabLayout.newTab().setText("待处理"));

        mDealFragment = new SchoolAlarmListFragment(2);
        mList.add("处理中");
        mTabLayout.addTab(mTabLayout.newTab().setText("处理中"));

        mHasDealFragment = new SchoolAlarmListFragment(3);
        mList.add("已处理");
        mTabLayout.addTab(mTabLayout.newTab().setText("已处理"));

        mMineFragment = new SchoolAlarmListFragment(0);
        mList.add("我的");
        mTabLayout.addTab(mTabLayout.newTab().setText("我的"));

        // Kept in the same order as the titles in mList, since the adapter gets both lists.
        mFragmentList.add(mWaitDealFragment);
        mFragmentList.add(mDealFragment);
        mFragmentList.add(mHasDealFragment);
        mFragmentList.add(mMineFragment);

        //绑定
        mTabLayout.setupWithViewPager(mViewPager);

        //设置适配器
        adaper = new FragmentAdaper(getSupportFragmentManager(), mFragmentList, mList);
        mViewPager.setAdapter(adaper);
        mViewPager.setCurrentItem(pos);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                pos = i;
            }

            @Override
            public void onPageSelected(int i) {
                pos = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
        statusBarHeight = getStatusBarHeight();
        // When the lookup gives 0, a 25-unit estimate is used instead; with scaledDensity 3 that
        // is (int)(75.5) = 75 px.
        if (statusBarHeight == 0) statusBarHeight = (int) (25 * dm.scaledDensity + 0.5f);
        // height now covers only the area below the status bar, and setPosition checks moves
        // against this limit.
        height = height - statusBarHeight;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String deviceId = intent.getStringExtra("deviceId");
        // Without a deviceId extra the fragments are left untouched; with one, all four get the
        // same id.
        if (deviceId != null) {
            mWaitDealFragment.setDeviceId(deviceId);
            mDealFragment.setDeviceId(deviceId);
            mHasDealFragment.setDeviceId(deviceId);
            mMineFragment.setDeviceId(deviceId);
        }
    }


    @Override
    protected void initListener() {
        suspensionBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getX and getY are relative to the button, not to the screen.
                int x = (int) event.getX();
                int y = (int) event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        didMove = false;
                        dragX = 0;
                        dragY = 0;
                        lastX = x;
                        lastY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // These are offsets from the previous event, not from touch-down.
                        int dx = x - lastX;
                        int dy = y - lastY;
                        dragX += dx;
                        dragY += dy;
                        // Travel since touch-down of more than 1 px on either axis counts as a drag;
                        // anything less counts as a tap and opens the report screen on release.
                        if (Math.abs(dragX) > 1 || Math.abs(dragY) > 1)
                            didMove = true;
                        setPosition(dx, dy);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!didMove)
                            addEventReport();
                        break;
                    default:
                        break;
                }

                // Returning true consumes every event, so a tap is detected here on ACTION_UP
                // rather than by a click listener.
                return true;
            }
        });

    }

    /**
     * Each axis is checked on its own, and a move applies only if the button stays strictly inside
     * 0..width or 0..height; otherwise that axis keeps its old translation. With left 900, button
     * width 150, screen 1080 and transX 0, dx 20 gives 1070 < 1080 and is accepted. A further dx
     * 20 would give 1090, so it is rejected and transX stays 20.
     */
    private void setPosition(int dx, int dy) {
        int left = suspensionBtn.getLeft();
        int top = suspensionBtn.getTop();
        if (transX + dx + left > 0 && transX + dx + left + suspensionBtn.getWidth() < width){
            transX += dx;
        }
        if (transY + dy + top > 0 && transY + dy + top + suspensionBtn.getHeight() < height) {
            transY += dy;
        }
        suspensionBtn.setTranslationX(transX);
        suspensionBtn.setTranslationY(transY);
    }

    private int getStatusBarHeight() {
        // The value is cached: once statusBarHeight is nonzero the reflection lookup is skipped.
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    @OnClick(R.id.ll_back)
    public void onBackClick(View view) {
        finish();
    }

    @OnClick(R.id.iv_extra)
    public void onRightBtnClick(View view) {
        addEventReport();
    }

    private void addEventReport() {
        Intent intent = new Intent(this, SchoolEventReportActivity.class);
        startActivity(intent);
    }
}
