/*
 * Robolectric test of the snapshot history screen, working only on the local snapshot table. It
 * sets the user and org in shared preferences and inserts two snapshot rows before the activity
 * starts, so the screen finds them when it loads. It then drives the search button, the picture
 * tap that opens the zoom screen, and the back button. Each step reads the intent the previous
 * click started.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.VideoTakeSnapShotEntity;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.view.widget.zoomview.ZoomSnapShotActivity;
import com.renverel.green.dao.DaoManager;
import com.renverel.green.dao.VideoTakeSnapShotDaoUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NewVideoHistoryActivityTest {

    /**
     * Closes the shared DaoManager connection after each test so the next test does not reuse it.
     */
    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    @Test
    public void searchListsTheChosenDevicesSnapshotsAndZoomsOne() {
        // The user id "1" and org 4 match the second and third constructor arguments of both
        // inserted rows.
        SharedPreferencesUtils.getInstant().setUserId("1");
        SharedPreferencesUtils.getInstant().setUserOrgIdCurrent(4L);
        VideoTakeSnapShotDaoUtils dao = new VideoTakeSnapShotDaoUtils(RuntimeEnvironment.getApplication());
        // Two snapshots with device ids 101 and 102; after the search only one of them is expected
        // in the list.
        dao.insertVideoTakeSnapShot(new VideoTakeSnapShotEntity(null, "1", "4", "101", "A东门", "a.jpg", "/s/a.jpg", "2024-05-01", 1000L));
        dao.insertVideoTakeSnapShot(new VideoTakeSnapShotEntity(null, "1", "4", "102", "B停车场", "b.jpg", "/s/b.jpg", "2024-05-01", 2000L));
        NewVideoHistoryActivity activity = Robolectric.buildActivity(NewVideoHistoryActivity.class).setup().visible().get();
        // Lets posted main-thread work, such as the initial load, run before the search is
        // clicked.
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.act_new_video_history_btn_search).performClick();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.act_new_video_history_recy);
        // The search result is bound asynchronously, so the looper is drained before the adapter
        // is counted.
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        // getNextStartedActivity removes the intent it returns, so the later back-button check
        // sees only the intent started by that click.
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZoomSnapShotActivity.class.getName(), zoom.getComponent().getClassName());
        // The zoom screen gets the file path ("/s/a.jpg"), not the file name, as the first entry
        // of the "picpath_list" extra.
        assertEquals("/s/a.jpg", zoom.getStringArrayListExtra("picpath_list").get(0));

        // Back does not just finish here; it is expected to start VideoActivity explicitly.
        activity.findViewById(R.id.act_new_video_history_img_back).performClick();
        assertEquals(VideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
