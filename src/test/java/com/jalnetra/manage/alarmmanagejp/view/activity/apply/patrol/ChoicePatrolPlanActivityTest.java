/*
 * Walks the patrol-plan flow from end to end: the plan list opens the editor, the editor opens the
 * route picker, and a popup picks weekdays before the plan is saved. Robolectric only records
 * started intents, so each screen is built from the captured intent and its result is handed back
 * with receiveResult. The saved plan is then read from the test server, and the first list must
 * grow by one after the editor's result.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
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
public class ChoicePatrolPlanActivityTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    @Test
    public void addsAPlanOnAChosenRouteAndDaysOfTheWeek() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        ChoicePatrolPlanActivity plans = Robolectric.buildActivity(ChoicePatrolPlanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChoicePatrolPlanActivity.class)).setup().visible().get();
        final RecyclerView list = (RecyclerView) plans.findViewById(R.id.rcy_query);
        TestServer.idleUntil(() -> TestServer.listed(list, 2));
        // Taken after the list has loaded, so the final check counts only the plan added here.
        final int before = list.getAdapter().getItemCount();

        plans.findViewById(R.id.iv_add).performClick();
        // Starting an activity only records the intent; the next screen has to be built from it.
        Intent add = shadowOf(plans).getNextStartedActivity();
        AddPatrolPlanActivity edit = Robolectric.buildActivity(AddPatrolPlanActivity.class, add).setup().visible().get();
        ((EditText) edit.findViewById(R.id.ed_name)).setText("滨江花园早班巡逻");

        edit.findViewById(R.id.re_plan).performClick();
        Intent pickRoute = shadowOf(edit).getNextStartedActivity();
        PatrolPathSelectActivity select = Robolectric.buildActivity(PatrolPathSelectActivity.class, pickRoute).setup().visible().get();
        final RecyclerView routes = (RecyclerView) select.findViewById(R.id.rcy_query);
        TestServer.idleUntil(() -> TestServer.listed(routes, 2));
        // the query keeps the routes of the typed name
        String routeName = ((TextView) routes.getChildAt(1).findViewById(R.id.tv_name)).getText().toString();
        ((EditText) select.findViewById(R.id.ed_query)).setText(routeName);
        // Querying the second row's name should leave that route as the only row, which holds only
        // while no other route shares its name.
        select.findViewById(R.id.bt_query).performClick();
        TestServer.idleUntil(() -> TestServer.listed(routes, 1));
        assertEquals(routeName, ((TextView) routes.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        routes.getChildAt(0).performClick();
        // Hands the picker's result code and data to the editor as if the picker had closed.
        shadowOf(edit).receiveResult(pickRoute, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals(routeName, ((TextView) edit.findViewById(R.id.tv_planName)).getText().toString());

        // the cycle: Monday and Wednesday
        edit.findViewById(R.id.re_plantime).performClick();
        // The weekday list lives in a popup window, so it is found through the application's
        // latest popup, not through the activity's views.
        View cycle = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView days = (ListView) cycle.findViewById(R.id.lv_cycle);
        // Positions 1 and 3 show as 星期一 and 星期三 and are saved as period "1,3", so a list position
        // is the stored day number.
        days.performItemClick(null, 1, 1);
        days.performItemClick(null, 3, 3);
        cycle.findViewById(R.id.bt_submit).performClick();
        assertEquals("星期一,星期三", ((TextView) edit.findViewById(R.id.tv_plantime)).getText().toString());

        // Pressing the time dialog's positive button keeps whatever time it opened with.
        edit.findViewById(R.id.re_startTime).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) edit.findViewById(R.id.ed_planTime)).setText("45");
        ((EditText) edit.findViewById(R.id.ed_delayTime)).setText("5");
        edit.findViewById(R.id.bt_submit).performClick();
        // The plan is read from the server only once the editor is finishing, which follows the
        // save.
        TestServer.idleUntil(edit::isFinishing);

        JSONObject plan = TestServer.server().find("patrolPlans", "planName", "滨江花园早班巡逻");
        assertNotNull(plan);
        assertEquals("1,3", plan.getString("period"));
        assertEquals(45, plan.getIntValue("timeSpan"));
        // routeId must point at the route that was picked by name.
        assertEquals(routeName, TestServer.server().find("patrolRoutes", "routeId", plan.get("routeId")).getString("routeName"));

        // Only the editor's result code goes back, with no data, yet the list must reload with one
        // more plan.
        shadowOf(plans).receiveResult(add, shadowOf(edit).getResultCode(), null);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == before + 1);
    }
}
