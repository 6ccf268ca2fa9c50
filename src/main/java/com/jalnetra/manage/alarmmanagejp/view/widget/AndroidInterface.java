/*
 * Object that a WebView can expose to its JavaScript: each @JavascriptInterface method hands its
 * argument to a listener that native code registered through a setter. When no listener is set, a
 * call does nothing, or returns an empty string for jsToAndroid.
 */
package com.jalnetra.manage.alarmmanagejp.view.widget;

import android.webkit.JavascriptInterface;

import com.jalnetra.manage.alarmmanagejp.utils.LogUtil;

public class AndroidInterface {

    /**
     * All three listeners stay null until their setters are called, and each method checks for
     * null before using one.
     */
    private OnGetDeviceIdListener mOnGetDeviceIdListener;

    private OnCancelDeviceIdListener mOnCancelDeviceIdListener;

    private OnJumpOtherPapgerListener onJumpOtherPagerListener;

    public void setOnGetDeviceIdListener(OnGetDeviceIdListener onGetDeviceIdListener) {
        this.mOnGetDeviceIdListener = onGetDeviceIdListener;
    }

    public void setOnCancelDeviceIdListener(OnCancelDeviceIdListener onCancelDeviceIdListener) {
        this.mOnCancelDeviceIdListener = onCancelDeviceIdListener;
    }

    public void setOnJumpOtherPagerListener(OnJumpOtherPapgerListener onJumpOtherPagerListener) {
        this.onJumpOtherPagerListener = onJumpOtherPagerListener;
    }

    /**
     * WebView runs JavaScript-called methods on a background thread, so a listener has to move to
     * the UI thread before touching views.
     */
    @JavascriptInterface
    public void getDeviceId(String deviceId) {
        if (null != mOnGetDeviceIdListener) {
            mOnGetDeviceIdListener.onGetDeviceId(deviceId);

        }

    }

    @JavascriptInterface
    public void getCancelDeviceId(String deviceId) {
        if (mOnCancelDeviceIdListener != null) {
            mOnCancelDeviceIdListener.onCancelDeviceId(deviceId);
        }

    }

    /**
     * The returned string is the value the JavaScript caller receives; the empty string stands for
     * no registered listener.
     */
    @JavascriptInterface
    public String jsToAndroid(String nmae) {
        if (onJumpOtherPagerListener != null) {
            return onJumpOtherPagerListener.jsToAndroid(nmae);
        }
        return "";
    }


    /**
     * Only writes a log line and returns nothing to JavaScript.
     */
    @JavascriptInterface
    public void getLocation() {
        LogUtil.i("jstoandroid", "getLocation");
    }


    public interface OnGetDeviceIdListener {
        void onGetDeviceId(String deviceId);
    }

    public interface OnCancelDeviceIdListener {
        void onCancelDeviceId(String deviceId);
    }

    public interface OnJumpOtherPapgerListener {
        String jsToAndroid(String name);
    }
}
