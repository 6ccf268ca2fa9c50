// Stand-in for NiceVideoPlayer, the app's fork (com.xiao.nicevideoplayer, not served here; a video player): the player
// playing now, released on request; back leaves its full screen first.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();
    private NiceVideoPlayer current;

    private NiceVideoPlayerManager() {
    }

    public static NiceVideoPlayerManager instance() {
        return INSTANCE;
    }

    void setCurrent(NiceVideoPlayer player) {
        if (current != null && current != player) current.release();
        current = player;
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) current.release();
        current = null;
    }

    /** Whether back was taken: it leaves the current player's full screen. */
    public boolean onBackPressd() {
        return current != null && current.exitFullScreen();
    }
}
