/*
 * Drives SignWebActivity under Robolectric with no page script. Each test calls the android
 * JavaScript bridge directly and reads the activity's replies from the WebView's last loaded
 * javascript: URL. setUp signs in, stores a position and address in SharedPreferencesUtils, and
 * gives the shadow LocationManager an enabled GPS provider with a last known location, all before
 * the activity is built on URL. page() wraps a tag, a JSON-encoded data string and an event name
 * into one message, then idles the main looper. The tests cover the bridge replies, the openPage
 * routes, the heartbeat service, a photo upload through TestServer and the face sign-in path.
 */
package com.jalnetra.manage.alarmmanagejp.view.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fl.FaceDetectActivity;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.service.HeartBeatSocketService;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.MainActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.SchoolAlarmListActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.SchoolTaskDetailActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.SchoolTaskMapActivity;
import com.jalnetra.manage.alarmmanagejp.view.command.weight.CameraActivity;
import com.jalnetra.manage.alarmmanagejp.view.web.bean.TakePhotoBean;
import com.jalnetra.manage.alarmmanagejp.view.widget.AndroidInterface;
import com.renverel.green.dao.DaoManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

/** The sign-in page (menu kq_sign): the page's part is played by calling window.android.jsToAndroid as the page would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignWebActivityTest {
    /**
     * Loaded by the activity and echoed back as the url field of the clearCache reply.
     */
    static final String URL = "http://api.example/api/h5/sign/0/guard";
    /**
     * Both are rebuilt by setUp for each test; web gives the last loaded URL and the registered
     * bridge object.
     */
    Activity activity;
    ShadowWebView web;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "guard", "123456");
        SharedPreferencesUtils.getInstant().setCurrentLatitude(30.2906);
        SharedPreferencesUtils.getInstant().setCurrentLongitude(120.2134);
        SharedPreferencesUtils.getInstant().setCurrentAddress("火车站东广场");
        // The GPS location uses the same coordinates as the stored preferences, so both sources
        // the activity might read agree.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2906);
        fix.setLongitude(120.2134);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        activity = Robolectric.buildActivity(SignWebActivity.class, new Intent().putExtra("url", URL)).setup().get();
        web = shadowOf((WebView) activity.findViewById(R.id.web));
    }

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    /**
     * Builds a JSONObject from alternating keys and values, e.g. o("isAlways", 0) gives
     * {"isAlways":0}. Keys must be Strings because of the cast, and an odd argument count throws
     * ArrayIndexOutOfBoundsException at kv[i + 1].
     */
    public static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    /**
     * data is serialized twice: first to a JSON string, then as a string value inside the message,
     * so the bridge gets data as text. The bridge's direct return value is handed back for tags
     * such as getUser.
     */
    String page(String tag, Object data, String event) {
        String answer = ((AndroidInterface) web.getJavascriptInterface("android"))
                .jsToAndroid(JSON.toJSONString(o("tag", tag, "data", JSON.toJSONString(data), "event", event)));
        // Bridge replies are posted to the main thread, so without this idle the assertions would
        // see the previous URL.
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    @Test
    public void loadsItsPageAndAnswersTitleUserTokenLocationAndLandscape() {
        // Robolectric loads no real page, so onPageFinished is called by hand. The expected
        // clearCache reply carries lat and lon 0.0 and verifyStatus 0.
        web.getWebViewClient().onPageFinished((WebView) activity.findViewById(R.id.web), URL);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:Mobile.mobileInvokeFun('{\"data\":{\"lat\":0.0,\"lon\":0.0,\"url\":\"" + URL + "\",\"verifyStatus\":0},\"tag\":\"clearCache\"}')", web.getLastLoadedUrl());

        // Each button entry pairs a label with a JavaScript function name; the label goes to
        // tv_right, and a click must load javascript:showLogs().
        page("setTitle", o("title", "考勤打卡", "color", "#1E88E5", "buttons", new Object[]{o("button", "记录", "buttonEvent", "showLogs")}), "");
        assertEquals("考勤打卡", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        TextView right = activity.findViewById(R.id.tv_right);
        assertEquals("记录", right.getText().toString());
        right.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:showLogs()", web.getLastLoadedUrl());

        // getUser answers twice with the same JSON: as the bridge's return value, and through a
        // call to the named event onUser.
        String user = page("getUser", null, "onUser");
        assertTrue(user, JSON.parseObject(user).getString("loginName").equals("guard"));
        assertEquals("javascript:onUser('" + user + "')", web.getLastLoadedUrl());

        // With an empty event the reply goes to tokenComplete and must carry the stored access
        // token.
        page("getToken", null, "");
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().contains("\"accessToken\":\"" + SharedPreferencesUtils.getInstant().getAccessToken() + "\"")
                && web.getLastLoadedUrl().contains("tokenComplete"));

        // With isAlways 0 the reply goes to locationComplete and must carry the address stored in
        // setUp.
        page("getLocation", o("isAlways", 0), "");
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().contains("locationComplete") && web.getLastLoadedUrl().contains("火车站东广场"));

        page("landscape", null, "");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void openPageOpensEachRouteAndJoinActivityStartsTheHeartbeat() {
        page("openPage", o("type", 1, "eventType", 0, "url", "/api/h5/myInfo"), "");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://host.example/api/h5/myInfo", next.getStringExtra("url"));
        assertTrue(next.getBooleanExtra("showHomeBtn", false));
        page("openPage", o("type", 2, "url", "/spa/hrm/static4mobile/index.html?needPosition=1#/sign", "title", "考勤"), "");
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OAWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("考勤", next.getStringExtra("name"));
        page("openPage", o("type", 4, "url", "alarm_report", "id", "D-7"), "");
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SchoolAlarmListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D-7", next.getStringExtra("deviceId"));
        page("openPage", o("type", 4, "url", "alarm_handle"), "");
        assertEquals(SchoolTaskMapActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        page("openPage", o("type", 4, "url", "task_detail", "id", "12"), "");
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SchoolTaskDetailActivity.class.getName(), next.getComponent().getClassName());
        // The id sent as the string "12" must arrive as the long extra 12.
        assertEquals(12L, next.getLongExtra("taskPersonId", 0));

        // joinActivity must start HeartBeatSocketService with the activity id as the long extra 3.
        page("joinActivity", o("activityId", 3), "");
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HeartBeatSocketService.class.getName(), service.getComponent().getClassName());
        assertEquals(3L, service.getLongExtra("activityId", 0));

        // goBackHome must start MainActivity and finish this screen.
        page("goBackHome", null, "");
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraUploadTakesThePhotoUploadsItAndHandsThePathToThePage() throws Exception {
        // signWay "1" is the plain photo path: the activity must open CameraActivity with a path
        // extra naming where the photo goes.
        page("cameraUpload", o("signWay", "1", "uploadUrl", "http://host.example/api/base/fileUpload", "projectName", "火车站", "stationName", "东广场", "isOutWork", 0), "");
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        File photo = new File(camera.getStringExtra("path"));
        // A real 64×48 JPEG is written at that path, with its folders created, so the upload has a
        // readable file to send.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result returns the photo path as data and echoes the request's uploadUrl, as
        // CameraActivity would.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse(photo.getPath()))
                .putExtra("remark", "").putExtra("uploadUrl", camera.getStringExtra("uploadUrl")));
        // The upload to TestServer finishes asynchronously, so the test waits for the
        // cameraUploadComplete reply, whose filePath must be a server files URL.
        TestServer.idleUntil(() -> String.valueOf(web.getLastLoadedUrl()).contains("cameraUploadComplete"));
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().contains("\"filePath\":\"http://api.server.example/files/"));
    }

    @Test
    public void faceSignAsksTheFaceCloudThenOpensTheFaceCamera() throws Exception {
        // signWay "2" with personId and isRegisterFace 1 queries the server before any screen
        // opens, so the test waits for a started activity instead of reading it at once.
        page("cameraUpload", o("signWay", "2", "personId", 3, "isRegisterFace", 1, "uploadUrl", "http://host.example/api/base/fileUpload"), "");
        TestServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent face = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaceDetectActivity.class.getName(), face.getComponent().getClassName());
        TakePhotoBean bean = (TakePhotoBean) face.getSerializableExtra("takePhotoBean");
        assertNotNull(bean);
        assertEquals(0, bean.getIsRegisterFace()); // the face cloud does not know this person yet: registration first
    }
}
