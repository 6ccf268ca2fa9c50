/*
 * Hosts one video tile: a PLMediaPlayer renders a camera stream onto the inflated SurfaceView, and
 * the progress bar, add icon, watermark and red border overlays are switched to match.
 * startRealPlay stores the camera fields and calls createMediaPlay. The player's listeners start
 * playback once it is prepared, mark the tile Play or Playback when rendering begins, and on error
 * release the player and reset the tile to Free. mPlayerStatus, mMediaPlayer and the camera fields
 * are shared by the play, stop, sound and capture methods, and results go back through
 * OnHikPlayCallback. An app-state listener pauses live play in the background, so onDestroy must
 * be called to unregister it.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.school.HikVideoInfoBean;
import com.jalnetra.manage.alarmmanagejp.utils.AppFrontBackHelper;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.utils.HikUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.utils.PlayerStatus;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.utils.WatermarkerUtils;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnImageCapturedListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * DES:海康播放容器
 */
@SuppressWarnings("FieldCanBeLocal")
public class PlayWindowContainer extends FrameLayout {
    private String TAG = "PlayWindowContainer";
    private ProgressBar progressBar;
    private View redBorder;//被添加到分屏时的红色边框标志
    private ImageView addImageView;//添加视频的+号
    private ImageView watermarkerIv;
    private Activity activity;//播放依赖上下文
    /**
     * Null whenever no stream is loaded; the stop, force-stop, pause and error paths release it
     * and set it back to null.
     */
    private PLMediaPlayer mMediaPlayer;
    private SurfaceView surfaceView;
    /**
     * Also decides the mode reported when rendering starts: non-null means live play, null means
     * playback. pausePlay keeps it so reStartPlay can reload the same stream.
     */
    private String realPlayUrl;//正在播放的地址
    private Boolean select;//标记是否被选中
    private int index;//当前点位下标
    private PlayerStatus mPlayerStatus = PlayerStatus.Free;//当前播放状态：实时、回放、空闲
    private String cameraId;//当前摄像机ID
    private String cameraIndexCode;//当前摄像机编号(唯一标识)
    private String cameraName;//当前摄像机名称
    private String capability;//当前摄像头的能力集
    private boolean hasSound;//是否开启声音
    private boolean needHeartbeat;//是否需要开启心跳保持
    private boolean needWatermarker;//是否需要图片水印
    /**
     * Only fed touches while onClickListener is set; see onTouchEvent.
     */
    private GestureDetector mGestureDetector;
    private OnClickListener onClickListener;
    private OnHikPlayCallback hikPlayCallback;
    private LinearLayout timerLL;//视频录制计时器外层LL
    private View pointView;
    private TextView timerTextView;//视频录制计时器控件
    private DecimalFormat decimalFormat;

    public interface OnClickListener {
        void onSingleClick(PlayWindowContainer playWindowContainer);
    }

    public PlayWindowContainer(@NonNull Context context) {
        this(context, null);
    }

