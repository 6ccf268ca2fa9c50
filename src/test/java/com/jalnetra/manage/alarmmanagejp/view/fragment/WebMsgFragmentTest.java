/*
 * Hosts WebMsgFragment in a plain activity and plays the H5 page's side by calling the JavaScript
 * bridge registered on its WebView as android, checking that an openPage message for a task opens
 * the task detail screen.
 */
package com.jalnetra.manage.alarmmanagejp.view.fragment;

import static com.jalnetra.manage.alarmmanagejp.view.web.SignWebActivityTest.o;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.SchoolTaskDetailActivity;
import com.jalnetra.manage.alarmmanagejp.view.widget.AndroidInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The H5 message page, hosted as a tab would host it; the page's part is played by calling its bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebMsgFragmentTest {

    @Test
    public void openPageOpensTheTaskDetailOfTheGivenTask() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow builds the fragment's view at once, so the WebView and its bridge exist on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, WebMsgFragment.newInstance()).commitNow();
        ((AndroidInterface) shadowOf((WebView) host.findViewById(R.id.web)).getJavascriptInterface("android"))
                .jsToAndroid(JSON.toJSONString(o("tag", "openPage", "data", JSON.toJSONString(o("type", 4, "url", "task_detail", "id", "12")))));
        // The message's data field is itself a JSON string, so it is encoded twice; its string id
        // 12 arrives as the long taskPersonId extra once the main looper has run the bridge's
        // work.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SchoolTaskDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12L, next.getLongExtra("taskPersonId", 0));
    }
}
