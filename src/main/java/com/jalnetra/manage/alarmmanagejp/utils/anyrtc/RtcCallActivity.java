/*
 * Screen for an incoming audio or video call invitation. initData takes the pending
 * RemoteInvitation from the RtmRtcManager singleton and reads the call mode and channel id from
 * its JSON content. It then creates the RtcEngine, joins the channel and starts a looping
 * ringtone. Accepting enables audio, or audio and video, switches the engine role and replies to
 * the caller. Refusing, cancelling, a remote cancel, a user leaving or certain connection states
 * all stop the ring, toast a message and finish, and onDestroy leaves the channel and destroys the
 * engine.
 */
package com.jalnetra.manage.alarmmanagejp.utils.anyrtc;

import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.base.BaseActivity;

import org.ar.rtc.IRtcEngineEventHandler;
import org.ar.rtc.RtcEngine;
import org.ar.rtc.VideoEncoderConfiguration;
import org.ar.rtc.video.VideoCanvas;
import org.ar.rtm.RemoteInvitation;

public class RtcCallActivity extends BaseActivity implements RtmRtcManager.RtmRtcCallListner {

    private ImageView acceptIv;
    private ImageView refuseIv;
    private ImageView cancelIv;
    private ImageView openSpeakerlIv;
    private ImageView openVolumeIV;
    private ImageView toggleCameralIv;
    private RelativeLayout videoRl;
    private LinearLayout localLL;
    private LinearLayout remoteLL;
    /**
     * Touch point from the last ACTION_DOWN, in localLL's own coordinates; it serves as the grab
     * point for the whole drag.
     */
    private int lastX;
    private int lastY;
    /**
     * Set in initData; the accept and refuse handlers pass it back to the manager.
     */
    private RemoteInvitation remoteInvitation;
    private RtcEngine rtcEngine;//内部
    private String channelId;//频道id
    private int mode;//呼叫模式：0 为表示音视频呼叫 ；1 为表示音频呼叫
    /**
     * Ringtone player; null whenever nothing is ringing, because stopRing releases and clears it,
     * which makes repeated stopRing calls harmless.
     */
    private MediaPlayer player;


    @Override
    protected int getLayoutId() {
        return R.layout.act_rtc_call_single;
    }

    @Override
    protected void initView() {
        acceptIv = (ImageView) findViewById(R.id.iv_accept);
        refuseIv = (ImageView) findViewById(R.id.iv_refuse);
        cancelIv = (ImageView) findViewById(R.id.iv_cancel);
        openSpeakerlIv = (ImageView) findViewById(R.id.iv_toggle_voice);
        openVolumeIV = (ImageView) findViewById(R.id.iv_toggle_volume);
        // Starts selected to match the speakerphone being turned on in initRtc, so
        // onSpeakerBtnCLick's toggle stays in step with the real speaker state.
        openVolumeIV.setSelected(true);
        toggleCameralIv = (ImageView) findViewById(R.id.iv_toggle_camera);
        videoRl = (RelativeLayout) findViewById(R.id.rl_video);
        localLL = (LinearLayout) findViewById(R.id.ll_local);
        remoteLL = (LinearLayout) findViewById(R.id.ll_remote);
    }

    @Override
    protected void initData() {
        // Mode picks the layout in showLocalView and is echoed in the accept response, and ChanId
        // is the channel initRtc joins, so both must be read before initRtc runs.
        remoteInvitation = RtmRtcManager.shareInstance().getRemoteInvitation();
        JSONObject jsonObject = JSON.parseObject(remoteInvitation.getContent());
        mode = jsonObject.getIntValue("Mode");//呼叫模式：0 为表示音视频呼叫 ；1 为表示音频呼叫
        channelId = jsonObject.getString("ChanId");//频道id
        initRtc();//初始化rtc
        startRing();
    }

