/*
 * Test screen that plays a fixed live stream in a PLVideoView. initView finds the player and
 * applies options and listeners before any playback. The play button then sets the stream path and
 * starts it, and onDestroy stops playback. Info events are only logged, while errors are logged
 * and shown as a toast.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik;

import android.util.Log;
import android.widget.Toast;

import butterknife.OnClick;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoView;

public class HikPLVideoTestActivity extends BaseActivity {

    private PLVideoView mPlayer;
    /**
     * Log tag shared by the info and error listeners.
     */
    private String TAG="PlayWindowContainer222222";

    @Override
    protected int getLayoutId() {
        return R.layout.activty_hik_pl_test;
    }

    @Override
    protected void initView() {
        mPlayer = (PLVideoView) this.findViewById(R.id.VideoView);
        // Runs during initView, so the options and listeners are in place before startPlay first
        // sets a path.
        initVideoComfig();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPlayer is assigned in initView, so this relies on initView having run.
        mPlayer.stopPlayback();
    }

    @Override
    protected void initData() {

    }

    private void initVideoComfig(){
        AVOptions options = new AVOptions();

        //最长取流时间.
        options.setInteger("timeout", 10 * 1000);

        // 解码方式选择。
        options.setInteger("mediacodec", 0);

        // 设置实时流播放，达到低延时
        options.setInteger("live-streaming", 1);

        // 日志输出级别
        options.setInteger("log-level", 5);

        // All four settings go in one AVOptions object applied together; the timeout is 10 * 1000
        // = 10000 ms.
        mPlayer.setAVOptions(options);

        mPlayer.setDisplayAspectRatio(1);

        mPlayer.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // Only the listed codes produce a log line, and other codes are ignored. extra is
                // never appended, so the "ts =" and "Gop Time:" lines carry no value.
                switch (what) {
                    case 200:
                        Log.i(TAG,"Connected !");
                        break;
                    case 701:
                        Log.i(TAG,"MEDIA_INFO_BUFFERING_START");
                        break;
                    case 702:
                        Log.i(TAG,"MEDIA_INFO_BUFFERING_END");
                        break;
                    case 802:
                        Log.i(TAG,"Hardware decoding failure, switching software decoding!");
                        break;
                    case 10004:
                        Log.i(TAG, "video frame rendering, ts = ");
                        break;
                    case 10005:
                        Log.i(TAG, "audio frame rendering, ts = ");
                        break;
                    case 3:
                        Log.i(TAG, "MEDIA_INFO_VIDEO_RENDERING_START");
                        break;
                    case 8088:
                        Log.i(TAG, "Loop done");
                        break;
                    case 30008:
                        Log.i(TAG, "State paused");
                        break;
                    case 30009:
                        Log.i(TAG, "State released");
                        break;
                    case 10003:
                        Log.i(TAG, "Gop Time: ");
                        break;
                    case 901:
                        Log.i(TAG, "Cache done");
                        break;
                    default:
                        break;
                }
            }
        });

        // Completion triggers nothing here.
        mPlayer.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
            }
        });
        mPlayer.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                // Errors are logged and shown to the user, then marked handled by returning true.
                Log.e(TAG, "Playback error: " + errorCode);
                Toast.makeText(HikPLVideoTestActivity.this, "视频播放出错: " + errorCode, Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    @OnClick({R.id.btn_play})
    public void startPlay(){
        // Every tap sets the same fixed address and calls start again.
        String url="https://flv.stream.example/live?port=1935&app=live&stream=YOUR_STREAM_ID";
        mPlayer.setVideoPath(url);
        mPlayer.start();
    }
}
