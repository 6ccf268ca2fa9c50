/*
 * Runs one patrol mission from the task list to a recorded fault: the named task opens the mission
 * screen, the state screen starts the patrol, a generated QR code is scanned at the first point
 * and its check is submitted with one abnormal item. Each later screen is built from the intent
 * the one before it started, results go back through receiveResult, and the mission controller is
 * paused and resumed to refresh it. The test server's mission log must then hold the fault and an
 * arrival time.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.msg.PatrolCheckActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.msg.PatrolStateActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.msg.PatrolTaskListActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.msg.ScanningCodeActivity;
import com.mylhyl.zxing.scanner.ScannerView;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.renverel.green.dao.DaoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PatrolTaskActivityTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    @Test
    public void startsTodaysMissionChecksInByQrCodeAndRecordsAFault() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        PatrolTaskActivity tasks = Robolectric.buildActivity(PatrolTaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatrolTaskActivity.class)).setup().visible().get();
        final ListView list = (ListView) tasks.findViewById(R.id.lv_taks);
        TestServer.idleUntil(() -> list.getChildCount() > 0);
        // Only laid-out rows are searched; if the name is missing, nothing is started and open is
        // null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("滨江花园夜间巡逻".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText())) {
                list.getChildAt(i).findViewById(R.id.re_task).performClick();
            }
        }
        Intent open = shadowOf(tasks).getNextStartedActivity();
        // The controller is kept so the mission screen can be paused and resumed later.
        ActivityController<PatrolTaskListActivity> controller = Robolectric.buildActivity(PatrolTaskListActivity.class, open).setup().visible();
        PatrolTaskListActivity mission = controller.get();
        final ListView points = (ListView) mission.findViewById(R.id.lv_patrol);
        TestServer.idleUntil(() -> points.getChildCount() == 3);

        // start the patrol, as the state screen does
        mission.findViewById(R.id.iv_task).performClick();
        PatrolStateActivity state = Robolectric.buildActivity(PatrolStateActivity.class, shadowOf(mission).getNextStartedActivity()).setup().get();
        assertEquals("启动巡更计划", ((TextView) state.findViewById(R.id.tv_des)).getText().toString());
        state.findViewById(R.id.bt_submit).performClick();
        TestServer.idleUntil(state::isFinishing);
        // Pausing and resuming reruns the mission screen's resume-time work, after which the task
        // icon should be the pause icon.
        controller.pause().resume();
        TestServer.idleUntil(() -> shadowOf(((android.widget.ImageView) mission.findViewById(R.id.iv_task)).getDrawable()).getCreatedFromResId() == R.mipmap.ic_video_pause);

        // scan the code posted at the first point
        mission.findViewById(R.id.iv_code).performClick();
        Intent scan = shadowOf(mission).getNextStartedActivity();
        ScanningCodeActivity scanner = Robolectric.buildActivity(ScanningCodeActivity.class, scan).setup().get();
        // The scanned text is JSON with the point's id and code; it is encoded into a QR bitmap
        // and given straight to the scanner view instead of a camera frame.
        String code = "{\"id\":1,\"code\":\"BJ-P001\"}";
        ((ScannerView) scanner.findViewById(R.id.scanner_view)).scanImage(new QREncode.Builder(scanner).setContents(code).build().encodeAsBitmap());
        assertEquals(ScanningCodeActivity.RESULT_CODE, shadowOf(scanner).getResultCode());
        shadowOf(mission).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Receiving the scan result makes the mission screen start the check screen, so the test
        // waits for that intent.
        TestServer.idleUntil(() -> shadowOf(mission).peekNextStartedActivity() != null);

        // one item normal, one abnormal
        Intent check = shadowOf(mission).getNextStartedActivity();
        // The scanned code must map to the first point's name.
        assertEquals("东门岗亭", check.getStringExtra(PatrolCheckActivity.CHECK_NAME));
        PatrolCheckActivity checking = Robolectric.buildActivity(PatrolCheckActivity.class, check).setup().visible().get();
        final RecyclerView items = (RecyclerView) checking.findViewById(R.id.rcy_check);
        TestServer.idleUntil(() -> items.getChildCount() == 2);
        // Of the two check items, only the second is marked abnormal.
        items.getChildAt(1).findViewById(R.id.rb_abnormal).performClick();
        checking.findViewById(R.id.bt_submit).performClick();
        TestServer.idleUntil(checking::isFinishing);

        controller.pause().resume();
        TestServer.idleUntil(() -> "已巡查".contentEquals(((TextView) points.getChildAt(0).findViewById(R.id.tv_state)).getText()));
        // The mission id comes from the intent that opened the mission screen, and its first log
        // entry is the check just submitted.
        JSONObject log = (JSONObject) TestServer.server().find("patrolMissions", "missionId", open.getLongExtra("patroltask_missionid", -1)).getJSONArray("logs").get(0);
        // One abnormal item is enough for isFault to be 1.
        assertEquals(1, log.getIntValue("isFault"));
        assertTrue(log.getLongValue("arrivalTime") > 0);
    }
}
