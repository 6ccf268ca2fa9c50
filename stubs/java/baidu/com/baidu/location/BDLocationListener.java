// Stand-in for the Baidu location SDK (not served here): receives the results of a LocationClient.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
