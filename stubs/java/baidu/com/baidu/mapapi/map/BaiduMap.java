// Stand-in for the Baidu map SDK (not served here): the map's model, holding the overlays added
// to it, its status (zoom 12 until changed), the user's location dot, the info window shown and
// its listeners; nothing is rendered: touches on the map view reach the touch listener, and no
// other gesture is recognised. A status update moves the map at once, animated or not.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.view.MotionEvent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    final List<Overlay> overlays = new ArrayList<>();
    MapStatus mapStatus = new MapStatus(12f, null);
    OnMapStatusChangeListener mapStatusChangeListener;
    OnMarkerClickListener markerClickListener;
    OnMapTouchListener touchListener;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    MyLocationConfiguration myLocationConfiguration;
    InfoWindow infoWindow;

    BaiduMap() {
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public void removeOverLays(List<Overlay> removed) {
        for (Overlay o : new ArrayList<>(removed)) o.remove();
    }

    int[] viewPadding = new int[4];

    public void setViewPadding(int left, int top, int right, int bottom) {
        viewPadding = new int[]{left, top, right, bottom};
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mapStatusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Hears every touch on the map's view. */
    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    private boolean notifying;

    /** Applies the update at once; the status listener hears of it on the main looper, as after a redraw. */
    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.apply(mapStatus);
        if (mapStatusChangeListener == null || notifying) return;
        notifying = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifying = false;
                // a map with no centre yet has no position to report
                if (mapStatusChangeListener == null || mapStatus.target == null) return;
                mapStatusChangeListener.onMapStatusChangeStart(mapStatus, 3);
                mapStatusChangeListener.onMapStatusChangeFinish(mapStatus);
            }
        });
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }
}
