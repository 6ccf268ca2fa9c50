/*
 * Robolectric test of the backlog (saved drafts) list against TestServer. It fills and saves a
 * security entry form and an on-leave form, using DimissionActivityTest.pick for the dropdowns.
 * Both screens must finish after saving, and then the backlog screen lists both drafts. Tapping
 * the entry draft must reopen the entry form with its saved fields restored. Rows are found by
 * their visible text through ProjectPeopleActivityTest.row, so the order of the list does not
 * matter.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.DimissionActivityTest;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.OnLeaveActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.SecurityEntryActivity;
import com.renverel.green.dao.DaoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.jalnetra.manage.alarmmanagejp.view.activity.apply.ProjectPeopleActivityTest.row;

@RunWith(RobolectricTestRunner.class)
public class BacklogMsgActivityTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    /**
     * Builds the activity through setup() and makes it visible, so its views can be clicked
     * straight away.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    @Test
    public void savedFormsAreListedAndTappingOneReopensItFilledIn() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        SecurityEntryActivity entry = open(SecurityEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), SecurityEntryActivity.class));
        ((EditText) entry.findViewById(R.id.ed_name)).setText("钱进");
        ((EditText) entry.findViewById(R.id.ed_idcard)).setText("110101200001010010");
        ((EditText) entry.findViewById(R.id.ed_phone)).setText("13800000010");
        // Picks the option at index 2 of the job dropdown; that choice later shows as "班组长" on the
        // reopened form.
        DimissionActivityTest.pick(entry, R.id.ll_job, 2);
        entry.findViewById(R.id.tv_save).performClick();
        // Save is expected to close the form, which also marks the draft as stored.
        assertEquals(true, entry.isFinishing());
        OnLeaveActivity leave = open(OnLeaveActivity.class, new Intent(RuntimeEnvironment.getApplication(), OnLeaveActivity.class));
        DimissionActivityTest.pick(leave, R.id.re_leavetype, 0);
        DimissionActivityTest.pick(leave, R.id.re_name, 0);
        leave.findViewById(R.id.tv_save).performClick();
        assertEquals(true, leave.isFinishing());
        // The leave form's name is whatever option 0 of the name list was, so it is read back from
        // the screen instead of hard-coded.
        String leaveName = ((TextView) leave.findViewById(R.id.tv_name)).getText().toString();

        BacklogMsgActivity backlog = open(BacklogMsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), BacklogMsgActivity.class));
        RecyclerView list = (RecyclerView) backlog.findViewById(R.id.rcy_backlogMsg);
        // Both the entry draft and the leave draft appear, two rows in all.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("请假", ((TextView) row(list, leaveName).findViewById(R.id.tv_type)).getText().toString());
        row(list, "钱进").performClick();

        // The intent started by the row tap is used to build the form, as the system would.
        final SecurityEntryActivity reopened = open(SecurityEntryActivity.class, shadowOf(backlog).getNextStartedActivity());
        final TextView job = (TextView) reopened.findViewById(R.id.tv_job);
        // The job label is filled after asynchronous loading, so the test waits for it before
        // checking the other fields.
        TestServer.idleUntil(() -> "班组长".equals(job.getText().toString()));
        assertEquals("钱进", ((EditText) reopened.findViewById(R.id.ed_name)).getText().toString());
        assertEquals("13800000010", ((EditText) reopened.findViewById(R.id.ed_phone)).getText().toString());
    }
}
