/*
 * Binds each camera row to a live stream. convert collects the row's loading indicator, start icon
 * and PLVideoView into fields, configures that player, then asks AlarmVideoListModel for the
 * camera's stream URL and plays it when the callback returns. The first play event cancels an
 * 8-second give-up task, hides the loader, starts a repeating heartbeat report on a Timer, and
 * schedules one snapshot 6 seconds later. The snapshot is written under the external cache
 * directory, and its path is merged into a JSON map in SharedPreferencesUtils keyed by device id.
 * A player error cancels the give-up task, shows the start icon and stops the heartbeat. The view,
 * camera and stream fields are shared by all rows, so each callback acts on whichever row last set
 * them.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.AlarmVideoListEntity;
import com.jalnetra.manage.alarmmanagejp.bean.BaseBean;
import com.jalnetra.manage.alarmmanagejp.bean.RtmpBean;
import com.jalnetra.manage.alarmmanagejp.model.AlarmVideoListModel;
import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.utils.HttpUtils;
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
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays one camera's RTMP stream per row. The fields track one row at a time: each convert call,
 * and each stream URL that comes back, points the views and the camera at its own row.
 */
public class RtmpAdapter extends BaseQuickAdapter<AlarmVideoListEntity.CameraBean, BaseViewHolder> {

    private AVLoadingIndicatorView mLodingView;
    private ImageView mIvPalyvideo;
    private ImageView mIvStart;
    /**
     * 1 while waiting for the first play event after playVideo, and 0 once it arrives. Only that
     * first event cancels the give-up task and hides the loader. The error listener and the
     * give-up task set it back to 1.
     */
    private int loading_state = 1;
    private AlarmVideoListModel mAlarmVideoListModel;
    /**
     * Last stream response received. httpReport reads its video code, and a report can only start
     * after play has begun, which needs this bean to be set.
     */
    private RtmpBean mRtmpBean;
    private AlarmVideoListEntity.CameraBean mCameraBean;
    /**
     * Created with no looper argument, so it runs posted tasks on the thread that constructs the
     * adapter. It carries the 8-second give-up task and the 6-second snapshot task.
     */
    private Handler mHandler = new Handler();
    /**
     * Created lazily and then reused. Because there is one instance, removeCallbacks in the player
     * listeners cancels whichever give-up task is pending.
     */
    private PlayTimeRunnable mPlayTimeRunnable;
    private PLVideoView mVlcView;
    private String mPath;
    private ControllerRunnable mControllerRunnable;
    /**
     * Created lazily on the first play event. The same instance is reposted on every later play
     * event.
     */
    private ThumbnailRunnable mThumbnailRunnable;


    /**
     * Assigns the inherited mContext, which the requests, toasts and snapshot paths below read.
     */
    public RtmpAdapter(Context mContext, int layoutResId, @Nullable List<AlarmVideoListEntity.CameraBean> data) {
        super(layoutResId, data);
        mAlarmVideoListModel = new AlarmVideoListModel(mContext);
        this.mContext = mContext;
    }


    /**
     * Runs on each bind. The views must be fetched before initVideoComfig, because it installs the
     * options and listeners on mVlcView. The stream request goes out last.
     */
    @Override
    protected void convert(BaseViewHolder helper, AlarmVideoListEntity.CameraBean item) {
        mCameraBean = item;
        mLodingView = helper.getView(R.id.loding_view);
        mIvPalyvideo = helper.getView(R.id.iv_palyvideo);
        mIvStart = helper.getView(R.id.iv_start);
        mVlcView = helper.getView(R.id.vlc_view);
        initVideoComfig();
        httpUrl(helper, item);
    }

