/*
 * Robolectric test of the patrol message list against TestServer, logged in as admin. It waits
 * until the list shows today's missions, taps the details of the row with the nightly plan's task
 * name, and reads the mission id from the started intent. It then checks in the server's own data
 * that the mission's first log is the expected patrol point.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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

@RunWith(RobolectricTestRunner.class)
public class PatrolMsgActivityTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    @Test
    public void listsTodaysPatrolMessagesAndOpensAMission() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        PatrolMsgActivity messages = Robolectric.buildActivity(PatrolMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatrolMsgActivity.class)).setup().visible().get();
        final RecyclerView list = (RecyclerView) messages.findViewById(R.id.rcy_patrolmsg);
        // today's mission of the nightly plan, which runs every day
        TestServer.idleUntil(() -> TestServer.listed(list, 2));
        for (int i = 0; i < list.getChildCount(); i++) {
            // The row is matched by task name, not by position, so the order of the missions does
            // not matter.
            if ("滨江花园夜间巡逻".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv_taskname)).getText())) {
                list.getChildAt(i).findViewById(R.id.re_details).performClick();
            }
        }
        Intent open = shadowOf(messages).getNextStartedActivity();
        assertEquals(PatrolTaskListActivity.class.getName(), open.getComponent().getClassName());
        // The default of -1 would not match any seeded mission, so a missing extra makes the
        // lookup below fail.
        long missionId = open.getLongExtra(PatrolTaskListActivity.PATROLTASK_MISSIONID, -1);
        assertEquals("东门岗亭", TestServer.server().find("patrolMissions", "missionId", missionId)
                .getJSONArray("logs").getJSONObject(0).getString("pointName"));
    }
}
