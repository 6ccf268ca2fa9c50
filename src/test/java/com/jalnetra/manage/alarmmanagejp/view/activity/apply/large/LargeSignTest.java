/*
 * Signs in and then out of activity 12 with a photo, and checks that both show in the activity's
 * sign list. The location manager is given an enabled GPS provider and a last known fix, so the
 * sign screen can pass the latitude on. A Robolectric shadow of Camera answers takePicture with
 * JPEG bytes. The loop runs once for each button state the sign screen shows. The first pass also
 * retries a refused upload, made with a bad access token, before the real one succeeds.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

import static com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.LargeActActivityTest.open;
import static com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.LargeActActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.renverel.green.dao.DaoManager;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = LargeSignTest.PhotoCamera.class)
public class LargeSignTest {

    /** The device camera: its picture is a small grey JPEG. */
    @Implements(Camera.class)
    public static class PhotoCamera extends ShadowCamera {
        /**
         * Only the jpeg callback is called: a 40x30 bitmap is compressed at quality 90, and the
         * Camera argument is null; shutter and raw are never called, so the screen must not rely
         * on them.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    @After
    public void tearDown() {
        // Closes the DaoManager connection after each test.
        DaoManager.getInstance().closeConnection();
    }

    /**
     * Laid-out children without recy_sign_list_tv, such as other row types, are skipped; each sign
     * text that is found is followed by a newline.
     */
    static String rows(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.recy_sign_list_tv);
            if (t != null) b.append(t.getText()).append('\n');
        }
        return b.toString();
    }

    @Test
    public void signingInWithAPhotoThenOutShowsInTheActivitysSignList() throws Exception {
        LargeActActivityTest.login();
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The provider must be enabled as well as given a fix, or the screen would not get a last
        // known location from it.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        // The first pass expects the sign-in label, and the second pass the sign-out label, which
        // the screen shows once the server holds the sign-in.
        for (String state : new String[]{"活动签到", "活动签退"}) {
            SignActivity sign = open(SignActivity.class, new Intent().putExtra("id", 12L).putExtra("name", "城市运动会安保"));
            TextView button = sign.findViewById(R.id.act_large_sign_state_tv);
            TestServer.idleUntil(() -> button.getText().toString().equals(state));
            sign.findViewById(R.id.act_large_sign_con).performClick();
            Intent camera = started(sign, CameraActivity.class);
            assertEquals(12L, camera.getLongExtra("actId", 0));
            // The latitude travels as the string form of the fix, 30.2741.
            assertEquals("30.2741", camera.getStringExtra("lat"));

            CameraActivity photo = open(CameraActivity.class, camera);
            SurfaceView preview = photo.findViewById(R.id.cv_preview);
            // Robolectric's fake surface holder does not create a surface by itself, so each
            // registered callback gets surfaceCreated to start the preview.
            for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(preview.getHolder());
            TextView submit = photo.findViewById(R.id.tv_submit);
            // The first click takes the picture; once a photo exists the button reads 提交, and
            // later clicks upload it.
            submit.performClick();
            TestServer.idleUntil(() -> submit.getText().toString().equals("提交"));
            if (state.equals("活动签到")) { // the login has expired: the upload is refused, and the photo can be submitted again
                String token = SharedPreferencesUtils.getInstant().getAccessToken();
                // The stored token is swapped out only for this one upload and restored
                // afterwards, so the following submit uses the real login.
                SharedPreferencesUtils.getInstant().setAccessToken("expired");
                submit.performClick();
                TestServer.idleUntil(() -> "上传失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
                SharedPreferencesUtils.getInstant().setAccessToken(token);
            }
            submit.performClick();
            TestServer.idleUntil(photo::isFinishing);
            // A successful upload finishes the camera screen and shows a toast that matches the
            // pass.
            assertEquals(state.equals("活动签到") ? "签到成功" : "签退成功", ShadowToast.getTextOfLatestToast());
        }
        SignListActvity list = open(SignListActvity.class, new Intent().putExtra("id", 12L));
        TabLayout days = list.findViewById(R.id.act_large_sign_list_tab);
        RecyclerView signs = list.findViewById(R.id.act_large_sign_list_recy);
        // The list has two day tabs and includes the sign-out row.
        TestServer.idleUntil(() -> days.getTabCount() == 2 && rows(signs).contains("张伟 签退:"));
        // The list opens on tab index 1, the second of the two day tabs, where the new sign-out
        // row is shown.
        assertEquals(1, days.getSelectedTabPosition());
    }
}
