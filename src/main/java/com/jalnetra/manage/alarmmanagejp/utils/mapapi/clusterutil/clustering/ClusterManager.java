/*
 * Groups map markers into clusters for the current zoom. Items go into the inner DistanceAlgorithm
 * through addItems. cluster() removes its previous markers, asks the algorithm for clusters at the
 * map's zoom, draws one marker per cluster and records which cluster each marker stands for. As a
 * status-change listener it re-clusters when a gesture ends at a new zoom; as a marker-click
 * listener it routes taps to the item or cluster listener.
 */
package com.jalnetra.manage.alarmmanagejp.utils.mapapi.clusterutil.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jalnetra.manage.alarmmanagejp.utils.mapapi.clusterutil.clustering.algo.Algorithm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 地图标注聚合：按当前缩放级别把屏幕上相距不到 CLUSTER_RADIUS_PX 像素的标注合成一个带数量的标注，
 * 缩放结束后重新聚合；点击单个标注或聚合标注分别通知对应的监听
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {
    /**
     * Items within this many screen pixels of a cluster's first item join that cluster;
     * getClusters converts the value to meters for each zoom.
     */
    private static final int CLUSTER_RADIUS_PX = 80;
    private static final double METERS_PER_PIXEL_AT_ZOOM_0 = 156543.03;

    private final Context mContext;
    private final BaiduMap mMap;
    private final Algorithm<T> mAlgorithm = new DistanceAlgorithm();
    /**
     * Maps each marker drawn by cluster() to its cluster, so clicks can be resolved and old
     * markers removed on the next run.
     */
    private final Map<Marker, Cluster<T>> mMarkers = new HashMap<>();
    private OnClusterClickListener<T> mClusterClickListener;
    private OnClusterItemClickListener<T> mClusterItemClickListener;
    /**
     * Holds the zoom used by the last cluster() call; the initial -1 differs from map zoom levels,
     * so the first finished change triggers clustering.
     */
    private float mZoom = -1;

    public ClusterManager(Context context, BaiduMap map) {
        mContext = context;
        mMap = map;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        mClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        mClusterItemClickListener = listener;
    }

    /**
     * Adding or clearing items does not redraw the map; call cluster() afterwards.
     */
    public void addItems(Collection<T> items) {
        mAlgorithm.addItems(items);
    }

    public void clearItems() {
        mAlgorithm.clearItems();
    }

    /**
     * 按当前缩放级别重新聚合，替换地图上原有的聚合标注
     */
    public void cluster() {
        // Markers from the previous run are removed first, so a re-cluster does not stack a new
        // set over the old.
        for (Marker marker : mMarkers.keySet()) {
            marker.remove();
        }
        mMarkers.clear();
        mZoom = mMap.getMapStatus().zoom;
        for (Cluster<T> cluster : mAlgorithm.getClusters(mZoom)) {
            // A single-item cluster shows the item's own icon; larger clusters get a drawn circle
            // with the count.
            BitmapDescriptor icon = cluster.getSize() == 1
                    ? cluster.getItems().iterator().next().getBitmapDescriptor()
                    : BitmapDescriptorFactory.fromBitmap(countBitmap(cluster.getSize()));
            Marker marker = (Marker) mMap.addOverlay(new MarkerOptions().position(cluster.getPosition()).icon(icon).anchor(0.5f, 0.5f));
            mMarkers.put(marker, cluster);
        }
    }

    private Bitmap countBitmap(int count) {
        int size = (int) (40 * mContext.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size / 2.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // and centers the digits vertically.
        canvas.drawText(String.valueOf(count), size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        return bitmap;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // Panning alone keeps the zoom; because the radius depends only on zoom and latitude, the
        // existing clusters remain valid.
        if (status.zoom != mZoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = mMarkers.get(marker);
        if (cluster == null) {
            // Markers not drawn by this manager return false, so the tap is not consumed here.
            return false;
        }
        // A single item goes to the item listener; a cluster of one falls through to the cluster
        // listener only when no item listener is set.
        if (cluster.getSize() == 1 && mClusterItemClickListener != null) {
            return mClusterItemClickListener.onClusterItemClick(cluster.getItems().iterator().next());
        }
        return mClusterClickListener != null && mClusterClickListener.onClusterClick(cluster);
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    /**
     * 依次以尚未归入聚合的标注为中心，把与它的距离在聚合半径内的其它未归入标注并入该聚合
     */
    private class DistanceAlgorithm implements Algorithm<T> {
        private final List<T> mItems = new ArrayList<>();

        @Override
        public void addItem(T item) {
            mItems.add(item);
        }

        @Override
        public void addItems(Collection<T> items) {
            mItems.addAll(items);
        }

        @Override
        public void clearItems() {
            mItems.clear();
        }

        @Override
        public void removeItem(T item) {
            mItems.remove(item);
        }

        @Override
        public Set<? extends Cluster<T>> getClusters(double zoom) {
            Set<StaticCluster> clusters = new LinkedHashSet<>();
            // Works on a copy, so the stored items are untouched. Each pass takes the first
            // unassigned item as its center, so clusters form in insertion order and sit at that
            // item's position, not at a mean.
            List<T> rest = new ArrayList<>(mItems);
            while (!rest.isEmpty()) {
                T center = rest.remove(0);
                LatLng position = center.getPosition();
                // Example: zoom 15 at the equator gives 80 × 156543.03 / 32768 ≈ 382 m; at
                // latitude 60° the result is about 191 m.
                double radius = CLUSTER_RADIUS_PX * METERS_PER_PIXEL_AT_ZOOM_0
                        * Math.cos(Math.toRadians(position.latitude)) / Math.pow(2, zoom);
                StaticCluster cluster = new StaticCluster(position);
                cluster.items.add(center);
                // Walking backwards lets remove(i) drop matches without shifting entries not yet
                // checked.
                for (int i = rest.size() - 1; i >= 0; i--) {
                    if (DistanceUtil.getDistance(position, rest.get(i).getPosition()) <= radius) {
                        cluster.items.add(rest.remove(i));
                    }
                }
                clusters.add(cluster);
            }
            return clusters;
        }

        @Override
        public Collection<T> getItems() {
            return mItems;
        }
    }

    /**
     * Holder for one result, with a fixed position and the items gathered into it; with no equals
     * override, the LinkedHashSet keeps every cluster.
     */
    private class StaticCluster implements Cluster<T> {
        private final LatLng position;
        private final List<T> items = new ArrayList<>();

        StaticCluster(LatLng position) {
            this.position = position;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
