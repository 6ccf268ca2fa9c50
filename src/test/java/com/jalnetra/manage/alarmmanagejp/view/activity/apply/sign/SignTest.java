/*
 * Drives the sign-point map, the sign grid, the clock-in screen and the out-of-range sign screen
 * end to end under Robolectric, with TestServer started before each test and the DAO connection
 * closed after it. Each test logs in as "guard" or "admin" first, so the screens' requests carry
 * that user's session. A position is set only through locateAt, which feeds one GPS fix into the
 * shadow LocationManager. Map taps, map listeners and the geocoder are reached by reflection
 * through field and mapField. Screens that ask for a photo are answered by takePhoto, which runs
 * the camera screen and hands its result back.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.google.gson.Gson;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.bean.SignPointBean;
import com.jalnetra.manage.alarmmanagejp.bean.SignTypeBean;
import com.jalnetra.manage.alarmmanagejp.bean.sign.SignConfig;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty.SignPointActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.msg.PoiListActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.msg.SignCaptainActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.msg.SignInActivity;
import com.jalnetra.manage.alarmmanagejp.view.command.weight.CameraActivity;
import com.renverel.green.dao.DaoManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 签到 and 考勤: the guard of the railway-station project at its sign point and in the sign grid; the admin clocks in at the head office. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {
    /** The sign point of the guard's shift (火车站东广场) and a place 2 km away. */
    static final double[] NEAR = {30.2906, 120.2134}, FAR = {30.3085, 120.2135};

    /**
     * Runs before each test, so every test starts from TestServer.start.
     */
    @Before
    public void setUp() {
        TestServer.start();
    }

    /**
     * Logs in through a fresh LoginActivity with the shared password and hands the screen to
     * TestServer.loginAndWait. Every test calls it before opening any screen that needs a session.
     */
    static void login(String name) throws Exception {
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), name, "123456");
    }

    /**
     * Closes the DaoManager connection after each test, so the next test does not reuse it.
     */
    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    /**
     * Sends one GPS fix at at[0] latitude and at[1] longitude. The fix is both stored as the last
     * known location and delivered to listeners, so a screen gets it whether it polls or listens.
     * A test calls this again whenever a screen must see a newer fix.
     */
    static void locateAt(double[] at) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled first, so a screen that checks whether GPS is on accepts the
        // fix.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(at[0]);
        fix.setLongitude(at[1]);
        fix.setTime(System.currentTimeMillis());
        // past the screens' update interval, so the new fix is handed on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // Read after the idle, so the fix carries the advanced clock's elapsed time rather than
        // the time before the jump.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(lm).simulateLocation(fix);
    }

    /** A private part of a device or map stand-in: the map's overlays and listeners, as a tap would reach them; the geocoder. */
    static Object field(Class<?> type, Object of, String name) throws Exception {
        // getDeclaredField finds only fields declared on type itself, not on its superclasses, so
        // type must be the class that declares name. A wrong name throws NoSuchFieldException and
        // fails the test.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(of);
    }

    /**
     * Reads a field declared on BaiduMap, such as "overlays", "markerClickListener" or
     * "infoWindow".
     */
    static Object mapField(BaiduMap map, String name) throws Exception {
        return field(BaiduMap.class, map, name);
    }

    /** Takes the photo the screen asked for and hands it back. */
    static void takePhoto(Activity screen) {
        // Takes the screen's most recent started intent, so it must be called right after the
        // action that opened the camera. That intent is then consumed.
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), open.getComponent().getClassName());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, open).setup().get();
        camera.findViewById(R.id.bt_take).performClick();
        // Feeds the camera's result code and intent back to the screen that opened it, using the
        // same request intent.
        shadowOf(screen).receiveResult(open, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /**
     * A marker tap from the far position only shows a toast. After a move to the near position,
     * the same tap opens SignCaptainActivity with the sign point.
     */
    @Test
    public void signPointInRangeOpensTheSignGrid() throws Exception {
        login("guard");
        locateAt(FAR);
        SignPointActivity points = Robolectric.buildActivity(SignPointActivity.class).setup().get();
        Button schedule = points.findViewById(R.id.act_sign_list_btn);
        BaiduMap map = ((MapView) points.findViewById(R.id.act_sign_point_map)).getMap();
        List<?> overlays = (List<?>) mapField(map, "overlays");
        // Proceeds once the map has exactly one overlay, the sign-point marker, and a location.
        // Only then does tapping overlays.get(0) reach that marker.
        TestServer.idleUntil(() -> overlays.size() == 1 && map.getLocationData() != null);
        assertTrue(schedule.getText().toString().endsWith("火车站白班"));
        BaiduMap.OnMarkerClickListener tap = (BaiduMap.OnMarkerClickListener) mapField(map, "markerClickListener");

        // Calls the map's marker listener directly, as a tap on the marker would.
        tap.onMarkerClick((Marker) overlays.get(0));
        assertEquals("签到距离超过有效范围", ShadowToast.getTextOfLatestToast());
        // A null next intent shows that the out-of-range tap started no screen.
        assertNull(shadowOf(points).getNextStartedActivity());

        locateAt(NEAR);
        // The exact double comparison works because the map receives NEAR[0] unchanged from the
        // fix.
        TestServer.idleUntil(() -> map.getLocationData().latitude == NEAR[0]);
        tap.onMarkerClick((Marker) overlays.get(0));
        Intent grid = shadowOf(points).getNextStartedActivity();
        assertEquals(SignCaptainActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals("火车站东广场", ((SignPointBean.ArrangeSignPointListBean) grid.getSerializableExtra("info")).getArrangeSignPointName());
    }

    /**
     * Opens the sign grid for point 403 of schedule 203. From the first tile it signs in: first
     * without a photo, which is refused, then with a photo and a nearby place picked from the POI
     * list. Reopening the sign screen then shows it signed.
     */
    @Test
    public void signGridSignsInWithPhotoAndNearbyPlace() throws Exception {
        login("guard");
        locateAt(NEAR);
        SignPointBean.ArrangeSignPointListBean point = JSON.parseObject("{\"arrangeSignPointId\":403,\"arrangeScheduleId\":203,\"arrangeSignPointName\":\"火车站东广场\"}", SignPointBean.ArrangeSignPointListBean.class);
        SignCaptainActivity grid = Robolectric.buildActivity(SignCaptainActivity.class, new Intent().putExtra("info", point)).setup().get();
        RecyclerView tiles = grid.findViewById(R.id.rcy_sign);
        // Proceeds once both the adapter and the laid-out RecyclerView have 4 tiles, so
        // getChildAt(0) and getChildAt(3) are not null.
        TestServer.idleUntil(() -> tiles.getAdapter().getItemCount() == 4 && tiles.getChildCount() == 4);
        assertEquals("上班签到", ((TextView) tiles.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("赵磊", ((TextView) tiles.getChildAt(3).findViewById(R.id.tv_name)).getText().toString());

        tiles.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        Intent open = shadowOf(grid).getNextStartedActivity();
        // The first tile opens SignInActivity with sign type "1".
        assertEquals("1", open.getStringExtra("ls_signtype"));
        SignInActivity sign = Robolectric.buildActivity(SignInActivity.class, open).setup().get();
        TextView address = sign.findViewById(R.id.tv_address);
        // the places the device's geocoder knows around the guard
        Address place = new Address(Locale.CHINA);
        place.setFeatureName("火车站东广场岗亭");
        place.setAddressLine(0, "火车站东广场岗亭");
        Address other = new Address(Locale.CHINA);
        other.setFeatureName("东站售票厅");
        // The geocoder sits in the LocationClient held by the screen's mLocationClient field. It
        // is given two places, and only the first has an address line, which the address view is
        // expected to show.
        shadowOf((Geocoder) field(LocationClient.class, field(SignInActivity.class, sign, "mLocationClient"), "geocoder")).setFromLocation(Arrays.asList(place, other));
        // A second fix, sent after the geocoder has its places, so the lookup that follows it
        // returns them.
        locateAt(NEAR);
        TestServer.idleUntil(() -> "未签到".equals(((TextView) sign.findViewById(R.id.tv_state)).getText().toString()) && address.getText().toString().equals("火车站东广场岗亭"));

        sign.findViewById(R.id.bt_sign).performClick();
        assertEquals("请先进行拍照", ShadowToast.getTextOfLatestToast());

        sign.findViewById(R.id.iv_pic).performClick();
        takePhoto(sign);
        address.performClick();
        Intent nearby = shadowOf(sign).getNextStartedActivity();
        // visible() lays the list out, so getChildAt(1) exists for the item click.
        PoiListActivity poi = Robolectric.buildActivity(PoiListActivity.class, nearby).setup().visible().get();
        ListView list = poi.findViewById(R.id.lv_poi);
        // Clicks position 1 with id 1, the second place. The test expects that entry to become the
        // address.
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(sign).receiveResult(nearby, shadowOf(poi).getResultCode(), shadowOf(poi).getResultIntent());
        assertEquals("东站售票厅", address.getText().toString());

        sign.findViewById(R.id.bt_sign).performClick();
        TestServer.idleUntil(sign::isFinishing);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // Reuses the first intent, so the new screen asks about the same sign. The state it shows
        // must come from the server, not from the finished screen.
        SignInActivity again = Robolectric.buildActivity(SignInActivity.class, open).setup().get();
        TestServer.idleUntil(() -> "已签到".equals(((TextView) again.findViewById(R.id.tv_state)).getText().toString()));
    }

    /**
     * Admin clock-in on SigningActivity with config signType 1 and isCross 0. The clock-in needs a
     * photo, then shows the log and the off-work section. After destroy, the repeating handler
     * message must be gone.
     */
    @Test
    public void attendanceClocksInWithPhotoAndShowsTheLog() throws Exception {
        login("admin");
        locateAt(NEAR);
        Intent open = new Intent().putExtra("info", new Gson().fromJson("{\"conf\":{\"signType\":1,\"isCross\":0}}", SignConfig.class));
        ActivityController<SigningActivity> screen = Robolectric.buildActivity(SigningActivity.class, open).setup();
        SigningActivity signing = screen.get();
        TextView state = signing.findViewById(R.id.act_signing_go_work_signing_state_tv);
        // A non-empty state text shows that the screen has loaded its first data.
        TestServer.idleUntil(() -> state.getText().length() > 0);
        assertEquals("当日默认班次:", ((TextView) signing.findViewById(R.id.act_sign_shc_tv)).getText().toString());

        signing.findViewById(R.id.act_signing_go_work_oval_con).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog appears only in some cases, so the test confirms it when it is showing and
        // otherwise goes straight to the camera.
        if (confirm != null && confirm.isShowing()) {
            // a late clock-in asks first
            confirm.findViewById(R.id.dialog_out_sign_sure_tv).performClick();
        }
        takePhoto(signing);
        TestServer.idleUntil(() -> signing.findViewById(R.id.act_signing_go_work_log_con).getVisibility() == View.VISIBLE);
        TextView done = null;
        // Scans every dialog shown so far and keeps the last one that has the success-state view.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.findViewById(R.id.dialog_sign_success_state_tv) != null) done = shown.findViewById(R.id.dialog_sign_success_state_tv);
        }
        assertTrue(done.getText().toString().endsWith("上班打卡成功"));
        assertEquals(View.VISIBLE, signing.findViewById(R.id.act_signing_off_work_sign_con).getVisibility());

        // leaving the screen stops its once-a-second clock
        screen.pause().stop().destroy();
        // Waits more than one second of real time. If the clock were still running, message 2
        // would have been posted again by then.
        Thread.sleep(1100);
        assertFalse(signing.handler.hasMessages(2));
    }

    /**
     * Starts PointSignActivity for shift 203 (08:00 to 20:00 today) from the far position. It
     * checks the distance text, opens the out-of-range detail from the map's info window, then
     * checks a past sign's detail for signId 501.
     */
    @Test
    public void outOfRangeSignShowsTheDistanceAndItsDetail() throws Exception {
        login("guard");
        locateAt(FAR);
        // The shift is built field by field and passed as the "duty" extra, with dutyDate set to
        // now so the shift is today's.
        SignTypeBean.ArrangeScheduleListBean duty = new SignTypeBean.ArrangeScheduleListBean();
        duty.arrangeScheduleId = 203L;
        duty.arrangeScheduleName = "火车站白班";
        duty.startTime = "08:00:00";
        duty.endTime = "20:00:00";
        duty.dutyDate = System.currentTimeMillis();
        PointSignActivity sign = Robolectric.buildActivity(PointSignActivity.class, new Intent().putExtra("duty", duty)).setup().get();
        TextView range = sign.findViewById(R.id.act_new_sign_point_sign_loc_sta_tv);
        // 外勤 once the shift's sign point has arrived; the range text follows the next fix after that
        TestServer.idleUntil(() -> ((TextView) sign.findViewById(R.id.act_new_point_sign_state_tv)).getText().toString().equals("外勤"));
        locateAt(FAR);
        TestServer.idleUntil(() -> range.getText().toString().startsWith("(距最近的考勤范围"));

        BaiduMap map = ((MapView) sign.findViewById(R.id.act_new_sign_point_map)).getMap();
        // The info window is read from the map and its click listener from InfoWindow's "listener"
        // field. Calling that listener works like a tap on the window.
        InfoWindow window = (InfoWindow) mapField(map, "infoWindow");
        Field listener = InfoWindow.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((InfoWindow.OnInfoWindowClickListener) listener.get(window)).onInfoWindowClick();
        Intent detail = shadowOf(sign).getNextStartedActivity();
        OutSignDetailActivity out = Robolectric.buildActivity(OutSignDetailActivity.class, detail).setup().get();
        assertEquals("火车站东广场岗亭", ((TextView) out.findViewById(R.id.act_map_out_tip_sign_point_name_tv)).getText().toString());
        // The distance shown in the detail screen must appear inside the range text, so both
        // screens show one computed distance.
        assertTrue(range.getText().toString().contains(((TextView) out.findViewById(R.id.act_map_out_tip_dis_tv)).getText()));

        // a past day's sign: late in at the point, out in the field
        SignDetailActivity past = Robolectric.buildActivity(SignDetailActivity.class, new Intent().putExtra("signId", 501L)).setup().get();
        TextView in = past.findViewById(R.id.act_sign_point_detail_goto_state_tv);
        // A non-empty text shows that the sign detail for 501 has loaded.
        TestServer.idleUntil(() -> in.getText().length() > 0);
        assertEquals("火车站白班-迟到", in.getText().toString());
        assertEquals("火车站北路", ((TextView) past.findViewById(R.id.act_sign_point_detail_off_location_tv)).getText().toString());
    }
}
