/*
 * Plays back one recorded video full screen, with seek, pause, resume, step back or forward,
 * full-screen and frame-capture controls. onCreate reads the video entity from the launching
 * intent, then sets up views, click handlers and the player in that order. The player also needs
 * the video area's measured height, which arrives later through a one-shot layout listener. Each
 * time playback enters the playing state, a delayed main-thread task saves a frame as the
 * recording's preview and updates its history row. Snapshot requests from the button or the player
 * run on a single background thread that saves a PNG and inserts a snapshot record.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.VideoHistoryEntity;
import com.jalnetra.manage.alarmmanagejp.bean.VideoTakeSnapShotEntity;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.ToolUtils;
import com.renverel.green.dao.VideoHistoryDaoUtils;
import com.renverel.green.dao.VideoTakeSnapShotDaoUtils;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 录像回放
 */

public class VideoHistoryPlayActivity extends AppCompatActivity implements View.OnClickListener {

    protected LinearLayout llBack;
    protected TextView tvBackTo,tvTitle;

    private TextView mTvVideoname,mPosition,mDuration;
    private SeekBar mSeekbar;
    private ImageView mIvLeft,mIvPause,mIvStart,mIvScreenshot,mIvRight,mIvFullscreen;

    private RelativeLayout mRlVideo;
    private NiceVideoPlayer mNiceVideoPlayer;
    /**
     * Zero until the first layout pass of mRlVideo fills it in.
     */
    private int mRlVideoHeight;

    private VideoHistoryEntity mVideoEntity;
    private VideoTakeSnapShotDaoUtils mVideoTakeSnapShotDaoUtils;
    private VideoHistoryDaoUtils mVideoHistoryDaoUtils;
    private String mUserId;
    private String mVId;
    private String mName;
    private String mVTimemillis;
    private String mPath;
    /**
     * onDestroy sends a broadcast only for exactly "activity" or "fragment"; any other value, or
     * null, sends none.
     */
    private String mVideoFrom;//来源  activity 或 fragment

