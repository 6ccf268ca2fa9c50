/*
 * Exercises the 我 (me) tab of the home screen. Each test logs in as admin through me(), switches
 * to the tab and clicks its controls, then checks what they store in SharedPreferencesUtils, which
 * screens they start and what reaches the TestServer. The tests cover the avatar upload through
 * the album picker, the SOS number dialog, dialling and cache clearing, the boot, auto-login, push
 * and night switches, and the resume, switch-account and exit buttons. tearDown restores the
 * process-wide night mode, because the night switch changes it.
 */
package com.jalnetra.manage.alarmmanagejp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.MainActivity;
import com.jalnetra.manage.alarmmanagejp.view.web.SignWebActivity;
import com.renverel.green.dao.DaoManager;
import com.yanzhenjie.album.api.AlbumActivity;

import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    /**
     * Read back after clicks to check what the app stored.
     */
    private final SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstant();

    @After
    public void tearDown() {
        // The default night mode is static state in AppCompatDelegate, so it is reset here or
        // later tests would start in night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        DaoManager.getInstance().closeConnection();
    }

    /** Logs in as admin and opens the 我 tab of the home screen. */
    private static MainActivity me() throws Exception {
        TestServer.start();
        Intent home = TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().visible().get();
        TestServer.tab(main, "我");
        return main;
    }

    /**
     * Reads the text of a TextView on the home screen by id.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheUserAndUploadsTheAvatarPickedInTheAlbum() throws Exception {
        MainActivity main = me();
        assertEquals("张伟", text(main, R.id.tv_name));
        assertEquals("admin", text(main, R.id.tv_account));
        assertEquals("总部", text(main, R.id.tv_station));

        // The picture goes into the shared Pictures folder so the album screen can list it; the
        // bytes are written as they stand.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.png");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR42mOYAAAAkgCRv6qB9gAAAABJRU5ErkJggg=="));
        main.findViewById(R.id.civ_pic).performClick();
        // The album screen is built from the intent the avatar click started, so it receives the
        // same request the app made.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The album's content view holds a LinearLayout whose second child is the grid; item
        // position 1 is clicked there.
        shadowOf((GridView) ((LinearLayout) ((android.view.ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).performItemClick(1);
        // The upload counts as done once the success toast shows.
        TestServer.idleUntil(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's record for personnelId 1 must carry the same head image path that the app
        // kept locally.
        String head = TestServer.server().find("people", "personnelId", 1).getString("headImg");
        assertEquals(head, prefs.getUserHeadImg());
        assertTrue(head.contains("/files/u"));
    }

    @Test
    public void theSosNumberIsCheckedKeptAndDialled() throws Exception {
        MainActivity main = me();
        main.findViewById(R.id.iv_setPhone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content)).setText("12345");
        // Five digits are rejected with a toast and the dialog stays open; the eleven-digit number
        // below is accepted, closes the dialog and is stored.
        dialog.findViewById(R.id.submit).performClick();
        assertEquals("请输入正确的号码", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.content)).setText("13912345678");
        dialog.findViewById(R.id.submit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("13912345678", prefs.getSOSPhone());

        // Tapping the number dials it directly with ACTION_CALL, not through ACTION_DIAL.
        main.findViewById(R.id.tv_phone).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13912345678", call.getDataString());

        // A cookie is planted first so clearing the cache has something visible to remove.
        CookieManager.getInstance().setCookie("http://api.company.example", "session=1");
        main.findViewById(R.id.tv_clearCache).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled so any work posted by the confirm button has run before the
        // cookie is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(CookieManager.getInstance().getCookie("http://api.company.example"));
    }

    @Test
    public void theSwitchesAreKeptAndTheNightSwitchReopensHomeInNightMode() throws Exception {
        MainActivity main = me();
        Application app = RuntimeEnvironment.getApplication();
        // Earlier starts are cleared so the first boot broadcast can be shown to start nothing.
        shadowOf(app).clearNextStartedActivities();
        // With the boot switch still off, a boot broadcast starts no screen.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        main.findViewById(R.id.iv_boot).performClick();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED)); // 开机启动 now opens the launcher screen
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Each switch click flips its stored flag: boot and auto-login end on, while push ends off
        // and the push service is stopped.
        main.findViewById(R.id.iv_doLogin).performClick();
        main.findViewById(R.id.iv_msg).performClick();
        assertTrue(prefs.getOpenBoot());
        assertTrue(prefs.getDoLogin());
        assertFalse(prefs.getOpenJPushMsg());
        assertTrue(JPushInterface.isPushStopped(main));
        // A second push toggle right after the first is refused with a toast.
        main.findViewById(R.id.iv_msg).performClick();
        assertEquals("请不要频繁设置", ShadowToast.getTextOfLatestToast());

        // Turning night on stores the flag, sets the global night mode, finishes the home screen
        // and restarts it in a cleared task.
        main.findViewById(R.id.iv_theme).performClick();
        assertTrue(prefs.getIsNigth());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(main.isFinishing());
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // the next start, in day mode: the login screen applies the stored night mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Day qualifiers and the follow-system default leave the stored flag, read by the login
        // screen, as the only source of night mode.
        RuntimeEnvironment.setQualifiers("notnight");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(Configuration.UI_MODE_NIGHT_YES, login.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void resumeOpensItsPageSwitchingAccountReturnsToLoginAndExitEndsTheApp() throws Exception {
        MainActivity main = me();
        // The resume row opens the H5 profile page in the sign web screen.
        main.findViewById(R.id.ll_resume).performClick();
        Intent resume = shadowOf(main).getNextStartedActivity();
        assertEquals(SignWebActivity.class.getName(), resume.getComponent().getClassName());
        assertTrue(resume.getStringExtra("url").endsWith("/api/h5/myInfo"));

        // Switching account finishes home and opens login with changeAccount set.
        main.findViewById(R.id.bt_changeAccount).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("changeAccount", false));
        assertTrue(main.isFinishing());

        // Exit kills the app's own process, which ShadowProcess records.
        main.findViewById(R.id.bt_exit).performClick();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
