/*
 * Robolectric test of the address book tab inside MainActivity against TestServer. It logs in,
 * uses the intent returned by the login to build the main screen, and switches to the "通讯录" tab.
 * There it waits for the server's eight people, filters by a name fragment, and taps the call
 * button of the only match. The call intent must dial exactly the phone number shown in that row.
 */
package com.jalnetra.manage.alarmmanagejp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.MainActivity;
import com.renverel.green.dao.DaoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressFragmentTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    @Test
    public void searchListsPeopleFromTheServerAndTapDials() throws Exception {
        TestServer.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // loginAndWait returns the intent the login screen started, so MainActivity starts with
        // the same extras as after a real login.
        Intent home = TestServer.loginAndWait(login, "admin", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().visible().get();
        TestServer.tab(main, "通讯录");
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.rcy_queryname);
        // Eight is the number of people the test server returns for admin.
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 8);

        ((EditText) main.findViewById(R.id.ed_queryname)).setText("王");
        // Filtering runs as the text changes and is applied through posted work, so the looper is
        // drained before counting.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("王强", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.re_call).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        // ACTION_CALL dials straight away, unlike ACTION_DIAL.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        String phone = ((TextView) list.getChildAt(0).findViewById(R.id.tv_phone)).getText().toString();
        assertTrue(phone.length() > 0);
        // The phone number is read from the row rather than hard-coded, so the check is that the
        // intent dials what the row shows.
        assertEquals("tel:" + phone, call.getDataString());
    }
}
