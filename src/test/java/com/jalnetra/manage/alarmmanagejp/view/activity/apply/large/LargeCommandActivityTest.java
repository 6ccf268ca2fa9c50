/*
 * Opens the command screen for an already joined activity. It checks that the activity is stored
 * in shared preferences, that the group name and duty orders appear, and that the map gets people
 * markers whose tap shows a people dialog. It then opens each action in turn: the sign list, the
 * review, the sign web page, and quitting. The map's private overlays and markerClickListener
 * fields are read by reflection, so a marker click can be invoked directly. The screens are opened
 * and their starts checked with LargeActActivityTest's open and started.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

import static com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.LargeActActivityTest.open;
import static com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.LargeActActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.MainActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.ActivtyBean;
import com.jalnetra.manage.alarmmanagejp.view.web.SignWebActivity;
import com.renverel.green.dao.DaoManager;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LargeCommandActivityTest {

    @After
    public void tearDown() {
        // Closes the DaoManager connection after each test.
        DaoManager.getInstance().closeConnection();
    }

    /** The activity as the defence-group screen hands it on, with the group chosen. */
    static ActivtyBean.ActivityBean joined() {
        // Parses a JSON literal into the bean the defence screen would pass on; activityId 12 is
        // the same id that LargeActActivityTest expects for this activity, and the group fields
        // name group g121.
        return JSON.parseObject("{\"activityId\":12,\"name\":\"城市运动会安保\",\"startDate\":\"2025-01-01\",\"endDate\":\"2030-12-31\",\"status\":1,"
                + "\"groupId\":\"g121\",\"groupName\":\"东门布控组\",\"securityId\":\"121\"}", ActivtyBean.ActivityBean.class);
    }

    static Object mapField(BaiduMap map, String name) throws Exception {
        // Throws NoSuchFieldException if BaiduMap has no private field of this name.
        Field f = BaiduMap.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(map);
    }

    static String texts(View v) {
        // A TextView ends the walk (no recursion into it); the text of each one is followed by a
        // newline.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        // The walk is depth-first in child order, so the result lists the texts as they are laid
        // out in the tree.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void commandScreenShowsPeopleAndDutyOrdersAndOpensItsActions() throws Exception {
        LargeActActivityTest.login();
        LargeCommandActivity command = open(LargeCommandActivity.class, new Intent().putExtra("activityBean", joined()));
        // Opening the screen alone stores the activity as JSON in SharedPreferencesUtils; the quit
        // step later expects that entry to be empty.
        assertTrue(SharedPreferencesUtils.getInstant().getActivityBean().contains("城市运动会安保"));
        assertEquals("东门布控组", ((TextView) command.findViewById(R.id.act_large_command_groupname_tv)).getText().toString());

        // the group's duty orders, newest first, and the people of the activity on the map
        TextView orders = command.findViewById(R.id.act_stay_with_dis_mes_tv);
        // Each order is followed by four spaces, and the exact string fixes both the count and the
        // order of the orders.
        TestServer.idleUntil(() -> orders.getText().toString().equals("东门入口逐一查验证件    七点前到东门岗位    "));
        BaiduMap map = ((MapView) command.findViewById(R.id.map)).getMap();
        // This is the map's live list, so the wait below sees markers that are added after the
        // server answers.
        List<?> markers = (List<?>) mapField(map, "overlays");
        TestServer.idleUntil(() -> !markers.isEmpty());
        ((BaiduMap.OnMarkerClickListener) mapField(map, "markerClickListener")).onMarkerClick((Marker) markers.get(0));
        // The dialog is awaited until it holds the people list view, not just until some dialog
        // exists.
        TestServer.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dailog_people_list_tv) != null);
        String people = texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
        // Either of two entries is accepted, because which person belongs to the first marker is
        // not fixed; the failure message is the whole text that was collected.
        assertTrue(people, people.contains("王强 | 东门岗 | 东门布控组") || people.contains("刘洋 | 场馆岗 | 主场馆布控组"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        command.findViewById(R.id.act_large_command_sign_list_ll).performClick();
        // Both the sign-list and review screens receive the activity id 12 as a long extra named
        // id.
        assertEquals(12L, started(command, SignListActvity.class).getLongExtra("id", 0));
        command.findViewById(R.id.act_large_command_sign_review_ll).performClick();
        assertEquals(12L, started(command, ReviewActivity.class).getLongExtra("id", 0));
        command.findViewById(R.id.tv_sign).performClick();
        // The sign page is not started at once on the click, so the test waits for a recorded
        // start before reading its url.
        TestServer.idleUntil(() -> shadowOf(command).peekNextStartedActivity() != null);
        assertEquals("http://api.example/api/h5/aidSign/admin/7/%E5%8C%BB%E7%96%97%E6%95%91%E6%8F%B4",
                started(command, SignWebActivity.class).getStringExtra("url"));

        // quitting forgets the activity and goes home
        command.findViewById(R.id.act_large_command_sign_quit_ll).performClick();
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms quitting; the screen then clears the stored activity,
        // finishes, and starts MainActivity.
        quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.idleUntil(command::isFinishing);
        assertEquals("", SharedPreferencesUtils.getInstant().getActivityBean());
        started(command, MainActivity.class);
    }
}
