// Stand-in for the EZVIZ open SDK (not served here): a camera player. No stream is decoded here: a
// started play reports success to the handler and shows a plain dark frame, which is what a capture
// returns; a local recording is an empty file at the given path.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

public class EZPlayer {
    private Handler handler;
    private boolean playing;
    private String recordFile;

    EZPlayer() {
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSurfaceHold(SurfaceHolder holder) {
    }

    public boolean startRealPlay() {
        playing = true;
        if (handler != null) handler.sendEmptyMessage(EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS);
        return true;
    }

    public boolean stopRealPlay() {
        stopLocalRecord();
        playing = false;
        return true;
    }

    /** The current frame, or null while nothing plays. */
    public Bitmap capturePicture() {
        if (!playing) return null;
        Bitmap frame = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        return frame;
    }

    public boolean startLocalRecordWithFile(String path) {
        if (!playing || recordFile != null) return false;
        try {
            File file = new File(path);
            file.getParentFile().mkdirs();
            if (!file.exists() && !file.createNewFile()) return false;
        } catch (IOException e) {
            return false;
        }
        recordFile = path;
        return true;
    }

    public boolean stopLocalRecord() {
        boolean wasRecording = recordFile != null;
        recordFile = null;
        return wasRecording;
    }

    public void release() {
        stopRealPlay();
        handler = null;
    }
}
