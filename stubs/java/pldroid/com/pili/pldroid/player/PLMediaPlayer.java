// Stand-in for PLDroidPlayer (com.pili.pldroid, not served here; a video renderer and network player): a player with
// no decoder. Prepared on a source, it reports onPrepared and the frame size; started, it reports the rendering start
// and counts the playing time (from the options' start position); a local file with a known length ends with
// onCompletion (or loops), and a local file that is missing is an error. Its "frames" are a test card showing the
// source and the playing time, drawn on the display it is given and handed out as JPEG bytes by captureImage.
// Callbacks come on the main looper.
package com.pili.pldroid.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class PLMediaPlayer {
    public static final int FRAME_WIDTH = 640;
    public static final int FRAME_HEIGHT = 360;
    private static final int ERROR_OPEN_FAILED = -2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AVOptions options;
    private String source;
    private SurfaceHolder display;
    private boolean preparing, prepared, startWhenPrepared, playing, rendered, looping, released;
    private long played;
    private long runStart;
    private long duration = -1;
    private PLOnPreparedListener preparedListener;
    private PLOnInfoListener infoListener;
    private PLOnErrorListener errorListener;
    private PLOnCompletionListener completionListener;
    private PLOnVideoSizeChangedListener videoSizeListener;
    private PLOnImageCapturedListener imageCapturedListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (looping) {
                played = 0;
                runStart = SystemClock.elapsedRealtime();
                info(PLOnInfoListener.MEDIA_INFO_LOOP_DONE);
                scheduleCompletion();
                return;
            }
            played = duration;
            playing = false;
            if (completionListener != null) completionListener.onCompletion();
        }
    };

    public PLMediaPlayer(Context context, AVOptions options) {
        this.options = options == null ? new AVOptions() : options;
    }

    public void setDataSource(String path) throws IOException {
        stop();
        source = path;
        played = options.getInteger(AVOptions.KEY_START_POSITION, 0);
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
        drawOnDisplay();
    }

    public void prepareAsync() {
        if (released || source == null || preparing || prepared) return;
        preparing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                preparing = false;
                if (released) return;
                File file = localFile();
                if (file != null && !file.isFile()) {
                    startWhenPrepared = false;
                    if (errorListener != null) errorListener.onError(ERROR_OPEN_FAILED);
                    return;
                }
                prepared = true;
                // A network source gets no length and so never completes, unlike the library,
                // which ends on-demand streams.
                duration = file != null ? lengthOf(file) : -1;
                // preparedTime is always 0 here; the library passes how long preparing took.
                if (preparedListener != null) preparedListener.onPrepared(0);
                // Always 640×360, whatever the source; the library reports the stream's own size.
                if (videoSizeListener != null) videoSizeListener.onVideoSizeChanged(FRAME_WIDTH, FRAME_HEIGHT);
                if (startWhenPrepared) start();
            }
        });
    }

    public void start() {
        if (released || source == null) return;
        if (!prepared) {
            startWhenPrepared = true;
            prepareAsync();
            return;
        }
        startWhenPrepared = false;
        if (playing) return;
        playing = true;
        runStart = SystemClock.elapsedRealtime();
        if (!rendered) {
            rendered = true;
            drawOnDisplay();
            info(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START);
        }
        scheduleCompletion();
    }

    public void pause() {
        if (!playing) return;
        played = getRtmpVideoTimestamp();
        playing = false;
        handler.removeCallbacks(completion);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        preparing = prepared = startWhenPrepared = playing = rendered = false;
        played = 0;
    }

    public void release() {
        stop();
        released = true;
        display = null;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** The stand-in plays no sound. */
    public void setVolume(float left, float right) {
    }

    /** The stand-in holds no wake lock. */
    public void setWakeMode(Context context, int mode) {
    }

    /** Milliseconds played. */
    public long getRtmpVideoTimestamp() {
        // Counts wall time played for any source; the library's value is the video timestamp of an
        // RTMP stream.
        return playing ? played + SystemClock.elapsedRealtime() - runStart : played;
    }

    /** Hands the frame shown now to the image-captured listener (read when the capture is delivered). */
    public void captureImage(long timestamp) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                byte[] jpeg = null;
                if (rendered) {
                    Bitmap frame = frame(source, getRtmpVideoTimestamp(), FRAME_WIDTH, FRAME_HEIGHT);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    frame.recycle();
                    jpeg = out.toByteArray();
                }
                if (imageCapturedListener != null) imageCapturedListener.onImageCaptured(jpeg);
            }
        });
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        preparedListener = listener;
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

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        videoSizeListener = listener;
    }

    public void setOnImageCapturedListener(PLOnImageCapturedListener listener) {
        imageCapturedListener = listener;
    }

    /** The stand-in's frame: a dark card with the source's name and the time played. */
    public static Bitmap frame(String source, long positionMs, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(32, 32, 32));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(Math.max(12, height / 14));
        String name = source == null ? "" : source.substring(source.lastIndexOf('/') + 1);
        long seconds = positionMs / 1000;
        canvas.drawText(name, paint.getTextSize(), height / 2f, paint);
        canvas.drawText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60),
                paint.getTextSize(), height / 2f + paint.getTextSize() * 1.5f, paint);
        return bitmap;
    }

    private void info(int what) {
        if (infoListener != null) infoListener.onInfo(what, 0);
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (duration > 0 && options.getInteger(AVOptions.KEY_LIVE_STREAMING, 0) == 0) {
            handler.postDelayed(completion, Math.max(0, duration - getRtmpVideoTimestamp()));
        }
    }

    private void drawOnDisplay() {
        // The card is drawn only when rendering starts or a display is set, so the picture stays
        // still while the time is counted; the library renders frames continuously.
        if (display == null || !rendered) return;
        Canvas canvas = display.lockCanvas();
        if (canvas == null) return;
        Bitmap frame = frame(source, getRtmpVideoTimestamp(), canvas.getWidth(), canvas.getHeight());
        canvas.drawBitmap(frame, 0, 0, null);
        display.unlockCanvasAndPost(canvas);
        frame.recycle();
    }

    /** The file a local source names, or null for a network source. */
    private File localFile() {
        if (source.startsWith("file://")) return new File(source.substring("file://".length()));
        return source.startsWith("/") ? new File(source) : null;
    }

    private static long lengthOf(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? -1 : Long.parseLong(ms);
        } catch (RuntimeException unreadable) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
