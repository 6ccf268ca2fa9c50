/*
 * Drives the sign-record screen for one organisation against the test server: it logs in, opens
 * the screen with an organisation id and name, moves the calendar to May 2024, clicks a marked day
 * and checks who signed in for that day's shift.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.beiing.monthcalendar.MonthCalendar;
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
public class SignRecordNewActivityTest {

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, and closes the DaoManager connection so the
        // next test does not reuse it.
        DaoManager.getInstance().closeConnection();
    }

    @Test
    public void marksTheLateDayAndListsItsShiftWithWhoSignedAndWhoNot() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SignRecordNewActivity.class).putExtra("orgId", 6L).putExtra("orgName", "火车站项目");
        SignRecordNewActivity records = Robolectric.buildActivity(SignRecordNewActivity.class, open).setup().visible().get();
        assertEquals("火车站项目", ((TextView) records.findViewById(R.id.tv_org)).getText().toString());

        // 2024-05-06, a Monday: 陈静 signed in late
        MonthCalendar calendar = (MonthCalendar) records.findViewById(R.id.month_calendar);
        calendar.gotoDate(2024, 5);
        // Row 0 is the week header, so row 2 is the second week; May 2024 starts on a Wednesday,
        // so cell 1 of that row is Monday the 6th only if the calendar's weeks start on Sunday.
        final View day = ((ViewGroup) calendar.getChildAt(2)).getChildAt(1);
        TestServer.idleUntil(() -> day.getBackground() != null);
        day.performClick();
        final ExpandableListView list = (ExpandableListView) records.findViewById(R.id.elv_onduty);
        TestServer.idleUntil(() -> {
            // The group exists only after the click's data arrives, so it is expanded inside the
            // condition; three children are the group row and two person rows.
            if (list.getExpandableListAdapter().getGroupCount() == 1) list.expandGroup(0);
            return list.getChildCount() == 3 && "陈静 上班已打卡 迟到".equals(text(list.getChildAt(1)));
        });
        assertEquals("火车站白班", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Whoever did not sign has an empty type text, so the joined text ends in a space.
        assertEquals("赵磊 上班未打卡 ", text(list.getChildAt(2)));
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_starttime)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_type)).getText();
    }
}
