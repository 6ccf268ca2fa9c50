/*
 * Holds one WebView placed in a caller-supplied LinearLayout and routes two JavaScript calls from
 * the page to a JsCallback. The expected order is init with the layout and context, then
 * createWebView, initWebView, and finally displayWebView. displayWebView records the callback,
 * resets the per-open state and registers the bridge. Subclasses supply onStart and onDestroy.
 */
package com.jalnetra.manage.alarmmanagejp.view.widget;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * 网页容器的基础部分：创建 WebView 放进布局，打开 JS，把网页的 android.jsToAndroid / android.onCallback
 * 调用交给 displayWebView 传入的 JsCallback
 */
public abstract class WebViewBase {
    protected WebView webView;
    protected Context activity;
    protected LinearLayout webViewLayout;
    /** 0：本次打开还没显示过加载页 */
    protected int code;
    /** 本次打开网页的时间 */
    protected long currentTime;
    protected JsCallback jsCallback;

    public interface JsCallback {
        /**
         * A default no-op, so a callback needs to implement only onCallback.
         */
        default void jsToAndroid(String data) {
        }

        void onCallback(String data);
    }

    public void init(LinearLayout webViewLayout, Context activityContext) {
        this.activity = activityContext;
        this.webViewLayout = webViewLayout;
    }

    public void setWebViewLayout(LinearLayout webViewLayout) {
        this.webViewLayout = webViewLayout;
    }

    public void createWebView() {
        webView = new WebView(activity);
        webViewLayout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    public void displayWebView(String url, JsCallback callback) {
        this.jsCallback = callback;
        this.code = 0;
        this.currentTime = System.currentTimeMillis();
        // The bridge is registered only if createWebView has already run; otherwise page scripts
        // have no Java object to reach.
        if (webView != null) {
            // Exposed to page scripts as the global object android, whose methods are the ones
            // declared on JsBridge.
            webView.addJavascriptInterface(new JsBridge(), "android");
        }
    }

    public void dispose() {
        // Once the callback is cleared, later bridge calls from the page are dropped by the null
        // checks in JsBridge.
        jsCallback = null;
    }

    public abstract void onStart();

    public abstract void onDestroy();

    public void setActivity(Context activity) {
        this.activity = activity;
    }

    /**
     * 清理缓存：网页缓存文件和 Cookie
     */
    public void clearWebViewCache() {
        (webView != null ? webView : new WebView(activity)).clearCache(true);
        // clearCache works on the WebView cache shared by the whole application, so a temporary
        // WebView serves when none has been created yet. Cookies are removed with no completion
        // callback.
        CookieManager.getInstance().removeAllCookies(null);
    }

    /**
     * 网页调用 android.jsToAndroid(data) / android.onCallback(data)
     */
    private class JsBridge {
        @JavascriptInterface
        public void jsToAndroid(String data) {
            // WebView invokes bridge methods on its own background thread, not the UI thread; the
            // null check covers calls that arrive after dispose.
            if (jsCallback != null) jsCallback.jsToAndroid(data);
        }

        @JavascriptInterface
        public void onCallback(String data) {
            if (jsCallback != null) jsCallback.onCallback(data);
        }
    }
}
