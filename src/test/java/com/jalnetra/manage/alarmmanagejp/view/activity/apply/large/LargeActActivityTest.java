/*
 * Walks the large-activity flow from the activity list with its tabs, through the detail screen
 * and the defence-group choice, to the start of the command screen and the heartbeat service.
 * Robolectric only records activities started by another screen. Each step therefore pops the
 * recorded intent with started, checks its target class, and builds the next screen from that
 * intent with open. The static helpers login, open, rowText and started are package-visible and
 * are imported by the other large-activity tests in this package.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.service.HeartBeatSocketService;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.ActivtyBean;
import com.renverel.green.dao.DaoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LargeActActivityTest {

    @After
    public void tearDown() {
        // Closes the DaoManager connection so no database connection outlives the test.
        DaoManager.getInstance().closeConnection();
    }

    /**
     * Starts TestServer and logs in as admin; any screen here that loads server data needs this to
     * have run first.
     */
    static void login() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Sets the component on the given intent itself, so callers can pass either a bare Intent
        // or one popped from a shadow; the caller's intent object is changed in place.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().visible().get();
    }

    /**
     * Indexes laid-out children rather than adapter positions, and fails with an exception if the
     * row or the view id is absent.
     */
    static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    static Intent started(Activity screen, Class<?> expected) {
        // Pops the recorded start, so a second call sees the following one; if nothing was
        // started, the call fails with a NullPointerException before the class check.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void activityListLeadsThroughDetailAndDefenceGroupToTheCommandScreen() throws Exception {
        login();
        LargeActActivity list = open(LargeActActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.act_act_list_recy);
        // Both the row and its title view are awaited, so rowText is not called on a child that
        // lacks the title view.
        TestServer.idleUntil(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.recy_act_list_title) != null);
        assertEquals("城市运动会安保", rowText(rows, 0, R.id.recy_act_list_title));
        ((TabLayout) list.findViewById(R.id.act_find_tab)).getTabAt(2).select();
        TestServer.idleUntil(() -> rows.getChildAt(0).findViewById(R.id.recy_act_list_title) != null && "火车站春运保障".equals(rowText(rows, 0, R.id.recy_act_list_title)));
        ((TabLayout) list.findViewById(R.id.act_find_tab)).getTabAt(0).select();
        TestServer.idleUntil(() -> rows.getChildAt(0).findViewById(R.id.recy_act_list_title) != null && "城市运动会安保".equals(rowText(rows, 0, R.id.recy_act_list_title)));

        rows.getChildAt(0).performClick();
        Intent detailIntent = started(list, ActDetailActivity.class);
        // Activity id 12 is carried as a long extra; the command, report and sign tests reuse the
        // same id.
        assertEquals(12L, detailIntent.getLongExtra("id", 0));
        ActDetailActivity detail = open(ActDetailActivity.class, detailIntent);
        View next = detail.findViewById(R.id.act_act_detail_btn);
        assertTrue(next.isEnabled());
        next.performClick();

        SelectDefenceActivity defence = open(SelectDefenceActivity.class, started(detail, SelectDefenceActivity.class));
        RecyclerView groups = defence.findViewById(R.id.act_select_defence_recy);
        TestServer.idleUntil(() -> groups.getChildCount() == 2);
        defence.findViewById(R.id.act_select_defence_btn).performClick();
        // With no group chosen yet, confirming starts nothing.
        assertTrue(shadowOf(defence).getNextStartedActivity() == null);
        groups.getChildAt(1).performClick();
        TestServer.idleUntil(() -> groups.getChildAt(1).findViewById(R.id.recy_defence_list_btn).isSelected());
        // Selection is single: choosing row 1 leaves row 0 unselected.
        assertFalse(groups.getChildAt(0).findViewById(R.id.recy_defence_list_btn).isSelected());
        defence.findViewById(R.id.act_select_defence_btn).performClick();
        // peek, unlike started, does not consume the recorded start, so started below can still
        // pop and check it.
        TestServer.idleUntil(() -> shadowOf(defence).peekNextStartedActivity() != null);

        // The bean handed to the command screen holds the group name and securityId of row 1, not
        // row 0.
        ActivtyBean.ActivityBean chosen = started(defence, LargeCommandActivity.class).getParcelableExtra("activityBean");
        assertEquals("主场馆布控组", chosen.getGroupName());
        assertEquals("122", chosen.getSecurityId());
        // Joining also starts HeartBeatSocketService, with the same activity id as its activityId
        // extra.
        Intent heartbeat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HeartBeatSocketService.class.getName(), heartbeat.getComponent().getClassName());
        assertEquals(12L, heartbeat.getLongExtra("activityId", 0));
        // the server now knows the group the user joined: the screen opened again shows it chosen
        SelectDefenceActivity again = open(SelectDefenceActivity.class, new Intent().putExtra("activityBean", chosen));
        RecyclerView groupsAgain = again.findViewById(R.id.act_select_defence_recy);
        // Only the bean is passed in, so for row 1 to show as selected, the screen must take the
        // choice from the server's answer.
        TestServer.idleUntil(() -> groupsAgain.getChildCount() == 2 && groupsAgain.getChildAt(1).findViewById(R.id.recy_defence_list_btn).isSelected());
    }
}
