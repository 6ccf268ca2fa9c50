/*
 * Logs in as guard and uses the shared pick helper to choose the leave type at index 1 and the
 * person at index 0, then submits a reason. The screen must finish. The last entry of the server's
 * holidayList must then carry that person, type, a day count of 1 and the reason.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
public class OnLeaveActivityTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    @Test
    public void aLeaveOfTheServersTypeReachesTheServer() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "guard", "123456");
        OnLeaveActivity screen = Robolectric.buildActivity(OnLeaveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnLeaveActivity.class)).setup().get();

        // The leave types come from the server, so the wheel opens only after they arrive.
        DimissionActivityTest.pick(screen, R.id.re_leavetype, 1);
        assertEquals("病假", ((TextView) screen.findViewById(R.id.tv_leavetype)).getText().toString());
        DimissionActivityTest.pick(screen, R.id.re_name, 0);
        // Without any date being touched, the screen shows a one-day leave.
        assertEquals("1天", ((TextView) screen.findViewById(R.id.tv_daynum)).getText().toString());
        ((EditText) screen.findViewById(R.id.ed_leavereason)).setText("发烧");
        screen.findViewById(R.id.bt_submit).performClick();
        TestServer.idleUntil(screen::isFinishing);

        JSONArray holidays = TestServer.server().data("holidayList");
        // The new leave is expected to be appended, so it is read from the end of the list.
        JSONObject leave = holidays.getJSONObject(holidays.size() - 1);
        assertEquals("陈静", leave.getString("name"));
        assertEquals("病假", leave.getString("typeDesc"));
        assertEquals(1, leave.getIntValue("dayNum"));
        assertEquals("发烧", leave.getString("remark"));
    }
}
