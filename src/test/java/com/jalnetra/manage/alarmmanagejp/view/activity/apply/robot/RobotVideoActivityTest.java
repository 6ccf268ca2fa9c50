/*
 * Drives the robot video screen end to end under Robolectric against the local TestServer. After a
 * login it opens the project list, then the robots of the tapped project, then plays an online
 * robot and uses its direction controls. Last it opens that robot's face-capture list. Each step
 * waits with TestServer.idleUntil for rows or states that come from the server before it asserts,
 * so every step relies on the one before it.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.robot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.renverel.green.dao.DaoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RobotVideoActivityTest {

    @After
    public void tearDown() {
        // DaoManager is a static singleton that outlives each Robolectric test's application, so
        // its connection is closed after every test.
        DaoManager.getInstance().closeConnection();
    }

    private static String text(View row, int id) {
        // Throws ClassCastException if the view with that id is not a TextView, and
        // NullPointerException if the row has no such view.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aProjectsOnlineRobotPlaysAndItsFaceCapturesOpen() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        RobotVideoActivity video = Robolectric.buildActivity(RobotVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RobotVideoActivity.class)).setup().visible().get();

        // the projects that have robots, then the robots of the one tapped
        RecyclerView projects = video.findViewById(R.id.recy_project);
        // Exactly two project rows are awaited before the first one is read.
        TestServer.idleUntil(() -> projects.getChildCount() == 2);
        assertEquals("滨江花园项目", text(projects.getChildAt(0), R.id.tv_name));
        projects.getChildAt(0).performClick();
        RecyclerView robots = video.findViewById(R.id.recy_video);
        TestServer.idleUntil(() -> robots.getChildCount() == 2);
        // The video panel's header shows the name of the tapped project.
        assertEquals("滨江花园项目", text(video.findViewById(R.id.ll_video), R.id.tv_video_project));

        // an offline robot is refused; an online one plays its top camera and offers its directions
        robots.getChildAt(1).findViewById(R.id.tv_play).performClick();
        // Robot row 1 is the offline one, and tapping its play button only raises this toast.
        assertEquals("该机器人已离线", ShadowToast.getTextOfLatestToast());
        robots.getChildAt(0).findViewById(R.id.tv_play).performClick();
        // Playing adds a row, so the list grows from two children to three; the direction controls
        // sit at index 1, right under the playing robot.
        TestServer.idleUntil(() -> robots.getChildCount() == 3);
        assertEquals(View.GONE, video.findViewById(R.id.view_mask).getVisibility());
        View directions = robots.getChildAt(1);
        // The top direction is already selected as soon as playback starts.
        assertEquals(true, directions.findViewById(R.id.btn_top).isSelected());
        directions.findViewById(R.id.btn_left).performClick();
        // The left button's selection is polled rather than asserted at once, and the row is
        // looked up again on each try.
        TestServer.idleUntil(() -> robots.getChildAt(1).findViewById(R.id.btn_left).isSelected());

        // its face captures, newest first
        robots.getChildAt(0).findViewById(R.id.tv_image).performClick();
        Intent faces = shadowOf(video).getNextStartedActivity();
        // The capture screen learns which robot to show from the deviceId extra.
        assertEquals("R001", faces.getStringExtra("deviceId"));
        RobotFaceListActivity list = Robolectric.buildActivity(RobotFaceListActivity.class, faces).setup().visible().get();
        assertEquals("一号巡逻机器人的抓拍记录", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.fra_recy_recy);
        TestServer.idleUntil(() -> rows.getChildCount() == 2);
        assertEquals("黑名单", text(rows.getChildAt(0), R.id.tv_type));
        // Row 0 is the blacklist capture and row 1 carries this time, which fixes the order the
        // records are shown in.
        assertEquals("2024-06-01 09:12:30", text(rows.getChildAt(1), R.id.tv_time));
    }
}
