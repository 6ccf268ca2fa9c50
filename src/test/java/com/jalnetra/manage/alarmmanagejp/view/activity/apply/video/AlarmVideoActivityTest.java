/*
 * Lists the admin's four cameras in AlarmVideoActivity and checks that tapping a camera opens the
 * right player. The second camera opens AlarmRtmpVideoActivity with its position and the whole
 * camera list. The fourth opens PlayActivity with a device serial and id 104, so different cameras
 * go to different players.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.bean.AlarmVideoListEntity;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.renverel.green.dao.DaoManager;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmVideoActivityTest {

    /**
     * Closes the DaoManager connection after the test.
     */
    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    @Test
    public void listsTheCamerasOfTheOrgAndOpensTheirLiveViews() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AlarmVideoActivity.class);
        // visible() lays out the RecyclerView, so getChildAt returns the tiles.
        AlarmVideoActivity activity = Robolectric.buildActivity(AlarmVideoActivity.class, open).setup().visible().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rcy_video);
        // Proceeds once both the adapter and the laid-out list hold 4 cameras, so children 0 to 3
        // can be clicked.
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4);
        assertEquals("滨江花园东门", ((TextView) list.getChildAt(0).findViewById(R.id.tv_videoname)).getText().toString());

        list.getChildAt(1).performClick();
        Intent rtmp = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlarmRtmpVideoActivity.class.getName(), rtmp.getComponent().getClassName());
        // The position passed is the tapped row, 1, and the list passed covers all cameras, so
        // index 1 is the one tapped.
        assertEquals(1, rtmp.getIntExtra("pos", -1));
        ArrayList<AlarmVideoListEntity.CameraBean> cameras = rtmp.getParcelableArrayListExtra("cameraList");
        assertEquals("BJ0002", cameras.get(1).deviceCode);

        list.getChildAt(3).performClick();
        Intent ez = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), ez.getComponent().getClassName());
        assertEquals("E50381266", ez.getStringExtra("DeviceSerial"));
        // The device id is read with default 0, so a missing extra would fail against 104.
        assertEquals(104, ez.getIntExtra("video_deviceid", 0));
    }
}
