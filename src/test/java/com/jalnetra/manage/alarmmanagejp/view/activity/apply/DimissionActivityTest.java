/*
 * Logs in as guard, picks the second person from the name wheel, enters a reason and submits. The
 * screen must finish, and entry 5 of the server's people data must be that person marked as
 * leaving with the given reason. The file also holds pick, a helper the other apply-screen tests
 * reuse to drive option wheels.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DimissionActivityTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    /** Opens the option wheel of the row once its list has arrived and confirms the given row. */
    public static void pick(android.app.Activity activity, int rowId, int index) throws Exception {
        // The row is clicked again on every poll, because a click made before the option list
        // arrives shows no dialog. Polling ends once an AlertDialog is showing.
        TestServer.idleUntil(() -> {
            activity.findViewById(rowId).performClick();
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) ((FrameLayout) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setValue(index);
        // The positive button applies the value set on the wheel to the row.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aPickedGuardLeavesOnTheServer() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "guard", "123456");
        DimissionActivity screen = Robolectric.buildActivity(DimissionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DimissionActivity.class)).setup().get();

        // Index 1 picks the second entry, and the job field fills in from the chosen person.
        pick(screen, R.id.re_name, 1);
        assertEquals("赵磊", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("保安员", ((TextView) screen.findViewById(R.id.tv_job)).getText().toString());
        ((EditText) screen.findViewById(R.id.ed_dimissionreason)).setText("家中有事");
        screen.findViewById(R.id.bt_submit).performClick();
        // The screen finishes only after the server has accepted the submission.
        TestServer.idleUntil(screen::isFinishing);

        // The picked person is entry 5 of the server's people data, and the name check confirms
        // the match.
        JSONObject guard = (JSONObject) TestServer.server().data("people").get(5);
        assertEquals("赵磊", guard.getString("name"));
        assertTrue(guard.getBooleanValue("isLeave"));
        assertEquals("家中有事", guard.getString("leaveRemark"));
    }
}
