// Stand-in for the Baidu map SDK (not served here): a fade of a marker between two alphas.
package com.baidu.mapapi.animation;

public class AlphaAnimation extends Animation {
    final float from;
    final float to;

    public AlphaAnimation(float from, float to) {
        this.from = from;
        this.to = to;
    }
}
