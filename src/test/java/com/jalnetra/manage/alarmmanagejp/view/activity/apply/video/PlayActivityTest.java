/*
 * Robolectric test of the live camera screen, driven by intent extras naming the camera, serial,
 * channel and device id. It waits for the title to show the camera name, then takes a snapshot,
 * records a clip by clicking the record button twice, and opens the history link. After each step
 * it checks the local snapshot and video tables and the files they point to. The snapshot and
 * recording steps read state written by the steps before them, so their order matters.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.bean.VideoHistoryEntity;
import com.jalnetra.manage.alarmmanagejp.bean.VideoTakeSnapShotEntity;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.renverel.green.dao.DaoManager;
import com.renverel.green.dao.VideoHistoryDaoUtils;
import com.renverel.green.dao.VideoTakeSnapShotDaoUtils;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    @Test
    public void ezCameraCapturesAndRecordsIntoTheHistory() throws Exception {
        // The saved rows pick up this user and org, so they must be set before the activity is
        // built.
        SharedPreferencesUtils.getInstant().setUserId("1");
        SharedPreferencesUtils.getInstant().setUserOrgIdCurrent(4L);
        // "video_deviceid" is passed as the int 104 and comes back from the snapshot row as the
        // string "104".
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("video_name", "滨江花园大堂")
                .putExtra("DeviceSerial", "E50381266").putExtra("CameraNo", 1).putExtra("video_deviceid", 104);
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, open).setup().visible().get();
        // The title shows the camera name only once the screen has finished its startup work, so
        // the test polls instead of asserting at once.
        TestServer.idleUntil(() -> "滨江花园大堂".equals(((TextView) activity.findViewById(R.id.tv_play_state)).getText().toString()));

        activity.findViewById(R.id.iv_screenshot).performClick();
        VideoTakeSnapShotDaoUtils shots = new VideoTakeSnapShotDaoUtils(activity);
        // Capture finishes asynchronously: the loop waits for both the table row and a non-empty
        // image file, since either can appear before the other.
        TestServer.idleUntil(() -> shots.queryVideoTakeSnapShot().size() == 1 && new File(shots.queryVideoTakeSnapShot().get(0).getPath()).length() > 0);
        VideoTakeSnapShotEntity shot = shots.queryVideoTakeSnapShot().get(0);
        assertEquals("104", shot.getDeviceid());

        // The first click starts recording and the second stops it; only then is a history row
        // expected.
        activity.findViewById(R.id.iv_palyvideo).performClick();
        activity.findViewById(R.id.iv_palyvideo).performClick();
        // An empty time string is passed, so the lookup is by camera name alone.
        List<VideoHistoryEntity> videos = new VideoHistoryDaoUtils(activity).queryVideoHistoryByNameTime("滨江花园大堂", "");
        assertEquals(1, videos.size());
        // The stored path has no extension; the recording exists on disk as path + ".mp4".
        assertTrue(new File(videos.get(0).getPath() + ".mp4").exists());

        activity.findViewById(R.id.rl_videohistory).performClick();
        Intent history = shadowOf(activity).getNextStartedActivity();
        // The history screen is opened in its video mode, filtered to this camera's name.
        assertEquals(VideoHistoryActivity.HISTORY_V, history.getStringExtra(VideoHistoryActivity.HISTORY_TYPE));
        assertEquals("滨江花园大堂", history.getStringExtra(VideoHistoryActivity.HISTORY_N));
    }
}
