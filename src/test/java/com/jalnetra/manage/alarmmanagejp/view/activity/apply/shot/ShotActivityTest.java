/*
 * Exercises the shot report screens against the local TestServer, logging in as admin or as guard
 * depending on the test. It covers the report list's four tabs for a project picked in the drawer
 * tree, and a report's detail with its image zoom. It also covers a dealing step that adds
 * progress, and a new report with a photo that is uploaded once and then listed as waiting.
 * Helpers walk the drawer tree by row name, open screens from bare intents, force a layout pass,
 * and wait on a tab until both its adapter and its shown rows reach a count. The photo test also
 * reads the server's private file map to count stored uploads.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.shot;

import static com.jalnetra.manage.alarmmanagejp.TestServer.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.adapter.FragmentAdaper;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.jalnetra.manage.alarmmanagejp.view.widget.zoomview.ZoomSnapShotActivity;
import com.renverel.green.dao.DaoManager;

import com.yanzhenjie.album.api.AlbumActivity;

import server.ReplacementServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShotActivityTest {

    @After
    public void tearDown() {
        // DaoManager's static connection is closed after each test so it does not reach the next
        // one.
        DaoManager.getInstance().closeConnection();
    }

    private static void login(String name) throws Exception {
        // Starts the server and logs in with the given user name and the shared password; each
        // test calls this first.
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), name, "123456");
    }

    /** Taps the drawer's org rows of these names in turn, as a user opens the tree down to a project. */
    private static void pickInDrawer(Activity screen, String... names) throws Exception {
        RecyclerView tree = screen.findViewById(R.id.rcy_view);
        for (String name : names) {
            // Rows of a level appear only after their parent is tapped, so each name is awaited
            // before its click, and the order of names matters.
            TestServer.idleUntil(() -> row(tree, name) != null);
            row(tree, name).performClick();
        }
    }

    private static View row(RecyclerView tree, String name) {
        for (int i = 0; i < tree.getChildCount(); i++)
            if (name.equals(text(tree.getChildAt(i), R.id.tv_name))) return tree.getChildAt(i);
        // Returns null when no shown row has that name, which the wait above treats as not ready
        // yet.
        return null;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass fills in the component, so an intent that carries only extras, such as row
        // below, can still open the screen.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().visible().get();
    }

    /** A layout pass at once, as the next frame would make it. */
    private static void layOut(View view) {
        // Re-measures the view with EXACTLY specs at its current size and lays it out in place, so
        // adapter changes become child views without waiting for a frame.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The list of the tab at index, once its page is shown and its answer has arrived with rows. */
    private static RecyclerView tab(ViewPager pager, int index, int rows) throws Exception {
        // The page is made current before it is read, so its fragment is shown.
        pager.setCurrentItem(index);
        final RecyclerView list = ((FragmentAdaper) pager.getAdapter()).getItem(index).getView().findViewById(R.id.fra_recy_recy);
        // Both the adapter count and the shown child count must equal rows, since data can arrive
        // before its rows are laid out.
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    @Test
    public void tabsListTheProjectsReportsByStateAndARowOpensItsDetail() throws Exception {
        login("admin");
        ActivityController<ShotActivity> screen = Robolectric.buildActivity(ShotActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShotActivity.class)).setup().visible();
        ShotActivity shots = screen.get();
        // The drawer is walked down to 科技园项目 through 东区分公司.
        pickInDrawer(shots, "东区分公司", "科技园项目");
        TabLayout tabs = shots.findViewById(R.id.act_find_tab);
        // Tab 3 is titled 我的 (mine).
        assertEquals("我的", tabs.getTabAt(3).getText().toString());
        ViewPager pager = shots.findViewById(R.id.act_find_viewpager);

        RecyclerView waiting = tab(pager, 0, 1);
        assertEquals("园区围墙破损", text(waiting.getChildAt(0), R.id.recy_shot_title_tv));
        assertEquals("未处理", text(waiting.getChildAt(0), R.id.recy_shot_state_tv));
        assertEquals("刘洋", text(waiting.getChildAt(0), R.id.recy_shot_name_tv));
        assertEquals("治安隐患", text(waiting.getChildAt(0), R.id.recy_shot_type_tv));
        // Tab 2 holds one handled report.
        assertEquals("已处理", text(tab(pager, 2, 1).getChildAt(0), R.id.recy_shot_state_tv));
        RecyclerView mine = tab(pager, 3, 1);
        assertEquals("大厅消防栓被遮挡", text(mine.getChildAt(0), R.id.recy_shot_title_tv));

        mine.getChildAt(0).performClick();
        Intent detail = shadowOf(shots).getNextStartedActivity();
        assertEquals(ShotDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row passes report id 7 as a long extra.
        assertEquals(7L, detail.getLongExtra("id", -1));

        // the system restores the screen, each page still of its state
        RecyclerView restored = TestServer.restoredPage(screen.recreate().get(), 3);
        TestServer.idleUntil(() -> restored.getChildCount() == 1);
        assertEquals("大厅消防栓被遮挡", text(restored.getChildAt(0), R.id.recy_shot_title_tv));
    }

    @Test
    public void dealingARecordsProgressThatTheDetailShows() throws Exception {
        login("guard");
        // An intent with only id 6, reused at the end to reopen the same report.
        Intent row = new Intent().putExtra("id", 6L);
        // The screen is built through resume but not made visible, so the tap below lands before
        // the detail's data has arrived.
        ActivityController<ShotDetailActivity> opening = Robolectric.buildActivity(ShotDetailActivity.class,
                new Intent(row).setClass(RuntimeEnvironment.getApplication(), ShotDetailActivity.class)).create().start().postCreate(null).resume();
        // 处理 tapped before the detail has arrived does nothing
        opening.get().findViewById(R.id.act_shot_detail_handle_btn).performClick();
        // Making it visible afterwards continues the same instance.
        ShotDetailActivity detail = opening.visible().get();
        TestServer.idleUntil(() -> "候车厅可疑包裹".equals(text(detail.getWindow().getDecorView(), R.id.act_shot_detail_title_tv)));
        // textView22 is hidden for this report.
        assertEquals(View.GONE, detail.findViewById(R.id.textView22).getVisibility());

        RecyclerView images = detail.findViewById(R.id.act_shot_detail_img_recy);
        // Tapping the first image starts the zoom screen with the picture list.
        images.getChildAt(0).findViewById(R.id.iv_album_content_image).performClick();
        Intent zoom = shadowOf(detail).getNextStartedActivity();
        assertEquals(ZoomSnapShotActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals(1, ((List<?>) zoom.getSerializableExtra("picpath_list")).size());

        detail.findViewById(R.id.act_shot_detail_handle_btn).performClick();
        // The handling screen starts only after idling, so its launch is awaited by peeking at the
        // queue.
        TestServer.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ShotDealActivity deal = open(ShotDealActivity.class, shadowOf(detail).getNextStartedActivity());
        ((EditText) deal.findViewById(R.id.act_shot_report_remind_ed)).setText("已通知民警到场");
        deal.findViewById(R.id.act_shot_report_submit_btn).performClick();
        // The success toast comes after the server answers, and a dialog follows it.
        TestServer.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        Dialog done = ShadowDialog.getLatestDialog();
        // The dialog's submit button closes the deal screen.
        done.findViewById(R.id.submit).performClick();
        assertTrue(deal.isFinishing());

        ShotDetailActivity again = open(ShotDetailActivity.class, row);
        RecyclerView timeline = again.findViewById(R.id.act_shot_detail_handle_recy);
        TestServer.idleUntil(() -> timeline.getChildCount() == 1);
        // The timeline's one row is the progress entry, showing the dealer's name and role.
        assertEquals("进度反馈", text(timeline.getChildAt(0), R.id.recy_timeline_content_tx));
        assertEquals("陈静 | 队长", text(timeline.getChildAt(0), R.id.recy_timeline_name_tv));
        // After progress has been recorded, the button reads 继续处理 (continue handling).
        assertEquals("继续处理", text(again.getWindow().getDecorView(), R.id.act_shot_detail_handle_btn));
    }

    @Test
    public void aReportWithAPhotoIsStoredAndListedAsWaiting() throws Exception {
        login("guard");
        ActivityController<ShotActivity> shotsScreen = Robolectric.buildActivity(ShotActivity.class, new Intent()).setup().visible();
        ShotActivity shots = shotsScreen.get();
        shots.findViewById(R.id.iv_extra).performClick();
        ShotReportActivity report = open(ShotReportActivity.class, shadowOf(shots).getNextStartedActivity());
        // The list screen is paused while the report screen is in front, and resumed at the end as
        // when the report closes.
        shotsScreen.pause();
        // The type field shows 治安隐患 once the report screen's types have loaded.
        TestServer.idleUntil(() -> "治安隐患".equals(text(report.getWindow().getDecorView(), R.id.act_shot_report_type_tv)));

        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "scene.png");
        photo.getParentFile().mkdirs();
        // Writes fixed image bytes to scene.png under Pictures so the picker has a photo to list.
        Files.write(photo.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR42mOYAAAAkgCRv6qB9gAAAABJRU5ErkJggg=="));
        RecyclerView media = report.findViewById(R.id.act_shot_report_recy);
        // The first media cell opens the album picker.
        media.getChildAt(0).findViewById(R.id.iv_album_content_image).performClick();
        Activity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(report).getNextStartedActivity()).setup().get();
        GridView grid = find(album.getWindow().getDecorView(), GridView.class);
        // In this picker the photo is chosen at grid index 1.
        shadowOf(grid).performItemClick(1);
        ViewGroup bar = (ViewGroup) ((ViewGroup) grid.getParent()).getChildAt(0);
        Field files = ReplacementServer.class.getDeclaredField("files");
        files.setAccessible(true);
        // The server's private files map is read by reflection, and its size is taken before the
        // pick is ended, so the upload count can be checked afterwards.
        Map<?, ?> stored = (Map<?, ?>) files.get(TestServer.server());
        int before = stored.size();
        // Tapping the bar's third child ends the pick.
        bar.getChildAt(2).performClick();
        // the grid is laid out twice before the photo's upload answers, as when more photos are picked
        layOut(media);
        media.getAdapter().notifyDataSetChanged();
        layOut(media);
        shadowOf(Looper.getMainLooper()).idle();
        // After the layout passes, the media grid holds two items.
        assertEquals(2, media.getAdapter().getItemCount());

        ((EditText) report.findViewById(R.id.act_shot_report_title_tv)).setText("站台积水");
        ((EditText) report.findViewById(R.id.act_shot_report_remind_ed)).setText("三号站台地面积水，容易滑倒");
        // while the photo uploads the form answers 正在上传文件; it is sent once it shows no such note
        TestServer.idleUntil(() -> {
            // Each try clears toasts and presses submit, and the loop ends on a press that raises
            // no toast at all.
            ShadowToast.reset();
            report.findViewById(R.id.act_shot_report_submit_btn).performClick();
            return ShadowToast.getLatestToast() == null;
        });
        // The report screen finishes once the report is accepted.
        TestServer.idleUntil(() -> report.isFinishing());
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
        // After reporting, the report screen starts ShotStateActvity.
        assertEquals(ShotStateActvity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        // Exactly one more stored file shows that the repeated layouts and presses did not send
        // the photo again.
        assertEquals("the photo is sent once", before + 1, stored.size());

        // Resuming the list screen lets page 0 show the new report.
        shotsScreen.resume();
        // Page 0 is read through the adapter without switching tabs.
        RecyclerView waiting = ((FragmentAdaper) ((ViewPager) shots.findViewById(R.id.act_find_viewpager)).getAdapter()).getItem(0).getView().findViewById(R.id.fra_recy_recy);
        TestServer.idleUntil(() -> waiting.getChildCount() > 0 && "站台积水".equals(text(waiting.getChildAt(0), R.id.recy_shot_title_tv)));
        assertEquals("陈静", text(waiting.getChildAt(0), R.id.recy_shot_name_tv));
        // The new row has an image view for the photo.
        assertTrue(waiting.getChildAt(0).findViewById(R.id.recy_shot_img) != null);
    }
}
