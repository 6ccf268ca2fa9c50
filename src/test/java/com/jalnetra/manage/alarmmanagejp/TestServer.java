package com.jalnetra.manage.alarmmanagejp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.concurrent.Callable;

import com.jalnetra.manage.alarmmanagejp.utils.SharedPreferencesUtils;
import com.yanzhenjie.permission.Permission;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/** Grants the app its permissions, starts the replacement server once per JVM and routes every HTTP request of the app to it. */
public final class TestServer {
    private static ReplacementServer sServer;

    private TestServer() {
    }

    public static synchronized void start() {
        // the permission groups the login screen asks for, granted as a user would on the first start
        for (String[] group : new String[][]{Permission.STORAGE, Permission.PHONE, Permission.LOCATION, Permission.MICROPHONE, Permission.CAMERA}) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(group);
        }
        try {
            if (sServer != null) {
                sServer.reset(); // each test starts from the seed data
            } else {
                sServer = ReplacementServer.start(0);
                System.setProperty("http.proxyHost", "127.0.0.1");
                System.setProperty("http.proxyPort", String.valueOf(sServer.port()));
                // the app's server setting: loopj's client (SignModel's full org tree) ignores the proxy
                SharedPreferencesUtils.DEFAULT_SERVER_IP_URL = "http://127.0.0.1:" + sServer.port();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // the heartbeat service's server settings, which nothing in the app writes: the server's heartbeat port, every second
        SharedPreferencesUtils sp = SharedPreferencesUtils.getInstant();
        sp.setOnlineServerIp("127.0.0.1");
        sp.setOnlineServerPort(sServer.heartPort());
        sp.setOnlineFrequency(1);
    }

    /** The running replacement server (start() first). */
    public static ReplacementServer server() {
        return sServer;
    }

    /** Runs the main looper until the condition holds (answers arrive on it), at most 10 s. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            Thread.sleep(20);
        }
    }

    /** Fills the form as a user would, ticks the privacy box if asked and presses 登录. */
    public static void login(Activity activity, String name, String pass, boolean privacy) {
        ((EditText) activity.findViewById(R.id.et_loginname)).setText(name);
        ((EditText) activity.findViewById(R.id.et_loginpass)).setText(pass);
        ((CheckBox) activity.findViewById(R.id.cb_privacy)).setChecked(privacy);
        activity.findViewById(R.id.bt_login).performClick();
    }

    /** Logs in with no toast left from before and waits for the home screen to be started: its intent. */
    public static Intent loginAndWait(final Activity activity, String name, String pass) throws Exception {
        ShadowToast.reset();
        login(activity, name, pass, true);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Whether the list shows n rows of data (the empty view, shown until the answer arrives, is no row). */
    public static boolean listed(RecyclerView list, int n) {
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == Integer.MIN_VALUE) return false;
        return list.getChildCount() == n;
    }

    /** The list of a tab pager's page that the system restored with the screen. */
    public static RecyclerView restoredPage(FragmentActivity screen, int page) {
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.act_find_viewpager + ":" + page).getView().findViewById(R.id.fra_recy_recy);
    }

    /** Taps the home screen's bottom tab that bears the title. */
    public static void tab(Activity home, String title) {
        android.view.ViewGroup tabs = (android.view.ViewGroup) home.findViewById(R.id.rg_tab);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.equals(((android.widget.TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of this type in the tree under view, or null. */
    public static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
