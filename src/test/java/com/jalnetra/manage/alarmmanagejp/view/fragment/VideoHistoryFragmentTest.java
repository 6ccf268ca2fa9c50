/*
 * Seeds one recorded video for user 1 in organisation 4 and shows it through VideoHistoryFragment
 * added to the video screen. It checks that an item opens the player and that the item's download
 * control copies the recording out under its title. Preferences are set directly, without a login.
 */
package com.jalnetra.manage.alarmmanagejp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.bean.VideoHistoryEntity;
import com.jalnetra.manage.alarmmanagejp.utils.Constant;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.video.AlarmVideoActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.video.VideoHistoryPlayActivity;
import com.renverel.green.dao.DaoManager;
import com.renverel.green.dao.VideoHistoryDaoUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoHistoryFragmentTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    @Test
    public void listsRecordingsPlaysOneAndExportsItToTheGallery() throws Exception {
        TestServer.start();
        SharedPreferencesUtils.getInstant().setUserId("1");
        SharedPreferencesUtils.getInstant().setUserOrgIdCurrent(4L);
        // The 4096 bytes give a size to compare the exported copy with.
        File video = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("ayjjPlayVideo"), "east.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        // The stored path leaves out the .mp4 suffix, and the item's title 东门录像 becomes the
        // export's file name.
        new VideoHistoryDaoUtils(RuntimeEnvironment.getApplication()).insertVideoHistory(new VideoHistoryEntity(null, "1", "4", "101", "东门",
                null, "东门录像", video.getPath().replace(".mp4", ""), null, "2024-05-01", 1000L));
        AlarmVideoActivity activity = Robolectric.buildActivity(AlarmVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlarmVideoActivity.class)).setup().visible().get();
        // commitNow adds the fragment at once, so its list can be found on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VideoHistoryFragment()).commitNow();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rcy_videoplay);
        // Waits until the list shows the one seeded recording.
        TestServer.idleUntil(() -> TestServer.listed(list, 1));

        list.getChildAt(0).findViewById(R.id.ll_item_video).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoHistoryPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player is told it was opened from the fragment.
        assertEquals("fragment", play.getStringExtra("video_from"));

        list.getChildAt(0).findViewById(R.id.tv_download).performClick();
        // Download ends with a toast starting 下载成功; the copy under VIDEO_PATH must then hold all
        // 4096 bytes.
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("下载成功"));
        assertTrue(new File(Constant.VIDEO_PATH, "东门录像.mp4").length() == 4096);
    }
}
