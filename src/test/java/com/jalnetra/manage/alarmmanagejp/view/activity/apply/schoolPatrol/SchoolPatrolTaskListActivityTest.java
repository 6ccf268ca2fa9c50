/*
 * Checks the school patrol task list under Robolectric against the local TestServer. Its tabs sort
 * tasks by state, and a pending task's row opens the detail with its points and allowed range. The
 * requirement screen shows the task's requirement text. A recreated screen still lists the running
 * task on page 1. Lists are read straight from the views of the pager's fragments and are awaited
 * with TestServer.idleUntil before any assertion.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolPatrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SchoolPatrolTaskListActivityTest {

    @After
    public void tearDown() {
        // DaoManager's static connection is closed so it does not carry over into the next test's
        // application.
        DaoManager.getInstance().closeConnection();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsListTasksByStateAndATaskShowsItsPointsAndRequirement() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        ActivityController<SchoolPatrolTaskListActivity> screen = Robolectric.buildActivity(SchoolPatrolTaskListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SchoolPatrolTaskListActivity.class)).setup().visible();
        SchoolPatrolTaskListActivity tasks = screen.get();
        TabLayout tabs = tasks.findViewById(R.id.act_find_tab);
        // Tab 1 is titled 执行中 (in progress).
        assertEquals("执行中", tabs.getTabAt(1).getText().toString());
        ViewPager pager = tasks.findViewById(R.id.act_find_viewpager);
        // Pages 0 and 1 are both read through the adapter without switching tabs, and their lists
        // are awaited together below.
        RecyclerView pending = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.fra_recy_recy);
        RecyclerView running = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.fra_recy_recy);
        TestServer.idleUntil(() -> pending.getChildCount() == 1 && running.getChildCount() == 1);
        assertEquals("科技园夜间巡更", ((TextView) running.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1/2", ((TextView) running.getChildAt(0).findViewById(R.id.tv_count)).getText().toString());

        pending.getChildAt(0).performClick();
        Intent open = shadowOf(tasks).getNextStartedActivity();
        // The pending task is task 1, passed as a string extra.
        assertEquals("1", open.getStringExtra("taskId"));
        SchoolPatrolTaskDetailActivity detail = Robolectric.buildActivity(SchoolPatrolTaskDetailActivity.class, open).setup().visible().get();
        RecyclerView points = detail.findViewById(R.id.recycler_view);
        TestServer.idleUntil(() -> points.getChildCount() == 2);
        assertEquals("滨江花园日间巡更", text(detail, R.id.tv_name));
        assertEquals("允许巡更点500米范围", text(detail, R.id.tv_range));
        assertEquals("未巡更", ((TextView) points.getChildAt(1).findViewById(R.id.tv_status)).getText().toString());
        // Save stays disabled while a point is still 未巡更 (not yet patrolled).
        assertFalse(detail.findViewById(R.id.btn_save).isEnabled());

        detail.findViewById(R.id.btn_check).performClick();
        SchoolPatrolTaskRequiremenetActivity requirement = Robolectric.buildActivity(SchoolPatrolTaskRequiremenetActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The requirement screen shows the text in its ed_text field.
        assertEquals("逐点核查门禁与消防通道，发现异常须写明情况", text(requirement, R.id.ed_text));

        // the system restores the screen, each page still of its state
        RecyclerView restored = TestServer.restoredPage(screen.recreate().get(), 1);
        TestServer.idleUntil(() -> restored.getChildCount() == 1);
        assertEquals("科技园夜间巡更", ((TextView) restored.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
