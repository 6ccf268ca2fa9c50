/*
 * Plays the live video stream of one device and handles screenshots, screen rotation and a
 * periodic heartbeat report. onCreate reads the intent extras, sets up a PLVideoView, and asks
 * AlarmVideoListModel for the stream by device code; the callback stores the returned RTMP URL in
 * mPath and starts playback. The flag loading_state (1 while loading or stopped, 0 once frames
 * play) links the player callbacks, lifecycle methods and tap handling. A main-thread Handler runs
 * the delayed tasks for the load timeout, the automatic thumbnail and hiding the controls, while a
 * java.util.Timer sends heartbeats during playback. Captured frames are written by getFile; manual
 * shots go into a database table, and the automatic one is kept per device in a JSON map in shared
 * preferences.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.videolan.vlc.listener.MediaListenerEvent;

/**
 * vlc播放器
 */
public class AlarmVLCVideoActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = "AlarmVLCVideoActivity";

    /**
     * Player widget for the stream. Every start, pause, stop and frame-capture call in this class
     * goes through it.
     */
    private PLVideoView mVlcView;

    protected LinearLayout llBack;
    protected TextView tvBackTo;
    protected TextView tvTitle;

    private RelativeLayout mRlControllerTop;
    private ImageView mIvScreenshotTop;
    private ImageView mIvPalyvideoTop;
    private ImageView mIvIsfullscreenTop;
    private ImageView mIvVideoPlaying;
    private RelativeLayout mLlVideo;
    private RelativeLayout mRlTopview;

    private LinearLayout mLlController;
    private TextView mTvLocation;
    private TextView mTvVideonameBottom;
    private ImageView mIvScreenshot;
    private ImageView mIvFullscreen;
    private ImageView mIvPalyvideo;
    private ImageView mIvStart;
    private RelativeLayout mRlVideohistory;
    private RelativeLayout mRlSnapshothistory;
    private AVLoadingIndicatorView mLodingView;

    /**
     * Starts as the intent URL, which is only checked for emptiness; httpUrl replaces it with the
     * server's RTMP URL before anything plays.
     */
    private String mPath;
    private String mVideoName;
    private String mUserId;
    /**
     * Defaults to -1 when the extra is absent. Used in the thumbnail file name, as the
     * shared-preferences map key, and in the broadcast sent from onDestroy.
     */
    private int mDeviceId;
    private VideoHistoryDaoUtils mVideoHistoryDaoUtils;
    private VideoTakeSnapShotDaoUtils mVideoTakeSnapShotDaoUtils;
    /**
     * Current height of the video container. initVideoSize sets it, isFullScreen and onKeyDown
     * change it, and changeSurfaceSize reads it. A value of 0 means it has not been measured yet.
     */
    private int mLlVideoHeight;
    /**
     * Portrait height, measured once after the first layout and used to restore the container when
     * leaving landscape.
     */
    private int mLlVideoHeightFinal;
    private ControllerRunnable mControllerRunnable;
    private PlayTimeRunnable mPlayTimeRunnable;
    private ThumbnailRunnable mThumbnailRunnable;
    public static final String VIDEO_URL = "video_url";
    public static final String VIDEO_DEVICEID = "video_deviceid";
    public static final String VIDEO_NAME = "video_name";
    /**
     * 1 means loading, stopped, paused or failed; 0 means frames are being shown. onResume
     * restarts only at 1, the control overlay is shown only at 0, and the first switch to 0 hides
     * the spinner.
     */
    private int loading_state = 1;
    /**
     * Created during activity construction on the main thread, so the tasks posted here run on the
     * UI thread and can touch views directly.
     */
    private Handler mHandler = new Handler();
    private String mDeviceCode;
    /**
     * 是否开启直播优化
     * AVOptions : 设置是否开启 直播优化,硬编，.....
     */
    private boolean mIsLiveStreaming = true;
    /**
     * 播放视频的
     */
    public static final String TAKE_SNAPSHOT_PATH = "ayjjSnapShotPic";
    /**
     * Name of the app-specific external directory used by takeSnapShot through getFilePath.
     */
    public static final String TAKE_VIDEOPLAY_PATH = "ayjjPlayVideo";
    /**
     * 网络请求
     */
    private AlarmVideoListModel mAlarmVideoListModel;
    /**
     * Heartbeat timer. It is null whenever no heartbeat is scheduled.
     */
    Timer timer;
    /**
     * Set only when the server returned a stream. The start button and onResume use it to decide
     * between asking for a new address and replaying mPath.
     */
    private RtmpBean mRtmpBean;


    /**
     * setContentView must come before the view lookups. initView must run before initVideoView,
     * because initVideoView writes the name into mTvVideonameBottom, which initView looks up. The
     * model is built before httpUrl, which uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //未全屏状态，设置状态栏全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_alarm_vlc_video);
        Intent intent = getIntent();
        mPath = intent.getStringExtra(VIDEO_URL);
        mDeviceId = intent.getIntExtra(VIDEO_DEVICEID, -1);
        mVideoName = intent.getStringExtra(VIDEO_NAME);
        mDeviceCode = intent.getStringExtra("deviceCode");
        // Read once here and later stored with each manual screenshot record.
        mUserId = SharedPreferencesUtils.getInstant().getUserId();
        // finish() does not return, so onCreate returns here and the stream request is not made.
        if (TextUtils.isEmpty(mPath)) {
            Toast.makeText(this, "播放地址为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initView();
        initVideoView();
        initListener();
        //历史视频记录
        mVideoHistoryDaoUtils = new VideoHistoryDaoUtils(this);
        //历史截图
        mVideoTakeSnapShotDaoUtils = new VideoTakeSnapShotDaoUtils(this);
        //网络请求
        mAlarmVideoListModel = new AlarmVideoListModel(this);
        //初始化数据
        httpUrl();
    }

    /**
     * Asks the server for the stream address of mDeviceCode. Playback starts only from the
     * callback, and a null bean or a bean without video changes nothing, leaving the screen idle.
     */
    private void httpUrl() {
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        // If the extra was missing, concatenation sends the text "null" as the device code.
        params.put("deviceCode", mDeviceCode + "");
        mAlarmVideoListModel.getRtmp(params, new AlarmVideoListModel.OnGetRtmpListener() {
            @Override
            public void onGetRtmp(RtmpBean rtmpBean) {
                if (rtmpBean != null && rtmpBean.getVideo() != null) {
                    LogUtil.i("RtmpBean", rtmpBean.getVideo().getRtmpUrl() + "");
                    mRtmpBean = rtmpBean;
                    // From here on, playVideo, onResume and the start button all use this server
                    // URL.
                    mPath = mRtmpBean.getVideo().getRtmpUrl();
                    playVideo();
                }
            }
        });
    }

    /**
     * Looks up the title bar and bottom-panel views and sets the fixed titles, then measures the
     * container.
     */
    private void initView() {
        mRlTopview = findViewById(R.id.rl_topview);
        llBack = findViewById(R.id.ll_back);
        tvBackTo = findViewById(R.id.tv_backTo);
        tvTitle = findViewById(R.id.tv_title);
        mTvVideonameBottom = findViewById(R.id.tv_videoname_bottom);
        mIvScreenshot = findViewById(R.id.iv_screenshot);
        mIvFullscreen = findViewById(R.id.iv_fullscreen);
        mIvPalyvideo = findViewById(R.id.iv_palyvideo);
        mRlVideohistory = findViewById(R.id.rl_videohistory);
        mRlSnapshothistory = findViewById(R.id.rl_snapshothistory);
        mLodingView = findViewById(R.id.loding_view);

        tvBackTo.setText("视频预览");
        tvTitle.setText("实时视频");

        initVideoSize();
    }

    /**
     * The height is 0 until the first layout pass, so it is read in a one-shot global-layout
     * listener. Until that listener fires, changeSurfaceSize falls back to 750 pixels.
     */
    private void initVideoSize() {
        //默认情况下获取大区域的高作为视频的高
        mLlVideo = findViewById(R.id.ll_video);
        mLlVideo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLlVideoHeight = mLlVideo.getHeight();
                //竖屏布局的视频高度
                mLlVideoHeightFinal = mLlVideo.getHeight();
                //记得要移除监听触发的事件，否则会一直回调影响卡顿
                mLlVideo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Looks up the player and overlay views and hides both control bars. One listener handles
     * every click, then initVideoComfig configures the player.
     */
    private void initVideoView() {
        //视频控件
        mVlcView = findViewById(R.id.vlc_view);
        mLlController = findViewById(R.id.ll_controller);
        mRlControllerTop = findViewById(R.id.ll_controllertop);
        mIvScreenshotTop = findViewById(R.id.iv_screenshot_top);
        mIvPalyvideoTop = findViewById(R.id.iv_palyvideo_top);
        mIvIsfullscreenTop = findViewById(R.id.iv_isfullscreen_top);
        mIvVideoPlaying = findViewById(R.id.iv_video_playing);
        mTvLocation = findViewById(R.id.tv_locationtitle);
        mIvStart = findViewById(R.id.iv_start);
        //视频名称
        mTvLocation.setText("" + mVideoName);
        mTvVideonameBottom.setText("" + mVideoName);
        //默认有视频画面时是不显示控制器的
        mLlController.setVisibility(View.GONE);
        mRlControllerTop.setVisibility(View.GONE);

        //点击事件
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
        initVideoComfig();
    }

    /**
     * 视频的设置
     */
    private void initVideoComfig() {
        //视频的相关设置
        AVOptions options = new AVOptions();
        //设置视频的超时
        options.setInteger("timeout", 10 * 1000);
        //无论是否是 开启直播优化；都关掉硬解码，
        options.setInteger("mediacodec", 0);
        //如果是开启直播优化，视频需要开启这个  否则会卡
        int isLiveStreaming = mIsLiveStreaming ? 1 : 0;
        // mIsLiveStreaming is true when the field is initialised, so this option gets 1 unless
        // that field is changed.
        options.setInteger("live-streaming", isLiveStreaming);
        //是否需要 日志打印
        boolean disableLog = getIntent().getBooleanExtra("disable-log", false);
        // Driven by the optional "disable-log" boolean extra, which defaults to false.
        options.setInteger("log-level", disableLog ? 5 : 0);
        //是否需要缓存
        boolean cache = getIntent().getBooleanExtra("cache", false);
        // The cache directory is set only for non-live playback with the "cache" extra. Both
        // conditions are needed.
        if (!mIsLiveStreaming && cache) {
            options.setString("cache-dir", Environment.getExternalStorageDirectory().getAbsolutePath() + "/alarmmanageVideo");
        }
        //是否原始数据回调
        boolean vcallback = getIntent().getBooleanExtra("video-data-callback", false);
        if (vcallback) {
            options.setInteger("video-data-callback", 1);
        }
        boolean acallback = getIntent().getBooleanExtra("audio-data-callback", false);
        if (acallback) {
            options.setInteger("audio-data-callback", 1);
        }
        if (!mIsLiveStreaming) {
            // The extra is in seconds and the option is in milliseconds, so a start-pos of 5
            // becomes 5000.
            int startPos = getIntent().getIntExtra("start-pos", 0);
            options.setInteger("start-position", startPos * 1000);
        }
        // Options must be applied before setVideoPath and start in playVideo, which only run after
        // the network reply.
        mVlcView.setAVOptions(options);

        //配置监听
        mVlcView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // Each labelled branch only logs except the first, which does the same work as
                // eventPlay in MyMediaListenerEvent.
                switch (what) {
                    // The spinner and the load timeout are cleared only on the first event after a
                    // load, guarded by loading_state. The heartbeat is restarted and a thumbnail
                    // is scheduled on every such event.
                    case 3:
                        Log.v("aa======", "eventPlay");
                        //启动计时器
                        if (loading_state == 1) {
                            loading_state = 0;
                            // Cancels the 8-second timeout from playVideo so it cannot stop a
                            // stream that has already started.
                            mHandler.removeCallbacks(mPlayTimeRunnable);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mLodingView.hide();
                                }
                            });
                        }
                        startVideoHeart();
                        if (mThumbnailRunnable == null) {
                            mThumbnailRunnable = new ThumbnailRunnable();
                        }
                        // Each time this branch runs, one more automatic capture is queued for 6
                        // seconds later.
                        mHandler.postDelayed(mThumbnailRunnable, 6 * 1000);
                        break;
                    case 200:
                        Log.i(TAG, "Connected !");
                        break;
                    case 802:
                        Log.i(TAG, "Hardware decoding failure, switching software decoding!");
                        break;
                    case 8088:
                        Log.i(TAG, "Loop done");
                        break;
                    case 901:
                        Log.i(TAG, "Cache done");
                        break;
                    case 30008:
                        Log.i(TAG, "State paused");
                        break;
                    case 30009:
                        Log.i(TAG, "State released");
                        break;
                    default:
                        break;
                }
            }
        });
        //播放完成时的回掉
        mVlcView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {

            }
        });
        //监听错误 当视频中断时
        mVlcView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                // On failure the pending timeout is dropped and loading_state returns to 1, so
                // onResume will try again. The start button is shown and the heartbeat stops.
                mHandler.removeCallbacks(mPlayTimeRunnable);
                loading_state = 1;
                // The view work is posted to the UI thread because the listener may be called from
                // another thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLodingView.hide();
                        mIvStart.setVisibility(View.VISIBLE);
                        mVlcView.pause();
                    }
                });
                stopTimer();
                return false;
            }
        });
    }

    /**
     * Needs a non-empty mPath and a configured player. It shows the spinner, hides the start
     * button and arms an 8-second timeout; PlayTimeRunnable stops playback if no frames arrive
     * before then.
     */
    private void playVideo() {
        // Resetting to 1 lets the next play event hide the spinner and cancel the timeout.
        loading_state = 1;
        mIvStart.setVisibility(View.GONE);
        mLodingView.smoothToShow();
        if (mPlayTimeRunnable == null) {
            mPlayTimeRunnable = new PlayTimeRunnable();
        }
        //启动计时器，超过时间时如果用户还在加载那么就给一个取消键。
        mHandler.postDelayed(mPlayTimeRunnable, 8 * 1000);
        LogUtil.i("url:", mPath);
        mVlcView.setVideoPath(mPath);
        mVlcView.start();
    }

    /**
     * Uses the same handling as the player listeners: play events end loading and start the
     * heartbeat and thumbnail, errors reset state and show the start button, and stop resets state
     * and cancels the heartbeat.
     */
    private class MyMediaListenerEvent implements MediaListenerEvent {

        @Override
        public void eventPlayInit(boolean bEnd) {
            Log.v("aa======", "eventPlayInit");
        }

        @Override
        public void eventStop(boolean bEnd) {
            Log.v("aa======", "eventStop");
            loading_state = 1;
            stopTimer();
        }

        @Override
        public void eventPlay(boolean bEnd) {
            Log.v("aa======", "eventPlay");
            if (loading_state == 1) {
                loading_state = 0;
                mHandler.removeCallbacks(mPlayTimeRunnable);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLodingView.hide();
                    }
                });
            }
            startVideoHeart();
            if (mThumbnailRunnable == null) {
                mThumbnailRunnable = new ThumbnailRunnable();
            }
            mHandler.postDelayed(mThumbnailRunnable, 6 * 1000);
        }

        @Override
        public void eventError(int errorCode, boolean bEnd) {
            Log.v("aa======", "eventError");
            mHandler.removeCallbacks(mPlayTimeRunnable);
            loading_state = 1;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLodingView.hide();
                    mIvStart.setVisibility(View.VISIBLE);
                    mVlcView.pause();
                }
            });
            stopTimer();
        }

        @Override
        public void eventBuffing(int event, float buffing) {
        }
    }

    /**
     * Only the back area is wired here; every other control gets its listener in initVideoView.
     */
    private void initListener() {
        llBack.setOnClickListener(this);
    }

    //更改播放view大小
    private void changeSurfaceSize(int type) {
        // Type 1 uses the display width and any other type uses the display height, both as read
        // at call time. On a 1080 by 1920 display still reporting portrait, type 2 gives a width
        // of 1920. The height comes from mLlVideoHeight, or 750 if it has not been measured.
        ViewGroup.LayoutParams lp = mVlcView.getLayoutParams();
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        int screenWidth1 = dm.widthPixels;
        int screenWidth2 = dm.heightPixels;
        if (type == 1) {
            //竖屏: 播放器的参数宽
            lp.width = screenWidth1;
        } else {
            //横屏: 播放器的参数宽
            lp.width = screenWidth2;
        }
        if (mLlVideoHeight > 0) {
            lp.height = mLlVideoHeight;
        } else {
            //如果当前是默认加载用这个
            lp.height = 750;
        }
        mVlcView.setLayoutParams(lp);
    }

    @Override
    public void onClick(View view) {
        // All clickable views share this one handler, which dispatches on view id.
        switch (view.getId()) {
            case R.id.ll_back:
                //返回键
                finish();
                break;
            // The check uses the requested orientation, so taps on the video act only after
            // isFullScreen has asked for landscape.
            case R.id.vlc_view:
                //当前是竖屏，不用关心点击事件
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    return;
                }
                // Tapping while the controls are showing hides them and cancels the pending
                // auto-hide, so a later show starts a fresh 5-second timer.
                if (mRlControllerTop.getVisibility() == View.VISIBLE) {
                    mLlController.setVisibility(View.GONE);
                    mRlControllerTop.setVisibility(View.GONE);
                    mHandler.removeCallbacks(mControllerRunnable);
                } else {
                    // The controls are offered only while the stream plays; taps during loading or
                    // after an error do nothing.
                    if (loading_state == 0) {
                        mLlController.setVisibility(View.VISIBLE);
                        mRlControllerTop.setVisibility(View.VISIBLE);
                        if (mControllerRunnable == null) {
                            mControllerRunnable = new ControllerRunnable();
                        }
                        mHandler.postDelayed(mControllerRunnable, 5000);
                    }
                }
                break;
            case R.id.iv_start:
                // If no address has been received yet, it asks the server again; otherwise it
                // replays the known URL.
                if (mRtmpBean == null) {
                    httpUrl();
                } else {
                    playVideo();
                }
                break;
            case R.id.iv_screenshot_top:
            case R.id.iv_screenshot:
                //截图
                takeSnapShot();
                break;
            case R.id.iv_isfullscreen_top:
            case R.id.iv_fullscreen:
                //全屏
                isFullScreen();
                break;
            case R.id.iv_palyvideo_top:
            case R.id.iv_palyvideo:
                //放录像
                ToastUtils.showShortToast(this, "暂未开放");
                break;
            // Both history entries open the same screen. They differ only in the "history_type"
            // extra and pass the device name in "history_n".
            case R.id.rl_videohistory:
                //录像回放
                Intent intent = new Intent(this, VideoHistoryActivity.class);
                intent.putExtra("history_type", "history_v");
                intent.putExtra("history_n", mVideoName);
                startActivity(intent);
                break;
            case R.id.rl_snapshothistory:
                //图片回顾
                Intent snapshotHistoryIntent = new Intent(this, VideoHistoryActivity.class);
                snapshotHistoryIntent.putExtra("history_type", "history_s");
                snapshotHistoryIntent.putExtra("history_n", mVideoName);
                startActivity(snapshotHistoryIntent);
                break;
        }
    }

    /**
     * Called on every play event, so it cancels any running timer first to keep a single
     * heartbeat.
     */
    private void startVideoHeart() {
        //只保留一个心跳计时器
        stopTimer();
        timer = new Timer();
        // The first report goes out at once, then every 120000 ms (2 minutes). Each runs on the
        // Timer's own thread, not the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                httpReport();
            }
        }, 0, 120000);
    }

    /**
     * 上报
     */
    private void httpReport() {
        // Reports this device under the key "deviceCodes". The reply is ignored.
        HttpParams params = new HttpParams();
        params.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        params.put("data", TokenUtils.getTokenStr(getApplicationContext()));
        params.put("deviceCodes", mDeviceCode + "");
        mAlarmVideoListModel.reportHeart(params, new AlarmVideoListModel.OnReportListener() {
            @Override
            public void onReport(BaseBean baseBean) {
            }
        });
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so the reference is cleared and
     * startVideoHeart creates a fresh one.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onResume() {
        // Restarts the stream only if nothing is playing and an address is already known. On first
        // launch mRtmpBean is still null, so the network callback starts playback instead. This
        // path does not show the spinner or arm the 8-second timeout the way playVideo does.
        super.onResume();
        //回到页面时重新播放
        if (loading_state == 1) {
        Log.v("======", "onResume");
            if (mVlcView != null && mRtmpBean != null) {
                mVlcView.setVideoPath(mPath);
                mVlcView.start();
            }
        }
    }

    @Override
    public void onPause() {
        // Cancels the pending timeout and thumbnail and marks the state as not playing, so the
        // next onResume restarts the stream. The heartbeat timer keeps running.
        super.onPause();
        Log.v("======", "onPause");
        mHandler.removeCallbacks(mPlayTimeRunnable);
        mHandler.removeCallbacks(mThumbnailRunnable);
        loading_state = 1;
        mVlcView.pause();
    }

    @Override
    protected void onDestroy() {
        // Broadcasts the device id as a string, for example "-1" when the extra was absent. It
        // then cancels the timeout and thumbnail tasks, stops the player and ends the heartbeat.
        super.onDestroy();
        Intent intent = new Intent();
        intent.setAction("com.updata.cameralist");
        intent.putExtra("video_list_pos", "" + mDeviceId);
        sendBroadcast(intent);
        mHandler.removeCallbacks(mPlayTimeRunnable);
        mHandler.removeCallbacks(mThumbnailRunnable);
        if (mVlcView != null) {
            mVlcView.stopPlayback();
        }
        stopTimer();
    }

    /**
     * Posted 5 seconds after the controls are shown. It hides both bars if they are still visible.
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
     * 切换横竖屏
     */
    private void isFullScreen() {
        // Toggles on the requested orientation. The portrait branch matches onKeyDown: it restores
        // the measured height, shows the title bar and hides the controls.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //设置竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            //video的高度为竖屏时的高度，进行布局的时候标识为竖屏时的样式
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlVideo.getLayoutParams();
            params.height = mLlVideoHeightFinal;
            // Keeping mLlVideoHeight in step lets changeSurfaceSize give the player the same
            // height as its container.
            mLlVideoHeight = mLlVideoHeightFinal;
            mLlVideo.setLayoutParams(params);
            //竖屏有标题栏
            mRlTopview.setVisibility(View.VISIBLE);
            changeSurfaceSize(1);
            //竖屏时不用顶部控制和底部控制   这里设置都不显示
            mLlController.setVisibility(View.GONE);
            mRlControllerTop.setVisibility(View.GONE);
        } else {
            //设置横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            //video的样式
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlVideo.getLayoutParams();
            //要重新获取当前的高，因为发生了界面的变化
            DisplayMetrics dm = this.getResources().getDisplayMetrics();
            // The display is read right after the rotation request. If it still reports portrait,
            // widthPixels is the short edge, for example 1080 on a 1080 by 1920 screen, and that
            // becomes the landscape height.
            int screenWidth2 = dm.widthPixels;
            params.height = screenWidth2;
            mLlVideoHeight = screenWidth2;
            mLlVideo.setLayoutParams(params);
            //横屏无顶部
            mRlTopview.setVisibility(View.GONE);
            changeSurfaceSize(2);
        }
    }

    /**
     * Queued 6 seconds after each play event to save the device's thumbnail.
     */
    class ThumbnailRunnable implements  Runnable {
        @Override
        public void run() {
            getSnapShot();
        }
    }
    /**
     * Fires 8 seconds after playVideo unless a play event or an error cancels it. It stops
     * playback, resets loading_state and offers the start button with a retry hint.
     */
    class PlayTimeRunnable implements Runnable {
        @Override
        public void run() {
            if (mVlcView != null) {
                loading_state = 1;
                mVlcView.stopPlayback();
            }
            mLodingView.hide();
            mIvStart.setVisibility(View.VISIBLE);
            Toast.makeText(AlarmVLCVideoActivity.this, "请检查网络或重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 直播的截图
     */
    private void getSnapShot() {
        // Thumbnails go under the app's external cache directory, one fixed file per device.
        String filePath = getExternalCacheDir().getAbsolutePath();
        String snapShotPath = filePath + "/SnapShotPic";
        File snapShotPathFile = new File(snapShotPath);
        if (!snapShotPathFile.exists()) {
            snapShotPathFile.mkdirs();
        }
        // With mDeviceId 12 the file is <cache>/SnapShotPic/12_SnapShotPic.jpg, and each new
        // capture overwrites it.
        snapShotPath = snapShotPathFile.getAbsolutePath() + "/" + mDeviceId + "_SnapShotPic" + ".jpg";
        final String path = snapShotPath;
        // Requests a frame at the stream's current RTMP timestamp; the bytes arrive in the
        // image-captured listener set below.
        mVlcView.captureImage(mVlcView.getRtmpVideoTimestamp());
        mVlcView.setOnImageCapturedListener(new PLOnImageCapturedListener() {
            @Override
            public void onImageCaptured(final byte[] bytes) {
                // File and preference work happens off the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getFile(bytes, path);

                        // The stored JSON maps device id to thumbnail path. An existing map is
                        // parsed and updated, otherwise a new one is made. Parse errors are
                        // caught, so the file is still written but the map is left unchanged.
                        String suoluetu = SharedPreferencesUtils.getInstant().getAlarmScreenshot();
                        try {
                            if (!TextUtils.isEmpty(suoluetu)) {
                                Gson gson = new Gson();
                                Map<String, String> map = gson.fromJson(suoluetu, new TypeToken<HashMap<String, String>>() {
                                }.getType());
                                map.put(mDeviceId + "", path);
                                String mapJson = gson.toJson(map);
                                SharedPreferencesUtils.getInstant().setAlarmScreenshot(mapJson);
                            } else {
                                Gson gson = new Gson();
                                Map<String, String> map = new HashMap<>();
                                map.put(mDeviceId + "", path);
                                String mapJson = gson.toJson(map);
                                SharedPreferencesUtils.getInstant().setAlarmScreenshot(mapJson);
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
     * Writes the bytes to fileName, replacing any existing file, and returns true unless opening
     * or writing throws. Callers must run it off the UI thread.
     */
    public boolean getFile(byte[] bfile, String fileName) {
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File file = null;
        try {
            file = new File(fileName);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            // Closing the buffered stream in finally flushes the bytes to the file, then the
            // underlying stream is closed.
            bos.write(bfile);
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
     * 手动截图
     */
    private void takeSnapShot() {
        // Needs a usable storage directory and a player that is currently playing; otherwise it
        // only logs and returns.
        final String snapShotPath = getFilePath(TAKE_SNAPSHOT_PATH);
        if (TextUtils.isEmpty(snapShotPath) || mVlcView == null || !mVlcView.isPlaying()) {
            LogUtil.i(TAG, "截图失败");
            return;
        }
        final long currentTime = System.currentTimeMillis();
        // The name joins the device name, ToolUtils.getNowTime() and epoch milliseconds, for
        // example "Gate_<now>_1234567890123.jpg", so repeated shots do not overwrite each other.
        final String picName = mVideoName + "_" + ToolUtils.getNowTime() + "_" + currentTime + ".jpg";
        final String path = snapShotPath + "/" + picName;
        try {
            if (mVlcView == null) {
                return;
            }

            mVlcView.captureImage(mVlcView.getRtmpVideoTimestamp());
            mVlcView.setOnImageCapturedListener(new PLOnImageCapturedListener() {
                @Override
                public void onImageCaptured(final byte[] bytes) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Only a successful write creates the database row, which holds the
                            // user, current organisation id, device, file name, path, day text and
                            // timestamp.
                            if (getFile(bytes, path)) {
                                ToastUtils.showShortToast(AlarmVLCVideoActivity.this, "截图成功");
                                Long userOrgIdCurrent = SharedPreferencesUtils.getInstant().getUserOrgIdCurrent();
                                mVideoTakeSnapShotDaoUtils.insertVideoTakeSnapShot(new VideoTakeSnapShotEntity(null, mUserId,
                                        String.valueOf(userOrgIdCurrent), mDeviceId + "", mVideoName, picName, path, ToolUtils.getDayTime(currentTime),
                                        Long.valueOf(currentTime)));
                            } else {
                                //Toast 需在主线程显示
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(AlarmVLCVideoActivity.this, "截图失败,请稍后重试", Toast.LENGTH_SHORT).show();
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
     * 视频截图
     */
    public String getFilePath(String dirType) {
        // Returns the app-specific external directory for dirType, creating it if needed. When
        // external storage is not mounted it shows a toast and returns an empty string, which
        // takeSnapShot treats as failure.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            //创建路径
            String directoryPath = getExternalFilesDir(dirType).getAbsolutePath();
            File directoryFilePath = new File(directoryPath);
            if (!directoryFilePath.exists()) {
                directoryFilePath.mkdirs();
            }
            return directoryPath;
        } else {
            //提示没有sd卡
            Toast.makeText(this, "外置内存不可用，请检查sd卡", Toast.LENGTH_SHORT).show();
            return "";
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果是横屏的时候要返回到竖屏
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //设置竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            //video的高度为竖屏时的高度，进行布局的时候标识为竖屏时的样式
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlVideo.getLayoutParams();
            params.height = mLlVideoHeightFinal;
            mLlVideoHeight = mLlVideoHeightFinal;
            mLlVideo.setLayoutParams(params);
            //竖屏有标题栏
            mRlTopview.setVisibility(View.VISIBLE);
            changeSurfaceSize(1);
            //竖屏时不用顶部控制和底部控制   这里设置都不显示
            mLlController.setVisibility(View.GONE);
            mRlControllerTop.setVisibility(View.GONE);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
