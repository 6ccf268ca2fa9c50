/*
 * Shows a drawer-layout screen with a tab bar over a ViewPager holding two pages: a snapshot page
 * and a video list page. onCreate creates the two DAO helpers, binds the header views, starts the
 * storage permission request, and deletes database records whose files are no longer in the app's
 * external folders. Only then does it build the pager, so the fragments load from the pruned
 * tables. The static mPage records the selected page, and onTreeClick uses it to reload only that
 * page when a drawer tree item is clicked. The DAO helpers are exposed through getters.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.adapter.FragmentHistoryAdapter;
import com.jalnetra.manage.alarmmanagejp.base.BaseDrawerLayoutActivity;
import com.jalnetra.manage.alarmmanagejp.bean.OrgTreeBean;
import com.jalnetra.manage.alarmmanagejp.bean.VideoHistoryEntity;
import com.jalnetra.manage.alarmmanagejp.bean.VideoTakeSnapShotEntity;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToolUtils;
import com.jalnetra.manage.alarmmanagejp.view.fragment.AlarmVideoListFragment;
import com.jalnetra.manage.alarmmanagejp.view.fragment.SnapShotFragment;
import com.renverel.green.dao.VideoHistoryDaoUtils;
import com.renverel.green.dao.VideoTakeSnapShotDaoUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;

public class AlarmVideoActivity extends BaseDrawerLayoutActivity implements View.OnClickListener {

    protected LinearLayout llBack;
    protected TextView tvBackTo;
    protected TextView tvTitle;
    protected ImageView mIvlayout;

    private ViewPager mViewPager;

    private TabLayout mTabLayout;

    private SnapShotFragment mSnapShotFragment;
    private AlarmVideoListFragment mVideoListFragment;

    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Static, so every instance of this activity shares one value, and it outlives any single
     * instance. It is written in initViewFragment and onPageSelected and read by onTreeClick.
     */
    private static int mPage;//0代表截图页面，1代表视频录像页面

    private VideoHistoryDaoUtils mVideoHistoryDaoUtils;
    private VideoTakeSnapShotDaoUtils mVideoTakeSnapShotDaoUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentLayout(R.layout.activity_alarm_video);
        isOpenLeftLayout(true);

        // Both helpers must exist before syncData queries them and before the fragments are
        // created.
        mVideoHistoryDaoUtils = new VideoHistoryDaoUtils(this);
        mVideoTakeSnapShotDaoUtils = new VideoTakeSnapShotDaoUtils(this);

        initView();

        // The request only starts here. syncData runs straight after and does not wait for the
        // permission callback.
        initPermission();

        syncData();

        initViewFragment();

        initListener();

        hasCamera=true;
    }


    @Override
    protected void onTreeClick(OrgTreeBean.OrgListBean mBean) {
        // The clicked bean is not used. The click only triggers a reload of the current page, and
        // any mPage value other than 0 or 1 does nothing.
        if (mPage == 0) {
            mSnapShotFragment.initData();
            mSnapShotFragment.query();
        } else if (mPage == 1) {
            mVideoListFragment.initData();
        }
    }

    private void initView() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvBackTo = (TextView) findViewById(R.id.tv_backTo);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        mIvlayout = (ImageView) findViewById(R.id.iv_layout);
        mIvlayout.setVisibility(View.GONE);
        // Keeps mImgLeft drawn above its sibling views after the content layout has been added.
        mImgLeft.bringToFront();

        tvBackTo.setText("首页");
        tvTitle.setText("视频预览");
    }

    /**
     * Runs two separate passes, one for snapshots and one for played videos. Each pass removes
     * database rows whose stored path no longer matches a file in the matching external files
     * folder. The folders themselves are never changed.
     */
    private void syncData() {
        List<String> snapshotList = ToolUtils.getFilePaths(getExternalFilesDir("ayjjSnapShotPic"));
        List<VideoTakeSnapShotEntity> videoTakeSnapShots = mVideoTakeSnapShotDaoUtils.queryVideoTakeSnapShot();
        boolean bl = false;
        // A null or empty file list means no files are on disk, so every snapshot row is cleared
        // without checking paths.
        if (snapshotList == null || snapshotList.size() <= 0) {
            mVideoTakeSnapShotDaoUtils.deleteAll();
        } else {
            if (videoTakeSnapShots != null && videoTakeSnapShots.size() > 0) {
                int snapshotSize = snapshotList.size();//本地磁盘的数量
                int videoTakeSnapSize = videoTakeSnapShots.size();//数据库
                for (int i = 0; i < videoTakeSnapSize; i++) {
                    VideoTakeSnapShotEntity videoTakeSnapShot = videoTakeSnapShots.get(i);
                    // Appending "" turns a null path into the text "null", so equals never throws.
                    String videoTakeSnapShotPath = videoTakeSnapShot.getPath() + "";
                    // Each row is assumed orphaned until a file path equals its path exactly. With
                    // files [a.jpg, b.jpg] and rows a.jpg and c.jpg, only the c.jpg row is
                    // deleted.
                    bl = true;
                    for (int j = 0; j < snapshotSize; j++) {
                        String pathStr = snapshotList.get(j) + "";
                        if (pathStr.equals(videoTakeSnapShotPath)) {
                            bl = false;
                            break;
                        }
                    }
                    if (bl) {
                        // Rows are deleted through the DAO, not from the list being looped over,
                        // so the loop indexes stay valid.
                        mVideoTakeSnapShotDaoUtils.deleteVideoTakeSnapShot(videoTakeSnapShot);
                    }
                }
            }
        }

        List<String> histroyList = ToolUtils.getFilePaths(getExternalFilesDir("ayjjPlayVideo"));
        List<VideoHistoryEntity> videoHistorys = mVideoHistoryDaoUtils.queryVideoHistory();
        bl = false;
        // As with snapshots, having no video files clears the whole history table.
        if (histroyList == null || histroyList.size() <= 0) {
            mVideoHistoryDaoUtils.deleteAll();
        } else {
            if (videoHistorys != null && videoHistorys.size() > 0) {
                int videoHistorySize = videoHistorys.size();//数据库
                int historySize = histroyList.size();//本地磁盘的数量
                for (int i = 0; i < videoHistorySize; i++) {
                    VideoHistoryEntity videoHistory = videoHistorys.get(i);
                    String videoHistoryPath = videoHistory.getPath() + "";
                    bl = true;
                    for (int j = 0; j < historySize; j++) {
                        String pathStr = histroyList.get(j) + "";
                        // Unlike the snapshot pass, this uses contains. A row whose path is
                        // abc.mp4 is kept if any file path holds that text, such as a full path
                        // ending in abc.mp4.
                        if (pathStr.contains(videoHistoryPath)) {
                            bl = false;
                            break;
                        }
                    }
                    if (bl) {
                        mVideoHistoryDaoUtils.deleteVideoHistory(videoHistory);
                    }
                }
            }
        }

    }

    @Override
    protected void initListener() {
        // The base listeners are registered first, and then this screen adds its back button.
        super.initListener();
        llBack.setOnClickListener(this);
    }


    private void initViewFragment() {
        mTabLayout = (TabLayout) findViewById(R.id.video_tablayout);
        mViewPager = (ViewPager) findViewById(R.id.video_viewpager);

        mSnapShotFragment = new SnapShotFragment();
        mVideoListFragment = new AlarmVideoListFragment();

        mFragmentList.add(mSnapShotFragment);
        mFragmentList.add(mVideoListFragment);

        mTabLayout.setupWithViewPager(mViewPager);
        FragmentHistoryAdapter fragmentHistoryAdapter = new FragmentHistoryAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(fragmentHistoryAdapter);
        //申请点预览界面
        mViewPager.setCurrentItem(1);
        mPage = 1;
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection updates mPage and the header title and reloads the chosen
                // fragment's data. For the snapshot page, initData runs before query, the same
                // order onTreeClick uses.
                if (position == 0) {
                    mPage = position;
                    tvTitle.setText("截图");
                    mSnapShotFragment.initData();
                    mSnapShotFragment.query();
                } else if (position == 1) {
                    mPage = position;
                    tvTitle.setText("视频预览");
                    mVideoListFragment.initData();
                } else if (position == 2) {
                    mPage = position;
                    tvTitle.setText("录像");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Runs on every scroll state change, whichever page is showing, so any pending
                // delete selection on the snapshot page is cleared when the user swipes.
                mSnapShotFragment.restoreDeleteSelect();
            }
        });

    }

    /**
     * Returns the helper created in onCreate. It is null if called before onCreate has run.
     */
    public VideoHistoryDaoUtils getVideoHistoryDaoUtils() {
        return mVideoHistoryDaoUtils;
    }

    public VideoTakeSnapShotDaoUtils getVideoTakeSnapShotDaoUtils() {
        return mVideoTakeSnapShotDaoUtils;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_back:
                // Only the back layout is handled here. Any other view id falls through and does
                // nothing.
                finish();
                break;
        }
    }

    /**
     * 权限回调
     */
    private PermissionListener permissListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 110 is the request code given in initPermission. Any other code is ignored.
            if (requestCode == 110) {
                Log.v("=======","存储权限正常");
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 110) {
                ToastUtils.showShortToast(AlarmVideoActivity.this, "请允许APP权限否则无法正常使用");
                //用户选择了不再提醒，引导跳转到设置界面
                if (AndPermission.hasAlwaysDeniedPermission(AlarmVideoActivity.this, deniedPermissions)) {
                    AndPermission.defaultSettingDialog(AlarmVideoActivity.this, 410).show();
                }
            }
        }
    };

    /**
     * Rationale支持，这里自定义提示弹框，想自定义钱再这里加入。
     */
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            // 这里使用一个Dialog询问用户是否继续授权。
            AndPermission.rationaleDialog(AlarmVideoActivity.this, rationale).show();
        }
    };

    /**
     * 动态申请权限
     */
    private void initPermission() {
        // Requests the storage group with code 110, and routes rationale and result to the two
        // listeners above.
        AndPermission.with(this).requestCode(110).permission(Permission.STORAGE).rationale(rationaleListener).callback(permissListener).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Coming back from the settings screen opened with code 410 starts the permission request
        // again, so the result is checked afresh.
        if (requestCode == 410) {
            initPermission();
        }
    }
}
