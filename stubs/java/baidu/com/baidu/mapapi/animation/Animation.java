// Stand-in for the Baidu map SDK (not served here): a marker animation; nothing is rendered, so it
// only keeps its settings and tells its listener when the marker starts it.
package com.baidu.mapapi.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    long duration;
    int repeatCount;
    RepeatMode repeatMode = RepeatMode.RESTART;
    Interpolator interpolator;
    AnimationListener listener;

    public enum RepeatMode {
        RESTART, REVERSE
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setRepeatMode(RepeatMode repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /** Called by the marker that runs it. */
    public void start() {
        if (listener != null) listener.onAnimationStart();
    }
}
