/*
 * Plays the live RTMP stream of one camera from a list passed in the Intent and lets the user
 * swipe between cameras, take snapshots and switch between portrait and landscape. The flow is:
 * onCreate fills the views, httpUrl asks the server for the stream URL of the camera at position,
 * and on success initVideoComfig configures the player before playVideo starts it. The field
 * loading_state and the shared Handler hold the play state. The Handler times an 8-second start
 * watchdog (PlayTimeRunnable), a 6-second thumbnail grab (ThumbnailRunnable) and a 5-second
 * controller auto-hide (ControllerRunnable). A java.util.Timer sends a heartbeat every two minutes
 * while a stream is rendering, and a swipe or a lifecycle callback cancels the pending work before
 * it changes cameras or stops playback.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.AlarmVideoListEntity;
import com.jalnetra.manage.alarmmanagejp.bean.BaseBean;
import com.jalnetra.manage.alarmmanagejp.bean.RtmpBean;
import com.jalnetra.manage.alarmmanagejp.bean.VideoTakeSnapShotEntity;
import com.jalnetra.manage.alarmmanagejp.model.AlarmVideoListModel;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToolUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.renverel.green.dao.VideoHistoryDaoUtils;
import com.renverel.green.dao.VideoTakeSnapShotDaoUtils;
import com.lzy.okgo.model.HttpParams;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnImageCapturedListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * rtmp播放视频
 */
