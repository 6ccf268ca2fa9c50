/*
 * Follows alarm tasks from the pending tab of AlarmActivity into VideoAlarmActivity against
 * TestServer. The pending list is taken from the pager adapter's first fragment and refreshed by
 * driving the activity controller through pause, stop and resume. Each video screen's submit
 * button advances a task, and its label, TASK_0, TASK_1 or TASK_2, shows the step reached. The tab
 * titles are finally checked for the pending and in-progress counts after both tasks move on.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.adapter.FragmentAlarmAdapter;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.renverel.green.dao.DaoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    @Test
    public void pendingTasksOpenTheAlarmVideoWhereTheTaskIsTaken() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        ActivityController<AlarmActivity> screen = Robolectric.buildActivity(AlarmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlarmActivity.class)).setup().visible();
        AlarmActivity alarm = screen.get();
        ViewPager pager = (ViewPager) alarm.findViewById(R.id.alarm_viewpager);
        // The pending list lives in the view of the adapter's fragment at position 0, so it is
        // found there rather than through the activity.
        final RecyclerView pending = (RecyclerView) ((FragmentAlarmAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.rcy_alarm);
        // Two pending tasks are expected from the server data before the first row's location text
        // is checked.
        TestServer.idleUntil(() -> pending.getAdapter().getItemCount() == 2);
        assertEquals("滨江花园东门", ((TextView) pending.getChildAt(0).findViewById(R.id.tv_alarmlonglocation)).getText().toString());

        screen.pause().resume(); // coming back reloads the list: a row tapped before the reply opens nothing
        pending.getChildAt(0).performClick();
        assertNull(shadowOf(alarm).getNextStartedActivity());
        // After the reload reply, the list is waited for again and the looper idled so the rows
        // are rebound before the next tap.
        TestServer.idleUntil(() -> pending.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();

        pending.getChildAt(0).performClick();
        Intent open = shadowOf(alarm).getNextStartedActivity();
        // A tapped pending row is expected to start VideoAlarmActivity.
        assertEquals(VideoAlarmActivity.class.getName(), open.getComponent().getClassName());
        VideoAlarmActivity video = Robolectric.buildActivity(VideoAlarmActivity.class, open).setup().visible().get();
        final Button step = (Button) video.findViewById(R.id.bt_submit);
        // The video screen loads its task from the server, so its button label is polled until it
        // reads TASK_0.
        TestServer.idleUntil(() -> VideoAlarmActivity.TASK_0.equals(step.getText().toString()));
        assertEquals("东门红外对射报警", ((TextView) video.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("张伟,王强", ((TextView) video.findViewById(R.id.tv_gopeople)).getText().toString());

        step.performClick();
        TestServer.idleUntil(() -> VideoAlarmActivity.TASK_1.equals(step.getText().toString()));
        assertEquals("已接警", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // both pending tasks reach the scene: back on the list, none is counted as pending
        TabLayout tabs = (TabLayout) alarm.findViewById(R.id.video_tablayout);
        // A full stop and restart makes the list reload, and with two tasks pending the first
        // tab's title carries the count.
        screen.pause().stop().restart().start().resume();
        TestServer.idleUntil(() -> "待处理(2)".equals(tabs.getTabAt(0).getText().toString()));
        // The first video screen is still alive, so its button advances that task again while the
        // second row opens another task.
        step.performClick();
        pending.getChildAt(1).performClick();
        VideoAlarmActivity taken = Robolectric.buildActivity(VideoAlarmActivity.class, shadowOf(alarm).getNextStartedActivity()).setup().visible().get();
        final Button arrive = (Button) taken.findViewById(R.id.bt_submit);
        // Both labels are awaited together: the newly opened task starts at TASK_1 and the first
        // one moves to TASK_2.
        TestServer.idleUntil(() -> VideoAlarmActivity.TASK_1.equals(arrive.getText().toString()) && VideoAlarmActivity.TASK_2.equals(step.getText().toString()));
        arrive.performClick();
        TestServer.idleUntil(() -> VideoAlarmActivity.TASK_2.equals(arrive.getText().toString()));
        screen.pause().stop().restart().start().resume();
        TestServer.idleUntil(() -> "处理中(5)".equals(tabs.getTabAt(1).getText().toString()));
        // With no task left pending, the first tab's title is shown without a count.
        assertEquals("待处理", tabs.getTabAt(0).getText().toString());
    }
}
