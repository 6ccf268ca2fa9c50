/*
 * Robolectric test of the duty (sign-in) message flow against TestServer. It opens the late
 * sign-in from the list, changes its status twice through the status picker screen, and checks the
 * server's stored log after each change. It then opens the sign screen from the list header. The
 * changeStatus helper stands in for the system's result delivery, because separately built
 * activities do not pass results to each other here.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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

@RunWith(RobolectricTestRunner.class)
public class OndutyMsgActivityTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    /**
     * Clicks the type row, builds the picker from the intent that click started, selects the
     * option at the given position, enters the reason and confirms. After the picker finishes, it
     * hands the picker's result code back to the details screen with null data. Callers must pass
     * a position that is on screen in the picker's ListView.
     */
    private static void changeStatus(OndutyDetailsActivity details, int option, String reason) throws Exception {
        details.findViewById(R.id.ll_type).performClick();
        Intent change = shadowOf(details).getNextStartedActivity();
        OndutyTypeActivity types = Robolectric.buildActivity(OndutyTypeActivity.class, change).setup().visible().get();
        ListView options = (ListView) types.findViewById(R.id.lv_type);
        // The position and id arguments are both the option index, so the activity's item listener
        // receives that index either way.
        options.performItemClick(options.getChildAt(option), option, option);
        ((EditText) types.findViewById(R.id.ed_reason)).setText(reason);
        types.findViewById(R.id.tv_confirm).performClick();
        TestServer.idleUntil(types::isFinishing);
        // Without this call the details screen would never learn of the change, and its type label
        // would not refresh.
        shadowOf(details).receiveResult(change, shadowOf(types).getResultCode(), null);
    }

    @Test
    public void changesALateDutyToNormalWithARemarkAndTheListDropsIt() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        OndutyMsgActivity messages = Robolectric.buildActivity(OndutyMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OndutyMsgActivity.class)).setup().visible().get();
        final RecyclerView list = (RecyclerView) messages.findViewById(R.id.rcy_ondutymsg);
        // the seed's late sign-in of 陈静 is the one duty message
        TestServer.idleUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_peoplename) != null);
        assertEquals("陈静", ((TextView) list.getChildAt(0).findViewById(R.id.tv_peoplename)).getText().toString());
        list.getChildAt(0).findViewById(R.id.re_details).performClick();
        OndutyDetailsActivity details = Robolectric.buildActivity(OndutyDetailsActivity.class, shadowOf(messages).getNextStartedActivity()).setup().visible().get();
        final TextView type = (TextView) details.findViewById(R.id.tv_type);
        // The details load asynchronously; "迟到" is the status before any change.
        TestServer.idleUntil(() -> "迟到".contentEquals(type.getText()));

        changeStatus(details, 0, "路上堵车，已报备"); // 正常
        // Sign log 501 in the test server's data is the one just changed; its status and first
        // remark entry are read from the server itself.
        JSONObject log = TestServer.server().find("signLogs", "signLogId", 501);
        assertEquals(0, log.getIntValue("status"));
        assertEquals("路上堵车，已报备", log.getJSONArray("remarkList").getJSONObject(0).getString("remark"));
        // Once the duty is normal it no longer counts as a message, so the adapter holds just the
        // empty-view item.
        TestServer.idleUntil(() -> "正常".contentEquals(type.getText()) && list.getAdapter().getItemCount() == 1); // only the empty view

        // Option 4 in the picker maps to the void status.
        changeStatus(details, 4, "重复打卡"); // 作废
        assertEquals(OndutyDetailsActivity.STATUS_TYPE_ZF, TestServer.server().find("signLogs", "signLogId", 501).getIntValue("status"));
        TestServer.idleUntil(() -> "作废".contentEquals(type.getText()));

        messages.findViewById(R.id.tv_sign).performClick();
        // The sign header button opens the captain sign screen.
        assertEquals(com.jalnetra.manage.alarmmanagejp.view.activity.msg.sign.SignCaptainActivity.class.getName(),
                shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }
}
