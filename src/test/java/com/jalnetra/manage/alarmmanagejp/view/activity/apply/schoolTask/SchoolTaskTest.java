/*
 * Covers the school task and alarm screens against the local TestServer, with each test logged in
 * as admin by the @Before method. The tests cover the project map and its markers, the four-tab
 * task list and its kept filter, and replying to a task and then completing it. They also cover
 * the alarm list narrowed to one device, and reporting an event with a photo. Shared helpers open
 * screens, switch pager tabs, read row texts, pick a photo through the album picker, and press
 * submit until no upload is pending. Steps within a test run in order and wait for server answers
 * with TestServer.idleUntil before asserting.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask;

import static com.jalnetra.manage.alarmmanagejp.TestServer.find;
import static com.jalnetra.manage.alarmmanagejp.TestServer.listed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.adapter.FragmentAdaper;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.renverel.green.dao.DaoManager;
import com.yanzhenjie.album.api.AlbumActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SchoolTaskTest {

    @Before
    public void login() throws Exception {
        // Runs before each test, so every test starts logged in.
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
    }

    @After
    public void tearDown() {
        // DaoManager's static connection is closed after each test so it does not reach the next
        // one.
        DaoManager.getInstance().closeConnection();
    }

    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        // Creates, starts, resumes and shows the activity; the intent must already name its
        // component.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private static Intent intent(Class<?> type) {
        // A bare intent for the class, with no extras.
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The texts of a view with this id in each shown row. */
    private static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Texts come back in on-screen order, and their toString, such as [待接收], is what the tests
        // compare against.
        for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return texts;
    }

    /** The list of a tab of a tab pager, shown first. */
    private static RecyclerView tab(Activity screen, int page) {
        ViewPager pager = screen.findViewById(R.id.act_find_viewpager);
        pager.setCurrentItem(page);
        // Idling the main looper after setCurrentItem lets the page's fragment be created and laid
        // out before its view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentAdaper) pager.getAdapter()).getItem(page).getView().findViewById(R.id.fra_recy_recy);
    }

    /** Picks a photo under Pictures in the album picker the screen opened. */
    private static void pickPhoto(Activity screen) throws Exception {
        // Writes fixed image bytes to scene.png in the public Pictures folder, creating the folder
        // first, so the album picker has a photo to list.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "scene.png");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR42mOYAAAAkgCRv6qB9gAAAABJRU5ErkJggg=="));
        // tv_camera on the screen starts the album picker, which is then built from the started
        // intent.
        screen.findViewById(R.id.tv_camera).performClick();
        Activity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        GridView grid = find(album.getWindow().getDecorView(), GridView.class);
        // Selects the first cell of the picker's grid.
        shadowOf(grid).performItemClick(0);
        ((ViewGroup) ((ViewGroup) grid.getParent()).getChildAt(0)).getChildAt(2).performClick();
        // Idling lets the pick be delivered back to the screen that opened the picker.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses submit (and 确定 on its confirmation) until no upload is pending, then waits for the screen to close. */
    private static void submitWhenUploaded(Activity screen, boolean confirm) throws Exception {
        // The lambda is polled until it returns true, and each try presses submit again, so the
        // screen may get several presses while its upload is pending.
        TestServer.idleUntil(() -> {
            // Clearing toasts first means only the toast from this press is compared.
            ShadowToast.reset();
            screen.findViewById(R.id.btn_save).performClick();
            // When confirm is true, the latest alert dialog must exist and hold a btn_ok, or the
            // lookup fails.
            if (confirm) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Any outcome other than the upload-pending toast ends the loop, including no toast at
            // all.
            return !"正在上传文件，请稍后提交..".equals(ShadowToast.getTextOfLatestToast());
        });
        // A successful submit finishes the screen.
        TestServer.idleUntil(screen::isFinishing);
    }

    @Test
    public void theMapShowsTheProjectsWithTheirTasksAndAMarkerOpensItsList() throws Exception {
        SchoolTaskMapActivity map = open(SchoolTaskMapActivity.class, intent(SchoolTaskMapActivity.class));
        // The task count field reads 3 once the server data is shown.
        TestServer.idleUntil(() -> "3".equals(((TextView) map.findViewById(R.id.tv_taskNum)).getText().toString()));
        BaiduMap baidu = ((MapView) map.findViewById(R.id.mapview)).getMap();
        // BaiduMap keeps its overlays and its marker click listener in private fields, which are
        // read here by reflection.
        Field field = BaiduMap.class.getDeclaredField("overlays");
        field.setAccessible(true);
        List<Marker> projects = new ArrayList<>();
        // Only markers carrying extra info are counted as project markers; each overlay is cast to
        // Marker, so an overlay of another kind would throw.
        for (Object o : (List<?>) field.get(baidu)) if (((Marker) o).getExtraInfo() != null) projects.add((Marker) o);
        assertEquals(3, projects.size());
        assertEquals("滨江花园项目", projects.get(0).getExtraInfo().getString("projectName"));

        field = BaiduMap.class.getDeclaredField("markerClickListener");
        field.setAccessible(true);
        ((BaiduMap.OnMarkerClickListener) field.get(baidu)).onMarkerClick(projects.get(0));
        // Calling the stored listener as a tap would starts the task list for the first project.
        Intent list = shadowOf(map).getNextStartedActivity();
        assertEquals(SchoolTaskListActivity.class.getName(), list.getComponent().getClassName());
        SchoolTaskListActivity tasks = open(SchoolTaskListActivity.class, list);
        // The list is titled with the tapped project's name.
        assertEquals("滨江花园项目", ((TextView) tasks.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView inHand = tab(tasks, 1);
        TestServer.idleUntil(() -> listed(inHand, 1));
        // In that project, tab 1 holds one task.
        assertEquals("[烟感报警-消防事件]", rows(inHand, R.id.tv_name).toString());

        // the filter button shows every project's tasks at once
        tasks.findViewById(R.id.iv_extra).performClick();
        // The title switches to 警情处置 and the same list grows from one row to two.
        assertEquals("警情处置", ((TextView) tasks.findViewById(R.id.tv_title)).getText().toString());
        TestServer.idleUntil(() -> listed(inHand, 2));
    }

    @Test
    public void theTaskListHasFourTabsAndKeepsAndAppliesTheFilter() throws Exception {
        ActivityController<SchoolTaskListActivity> screen = Robolectric.buildActivity(SchoolTaskListActivity.class, intent(SchoolTaskListActivity.class)).setup().visible();
        SchoolTaskListActivity tasks = screen.get();
        // Tab 0 lists one task still to be received.
        RecyclerView toReceive = tab(tasks, 0);
        TestServer.idleUntil(() -> listed(toReceive, 1));
        assertEquals("[待接收]", rows(toReceive, R.id.tv_status).toString());
        RecyclerView inHand = tab(tasks, 1);
        TestServer.idleUntil(() -> listed(inHand, 2));
        assertEquals("[烟感报警-消防事件, 设备离线-设备故障]", rows(inHand, R.id.tv_name).toString());
        assertEquals("[处理中, 已接收]", rows(inHand, R.id.tv_status).toString());
        // Tab 3 lists the one unreceived task.
        RecyclerView unreceived = tab(tasks, 3);
        TestServer.idleUntil(() -> listed(unreceived, 1));
        assertEquals("[打架斗殴-治安事件]", rows(unreceived, R.id.tv_name).toString());

        tasks.findViewById(R.id.iv_extra).performClick();
        // The filter button starts the setting screen, whose intent is taken from the started
        // queue.
        SchoolTaskSettingActivity filter = open(SchoolTaskSettingActivity.class, shadowOf(tasks).getNextStartedActivity());
        RecyclerView options = filter.findViewById(R.id.id_setting_recycle);
        // The setting list shows eight options.
        TestServer.idleUntil(() -> listed(options, 8));
        options.getChildAt(3).performClick(); // 低
        // Idling between the two taps lets the first selection apply before the second.
        shadowOf(Looper.getMainLooper()).idle();
        options.getChildAt(7).performClick(); // 设备故障
        filter.findViewById(R.id.tv_ok).performClick();
        // tv_ok finishes the filter screen at once.
        assertTrue(filter.isFinishing());
        screen.pause().resume(); // back from the filter
        // Switching back to tab 1 and idling refreshes the page, and inHand still refers to that
        // page's list.
        tab(tasks, 1);
        TestServer.idleUntil(() -> listed(inHand, 1));
        // With 低 and 设备故障 chosen, only the device-fault task remains.
        assertEquals("[设备离线-设备故障]", rows(inHand, R.id.tv_name).toString());

        // the filter is kept: it opens with the choices made
        SchoolTaskSettingActivity again = open(SchoolTaskSettingActivity.class, intent(SchoolTaskSettingActivity.class));
        RecyclerView kept = again.findViewById(R.id.id_setting_recycle);
        TestServer.idleUntil(() -> listed(kept, 8));
        assertEquals(View.VISIBLE, kept.getChildAt(3).findViewById(R.id.iv_select).getVisibility());
        // Row 1 was not chosen, so its mark is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, kept.getChildAt(1).findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.VISIBLE, kept.getChildAt(7).findViewById(R.id.iv_select).getVisibility());

        // the system restores the screen, each page still of its state
        RecyclerView restored = TestServer.restoredPage(screen.recreate().get(), 1);
        TestServer.idleUntil(() -> listed(restored, 1));
        assertEquals("[设备离线-设备故障]", rows(restored, R.id.tv_name).toString());
    }

    @Test
    public void aTaskIsRepliedToWithTextAndAPhotoAndThenCompleted() throws Exception {
        // The same intent, with taskPersonId 21, is reused at the end to reopen the task.
        Intent open = intent(SchoolTaskDetailActivity.class).putExtra("taskPersonId", 21L);
        SchoolTaskDetailActivity detail = open(SchoolTaskDetailActivity.class, open);
        TextView action = detail.findViewById(R.id.btn_save);
        RecyclerView history = detail.findViewById(R.id.id_recycler_view_task_detail);
        // The button text 事件处置 and two history rows are awaited together, so later assertions see
        // loaded data.
        TestServer.idleUntil(() -> "事件处置".equals(action.getText().toString()) && history.getChildCount() == 2);
        assertEquals("烟感报警-消防事件", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("高", ((TextView) detail.findViewById(R.id.tv_level)).getText().toString());
        // One attached file row is shown.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.id_recycler_view_task_detail_file)).getChildCount());
        assertEquals("[张伟 接收任务, 张伟 到达现场]", rows(history, R.id.tv_title).toString());

        action.performClick();
        // This intent is kept so the deal screen's result can be handed back below.
        Intent dealing = shadowOf(detail).getNextStartedActivity();
        SchoolTaskDealActivity deal = open(SchoolTaskDealActivity.class, dealing);
        pickPhoto(deal);
        ((EditText) deal.findViewById(R.id.ed_event_content)).setText("厨房油烟触发，已通风");
        // confirm is true, so the confirmation dialog's btn_ok is pressed after each submit.
        submitWhenUploaded(deal, true);
        // receiveResult delivers the deal screen's result code and intent to the detail, as when
        // the deal screen returns.
        shadowOf(detail).receiveResult(dealing, shadowOf(deal).getResultCode(), shadowOf(deal).getResultIntent());
        TestServer.idleUntil(() -> listed(history, 3));
        assertEquals("张伟 回复", rows(history, R.id.tv_title).get(2));
        assertEquals("厨房油烟触发，已通风", rows(history, R.id.tv_msg).get(2));
        // The reply row at index 2 holds one photo in its inner list.
        assertEquals(1, ((RecyclerView) history.getChildAt(2).findViewById(R.id.school_report_recy2)).getAdapter().getItemCount());
        // A reply alone leaves the detail open.
        assertFalse(detail.isFinishing());

        // The action button is awaited enabled again before the second press.
        TestServer.idleUntil(() -> action.isEnabled());
        action.performClick();
        dealing = shadowOf(detail).getNextStartedActivity();
        SchoolTaskDealActivity finish = open(SchoolTaskDealActivity.class, dealing);
        // Choosing the finish radio button turns the submit button into 处置完成.
        finish.findViewById(R.id.radio_button_finish).performClick();
        assertEquals("处置完成", ((TextView) finish.findViewById(R.id.btn_save)).getText().toString());
        submitWhenUploaded(finish, true);
        shadowOf(detail).receiveResult(dealing, shadowOf(finish).getResultCode(), shadowOf(finish).getResultIntent());
        // After completion, the returned result closes the detail.
        assertTrue(detail.isFinishing());

        SchoolTaskDetailActivity done = open(SchoolTaskDetailActivity.class, open);
        TextView doneAction = done.findViewById(R.id.btn_save);
        TestServer.idleUntil(() -> "已完成".equals(doneAction.getText().toString()));
        // Reopened, the task shows 已完成 and its action is disabled.
        assertFalse(doneAction.isEnabled());
    }

    @Test
    public void theAlarmListHasFourTabsNarrowsToADeviceAndARowOpensItsDetail() throws Exception {
        ActivityController<SchoolAlarmListActivity> screen = Robolectric.buildActivity(SchoolAlarmListActivity.class, intent(SchoolAlarmListActivity.class)).setup().visible();
        SchoolAlarmListActivity alarms = screen.get();
        RecyclerView waiting = tab(alarms, 0);
        // The waiting tab lists two alarms.
        TestServer.idleUntil(() -> listed(waiting, 2));
        assertEquals("[人员闯入, 设备离线]", rows(waiting, R.id.tv_name).toString());
        RecyclerView mine = tab(alarms, 3);
        TestServer.idleUntil(() -> listed(mine, 1));
        assertEquals("[设备离线]", rows(mine, R.id.tv_name).toString());
        // the system restores the screen, each page still of its state
        RecyclerView restored = TestServer.restoredPage(screen.recreate().get(), 2);
        TestServer.idleUntil(() -> listed(restored, 1));
        assertEquals("[已处理]", rows(restored, R.id.tv_status).toString());

        // The deviceId extra c3001 narrows the list to that device's alarms.
        SchoolAlarmListActivity ofDevice = open(SchoolAlarmListActivity.class, intent(SchoolAlarmListActivity.class).putExtra("deviceId", "c3001"));
        RecyclerView done = tab(ofDevice, 2);
        TestServer.idleUntil(() -> listed(done, 1));
        assertEquals("[已处理]", rows(done, R.id.tv_status).toString());
        done.getChildAt(0).performClick();
        Intent open = shadowOf(ofDevice).getNextStartedActivity();
        // The row passes alarmId 4 as a long extra.
        assertEquals(4L, open.getLongExtra("alarmId", 0));
        SchoolAlarmDetailActivity detail = open(SchoolAlarmDetailActivity.class, open);
        RecyclerView history = detail.findViewById(R.id.id_recycler_view_task_detail);
        TestServer.idleUntil(() -> listed(history, 1));
        assertEquals("打架斗殴-治安事件", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("火车站项目", ((TextView) detail.findViewById(R.id.tv_project)).getText().toString());
        assertEquals("[双方已劝离]", rows(history, R.id.tv_msg).toString());
    }

    @Test
    public void aReportedEventWithAPhotoIsStoredAsTheUsersAlarm() throws Exception {
        SchoolAlarmListActivity alarms = open(SchoolAlarmListActivity.class, intent(SchoolAlarmListActivity.class));
        // iv_extra on the alarm list opens the event report screen.
        alarms.findViewById(R.id.iv_extra).performClick();
        SchoolEventReportActivity report = open(SchoolEventReportActivity.class, shadowOf(alarms).getNextStartedActivity());
        // Idling before the first press lets the screen's startup posts run.
        shadowOf(Looper.getMainLooper()).idle();
        report.findViewById(R.id.btn_save).performClick();
        // Submitting with no event type chosen is refused with this toast.
        assertEquals("请选择事件类型", ShadowToast.getTextOfLatestToast());

        TestServer.idleUntil(() -> { // once the events have arrived the picker opens
            // Each try resets toasts, so a toast left by an earlier tap is not mistaken for this
            // one.
            ShadowToast.reset();
            report.findViewById(R.id.tv_event_type).performClick();
            return ShadowToast.getLatestToast() == null;
        });
        // The positive button accepts the picker's current choice, which the next line expects to
        // be 人员闯入.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("人员闯入", ((TextView) report.findViewById(R.id.tv_event_type)).getText().toString());
        pickPhoto(report);
        ((EditText) report.findViewById(R.id.ed_event_content)).setText("北门有人翻越围墙");
        // confirm is false because the report screen submits without a dialog.
        submitWhenUploaded(report, false);
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());

        SchoolAlarmListActivity again = open(SchoolAlarmListActivity.class, intent(SchoolAlarmListActivity.class));
        RecyclerView mine = tab(again, 3);
        // The new report heads tab 3, above the earlier alarm, and both rows show 张伟 as the
        // source.
        TestServer.idleUntil(() -> listed(mine, 2));
        assertEquals("[人员闯入, 设备离线]", rows(mine, R.id.tv_name).toString());
        assertEquals("[张伟, 张伟]", rows(mine, R.id.tv_source).toString());
    }
}
