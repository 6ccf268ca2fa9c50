// Stand-in for the Baidu map SDK (not served here): the "my location" dot's data (only named by the app).
package com.baidu.mapapi.map;

public class MyLocationData {
}
