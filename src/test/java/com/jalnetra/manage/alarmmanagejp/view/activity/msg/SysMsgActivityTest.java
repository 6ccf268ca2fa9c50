/*
 * Robolectric test of the system message list against TestServer. It checks the two seeded
 * messages, adds a message to the server's list and refreshes by pulling down on the refresh
 * layout, then clears the server's list and reloads through onNewIntent. Each stage changes the
 * server data first and then waits for the screen to reflect it.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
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
public class SysMsgActivityTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    @Test
    public void listsTheServersSystemMessagesAndAPullRefreshesThem() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        SysMsgActivity screen = Robolectric.buildActivity(SysMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SysMsgActivity.class)).setup().visible().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rcy_sysmsg);
        // The wait covers both the count and bound content, since child views can exist before
        // their fields are set.
        TestServer.idleUntil(() -> list.getChildCount() == 2 && list.getChildAt(0).findViewById(R.id.tv_updateName) != null);
        View update = list.getChildAt(0);
        assertEquals("保安管理 V2.1.0 发布", ((TextView) update.findViewById(R.id.tv_updateName)).getText().toString());
        assertNotNull(((ImageView) update.findViewById(R.id.iv_qrcode)).getDrawable()); // the download link as a QR code
        // The second message's duration is shown as hours, ending in "小时".
        assertEquals("2小时", ((TextView) list.getChildAt(1).findViewById(R.id.ll_duration)).getText().toString());

        // Inserted at index 0 with the current time, so after the refresh it is expected as the
        // first row.
        TestServer.server().data("sysMessages").add(0, new JSONObject().fluentPut("name", "夜班交接提醒").fluentPut("duration", 1)
                .fluentPut("remark", "22:00 交接").fluentPut("downloadPath", "").fluentPut("issueTime", System.currentTimeMillis()));
        View refresh = screen.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // A down-move-up gesture at x 100, from y 10 to y 600 over 100 ms; the 590-pixel downward
        // drag is enough for the layout to start a refresh.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 600, 0));
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        // Scrolling to the top and draining the looper makes sure child 0 is bound to item 0
        // before it is read.
        list.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("夜班交接提醒", ((TextView) list.getChildAt(0).findViewById(R.id.tv_updateName)).getText().toString());

        TestServer.server().data("sysMessages").clear(); // a refresh with no messages leaves no old row to tap
        screen.onNewIntent(new Intent()); // opened again, it reloads
        // One item without tv_updateName is the empty placeholder row, not a message.
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_updateName) == null);
    }
}
