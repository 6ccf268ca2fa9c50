/*
 * Robolectric end-to-end test of the device-tree video screen against TestServer. It logs in as
 * admin, then walks the organisation tree by tapping rows by their visible name until a camera is
 * reached. After the loading view goes away, it takes a snapshot and opens the history screen. The
 * private tap helper polls the RecyclerView because each expansion binds its children only after
 * later main-loop work.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    /** Taps the tree row showing name, once it is shown. */
    private static void tap(final RecyclerView tree, final String name) throws Exception {
        // A one-element array lets the lambda hand the found row back, since lambdas cannot assign
        // captured locals.
        final View[] row = new View[1];
        TestServer.idleUntil(() -> {
            for (int i = 0; i < tree.getChildCount(); i++) {
                TextView text = (TextView) tree.getChildAt(i).findViewById(R.id.tv_name);
                if (name.equals(text.getText().toString())) row[0] = tree.getChildAt(i);
            }
            // The RecyclerView is measured and laid out on every poll so that newly inserted child
            // rows become real child views. Without this, getChildCount would not grow after an
            // expansion. 4000 pixels of height keeps a deep tree on screen.
            tree.measure(0, 0);
            tree.layout(0, 0, 1000, 4000);
            return row[0] != null;
        });
        // The row is clicked outside the polling loop, once, so that a repeated click does not
        // collapse it again.
        row[0].performClick();
    }

    @Test
    public void aCameraPickedInTheDeviceTreePlaysAndItsSnapshotIsSaved() throws Exception {
        // Marks external storage as mounted so the snapshot file can be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().visible().get();
        RecyclerView tree = (RecyclerView) activity.findViewById(R.id.rcy_view);
        // Each of the first three names expands a level; the last is the camera whose name the
        // snapshot row must later carry.
        for (String name : new String[]{"安保服务公司", "西区分公司", "火车站项目", "火车站进站口"}) {
            tap(tree, name);
        }
        final View loading = activity.findViewById(R.id.loding_view);
        // The loading view is hidden once playback has started, which is the point where a
        // snapshot can be taken.
        TestServer.idleUntil(() -> loading.getVisibility() != View.VISIBLE);

        activity.findViewById(R.id.act_video_vlc_btn_shut).performClick();
        VideoTakeSnapShotDaoUtils shots = new VideoTakeSnapShotDaoUtils(activity);
        // No wait is used here: the snapshot row is expected straight after the click.
        assertEquals(1, shots.queryVideoTakeSnapShot().size());
        assertEquals("火车站进站口", shots.queryVideoTakeSnapShot().get(0).getVideoname());

        activity.findViewById(R.id.act_video_vlc_btn_history).performClick();
        assertEquals(NewVideoHistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