public class AlarmRtmpVideoActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = "AlarmVLCVideoActivity";

    protected LinearLayout llBack;
    protected TextView tvBackTo, tvTitle;
    private RelativeLayout mRlTopview;
    private ImageView mIvScreenshot;
    private ImageView mIvFullscreen;
    private ImageView mIvPalyvideo;
    private RelativeLayout mLlVideo;
    private PLVideoView mVlcView;
    private LinearLayout mLlController;
    private RelativeLayout mRlControllerTop;
    private ImageView mIvScreenshotTop;
    private ImageView mIvPalyvideoTop;
    private ImageView mIvIsfullscreenTop;
    private ImageView mIvVideoPlaying;
    private TextView mTvLocation;
    private AVLoadingIndicatorView mLodingView;
    private ImageView mIvStart;
    private ImageView mImgVideo;
    private RelativeLayout mRlVideohistory;
    private RelativeLayout mRlSnapshothistory;
    private TextView mTvVideonameBottom;
    /**
     * Touch coordinates saved on ACTION_DOWN; ACTION_UP subtracts them to get the swipe vector.
     */
    private float downX, downY;
    /**
     * Height of the video container measured once at first layout; it is restored when leaving
     * landscape, so it must not be overwritten by later layouts.
     */
    private int mLlVideoHeightFinal;
    private String mUserId;
    private VideoHistoryDaoUtils mVideoHistoryDaoUtils;
    private VideoTakeSnapShotDaoUtils mVideoTakeSnapShotDaoUtils;
    /**
     * Current container height that changeSurfaceSize uses for the player; it is 0 until the first
     * layout pass, and isFullScreen and onKeyDown update it.
     */
    private int mLlVideoHeight;
    /**
     * Null until a server reply carries a non-empty RTMP URL; iv_start and onResume use it to
     * decide between fetching again and replaying mPath.
     */
    private RtmpBean mRtmpBean;
    private AlarmVideoListModel mAlarmVideoListModel;
    /**
     * Starts as the VIDEO_URL extra, but httpUrl replaces it with the fetched RTMP URL before
     * anything is played.
     */
    private String mPath;

    /**
     * Index into cameraBeanList of the camera being shown; swipes wrap it around both ends of the
     * list.
     */
    private int position = -1;
    private boolean mIsLiveStreaming = true;

    /**
     * Start watchdog posted by playVideo; it is removed once rendering starts, on error, on swipe,
     * on pause and on destroy.
     */
    private PlayTimeRunnable mPlayTimeRunnable;
    private Handler mHandler = new Handler();
    private ControllerRunnable mControllerRunnable;
    private ThumbnailRunnable mThumbnailRunnable;
    /**
     * Camera list from the "cameraList" extra; each entry supplies deviceCode for requests,
     * deviceName for titles and file names, deviceId for snapshots and picPath for the cached
     * preview.
     */
    private ArrayList<AlarmVideoListEntity.CameraBean> cameraBeanList;

    public static final String VIDEO_URL = "video_url";
    public static final String VIDEO_DEVICEID = "video_deviceid";
    public static final String VIDEO_NAME = "video_name";
    //截图路径
    public static final String TAKE_SNAPSHOT_PATH = "ayjjSnapShotPic";
    //播放视频路径
    public static final String TAKE_VIDEOPLAY_PATH = "ayjjPlayVideo";

    /**
     * Second model instance with toasts turned off, used only for the background heartbeat so that
     * periodic reports stay silent.
     */
    private AlarmVideoListModel mAlarmVideoListModel2;
    /**
     * startView sets 0; stopPlay, playVideo, onPause, the error listener and a failed watchdog set
     * 1, and the controller and onResume read it.
     */
    private int loading_state = 1;//0: 播放中, 1: 加载中或已停止
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the video area gets the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.act_rtmt_video);

        mPath = getIntent().getStringExtra(VIDEO_URL);

        // The "pos" extra defaults to -1, and every later cameraBeanList.get(position) needs a
        // valid index.
        cameraBeanList = getIntent().getParcelableArrayListExtra("cameraList");
        position = getIntent().getIntExtra("pos", -1);

        // Returning here leaves every view and helper uninitialised, which is why onDestroy checks
        // the list and mVlcView before using them.
        if (cameraBeanList==null || cameraBeanList.size() < 1) {

            LogUtil.i("tag", "视频列表为空");
            return;
        }


        // The order matters: initView must run before initVideoView, because initVideoView writes
        // to mTvVideonameBottom, which initView looks up.
        mUserId = SharedPreferencesUtils.getInstant().getUserId();
        initView();
        initVideoView();
        initListener();
        mVideoHistoryDaoUtils = new VideoHistoryDaoUtils(this);
        mVideoTakeSnapShotDaoUtils = new VideoTakeSnapShotDaoUtils(this);
        mAlarmVideoListModel = new AlarmVideoListModel(this);
        mAlarmVideoListModel2 = new AlarmVideoListModel(this);
        mAlarmVideoListModel2.setShowToast(false);

        // Shows the camera's cached thumbnail until the live stream renders.
        initImg();
        //请求地址
        httpUrl();


    }

    /**
     * 请求数据
     */
    private void httpUrl() {

        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        // The device code of the current camera picks the stream, and the two titles below are
        // refreshed so a swipe shows the new name at once.
        params.put("deviceCode", cameraBeanList.get(position).deviceCode + "");
        mTvLocation.setText(cameraBeanList.get(position).deviceName + "");
        mTvVideonameBottom.setText(cameraBeanList.get(position).deviceName + "");
        // The reply arrives asynchronously, and only a RtmpBean with a non-empty RTMP URL leads to
        // playback; anything else shows a toast and leaves mRtmpBean as it was.
        mAlarmVideoListModel.getRtmp(params, new AlarmVideoListModel.OnGetRtmpListener() {
            @Override
            public void onGetRtmp(RtmpBean data) {
                if (data != null && data.getVideo() != null) {
                    if (TextUtils.isEmpty(data.getVideo().getRtmpUrl())) {
                        ToastUtils.showLongToast(getApplicationContext(), "无法获取视频流");
                        return;
                    }
                    LogUtil.i("RtmpBean", data.getVideo().getRtmpUrl() + "");
                    mRtmpBean = data;
                    mPath = mRtmpBean.getVideo().getRtmpUrl();
                    // Options and listeners are set again on each successful fetch, before
                    // playVideo sets the path and starts.
                    initVideoComfig();
                    playVideo();
                } else {
                    ToastUtils.showLongToast(getApplicationContext(), "无法获取视频流");
                }
            }
        });
    }


    /**
     * Marks the state as stopped in any case, but calls pause and stopPlayback on the view only
     * while it reports playing.
     */
    private void stopPlay(){
        loading_state = 1;
        if(mVlcView.isPlaying()){
            mVlcView.pause();
            mVlcView.stopPlayback();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mRlTopview = (RelativeLayout) findViewById(R.id.rl_topview);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvBackTo = (TextView) findViewById(R.id.tv_backTo);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        mTvVideonameBottom = (TextView) findViewById(R.id.tv_videoname_bottom);
        mIvScreenshot = (ImageView) findViewById(R.id.iv_screenshot);
        mIvFullscreen = (ImageView) findViewById(R.id.iv_fullscreen);
        mIvPalyvideo = (ImageView) findViewById(R.id.iv_palyvideo);
        mRlVideohistory = (RelativeLayout) findViewById(R.id.rl_videohistory);
        mRlSnapshothistory = (RelativeLayout) findViewById(R.id.rl_snapshothistory);
        mLodingView = (AVLoadingIndicatorView) findViewById(R.id.loding_view);
        mImgVideo = (ImageView) findViewById(R.id.act_video_img);


        tvBackTo.setText("视频预览");
        tvTitle.setText("实时视频");
        initVideoSize();
    }

    /**
     * Records the container's height after its first layout; until then getHeight would return 0.
     */
    private void initVideoSize(){
        mLlVideo = (RelativeLayout) findViewById(R.id.ll_video);
        mLlVideo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLlVideoHeight = mLlVideo.getHeight();
                mLlVideoHeightFinal = mLlVideo.getHeight();
                // Removing the listener keeps mLlVideoHeightFinal at the first portrait height
                // even after the layout changes for landscape.
                mLlVideo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initVideoView() {
        mVlcView = (PLVideoView) findViewById(R.id.vlc_view);
        mLlController = (LinearLayout) findViewById(R.id.ll_controller);
        mRlControllerTop = (RelativeLayout) findViewById(R.id.ll_controllertop);
        mIvScreenshotTop = (ImageView) findViewById(R.id.iv_screenshot_top);
        mIvPalyvideoTop = (ImageView) findViewById(R.id.iv_palyvideo_top);
        mIvIsfullscreenTop = (ImageView) findViewById(R.id.iv_isfullscreen_top);
        mIvVideoPlaying = (ImageView) findViewById(R.id.iv_video_playing);
        mTvLocation = (TextView) findViewById(R.id.tv_locationtitle);
        mIvStart = (ImageView) findViewById(R.id.iv_start);


        mTvLocation.setText(cameraBeanList.get(position).deviceName + "");
        mTvVideonameBottom.setText(cameraBeanList.get(position).deviceName + "");

        mLlController.setVisibility(View.GONE);
        mRlControllerTop.setVisibility(View.GONE);

        mVlcView.setOnClickListener(this);
        mIvStart.setOnClickListener(this);
        mIvScreenshot.setOnClickListener(this);
        mIvFullscreen.setOnClickListener(this);
        mIvPalyvideo.setOnClickListener(this);
        mIvScreenshotTop.setOnClickListener(this);
        mIvPalyvideoTop.setOnClickListener(this);
        mIvIsfullscreenTop.setOnClickListener(this);
        mRlVideohistory.setOnClickListener(this);
        mRlSnapshothistory.setOnClickListener(this);
    }

    /**
     * 视频配置
     */
    private void initVideoComfig() {
        AVOptions options = new AVOptions();

        // the unit of timeout is ms
        options.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 10 * 1000);

        // 1 -> hw codec enable, 0 -> disable [recommended]
        options.setInteger(AVOptions.KEY_MEDIACODEC, 0);
        // mIsLiveStreaming is true as initialised, so the cache-directory and start-position
        // branches below are skipped while it stays true.
        options.setInteger(AVOptions.KEY_LIVE_STREAMING, mIsLiveStreaming ? 1 : 0);

        // log level 5 when log is disabled, 0 otherwise
        int disableLog = getIntent().getBooleanExtra("disable-log", false) ? 5 : 0;
        options.setInteger(AVOptions.KEY_LOG_LEVEL, disableLog);

        // The cache directory is only set for non-live playback when the "cache" extra is true.
        boolean cache = getIntent().getBooleanExtra("cache", false);
        if (!mIsLiveStreaming && cache) {
            options.setString(AVOptions.KEY_CACHE_DIR, Environment.getExternalStorageDirectory().getAbsolutePath() + "/alarmmanageVideo");
        }

        // whether to open the video callback data
        if (getIntent().getBooleanExtra("video-data-callback", false)) {
            // call "PLMediaPlayer.setOnVideoFrameAvailableListener(listener);" after "setAVOptions"
            options.setInteger(AVOptions.KEY_VIDEO_DATA_CALLBACK, 1);
        }

        // whether to open the audio callback data
        if (getIntent().getBooleanExtra("audio-data-callback", false)) {
            // call "PLMediaPlayer.setOnAudioSampleAvailableListener(listener);" after "setAVOptions"
            options.setInteger(AVOptions.KEY_AUDIO_DATA_CALLBACK, 1);
        }

        if (!mIsLiveStreaming) {
            // start-pos is given in seconds, the option takes ms
            int startPos = getIntent().getIntExtra("start-pos", 0);
            // Example: a "start-pos" extra of 15 gives 15 * 1000 = 15000 ms.
            options.setInteger(AVOptions.KEY_START_POSITION, startPos * 1000);
        }

        // The options are applied before playVideo calls setVideoPath, which the player needs in
        // order to use them.
        mVlcView.setAVOptions(options);

        mVlcView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                switch (what) {
                    case PLOnInfoListener.MEDIA_INFO_BUFFERING_START://701
                        Log.i(TAG, "MEDIA_INFO_BUFFERING_START");
                        break;
                    case PLOnInfoListener.MEDIA_INFO_BUFFERING_END://702
                        Log.i(TAG, "MEDIA_INFO_BUFFERING_END");
                        break;
                    // The first rendered frame is what switches the screen from loading to
                    // playing.
                    case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START://3
                        Log.i(TAG, "MEDIA_INFO_VIDEO_RENDERING_START");
                        startView();
                        break;
                    case PLOnInfoListener.MEDIA_INFO_SWITCHING_SW_DECODE://802
                        Log.i(TAG, "Hardware decoding failure, switching software decoding!");
                        break;
                    case PLOnInfoListener.MEDIA_INFO_CONNECTED://200
                        Log.i(TAG, "Connected !");
                        break;
                    case PLOnInfoListener.MEDIA_INFO_VIDEO_GOP_TIME://10003
                        Log.i(TAG, "Gop Time: ");
                        break;
                    case PLOnInfoListener.MEDIA_INFO_VIDEO_FRAME_RENDERING://10004
                        Log.i(TAG, "video frame rendering, ts = ");
                        break;
                    case PLOnInfoListener.MEDIA_INFO_AUDIO_FRAME_RENDERING://10005
                        Log.i(TAG, "audio frame rendering, ts = ");
                        break;
                    case PLOnInfoListener.MEDIA_INFO_LOOP_DONE://8088
                        Log.i(TAG, "Loop done");
                        break;
                    case PLOnInfoListener.MEDIA_INFO_CACHE_DONE://901
                        Log.i(TAG, "Cache done");
                        break;
                    case PLOnInfoListener.MEDIA_INFO_STATE_PAUSED://30008
                        Log.i(TAG, "State paused");
                        break;
                    case PLOnInfoListener.MEDIA_INFO_STATE_RELEASED://30009
                        Log.i(TAG, "State released");
                        break;
                    default:
                        break;
                }
            }
        });

        mVlcView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
            }
        });

        mVlcView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                //播放地址播放错误
                mHandler.removeCallbacks(mPlayTimeRunnable);
                // Marks the player stopped so that onResume will try the path again and the
                // controller stays hidden.
                loading_state = 1;
                // The view changes are posted to the main thread: hide the spinner and show the
                // start button so the user can retry.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLodingView.hide();
                        mIvStart.setVisibility(View.VISIBLE);
                        mVlcView.pause();
                    }
                });
                // Stops the heartbeat, since no stream is rendering.
                stopTimer();
                return false;
            }
        });

    }



    /**
     * Called from the rendering-start info event and, if the player is already playing, from the
     * 8-second watchdog, so it can run twice for one start.
     */
    private void startView() {
        //设置播放控件等
        mImgVideo.setVisibility(View.GONE);
        // Only the first call after a start flips the state to playing and cancels the watchdog; a
        // second call skips this block.
        if(loading_state == 1){
            loading_state = 0;
            mHandler.removeCallbacks(mPlayTimeRunnable);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLodingView.hide();
                }
            });
        }
        mVlcView.setBackground(null);
        // Restarts the two-minute heartbeat; startVideoHeart cancels any earlier Timer first.
        startVideoHeart();
        if (mThumbnailRunnable == null) {
            mThumbnailRunnable = new ThumbnailRunnable();
        }
        // Grabs a preview thumbnail 6000 ms after rendering starts; a swipe, pause or destroy
        // before then removes it.
        mHandler.postDelayed(mThumbnailRunnable, 6000L);
    }

    /**
     * 播放视频
     */
    private void playVideo() {

        // Resets the state to loading, hides the start button and shows the spinner until the
        // first frame or the watchdog ends the wait.
        loading_state =1;
        mIvStart.setVisibility(View.GONE);
        mLodingView.smoothToShow();
        if (mPlayTimeRunnable == null) {
            mPlayTimeRunnable = new PlayTimeRunnable();
        }
        // If the player is not playing 8000 ms from now, PlayTimeRunnable stops it and offers a
        // retry.
        mHandler.postDelayed(mPlayTimeRunnable, 8000L);

        LogUtil.i("url:", mPath);
        mVlcView.setVideoPath(mPath);
        mVlcView.start();
    }

    private void initListener() {
        llBack.setOnClickListener(this);

        // Swipes on the video container switch cameras; returning true consumes ACTION_DOWN so
        // that ACTION_UP is delivered here.
        mLlVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float mx = event.getX();
                float my = event.getY();
                int nOrientation = 0;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = mx;
                        downY = my;
                        break;
                    case MotionEvent.ACTION_UP:
                        float mlSlideX = mx - downX;
                        float mlSlideY = my - downY;
                        // Both axes must move more than 8 px. Example: down at (100,50) and up at
                        // (20,60) gives dx=-80 and dy=10, so getOrientation returns 108. A flat
                        // swipe with dy=3 is ignored.
                        if (Math.abs(mlSlideX) > 8 && Math.abs(mlSlideY) > 8) {
                            nOrientation = getOrientation(mlSlideX, mlSlideY);

                            switch (nOrientation) {
                                case 108://向左滑动，切到下一个
                                    // The post-increment compares the old index. Example: with 3
                                    // cameras, position 2 matches size-1=2, so it becomes 3 and is
                                    // then reset to 0; position 1 simply becomes 2.
                                    if (position++ == cameraBeanList.size() - 1) {
                                        position = 0;
                                    }
                                    if (mPlayTimeRunnable != null) {
                                        mHandler.removeCallbacks(mPlayTimeRunnable);
                                    }
                                    if (mThumbnailRunnable != null) {
                                        mHandler.removeCallbacks(mThumbnailRunnable);
                                    }

                                    // The order is: cancel the pending watchdog and thumbnail
                                    // tasks, stop the current stream, show the new camera's cached
                                    // image, then request its stream URL.
                                    stopPlay();

                                    initImg();

                                    httpUrl();
                                    LogUtil.i("tag", nOrientation + "rrr");
                                    break;
                                case 114://向右滑动，切到上一个
                                    // The post-decrement compares the old index. Example: position
                                    // 0 becomes -1 and is then set to size-1; position 2 simply
                                    // becomes 1.
                                    if (position-- == 0) {
                                        position = cameraBeanList.size() - 1;
                                    }
                                    if (mPlayTimeRunnable != null) {
                                        mHandler.removeCallbacks(mPlayTimeRunnable);
                                    }
                                    if (mThumbnailRunnable != null) {
                                        mHandler.removeCallbacks(mThumbnailRunnable);
                                    }
                                    stopPlay();
                                    initImg();

                                    httpUrl();
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    private void initImg() {
        // Clamps an index past the end to the last entry before reading the camera's cached
        // picture.
        if (position >= cameraBeanList.size()) {
            position = cameraBeanList.size() - 1;
        }
        // The preview is only replaced when the camera has a picPath; otherwise the previous image
        // state stays.
        if (!TextUtils.isEmpty(cameraBeanList.get(position).picPath)) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(cameraBeanList.get(position).picPath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // The stream is decoded into a Bitmap and closed before the image is shown as the
            // view's background.
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mImgVideo.setBackground(new BitmapDrawable(bitmap));
            mImgVideo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 滑动方向：114 右，108 左，98 下，116 上
     */
    private int getOrientation(float x, float y) {
        // The larger axis decides the direction. Example: x=-80, y=10 gives 108 (left); x=5, y=40
        // gives 98 (down); x=5, y=-40 gives 116 (up).
        if (Math.abs(x) > Math.abs(y)) {
            return x > 0 ? 114 : 108;
        }
        return y > 0 ? 98 : 116;
    }

    /**
     * 改变SurfaceView大小
     */
    private void changeSurfaceSize(int nScreenOrientation) {
        // The width comes from widthPixels for portrait and from heightPixels otherwise. The
        // height is the container's tracked height, or 750 px when no measurement has been taken
        // yet.
        ViewGroup.LayoutParams layoutParams = mVlcView.getLayoutParams();
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        if (nScreenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.width = metrics.widthPixels;
        } else {
            layoutParams.width = metrics.heightPixels;
        }

        if (mLlVideoHeight > 0) {
            layoutParams.height = mLlVideoHeight;
        } else {
            layoutParams.height = 750;
        }

        mVlcView.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.vlc_view:
                // Tapping the video only toggles the controllers in landscape; in portrait the tap
                // is ignored.
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    break;
                }

                if (mRlControllerTop.getVisibility() == View.VISIBLE) {
                    mLlController.setVisibility(View.GONE);
                    mRlControllerTop.setVisibility(View.GONE);
                    mHandler.removeCallbacks(mControllerRunnable);
                } else {
                    // The controllers only appear while the stream is playing, and
                    // ControllerRunnable hides them 5 * 1000 = 5000 ms later unless a tap hides
                    // them first.
                    if(loading_state == 0) {
                        mLlController.setVisibility(View.VISIBLE);
                        mRlControllerTop.setVisibility(View.VISIBLE);
                        if (mControllerRunnable == null) {
                            mControllerRunnable = new ControllerRunnable();
                        }
                        mHandler.postDelayed(mControllerRunnable, 5 * 1000);
                    }
                }
                break;
            case R.id.iv_screenshot_top:
                takeSnapShot();
                break;
            case R.id.iv_palyvideo_top:
                ToastUtils.showShortToast(this,"暂未开放");
                break;
            case R.id.iv_isfullscreen_top:
                isFullScreen();
                break;
            case R.id.iv_screenshot:
                takeSnapShot();
                break;
            case R.id.iv_fullscreen:
                isFullScreen();
                break;
            case R.id.iv_palyvideo:
                ToastUtils.showShortToast(this,"暂未开放");
                break;
            case R.id.iv_start:
                // With no stream URL yet, the start button fetches one; otherwise it replays the
                // saved mPath.
                if(mRtmpBean==null){
                    httpUrl();
                }else{
                    playVideo();
                }
                break;
            case R.id.rl_videohistory:
                // Both history entries open the same screen, told apart by history_type
                // ("history_v" for videos, "history_s" for snapshots) and filtered by the current
                // device name.
                Intent videohIntent = new Intent(this, VideoHistoryActivity.class);
                videohIntent.putExtra("history_type","history_v");
                videohIntent.putExtra("history_n",cameraBeanList.get(position).deviceName);
                startActivity(videohIntent);
                break;
            case R.id.rl_snapshothistory:
                Intent snapshothIntent = new Intent(this, VideoHistoryActivity.class);
                snapshothIntent.putExtra("history_type","history_s");
                snapshothIntent.putExtra("history_n",cameraBeanList.get(position).deviceName);
                startActivity(snapshothIntent);
                break;
        }

    }

    /**
     * Runs 8 seconds after playVideo. If the player is playing, it treats the stream as started
     * through startView; otherwise it stops playback, shows the start button and asks the user to
     * check the network.
     */
    class PlayTimeRunnable implements Runnable {

        @Override
        public void run() {
            if (mVlcView.isPlaying()) {
                startView();
            } else {
                if(mVlcView != null){
                    loading_state = 1;
                    mVlcView.stopPlayback();
                }
                mLodingView.hide();
                mIvStart.setVisibility(View.VISIBLE);
                Toast.makeText(AlarmRtmpVideoActivity.this, "请检查网络或重试", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Posted by startView to save a preview frame of the current camera through getSnapShot.
     */
    class ThumbnailRunnable implements Runnable {

        @Override
        public void run() {
            getSnapShot();
        }
    }

    /**
     * Hides both controller bars if they are still showing when the 5-second delay ends.
     */
    class ControllerRunnable implements Runnable {

        @Override
        public void run() {
            if (mRlControllerTop.getVisibility() == View.VISIBLE) {
                mLlController.setVisibility(View.GONE);
                mRlControllerTop.setVisibility(View.GONE);
            }
        }
    }

    /**
     * At most one heartbeat Timer exists at a time; it is null when no heartbeat is running.
     */
    Timer timer;

    /**
     * 每隔2分钟休眠心跳
     */
    private void startVideoHeart() {
        // Cancelling first keeps repeated startView calls from stacking several timers.
        stopTimer();
        timer = new Timer();
        // The TimerTask runs on the Timer's own thread, with the first report at once (delay 0)
        // and then every 2 * 60 * 1000 = 120000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //心跳 更新时间
                httpReport();
            }
        }, 0, 2 * 60 * 1000);
    }

    /**
     * 心跳
     */
    private void httpReport() {

        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));

        // Reports the camera at the current position, so after a swipe the heartbeat names the new
        // camera.
        params.put("deviceCodes", cameraBeanList.get(position).deviceCode + "");

        mAlarmVideoListModel2.reportHeart(params, new AlarmVideoListModel.OnReportListener() {
            @Override
            public void onReport(BaseBean data) {
            }
        });

    }

    /**
     * 停止心跳
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After onPause has set the state to 1, this restarts the stream from mPath, but only once
        // a URL has been fetched; on the first resume mRtmpBean is still null.
        if(loading_state == 1){
            Log.v("======", "onResume");
            if (mVlcView != null && mRtmpBean != null) {
                mVlcView.setVideoPath(mPath);
                mVlcView.start();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.v("======", "onPause");
        // Cancels the watchdog and thumbnail tasks and marks the player stopped so that onResume
        // restarts it; the heartbeat Timer is not cancelled here.
        mHandler.removeCallbacks(mPlayTimeRunnable);
        mHandler.removeCallbacks(mThumbnailRunnable);
        loading_state = 1;
        if (mVlcView != null) {
            mVlcView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //视频列表为空时未初始化播放控件
        if (cameraBeanList == null || cameraBeanList.isEmpty() || mVlcView == null) {
            return;
        }
        // Broadcasts the deviceId of the camera last shown so that listeners can update their list
        // selection.
        Intent intent = new Intent("com.updata.cameralist");
        intent.putExtra("video_list_pos", cameraBeanList.get(position).deviceId + "");
        sendBroadcast(intent);

        mHandler.removeCallbacks(mPlayTimeRunnable);
        mHandler.removeCallbacks(mThumbnailRunnable);
        // Playback and the heartbeat are stopped on destroy, after the pending Handler tasks are
        // removed.
        mVlcView.stopPlayback();
        stopTimer();
    }


    private void isFullScreen() {
        // Toggles the orientation. Leaving landscape restores the first measured height, shows the
        // top bar and hides the controllers; entering landscape sets the container height to the
        // current widthPixels and hides the top bar.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //切为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLlVideo.getLayoutParams();
            lp.height = mLlVideoHeightFinal;
            mLlVideoHeight = mLlVideoHeightFinal;
            mLlVideo.setLayoutParams(lp);

            mRlTopview.setVisibility(View.VISIBLE);

            changeSurfaceSize(Configuration.ORIENTATION_PORTRAIT);
            mLlController.setVisibility(View.GONE);
            mRlControllerTop.setVisibility(View.GONE);
        } else {
            //切为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLlVideo.getLayoutParams();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // The height is taken from widthPixels as read now, before the requested rotation has
            // been applied.
            lp.height = metrics.widthPixels;
            mLlVideoHeight = metrics.widthPixels;
            mLlVideo.setLayoutParams(lp);
            mRlTopview.setVisibility(View.GONE);
            changeSurfaceSize(Configuration.ORIENTATION_LANDSCAPE);
        }
    }



    /**
     * 截取缩略图
     */
    private void getSnapShot() {
        // Thumbnails go into an app cache folder, with one file per camera named after its
        // deviceId, so each grab overwrites the previous one.
        String snapShotFilePath = getExternalCacheDir().getAbsolutePath() + "/SnapShotPic";
        File snapShotFile = new File(snapShotFilePath);
        if (!snapShotFile.exists()) {
            snapShotFile.mkdirs();
        }
        final String path = snapShotFile.getAbsolutePath() + "/" + cameraBeanList.get(position).deviceId + "_SnapShotPic.jpg";
        // A frame capture is requested at the current RTMP timestamp, and the captured bytes
        // arrive through the listener set just below.
        mVlcView.captureImage(mVlcView.getRtmpVideoTimestamp());


        // The player holds one capture listener, which this method and takeSnapShot both replace;
        // the one set last decides where captured bytes are written.
        mVlcView.setOnImageCapturedListener(new PLOnImageCapturedListener() {
            @Override
            public void onImageCaptured(final byte[] data) {
                // Writing the file and updating preferences happen on a new thread, away from the
                // capture callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //获取数据Bitmap  data
                        getFile(data, path);

                        // The preferences hold a JSON map from deviceId to thumbnail path.
                        // Example: {"12":"/a"} plus a grab for device 34 becomes
                        // {"12":"/a","34":path}; an empty value starts a new map.
                        String str = SharedPreferencesUtils.getInstant().getAlarmScreenshot();
                        try {
                            if (!TextUtils.isEmpty(str)) {
                                Gson gson = new Gson();
                                Map<String, String> map = gson.fromJson(str, new TypeToken<HashMap<String, String>>() {
                                }.getType());
                                map.put(cameraBeanList.get(position).deviceId + "", path);
                                String json = gson.toJson(map);
                                SharedPreferencesUtils.getInstant().setAlarmScreenshot(json);

                            } else {
                                Gson gson = new Gson();
                                Map<String, String> map = new HashMap<String, String>();
                                map.put(cameraBeanList.get(position).deviceId + "", path);
                                String json = gson.toJson(map);
                                SharedPreferencesUtils.getInstant().setAlarmScreenshot(json);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

            }
        });


    }

    /**
     * 把文件写入本地
     */
    public boolean getFile(byte[] bytes, String mPath) {
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File file = null;

        try {
            file = new File(mPath);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);

            bos.write(bytes);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * 截图
     */
    private void takeSnapShot() {
        // Needs a non-empty storage folder and a playing stream; otherwise it only logs the
        // failure.
        String takePicPath = getFilePath(TAKE_SNAPSHOT_PATH);
        if (TextUtils.isEmpty(takePicPath) || mVlcView == null || !mVlcView.isPlaying()) {
            //截图失败
            LogUtil.i(TAG, "截图失败");
            return;
        }
        final long time = System.currentTimeMillis();
        //文件名 deviceName_时间_时间戳
        final String picName = cameraBeanList.get(position).deviceName + "_" + ToolUtils.getNowTime() + "_" + time + ".jpg";
        final String mPath = takePicPath + "/" + picName;

        try {
            if (mVlcView == null) {
                return;
            }
            mVlcView.captureImage(mVlcView.getRtmpVideoTimestamp());


            mVlcView.setOnImageCapturedListener(new PLOnImageCapturedListener() {
                @Override
                public void onImageCaptured(final byte[] data) {
                    //获取数据Bitmap  data
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // On a successful write, a success message is shown and a database row
                            // is inserted with the user id, current org id, device id and name,
                            // file name, path, day string and timestamp.
                            if (getFile(data, mPath)) {
                                ToastUtils.showShortToast(AlarmRtmpVideoActivity.this, "截图成功");
                                Long userId = SharedPreferencesUtils.getInstant().getUserOrgIdCurrent();
                                mVideoTakeSnapShotDaoUtils.insertVideoTakeSnapShot(new VideoTakeSnapShotEntity(null, mUserId, String.valueOf(userId),
                                        cameraBeanList.get(position).deviceId + "", cameraBeanList.get(position).deviceName, picName, mPath, ToolUtils.getDayTime(time), time));
                            } else {
                                // A failed write posts the failure toast to the main thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(AlarmRtmpVideoActivity.this, "截图失败,请稍后重试", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }).start();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取数据保存地址
     */
    public String getFilePath(String fileFolder) {
        // Returns the app-specific external files folder for fileFolder, creating it if needed.
        // When external storage is not mounted it shows a toast and returns "".
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String mFilePath = getExternalFilesDir(fileFolder).getAbsolutePath();
            File mFile = new File(mFilePath);
            if (!mFile.exists()) {
                mFile.mkdirs();
            }
            return mFilePath;
        } else {
            Toast.makeText(this, "外置内存不可用，请检查sd卡", Toast.LENGTH_SHORT).show();
        }
        return "";
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, any key press only returns to portrait (restoring the measured height, the
        // top bar and hidden controllers) and returns false. In portrait, the default handling
        // applies, so Back closes the screen.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //切为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLlVideo.getLayoutParams();
            lp.height = mLlVideoHeightFinal;
            mLlVideoHeight = mLlVideoHeightFinal;
            mLlVideo.setLayoutParams(lp);
            mRlTopview.setVisibility(View.VISIBLE);

            changeSurfaceSize(Configuration.ORIENTATION_PORTRAIT);
            mLlController.setVisibility(View.GONE);
            mRlControllerTop.setVisibility(View.GONE);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
