/*
 * Checks the 消息 (message) tab. After logging in as admin and switching to the tab, it sends the
 * broadcasts that mark and unmark unread message rows. It follows both the per-row warning icons
 * and the mark drawn on the tab button itself. It then clicks each row and checks which message
 * screen that row starts.
 */
package com.jalnetra.manage.alarmmanagejp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.MainActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.msg.AlarmMsgActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.msg.BacklogMsgActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.msg.OndutyMsgActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.msg.PatrolMsgActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.msg.SysMsgActivity;
import com.renverel.green.dao.DaoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MsgFragmentTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    /**
     * Without the visible extra the broadcast marks its row, and with the row's name as the extra
     * it clears it; idling the main looper lets the receivers run before the caller checks views.
     */
    private static void broadcast(String action, String visible) {
        Intent intent = new Intent(action);
        if (visible != null) intent.putExtra(MsgFragment.BING_VISIBLE_TAG, visible);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsOpenTheirMessagesAndTheMarksFollowTheBroadcasts() throws Exception {
        TestServer.start();
        Intent home = TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().visible().get();
        TestServer.tab(main, "消息");
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.rg_tab);
        // The checked radio button is the tab just chosen.
        TextView msgTab = (TextView) tabs.findViewById(tabs.getCheckedRadioButtonId());
        assertEquals("消息", msgTab.getText().toString());

        broadcast(MsgFragment.PATROL_MSG_BING_TAG, null);
        broadcast(MsgFragment.SYS_MSG_BING_TAG, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_patrol_warn).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_sys_warn).getVisibility());
        // Index 2 of the compound drawables is the right-hand one, which carries the tab's unread
        // mark.
        assertNotNull(msgTab.getCompoundDrawables()[2]);

        // 系统消息 opens; the screen itself sends the "read" broadcast
        main.findViewById(R.id.re_sys_msg).performClick();
        Intent sys = shadowOf(main).getNextStartedActivity();
        assertEquals(SysMsgActivity.class.getName(), sys.getComponent().getClassName());
        // Opening the row hides its own mark at once.
        assertEquals(View.GONE, main.findViewById(R.id.iv_sys_warn).getVisibility());
        broadcast(MsgFragment.SYS_MSG_BING_TAG, "sysMsg");
        // The tab mark stays while the patrol row is still marked.
        assertNotNull(msgTab.getCompoundDrawables()[2]);
        broadcast(MsgFragment.PATROL_MSG_BING_TAG, "patrolMsg");
        assertEquals(View.GONE, main.findViewById(R.id.iv_patrol_warn).getVisibility());
        // Once both rows are cleared, the tab mark is removed.
        assertNull(msgTab.getCompoundDrawables()[2]);

        // rows and screens are parallel arrays: the row at index i must open the screen at the
        // same index.
        int[] rows = {R.id.re_alarm_msg, R.id.re_onduty_msg, R.id.re_patrol_msg, R.id.re_backlog_msg};
        Class<?>[] screens = {AlarmMsgActivity.class, OndutyMsgActivity.class, PatrolMsgActivity.class, BacklogMsgActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
