// Stand-in for PLDroidPlayer (com.pili.pldroid, not served here; a video renderer and network player): playback failed; returns whether the error was handled.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
