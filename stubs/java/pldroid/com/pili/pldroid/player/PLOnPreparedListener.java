// Stand-in for PLDroidPlayer (com.pili.pldroid, not served here; a video renderer and network player): the player has its source ready.
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
