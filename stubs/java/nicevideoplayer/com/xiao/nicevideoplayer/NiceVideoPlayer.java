// Stand-in for NiceVideoPlayer, the app's fork (com.xiao.nicevideoplayer, not served here; a video player and
// renderer): a plain player with no decoder. Started on a video, it reports the playing state to its listener, counts
// the playing time up to the file's length (read with MediaMetadataRetriever where it can be), reports progress to its
// controller every second, seeks 10 s forward or back, and shows a test card with the file's name and the time;
// takeSnapShot returns that card as a bitmap. Full screen lays it over the whole window until back.
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Locale;
import java.util.Map;

/**
 * Position is kept as played milliseconds plus, while playing, the time since runStart, so pause()
 * folds the running time into played and seekTo() resets runStart. start() records the length and
 * posts play() to the main thread; play() starts the tick Runnable, which reschedules itself each
 * second until the position reaches a known length. showProgress() pushes position and length to
 * the controller and redraws. A length of -1 means it could not be read, and the count then runs
 * on without an end. setFullScreen() detaches the view and remembers its parent, index and layout
 * params, so exitFullScreen(), which release() also calls, can put it back.
 */
public class NiceVideoPlayer extends FrameLayout {
    public static final int TYPE_NATIVE = 1;
    private static final long STEP_MS = 10000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String url;
    private TxVideoPlayerController controller;
    private volatile boolean started, rendered, playing;
    private volatile long played, runStart;
    private long duration = -1;
    private int rlVideoHeight;
    private ViewGroup homeParent;
    private int homeIndex;
    private ViewGroup.LayoutParams homeParams;
    private OnITakeSnapShotListener snapShotListener;
    private OnStatePlayingListener playingListener;

    public interface OnITakeSnapShotListener {
        void onITakeSnapShot();
    }

    public interface OnStatePlayingListener {
        void onStatePlaying();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            long position = getPosition();
            if (duration > 0 && position >= duration) {
                played = duration;
                playing = false;
            } else {
                handler.postDelayed(this, 1000);
            }
            showProgress();
        }
    };

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.BLACK);
    }

    /** The stand-in has one player whatever the type. */
    public void setPlayerType(int playerType) {
    }

    public void setUp(String url, Map<String, String> headers) {
        release();
        this.url = url;
    }

    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        controller.setNiceVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRlVideoHeight(int height) {
        rlVideoHeight = height;
    }

    public void start() {
        if (started || url == null) return;
        started = true;
        NiceVideoPlayerManager.instance().setCurrent(this);
        duration = lengthOf(url);
        played = 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                play();
            }
        });
    }

    private void play() {
        if (!started || playing) return;
        rendered = true;
        playing = true;
        runStart = SystemClock.elapsedRealtime();
        if (playingListener != null) playingListener.onStatePlaying();
        tick.run();
    }

    public void pause() {
        if (!playing) return;
        played = getPosition();
        playing = false;
        handler.removeCallbacks(tick);
        showProgress();
    }

    /** Plays on after a pause, from the start once the end was reached. */
    public void restart() {
        if (!started) {
            start();
            return;
        }
        if (duration > 0 && played >= duration) played = 0;
        play();
    }

    public void forWard() {
        seekTo(getPosition() + STEP_MS);
    }

    public void backWard() {
        seekTo(getPosition() - STEP_MS);
    }

    void seekTo(long position) {
        if (!started) return;
        played = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
        runStart = SystemClock.elapsedRealtime();
        showProgress();
    }

    long getDuration() {
        return Math.max(0, duration);
    }

    private long getPosition() {
        return playing ? played + SystemClock.elapsedRealtime() - runStart : played;
    }

    private void showProgress() {
        if (controller != null) controller.updateProgress(getPosition(), getDuration());
        invalidate();
    }

    /** The frame shown now, or null before the first one. */
    public Bitmap takeSnapShot() {
        if (!rendered) return null;
        Bitmap bitmap = Bitmap.createBitmap(getWidth() > 0 ? getWidth() : 640, getHeight() > 0 ? getHeight() : 360,
                Bitmap.Config.ARGB_8888);
        drawFrame(new Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight());
        return bitmap;
    }

    public void setOnITakeSnapShotListener(OnITakeSnapShotListener listener) {
        snapShotListener = listener;
    }

    public void setOnStatePlayingListener(OnStatePlayingListener listener) {
        playingListener = listener;
    }

    void snapShotRequested() {
        if (snapShotListener != null) snapShotListener.onITakeSnapShot();
    }

    /** Lays the player over the whole window. */
    public void setFullScreen() {
        Activity activity = activityOf(getContext());
        if (homeParent != null || activity == null || !(getParent() instanceof ViewGroup)) return;
        homeParent = (ViewGroup) getParent();
        homeIndex = homeParent.indexOfChild(this);
        homeParams = getLayoutParams();
        homeParent.removeView(this);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Puts the player back in its place (at the play area's height); false when it was not full screen. */
    boolean exitFullScreen() {
        if (homeParent == null) return false;
        ((ViewGroup) getParent()).removeView(this);
        if (rlVideoHeight > 0) homeParams.height = rlVideoHeight;
        homeParent.addView(this, homeIndex, homeParams);
        homeParent = null;
        return true;
    }

    void release() {
        handler.removeCallbacks(tick);
        started = rendered = playing = false;
        played = 0;
        exitFullScreen();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rendered) drawFrame(canvas, getWidth(), getHeight());
    }

    private void drawFrame(Canvas canvas, int width, int height) {
        canvas.drawColor(Color.rgb(32, 32, 32));
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(Math.max(12, height / 14));
        long seconds = getPosition() / 1000;
        canvas.drawText(url.substring(url.lastIndexOf('/') + 1), textPaint.getTextSize(), height / 2f, textPaint);
        canvas.drawText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60),
                textPaint.getTextSize(), height / 2f + textPaint.getTextSize() * 1.5f, textPaint);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static long lengthOf(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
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