    @Override
    protected void initListener() {
        // Registers this screen for the manager's invitation callbacks such as
        // onRemoteInvitationCanceled.
        RtmRtcManager.shareInstance().setRtmRtcCallListner(this);
        localLL.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getX and getY are relative to localLL itself, so after the view shifts the
                // finger is back near the grab point; that is why lastX and lastY are only set on
                // ACTION_DOWN. Example: grabbed at x 20, finger moves to x 35, the view shifts
                // right 15 and the next event again measures from 20.
                int x = (int) event.getX();
                int y = (int) event.getY();
                switch (event.getAction()) {
                    //点击
                    case MotionEvent.ACTION_DOWN:
                        lastX = x;
                        lastY = y;
                        break;
                    //移动
                    case MotionEvent.ACTION_MOVE:
                        //计算偏移量
                        int offsetX = x - lastX;
                        int offsetY = y - lastY;
                        //在当前Left、Top、Right、Bottom的基础上叠加上移动的位置
                        if (localLL.getLeft() + offsetX < 0 || localLL.getRight() + offsetX > remoteLL.getWidth()) {
                            offsetX = 0;
                        }
                        if (localLL.getTop() + offsetY < 0 || localLL.getBottom() + offsetY > remoteLL.getHeight()) {
                            offsetY = 0;
                        }
                        if (offsetX != 0) {
                            localLL.offsetLeftAndRight(offsetX);
                        }
                        if (offsetY != 0) {
                            localLL.offsetTopAndBottom(offsetY);
                        }
                        break;
                    default:
                        break;
                }
                // Returning true consumes ACTION_DOWN, which is what lets the later ACTION_MOVE
                // events reach this listener.
                return true;
            }
        });
    }

    private void initRtc() {
        // The engine reports events off the UI thread, so each handler that touches views or
        // finishes the screen posts to the UI thread first.
        rtcEngine = RtcEngine.create(this, RtmRtcManager.rtcAppId,
                new IRtcEngineEventHandler() {
                    //有视频关键帧解码时回调。
                    @Override
                    public void onFirstRemoteVideoDecoded(final String uid, int width, int height, int elapsed) {
                        super.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showRemoteView(uid);//显示对方的视频
                            }
                        });
                    }

                    @Override
                    public void onUserJoined(String uid, int elapsed) {
                    }

                    //有用户离开当前频道时回调
                    @Override
                    public void onUserOffline(String uid, int reason) {
                        // Any remote user leaving ends this one-to-one call, whatever the reason.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                endCall("当前通话已结束");
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onJoinChannelSuccess(String s, String s1, int i) {
                        Log.i("onJoinChannelSuccess", s + "   " + s1);
                    }

                    @Override
                    public void onConnectionStateChanged(int state, int reason) {
                        //连接断开或失败时结束通话
                        if (state == 1 || state == 5) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    endCall("网络连接中断");
                                    finish();
                                }
                            });
                        }
                    }
                });

        //设置 AI 降噪
        JSONObject obj = new JSONObject();
        // Parameters go to the engine as a JSON command string; noise suppression and the encoder
        // settings are applied before the channel is joined.
        obj.put("Cmd", "SetAudioAiNoise");
        obj.put("Enable", 1);
        String param = obj.toJSONString();
        rtcEngine.setParameters(param);
        VideoEncoderConfiguration.VideoDimensions videoDimensions = new VideoEncoderConfiguration.VideoDimensions(640, 480);
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                videoDimensions,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,//fps
                500,//kBit/S
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
        );
        rtcEngine.setVideoEncoderConfiguration(configuration);
        // Joins as role 2; showLocalView changes the role to 1 only after the call is accepted.
        rtcEngine.setClientRole(2);
        // The uid given here is the same one bound to the local VideoCanvas in showLocalView.
        rtcEngine.joinChannel("", channelId, "", RtmRtcManager.shareInstance().getuId());

        rtcEngine.setEnableSpeakerphone(true);//默认打开扬声器
    }


    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {

    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                endCall("呼叫邀请已被取消");
                finish();
            }
        });
    }

    /**
     * 显示自己的视频
     */
    private void showLocalView() {
        //呼叫模式：0 为音视频呼叫，1为 音频呼叫
        if (mode == 0) {
            // Video mode enables both media, unmutes local video and adds a camera preview
            // renderer inside the draggable localLL; the answer buttons are hidden and the in-call
            // controls shown.
            rtcEngine.enableAudio();//启动音频
            rtcEngine.enableVideo();//启用视频
            rtcEngine.setClientRole(1);//设置角色
            rtcEngine.muteLocalVideoStream(false);//启动本地视频流推送
            TextureView localView = RtcEngine.CreateRendererView(this);
            localLL.addView(localView);
            VideoCanvas localVideoCanvas = new VideoCanvas(localView, 1, RtmRtcManager.shareInstance().getuId());
            rtcEngine.setupLocalVideo(localVideoCanvas);
            rtcEngine.startPreview();//开启本地视频的预览


            //设置界面显示
            videoRl.setVisibility(View.VISIBLE);

            acceptIv.setVisibility(View.GONE);
            refuseIv.setVisibility(View.GONE);

            cancelIv.setVisibility(View.VISIBLE);
            openSpeakerlIv.setVisibility(View.VISIBLE);
            openVolumeIV.setVisibility(View.VISIBLE);
            toggleCameralIv.setVisibility(View.VISIBLE);

        } else {
            // Audio mode enables audio only and does not show the video area or the camera toggle.
            rtcEngine.enableAudio();//启动音频
            rtcEngine.setClientRole(1);//设置角色


            //设置界面显示

            acceptIv.setVisibility(View.GONE);
            refuseIv.setVisibility(View.GONE);

            cancelIv.setVisibility(View.VISIBLE);
            openSpeakerlIv.setVisibility(View.VISIBLE);
            openVolumeIV.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 显示对方的视频,自己作为主播，观看观众的视频
     */
    private void showRemoteView(String uid) {

        // Runs on each first decoded remote stream; every call adds another renderer view to
        // remoteLL bound to that uid.
        TextureView remoteView = RtcEngine.CreateRendererView(this);
        remoteLL.addView(remoteView);
        VideoCanvas videoCanvas = new VideoCanvas(remoteView, 1, uid);
        rtcEngine.setupRemoteVideo(videoCanvas);
        rtcEngine.startPreview();
    }


    //接听
    @OnClick(R.id.iv_accept)
    public void onAcceptBtnCLick() {
        // Local media is set up before the accept is sent, and the response echoes the received
        // Mode with Conference set to false.
        stopRing();//停止响铃
        showLocalView();
        JSONObject lv_response = new JSONObject();
        lv_response.put("Mode", mode);
        lv_response.put("Conference", false);
        String strResponse = lv_response.toJSONString();
        remoteInvitation.setResponse(strResponse);
        RtmRtcManager.shareInstance().acceptRemoteInvitation(remoteInvitation);
    }

    //拒绝
    @OnClick(R.id.iv_refuse)
    public void onRefundBtnCLick() {
        // The refusal is sent before the toast and finish; endCall stops the ring again, which
        // does nothing once player is null.
        stopRing();//停止响铃
        RtmRtcManager.shareInstance().refuseRemoteInvitation(remoteInvitation);
        endCall("拒绝呼叫邀请成功");
        finish();
    }

    @OnClick(R.id.iv_cancel)
    public void onCancelBtnCLick() {
        stopRing();//停止响铃
        endCall("当前通话已结束");
        finish();
    }

    @OnClick(R.id.iv_toggle_voice)
    public void onVoiceBtnCLick(View view) {
        // Selected means muted: the new selected state is passed straight to muteLocalAudioStream.
        view.setSelected(!view.isSelected());
        rtcEngine.muteLocalAudioStream(view.isSelected());
    }

    @OnClick(R.id.iv_toggle_volume)
    public void onSpeakerBtnCLick(View view) {
        // Selected means speakerphone on, matching the initial state set in initView.
        view.setSelected(!view.isSelected());
        rtcEngine.setEnableSpeakerphone(view.isSelected());//是否启用扬声器
    }

    @OnClick(R.id.iv_toggle_camera)
    public void onCameraBtnCLick(View view) {
        rtcEngine.switchCamera();//切换摄像头

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRing();//停止响铃
        // The channel is left at once, while RtcEngine.destroy is posted to a Handler on this
        // thread's looper so it runs after the current message finishes.
        rtcEngine.leaveChannel();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                RtcEngine.destroy();
            }
        });

    }

    /**
     * Stops the ringtone and toasts content only when it is non-empty; it does not finish the
     * screen, so each caller calls finish itself.
     */
    private void endCall(String content) {
        stopRing();
        if (content != null && content.length() > 0) {
            ToastUtils.showShort(content);
        }
    }

    public void startRing() {
        try {
            // MediaPlayer.create returns null on failure, and the following call's exception is
            // then caught here; looping keeps the ringtone going until stopRing.
            player = MediaPlayer.create(this, R.raw.call);
            player.setLooping(true);
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Stop ring
     * */
    public void stopRing() {
        try {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
