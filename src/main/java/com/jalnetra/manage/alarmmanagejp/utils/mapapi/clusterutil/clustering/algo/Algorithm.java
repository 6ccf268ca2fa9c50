/*
 * Clustering contract: items are added, removed or cleared, and getClusters groups the current
 * items into clusters for a given map zoom level.
 */
package com.jalnetra.manage.alarmmanagejp.utils.mapapi.clusterutil.clustering.algo;

import com.jalnetra.manage.alarmmanagejp.utils.mapapi.clusterutil.clustering.Cluster;
import com.jalnetra.manage.alarmmanagejp.utils.mapapi.clusterutil.clustering.ClusterItem;

import java.util.Collection;
import java.util.Set;

/**
 * Logic for computing clusters
 */
public interface Algorithm<T extends ClusterItem> {

    void addItem(T item);
    void addItems(Collection<T> items);
    void clearItems();
    void removeItem(T item);
    Set<? extends Cluster<T>> getClusters(double zoom);

    Collection<T> getItems();
}
