/*
 * Centred recording hint popup. It is neither focusable nor outside-touchable, so touches outside
 * it keep reaching the window behind, such as the button being held. Only the caller's dismiss
 * closes it.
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
 * 按住录音时屏幕中间的“正在录音”提示，松手时由调用者关闭
 */
public class RecordAudioHintPopupWindow extends PopupWindow {

    public RecordAudioHintPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_record_audio_hint, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
