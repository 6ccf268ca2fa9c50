/*
 * Covers a patrol point's life on the point list: a fake GPS fix is set, the editor adds a QR-code
 * point with one check item and saves it, and the test server must hold the point at that
 * position. After the list reloads, the new row is found, swiped open and deleted through the
 * confirmation dialog, which must remove it from both the list and the server.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.jalnetra.manage.alarmmanagejp.view.dialog.CommomDialog;
import com.renverel.green.dao.DaoManager;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PatrolActivityTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    @Test
    public void addsAPointAtTheLocatedPositionAndSwipeDeletesIt() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        Context app = RuntimeEnvironment.getApplication();
        PatrolActivity points = Robolectric.buildActivity(PatrolActivity.class, new Intent(app, PatrolActivity.class)).setup().visible().get();
        final SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) points.findViewById(R.id.rcy_query);
        // the rows and the point types, which the add button hands to the editor
        TestServer.idleUntil(() -> TestServer.listed(list, 4) && "全部".contentEquals(((TextView) points.findViewById(R.id.spinner_type)).getText()));
        final int before = list.getAdapter().getItemCount();

        // the phone's position, which the editor takes as the new point's position
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2088);
        here.setLongitude(120.2107);
        here.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix is in place before the editor is built, so it is there when the editor reads the
        // last known location.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        points.findViewById(R.id.iv_add).performClick();
        Intent add = shadowOf(points).getNextStartedActivity();
        PatrolEditActivity edit = Robolectric.buildActivity(PatrolEditActivity.class, add).setup().get();
        edit.findViewById(R.id.re_type).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("二维码", ((TextView) edit.findViewById(R.id.tv_type)).getText().toString());
        ((EditText) edit.findViewById(R.id.ed_name)).setText("南门");
        ((EditText) edit.findViewById(R.id.ed_location)).setText("滨江花园南门");
        edit.findViewById(R.id.iv_add).performClick();
        Dialog item = ShadowDialog.getLatestDialog();
        ((EditText) item.findViewById(R.id.content)).setText("护栏是否完好");
        // Submitting adds the item; idling the main looper runs any posted work before the form is
        // submitted.
        item.findViewById(R.id.submit).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        edit.findViewById(R.id.bt_submit).performClick();
        TestServer.idleUntil(edit::isFinishing);

        JSONObject added = TestServer.server().find("patrolPoints", "pointName", "南门");
        assertNotNull(added);
        // pointX holds the longitude (120.2107) and pointY the latitude (30.2088).
        assertEquals(120.2107, added.getDoubleValue("pointX"), 1e-9);
        assertEquals(30.2088, added.getDoubleValue("pointY"), 1e-9);
        assertEquals("护栏是否完好", added.getJSONArray("items").getJSONObject(0).getString("name"));
        // The test never types a code, so any non-empty value set outside the form passes.
        assertTrue(added.getString("pointCode").length() > 0);

        // The result code is given as 2001 rather than read from the editor, and the list is
        // expected to reload on it.
        shadowOf(points).receiveResult(add, 2001, null);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == before + 1);
        // A RecyclerView only has children for laid-out rows, so the new last row is scrolled into
        // view and laid out before the search.
        list.scrollToPosition(before);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int row = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            // If more than one row shows the name, the last one found wins.
            if ("南门".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv_patrol)).getText())) row = i;
        }
        assertTrue("rows " + list.getChildCount(), row >= 0);
        // the user swipes the row open and taps its delete button
        ViewGroup swiped = (ViewGroup) list.getChildAt(row);
        // Opening the menu is animated, so the looper runs a second ahead and computeScroll
        // applies the scroller's final offset to the row.
        list.smoothOpenRightMenu(list.getChildAdapterPosition(swiped));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        swiped.computeScroll();
        ((ViewGroup) swiped.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right)).getChildAt(0).performClick();
        Dialog confirm = null;
        // The last CommomDialog among the shown dialogs is the delete confirmation; confirm stays
        // null if none is shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof CommomDialog) confirm = d;
        confirm.findViewById(R.id.submit).performClick();
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == before);
        // find gives null once the point is gone.
        assertEquals(null, TestServer.server().find("patrolPoints", "pointName", "南门"));
    }
}
