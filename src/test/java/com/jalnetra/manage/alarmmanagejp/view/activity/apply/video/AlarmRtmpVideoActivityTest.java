/*
 * Plays camera 101 from a list of two cameras, captures a snapshot, swipes to the next camera and
 * opens the snapshot history. External storage is reported as mounted and admin logs in before the
 * activity starts. The snapshot is checked through VideoTakeSnapShotDaoUtils: one row for the
 * camera shown and a non-empty image file. The history intent must carry the camera in view after
 * the swipe, not the first one.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.bean.AlarmVideoListEntity;
import com.jalnetra.manage.alarmmanagejp.bean.VideoTakeSnapShotEntity;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.renverel.green.dao.DaoManager;
import com.renverel.green.dao.VideoTakeSnapShotDaoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmRtmpVideoActivityTest {

    /**
     * Closes the DaoManager connection after the test, so the next test does not reuse it.
     */
    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    /**
     * Parses a CameraBean from lenient JSON, with unquoted keys and single-quoted values, which
     * Gson's fromJson(String) accepts. A code or name containing a single quote would break the
     * JSON.
     */
    private static AlarmVideoListEntity.CameraBean camera(int id, String code, String name) {
        return new Gson().fromJson("{deviceId:" + id + ",deviceCode:'" + code + "',deviceName:'" + name + "'}", AlarmVideoListEntity.CameraBean.class);
    }

    @Test
    public void capturesASnapshotSwitchesCamerasAndOpensTheHistory() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        ArrayList<AlarmVideoListEntity.CameraBean> cameras = new ArrayList<>();
        cameras.add(camera(101, "BJ0001", "滨江花园东门"));
        cameras.add(camera(102, "BJ0002", "滨江花园停车场"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AlarmRtmpVideoActivity.class)
                .putExtra("pos", 0).putParcelableArrayListExtra("cameraList", cameras);
        // visible() attaches the views, so the touch events and clicks below reach them.
        AlarmRtmpVideoActivity activity = Robolectric.buildActivity(AlarmRtmpVideoActivity.class, open).setup().visible().get();
        final View start = activity.findViewById(R.id.iv_start);
        // Proceeds once the start button is gone, which the test takes to mean playback has begun.
        TestServer.idleUntil(() -> start.getVisibility() == View.GONE);

        activity.findViewById(R.id.iv_screenshot).performClick();
        final VideoTakeSnapShotDaoUtils shots = new VideoTakeSnapShotDaoUtils(activity);
        // Proceeds once one snapshot row is stored, since the capture finishes after the click
        // returns.
        TestServer.idleUntil(() -> shots.queryVideoTakeSnapShot().size() == 1);
        VideoTakeSnapShotEntity shot = shots.queryVideoTakeSnapShot().get(0);
        assertEquals("滨江花园东门", shot.getVideoname());
        assertEquals("101", shot.getDeviceid());
        assertTrue(new File(shot.getPath()).length() > 0);

        // a swipe to the left shows the next camera
        View video = activity.findViewById(R.id.ll_video);
        long now = SystemClock.uptimeMillis();
        // A press at x=400 and release at x=100 within 100 ms is a 300-pixel move to the left.
        // This takes the screen from camera index 0 to index 1.
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 200, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 150, 0));
        assertEquals("滨江花园停车场", ((TextView) activity.findViewById(R.id.tv_locationtitle)).getText().toString());

        activity.findViewById(R.id.rl_snapshothistory).performClick();
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoHistoryActivity.class.getName(), history.getComponent().getClassName());
        // HISTORY_S is the snapshot history type. The VLC test expects HISTORY_V from the
        // recordings button.
        assertEquals(VideoHistoryActivity.HISTORY_S, history.getStringExtra(VideoHistoryActivity.HISTORY_TYPE));
        assertEquals("滨江花园停车场", history.getStringExtra(VideoHistoryActivity.HISTORY_N));
    }
}
