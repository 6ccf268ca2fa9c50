/*
 * Checks the patrol-plan calendar against tomorrow's date: the nightly plan must mark tomorrow's
 * cell, clicking it must show that date and list the plan, and changing the plan's people for that
 * day must be saved under that date. The people screen is built from the intent the plan row
 * starts, and the result is read back from the test server's stored plan.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.beiing.monthcalendar.MonthCalendar;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.renverel.green.dao.DaoManager;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PatrolPlanActivityTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    @Test
    public void marksTomorrowsPlansAndChangesTheirPeopleForThatDay() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        PatrolPlanActivity plan = Robolectric.buildActivity(PatrolPlanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatrolPlanActivity.class)).setup().visible().get();
        final ListView list = (ListView) plan.findViewById(R.id.lv_plan);
        TestServer.idleUntil(() -> list.getAdapter().getCount() > 0);

        // tomorrow's cell in the month calendar: the nightly plan makes it a patrol day
        DateTime tomorrow = new DateTime().plusDays(1);
        MonthCalendar calendar = (MonthCalendar) plan.findViewById(R.id.month_calendar);
        calendar.gotoDate(tomorrow.getYear(), tomorrow.getMonthOfYear());
        // The background only appears once the month's plans mark the cell, so the click waits for
        // it.
        TestServer.idleUntil(() -> dayCell(calendar, tomorrow).getBackground() != null);
        dayCell(calendar, tomorrow).performClick();
        assertEquals(tomorrow.toString("yyyy-MM-dd"), ((TextView) plan.findViewById(R.id.tv_nowday)).getText().toString());
        TestServer.idleUntil(() -> list.getChildCount() > 0 && "滨江花园夜间巡逻".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText()));

        list.getChildAt(0).findViewById(R.id.iv_addPeople).performClick();
        Intent change = shadowOf(plan).getNextStartedActivity();
        // The people screen gets the clicked day in the same yyyy-MM-dd form as the header.
        assertEquals(tomorrow.toString("yyyy-MM-dd"), change.getStringExtra("plan_datetime"));
        ChangePlanPeopleActivity people = Robolectric.buildActivity(ChangePlanPeopleActivity.class, change).setup().visible().get();
        final RecyclerView all = (RecyclerView) people.findViewById(R.id.rcy_alle);
        TestServer.idleUntil(() -> all.getChildCount() > 0);
        // Every laid-out row with the name gets its picture tapped; if the person is not laid out,
        // nothing is tapped.
        for (int i = 0; i < all.getChildCount(); i++) {
            if ("周杰".contentEquals(((TextView) all.getChildAt(i).findViewById(R.id.tv_name)).getText())) {
                all.getChildAt(i).findViewById(R.id.iv_pic).performClick();
            }
        }
        people.findViewById(R.id.tv_submit).performClick();
        TestServer.idleUntil(people::isFinishing);

        // dates maps each yyyy-MM-dd day to the ids of that day's people.
        JSONObject saved = TestServer.server().find("patrolPlans", "planName", "滨江花园夜间巡逻").getJSONObject("dates");
        assertNotNull(saved);
        assertTrue(saved.getJSONArray(tomorrow.toString("yyyy-MM-dd")).contains(8L));
    }

    /** The day's cell of the shown month (rows of seven after the week header). */
    private static View dayCell(MonthCalendar calendar, DateTime day) {
        // Starts at 1 to skip the week header row.
        for (int row = 1; row < calendar.getChildCount(); row++) {
            ViewGroup line = (ViewGroup) calendar.getChildAt(row);
            for (int i = 0; i < line.getChildCount(); i++) {
                View cell = line.getChildAt(i);
                // Hidden cells are skipped, so only a visible cell can match the day number; the
                // first match in row order wins.
                if (cell.getVisibility() == View.VISIBLE && String.valueOf(day.getDayOfMonth()).contentEquals(((TextView) cell.findViewById(R.id.tv_day)).getText())) {
                    return cell;
                }
            }
        }
        // No visible cell with that number means the calendar is not showing that day's month.
        throw new AssertionError("no cell for " + day);
    }
}
