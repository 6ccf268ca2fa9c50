/*
 * Animates a WaveView's waveShiftRatio from 0 to 1 every second, linearly and without end; start
 * and cancel control the loop.
 */
package com.fl.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * 让 WaveView 的波纹不停横移
 */
public class WaveHelper {
    private final ObjectAnimator shiftAnimator;

    public WaveHelper(WaveView waveView) {
        // The animator finds the property by name, so it must match setWaveShiftRatio on WaveView.
        shiftAnimator = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        shiftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shiftAnimator.setDuration(1000);
        shiftAnimator.setInterpolator(new LinearInterpolator());
    }

    public void start() {
        shiftAnimator.start();
    }

    public void cancel() {
        shiftAnimator.cancel();
    }
}
