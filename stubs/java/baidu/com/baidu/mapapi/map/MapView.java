// Stand-in for the Baidu map SDK (not served here; the real view needs native code): the view that
// holds a map's model; it draws a plain background and none of the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE4));
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Touches on the view reach the map's touch listener. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (map.touchListener != null) map.touchListener.onTouch(event);
        return super.dispatchTouchEvent(event);
    }

    /** No zoom buttons are drawn. */
    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.mapStatusChangeListener = null;
    }
}
