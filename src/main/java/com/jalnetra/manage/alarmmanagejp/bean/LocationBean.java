/*
 * Ties one sign point to a marker on a Baidu map. A constructor either copies the point's name,
 * address, ids, range and coordinates or takes just a LatLng. initLatLng then adds the marker with
 * the point attached as extra info, setPositon moves it, and clear removes it. The map, the stored
 * LatLng and the marker are the shared state: initLatLng needs the first two set, and clear needs
 * the marker that initLatLng creates.
 */
package com.jalnetra.manage.alarmmanagejp.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.jalnetra.manage.alarmmanagejp.R;

public class LocationBean {
    public static final int NOMAL_COLOR = 3251621;
    private int type;
    private float effectiveRange;
    private String address;
    private Bitmap bitmap;
    private BaiduMap map;
    /**
     * Loaded from the resource as soon as the object is created; setLatLng loads its own
     * descriptor from the same resource.
     */
    private BitmapDescriptor bd1 = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_sign_point);
    private Marker marker;
    private LatLng latLng;
    private BitmapDescriptor bitmapDescriptor;
    private String name;
    private long ArrangeSignPointId;
    private long arrangeScheduleId;
    private Context mContext;
    private long arrangePlanId;

    private SignPointBean.ArrangeSignPointListBean signPointListBean;

    public LocationBean(Context context, SignPointBean.ArrangeSignPointListBean signPointListBean, BaiduMap baiduMap) {
        this.map = baiduMap;
        this.signPointListBean = signPointListBean;
        this.name = signPointListBean.getArrangeSignPointName();
        this.address = signPointListBean.getAddress();
        this.ArrangeSignPointId = signPointListBean.getArrangeSignPointId();
        this.effectiveRange = signPointListBean.getEffectiveRange();
        this.arrangeScheduleId = signPointListBean.getArrangeScheduleId();
        this.latLng = new LatLng(signPointListBean.getLatitude(), signPointListBean.getLongitude());
        this.mContext = context;
    }

    /**
     * Leaves name, address, ids and the source point unset, so the marker's extra info will carry
     * null.
     */
    public LocationBean(Context context, LatLng latLng, BaiduMap baiduMap) {
        this.map = baiduMap;
        this.latLng = latLng;
        this.mContext = context;
    }

    public long getArrangeScheduleId() {
        return arrangeScheduleId;
    }

    /**
     * Accepts an int and widens it into the long field, so only ids within int range can be set
     * here; setId works the same way.
     */
    public void setArrangeScheduleId(int arrangeScheduleId) {
        this.arrangeScheduleId = arrangeScheduleId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public float getEffectiveRange() {
        return effectiveRange;
    }

    public void setEffectiveRange(float effectiveRange) {
        this.effectiveRange = effectiveRange;
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public long getArrangePlanId() {
        return arrangePlanId;
    }

    public void setArrangePlanId(long arrangePlanId) {
        this.arrangePlanId = arrangePlanId;
    }

    /**
     * Returns without adding anything if the map or the position is missing, which leaves marker
     * null.
     */
    public void initLatLng() {
        if (map == null) {
            return;
        }
        if (latLng == null) {
            return;
        }
        setLatLng(latLng);
    }

    /**
     * Needs the marker from initLatLng; before that, marker is null and remove would throw.
     */
    public void clear() {
        marker.remove();
    }

    private void setLatLng(LatLng position) {
        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_sign_point);
        // anchor(0.5f, 0.5f) centres the icon on the coordinate.
        MarkerOptions overlayOptions = new MarkerOptions().position(position).icon(bitmapDescriptor).anchor(0.5f, 0.5f);
        marker = (Marker) map.addOverlay(overlayOptions);
        Bundle bundle = new Bundle();
        // Stores the source point under the key info, so whoever handles the marker can read it
        // back from the Marker's extra info.
        bundle.putSerializable("info", signPointListBean);
        marker.setExtraInfo(bundle);
    }

    /**
     * Moves the marker if there is one and records the new position either way, so a later
     * initLatLng places the marker there.
     */
    public void setPositon(LatLng latLng) {
        if (marker != null)
            marker.setPosition(latLng);
        this.latLng = latLng;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBaiduMap(BaiduMap baiduMap) {
        this.map = baiduMap;
    }


    public long getId() {
        return ArrangeSignPointId;
    }

    public void setId(int id) {
        this.ArrangeSignPointId = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BaiduMap getMap() {
        return map;
    }

    public void setMap(BaiduMap map) {
        this.map = map;
    }

    public BitmapDescriptor getBd1() {
        return bd1;
    }

    public void setBd1(BitmapDescriptor bd1) {
        this.bd1 = bd1;
    }

    public LatLng getPosition() {
        return latLng;
    }

    public BitmapDescriptor getBitmapDescriptor() {
        return bitmapDescriptor;
    }

    public void setBitmapDescriptor(BitmapDescriptor bitmapDescriptor) {
        this.bitmapDescriptor = bitmapDescriptor;
    }

    /**
     * Renders the drawable at its intrinsic size. A drawable that reports no intrinsic size (-1)
     * gives Bitmap.createBitmap a non-positive dimension, which it rejects.
     */
    public Bitmap drawableToBitmap(Drawable drawable) // drawable 转换成bitmap
    {
        int width = drawable.getIntrinsicWidth();   // 取drawable的宽
        int height = drawable.getIntrinsicHeight();   // 取drawable的高
        // A non-opaque drawable gets ARGB_8888 to keep alpha, and an opaque one gets RGB_565 at 2
        // bytes per pixel instead of 4. A 48 × 48 icon therefore takes 4,608 bytes rather than
        // 9,216.
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;   // 取drawable的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);   // 建立对应bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应bitmap的画布
        // setBounds must come before draw; otherwise the drawable draws into empty bounds.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把drawable内容画到画布中
        return bitmap;
    }

    public Bundle getExtraInfo() {
        return null;
    }

    public interface OnUpdateImage {
        void onSuccess(BitmapDescriptor bitmapDescriptor);

        void onFalie();
    }


}
