// Stand-in for the Baidu map SDK (not served here): a change of the map's status.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    private final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }

    /** The new status: the given zoom and centre, each kept from the current one when unset. */
    MapStatus apply(MapStatus current) {
        return new MapStatus(status.zoom > 0 ? status.zoom : current.zoom, status.target != null ? status.target : current.target);
    }
}
