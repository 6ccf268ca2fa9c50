/*
 * Robolectric test of the alarm message list against TestServer, logged in as the "guard" user. It
 * waits for that user's two alarms to load. It checks that a failed dispatch shows a disabled
 * button, and that the pending one opens the alarm task screen carrying the task and personnel
 * ids. The ids and texts come from the test server's seed data.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.alarm.VideoAlarmActivity;
import com.renverel.green.dao.DaoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmMsgActivityTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    @Test
    public void listsTheOrgsAlarmsAndDisposeOpensTheTask() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "guard", "123456");
        AlarmMsgActivity msg = Robolectric.buildActivity(AlarmMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlarmMsgActivity.class)).setup().visible().get();
        final RecyclerView list = (RecyclerView) msg.findViewById(R.id.rcy_alarmmsg);
        // Items arrive from the server after setup, so the count is polled instead of asserted at
        // once.
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 2);

        Button failed = (Button) list.getChildAt(1).findViewById(R.id.bt_dispose);
        assertEquals("派警失败", failed.getText().toString());
        // A row whose dispatch failed shows "派警失败" and cannot be tapped.
        assertFalse(failed.isEnabled());

        Button dispose = (Button) list.getChildAt(0).findViewById(R.id.bt_dispose);
        assertEquals("待接收", dispose.getText().toString());
        dispose.performClick();
        Intent open = shadowOf(msg).getNextStartedActivity();
        assertEquals(VideoAlarmActivity.class.getName(), open.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check; 47 and 471 are the seeded task
        // and task-personnel ids for the pending alarm.
        assertEquals(47L, open.getLongExtra(VideoAlarmActivity.TASKID_TAG, -1));
        assertEquals(471L, open.getLongExtra(VideoAlarmActivity.TASK_PERSONNELID_TAG, -1));
    }
}
