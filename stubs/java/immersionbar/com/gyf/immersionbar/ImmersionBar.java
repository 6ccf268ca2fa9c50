// Stand-in for gyf ImmersionBar (served only with androidx inside): colours the activity's status bar (Android 5+)
// with the colour resource given to barColor, on init().
package com.gyf.immersionbar;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private int barColorRes;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar barColor(int colorRes) {
        barColorRes = colorRes;
        return this;
    }

    public void init() {
        if (barColorRes == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(barColorRes));
    }
}
