/*
 * Drives OAWebActivity under Robolectric against TestServer. setUp signs a user in through
 * LoginActivity, and tearDown closes the DaoManager connection after each test. open() starts the
 * activity on a target path and waits until the WebView has loaded a menu-preview URL, which is
 * the sign-on step. The first test fires onPageStarted by hand to move from sign-on to the target,
 * then calls the page's android bridge as the page would. The second test plays a file input
 * through the chrome client's chooser dialog and an activity result.
 */
package com.jalnetra.manage.alarmmanagejp.view.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.jalnetra.manage.alarmmanagejp.view.widget.AndroidInterface;
import com.renverel.green.dao.DaoManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The OA page (H5 openPage type 2): single sign-on of the logged-in user, then the target page; the page asks for the location and uploads a file. */
@RunWith(RobolectricTestRunner.class)
public class OAWebActivityTest {
    static final String TARGET = "/spa/workflow/static4mobile/index.html#/center/doing?moduleid=1";

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // The sign-on URL carries the signed-in user's login id, so login has to finish before
        // OAWebActivity is built.
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "guard", "123456");
    }

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    static Activity open() throws Exception {
        Intent intent = new Intent().putExtra("target", TARGET).putExtra("name", "待办");
        Activity activity = Robolectric.buildActivity(OAWebActivity.class, intent).setup().get();
        final ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.web));
        // String.valueOf turns a still-null last URL into "null", so the predicate is safe to poll
        // before the first load.
        TestServer.idleUntil(() -> String.valueOf(web.getLastLoadedUrl()).contains("menu-preview"));
        return activity;
    }

    @Test
    public void signsOnThenOpensTheTargetAndAnswersTheLocation() throws Exception {
        Activity activity = open();
        WebView webView = activity.findViewById(R.id.web);
        ShadowWebView web = shadowOf(webView);
        // The first load is the sign-on request on the OA host, carrying loginid of the signed-in
        // user, not the target itself.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith("http://oa.example/") && web.getLastLoadedUrl().contains("loginid=guard"));
        web.getWebViewClient().onPageStarted(webView, web.getLastLoadedUrl(), null); // the OA entry page (menu-preview): the login is done
        // Advances the main looper's clock by one second, so any work the activity posts with a
        // delay after onPageStarted runs before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("http://oa.example" + TARGET, web.getLastLoadedUrl());

        // The getLocation reply is expected to carry these stored values: the address first, then
        // the longitude, matched only by its prefix 120.2 so its later digits don't matter.
        SharedPreferencesUtils.getInstant().setCurrentLatitude(30.2906);
        SharedPreferencesUtils.getInstant().setCurrentLongitude(120.2134);
        SharedPreferencesUtils.getInstant().setCurrentAddress("火车站东广场");
        ((AndroidInterface) web.getJavascriptInterface("android")).jsToAndroid("{\"type\":\"androidNative\",\"tag\":\"getLocation\"}");
        // Idling lets the reply posted to the main thread reach the WebView before the last URL is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith("javascript:locationCallback('火车站东广场','120.2"));
    }

    @Test
    public void fileInputTakesAPictureFromTheAlbum() throws Exception {
        Activity activity = open();
        WebView webView = activity.findViewById(R.id.web);
        // A one-slot array lets the anonymous callback store the Uris, since a local it captures
        // must be effectively final.
        final Uri[][] chosen = {null};
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
            }
        }, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog(); // 请选择文件上传方式
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 文件
        shadowOf(Looper.getMainLooper()).idle();
        // The file choice must start an ACTION_CHOOSER intent. receiveResult delivers its result
        // to onActivityResult, and the activity must hand the data Uri on to the chooser callback.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, chosen[0][0]);
    }
}
