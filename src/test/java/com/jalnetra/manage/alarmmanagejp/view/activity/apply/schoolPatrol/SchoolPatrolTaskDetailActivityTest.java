/*
 * Walks a school patrol task through its detail screen against the local TestServer, with a faked
 * GPS fix in place. It covers a face check that fails on the SDK licence, a recent passed check
 * that lets a point's items open directly, and items marked normal and abnormal. It also covers a
 * point without items and the finishing of the task. A second task is then checked by QR code,
 * with the scanner fed a generated code. The open helper builds a detail screen and waits for its
 * two points and a shown position, and started activities are taken from Robolectric's shadow
 * queues in the order they were launched.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolPatrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fl.FaceDetectActivity;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SchoolPatrolTaskDetailActivityTest {

    @After
    public void tearDown() {
        // DaoManager's static connection would otherwise carry over into the next test's
        // application.
        DaoManager.getInstance().closeConnection();
    }

    private static String status(RecyclerView list, int row) {
        // Reads the status text of a shown row; the row must be laid out, or getChildAt returns
        // null.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_status)).getText().toString();
    }

    /** Opens the task's detail as its list row does and waits for its points and the phone's position. */
    private static ActivityController<SchoolPatrolTaskDetailActivity> open(String taskId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolPatrolTaskDetailActivity.class).putExtra("taskId", taskId);
        ActivityController<SchoolPatrolTaskDetailActivity> detail = Robolectric.buildActivity(SchoolPatrolTaskDetailActivity.class, intent).setup().visible();
        RecyclerView points = detail.get().findViewById(R.id.recycler_view);
        // Waits until both point rows are bound and tv_location has any text, which shows the
        // phone's position has been shown.
        TestServer.idleUntil(() -> points.getChildCount() == 2 && ((TextView) detail.get().findViewById(R.id.tv_location)).length() > 0);
        return detail;
    }

    @Test
    public void aPointIsFaceCheckedOrScannedThenItsItemsAreCheckedAndTheTaskFinished() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        // A GPS last-known fix stamped with the current time is set and its provider enabled, so
        // the screen's location lookup has a fresh position to show.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2086);
        here.setLongitude(120.2102);
        here.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        // Task 1 is the one that demands a face check.
        ActivityController<SchoolPatrolTaskDetailActivity> controller = open("1");
        SchoolPatrolTaskDetailActivity detail = controller.get();
        RecyclerView points = detail.findViewById(R.id.recycler_view);

        // the task wants a face check first
        points.getChildAt(0).performClick();
        ShadowActivity.IntentForResult face = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(FaceDetectActivity.class.getName(), face.intent.getComponent().getClassName());
        // The first row's point id 11 is passed on, and request code 999 marks the result as a
        // face check.
        assertEquals("11", face.intent.getStringExtra("patrolPointId"));
        assertEquals(999, face.requestCode);
        // the face SDK's licence is refused: the check ends at its message
        FaceDetectActivity faceCheck = Robolectric.buildActivity(FaceDetectActivity.class, face.intent).setup().get();
        // Under the test the face SDK does not start, so the screen shows this dialog instead.
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("人脸识别初始化失败，请退出该界面再重试！", shadowOf(refused).getMessage().toString());
        // Pressing OK on the dialog ends the face screen.
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.idleUntil(faceCheck::isFinishing);
        // Robolectric also keeps a launch started for a result in the plain started queue, so that
        // entry is drained here; otherwise the peek below would see this stale launch.
        shadowOf(detail).getNextStartedActivity();

        // within a minute of a passed check the point's items open at once
        SharedPreferencesUtils.getInstant().setPatrolFaceCheckTimestampg(System.currentTimeMillis());
        // With the stored timestamp set to now, the same tap opens the item check screen instead
        // of the face check.
        points.getChildAt(0).performClick();
        TestServer.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        SchoolPatrolTaskItemCheckActivity check = Robolectric.buildActivity(SchoolPatrolTaskItemCheckActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().visible().get();
        RecyclerView items = check.findViewById(R.id.recycler_view);
        // The first item starts out 未检查 (unchecked).
        assertEquals("未检查", status(items, 0));
        check.findViewById(R.id.btn_save).performClick();
        // Saving before every item has a status is refused with this toast.
        TestServer.idleUntil(() -> "请检查所有巡更项".equals(ShadowToast.getTextOfLatestToast()));
        items.getChildAt(0).performClick();
        // Tapping an item shows its requirement text in the panel.
        assertEquals("刷卡开门一次，门能自动关闭", ((TextView) check.findViewById(R.id.tv_requirmenet)).getText().toString());
        check.findViewById(R.id.btn_ok).performClick();
        // btn_ok marks the item 正常 (normal).
        TestServer.idleUntil(() -> "正常".equals(status(items, 0)));
        items.getChildAt(1).performClick();
        ((EditText) check.findViewById(R.id.ed_event_content)).setText("通道内堆放纸箱");
        // With text entered, btn_abnormal marks item 1 as 异常 (abnormal).
        check.findViewById(R.id.btn_abnormal).performClick();
        TestServer.idleUntil(() -> "异常".equals(status(items, 1)));
        check.findViewById(R.id.btn_save).performClick();
        // Once both items have a status, saving succeeds and the check screen finishes.
        TestServer.idleUntil(check::isFinishing);

        // back on the task the point is abnormal; the point without items is checked at once, then the task is finished
        controller.pause().resume();
        // One abnormal item makes the whole point abnormal.
        TestServer.idleUntil(() -> "异常".equals(status(points, 0)));
        points.getChildAt(1).performClick();
        // Point 1 has no items, so its tap shows the inline mask panel instead of starting a
        // screen.
        TestServer.idleUntil(() -> detail.findViewById(R.id.rl_mask).getVisibility() == View.VISIBLE);
        assertEquals("北门", ((TextView) detail.findViewById(R.id.tv_point_name)).getText().toString());
        detail.findViewById(R.id.btn_ok).performClick();
        // Save is awaited enabled only together with the second point's status, since it unlocks
        // once both points are set.
        TestServer.idleUntil(() -> "正常".equals(status(points, 1)) && detail.findViewById(R.id.btn_save).isEnabled());
        detail.findViewById(R.id.btn_save).performClick();
        TestServer.idleUntil(detail::isFinishing);
        // The task finishes with this toast.
        assertEquals("巡更任务已完成", ShadowToast.getTextOfLatestToast());

        // a task checked by QR code: the scanned code names the point, whose items open
        SchoolPatrolTaskDetailActivity qr = open("2").get();
        ((RecyclerView) qr.findViewById(R.id.recycler_view)).getChildAt(1).performClick();
        // Tapping the second row of task 2 asks for a scan with request code 789.
        ShadowActivity.IntentForResult scan = shadowOf(qr).getNextStartedActivityForResult();
        assertEquals(789, scan.requestCode);
        SchoolPatrolTaskScanActivity scanner = Robolectric.buildActivity(SchoolPatrolTaskScanActivity.class, scan.intent).setup().get();
        ((ScannerView) scanner.findViewById(R.id.scanner_view)).scanImage(new QREncode.Builder(scanner).setContents("SP-22").build().encodeAsBitmap());
        // Decoding the generated SP-22 bitmap makes the scanner finish.
        TestServer.idleUntil(scanner::isFinishing);
        // The scanner starts the item check screen itself, instead of returning a result to the
        // detail.
        Intent items22 = shadowOf(scanner).getNextStartedActivity();
        assertEquals(SchoolPatrolTaskItemCheckActivity.class.getName(), items22.getComponent().getClassName());
        // The item screen for code SP-22 is titled with its point's name.
        assertEquals("园区南门", Robolectric.buildActivity(SchoolPatrolTaskItemCheckActivity.class, items22).setup().get().<TextView>findViewById(R.id.tv_title).getText().toString());
    }
}
