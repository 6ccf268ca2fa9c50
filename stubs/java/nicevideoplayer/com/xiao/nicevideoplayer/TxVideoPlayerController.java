// Stand-in for NiceVideoPlayer, the app's fork (com.xiao.nicevideoplayer, not served here; a video player): the
// controller laid over the player. It hands the playing time, the length and the percent played to its progress
// listener, seeks where a seek bar is let go, and has a 截图 button asking the player for a snapshot.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

public class TxVideoPlayerController extends FrameLayout {
    private NiceVideoPlayer player;
    private OnUpdateProgressListener progressListener;

    public interface OnUpdateProgressListener {
        void onUpdateProgress(String position, String duration, int pro);
    }

    public TxVideoPlayerController(Context context) {
        super(context);
        TextView snapshot = new TextView(context);
        snapshot.setText("截图");
        snapshot.setTextColor(Color.WHITE);
        snapshot.setBackgroundColor(Color.argb(120, 0, 0, 0));
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        snapshot.setPadding(pad, pad, pad, pad);
        snapshot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) player.snapShotRequested();
            }
        });
        addView(snapshot, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    public void setOnUpdateProgressListener(OnUpdateProgressListener listener) {
        progressListener = listener;
    }

    /** Seeks to the seek bar's share of the video. */
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (player == null || seekBar.getMax() <= 0) return;
        player.seekTo(player.getDuration() * seekBar.getProgress() / seekBar.getMax());
    }

    void updateProgress(long position, long duration) {
        if (progressListener == null) return;
        int percent = duration > 0 ? (int) (Math.min(position, duration) * 100 / duration) : 0;
        progressListener.onUpdateProgress(format(position), format(duration), percent);
    }

    private static String format(long ms) {
        long seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