    public PlayWindowContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayWindowContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        // onSingleTapConfirmed fires only after the double-tap timeout passes without a second
        // tap, and onDoubleTap consumes double taps, so a double tap never reaches onSingleClick.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            //单击时的回调
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onClickListener != null)
                    onClickListener.onSingleClick(PlayWindowContainer.this);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return true;
            }
        });
        // onAppStatusListener is a field initialiser, which has already run before this
        // constructor body, so a non-null listener is registered here; it stays registered until
        // onDestroy removes it.
        AppFrontBackHelper.getInstant().addOnAppStatusListener(onAppStatusListener);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onClickListener == null) {//如果没有设置单击回调则无需处理相关事件
            return super.onTouchEvent(event);
        } else {//拦截处理单击事件
            // Returning true for every event, including ACTION_DOWN, keeps the whole touch
            // sequence coming to this view so the detector can tell single taps from double taps.
            mGestureDetector.onTouchEvent(event);
            return true;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 初始化View相关
     */
    private void initView() {
        View root = inflate(getContext(), R.layout.framelayout_playwindow_container, this);
        progressBar = ((ProgressBar) findViewById(R.id.progress_bar));
        redBorder = findViewById(R.id.red_border);
        surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        watermarkerIv = (ImageView) findViewById(R.id.iv_watermarker);
        addImageView = ((ImageView) findViewById(R.id.id_imageview_add));
        timerLL = ((LinearLayout) findViewById(R.id.ll_record_timer));
        pointView = findViewById(R.id.point_timer);
        timerTextView = ((TextView) findViewById(R.id.tv_timer));

        String userId = SharedPreferencesUtils.getInstant().getUserId();
        String userName = SharedPreferencesUtils.getInstant().getUserName();
        // The watermark bitmap is built once, at inflation, from the stored user id and name;
        // needWatermarker only decides later whether it is shown.
        Bitmap bitmap = WatermarkerUtils.getWatermarkerImgForUser(getContext(), userId, userName);
        watermarkerIv.setImageBitmap(bitmap);

        // The layout listener is only added when adjustSize is true at this point. Together with
        // onVideoSizeChanged, it keeps the surface fitted to both the container and the video.
        if (adjustSize) {
            root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int rootWidth = root.getWidth();
                    int rootHeight = root.getHeight();
                    // The stored size is updated, and the surface refitted, only when both width
                    // and height differ from the last recorded values.
                    if (mRootWidth != rootWidth && mRootHeight != rootHeight) {
                        mRootWidth = rootWidth;
                        mRootHeight = rootHeight;
                        refreshSurfaceSize();
                    }
                }
            });
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setHikPlayCallback(OnHikPlayCallback hikPlayCallback) {
        this.hikPlayCallback = hikPlayCallback;
    }

    public String getCameraId() {
        return cameraId;
    }

    public void setNeedWatermarker(boolean needWatermarker) {
        this.needWatermarker = needWatermarker;
    }

    /**
     * Builds a fresh player for url and starts async preparation; the listeners below drive the
     * rest of the lifecycle. A missing native library or an IOException from setDataSource is only
     * printed, and no callback is sent.
     */
    private void createMediaPlay(String url) {
        try {
            mMediaPlayer = new PLMediaPlayer(activity, initVideoComfig());
            mMediaPlayer.setLooping(false);
            mMediaPlayer.setWakeMode(activity, 1);
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.setDisplay(surfaceView.getHolder());
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new PLOnPreparedListener() {
                @Override
                public void onPrepared(int i) {
                    mMediaPlayer.start();
                }
            });
            mMediaPlayer.setOnErrorListener(new PLOnErrorListener() {
                @Override
                public boolean onError(int i) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.setDisplay(null);
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                    // The error path resets the same fields stopPlay does, but reports result
                    // false with flag 0, so the caller sees a failed start.
                    cameraId = null;
                    cameraIndexCode = null;
                    cameraName = null;
                    realPlayUrl = null;
                    mPlayerStatus = PlayerStatus.Free;
                    watermarkerIv.setVisibility(INVISIBLE);
                    addImageView.setVisibility(VISIBLE);
                    progressBar.setVisibility(INVISIBLE);
                    surfaceView.setVisibility(INVISIBLE);
                    //失败回调
                    if (hikPlayCallback != null)
                        hikPlayCallback.OnHikPlayCallback(index, PlayWindowContainer.this, false, 0, "视频播放出错");
                    return false;
                }
            });
            mMediaPlayer.setOnInfoListener(new PLOnInfoListener() {
                @Override
                public void onInfo(int what, int extra) {
                    if (what == 3) {//视频开始渲染
                        progressBar.setVisibility(INVISIBLE);
                        // The mode comes from realPlayUrl. startRealPlay always sets it, so a live
                        // start yields Play with type 0. A null value falls through to Playback
                        // with type 1.
                        int type = 0;
                        // Camera id and name are copied now, so the delayed capture labels the
                        // cover with this camera even if the fields change or are cleared within
                        // the two seconds.
                        String tCameraId = cameraId;
                        String tCameraName = cameraName;
                        String info;
                        if (realPlayUrl != null) {
                            mPlayerStatus = PlayerStatus.Play;
                            type = 0;
                            info = "视频播放成功";
                        } else {
                            mPlayerStatus = PlayerStatus.Playback;
                            type = 1;
                            info = "录像回放成功";
                        }
                        if (needWatermarker) {
                            watermarkerIv.setVisibility(VISIBLE);
                        } else {
                            watermarkerIv.setVisibility(INVISIBLE);
                        }
                        int capturePictureType = type;
                        // Two seconds after rendering starts, a cover frame is captured; type 0
                        // saves it as a live cover and type 1 as a playback cover, as handled in
                        // capturePicture.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //截取当前图片
                                capturePicture(capturePictureType, tCameraId, tCameraName);
                            }
                        }, 2 * 1000);
                        //默认播放的时候是开启声音的
                        enableSound(true);
                        // The enableSound call above has already sent its own callback with flag
                        // 10, before this success report with flag 0.
                        if (hikPlayCallback != null)
                            hikPlayCallback.OnHikPlayCallback(index, PlayWindowContainer.this, true, 0, info);
                    }
                }
            });
            mMediaPlayer.setOnVideoSizeChangedListener(new PLOnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(int width, int height) {
                    // Zero dimensions are skipped; refreshSurfaceSize also requires all four sizes
                    // to be positive before it divides.
                    if (adjustSize && width != 0 && height != 0) {
                        mVideoWidth = width;
                        mVideoHeight = height;
                        refreshSurfaceSize();
                    }
                }
            });
        } catch (UnsatisfiedLinkError error) {
            error.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*
     * 影片宽高
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    /**
     * 容器的宽高
     */
    private int mRootWidth = 0;
    private int mRootHeight = 0;
    private boolean adjustSize = false;//是否自动适应

    /**
     * 刷新宽高（按比例进行缩放）
     */
    private void refreshSurfaceSize() {
        // Fits the video inside the container while keeping its aspect ratio, using the larger of
        // the two scale ratios. For example, a 1920x1080 video in a 960x720 root gives ratios 2.0
        // and 1.5, so ratio is 2.0 and the surface becomes 960x540, centred with bands above and
        // below.
        if (mRootWidth > 0 && mRootHeight > 0 && mVideoWidth > 0 && mVideoHeight > 0) {
            float widthRatio = (float) mVideoWidth / mRootWidth;
            float heightRatio = (float) mVideoHeight / mRootHeight;
            float ratio = Math.max(widthRatio, heightRatio);
            // ceil rounds fractional results up, so 1000 / 3.0 = 333.33 becomes 334.
            int displayW = (int) Math.ceil(mVideoWidth / ratio);
            int displayH = (int) Math.ceil(mVideoHeight / ratio);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(displayW, displayH);
            lp.gravity = Gravity.CENTER;
            surfaceView.setLayoutParams(lp);
        }
    }

    /**
     * 获取音视频Configure
     *
     * @return AVOptions 的实例
     */
    private AVOptions initVideoComfig() {
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10000);//设置连接超时时间，单位：ms
        options.setInteger("mediacodec", 0);//是否开启硬解
        options.setInteger("live-streaming", 1);
        return options;
    }

    /**
     * Must be called when the tile is discarded: the helper returned by getInstant keeps the
     * listener, and through it this view, until the listener is removed.
     */
    public void onDestroy() {
        AppFrontBackHelper.getInstant().removeOnAppStatusListener(onAppStatusListener);
    }

    /**
     * 开始播放视频
     *
     * @param url           播放地址
     * @param needHeartbeat 是否需要心跳
     * @param cameraId      相机id
     * @param cameraName    相机名称
     * @param capability    相机能力
     */
    public void startRealPlay(String url, boolean needHeartbeat, String cameraId, String cameraName, String cameraIndexCode, String capability) {
        // A null or empty url only shows a toast; current playback and state are left untouched.
        if (url != null && !url.isEmpty()) {
            // Any existing stream is released with stopPlay(false), which resets the tile without
            // sending the stop callback, so the caller only hears the new start's result.
            if (mPlayerStatus != PlayerStatus.Free || mMediaPlayer != null) {//如果当前有视频正在播放，则暂停播放：更换另一段新的视频
                stopPlay(false);
                mPlayerStatus = PlayerStatus.Free;
            }
            this.needHeartbeat = needHeartbeat;
            realPlayUrl = url;
            this.cameraId = cameraId;
            this.cameraName = cameraName;
            this.cameraIndexCode = cameraIndexCode;
            this.capability = capability;
            addImageView.setVisibility(INVISIBLE);//+号隐藏
            progressBar.setVisibility(VISIBLE);//进度条显示
            surfaceView.setVisibility(VISIBLE);//SurfaceView显示
            // Status stays Free until the render info event sets Play, so getPlayerStatus reports
            // Free while the stream is loading.
            createMediaPlay(url);
        } else {
            ToastUtils.showShort("该摄像头无法预览");
        }
    }

    /**
     * Meant to follow pausePlay: realPlayUrl and the camera fields survived the pause, so the same
     * stream comes back in live mode. No callback is sent here; the render info event reports
     * success as usual.
     */
    private void reStartPlay() {
        if (realPlayUrl == null || realPlayUrl.length() == 0) return;
        addImageView.setVisibility(INVISIBLE);//+号隐藏
        progressBar.setVisibility(VISIBLE);//进度条显示
        surfaceView.setVisibility(VISIBLE);//SurfaceView显示
        createMediaPlay(realPlayUrl);
    }

    public void stopPlay() {
        stopPlay(true);
    }

    /**
     * 停止回放或者预览
     */
    public void stopPlay(boolean callback) {
        // With nothing loaded, a failure with flag 1 is reported even when callback is false;
        // startRealPlay avoids this by checking the same condition first.
        if (mPlayerStatus == PlayerStatus.Free && mMediaPlayer == null) {
            if (hikPlayCallback != null)
                hikPlayCallback.OnHikPlayCallback(index, PlayWindowContainer.this, false, 1, "当前视频没有播放");
            return;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.setDisplay(null);
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        surfaceView.setVisibility(INVISIBLE);//surfaceView面板设为INVISIBLE
        realPlayUrl = null;
        cameraId = null;
        cameraName = null;
        cameraIndexCode = null;
        mPlayerStatus = PlayerStatus.Free;
        hasSound = false;
        addImageView.setVisibility(VISIBLE);//+号匡显示
        progressBar.setVisibility(INVISIBLE);//进度条隐藏
        watermarkerIv.setVisibility(INVISIBLE);
        if (callback) {
            if (hikPlayCallback != null)
                hikPlayCallback.OnHikPlayCallback(index, PlayWindowContainer.this, true, 1, "停止视频播放");
        }
    }

    /**
     * Same teardown as stopPlay, but with no callback and no overlay changes: the add icon,
     * progress bar and watermark keep their current visibility. It also runs when nothing is
     * playing.
     */
    public void forceStopPlay() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.setDisplay(null);
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        surfaceView.setVisibility(INVISIBLE);//surfaceView面板设为INVISIBLE
        realPlayUrl = null;
        cameraId = null;
        cameraName = null;
        cameraIndexCode = null;
        mPlayerStatus = PlayerStatus.Free;
        hasSound = false;
    }

    /**
     * 暂停播放视频，不需要回调
     */
    private void pausePlay() {
        // Unlike stopPlay, this keeps realPlayUrl and the camera fields for reStartPlay and leaves
        // the add icon hidden; only the player, surface, status and sound flag are reset.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.setDisplay(null);
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        surfaceView.setVisibility(INVISIBLE);//surfaceView面板设为INVISIBLE
        mPlayerStatus = PlayerStatus.Free;
        hasSound = false;
    }

    /**
     * 该终端正在播放，截取当前图片
     */
    public void capturePicture() {
        // Type 2 saves the frame as a screenshot instead of a cover.
        capturePicture(2, cameraId, cameraName);
    }

    /**
     * 该终端正在播放，截取当前图片
     */
    public void capturePicture(final int type, final String cameraId, final String cameraName) {
        //如果未播放，那么不能进行截图
        if (mPlayerStatus == PlayerStatus.Free) {
            if (hikPlayCallback != null)
                hikPlayCallback.OnHikRecordCallback(index, PlayWindowContainer.this, false, 0, null, "没有播放的视频，不能抓拍");
            return;
        }
        // The path is fixed per call and captured by the listener. The listener is replaced on
        // each call, so captured images go to the latest request's path and type.
        String path = HikUtils.getCaptureImagePath(activity);
        mMediaPlayer.captureImage(mMediaPlayer.getRtmpVideoTimestamp());
        mMediaPlayer.setOnImageCapturedListener(new PLOnImageCapturedListener() {
            @Override
            public void onImageCaptured(byte[] bytes) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed file write, or watermarking that returns null, ends the worker
                        // silently with no callback.
                        if (!getFile(bytes, path)) return;
                        String stampPath;
                        if (needWatermarker) {
                            String userId = SharedPreferencesUtils.getInstant().getUserId();
                            String userName = SharedPreferencesUtils.getInstant().getUserName();
                            stampPath = WatermarkerUtils.addWaterMarkerForBitmap(getContext(), userId, userName, path);
                            if (stampPath == null) return;
                        } else {
                            stampPath = path;
                        }
                        // type picks the destination: 0 live cover, 1 playback cover, 2
                        // screenshot. Any other value saves nothing but still reports success.
                        if (type == 0) {
                            HikUtils.getInstant().saveRealplayCover(stampPath, cameraId, cameraName, needHeartbeat, capability);
                        } else if (type == 1) {
                            HikUtils.getInstant().savePlaybackCover(stampPath, cameraId, cameraName, needHeartbeat, capability);
                        } else if (type == 2) {
                            HikUtils.getInstant().saveScreenShot(false, stampPath);
                        }
                        // Runs on the worker thread, not the UI thread, so a listener that touches
                        // views must post back to the main thread. On success the flag equals
                        // type.
                        if (hikPlayCallback != null)
                            hikPlayCallback.OnHikRecordCallback(index, PlayWindowContainer.this, true, type, stampPath, "抓拍成功");
                    }
                }).start();
            }
        });
    }

    /**
     * 开启/关闭声音
     *
     * @param on on为true则开启声音，否则关闭声音
     */
    public void enableSound(boolean on) {
        // Free status means there is no player to adjust; the failure reports flag 10 for on or 11
        // for off, matching the success flags.
        if (mPlayerStatus == PlayerStatus.Free) {
            if (hikPlayCallback != null)
                hikPlayCallback.OnHikPlayCallback(index, PlayWindowContainer.this, false, on ? 10 : 11, "没有视频在播放");
            return;
        }
        // Volume is switched fully on (1) or fully off (0) on both channels rather than scaled.
        mMediaPlayer.setVolume(on ? 1 : 0, on ? 1 : 0);
        if (hikPlayCallback != null)
            hikPlayCallback.OnHikPlayCallback(index, PlayWindowContainer.this, true, on ? 10 : 11, on ? "开启声音成功" : "关闭声音成功");
        // hasSound is updated after the callback, so a listener that reads isHasSound inside it
        // still sees the old value.
        hasSound = on;
    }

    /**
     * 获取当前的视频信息（url、id、name和一些状态）
     */
    public HikVideoInfoBean getCurrentVideoInfoBean() {
        // A new snapshot is built on each call; playing and playbacking are derived from
        // mPlayerStatus, and talking is always false.
        HikVideoInfoBean infoBean = new HikVideoInfoBean();
        infoBean.setIndex(index);
        infoBean.setCameraId(cameraId);
        infoBean.setCameraName(cameraName);
        infoBean.setRtspUrl(realPlayUrl);
        infoBean.setPlaying(mPlayerStatus == PlayerStatus.Play);
        infoBean.setPlaybacking(mPlayerStatus == PlayerStatus.Playback);
        infoBean.setPlayVoice(hasSound);
        infoBean.setTalking(false);
        infoBean.setCapability(capability);
        return infoBean;
    }

    public String getCameraIndexCode() {
        // The index code is only exposed when heartbeat keeping was requested at start; otherwise
        // null is returned, even if a code was stored.
        return needHeartbeat ? cameraIndexCode : null;
    }

    /**
     * Formats seconds as mm:ss and adds a two-digit hour only once an hour has passed: 65 gives
     * 01:05 and 3725 gives 01:02:05. The DecimalFormat is created lazily on first use.
     */
    private String formatTime(int time) {
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("00");
        }
        int h = time / 3600;
        int m = (time % 3600) / 60;
        int s = time % 60;
        String mStr = decimalFormat.format(m);
        String sStr = decimalFormat.format(s);
        if (h == 0) {
            return mStr + ":" + sStr;
        } else {
            return decimalFormat.format(h) + ":" + mStr + ":" + sStr;
        }
    }

    /**
     * app切后台拦截器
     */
    private AppFrontBackHelper.OnAppStatusListener onAppStatusListener = new AppFrontBackHelper.OnAppStatusListener() {
        @Override
        public void onFront() {
            // Restarts once per background trip, because the flag is cleared before reStartPlay
            // runs.
            if (shouldReStart) {
                shouldReStart = false;
                reStartPlay();
            }
        }

        @Override
        public void onBack() {
            // Only live play is paused in the background; playback and idle tiles are left as they
            // are.
            if (mPlayerStatus == PlayerStatus.Play) {
                shouldReStart = true;
                pausePlay();
            }
        }
    };
    private boolean shouldReStart = false;

    private int cutCount = 0;
    private Handler timerHandler = new Handler();
    /**
     * Each tick adds one second, shows the total through formatTime, makes the dot visible on even
     * counts and hides it on odd ones, then reposts itself 1000 ms later.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            cutCount++;
            String showTime = formatTime(cutCount);
            timerTextView.setText(showTime);
            pointView.setVisibility(cutCount % 2 == 0 ? VISIBLE : INVISIBLE);
            timerHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Play callbacks use flag 0 for start or error, 1 for stop, and 10 or 11 for sound on or off.
     * Record callbacks use flag 0 for failure or the capture type on success, and pass (path,
     * message) on success and (null, message) on failure into the last two String parameters.
     */
    public interface OnHikPlayCallback {
        void OnHikPlayCallback(final int index, final PlayWindowContainer view, boolean result, int flag, String info);

        void OnHikRecordCallback(final int index, final PlayWindowContainer view, boolean result, int flag, String info, String result2);
    }

    /**
     * 获取文件保存到本地
     * 参 数：bufStr    文件数据
     * path      文件路径，包括文件名
     * 返回值：true - 成功
     * false - 失败
     */
    public boolean getFile(byte[] bufStr, String path) {
        File file;
        FileOutputStream output = null;
        BufferedOutputStream bufOutput = null;
        try {
            file = new File(path);
            output = new FileOutputStream(file);
            bufOutput = new BufferedOutputStream(output);
            bufOutput.write(bufStr);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (bufOutput != null) {
                try {
                    bufOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setSelect(Boolean select) {
        this.select = select;
        redBorder.setVisibility(select ? VISIBLE : INVISIBLE);
    }

    public Boolean getSelect() {
        return select;
    }

    /**
     * Sets the status without touching the player, so the status can disagree with whether
     * mMediaPlayer is loaded; stopPlay and startRealPlay check both.
     */
    public void setPlayerStatus(PlayerStatus mPlayerStatus) {
        this.mPlayerStatus = mPlayerStatus;
    }

    public PlayerStatus getPlayerStatus() {
        return mPlayerStatus;
    }

    public boolean isHasSound() {
        return hasSound;
    }

    /**
     * Changes only the flag, not the player volume; enableSound is what actually mutes or unmutes.
     */
    public void setHasSound(boolean hasSound) {
        this.hasSound = hasSound;
    }
}
