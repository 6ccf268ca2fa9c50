/*
 * Tests LoginActivity against TestServer. The cases are a successful login that opens MainActivity
 * and remembers the account, refusal of empty fields and a wrong password, the privacy agreement
 * required before login and granted through PrivacyActivity's result, and the remembered-accounts
 * list. That list is capped at three, ordered newest first, and used to fill the form. Each test
 * starts the server and builds a fresh LoginActivity, and the DaoManager connection is closed
 * afterwards.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.bean.RemmberUserEntity;
import com.renverel.green.dao.DaoManager;
import com.renverel.green.dao.RemmberUserEntityDaoUtil;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Rebuilt before every test, so no form state carries over.
     */
    private LoginActivity mActivity;

    @Before
    public void setUp() {
        TestServer.start();
        mActivity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    /**
     * Reads the remembered accounts from the database. The tests expect the most recent login at
     * index 0.
     */
    private List<RemmberUserEntity> remembered() {
        return new RemmberUserEntityDaoUtil(RuntimeEnvironment.getApplication()).queryRemmber();
    }

    @Test
    public void loginRemembersTheAccountAndOpensTheHomeScreen() throws Exception {
        ((CheckBox) mActivity.findViewById(R.id.cb_remmber)).setChecked(true);
        // loginAndWait returns the intent the screen started once the login answer has been
        // handled.
        Intent next = TestServer.loginAndWait(mActivity, "admin", "123456");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(mActivity.isFinishing());
        // With the remember box ticked, both name and password are stored.
        assertEquals("admin", remembered().get(0).getLoginName());
        assertEquals("123456", remembered().get(0).getLoginPass());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The view with id 0 must be the first tab, labelled the same as the home title checked
        // next.
        TextView tab = (TextView) main.findViewById(0);
        assertEquals("应用", tab.getText().toString());
        assertEquals("应用", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() throws Exception {
        // The last argument is true here. With false, as in the privacy test, the screen asks for
        // the privacy agreement instead.
        TestServer.login(mActivity, "admin", "", true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());
        // A blank password is refused locally and no dialog opens.
        assertNull("nothing is sent", ShadowDialog.getLatestDialog());

        TestServer.login(mActivity, "admin", "wrong", true);
        // The wrong password reaches the server, so the test waits for the error toast the answer
        // causes.
        TestServer.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(mActivity).getNextStartedActivity());
        assertFalse(mActivity.isFinishing());
        // The box was not ticked and the login failed, so nothing was remembered.
        assertTrue(remembered().isEmpty());
    }

    @Test
    public void privacyMustBeAgreedBeforeLogin() throws Exception {
        // The refusal is immediate: the toast is read without idling the looper, and no dialog
        // opens.
        TestServer.login(mActivity, "admin", "123456", false);
        assertEquals("请阅读并同意《隐私协议条款》", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        mActivity.findViewById(R.id.tv_privacy).performClick();
        Intent privacy = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());

        final PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        final TextView content = (TextView) page.findViewById(R.id.tv_content);
        // The privacy text loads after the page opens, so the test waits until it is filled before
        // agreeing.
        TestServer.idleUntil(() -> content.getText().length() > 0);
        page.findViewById(R.id.bt_agree).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());

        // The page's OK result is passed back by hand, and receiving it ticks the privacy box.
        shadowOf(mActivity).receiveResult(privacy, Activity.RESULT_OK, null);
        assertTrue(((CheckBox) mActivity.findViewById(R.id.cb_privacy)).isChecked());
    }

    @Test
    public void atMostThreeAccountsAreKeptAndOneFillsTheForm() throws Exception {
        RemmberUserEntityDaoUtil dao = new RemmberUserEntityDaoUtil(mActivity);
        // Three stored accounts with rising last values 1, 2 and 3; the oldest has an empty
        // password.
        dao.insertRemmberUser(new RemmberUserEntity(null, "oldest", "", 1L));
        dao.insertRemmberUser(new RemmberUserEntity(null, "middle", "p2", 2L));
        dao.insertRemmberUser(new RemmberUserEntity(null, "newest", "p3", 3L));

        // guard logs in without ticking remember and is still recorded, with an empty password.
        TestServer.loginAndWait(mActivity, "guard", "123456");
        List<RemmberUserEntity> list = remembered();
        // The fourth account pushes out oldest, so three remain: guard, then newest, then middle.
        assertEquals(3, list.size());
        assertEquals("guard", list.get(0).getLoginName());
        assertEquals("", list.get(0).getLoginPass());
        assertEquals("newest", list.get(1).getLoginName());
        assertEquals("middle", list.get(2).getLoginName());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A new login screen fills the name of the most recent account.
        assertEquals("guard", ((EditText) again.findViewById(R.id.et_loginname)).getText().toString());
        again.findViewById(R.id.iv_loginmore).performClick();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_more).getVisibility());
        ListView more = (ListView) again.findViewById(R.id.lv_more);
        shadowOf(more).populateItems();
        // Item 1 is newest, since guard is item 0. Choosing it fills its stored name and password,
        // ticks remember and closes the list.
        shadowOf(more).performItemClick(1);
        assertEquals("newest", ((EditText) again.findViewById(R.id.et_loginname)).getText().toString());
        assertEquals("p3", ((EditText) again.findViewById(R.id.et_loginpass)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_remmber)).isChecked());
        assertEquals(View.GONE, again.findViewById(R.id.ll_more).getVisibility());
    }
}
