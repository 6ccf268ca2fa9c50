// Stand-in for PLDroidPlayer (com.pili.pldroid, not served here; a video renderer and network player): a plain view
// over the stand-in PLMediaPlayer. Started on a path it reports the rendering start (or an error) to its listeners
// and shows the player's test card; captureImage hands the frame shown as JPEG bytes to the image-captured listener.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnImageCapturedListener;
import com.pili.pldroid.player.PLOnInfoListener;

import java.io.IOException;

/**
 * Keeps one PLMediaPlayer per path: setVideoPath releases the old one, builds a new one with the
 * options set so far, and relays its events to whichever listeners are set here when each event
 * arrives. A path whose setDataSource throws IOException leaves no player, so start, pause and
 * captureImage then do nothing. onDraw paints a frame only after the rendering-start event, and
 * stopPlayback clears it.
 */
public class PLVideoView extends FrameLayout {
    private AVOptions options = new AVOptions();
    private PLMediaPlayer player;
    private String path;
    private boolean rendered;
    private PLOnInfoListener infoListener;
    private PLOnErrorListener errorListener;
    private PLOnCompletionListener completionListener;
    private PLOnImageCapturedListener imageCapturedListener;

    public PLVideoView(Context context) {
        this(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setVideoPath(String path) {
        stopPlayback();
        this.path = path;
        player = new PLMediaPlayer(getContext(), options);
        try {
            player.setDataSource(path);
        } catch (IOException e) {
            player = null;
            return;
        }
        player.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                if (what == MEDIA_INFO_VIDEO_RENDERING_START) {
                    rendered = true;
                    invalidate();
                }
                if (infoListener != null) infoListener.onInfo(what, extra);
            }
        });
        player.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                return errorListener != null && errorListener.onError(errorCode);
            }
        });
        player.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                if (completionListener != null) completionListener.onCompletion();
            }
        });
        player.setOnImageCapturedListener(new PLOnImageCapturedListener() {
            @Override
            public void onImageCaptured(byte[] data) {
                if (imageCapturedListener != null) imageCapturedListener.onImageCaptured(data);
            }
        });
    }

    public void start() {
        if (player != null) player.start();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public void stopPlayback() {
        if (player != null) player.release();
        player = null;
        rendered = false;
        invalidate();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** The test card always fills the view. */
    public void setDisplayAspectRatio(int ratio) {
    }

    public void captureImage(long timestamp) {
        if (player != null) player.captureImage(timestamp);
    }

    public long getRtmpVideoTimestamp() {
        return player == null ? 0 : player.getRtmpVideoTimestamp();
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnImageCapturedListener(PLOnImageCapturedListener listener) {
        imageCapturedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rendered && player != null && getWidth() > 0 && getHeight() > 0) {
            Bitmap frame = PLMediaPlayer.frame(path, player.getRtmpVideoTimestamp(), getWidth(), getHeight());
            canvas.drawBitmap(frame, 0, 0, null);
            frame.recycle();
        }
    }
}
