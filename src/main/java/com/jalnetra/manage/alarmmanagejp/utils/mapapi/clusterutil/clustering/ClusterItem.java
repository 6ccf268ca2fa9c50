/*
 * A map item that a cluster can hold: its position, marker icon and an Android Bundle of extra
 * data.
 */
package com.jalnetra.manage.alarmmanagejp.utils.mapapi.clusterutil.clustering;

import android.os.Bundle;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

public interface ClusterItem {
    public Bundle getExtraInfo();

    LatLng getPosition();
    BitmapDescriptor getBitmapDescriptor();
}
