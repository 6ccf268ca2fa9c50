/*
 * Drives the project people list end to end against TestServer. After logging in as admin, it
 * waits for a named row, taps it, and edits that person in the UpdatePeopleActivity the tap starts
 * for a result. The edit renames the person and adds a contract picture through
 * SecurityEntryActivityTest's album helpers. The test then checks the server's people and
 * userFiles data and hands a cancelled result back to the list, which must reload to show the new
 * name.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
public class ProjectPeopleActivityTest {

    @After
    public void tearDown() {
        // Closed after each test, since the connection is reached through a shared getInstance and
        // would otherwise stay open into the next test.
        DaoManager.getInstance().closeConnection();
    }

    /** The shown row of a list whose tv_name reads name, or null. */
    public static View row(RecyclerView list, String name) {
        // Scans only the rows currently attached to the RecyclerView, so a row scrolled off screen
        // is not found. The first exact match on tv_name wins, and rows without that view are
        // skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.tv_name);
            if (text != null && name.equals(text.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aPersonEditedFromTheListChangesOnTheServerAndInTheList() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        ProjectPeopleActivity screen = Robolectric.buildActivity(ProjectPeopleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectPeopleActivity.class)).setup().visible().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rcy_projectpeople);
        // The list fills from the server asynchronously, so the test idles until the row is bound
        // before tapping it.
        TestServer.idleUntil(() -> row(list, "王强") != null);

        row(list, "王强").performClick();
        // The tap starts the edit screen for a result. Its intent is kept both to build that
        // screen and to answer the list later with receiveResult.
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        final Activity update = Robolectric.buildActivity(UpdatePeopleActivity.class, edit).setup().visible().get();
        final RecyclerView contracts = (RecyclerView) update.findViewById(R.id.rcy_compact);
        TestServer.idleUntil(() -> contracts.getAdapter().getItemCount() == 2); // the add tile and the stored contract
        ((EditText) update.findViewById(R.id.ed_name)).setText("王强军");
        SecurityEntryActivityTest.attach(update, R.id.rcy_compact, SecurityEntryActivityTest.picture("new-contract.png"));
        assertEquals(3, contracts.getAdapter().getItemCount()); // the album answers the stored one too
        update.findViewById(R.id.bt_submit).performClick();
        // Waiting for the screen to finish lets the submit's server calls complete before the
        // server data is read.
        TestServer.idleUntil(update::isFinishing);

        // Reads the third entry of the server's people array. The file count below matches
        // personnelId 3 and type 1, the contract type.
        JSONObject person = (JSONObject) TestServer.server().data("people").get(2);
        assertEquals("王强军", person.getString("name"));
        int contractsOnServer = 0;
        for (Object f : TestServer.server().data("userFiles")) {
            JSONObject file = (JSONObject) f;
            if (file.getIntValue("personnelId") == 3 && file.getIntValue("type") == 1) contractsOnServer++;
        }
        assertEquals(2, contractsOnServer); // the stored one is not sent again

        // A cancelled result with no data is still expected to make the list reload, which is why
        // the renamed row must appear.
        shadowOf(screen).receiveResult(edit, Activity.RESULT_CANCELED, null);
        TestServer.idleUntil(() -> row(list, "王强军") != null);
    }
}
