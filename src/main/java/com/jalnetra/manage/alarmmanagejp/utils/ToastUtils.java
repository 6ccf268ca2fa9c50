/*
 * Shows short or long toasts from any thread: on the main thread the toast appears at once,
 * otherwise it is posted to the main looper.
 */
package com.jalnetra.manage.alarmmanagejp.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 吐司工具类；在子线程调用时（如截图保存后）提示在主线程显示
 */
public class ToastUtils {

    public static void showShortToast(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, int resId) {
        // The resource text is resolved on the calling thread before any posting.
        show(context, context.getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(final Context context, final CharSequence msg, final int duration) {
        // A worker thread without a looper has a null myLooper, which also takes the posting
        // branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, duration).show());
        }
    }
}
