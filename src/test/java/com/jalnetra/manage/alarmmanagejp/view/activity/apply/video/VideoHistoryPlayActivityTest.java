/*
 * Robolectric test of the recording player screen, built from a VideoHistoryEntity passed as a
 * Parcelable extra together with a "video_from" marker. The test makes an empty .mp4 under the
 * app's video folder and stores its path without the extension, as history rows do. It runs the
 * activity through a full background-and-return lifecycle before taking a screenshot. It then
 * expects one snapshot row, named after the recording, pointing at a non-empty image file.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.bean.VideoHistoryEntity;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.renverel.green.dao.DaoManager;
import com.renverel.green.dao.VideoTakeSnapShotDaoUtils;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoHistoryPlayActivityTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    @Test
    public void playsTheRecordingAndSavesItsFrameAsARecordingSnapshot() throws Exception {
        // External storage must report mounted for the frame to be saved.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SharedPreferencesUtils.getInstant().setUserId("1");
        SharedPreferencesUtils.getInstant().setUserOrgIdCurrent(4L);
        File video = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("ayjjPlayVideo"), "east.mp4");
        video.createNewFile();
        // The path has no extension; the player is expected to add ".mp4" to find the file.
        VideoHistoryEntity entity = new VideoHistoryEntity(null, "1", "4", "101", "东门", null, null, video.getPath().replace(".mp4", ""),
                null, "2024-05-01", 1000L);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoHistoryPlayActivity.class)
                .putExtra("video_entity", entity).putExtra("video_from", "activity");
        // The controller is kept, not just the activity, so the lifecycle can be driven
        // afterwards.
        ActivityController<VideoHistoryPlayActivity> screen = Robolectric.buildActivity(VideoHistoryPlayActivity.class, open).setup().visible();
        VideoHistoryPlayActivity activity = screen.get();
        // the user leaves for the home screen and comes back before taking the screenshot
        screen.pause().stop().restart().start().resume();

        activity.findViewById(R.id.iv_screenshot).performClick();
        VideoTakeSnapShotDaoUtils shots = new VideoTakeSnapShotDaoUtils(activity);
        // The frame is saved asynchronously, so the test waits for the row before reading it.
        TestServer.idleUntil(() -> shots.queryVideoTakeSnapShot().size() == 1);
        // The snapshot name is the recording's camera name with "_录像" appended, which sets
        // recording snapshots apart from live ones.
        assertEquals("东门_录像", shots.queryVideoTakeSnapShot().get(0).getVideoname());
        assertTrue(new File(shots.queryVideoTakeSnapShot().get(0).getPath()).length() > 0);
    }
}
