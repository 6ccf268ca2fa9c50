/*
 * Drives HandleAlarmActivity, the screen for a task in progress, against TestServer after a login
 * done in setUp. One test adds a camera photo, a recorded video and a voice note, uploads them
 * with a remark, and closes the case. It then finds the case on the finished tab of AlarmActivity.
 * The other test uploads with nothing attached. Media is chosen through a grid's add tile and the
 * camera entry of the popup that tap opens.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.adapter.FragmentAlarmAdapter;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.renverel.green.dao.DaoManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HandleAlarmActivityTest {

    /**
     * Each test needs a running server and a logged-in admin before the screen is built.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
    }

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    /** Opened as VideoAlarmActivity opens it for a task in progress (state 2). */
    private HandleAlarmActivity open(long taskPersonnelId) {
        // Task step 2 is fixed; only the task personnel id changes, 451 for the full flow and 441
        // for the empty upload.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HandleAlarmActivity.class)
                .putExtra(VideoAlarmActivity.NEXTTASKID_TAG, 2L)
                .putExtra(VideoAlarmActivity.TASK_PERSONNELID_TAG, taskPersonnelId);
        return Robolectric.buildActivity(HandleAlarmActivity.class, intent).setup().visible().get();
    }

    private static void chooseInPopup(RecyclerView tiles) {
        // The add tile is child 0. Its tap opens a popup whose camera entry is pressed through the
        // latest popup window.
        tiles.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_camera).performClick();
    }

    private static void toastIs(final String text) throws Exception {
        TestServer.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void photoVideoAndVoiceAreSentAndClosingCompletesTheTask() throws Exception {
        HandleAlarmActivity handle = open(451);
        final RecyclerView pics = (RecyclerView) handle.findViewById(R.id.rcy_alarmPic);
        chooseInPopup(pics);
        // For pictures, the camera choice is expected to add an item without any activity result
        // from the test: two items means the add tile and one photo.
        TestServer.idleUntil(() -> pics.getAdapter().getItemCount() == 2);

        final RecyclerView videos = (RecyclerView) handle.findViewById(R.id.rcy_alarmVideo);
        chooseInPopup(videos);
        // For videos, the camera choice starts RecordVideoActivity for a result, whose intent is
        // kept to answer it below.
        Intent record = shadowOf(handle).getNextStartedActivityForResult().intent;
        RecordVideoActivity recorder = Robolectric.buildActivity(RecordVideoActivity.class, record).setup().visible().get();
        TextView button = (TextView) recorder.findViewById(R.id.tv_record);
        // The first tap starts recording and relabels the button; the second stops it and sets the
        // result that names the output path.
        button.performClick();
        assertEquals("停止录像", button.getText().toString());
        button.performClick();
        Intent recorded = shadowOf(recorder).getResultIntent();
        // the camera is a device that is not here: the file it records is put at the path handed back
        try (InputStream in = new URL("http://api.server.example/files/alarm.mp4").openStream()) {
            // REPLACE_EXISTING lets the copy overwrite a file the recorder may already have
            // created at that path.
            Files.copy(in, Paths.get(recorded.getStringExtra("path")), StandardCopyOption.REPLACE_EXISTING);
        }
        // Answers the original request with the recorder's own result code and intent, as the
        // framework would on return.
        shadowOf(handle).receiveResult(record, shadowOf(recorder).getResultCode(), recorded);
        TestServer.idleUntil(() -> videos.getAdapter().getItemCount() == 2);

        ((EditText) handle.findViewById(R.id.et_extraContent)).setText("现场已处置");
        handle.findViewById(R.id.tv_upload).performClick();
        toastIs("上传成功");
        // After a successful upload, both grids are expected to hold only their add tile again.
        assertEquals(1, pics.getAdapter().getItemCount());
        assertEquals(1, videos.getAdapter().getItemCount());

        View voice = handle.findViewById(R.id.tv_voice);
        // A press is simulated by a down event and an up event stamped 1000 ms later at the same
        // point. The test then waits for the submit area to become enabled.
        long now = SystemClock.uptimeMillis();
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 0, 0, 0));
        TestServer.idleUntil(() -> handle.findViewById(R.id.ll_submit).isEnabled());

        handle.findViewById(R.id.tv_closed).performClick();
        toastIs("已结案");
        // Closing the case finishes the screen after the success toast.
        assertTrue(handle.isFinishing());

        AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlarmActivity.class)).setup().visible().get();
        ViewPager pager = (ViewPager) alarm.findViewById(R.id.alarm_viewpager);
        // The finished tab is at index 2. Idling after selecting it lets its fragment create its
        // view before the list is looked up.
        pager.setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        final RecyclerView done = (RecyclerView) ((FragmentAlarmAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.rcy_alarm);
        TestServer.idleUntil(() -> done.getAdapter().getItemCount() == 2);
        // The closed case is expected as the second of two rows on the finished tab.
        assertEquals("科技园地下车库", ((TextView) done.getChildAt(1).findViewById(R.id.tv_alarmlonglocation)).getText().toString());
    }

    @Test
    public void submittingNothingReportsTheCaseAsHandled() throws Exception {
        HandleAlarmActivity handle = open(441);
        // With nothing attached, upload still succeeds and reports the remark upload.
        handle.findViewById(R.id.tv_upload).performClick();
        toastIs("上传备注成功");
    }
}
