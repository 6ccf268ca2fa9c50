// Stand-in for PLDroidPlayer (com.pili.pldroid, not served here; a video renderer and network player): playback events, with the codes the app's
// screens switch on.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_CONNECTED = 200;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
    int MEDIA_INFO_SWITCHING_SW_DECODE = 802;
    int MEDIA_INFO_CACHE_DONE = 901;
    int MEDIA_INFO_LOOP_DONE = 8088;
    int MEDIA_INFO_VIDEO_GOP_TIME = 10003;
    int MEDIA_INFO_VIDEO_FRAME_RENDERING = 10004;
    int MEDIA_INFO_AUDIO_FRAME_RENDERING = 10005;
    int MEDIA_INFO_STATE_PAUSED = 30008;
    int MEDIA_INFO_STATE_RELEASED = 30009;

    void onInfo(int what, int extra);
}
