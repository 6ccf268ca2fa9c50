// Stand-in for the anyRTC RTC SDK (not served here): one engine per process joining a local
// session. Joining reports CONNECTING, CONNECTED and join success to the event handler on the
// main looper, as the SDK does; there is no media and no remote user, so no remote-user or
// first-frame events arrive, and the media calls only answer success. Leaving or destroying ends
// the session, and events still queued for it are dropped.
package org.ar.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.TextureView;

import org.ar.rtc.video.VideoCanvas;

public class RtcEngine {
    private static final int CONNECTION_STATE_CONNECTING = 2;
    private static final int CONNECTION_STATE_CONNECTED = 3;
    private static final int CONNECTION_CHANGED_CONNECTING = 0;
    private static final int CONNECTION_CHANGED_JOIN_SUCCESS = 1;
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_NOT_IN_CHANNEL = -5;

    private static RtcEngine sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IRtcEngineEventHandler handler;
    private int session;
    private String channelId;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** Creates the engine, or hands back the existing one with the new event handler. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (sInstance == null) {
            sInstance = new RtcEngine(handler);
        } else {
            sInstance.handler = handler;
        }
        return sInstance;
    }

    public static synchronized void destroy() {
        if (sInstance != null) {
            sInstance.leaveChannel();
            sInstance.handler = null;
            sInstance = null;
        }
    }

    public static TextureView CreateRendererView(Context context) {
        return new TextureView(context);
    }

    public int setParameters(String parameters) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        return 0;
    }

    /** 1 = broadcaster, 2 = audience. */
    public int setClientRole(int role) {
        return role == 1 || role == 2 ? 0 : ERR_INVALID_ARGUMENT;
    }

    public int joinChannel(String token, String channelId, String optionalInfo, final String uid) {
        if (channelId == null || channelId.length() == 0) {
            return ERR_INVALID_ARGUMENT;
        }
        this.channelId = channelId;
        final int joined = ++session;
        final String channel = channelId;
        final long start = SystemClock.elapsedRealtime();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (joined != session || handler == null) {
                    return;
                }
                handler.onConnectionStateChanged(CONNECTION_STATE_CONNECTING, CONNECTION_CHANGED_CONNECTING);
                handler.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGED_JOIN_SUCCESS);
                handler.onJoinChannelSuccess(channel, uid, (int) (SystemClock.elapsedRealtime() - start));
            }
        });
        return 0;
    }

    public int leaveChannel() {
        if (channelId == null) {
            return ERR_NOT_IN_CHANNEL;
        }
        channelId = null;
        session++;
        return 0;
    }

    public int enableAudio() {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }
}
