// Stand-in for the Baidu map SDK (not served here): animations a marker runs together (mode 0) or in turn.
package com.baidu.mapapi.animation;

import java.util.ArrayList;
import java.util.List;

public class AnimationSet extends Animation {
    final List<Animation> animations = new ArrayList<>();
    int mode;

    public void addAnimation(Animation animation) {
        animations.add(animation);
    }

    public void setAnimatorSetMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void start() {
        super.start();
        for (Animation a : animations) a.start();
    }
}
