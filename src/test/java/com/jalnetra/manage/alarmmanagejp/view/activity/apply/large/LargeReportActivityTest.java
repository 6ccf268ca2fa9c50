/*
 * Checks the incident-report screen: the default type loaded from the server, changing the type
 * with a number-picker dialog, the refusal of a report that has no details, and the event stored
 * on TestServer for activity 12. A second test, which does not log in, loads a sign page url in
 * the web screen, closes it with the back view, and opens the call screen. The type is picked
 * through DimissionActivityTest.pick.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.large;

import static com.jalnetra.manage.alarmmanagejp.view.activity.apply.large.LargeActActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.DimissionActivityTest;
import com.renverel.green.dao.DaoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LargeReportActivityTest {

    @After
    public void tearDown() {
        // Closes the DaoManager connection after each test.
        DaoManager.getInstance().closeConnection();
    }

    @Test
    public void reportNeedsItsDetailsAndIsStoredForTheActivity() throws Exception {
        LargeActActivityTest.login();
        LargeReportActivity report = open(LargeReportActivity.class, new Intent().putExtra("id", 12L));
        TextView type = report.findViewById(R.id.act_shot_report_type_tv);
        // The wait ends when the server's first type has loaded into the label.
        TestServer.idleUntil(() -> "治安事件".equals(type.getText().toString()));
        // Picks entry 1 through the dialog opened from the type image; the dialog's custom frame
        // holds the NumberPicker as its first child.
        DimissionActivityTest.pick(report, R.id.act_shot_report_type_img, 1);
        NumberPicker types = (NumberPicker) ((FrameLayout) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
        assertEquals("消防事件", types.getDisplayedValues()[1]);
        assertEquals("消防事件", type.getText().toString());
        ((EditText) report.findViewById(R.id.act_shot_report_title_tv)).setText("东门人员聚集");
        report.findViewById(R.id.act_shot_report_submit_btn).performClick();
        // With a title but no details, the submit click only shows this toast and the screen stays
        // open.
        assertEquals("请填写事件详情", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.act_shot_report_remind_ed)).setText("入口排队过长");
        report.findViewById(R.id.act_shot_report_submit_btn).performClick();
        // The screen finishes only after the server accepts the report.
        TestServer.idleUntil(report::isFinishing);
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
        JSONObject event = TestServer.server().find("hdEvents", "title", "东门人员聚集");
        assertEquals("入口排队过长", event.getString("content"));
        // Picker entry 1 is stored as type "2", so the stored code is the picker index plus one.
        assertEquals("2", event.getString("type"));
        assertEquals(12L, event.getLongValue("activityId"));
    }

    @Test
    public void signPageShowsItsAddressAndCallScreenOpens() throws Exception {
        String url = "http://api.example/api/h5/aidSign/admin/7/x";
        LargeActivitySignWebActivity web = open(LargeActivitySignWebActivity.class, new Intent().putExtra("url", url));
        // The url is handed to the WebView unchanged, as getLastLoadedUrl shows.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        web.findViewById(R.id.ll_back).performClick();
        assertTrue(web.isFinishing());
        // The call screen needs no extras and stays open once it is created.
        assertFalse(open(CallActivity.class, new Intent()).isFinishing());
    }
}