    /**
     * Sends the access token, a token string and the device code. The callback acts only when the
     * bean and its video are non-null. Otherwise it does nothing, and the row keeps its current
     * views.
     */
    private void httpUrl(final BaseViewHolder helper, final AlarmVideoListEntity.CameraBean item) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(mContext));
        httpParams.put("deviceCode", "" + item.deviceCode);
        mAlarmVideoListModel.getRtmp(httpParams, new AlarmVideoListModel.OnGetRtmpListener() {
            @Override
            public void onGetRtmp(RtmpBean bean) {
                if (bean != null && bean.getVideo() != null) {
                    LogUtil.i("RtmpBean", "" + bean.getVideo().getRtmpUrl());
                    // Later rows may have been bound since the request, so the stream is played
                    // on the row it was asked for, and its snapshot is saved for that camera.
                    mCameraBean = item;
                    mLodingView = helper.getView(R.id.loding_view);
                    mIvStart = helper.getView(R.id.iv_start);
                    mVlcView = helper.getView(R.id.vlc_view);
                    mRtmpBean = bean;
                    mPath = mRtmpBean.getVideo().getRtmpUrl();
                    playVideo();
                }
            }
        });
    }

    class ControllerRunnable implements Runnable {
        @Override
        public void run() {

        }
    }

    /**
     * Posted 6 seconds after a play event, it takes one snapshot from the current mVlcView.
     */
    class ThumbnailRunnable implements Runnable {
        @Override
        public void run() {
            getSnapShot();

        }
    }

    // Gives up on the stream if playback has not started in time
    class PlayTimeRunnable implements Runnable {
        /**
         * Runs 8 seconds after playVideo unless the first play event or an error removed it. It
         * stops the player and resets loading_state to 1, so the next start is again treated as a
         * first start. Then it hides the loader, shows the start icon and shows a short toast.
         */
        @Override
        public void run() {
            if (mVlcView != null) {
                loading_state = 1;
                mVlcView.stopPlayback();
            }
            mLodingView.hide();
            mIvStart.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "请检查网络或重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the start icon, shows the loader and arms the give-up task for 8 * 1000 = 8000 ms
     * before starting the player, so a stream that never reports playing gets stopped.
     */
    private void playVideo() {
        loading_state = 1;
        mIvStart.setVisibility(View.GONE);
        mLodingView.smoothToShow();
        if (mPlayTimeRunnable == null) {
            mPlayTimeRunnable = new PlayTimeRunnable();
        }
        mHandler.postDelayed(mPlayTimeRunnable, 8 * 1000);
        LogUtil.i("url:", mPath);
        mVlcView.setVideoPath(mPath);
        mVlcView.start();
    }


    /**
     * Builds player options and installs the info, completion and error listeners on the current
     * mVlcView. It runs on every bind, so each row's view gets listeners, and those listeners read
     * the shared fields.
     */
    private void initVideoComfig() {

        AVOptions options = new AVOptions();
        options.setInteger("mediacodec", 0);
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("live-streaming", 1);


        options.setInteger("log-level", 0);

        mVlcView.setAVOptions(options);


        mVlcView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int i, int innerVal) {

                // Only code 3 changes state. The other listed codes are only logged.
                switch (i) {
                    // Every play event restarts the heartbeat Timer and reposts the snapshot 6 *
                    // 1000 = 6000 ms out. The loader and the give-up task are handled only on the
                    // first event after playVideo.
                    case 3:
                        Log.v("aa======", "eventPlay");
                        if (loading_state == 1) {
                            loading_state = 0;
                            mHandler.removeCallbacks(mPlayTimeRunnable);
                            // The hide is posted to the UI thread through HttpUtils, so the view
                            // is touched there whatever thread delivers the event.
                            HttpUtils.runOnUiThread(new Runnable() {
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
                        break;
                    case 200:
                        Log.i(TAG, "Connected !");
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
                    case 802:
                        Log.i(TAG, "Hardware decoding failure, switching software decoding!");
                        break;
                    case 8088:
                        Log.i(TAG, "Loop done");
                        break;

                }
            }
        });
        mVlcView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {

            }
        });
        // Cancels the pending give-up task and marks the row as loading again. On the UI thread it
        // hides the loader, shows the start icon and pauses the player. It then cancels the
        // heartbeat Timer.
        mVlcView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int code) {
                mHandler.removeCallbacks(mPlayTimeRunnable);
                loading_state = 1;
                HttpUtils.runOnUiThread(new Runnable() {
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
     * Builds <external cache>/SnapShotPic/<deviceId>_SnapShotPic.jpg, creating the folder if
     * needed, then asks the player to capture at its current RTMP timestamp. For deviceId 42, the
     * file is SnapShotPic/42_SnapShotPic.jpg, and each capture for a device replaces that device's
     * file. The file name uses mCameraBean as it is at this call. The map key reads mCameraBean
     * again when the writer thread runs.
     */
    private void getSnapShot() {
        File vFile = new File(mContext.getExternalCacheDir().getAbsolutePath() + "/SnapShotPic");
        if (!vFile.exists()) {
            vFile.mkdirs();
        }
        final String path = vFile.getAbsolutePath() + "/" + mCameraBean.deviceId + "_SnapShotPic.jpg";
        mVlcView.captureImage(mVlcView.getRtmpVideoTimestamp());

        mVlcView.setOnImageCapturedListener(new PLOnImageCapturedListener() {
            @Override
            public void onImageCaptured(final byte[] bytes) {
                // The file write and the preference update run on a new thread rather than in the
                // capture callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getFile(bytes, path);

                        // Remember the screenshot path per device id
                        String valueJson = SharedPreferencesUtils.getInstant().getAlarmScreenshot();
                        try {
                            // When a map is already stored, it is parsed, this device's entry is
                            // added or replaced, and the whole map is written back. When none is
                            // stored, a one-entry map is started. A parse or store exception is
                            // printed, and the stored value is left unchanged.
                            if (!TextUtils.isEmpty(valueJson)) {
                                Gson gson = new Gson();
                                Map<String, String> maps2 = (Map<String, String>) gson.fromJson(valueJson, new TypeToken<HashMap<String, String>>() {
                                }.getType());
                                maps2.put("" + mCameraBean.deviceId, path);
                                String mapJson = gson.toJson(maps2);
                                SharedPreferencesUtils.getInstant().setAlarmScreenshot(mapJson);
                            } else {
                                Gson gson = new Gson();
                                Map<String, String> maps2 = new HashMap<>();
                                maps2.put("" + mCameraBean.deviceId, path);
                                String mapJson = gson.toJson(maps2);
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
     * Writes the whole array to filePath, replacing any existing file. It returns true after the
     * write, or false on any exception. Both streams are closed in finally, and close errors are
     * printed and swallowed.
     */
    public boolean getFile(byte[] bfile, String filePath) {
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File file = null;
        try {
            file = new File(filePath);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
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
     * Heartbeat timer. It is null when no heartbeat is running, and there is one per adapter for
     * all rows.
     */
    Timer timer;

    /**
     * Does nothing when no heartbeat is running. Otherwise it cancels the Timer and clears the
     * field, so startVideoHeart can create a new one.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // Reports the video heartbeat every two minutes
    private void startVideoHeart() {
        // The delay is 0, so the first report goes out immediately, then every 120000 ms. The
        // running Timer is cancelled and replaced by a new one each time.
        stopTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not on the Handler's thread.
                httpReport();
            }
        }, 0, 120000);
    }

    /**
     * Reports the video code from mRtmpBean as deviceCodes, using the same access token and token
     * string as the stream request. Because it reads the field, it reports the stream received
     * last, not necessarily the row that started the Timer.
     */
    private void httpReport() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("accessToken", SharedPreferencesUtils.getInstant().getAccessToken());
        httpParams.put("data", TokenUtils.getTokenStr(mContext.getApplicationContext()));
        httpParams.put("deviceCodes", "" + mRtmpBean.getVideo().getCode());
        mAlarmVideoListModel.reportHeart(httpParams, new AlarmVideoListModel.OnReportListener() {
            @Override
            public void onReport(BaseBean bean) {

            }
        });
    }
}
