/*
 * Centred popup shown while a video is being compressed. The constructor makes it focusable and
 * outside-touchable with a transparent background, so a tap outside or Back closes it. A single
 * OnDismissListener forwards every dismissal, including one the caller triggers itself, to the
 * optional CustomOnDissmissListener.
 */
package com.jalnetra.manage.alarmmanagejp.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jalnetra.manage.alarmmanagejp.R;

/**
 * 视频压缩中的提示；点外面或返回键会关闭它，每次关闭（包括调用者压缩完成后关闭）都通知 CustomOnDissmissListener
 */
public class CompressingVideoPopupwindow extends PopupWindow {
    private CustomOnDissmissListener mCustomOnDissmissListener;

    public interface CustomOnDissmissListener {
        void dismiss();
    }

    public CompressingVideoPopupwindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_compressing_video, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background lets outside touches and Back dismiss the popup on older platform
        // versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // The listener is read at dismiss time, so it can be set or replaced after
                // construction.
                if (mCustomOnDissmissListener != null) {
                    mCustomOnDissmissListener.dismiss();
                }
            }
        });
    }

    public void setCustomOnDissmissListener(CustomOnDissmissListener listener) {
        mCustomOnDissmissListener = listener;
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
