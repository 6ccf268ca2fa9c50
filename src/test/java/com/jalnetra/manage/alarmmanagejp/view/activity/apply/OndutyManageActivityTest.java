package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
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
public class OndutyManageActivityTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    @Test
    public void oldSetShowsTodaysShiftAndTakesAPersonOffIt() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        OndutyManageActivity manage = Robolectric.buildActivity(OndutyManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OndutyManageActivity.class)).setup().visible().get();
        final ListView duties = (ListView) manage.findViewById(R.id.lv_onduty);
        TestServer.idleUntil(() -> duties.getChildCount() > 0);
        assertEquals("总部白班", ((TextView) duties.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        duties.getChildAt(0).findViewById(R.id.re_change).performClick();
        ChangeSchedulesPeopleActivity people = Robolectric.buildActivity(ChangeSchedulesPeopleActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().visible().get();
        final RecyclerView onDuty = (RecyclerView) people.findViewById(R.id.rcy_select);
        TestServer.idleUntil(() -> onDuty.getChildCount() == 2);
        onDuty.getChildAt(1).findViewById(R.id.iv_pic).performClick(); // 李娜
        TestServer.idleUntil(() -> onDuty.getChildCount() == 1);
        people.findViewById(R.id.tv_submit).performClick();
        TestServer.idleUntil(people::isFinishing);
        assertEquals("[1]", TestServer.server().find("signSchedules", "arrangeScheduleId", 202).getString("personnelIds"));
    }
}
