/*
 * Builds a BD-09 point from a known GCJ-02 point with the forward transform and checks that
 * bd09_To_Gcj02 returns the original point. Latitude must come back at index 0 and longitude at
 * index 1, each within 1e-5 degrees.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LngLonUtilTest {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    @Test
    public void baiduCoordinatesConvertBackToTheGcjPointAsLatitudeThenLongitude() {
        double gcjLat = 30.5928;
        double gcjLon = 114.3055;
        // the published GCJ-02 -> BD-09 transform
        double z = Math.sqrt(gcjLon * gcjLon + gcjLat * gcjLat) + 0.00002 * Math.sin(gcjLat * X_PI);
        double theta = Math.atan2(gcjLat, gcjLon) + 0.000003 * Math.cos(gcjLon * X_PI);
        double bdLon = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;

        // Arguments go latitude first, then longitude.
        double[] gcj = LngLonUtil.bd09_To_Gcj02(bdLat, bdLon);
        assertEquals(gcjLat, gcj[0], 1e-5);
        assertEquals(gcjLon, gcj[1], 1e-5);
    }
}
