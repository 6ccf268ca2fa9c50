/*
 * Robolectric test of the recording history screen, fed directly through the local video table and
 * empty .mp4 files. The recording helper creates each file and stores its path without the
 * extension, which is the form the screen and the player work with. The test opens the screen for
 * one camera, checks the filtering and order, and opens a row in the player. It then deletes a
 * long-pressed row through the confirm dialog and checks that both the file and the list entry are
 * gone.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.VideoHistoryEntity;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.renverel.green.dao.DaoManager;
import com.renverel.green.dao.VideoHistoryDaoUtils;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VideoHistoryActivityTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    /**
     * Creates an empty file named camera + time + ".mp4" in the app's "ayjjPlayVideo" external
     * folder and inserts a matching row. For ("东门", 1) the file is 东门1.mp4 and the stored path is
     * the same path without ".mp4". The time also ends the date string and is the row's long
     * value. It returns the real file so the test can check deletion.
     */
    private static File recording(VideoHistoryDaoUtils dao, String camera, long time) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("ayjjPlayVideo"), camera + time + ".mp4");
        file.createNewFile();
        // replace removes every ".mp4" in the path, not only the suffix.
        String path = file.getPath().replace(".mp4", "");
        dao.insertVideoHistory(new VideoHistoryEntity(null, "1", "4", "101", camera, null, null, path, null, "2024-05-0" + time, time));
        return file;
    }

    @Test
    public void listsTheCamerasRecordingsPlaysOneAndDeletesTheSelected() throws Exception {
        SharedPreferencesUtils.getInstant().setUserId("1");
        SharedPreferencesUtils.getInstant().setUserOrgIdCurrent(4L);
        VideoHistoryDaoUtils dao = new VideoHistoryDaoUtils(RuntimeEnvironment.getApplication());
        File older = recording(dao, "东门", 1);
        File newer = recording(dao, "东门", 2);
        // A recording for another camera, inserted so the filter by name can be seen to exclude
        // it.
        recording(dao, "停车场", 3);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoHistoryActivity.class)
                .putExtra("history_type", "history_v").putExtra("history_n", "东门");
        VideoHistoryActivity activity = Robolectric.buildActivity(VideoHistoryActivity.class, open).setup().visible().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rcy_history);
        // Three rows exist but only the two for 东门 are listed.
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(0).findViewById(R.id.ll_item_video).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoHistoryPlayActivity.class.getName(), play.getComponent().getClassName());
        // Row 0 is the newer recording (time 2), so the list is expected newest first; the player
        // gets the whole entity as a Parcelable.
        assertEquals(newer.getPath().replace(".mp4", ""), ((VideoHistoryEntity) play.getParcelableExtra("video_entity")).getPath());

        // Long-press enters selection with the older recording (row 1) selected; rl_delete then
        // asks for confirmation in a dialog.
        list.getChildAt(1).findViewById(R.id.ll_item_video).performLongClick();
        activity.findViewById(R.id.rl_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Deletion finishes through posted work, so the looper is drained before the file and the
        // list are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(older.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("东门", ((TextView) list.getChildAt(0).findViewById(R.id.tv_videoname)).getText().toString());
    }
}