    /**
     * Single worker thread, so snapshot captures run one at a time and off the UI thread; it is
     * shut down in onDestroy.
     */
    private ExecutorService mExecutorService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_history_play);

        Intent intent = getIntent();
        // The launch must supply this extra, because the lines below dereference the entity
        // directly.
        mVideoEntity = intent.getParcelableExtra("video_entity");
        mVideoFrom = intent.getStringExtra("video_from");

        mPath = mVideoEntity.getPath();
        mName = mVideoEntity.getVideoname();
        mVId = mVideoEntity.getDeviceid();
        mVTimemillis = mVideoEntity.getLongtime() + "";
        mUserId = SharedPreferencesUtils.getInstant().getUserId();
        mVideoTakeSnapShotDaoUtils = new VideoTakeSnapShotDaoUtils(this);
        mVideoHistoryDaoUtils = new VideoHistoryDaoUtils(this);

        mExecutorService = Executors.newSingleThreadExecutor();

        // Order matters: initListener needs the views found by initView. The layout listener
        // registered in initView uses mNiceVideoPlayer, which initVideo assigns in this same
        // onCreate, before any layout pass can run.
        initView();
        initListener();
        initVideo();
    }

    private void initView() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvBackTo = (TextView) findViewById(R.id.tv_backTo);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        mTvVideoname = (TextView) findViewById(R.id.tv_videoname_bottom);
        mPosition = (TextView) findViewById(R.id.position);
        mDuration = (TextView) findViewById(R.id.duration);
        mSeekbar = (SeekBar) findViewById(R.id.seek);
        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mIvPause = (ImageView) findViewById(R.id.iv_pause);
        mIvStart = (ImageView) findViewById(R.id.iv_start);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mIvScreenshot = (ImageView) findViewById(R.id.iv_screenshot);
        mIvFullscreen = (ImageView) findViewById(R.id.iv_fullscreen);

        mRlVideo = (RelativeLayout) findViewById(R.id.rl_video);
        tvBackTo.setText("视频预览");
        tvTitle.setText("录像回放");
        mTvVideoname.setText(mName+"");

        // The container's height is only known after layout, so this reads it once, passes it to
        // the player and unregisters itself, running only on the first layout pass.
        mRlVideo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRlVideoHeight = mRlVideo.getHeight();
                mNiceVideoPlayer.setRlVideoHeight(mRlVideoHeight);
                mRlVideo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initVideo() {
        // 使用NiceVideoPlayer
        mNiceVideoPlayer = (NiceVideoPlayer) findViewById(R.id.nice_video_player);
        mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE); // IjkPlayer or MediaPlayer
        // The stored path has no extension and ".mp4" is appended, so a path "/x/rec1" plays
        // "/x/rec1.mp4".
        mNiceVideoPlayer.setUp(mPath+".mp4", null);
        // 控制器
        final TxVideoPlayerController controller = new TxVideoPlayerController(this);
        mNiceVideoPlayer.setController(controller);

        //配置播放区高度
        mNiceVideoPlayer.setRlVideoHeight(mRlVideoHeight);

        mNiceVideoPlayer.start();


        //播放 之后  适当延时   进行预览图保存
        mNiceVideoPlayer.setOnStatePlayingListener(new NiceVideoPlayer.OnStatePlayingListener() {
            @Override
            public void onStatePlaying() {
                // Every entry into the playing state, including resuming after a pause, posts
                // another preview capture. The task is removed in onDestroy, so closing within the
                // second saves nothing.
                mHandler.postDelayed(runnablePreview,1000);
            }
        });

        mNiceVideoPlayer.setOnITakeSnapShotListener(new NiceVideoPlayer.OnITakeSnapShotListener() {
            @Override
            public void onITakeSnapShot() {
                // Player-initiated snapshots share the same worker thread and queue as the
                // screenshot button.
                mExecutorService.execute(runnable);//截图
            }
        });


        //更新时长和进度的监接
        controller.setOnUpdateProgressListener(new TxVideoPlayerController.OnUpdateProgressListener() {
            @Override
            public void onUpdateProgress(String position, String duration, int pro) {
                mDuration.setText(duration);
                mPosition.setText(position);
                mSeekbar.setProgress(pro);
            }
        });

        //拖动
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {}

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the end of a drag is passed to the controller; intermediate progress
                // changes are ignored.
                controller.onStopTrackingTouch(seekBar);
            }
        });
    }

    private void initListener() {
        llBack.setOnClickListener(this);
        mIvLeft.setOnClickListener(this);
        mIvPause.setOnClickListener(this);
        mIvStart.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mIvScreenshot.setOnClickListener(this);
        mIvFullscreen.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here fall through and do nothing.
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_start:
                mNiceVideoPlayer.restart();
                break;
            case R.id.iv_screenshot://截屏
                // Capture and saving happen on the worker thread, and results come back to the
                // user through toasts posted with runOnUiThread.
                mExecutorService.execute(runnable);
                break;
            case R.id.iv_fullscreen://全屏
                mNiceVideoPlayer.setFullScreen();
                break;
            case R.id.iv_left:
                mNiceVideoPlayer.backWard();
                break;
            case R.id.iv_pause:
                mNiceVideoPlayer.pause();
                break;
            case R.id.iv_right:
                mNiceVideoPlayer.forWard();
                break;
        }
    }

    /**
     * Runs on the worker thread. A null bitmap means no frame could be taken, so a retry toast is
     * posted to the UI thread instead of saving.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //截图
            final Bitmap bitmap = mNiceVideoPlayer.takeSnapShot();
            if(bitmap!=null){
                savetakeSnapShot(bitmap);
            }else{
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(VideoHistoryPlayActivity.this,"请稍后再试",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    };

    /**
     * Created during construction on the main thread, so runnablePreview, including its file write
     * and database update, runs on the UI thread.
     */
    Handler mHandler = new Handler();
    Runnable runnablePreview = new Runnable() {
        @Override
        public void run() {//截图
            final Bitmap bitmap = mNiceVideoPlayer.takeSnapShot();
            // Unlike the manual snapshot, a null frame here is skipped silently and no preview is
            // stored.
            if(bitmap!=null){
               savePreviewSnapShot(bitmap);
            }
        }
    };


    /**
     * 保存截图
     * @param bitmap
     */
    private void savetakeSnapShot(Bitmap bitmap){
        Matrix matrix = new Matrix();
        matrix.setScale(0.5f, 0.5f);
        // getFilePath returns an empty string when external storage is not mounted, after showing
        // its own toast, and that aborts the save here.
        String filePath = getFilePath("ayjjSnapShotPic");
        if(TextUtils.isEmpty(filePath)){//无sd卡
            return;
        }

        long time = System.currentTimeMillis();
        String nowTime = ToolUtils.getNowTime();
        // For example, name "cam1" captured at millisecond 1700000000123 gives
        // "cam1_录像_<nowTime>_1700000000123.png". The millisecond part keeps two captures with the
        // same formatted time apart unless they fall in the same millisecond.
        String filename = mName+"_录像_"+nowTime+"_"+time+".png";
        boolean b = ToolUtils.saveImage(bitmap, new File(filePath), filename);
        if(b){//入数据库
            // The full path is stored with the record so the image can be located later.
            String absolutePath = filePath + "/" + filename;
            Long currentOrgId = SharedPreferencesUtils.getInstant().getUserOrgIdCurrent();
            // The record links the capture to the user, the current org id, the device id, the
            // display name, and the day and millisecond time.
            mVideoTakeSnapShotDaoUtils.insertVideoTakeSnapShot(new VideoTakeSnapShotEntity(null,
                    mUserId, String.valueOf(currentOrgId),mVId+"",mName+"_录像", filename,
                    absolutePath, ToolUtils.getDayTime(time), time));

            // The success toast appears only after the database insert call returns.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(VideoHistoryPlayActivity.this,"截图成功",Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(VideoHistoryPlayActivity.this ,"保存截图失败",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 保存预览图
     * @param bitmap
     */
    private void savePreviewSnapShot(Bitmap bitmap) {
        // Preview images go under the app's external cache directory, in a SnapShotPicVideo
        // subfolder created on first use.
        String path = getExternalCacheDir().getAbsolutePath()+"/"+"SnapShotPicVideo";
        File file = new File(path);
        if(!file.exists()){
            file.mkdirs();
        }
        // The name depends only on the device id and the recording timestamp, so repeated previews
        // of the same recording overwrite one file.
        String filename = mVId+"_"+mVTimemillis+"_VideoSnapShotPic.png";
        boolean b = ToolUtils.saveImage(bitmap, file, filename);
        if(b){
            String previewpath = file.getAbsolutePath()+"/"+filename;
            // The entity is changed in place and then persisted, so the preview path reaches the
            // history row only when the image was saved.
            mVideoEntity.setPreviewpath(previewpath);
            mVideoHistoryDaoUtils.updateVideoHistory(mVideoEntity);
        }
    }
    /**
     * 创建多级目录
     */
    public String getFilePath(String dir){
        // An empty string is the "unavailable" result, which callers test with TextUtils.isEmpty.
        String path = "";
        // "mounted" is the value of Environment.MEDIA_MOUNTED; any other storage state takes the
        // else branch.
        if ("mounted".equals(Environment.getExternalStorageState())){
            String absolutePath = getExternalFilesDir(dir).getAbsolutePath();
            File file = new File(absolutePath);
            if(!file.exists()){
                file.mkdirs();
            }
            path = absolutePath;
        }else{
            // This method is called from the worker thread, so the toast is posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(VideoHistoryPlayActivity.this,"外置内存不可用，请检查sd卡",Toast.LENGTH_SHORT).show();
                }
            });
        }
        return path;
    }

    @Override
    public void onBackPressed() {
        // Back first goes to the player manager; when it reports the press as handled, the screen
        // stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Tells the launching screen that playback ended, using action "com.play.ss" for an
        // activity caller and "com.play.ss.f" for a fragment caller.
        if("activity".equals(mVideoFrom)){
            Intent intent2 = new Intent("com.play."+"ss");
            sendBroadcast(intent2);
        }else if("fragment".equals(mVideoFrom)){
            Intent intent2 = new Intent("com.play."+"ss."+"f");
            sendBroadcast(intent2);
        }
        // Cancels any pending preview capture before the player is released below.
        mHandler.removeCallbacks(runnablePreview);
        try {
            // shutdownNow interrupts a running snapshot task and drops any queued ones.
            mExecutorService.shutdownNow();
        }catch (Exception e){
            e.printStackTrace();
        }
        // The player is released when the screen is destroyed.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }
}
