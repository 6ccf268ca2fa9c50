// Stand-in for the anyRTC RTC SDK (not served here): engine events; every method is empty so
// callers override only what they need.
package org.ar.rtc;

public abstract class IRtcEngineEventHandler {

    public void onJoinChannelSuccess(String channel, String uid, int elapsed) {
    }

    public void onUserJoined(String uid, int elapsed) {
    }

    public void onUserOffline(String uid, int reason) {
    }

    public void onFirstRemoteVideoDecoded(String uid, int width, int height, int elapsed) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }
}
