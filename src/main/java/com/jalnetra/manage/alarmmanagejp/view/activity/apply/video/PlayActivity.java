/*
 * Plays an EZOpenSDK camera's live stream on a SurfaceView and lets the user take snapshots,
 * record locally, toggle landscape and open the history screens. onCreate creates the player from
 * the DeviceSerial and CameraNo extras and asks PlayBackPresenter to prepare; playback starts only
 * when the presenter calls back handlePrepareInfo. Recording state lives in mRecordPath: null
 * means idle, and any other value means a recording is open.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.VideoHistoryEntity;
import com.jalnetra.manage.alarmmanagejp.interfaces.PlayBackView;
import com.jalnetra.manage.alarmmanagejp.presenter.PlayBackPresenter;
import com.jalnetra.manage.alarmmanagejp.utils.FileUtils;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToolUtils;
import com.jalnetra.manage.alarmmanagejp.view.dialog.LoadingDialog;
import com.renverel.green.dao.VideoHistoryDaoUtils;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.List;

/**
 * 萤石摄像头实时视频：截图（PlayBackPresenter 存入截图记录）、录像（存入录像记录）、截图/录像回顾
 */
public class PlayActivity extends AppCompatActivity implements PlayBackView, View.OnClickListener, Handler.Callback {
    private String mVideoName;
    private String mDeviceSerial;
    private int mDeviceId;
    private PlayBackPresenter mPresenter;
    private EZPlayer mPlayer;
    private TextView mTvState;
    private LoadingDialog mLoadingDialog;
    private VideoHistoryDaoUtils mVideoHistoryDaoUtils;
    /**
     * 正在录像的文件路径（不含 .mp4，与录像记录的 path 一致），未录像时为 null
     */
    private String mRecordPath;
    /**
     * Start time of the current recording in milliseconds. It is part of the file name and is also
     * stored as the record's time, so it is set before the path is built.
     */
    private long mRecordTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        Intent intent = getIntent();
        mVideoName = intent.getStringExtra("video_name");
        mDeviceSerial = intent.getStringExtra("DeviceSerial");
        // -1 when the extra is absent; it is stored as text in recording records and passed to
        // snapshot saving.
        mDeviceId = intent.getIntExtra("video_deviceid", -1);

        ((TextView) findViewById(R.id.tv_backTo)).setText("视频预览");
        ((TextView) findViewById(R.id.tv_title)).setText("实时视频");
        ((TextView) findViewById(R.id.tv_videoname_bottom)).setText(mVideoName + "");
        mTvState = findViewById(R.id.tv_play_state);
        for (int id : new int[]{R.id.ll_back, R.id.iv_screenshot, R.id.iv_palyvideo, R.id.iv_fullscreen,
                R.id.rl_videohistory, R.id.rl_snapshothistory}) {
            findViewById(id).setOnClickListener(this);
        }
        mVideoHistoryDaoUtils = new VideoHistoryDaoUtils(this);

        mPlayer = EZOpenSDK.getInstance().createPlayer(mDeviceSerial, intent.getIntExtra("CameraNo", 1));
        // A Handler built with this activity as its callback routes player messages to
        // handleMessage on the thread that created it.
        mPlayer.setHandler(new Handler(this));
        mPlayer.setSurfaceHold(((SurfaceView) findViewById(R.id.sv_play)).getHolder());
        mPresenter = new PlayBackPresenter(this, this);
        mPresenter.prepareInfo(mDeviceSerial, 0);
    }

    @Override
    public void handlePrepareInfo() {
        mPlayer.startRealPlay();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS) {
            mTvState.setText(mVideoName + "");
        }
        // Returning true marks every message as handled; any message other than play success is
        // ignored.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_screenshot:
                mPresenter.savePicture(this, mDeviceId, mVideoName, mPlayer);
                break;
            case R.id.iv_palyvideo:
                record();
                break;
            case R.id.iv_fullscreen:
                // Any orientation other than landscape, including the initial unspecified one,
                // switches to landscape; landscape switches back to portrait.
                setRequestedOrientation(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.rl_videohistory:
            case R.id.rl_snapshothistory:
                Intent intent = new Intent(this, VideoHistoryActivity.class);
                // Both history rows open the same screen, and only the type extra differs, chosen
                // from the clicked view's id.
                intent.putExtra(VideoHistoryActivity.HISTORY_TYPE, v.getId() == R.id.rl_videohistory
                        ? VideoHistoryActivity.HISTORY_V : VideoHistoryActivity.HISTORY_S);
                intent.putExtra(VideoHistoryActivity.HISTORY_N, mVideoName);
                startActivity(intent);
                break;
        }
    }

    /**
     * 第一次点击开始录像，再次点击结束并存入录像记录；录像文件在 ayjjPlayVideo 目录下
     */
    private void record() {
        if (mRecordPath == null) {
            // For example, camera Gate, now-time T and millis 1234567 give <dir>/Gate_T_1234567.
            // The .mp4 suffix is added only for the player, so the stored path has no extension.
            mRecordTime = System.currentTimeMillis();
            String path = FileUtils.getFilePath(this, "ayjjPlayVideo") + "/" + mVideoName + "_" + ToolUtils.getNowTime() + "_" + mRecordTime;
            // mRecordPath is set only when the player accepts the file, so a failed start leaves
            // the activity idle and the next tap tries again.
            if (mPlayer.startLocalRecordWithFile(path + ".mp4")) {
                mRecordPath = path;
                showToast("开始录像");
            } else {
                showToast("录像失败,请稍后重试");
            }
        } else {
            mPlayer.stopLocalRecord();
            Long orgId = SharedPreferencesUtils.getInstant().getUserOrgIdCurrent();
            // The record stores the user id, the current org id as text, the device id as text,
            // the camera name, the extension-less path, the day derived from mRecordTime and the
            // raw start time.
            VideoHistoryEntity entity = new VideoHistoryEntity(null, SharedPreferencesUtils.getInstant().getUserId(), String.valueOf(orgId),
                    mDeviceId + "", mVideoName, null, null, mRecordPath, null, ToolUtils.getDayTime(mRecordTime), mRecordTime);
            mVideoHistoryDaoUtils.insertVideoHistory(entity);
            // Clearing the path returns the toggle to idle, so the next tap starts a new
            // recording.
            mRecordPath = null;
            showToast("录像已保存");
        }
    }

    @Override
    public void handleSearchFileFormDeviceSuccess(List<EZDeviceRecordFile> list) {
    }

    @Override
    public void handleSearchFileFromCloudSuccess(EZCloudRecordFile ezCloudRecordFile) {
    }

    @Override
    public void handleSearchFileFail() {
        showToast("未查到录像");
    }

    @Override
    public void showLoadDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    @Override
    public void showLoadDialog(int resId) {
        showLoadDialog(getString(resId));
    }

    @Override
    public void showLoadDialog(String message) {
        showLoadDialog();
        mLoadingDialog.setText(message);
    }

    @Override
    public void dismissLoadDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int resId, int duration) {
        Toast.makeText(this, resId, duration).show();
    }

    @Override
    protected void onDestroy() {
        // An open recording is stopped and saved first, because the player it writes from is
        // released right after.
        if (mRecordPath != null) {
            record();
        }
        mPlayer.release();
        mPresenter.release();
        super.onDestroy();
    }
}
