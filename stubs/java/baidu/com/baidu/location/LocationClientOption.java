// Stand-in for the Baidu location SDK (not served here): the settings a LocationClient follows.
package com.baidu.location;

public class LocationClientOption {

    /** High accuracy: network positions, plus GPS when setOpenGps(true). */
    public enum LocationMode {
        Hight_Accuracy
    }

    int scanSpan;
    boolean isNeedAddress;
    boolean isNeedPoiList;
    boolean openGps;
    boolean locationNotify;
    boolean enableSimulateGps;

    public void setLocationMode(LocationMode mode) {
    }

    /** Positions are handed on as the device reports them, whatever system is asked for. */
    public void setCoorType(String coorType) {
    }

    /** Below 1000 ms the client locates once; from 1000 ms on it reports at that interval. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationPoiList(boolean isNeedPoiList) {
        this.isNeedPoiList = isNeedPoiList;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** GPS fixes are then reported every second. */
    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    /** No separate process runs here. */
    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }

    /** No crash information is collected here. */
    public void SetIgnoreCacheException(boolean ignoreCacheException) {
    }

    /** When false, positions from mock providers are dropped. */
    public void setEnableSimulateGps(boolean enableSimulateGps) {
        this.enableSimulateGps = enableSimulateGps;
    }
}
