// Stand-in for the Baidu map SDK (not served here): a change of a marker's scale through the given values.
package com.baidu.mapapi.animation;

public class ScaleAnimation extends Animation {
    final float[] scales;

    public ScaleAnimation(float... scales) {
        this.scales = scales;
    }
}
