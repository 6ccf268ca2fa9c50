// Stand-in for PLDroidPlayer (com.pili.pldroid, not served here; a video renderer and network player): a captured frame as JPEG bytes (null when there is no frame yet).
package com.pili.pldroid.player;

public interface PLOnImageCapturedListener {
    void onImageCaptured(byte[] data);
}
