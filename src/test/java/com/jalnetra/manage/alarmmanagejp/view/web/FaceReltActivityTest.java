/*
 * Covers face sign in two parts. The two face screens must stop with an error dialog when their
 * SDK cannot start, and FaceReltActivity must show a saved capture, retake it, or upload it and
 * hand the result to the open sign page. setUp logs in as guard, stores a current address and
 * gives GPS a last known location. bean builds the TakePhotoBean each screen reads from its
 * takePhotoBean extra, and signWay is the only part that varies between callers. Native graphics
 * let the bitmap be saved and read back as an image.
 */
package com.jalnetra.manage.alarmmanagejp.view.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fl.FaceDetectActivity;
import com.fl.FaceLivenessActivity;
import com.fl.utils.ImageSaveUtil;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.jalnetra.manage.alarmmanagejp.view.web.bean.TakePhotoBean;
import com.renverel.green.dao.DaoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

/** Face sign (H5 cameraUpload with signWay 2 / 20): the face screens, whose SDK licence is refused, and the result screen that uploads the capture and hands it to the page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceReltActivityTest {
    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "guard", "123456");
        SharedPreferencesUtils.getInstant().setCurrentAddress("火车站东广场");
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The Location is empty apart from its provider; it only has to exist.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, new Location(LocationManager.GPS_PROVIDER));
    }

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    /**
     * Person 3 with a registered face, project 火车站, station 东广场岗 and an upload address; the caller
     * picks signWay and may set more.
     */
    static TakePhotoBean bean(String signWay) {
        TakePhotoBean bean = new TakePhotoBean();
        bean.setSignWay(signWay);
        bean.setPersonId(3);
        bean.setIsRegisterFace(1);
        bean.setProjectName("火车站");
        bean.setStationName("东广场岗");
        bean.setUploadUrl("http://host.example/api/base/fileUpload");
        return bean;
    }

    @Test
    public void faceScreensStopAtTheRefusedSdkLicence() {
        for (Class<? extends Activity> screen : new Class[]{FaceDetectActivity.class, FaceLivenessActivity.class}) {
            // Each screen gets signWay 2; after setup, the latest alert dialog must carry the init
            // failure message.
            Robolectric.buildActivity(screen, new Intent().putExtra("takePhotoBean", bean("2"))).setup();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("人脸识别初始化失败，请退出该界面再重试！", shadowOf(dialog).getMessage().toString());
        }
    }

    @Test
    public void showsTheCaptureRetakesAndConfirmUploadsItToThePage() throws Exception {
        // The sign page is opened first so a WebView is waiting to receive the upload result.
        Activity page = Robolectric.buildActivity(SignWebActivity.class, new Intent().putExtra("url", "http://api.example/api/h5/sign/0/guard")).setup().get();
        TakePhotoBean taken = bean("20");
        taken.setVerifyStatus(1);
        Intent intent = new Intent().putExtra("takePhotoBean", taken);
        // This first instance only serves as a Context for saving the capture.
        Activity result = Robolectric.buildActivity(FaceReltActivity.class, intent).setup().get();
        // the face screen has saved the capture
        ImageSaveUtil.saveCameraBitmap(result, Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888), "head_tmp.jpg", 50);
        // A second instance is built after the file exists, so the saved capture is there for its
        // preview.
        result = Robolectric.buildActivity(FaceReltActivity.class, intent).setup().get();
        assertNotNull(((ImageView) result.findViewById(R.id.camera_picture_preview)).getDrawable());
        // The name comes from the logged-in user's stored name, and the station from the bean.
        assertEquals(SharedPreferencesUtils.getInstant().getUserName(), ((TextView) result.findViewById(R.id.camera_round_name_tv)).getText().toString());
        assertEquals("东广场岗", ((TextView) result.findViewById(R.id.camera_round_station_tv)).getText().toString());

        // Back retakes the photo by starting the liveness screen.
        result.findViewById(R.id.act_back_camera_btn).performClick();
        assertEquals(FaceLivenessActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        result = Robolectric.buildActivity(FaceReltActivity.class, intent).setup().get();
        // Confirm uploads the capture and finishes the screen; the test waits for that, then idles
        // the looper so the page's WebView has loaded the callback.
        result.findViewById(R.id.act_back_sure_btn).performClick();
        final Activity shown = result;
        TestServer.idleUntil(shown::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.web));
        // The callback URL names cameraUploadComplete and carries the bean's verifyStatus and the
        // server's file address as JSON fields.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().contains("cameraUploadComplete") && web.getLastLoadedUrl().contains("\"verifyStatus\":1")
                && web.getLastLoadedUrl().contains("\"filePath\":\"http://api.server.example/files/"));
    }
}
