// Stand-in for PLDroidPlayer (com.pili.pldroid, not served here; a video renderer and network player): the size of the frames shown.
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
