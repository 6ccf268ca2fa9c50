// Stand-in for the VLC player wrapper (org.videolan.vlc, not served here; a video renderer and network player): a
// plain view with no decoder. startPlay on a path reports eventPlayInit and then eventPlay (or eventError for a local
// file that is missing), and shows a test card with the source's name and the time played; onStop reports eventStop.
// getBitmaps writes that card to the given file (PNG for .png, else JPEG). Events come on the main looper.
package org.videolan.vlc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.videolan.vlc.listener.MediaListenerEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

public class VlcVideoView extends FrameLayout {
    private static final int ERROR_OPEN_FAILED = -1;

    private String path;
    private boolean rendered, playing;
    private long played, runStart;
    private MediaListenerEvent listener;

    public VlcVideoView(Context context) {
        this(context, null);
    }

    public VlcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.BLACK);
    }

    public void setMediaListenerEvent(MediaListenerEvent listener) {
        this.listener = listener;
    }

    public void setPath(String path) {
        if (!path.equals(this.path)) {
            playing = rendered = false;
            played = 0;
        }
        this.path = path;
    }

    public void startPlay() {
        if (path == null || playing) return;
        final String started = path;
        post(new Runnable() {
            @Override
            public void run() {
                if (!started.equals(path) || playing) return;
                if (listener != null) listener.eventPlayInit(true);
                File file = started.startsWith("/") ? new File(started) : null;
                if (file != null && !file.isFile()) {
                    if (listener != null) listener.eventError(ERROR_OPEN_FAILED, true);
                    return;
                }
                playing = rendered = true;
                runStart = SystemClock.elapsedRealtime();
                invalidate();
                if (listener != null) listener.eventPlay(true);
            }
        });
    }

    public void pause() {
        if (!playing) return;
        played = position();
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void onStop() {
        boolean wasOn = rendered;
        playing = rendered = false;
        played = 0;
        invalidate();
        if (wasOn && listener != null) listener.eventStop(false);
    }

    public void onDestory() {
        onStop();
        listener = null;
    }

    /** Writes the frame shown now to the file; false when there is none or it can't be written. */
    public boolean getBitmaps(String filePath) {
        if (!rendered) return false;
        Bitmap bitmap = Bitmap.createBitmap(getWidth() > 0 ? getWidth() : 640, getHeight() > 0 ? getHeight() : 360,
                Bitmap.Config.ARGB_8888);
        drawFrame(new Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight());
        Bitmap.CompressFormat format = filePath.toLowerCase(Locale.US).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(filePath)) {
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }

    private long position() {
        return playing ? played + SystemClock.elapsedRealtime() - runStart : played;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rendered) drawFrame(canvas, getWidth(), getHeight());
    }

    private void drawFrame(Canvas canvas, int width, int height) {
        canvas.drawColor(Color.rgb(32, 32, 32));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(Math.max(12, height / 14));
        long seconds = position() / 1000;
        canvas.drawText(path.substring(path.lastIndexOf('/') + 1), paint.getTextSize(), height / 2f, paint);
        canvas.drawText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60),
                paint.getTextSize(), height / 2f + paint.getTextSize() * 1.5f, paint);
    }
}
