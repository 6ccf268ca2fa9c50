// Stand-in for PLDroidPlayer (com.pili.pldroid, not served here; a video renderer and network player): the source has played to its end.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
