/*
 * Opens the VLC player for camera 103 with an rtsp URL, waits for playback, captures one snapshot
 * and checks that it is stored under device id "103". The recordings button must then open
 * VideoHistoryActivity with type HISTORY_V and the camera's name. External storage is reported as
 * mounted and admin logs in first.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.renverel.green.dao.DaoManager;
import com.renverel.green.dao.VideoTakeSnapShotDaoUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmVLCVideoActivityTest {

    /**
     * Closes the DaoManager connection after the test.
     */
    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    @Test
    public void playsTheCamerasStreamCapturesAndOpensTheRecordings() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        // The device id goes in as the int 103, and the stored snapshot holds it as the string
        // "103".
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AlarmVLCVideoActivity.class).putExtra("video_url", "rtsp://camera/HC0001")
                .putExtra("video_deviceid", 103).putExtra("video_name", "火车站进站口").putExtra("deviceCode", "HC0001");
        AlarmVLCVideoActivity activity = Robolectric.buildActivity(AlarmVLCVideoActivity.class, open).setup().visible().get();
        final View start = activity.findViewById(R.id.iv_start);
        // Proceeds once the start button is gone, before the capture is attempted.
        TestServer.idleUntil(() -> start.getVisibility() == View.GONE);

        activity.findViewById(R.id.iv_screenshot).performClick();
        final VideoTakeSnapShotDaoUtils shots = new VideoTakeSnapShotDaoUtils(activity);
        // Proceeds once one snapshot row is stored.
        TestServer.idleUntil(() -> shots.queryVideoTakeSnapShot().size() == 1);
        assertEquals("103", shots.queryVideoTakeSnapShot().get(0).getDeviceid());

        activity.findViewById(R.id.rl_videohistory).performClick();
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoHistoryActivity.HISTORY_V, history.getStringExtra(VideoHistoryActivity.HISTORY_TYPE));
        assertEquals("火车站进站口", history.getStringExtra(VideoHistoryActivity.HISTORY_N));
    }
}
