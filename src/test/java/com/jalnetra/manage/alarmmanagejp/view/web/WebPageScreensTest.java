/*
 * Builds three web screens (WebTestActivity, JPushMsgWebView and SafeProductActivity) from an
 * Intent with a url extra while TestServer runs, and checks the first URL each WebView loads. It
 * also checks that the study screen's back button finishes it. For the safe-product screen, it
 * plays a file input through the camera choice and checks its home button.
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
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.view.activity.MainActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.safeProduct.SafeProductActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.msg.JPushMsgWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The plain web screens: each loads the URL it is given. */
@RunWith(RobolectricTestRunner.class)
public class WebPageScreensTest {
    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void studyPageLoadsItsUrlAndBackCloses() {
        // WebTestActivity creates its WebView at runtime as the first child of ll_web, which is
        // why the view is reached through getChildAt(0).
        String url = "file:////android_asset/location.html"; // menu "test"
        Activity activity = Robolectric.buildActivity(WebTestActivity.class, new Intent().putExtra("url", url)).setup().get();
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.ll_web)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        activity.findViewById(R.id.act_study_back_img).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushMessagePageLoadsItsUrl() {
        String url = "http://api.company.example/api/h5/message/detail/5";
        Activity activity = Robolectric.buildActivity(JPushMsgWebView.class, new Intent().putExtra("url", url)).setup().get();
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void safeProductPageTakesAPhotoForItsFileInputAndGoesHome() {
        String url = "http://host.example/m/index.html";
        Activity activity = Robolectric.buildActivity(SafeProductActivity.class, new Intent().putExtra("url", url)).setup().get();
        WebView webView = activity.findViewById(R.id.web);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // A one-slot array lets the anonymous callback store the Uris, since a captured local must
        // be effectively final.
        final Uri[][] chosen = {null};
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
            }
        }, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 相机
        shadowOf(Looper.getMainLooper()).idle();
        // The camera choice must start an ACTION_IMAGE_CAPTURE intent.
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The result carries no data Intent, so the Uri passed to the callback must come from the
        // activity itself; the test only requires a file: scheme.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(chosen[0][0].toString(), chosen[0][0].getScheme().equals("file"));

        // iv_extra is expected to act as the home button and start MainActivity.
        activity.findViewById(R.id.iv_extra).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
