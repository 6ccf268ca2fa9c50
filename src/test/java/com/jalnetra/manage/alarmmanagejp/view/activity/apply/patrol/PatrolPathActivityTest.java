/*
 * Builds a patrol route: from the route list it opens the editor, names the route, accepts the
 * type dialog, then opens the point picker and chooses two points before saving. The picker's
 * result is handed back by hand, and the saved route on the test server must list the points in
 * the order they were tapped. The route list is then expected to grow by one.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PatrolPathActivityTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    /** Taps the candidate point of that name in the grid of AddRoutePointActivity. */
    private static void choose(RecyclerView grid, String name) {
        // Only children that are laid out are searched, so the point must be visible in the grid;
        // the first match is tapped.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (name.contentEquals(((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText())) {
                grid.getChildAt(i).performClick();
                // Idling lets the selected list update before the next choice or count.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // Failing here names the missing point instead of leaving a later count mismatch.
        throw new AssertionError("no point " + name);
    }

    @Test
    public void addsARouteThroughTheChosenPointsInTheirOrder() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        PatrolPathActivity routes = Robolectric.buildActivity(PatrolPathActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatrolPathActivity.class)).setup().visible().get();
        final RecyclerView list = (RecyclerView) routes.findViewById(R.id.rcy_query);
        TestServer.idleUntil(() -> TestServer.listed(list, 2));
        final int before = list.getAdapter().getItemCount();

        routes.findViewById(R.id.iv_add).performClick();
        Intent add = shadowOf(routes).getNextStartedActivity();
        PatrolPathEditActivity edit = Robolectric.buildActivity(PatrolPathEditActivity.class, add).setup().visible().get();
        ((EditText) edit.findViewById(R.id.ed_name)).setText("滨江晨巡");
        // The click is repeated on each check until the latest dialog is an AlertDialog, so a
        // click that has not opened it yet is retried.
        TestServer.idleUntil(() -> {
            edit.findViewById(R.id.re_type).performClick();
            return ShadowDialog.getLatestDialog() instanceof AlertDialog;
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        edit.findViewById(R.id.iv_add).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        // Accepting the dialog unchanged gives type 1, which the editor passes to the picker as
        // the string "1" and saves as type 1.
        assertEquals("1", pick.getStringExtra("PointType"));
        AddRoutePointActivity points = Robolectric.buildActivity(AddRoutePointActivity.class, pick).setup().visible().get();
        final RecyclerView all = (RecyclerView) points.findViewById(R.id.rcy_alle);
        // At least three candidates must be laid out before the points are chosen.
        TestServer.idleUntil(() -> all.getChildCount() >= 3);
        choose(all, "北门");
        choose(all, "东门岗亭");
        assertEquals(2, ((RecyclerView) points.findViewById(R.id.rcy_select)).getAdapter().getItemCount());
        points.findViewById(R.id.tv_submit).performClick();
        assertEquals(AddRoutePointActivity.THE_RESULT_CODE, shadowOf(points).getResultCode());

        shadowOf(edit).receiveResult(pick, shadowOf(points).getResultCode(), shadowOf(points).getResultIntent());
        edit.findViewById(R.id.tv_save).performClick();
        TestServer.idleUntil(edit::isFinishing);
        JSONObject route = TestServer.server().find("patrolRoutes", "routeName", "滨江晨巡");
        assertNotNull(route);
        // The memo joins the chosen names with an arrow in tap order: 北门 then 东门岗亭 gives
        // "北门→东门岗亭".
        assertEquals("北门→东门岗亭", route.getString("memo"));
        assertEquals(1, route.getIntValue("type"));

        // The editor's own result code goes back to the list, with no data.
        shadowOf(routes).receiveResult(add, shadowOf(edit).getResultCode(), null);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == before + 1);
    }
}
