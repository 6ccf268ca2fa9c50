/*
 * Dialog base using the R.style.dialog theme. Taps outside the window go to the overridable
 * onTouchOutside hook instead of the framework's outside handling. Subclasses such as CustomDialog
 * decide what such a tap does.
 */
package com.jalnetra.manage.alarmmanagejp.view.command.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.jalnetra.manage.alarmmanagejp.R;

/**
 * 对话框基类：点到对话框外面时不直接取消，而是调用 onTouchOutside，由子类决定怎么处理
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both an ACTION_OUTSIDE event and a DOWN beyond the decor bounds count. Returning true
        // consumes the event, so super.onTouchEvent never sees it and cannot cancel the dialog on
        // its own.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE
                || (event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(event))) {
            onTouchOutside();
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOutOfBounds(MotionEvent event) {
        View decor = getWindow().getDecorView();
        // Coordinates are relative to the window, and the slop widens each edge. For example, with
        // slop 16 and width 600, a tap at x=610 is inside and one at x=617 is outside.
        int slop = ViewConfiguration.get(getContext()).getScaledWindowTouchSlop();
        int x = (int) event.getX(), y = (int) event.getY();
        return x < -slop || y < -slop || x > decor.getWidth() + slop || y > decor.getHeight() + slop;
    }

    /**
     * 点到对话框外面，默认不处理
     */
    protected void onTouchOutside() {
    }
}
