/*
 * A group of clustered map items with one shared position, the items and their count.
 */
package com.jalnetra.manage.alarmmanagejp.utils.mapapi.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    public LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
