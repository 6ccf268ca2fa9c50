/*
 * Logs in as admin, opens the change-password screen and submits three times: mismatched new
 * passwords, a wrong old password, then correct values. Each attempt must produce its own toast,
 * and only the last succeeds and finishes the screen. A fresh login with the new password must
 * then reach MainActivity, which proves the server stored it.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.renverel.green.dao.DaoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {

    @After
    public void tearDown() {
        // Closes DaoManager's shared database connection after the test.
        DaoManager.getInstance().closeConnection();
    }

    /**
     * Fills the old, new and repeated password fields, clicks submit and waits until a toast
     * appears. Resetting toasts first makes the wait react to this submission and not to the
     * previous one's toast.
     */
    private static void submit(ChangePwdActivity screen, String old, String pwd, String again) throws Exception {
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.et_oldPwd)).setText(old);
        ((EditText) screen.findViewById(R.id.et_newPwd)).setText(pwd);
        ((EditText) screen.findViewById(R.id.et_confirmPwd)).setText(again);
        screen.findViewById(R.id.bt_submit).performClick();
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void thePasswordChangesAtTheServerOnlyWithTheRightOldOneAndMatchingNewOnes() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        ChangePwdActivity screen = Robolectric.buildActivity(ChangePwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangePwdActivity.class)).setup().visible().get();

        submit(screen, "123456", "abc789", "abc780");
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        // The new passwords match, but the old one is wrong, which the server rejects.
        submit(screen, "654321", "abc789", "abc789");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        submit(screen, "123456", "abc789", "abc789");
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        // The new password must now log in, so the change took effect at the server, not only on
        // screen.
        Intent home = TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "abc789");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }
}
