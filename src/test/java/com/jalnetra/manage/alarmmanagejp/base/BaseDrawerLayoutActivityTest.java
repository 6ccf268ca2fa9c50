/*
 * Exercises ProjectPeopleActivity against the replacement server after an admin login. The first
 * test waits for the org tree, searches it from the drawer and picks a project. It then checks
 * that the pick is stored as the current org, labelled on screen and followed by that project's
 * people. The second test leaves the screen before the tree's answer is delivered and passes once
 * that answer is logged without an exception. Answers arrive on the main looper, so every wait
 * goes through TestServer.idleUntil.
 */
package com.jalnetra.manage.alarmmanagejp.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.ProjectPeopleActivity;
import com.renverel.green.dao.DaoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static com.jalnetra.manage.alarmmanagejp.view.activity.apply.ProjectPeopleActivityTest.row;

@RunWith(RobolectricTestRunner.class)
public class BaseDrawerLayoutActivityTest {

    /**
     * Closes the connection held by DaoManager's shared instance so none stays open into the next
     * test.
     */
    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    @Test
    public void theServersTreeIsSearchedAndAPickedProjectBecomesCurrentWithItsPeople() throws Exception {
        // Resets the server to its seed data, so the names and org id asserted below hold.
        TestServer.start();
        AppApplication.clearOrgTreeBeans();
        // Only the stored login state is needed here; the home screen's intent is dropped.
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        ProjectPeopleActivity screen = Robolectric.buildActivity(ProjectPeopleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectPeopleActivity.class)).setup().visible().get();
        final RecyclerView tree = (RecyclerView) screen.findViewById(R.id.rcy_view);
        // The tree comes asynchronously, so the looper runs until one branch shows; the other two
        // are then checked at once.
        TestServer.idleUntil(() -> row(tree, "东区分公司") != null);
        assertNotNull(row(tree, "安保服务公司"));
        assertNotNull(row(tree, "西区分公司"));

        screen.findViewById(R.id.iv_layout2).performClick();
        // Fetched now so the later wait can check that picking a project closes the START drawer.
        DrawerLayout drawer = (DrawerLayout) screen.findViewById(R.id.drawer_layout);
        ((EditText) screen.findViewById(R.id.act_dra_search)).setText("滨江");
        screen.findViewById(R.id.act_dra_img_search).performClick();
        // The search has to narrow the tree to exactly one row, the matching project.
        TestServer.idleUntil(() -> tree.getAdapter().getItemCount() == 1 && row(tree, "滨江花园项目") != null);

        row(tree, "滨江花园项目").performClick();
        // Picking the project stores its id, 4 in the seed data, and its name as the current org.
        assertEquals(4L, SharedPreferencesUtils.getInstant().getUserOrgIdCurrent().longValue());
        assertEquals("滨江花园项目", SharedPreferencesUtils.getInstant().getUserOrgNameCurrent());
        assertEquals("滨江花园项目", ((TextView) screen.findViewById(R.id.tv_org)).getText().toString());
        // Closing happens later on the looper, so it is awaited rather than asserted straight
        // away.
        TestServer.idleUntil(() -> !drawer.isDrawerOpen(Gravity.START));
        final RecyclerView people = (RecyclerView) screen.findViewById(R.id.rcy_projectpeople);
        // The people list loads for the picked project and must show exactly two rows.
        TestServer.idleUntil(() -> row(people, "周杰") != null && people.getAdapter().getItemCount() == 2);
        // A person outside this project's list must not appear.
        assertFalse(row(people, "刘洋") != null);
    }

    /**
     * The only check is the wait itself. An exception while the late answer is handled on the main
     * looper fails the test, and the log entry shows the answer did arrive.
     */
    @Test
    public void aScreenLeftBeforeItsTreeArrivesTakesTheLateAnswerWithoutACrash() throws Exception {
        TestServer.start();
        AppApplication.clearOrgTreeBeans();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        ActivityController<ProjectPeopleActivity> screen = Robolectric.buildActivity(ProjectPeopleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectPeopleActivity.class)).create().start().resume();
        // left at once (the main looper is not run before): the tree's answer comes after onDestroy
        screen.get().finish();
        // Runs the lifecycle down to onDestroy before the looper is idled, so the answer can only
        // land afterwards.
        screen.pause().stop().destroy();
        // the tree's answer is logged under this tag as it is handed to the screen
        TestServer.idleUntil(() -> !ShadowLog.getLogsForTag("ORG_TREE_URL_TAG").isEmpty());
    }
}
