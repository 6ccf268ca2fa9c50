/*
 * Checks that the heartbeat service, once started with an activity id, runs in the foreground and
 * sends frames to TestServer that carry command 0, the device id, the stored user id, type 4 and
 * the last known GPS position, and that destroying the service stops the frames. The test sets the
 * user id and a GPS fix first, then builds and starts the service, and polls TestServer's recorded
 * heartbeat list. Afterwards it compares the list size across a pause after destroy.
 */
package com.jalnetra.manage.alarmmanagejp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.alibaba.fastjson.JSONObject;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.utils.tokenUtils.TokenUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatSocketServiceTest {

    /**
     * Returns the first heartbeat at or after index from whose latitude is nonzero, or null if
     * there is none. A frame with no latitude reads as 0 through getDoubleValue, so frames sent
     * before a position is known are skipped.
     */
    private static JSONObject locatedHeartbeat(List<JSONObject> heartbeats, int from) {
        for (int i = from; i < heartbeats.size(); i++) {
            if (heartbeats.get(i).getDoubleValue("latitude") != 0) {
                return heartbeats.get(i);
            }
        }
        return null;
    }

    @Test
    public void startedServiceSendsFramesWithUserDeviceAndPositionUntilStopped() throws Exception {
        TestServer.start();
        final List<JSONObject> heartbeats = TestServer.server().heartbeats;
        // The heartbeat list may already hold frames from earlier tests, so only entries from this
        // index on are searched.
        final int before = heartbeats.size();
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils sp = SharedPreferencesUtils.getInstant();
        sp.setUserId("7");
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // The GPS provider is enabled and given a last known fix, and the located frame must later
        // carry exactly these coordinates.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5928);
        fix.setLongitude(114.3055);
        fix.setTime(System.currentTimeMillis());
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        // started as the large-activity screen starts it
        Intent start = new Intent(app, HeartBeatSocketService.class).putExtra("activityId", 12L);
        ServiceController<HeartBeatSocketService> service = Robolectric.buildService(HeartBeatSocketService.class, start).create().startCommand(0, 1);
        // Foreground start is proven by the shadow having recorded a foreground notification.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

        // Polls until a frame with a position arrives, because earlier frames may lack one.
        TestServer.idleUntil(() -> locatedHeartbeat(heartbeats, before) != null);
        JSONObject frame = locatedHeartbeat(heartbeats, before);
        assertEquals(0, frame.getIntValue("command"));
        assertEquals(TokenUtils.getDeviceId(), frame.getString("addId"));
        // The user id is stored as the string "7" but must arrive as the number 7.
        assertEquals(7L, frame.getLongValue("userId"));
        assertEquals(4, frame.getIntValue("type"));
        assertEquals(30.5928, frame.getDoubleValue("latitude"), 1e-9);
        assertEquals(114.3055, frame.getDoubleValue("longitude"), 1e-9);

        // stopping it (account switch) ends the heartbeat
        service.destroy();
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        // The 300 ms wait lets any frame already under way land before the count is taken. No new
        // frame may then appear during the next 2.2 seconds.
        Thread.sleep(300);
        int sent = heartbeats.size();
        Thread.sleep(2200);
        assertEquals(sent, heartbeats.size());
    }
}
