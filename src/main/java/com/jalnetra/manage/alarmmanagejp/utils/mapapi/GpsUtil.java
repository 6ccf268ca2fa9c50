/*
 * Reports whether location is available by checking the GPS and network location providers.
 */
package com.jalnetra.manage.alarmmanagejp.utils.mapapi;

import android.content.Context;
import android.location.LocationManager;

/**
 * 定位开关检查
 */
public class GpsUtil {

    /**
     * GPS 或网络定位任一打开即为 true
     */
    public static boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A null LocationManager is treated as location being off.
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
