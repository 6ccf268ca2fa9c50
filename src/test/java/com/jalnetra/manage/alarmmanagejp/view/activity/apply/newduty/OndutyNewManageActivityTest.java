/*
 * Tests the duty-schedule screen in two flows. The details tab shows a day's shifts and changes
 * the people on a shift through ChangeSchedulesPeopleNewActivity. The plan tab chooses or creates
 * a plan, picks days in a calendar pop-up, adds a person to the shift, and submits. Child screens
 * are built from the intents the shadow recorded, and their results are fed back with
 * receiveResult. The server's stored signSchedules are then read with TestServer.server().find.
 * dayCell, pickDays and addPerson are public static, so other tests can drive the calendar and the
 * pickers the same way.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.beiing.monthcalendar.MonthCalendar;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.AddSchedulesPeopleActivity;
import com.renverel.green.dao.DaoManager;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OndutyNewManageActivityTest {

    @After
    public void tearDown() {
        // Closes the DaoManager connection after each test.
        DaoManager.getInstance().closeConnection();
    }

    /**
     * Starts the server and logs in as admin before building the screen, which loads its schedule
     * from the server as it is created.
     */
    private OndutyNewManageActivity openAsAdmin() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        return Robolectric.buildActivity(OndutyNewManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OndutyNewManageActivity.class)).setup().visible().get();
    }

    /** The day's cell of the month the calendar shows (rows of seven after the week header, weeks from Sunday). */
    public static View dayCell(MonthCalendar calendar, DateTime day) {
        // Joda's getDayOfWeek runs from 1 (Monday) to 7 (Sunday), so taking it modulo 7 puts
        // Sunday in column 0. For example, in a month that starts on a Wednesday (3), day 10 gives
        // i = 3 + 9 = 12, which is row 1 + 12/7 = 2 and column 12 % 7 = 5, a Friday.
        int i = day.withDayOfMonth(1).getDayOfWeek() % 7 + day.getDayOfMonth() - 1;
        // Child 0 of the calendar is the week header, so week rows start at child 1.
        return ((ViewGroup) calendar.getChildAt(1 + i / 7)).getChildAt(i % 7);
    }

    private static String names(RecyclerView people) {
        StringBuilder s = new StringBuilder();
        // Reads tv_name from each laid-out row; each name is followed by one space, so two people
        // give a string like "A B ".
        for (int i = 0; i < people.getChildCount(); i++) s.append(((TextView) people.getChildAt(i).findViewById(R.id.tv_name)).getText()).append(' ');
        return s.toString();
    }

    private static void clickPerson(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Clicks the iv_pic of every row whose name matches, without stopping at the first; if
            // no row matches, nothing is clicked.
            if (name.contentEquals(((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText())) grid.getChildAt(i).findViewById(R.id.iv_pic).performClick();
        }
    }

    /** Picks the days (of one month) in the plan tab's date pop-up and confirms them. */
    public static void pickDays(Activity manage, DateTime... days) throws Exception {
        manage.findViewById(R.id.re_plantime).performClick();
        // The pop-up is awaited through the application's shadow, since it is a PopupWindow rather
        // than a dialog.
        TestServer.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        MonthCalendar popCalendar = (MonthCalendar) pop.findViewById(R.id.month_calendar);
        // The calendar is moved to the month of the first day, and dayCell computes every cell
        // against that shown month, so every day passed in must belong to the same month.
        popCalendar.gotoDate(days[0].getYear(), days[0].getMonthOfYear());
        for (DateTime day : days) dayCell(popCalendar, day).performClick();
        pop.findViewById(R.id.tv_getSelect).performClick();
    }

    /** Adds the named person to a shift row of the plan tab through the people picker. */
    public static void addPerson(Activity manage, View shift, String name) {
        shift.findViewById(R.id.re_addPeople).performClick();
        // Pops the intent the add-people click started, so the people picker is built from it.
        Intent pick = shadowOf(manage).getNextStartedActivity();
        AddSchedulesPeopleActivity peoplePicker = Robolectric.buildActivity(AddSchedulesPeopleActivity.class, pick).setup().visible().get();
        clickPerson((RecyclerView) peoplePicker.findViewById(R.id.rcy_projectpeople), name);
        peoplePicker.findViewById(R.id.tv_save).performClick();
        // The picker's own result code and data are handed back to the calling screen, which is
        // how the person reaches the shift row.
        shadowOf(manage).receiveResult(pick, shadowOf(peoplePicker).getResultCode(), shadowOf(peoplePicker).getResultIntent());
    }

    @Test
    public void showsTodaysShiftAndChangesItsPeople() throws Exception {
        OndutyNewManageActivity manage = openAsAdmin();
        final ListView duties = (ListView) manage.findViewById(R.id.lv_onduty);
        // the head office's day shift runs every day
        TestServer.idleUntil(() -> duties.getChildCount() > 0);
        assertEquals("总部白班", ((TextView) duties.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        MonthCalendar calendar = (MonthCalendar) manage.findViewById(R.id.month_calendar);
        // Today's calendar cell gets a background once the schedule has loaded.
        TestServer.idleUntil(() -> dayCell(calendar, new DateTime()).getBackground() != null);

        duties.getChildAt(0).findViewById(R.id.re_change).performClick();
        Intent change = shadowOf(manage).getNextStartedActivity();
        ChangeSchedulesPeopleNewActivity people = Robolectric.buildActivity(ChangeSchedulesPeopleNewActivity.class, change).setup().visible().get();
        final RecyclerView all = (RecyclerView) people.findViewById(R.id.rcy_alle);
        TestServer.idleUntil(() -> all.getChildCount() > 0);
        final RecyclerView onDuty = (RecyclerView) people.findViewById(R.id.rcy_select);
        // Clicking a person in the on-duty grid removes them, leaving one; clicking one in the
        // full list adds them, making two.
        clickPerson(onDuty, "李娜");
        TestServer.idleUntil(() -> onDuty.getChildCount() == 1);
        clickPerson(all, "王强");
        TestServer.idleUntil(() -> onDuty.getChildCount() == 2);
        people.findViewById(R.id.tv_submit).performClick();
        TestServer.idleUntil(people::isFinishing);
        // After the change, the server holds the ids 1 and 3 for schedule 202, stored as a JSON
        // array string.
        assertEquals("[1,3]", TestServer.server().find("signSchedules", "arrangeScheduleId", 202).getString("personnelIds"));

        // Only the result code is delivered, with null data, and that is enough for the screen to
        // reload the shift's people.
        shadowOf(manage).receiveResult(change, shadowOf(people).getResultCode(), null);
        TestServer.idleUntil(() -> names((RecyclerView) duties.getChildAt(0).findViewById(R.id.rcy_people)).equals("张伟 王强 "));
    }

    @Test
    public void createsAPlanAndArrangesItTomorrow() throws Exception {
        OndutyNewManageActivity manage = openAsAdmin();
        manage.findViewById(R.id.re_tab_plan).performClick();
        // Idling lets the tab switch settle before the plan button is clicked.
        shadowOf(manage.getMainLooper()).idle();
        manage.findViewById(R.id.re_ondutyplan).performClick();
        Intent choose = shadowOf(manage).getNextStartedActivity();
        OndutyPlanNewActivity plans = Robolectric.buildActivity(OndutyPlanNewActivity.class, choose).setup().visible().get();
        final ListView planList = (ListView) plans.findViewById(R.id.lv_ondutyPlan);
        // The server starts with one plan, so the new plan will be entry 1.
        TestServer.idleUntil(() -> planList.getAdapter().getCount() == 1);

        // a new plan with one shift, its times picked in the time dialogs
        plans.findViewById(R.id.iv_add).performClick();
        Intent add = shadowOf(plans).getNextStartedActivity();
        AddOndutyPlanNewActivity addPlan = Robolectric.buildActivity(AddOndutyPlanNewActivity.class, add).setup().visible().get();
        ((EditText) addPlan.findViewById(R.id.ed_planName)).setText("总部单班");
        ((EditText) addPlan.findViewById(R.id.ed_classesName)).setText("全天班");
        for (int id : new int[]{R.id.ll_starttime, R.id.ll_endtime}) {
            addPlan.findViewById(id).performClick();
            // Each time dialog is accepted at its default time.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        addPlan.findViewById(R.id.bt_save).performClick();
        TestServer.idleUntil(addPlan::isFinishing);
        shadowOf(plans).receiveResult(add, shadowOf(addPlan).getResultCode(), null);
        // Returning from the add screen makes the list reload from the server, which now holds two
        // plans.
        TestServer.idleUntil(() -> planList.getAdapter().getCount() == 2);
        // Selects entry 1, the new plan, and saving returns it to the manage screen, which fills
        // the shift list.
        planList.performItemClick(planList.getChildAt(1), 1, 1);
        plans.findViewById(R.id.bt_save).performClick();
        shadowOf(manage).receiveResult(choose, shadowOf(plans).getResultCode(), shadowOf(plans).getResultIntent());
        final ListView shifts = (ListView) manage.findViewById(R.id.lv_ondutyplan);
        TestServer.idleUntil(() -> shifts.getChildCount() == 1);
        assertEquals("全天班", ((TextView) shifts.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // two coming days of one month in the date pop-up
        DateTime first = new DateTime().plusDays(new DateTime().plusDays(2).getDayOfMonth() == 1 ? 2 : 1);
        DateTime[] days = {first, first.plusDays(1)};
        pickDays(manage, days);
        // The label counts the picked days, two here.
        assertEquals("2天", ((TextView) manage.findViewById(R.id.tv_plantime)).getText().toString());

        addPerson(manage, shifts.getChildAt(0), "王强");
        manage.findViewById(R.id.bt_submit).performClick();
        // The success toast shows the server accepted the arrangement.
        TestServer.idleUntil(() -> "排班成功".equals(ShadowToast.getTextOfLatestToast()));
        // the details tab shows each day's new shift in place of the every-day one
        manage.findViewById(R.id.re_tab_details).performClick();
        MonthCalendar calendar = (MonthCalendar) manage.findViewById(R.id.month_calendar);
        // The calendar is moved to the month of the chosen days, since they may fall in next
        // month.
        calendar.gotoDate(first.getYear(), first.getMonthOfYear());
        final ListView duties = (ListView) manage.findViewById(R.id.lv_onduty);
        for (DateTime day : days) {
            JSONObject arranged = TestServer.server().find("signSchedules", "dutyDate", day.toString("yyyy-MM-dd"));
            assertEquals("全天班", arranged.getString("arrangeScheduleName"));
            // Id 3 is the person added through the picker, the same id that the first test's
            // change stores.
            assertTrue(arranged.getJSONArray("personnelIds").contains(3));
            // Clicking each day's cell reloads the list, which must then hold only the new shift
            // with only the added person.
            dayCell(calendar, day).performClick();
            TestServer.idleUntil(() -> duties.getChildCount() == 1 && "全天班".contentEquals(((TextView) duties.getChildAt(0).findViewById(R.id.tv_name)).getText())
                    && names((RecyclerView) duties.getChildAt(0).findViewById(R.id.rcy_people)).equals("王强 "));
        }
    }
}
