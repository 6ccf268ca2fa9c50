/*
 * Drives the 应用 (apply) tab of the home screen with Robolectric against the local TestServer. Each
 * test logs in as admin, and setUp indexes every tile by its label so tests can tap tiles by name.
 * A tap goes through tap, which clears old toasts, clicks the tile and waits until it either
 * starts a screen or shows a toast, then takes the started intent. One test walks the server's
 * whole menu. Another changes the stored organisation, the cached activity and the GPS state
 * between taps to reach the other branches, and a third checks an OA tile.
 */
package com.jalnetra.manage.alarmmanagejp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.MainActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.DimissionActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.OnLeaveActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.ProjectPeopleActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.SecurityEntryActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.alarm.AlarmActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.LargeActActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.LargeCommandActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.bean.ActivtyBean;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty.OndutyNewManageActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.newduty.SignPointActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol.PatrolActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol.PatrolPathActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol.PatrolPlanActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.patrol.PatrolTaskActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.shot.ShotActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.video.AlarmVideoActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.msg.sign.SignCaptainActivity;
import com.jalnetra.manage.alarmmanagejp.view.web.OAWebActivity;
import com.jalnetra.manage.alarmmanagejp.view.web.SignWebActivity;
import com.jalnetra.manage.alarmmanagejp.view.web.WebTestActivity;
import com.renverel.green.dao.DaoManager;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall screen gives the outer and inner recyclers room to lay out every group and tile; setUp
 * only sees attached children, so a shorter screen could leave tiles out of mTiles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class ApplyFragmentTest {
    private MainActivity mMain;
    /**
     * Tiles keyed by their label text, in the order they were found; a label seen twice keeps only
     * the later tile.
     */
    private final Map<String, View> mTiles = new LinkedHashMap<>();
    /**
     * Number of tiles laid out as GONE; the menu test expects exactly one.
     */
    private int mHidden;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // GPS is switched on before login so the location-gated tiles open their screens, until a
        // test turns it off again.
        gps(true);
        // loginAndWait returns the intent the login screen starts, and the home screen is built
        // from it so it receives whatever login passed on.
        Intent next = TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        mMain = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView groups = mMain.findViewById(R.id.fra_apply_recycler);
        for (int i = 0; i < groups.getChildCount(); i++) {
            // Each group row holds its own inner grid that reuses the id fra_apply_recycler, so
            // the same id is looked up once on the activity and again inside each row.
            RecyclerView grid = groups.getChildAt(i).findViewById(R.id.fra_apply_recycler);
            for (int j = 0; j < grid.getChildCount(); j++) {
                View tile = grid.getChildAt(j);
                // Hidden tiles are still indexed by label; they are only counted here.
                mHidden += tile.getVisibility() == View.GONE ? 1 : 0;
                mTiles.put(((TextView) tile.findViewById(R.id.fra_apply_item_txt)).getText().toString(), tile);
            }
        }
    }

    @After
    public void tearDown() {
        // Closes the database connection so the next test opens its own.
        DaoManager.getInstance().closeConnection();
    }

    /**
     * Both the GPS and the network provider are switched together, so the app sees location as
     * wholly on or wholly off.
     */
    private static void gps(boolean on) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    /** Taps the tile and waits for the screen it opens (or the toast it shows instead). */
    private Intent tap(String name) throws Exception {
        // Cleared first, otherwise a toast from an earlier tap would end the wait at once.
        ShadowToast.reset();
        mTiles.get(name).performClick();
        // peek leaves the intent queued, so the wait does not consume it; waiting ends on a
        // started screen or on any toast.
        TestServer.idleUntil(() -> shadowOf(mMain).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        // getNextStartedActivity removes the intent from the queue so the next tap starts from an
        // empty queue; it is null when the tile only showed a toast.
        return shadowOf(mMain).getNextStartedActivity();
    }

    private void assertOpens(String name, Class<? extends Activity> screen, String url) throws Exception {
        Intent open = tap(name);
        // The tile label is the assertion message, so a failing row names its tile; a tap that
        // started nothing fails here with a NullPointerException.
        assertEquals(name, screen.getName(), open.getComponent().getClassName());
        // A null url in the row means the intent must carry no url extra.
        assertEquals(name, url, open.getStringExtra("url"));
    }

    @Test
    public void eachTileOfTheServersMenuOpensItsScreen() throws Exception {
        // The view found under id 0 must show the tab title 应用.
        assertEquals("应用", ((TextView) mMain.findViewById(0)).getText().toString());
        assertEquals(1, mHidden); // 即时通讯, a code the app doesn't know
        // Each row is label, expected screen class and expected url extra (null for native
        // screens), checked in order through assertOpens.
        Object[][] table = {
                {"入职登记", SecurityEntryActivity.class, null},
                {"离职登记", DimissionActivity.class, null},
                {"人员档案", ProjectPeopleActivity.class, null},
                {"请假申请", OnLeaveActivity.class, null},
                {"排班管理", OndutyNewManageActivity.class, null},
                {"签到", SignCaptainActivity.class, null}, // the organisation's sign type 1
                {"考勤打卡", SignWebActivity.class, "http://api.example/api/h5/sign/0/admin"},
                {"外勤打卡", SignWebActivity.class, "http://api.example/api/h5/sign/1/admin"},
                {"打卡记录", SignWebActivity.class, "http://api.example/api/h5/signLogs/admin"},
                {"考勤组", SignWebActivity.class, "http://api.example/api/h5/kqGroup/admin"},
                {"考勤统计", SignWebActivity.class, "http://api.example/api/h5/report/admin"},
                {"协助打卡", SignWebActivity.class, "http://clock.example/api/h5/clockIn"},
                {"巡逻点位", PatrolActivity.class, null},
                {"巡逻路线", PatrolPathActivity.class, null},
                {"巡逻计划", PatrolPlanActivity.class, null},
                {"巡逻任务", PatrolTaskActivity.class, null},
                {"视频监控", AlarmVideoActivity.class, null}, // the organisation has cameras
                {"报警任务", AlarmActivity.class, null},
                {"大型活动", LargeActActivity.class, null}, // no activity cached
                {"在线学习", WebTestActivity.class, "https://training.example/webtraining/wapsso/html/login/entry.html?loginid=admin"},
                {"定位测试", WebTestActivity.class, "file:////android_asset/location.html"},
        };
        for (Object[] row : table) {
            // The casts are unchecked, so a row with wrong types fails with a ClassCastException
            // at run time rather than at compile time.
            assertOpens((String) row[0], (Class<? extends Activity>) row[1], (String) row[2]);
        }
        // With the default organisation 随手拍 opens nothing, so tap returns null and only the toast
        // is left to check.
        assertNull(tap("随手拍")); // the head office is no project
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checksBeforeOpeningFollowTheOrganisationTheCacheAndTheGps() throws Exception {
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstant();
        // Organisation 5 with type 4: 视频监控 now refuses with a toast, while 随手拍, refused in the
        // menu test, opens ShotActivity.
        prefs.setUserOrgIdCurrent(5L); // a project without cameras
        prefs.setUserOrgIdCurrentType(4);
        assertNull(tap("视频监控"));
        assertEquals("该组织下暂无摄像头", ShadowToast.getTextOfLatestToast());
        assertOpens("随手拍", ShotActivity.class, null);

        // Only the organisation id changes and type 4 stays set; 签到 now goes to SignPointActivity
        // instead of SignCaptainActivity.
        prefs.setUserOrgIdCurrent(6L); // a project that signs at points
        assertOpens("签到", SignPointActivity.class, null);

        String today = LocalDate.now().toString();
        // A cached activity running from yesterday to today sends 大型活动 to the command screen with
        // the cached activity as the parcelable activityBean extra.
        prefs.setActivityBean("{\"activityId\":12,\"name\":\"马拉松\",\"startDate\":\"" + LocalDate.now().minusDays(1) + "\",\"endDate\":\"" + today + "\"}");
        Intent command = tap("大型活动");
        assertEquals(LargeCommandActivity.class.getName(), command.getComponent().getClassName());
        assertEquals("马拉松", ((ActivtyBean.ActivityBean) command.getParcelableExtra("activityBean")).getName());
        // Once the cached window has ended (three to two days ago), the tile falls back to the
        // list screen and the cache is emptied, as the next assertion checks.
        prefs.setActivityBean("{\"activityId\":12,\"startDate\":\"" + LocalDate.now().minusDays(3) + "\",\"endDate\":\"" + LocalDate.now().minusDays(2) + "\"}");
        assertOpens("大型活动", LargeActActivity.class, null);
        assertEquals("", prefs.getActivityBean());

        // With both location providers off, 协助打卡 only warns, while 考勤打卡 warns and also opens the
        // system location settings.
        gps(false);
        assertNull(tap("协助打卡"));
        assertEquals("请打开GPS定位", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, tap("考勤打卡").getAction());
        assertEquals("请打开GPS定位", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOaTileOpensItsPageAfterTheSignOn() throws Exception {
        // The OA tile passes its label as the name extra and the page address as target, not as
        // url.
        Intent oa = tap("待办事宜");
        assertEquals(OAWebActivity.class.getName(), oa.getComponent().getClassName());
        assertEquals("待办事宜", oa.getStringExtra("name"));
        assertEquals("http://oa.example/spa/workflow/static4mobile/index.html#/center/doing?moduleid=1", oa.getStringExtra("target"));
    }
}
