// Stand-in for the EZVIZ open SDK (not served here): a camera player. No stream is decoded here,
// so there is never a frame to capture.
package com.videogo.openapi;

import android.graphics.Bitmap;

public class EZPlayer {

    EZPlayer() {
    }

    /** The current frame, or null while no frame has been decoded. */
    public Bitmap capturePicture() {
        return null;
    }
}
