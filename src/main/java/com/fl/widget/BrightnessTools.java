/*
 * Reads the system screen brightness and overrides brightness for a single activity's window.
 */
package com.fl.widget;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

public class BrightnessTools {
    /**
     * 系统屏幕亮度（0~255）
     */
    public static int getScreenBrightness(Activity activity) {
        // Falls back to 255 when the setting is not found.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * 只改本界面的亮度
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Clamps to 0..255, then maps to the window's 0..1 scale, so 128 becomes about 0.5.
        lp.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(lp);
    }
}
