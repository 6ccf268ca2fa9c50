// Stand-in for the Baidu map SDK (not served here): a marker overlay at a position.
package com.baidu.mapapi.map;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

/**
 * Starting the animation here only notifies its listener; the Baidu SDK plays it on the drawn map.
 */
public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    float anchorX;
    float anchorY;
    boolean perspective;
    Animation animation;

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("a marker needs a position");
        }
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void startAnimation() {
        if (animation != null) animation.start();
    }
}
