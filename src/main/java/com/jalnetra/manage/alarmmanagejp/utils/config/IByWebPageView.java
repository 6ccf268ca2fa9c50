/*
 * Callbacks a web page host implements: page finished, URL check.
 */
package com.jalnetra.manage.alarmmanagejp.utils.config;

import android.webkit.WebView;

public interface IByWebPageView {

    public void onPageFinished(WebView view, String url);

    public boolean isOpenThirdApp(String url);
}
