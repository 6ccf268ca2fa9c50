/*
 * Plays a live RTSP stream for a camera picked from the side device tree, and saves frame grabs of
 * it. selectVideo builds the stream address from the media server host and port kept in shared
 * preferences plus the camera's device code, starts the VLC view and arms an 8-second timeout. The
 * listener's eventPlay cancels that timeout and, six seconds later, queues a per-device thumbnail
 * whose path is kept in a JSON map in preferences. The loading_state field is shared by the
 * lifecycle methods, the listener and both runnables: 1 while loading, stopped or failed, 0 once
 * playback has been reported. Manual snapshots are taken only at 0, and onPause sets 1 so onResume
 * replays the last camera.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseDeviceLayoutActivity;
import com.jalnetra.manage.alarmmanagejp.bean.DeviceBean;
import com.jalnetra.manage.alarmmanagejp.bean.VideoTakeSnapShotEntity;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToolUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.MainActivity;
import com.renverel.green.dao.VideoTakeSnapShotDaoUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.videolan.vlc.VlcVideoView;
import org.videolan.vlc.listener.MediaListenerEvent;

public class VideoActivity extends BaseDeviceLayoutActivity implements View.OnClickListener {
    public static final String VIDEO_URL = "video_url";
    public static final String VIDEO_NAME = "video_name";
    public static final String VIDEO_DEVICEID = "video_deviceid";

    public static final String TAKE_VIDEOPLAY_PATH = "ayjjPlayVideo";// 视频保存路径
    public static final String TAKE_SNAPSHOT_PATH = "ayjjSnapShotPic";// 图片保存路径
    private String TAG = "VideoActivity";

    private VlcVideoView mVlcView;
    private Button mBtnBack, mBtnHistotry, mBtnCut, mBtnStop;
    protected ImageView mIvlayout;
    private DeviceBean.TreeListBean.CameraListBean mCameraListBean;
    /**
     * 该组件用于播放前先动态显示等待的效果
     */
    private AVLoadingIndicatorView mLodingView;
    private ImageView mIvStart;
    /**
     * 加载后的logo
     */
    private ImageView mIvVideoPlaying;
    private String mPath;
    private TextView mTvLocation;
    private String mDeviceId;
    private String mVideoName;
    private String mUserId;
    private VideoTakeSnapShotDaoUtils mVideoTakeSnapShotDaoUtils;
    private RelativeLayout mRlControllerTop;
    private Handler mHandler = new Handler();
    /**
     * 截图的runnable
     */
    private ThumbnailRunnable mThumbnailRunnable;
    private String mMediaseviceIp;
    private int mMediasevicePort;
    private PlayTimeRunnable mPlayTimeRunnable;
    //视频播放状态
    private int loading_state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentLayout(R.layout.act_video);
        initView();
        initListen();
        isOpenLeftLayout(true);
        setSearchType(4);
        initSp();
        mVideoTakeSnapShotDaoUtils = new VideoTakeSnapShotDaoUtils(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause leaves this at 1, so coming back restarts the stream of the last selected
        // camera; the first resume after onCreate sees 0 and plays nothing.
        if(loading_state==1){
            Log.v("======", "onResume");
            if(mCameraListBean != null){
                selectVideo(mCameraListBean);
            }
        }

    }

    /**
     * 暂停
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.v("======", "onPause");
        // Both runnables are cancelled so a timeout toast or thumbnail grab cannot fire while the
        // activity is in the background.
        mHandler.removeCallbacks(mPlayTimeRunnable);
        mHandler.removeCallbacks(mThumbnailRunnable);
        loading_state = 1;

        mVlcView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells receivers of this action which device was last shown; with no camera ever selected
        // the extra is the string "null", because "" + null yields that.
        Intent intent = new Intent("com.updata.cameralist");
        intent.putExtra("video_list_pos", "" + mDeviceId);
        sendBroadcast(intent);

        mHandler.removeCallbacks(mPlayTimeRunnable);
        mHandler.removeCallbacks(mThumbnailRunnable);
        mVlcView.onDestory();
    }

    private void initListen() {
        mBtnBack.setOnClickListener(this);
        mBtnHistotry.setOnClickListener(this);
        mBtnCut.setOnClickListener(this);
        mBtnStop.setOnClickListener(this);
        mIvStart.setOnClickListener(this);
        mIvlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLeftLayout();
            }
        });
    }

    private void initView() {
        mVlcView = (VlcVideoView) findViewById(R.id.act_video_vlc);
        mBtnBack = (Button) findViewById(R.id.act_video_vlc_btn_back);
        mBtnHistotry = (Button) findViewById(R.id.act_video_vlc_btn_history);
        mBtnCut = (Button) findViewById(R.id.act_video_vlc_btn_shut);
        mBtnStop = (Button) findViewById(R.id.act_video_vlc_btn_stop);
        mIvlayout = (ImageView) findViewById(R.id.iv_layout);
        mLodingView = (AVLoadingIndicatorView) findViewById(R.id.loding_view);
        mIvStart = (ImageView) findViewById(R.id.iv_start);
        mIvVideoPlaying = (ImageView) findViewById(R.id.iv_video_playing);
        mUserId = SharedPreferencesUtils.getInstant().getUserId();
        mTvLocation = (TextView) findViewById(R.id.tv_locationtitle);
        mRlControllerTop = (RelativeLayout) findViewById(R.id.ll_controllertop);
        mRlControllerTop.setVisibility(View.GONE);

        // Play, stop and error reports reach the activity through this listener, which drives
        // loading_state and the loading indicator.
        mVlcView.setMediaListenerEvent(new MyMediaListenerEvent());

    }

    public void initSp() {
        mMediaseviceIp = SharedPreferencesUtils.getInstant().getOnlineMediaseviceIp();
        mMediasevicePort = SharedPreferencesUtils.getInstant().getOnlineMediasevicePort();
    }

    /**
     * 选择视频
     *
     * @param mCameraListBean
     */
    private void selectVideo(DeviceBean.TreeListBean.CameraListBean mCameraListBean) {
        //如果先前的还在播放，修改为暂停状态
        if (mVlcView != null && mVlcView.isPlaying()) {
            mVlcView.pause();
        }
        // Marks loading before the stream starts so eventPlay can recognise the first play report,
        // and so takeSnapShot refuses until then.
        loading_state = 1;
        mIvStart.setVisibility(View.GONE);
        mLodingView.smoothToShow();
        if (mPlayTimeRunnable == null) {
            mPlayTimeRunnable = new PlayTimeRunnable();
        }
        // Removing first keeps a single pending timeout when cameras are switched quickly; if
        // eventPlay does not arrive within 8000 ms, PlayTimeRunnable stops the view and shows the
        // start icon again.
        mHandler.removeCallbacks(mPlayTimeRunnable);
        mHandler.postDelayed(mPlayTimeRunnable, 8000);
        String ds = mCameraListBean.getDeviceCode();
        String urls = ("rtsp://guest:PASSWORD_PLACEHOLDER@" + mMediaseviceIp + ":" + mMediasevicePort + "/" + ds);
        // 日志中不输出账号密码
        LogUtil.i(TAG, mMediaseviceIp + ":" + mMediasevicePort + "/" + ds);
        if (mVlcView == null) {
            return;
        }
        // The chosen camera is remembered so the start icon and onResume can replay it, and its
        // code and name feed the snapshot file names.
        this.mCameraListBean = mCameraListBean;
        mDeviceId = mCameraListBean.getDeviceCode();
        mVideoName = mCameraListBean.getName();

        mVlcView.setPath(urls);
        mVlcView.startPlay();
    }


    private void stopVideo() {
        if (mVlcView == null) {
            return;
        }
        mVlcView.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_video_vlc_btn_back:
                // Back returns to MainActivity explicitly and finishes this screen.
                Intent mIntent = new Intent(VideoActivity.this,MainActivity.class);
                startActivity(mIntent);
                finish();
                break;
            case R.id.act_video_vlc_btn_history:
                Intent mIntent4 = new Intent(VideoActivity.this,NewVideoHistoryActivity.class);
                startActivity(mIntent4);
                break;
            case R.id.act_video_vlc_btn_shut:
                takeSnapShot();
                break;
            case R.id.act_video_vlc_btn_stop:
                stopVideo();
                break;
            case R.id.iv_start:
                // The start icon is shown only after a timeout or error, and replays whichever
                // camera was last selected; before any selection it does nothing.
                if (mCameraListBean != null) {
                    selectVideo(mCameraListBean);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onTreeClick(DeviceBean.TreeListBean.CameraListBean item) {
        super.onTreeClick(item);
        // Called when a camera is tapped in the device tree of the base layout, switching the
        // stream to it.
        selectVideo(item);
    }

    private void getSnapShot() {
        // Thumbnails go to the app's external cache dir, one file per device named
        // <deviceId>_SnapShotPic.png, so each grab overwrites the previous one for that camera.
        String mSnapshotPath = getExternalCacheDir().getAbsolutePath() + "/SnapShotPic";
        File mSnapshotPathFile = new File(mSnapshotPath);
        if (!mSnapshotPathFile.exists()) {
            mSnapshotPathFile.mkdirs();
        }
        String mPicPath = mSnapshotPathFile.getAbsolutePath() + "/" + mDeviceId + "_SnapShotPic.png";
        mVlcView.getBitmaps(mPicPath);
        // The preference holds a JSON object mapping device code to thumbnail path; the new entry
        // is merged into it, replacing any older path for the same device. If the stored JSON
        // cannot be parsed, the exception is printed and the preference stays as it was.
        String alarmScreenshot = SharedPreferencesUtils.getInstant().getAlarmScreenshot();
        try {
            if (!TextUtils.isEmpty(alarmScreenshot)) {
                Gson gson = new Gson();
                Map<String, String> map = gson.fromJson(alarmScreenshot, new TypeToken<HashMap<String, String>>() {
                }.getType());
                map.put("" + mDeviceId, mPicPath);
                String json = gson.toJson(map);
                SharedPreferencesUtils.getInstant().setAlarmScreenshot(json);
            } else {
                Gson gson = new Gson();
                Map<String, String> map = new HashMap<>();
                map.put("" + mDeviceId, mPicPath);
                String json = gson.toJson(map);
                SharedPreferencesUtils.getInstant().setAlarmScreenshot(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void takeSnapShot() {
        String path = getFilePath("ayjjSnapShotPic");// 截图保存文件路径
        // An empty path means external storage is unavailable and getFilePath has already shown a
        // toast; a nonzero state means no frame has been reported yet, so no snapshot is
        // attempted.
        if (TextUtils.isEmpty(path)||loading_state!=0) {
            return;
        }
        // 截图保存的路径+文件名
        long currentTimeMillis = System.currentTimeMillis();
        // The name joins the camera name, the current time string and the millisecond timestamp,
        // and the timestamp keeps names distinct within the same displayed time.
        String picName = mVideoName + "_" + ToolUtils.getNowTime() + "_" + currentTimeMillis + ".png";
        String picPath = path + "/" + picName;
        try {
            boolean b = mVlcView.getBitmaps(picPath);

            // Only a successful grab is recorded. The entity carries the user, current
            // organisation id, device code, camera name, file name, full path, the day string and
            // the raw millisecond time.
            if (b) {
                // 截图成功
                ToastUtils.showShortToast(this, "截图成功");
                Long userOrgIdCurrent = SharedPreferencesUtils.getInstant().getUserOrgIdCurrent();
                // 设备id，设备名称，图片名称，图片路径，保存截图的时间 yyyy-MM-dd,保存截图的时间戳
                mVideoTakeSnapShotDaoUtils.insertVideoTakeSnapShot(new VideoTakeSnapShotEntity(null, mUserId,
                        String.valueOf(userOrgIdCurrent), "" + mDeviceId,
                        mVideoName, picName, picPath, ToolUtils.getDayTime(currentTimeMillis), currentTimeMillis));
            } else {
                Toast.makeText(this, "截图失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getFilePath(String fileName) {
        String sdCardState = Environment.getExternalStorageState();
        // Files go under the app-specific external files directory, in a subfolder named by
        // fileName that is created when missing. When external storage is not mounted, a toast is
        // shown and the empty string returned, which takeSnapShot treats as a reason to stop.
        if (Environment.MEDIA_MOUNTED.equals(sdCardState)) {
            String videoFileName = getExternalFilesDir(fileName).getAbsolutePath();
            File file = new File(videoFileName);
            if (!file.exists()) {
                file.mkdirs();
            }
            return videoFileName;
        } else {
            Toast.makeText(this, "外置内存不可用，请检查sd卡", Toast.LENGTH_SHORT).show();
        }
        return "";
    }


    /**
     * 播放监听
     */
    private class MyMediaListenerEvent implements MediaListenerEvent {

        @Override
        public void eventPlay(boolean playing) {
            // Only the first play report after a start clears the loading state and the timeout;
            // later reports skip this block. The indicator is hidden through runOnUiThread, like
            // the other view changes in this listener.
            if (loading_state == 1) {
                loading_state = 0;
                mHandler.removeCallbacks(mPlayTimeRunnable);
                VideoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLodingView.hide();
                    }
                });
            }
            if (mThumbnailRunnable == null) {
                mThumbnailRunnable = new ThumbnailRunnable();
            }
            // A thumbnail grab is queued 6000 ms after every play report, giving the picture time
            // to appear before getSnapShot reads a frame.
            mHandler.postDelayed(mThumbnailRunnable, 5000 + 1000);
        }

        @Override
        public void eventPlayInit(boolean playing) {
            Log.v("aa======", "eventPlayInit");
        }

        @Override
        public void eventStop(boolean playing) {
            Log.v("aa======", "eventStop");
            // Any stop, including the one onPause triggers, returns to the loading state, which
            // blocks manual snapshots.
            loading_state = 1;
        }

        @Override
        public void eventError(int eventcode, boolean playing) {
            Log.v("aa======", "eventError");
            // An error ends the attempt early: the pending timeout is cancelled so its toast does
            // not also appear, and the UI goes back to the start icon.
            mHandler.removeCallbacks(mPlayTimeRunnable);
            loading_state = 1;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLodingView.hide();
                    mIvStart.setVisibility(View.VISIBLE);
                    mVlcView.onStop();
                }
            });

        }

        @Override
        public void eventBuffing(int ingeter, float aFloat) {

        }
    }

    /**
     * 播放超时
     */
    class PlayTimeRunnable implements Runnable {

        @Override
        public void run() {
            // Runs on mHandler, which is created along with the activity on the main thread, so
            // these view calls happen on the UI thread.
            if(mVlcView!=null){
                loading_state = 1;
                mVlcView.onStop();
            }
            mLodingView.hide();
            mIvStart.setVisibility(View.VISIBLE);
            Toast.makeText(VideoActivity.this, "请检查网络或重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 截图
     */
    class ThumbnailRunnable implements Runnable {

        @Override
        public void run() {
            getSnapShot();
        }
    }
}
