/*
 * Checks how NewSignModel and HttpBaseModel pass server answers to their callbacks, using a guard
 * login against the replacement server. dutyConf makes one getDutyConf request and returns the
 * single event its callback appends to the shared events list. The test covers a 200 answer
 * converted to SignConfig, and error codes and a non-JSON body reaching onError with a toast. It
 * also covers two concurrent raw-body posts, each answered to its own callback.
 */
package com.jalnetra.manage.alarmmanagejp.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.bean.sign.SignConfig;
import com.jalnetra.manage.alarmmanagejp.model.NewSignModel;
import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.lzy.okgo.model.HttpParams;
import com.renverel.green.dao.DaoManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HttpBaseModelTest {
    /**
     * Appended to only by callbacks. Readers note its size before a request and read from that
     * index afterwards.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Closes the DaoManager connection after each test so it does not carry over.
     */
    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    /** Asks for the sign-in rules of an org as the apply tiles do, and waits for the answer. */
    private String dutyConf(NewSignModel model, String accessToken, String orgId) throws Exception {
        HttpParams params = new HttpParams();
        params.put("accessToken", accessToken);
        params.put("data", "token");
        params.put("orgId", orgId);
        // Each request adds exactly one event, so the entry at this index is this call's answer.
        final int before = events.size();
        model.getDutyConf(params, new OnHttpCallbackBean<SignConfig>() {
            @Override
            public void callback(ResponseT<SignConfig> response, int tag) {
                // Relies on a 200 answer carrying data with a conf; only signType is recorded.
                events.add("signType " + response.getData().getConf().getSignType());
            }

            @Override
            public void onError(String error, int code) {
                // Recorded as "code text", the form the asserts compare, e.g. a 401 for an expired
                // token.
                events.add(code + " " + error);
            }
        });
        TestServer.idleUntil(() -> events.size() > before);
        return events.get(before);
    }

    @Test
    public void envelopeCodesReachTheTypedCallbackOrOnErrorWithAToast() throws Exception {
        TestServer.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestServer.loginAndWait(login, "guard", "123456");
        // The token issued at this login, which the server accepts for the requests below.
        String token = SharedPreferencesUtils.getInstant().getAccessToken();
        // A bare Activity is enough to host the models and show their toasts.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        NewSignModel model = new NewSignModel(screen);

        // 200: data converted to the callback's type
        assertEquals("signType 2", dutyConf(model, token, "6"));

        // another code: onError with the server's text, shown as a toast
        assertEquals("500 该组织未设置考勤规则", dutyConf(model, token, "99"));
        // The same error text is also shown as a toast.
        assertEquals("该组织未设置考勤规则", ShadowToast.getTextOfLatestToast());

        // 401: an access token the server no longer knows
        assertEquals("401 登录已过期，请重新登录", dutyConf(model, "expired", "6"));
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());

        // an answer that is not the JSON envelope (here an image): onError with code 0
        NewSignModel notJson = new NewSignModel(screen) {
            {
                // Points the request at a file the server returns as an image, so the body cannot
                // be parsed as the JSON envelope.
                GET_DUTY_CONF = getHostUrl() + "/files/a.png";
            }
        };
        // Only the code and separator are compared; the rest of the error text is not pinned here.
        assertEquals("0 ", dutyConf(notJson, token, "6").substring(0, 2));
        // For a parse failure the toast is the app's resultParseError string, not server text.
        assertEquals(screen.getString(R.string.resultParseError), ShadowToast.getTextOfLatestToast());

        // two raw-body posts in flight at once: each body reaches the callback that sent it
        HttpBaseModel content = new HttpBaseModel(screen);
        final int before = events.size();
        // orgId is final per iteration, so each callback captures its own value.
        for (final String orgId : new String[]{"6", "99"}) {
            HttpParams params = new HttpParams();
            params.put("accessToken", token);
            params.put("data", "token");
            params.put("orgId", orgId);
            // Both posts start before the looper runs, so both are in flight at once.
            content.post(content.getHostUrl() + "/app/dutyArrange/getDutyConf", params, new ContentCallBack() {
                public void callback(String body, int tag) {
                    // Org 6 has rules, which shows as "signType" in the body; org 99 has none.
                    events.add(orgId + (body.contains("signType") ? " rules" : " none"));
                }

                public void onError(String body, int tag) {
                    events.add(orgId + " error");
                }

                public void callingback(int progress) {
                }
            });
        }
        TestServer.idleUntil(() -> events.size() == before + 2);
        // Compared as sets because the two answers may finish in either order.
        assertEquals(new HashSet<>(Arrays.asList("6 rules", "99 none")), new HashSet<>(events.subList(before, before + 2)));
    }
}
