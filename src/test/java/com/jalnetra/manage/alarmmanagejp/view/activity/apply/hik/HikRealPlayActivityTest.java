/*
 * Drives the live-view screen end to end against TestServer after an admin login. A tap on the
 * empty play window starts a project picker. That picker's first row starts a camera picker. The
 * results are then fed back by hand with receiveResult, innermost first, because Robolectric only
 * records started activities. The test then waits for the play toast, for the recent-cover list,
 * for a capture saved to a non-empty file, and for the pan-tilt command that the server's camera
 * record holds while a direction button is pressed. Helpers build touches, read the server's
 * private data by reflection, and open a picked screen and tap its first row.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.utils.HikUtils;
import com.renverel.green.dao.DaoManager;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HikRealPlayActivityTest {

    @After
    public void tearDown() {
        // Closes the DaoManager connection after each test, so a connection opened under one
        // test's application is not carried into the next.
        DaoManager.getInstance().closeConnection();
    }

    /**
     * A tap needs an ACTION_DOWN followed by an ACTION_UP; each event is stamped with the current
     * uptime, sits at (10, 10) with meta state 0, and goes straight to dispatchTouchEvent without
     * passing through the window.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /** The pan-tilt command the replacement server's camera is running. */
    private static String ptzOf(String cameraId) throws Exception {
        // ReplacementServer keeps its data in a private field named db, so reflection is the only
        // route shown here to read a camera's current command.
        Field db = ReplacementServer.class.getDeclaredField("db");
        db.setAccessible(true);
        for (Object camera : ((JSONObject) db.get(TestServer.server())).getJSONArray("hikCameras")) {
            // The first camera whose cameraId matches wins, and its ptz string is returned.
            if (cameraId.equals(((JSONObject) camera).getString("cameraId"))) return ((JSONObject) camera).getString("ptz");
        }
        // Null covers both an unknown camera id and a camera that has no running command, which is
        // how the release of a button is detected.
        return null;
    }

    /** Opens the screen a started-for-result intent names and waits for its list to show. */
    private static <T extends Activity> T open(Class<T> type, ShadowActivity.IntentForResult request, int list, int rows) throws Exception {
        // The intent comes from the caller's shadow record, so this is the step that actually
        // brings the picker screen into being.
        T activity = Robolectric.buildActivity(type, request.intent).setup().visible().get();
        RecyclerView recycler = activity.findViewById(list);
        // The wait ends only when the laid-out child count equals rows exactly, so a list that
        // shows more or fewer entries keeps waiting.
        TestServer.idleUntil(() -> recycler.getChildCount() == rows);
        // In both pickers, clicking a row sets the screen's result and finishes it; the callers
        // check isFinishing and read getResultIntent afterwards.
        recycler.getChildAt(0).performClick();
        return activity;
    }

    @Test
    public void aChosenCameraPlaysJoinsTheRecentListIsCapturedAndSteered() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        HikRealPlayActivity play = Robolectric.buildActivity(HikRealPlayActivity.class).setup().visible().get();

        // a tap on the empty window asks for a camera: project list, then the project's cameras
        View window = play.findViewById(R.id.frame_layout0);
        touch(window, MotionEvent.ACTION_DOWN);
        touch(window, MotionEvent.ACTION_UP);
        // Advancing the main looper by a second lets any delayed handling of the tap run before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowActivity.IntentForResult pickProject = shadowOf(play).getNextStartedActivityForResult();
        HikProjectListActivity projects = open(HikProjectListActivity.class, pickProject, R.id.rec_hik_project_List, 3);
        ShadowActivity.IntentForResult pickCamera = shadowOf(projects).getNextStartedActivityForResult();
        // The first project row is the one whose id is 4, and it is passed on to the camera
        // picker.
        assertEquals("4", pickCamera.intent.getStringExtra("projectId"));
        HikcameraListActivity cameras = open(HikcameraListActivity.class, pickCamera, R.id.rec_hik_project_List, 3);
        assertTrue(cameras.isFinishing());
        // The camera result is delivered to the project list first, which makes the project list
        // finish with its own result, and only then is that result delivered to the play screen.
        shadowOf(projects).receiveResult(pickCamera.intent, Activity.RESULT_OK, shadowOf(cameras).getResultIntent());
        assertTrue(projects.isFinishing());
        shadowOf(play).receiveResult(pickProject.intent, Activity.RESULT_OK, shadowOf(projects).getResultIntent());

        // The success toast is the signal that playback has started; the capture button is enabled
        // only after it.
        TestServer.idleUntil(() -> "视频播放成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("滨江花园东门", ((TextView) play.findViewById(R.id.tv_camera_name)).getText().toString());
        assertTrue(play.findViewById(R.id.hik_capture).isEnabled());

        // the cover taken 2 s after the first frame leads the recently viewed list
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView recent = play.findViewById(R.id.recycler_recently);
        TestServer.idleUntil(() -> recent.getAdapter().getItemCount() > 0
                && "c1001".equals(((HikUtils.HikRecentlyCoverInfoBean) ((BaseQuickAdapter) recent.getAdapter()).getData().get(0)).getCameraId()));

        // The list is read before the click, and its size is kept, so the new capture is the entry
        // at index before.
        List<HikUtils.HikScreenshotInfoBean> shots = HikUtils.getInstant().getScreenshotList();
        int before = shots.size();
        play.findViewById(R.id.hik_capture).performClick();
        TestServer.idleUntil(() -> shots.size() == before + 1 && "抓拍成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(shots.get(before).getFilePath()).length() > 0);

        // holding 上 turns the camera until it is let go
        View up = play.findViewById(R.id.btn_client_up);
        // The DOWN event alone starts the movement: the server's record reads UP while the button
        // is held, and the later UP event clears it back to null.
        touch(up, MotionEvent.ACTION_DOWN);
        TestServer.idleUntil(() -> "UP".equals(ptzOf("c1001")));
        touch(up, MotionEvent.ACTION_UP);
        TestServer.idleUntil(() -> ptzOf("c1001") == null);
    }
}
