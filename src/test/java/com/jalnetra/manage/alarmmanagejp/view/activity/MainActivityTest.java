/*
 * After an admin login, MainActivity is opened with a GPS fix available. The test waits until the
 * home screen saves that position through SharedPreferencesUtils, with the address as "lat,lon"
 * text. It checks that the push alias and tag set saved in the jpush_stand_in preferences are "1"
 * and "org_1". Finally an incoming call invitation must start RtcCallActivity, and the RTM user id
 * must be "user_1".
 */
package com.jalnetra.manage.alarmmanagejp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.anyrtc.RtcCallActivity;
import com.jalnetra.manage.alarmmanagejp.utils.anyrtc.RtmRtcManager;
import com.renverel.green.dao.DaoManager;

import java.util.Collections;

import org.ar.rtm.RemoteInvitation;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    @Test
    public void afterLoginTheHomeRegistersPushKeepsTheLocationAndTakesCalls() throws Exception {
        TestServer.start();
        Intent next = TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled and given a fix stamped on both the wall clock and the
        // elapsed-realtime clock at the current moment.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.27);
        fix.setLongitude(113.57);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The location is stored some time after the screen opens, so the test polls for the exact
        // latitude.
        TestServer.idleUntil(() -> SharedPreferencesUtils.getInstant().getCurrentLatitude() == 22.27);
        assertEquals(113.57, SharedPreferencesUtils.getInstant().getCurrentLongitude(), 0);
        // With no geocoded address, the stored address is the coordinates joined by a comma.
        assertEquals("22.27,113.57", SharedPreferencesUtils.getInstant().getCurrentAddress());

        // the push service (stand-in) holds the alias and tags the login answered
        SharedPreferences push = main.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
        // The alias is the user id "1", and the single tag "org_1" is built from the org.
        assertEquals("1", push.getString("alias", null));
        assertEquals(Collections.singleton("org_1"), push.getStringSet("tags", null));

        // The same Mode 0 invitation used in the call screen test, delivered here while the home
        // screen is open.
        RtmRtcManager.shareInstance().onRemoteInvitationReceived(new RemoteInvitation("{\"Mode\":0,\"ChanId\":\"activity_12\"}"));
        TestServer.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(RtcCallActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The RTM user id is "user_" followed by the logged-in user id 1.
        assertEquals("user_1", RtmRtcManager.shareInstance().getuId());
    }
}
