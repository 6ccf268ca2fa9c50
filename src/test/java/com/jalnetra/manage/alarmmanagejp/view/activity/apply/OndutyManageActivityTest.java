/*
 * Exercises the older duty management screen after an admin login. The first test reads today's
 * shift list and opens the people editor for the first shift. It removes the second person and
 * checks that server schedule 202 keeps only id 1. The second test switches to the plan tab,
 * chooses a plan through OndutyPlanActivity, selects tomorrow in the calendar popup and adds a
 * person to the first shift. It then checks the server's schedule dated tomorrow. The dayCell and
 * addPerson helpers are borrowed from OndutyNewManageActivityTest.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.beiing.monthcalendar.MonthCalendar;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty.OndutyNewManageActivityTest;
import com.renverel.green.dao.DaoManager;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OndutyManageActivityTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    /**
     * Starts the server, logs in and builds the screen visible, so its lists lay out rows the
     * tests can count and click.
     */
    private static OndutyManageActivity open() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        return Robolectric.buildActivity(OndutyManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OndutyManageActivity.class)).setup().visible().get();
    }

    @Test
    public void oldSetShowsTodaysShiftAndTakesAPersonOffIt() throws Exception {
        OndutyManageActivity manage = open();
        final ListView duties = (ListView) manage.findViewById(R.id.lv_onduty);
        // Rows appear only after the server's shift list arrives.
        TestServer.idleUntil(() -> duties.getChildCount() > 0);
        assertEquals("总部白班", ((TextView) duties.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        duties.getChildAt(0).findViewById(R.id.re_change).performClick();
        // The people editor is built from the intent the shift row started, so it edits that
        // shift.
        ChangeSchedulesPeopleActivity people = Robolectric.buildActivity(ChangeSchedulesPeopleActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().visible().get();
        final RecyclerView onDuty = (RecyclerView) people.findViewById(R.id.rcy_select);
        // Two people are on duty. Tapping the second person's picture removes that person, leaving
        // one.
        TestServer.idleUntil(() -> onDuty.getChildCount() == 2);
        onDuty.getChildAt(1).findViewById(R.id.iv_pic).performClick(); // 李娜
        TestServer.idleUntil(() -> onDuty.getChildCount() == 1);
        people.findViewById(R.id.tv_submit).performClick();
        TestServer.idleUntil(people::isFinishing);
        // Schedule 202 now holds only id 1, the person who stayed on duty.
        assertEquals("[1]", TestServer.server().find("signSchedules", "arrangeScheduleId", 202).getString("personnelIds"));
    }

    @Test
    public void oldSetPicksAPlanByNameAndArrangesItTomorrow() throws Exception {
        OndutyManageActivity manage = open();
        manage.findViewById(R.id.re_tab_plan).performClick();
        // Idles so the tab switch takes effect before the plan row is clicked.
        shadowOf(manage.getMainLooper()).idle();
        manage.findViewById(R.id.re_ondutyplan).performClick();
        Intent choose = shadowOf(manage).getNextStartedActivity();
        OndutyPlanActivity plans = Robolectric.buildActivity(OndutyPlanActivity.class, choose).setup().visible().get();
        final ListView planList = (ListView) plans.findViewById(R.id.lv_ondutyPlan);
        TestServer.idleUntil(() -> planList.getChildCount() == 1);
        assertEquals("总部两班倒", ((TextView) planList.getChildAt(0).findViewById(R.id.tv_planName)).getText().toString());
        // Selects the only plan, and saving sets the page's result.
        planList.performItemClick(planList.getChildAt(0), 0, 0);
        plans.findViewById(R.id.bt_save).performClick();
        // A result from one built activity is not delivered to another by itself, so it is passed
        // to the manage screen by hand.
        shadowOf(manage).receiveResult(choose, shadowOf(plans).getResultCode(), shadowOf(plans).getResultIntent());
        final ListView shifts = (ListView) manage.findViewById(R.id.lv_ondutyplan);
        // The chosen plan's two shifts load from the server, and the night shift is second.
        TestServer.idleUntil(() -> shifts.getChildCount() == 2);
        assertEquals("总部夜班", ((TextView) shifts.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        DateTime tomorrow = new DateTime().plusDays(1);
        manage.findViewById(R.id.re_plantime).performClick();
        // The calendar popup appears after the click is handled, so the test waits for it.
        TestServer.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        MonthCalendar days = (MonthCalendar) pop.findViewById(R.id.month_calendar);
        // Moves the calendar to tomorrow's month, which differs from the current month on the last
        // day of a month.
        days.gotoDate(tomorrow.getYear(), tomorrow.getMonthOfYear());
        View cell = OndutyNewManageActivityTest.dayCell(days, tomorrow);
        cell.performClick();
        cell.performClick(); // tapped again, the day is let go and loses its circle
        assertNull(cell.findViewById(R.id.tv_day).getBackground());
        // A third tap selects the day again, so tomorrow is selected when the choice is confirmed.
        cell.performClick();
        pop.findViewById(R.id.tv_getSelect).performClick();
        // Adds a person to the first shift, which the server answer later names as the day's
        // schedule.
        OndutyNewManageActivityTest.addPerson(manage, shifts.getChildAt(0), "王强");
        manage.findViewById(R.id.bt_submit).performClick();
        TestServer.idleUntil(() -> "排班成功".equals(ShadowToast.getTextOfLatestToast()));
        // Finds the server schedule whose dutyDate is tomorrow. It holds the first shift's name
        // and the added person's id 3.
        JSONObject day = TestServer.server().find("signSchedules", "dutyDate", tomorrow.toString("yyyy-MM-dd"));
        assertEquals("总部白班", day.getString("arrangeScheduleName"));
        assertEquals("[3]", day.getString("personnelIds"));
    }
}
