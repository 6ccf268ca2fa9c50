// Stand-in for the Baidu location SDK (not served here): receives the results of a LocationClient.
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
