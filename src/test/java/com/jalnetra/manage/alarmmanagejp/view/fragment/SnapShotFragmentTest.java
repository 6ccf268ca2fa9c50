/*
 * Seeds two saved video snapshots in the local database, each with an empty file on disk. It then
 * opens the video screen's snapshot page and checks the list, the zoom viewer and deletion. The
 * capture times 1000 and 2000 set the order in which the list shows the snapshots, and the zoom
 * and delete steps rely on that order.
 */
package com.jalnetra.manage.alarmmanagejp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.bean.VideoTakeSnapShotEntity;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.video.AlarmVideoActivity;
import com.jalnetra.manage.alarmmanagejp.view.widget.zoomview.ZoomSnapShotActivity;
import com.renverel.green.dao.DaoManager;
import com.renverel.green.dao.VideoTakeSnapShotDaoUtils;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SnapShotFragmentTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    @Test
    public void snapshotTabListsZoomsAndDeletesTheSavedCaptures() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        // Rows go straight into the local database; the files only need to exist, so they are
        // created empty.
        VideoTakeSnapShotDaoUtils dao = new VideoTakeSnapShotDaoUtils(RuntimeEnvironment.getApplication());
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("ayjjSnapShotPic");
        File first = new File(dir, "east1.jpg"), second = new File(dir, "east2.jpg");
        for (File f : new File[]{first, second}) {
            f.createNewFile();
            dao.insertVideoTakeSnapShot(new VideoTakeSnapShotEntity(null, "1", "1", "101", "滨江花园东门", f.getName(), f.getPath(), "2024-05-01",
                    f == first ? 1000L : 2000L));
        }
        AlarmVideoActivity activity = Robolectric.buildActivity(AlarmVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlarmVideoActivity.class)).setup().visible().get();
        ((ViewPager) activity.findViewById(R.id.video_viewpager)).setCurrentItem(0);
        // Idling lets the pager and the list finish their layout before children are read.
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rcy_snapshot);
        assertEquals(2, list.getAdapter().getItemCount());

        // The first child is the newer capture: the zoom intent carries the list of paths and a
        // position, and the path at that position is second's.
        list.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZoomSnapShotActivity.class.getName(), zoom.getComponent().getClassName());
        ArrayList<String> paths = zoom.getStringArrayListExtra("picpath_list");
        assertEquals(second.getPath(), paths.get(zoom.getIntExtra("picpath_pos", -1)));

        // A long click on the second child (the older first file) selects it; delete and the
        // dialog's confirm then remove both its file and its row, leaving one item.
        list.getChildAt(1).findViewById(R.id.iv_pic).performLongClick();
        activity.findViewById(R.id.rl_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(first.exists());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
