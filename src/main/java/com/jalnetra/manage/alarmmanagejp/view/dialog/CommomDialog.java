/*
 * Confirmation dialog. The constructor takes the message and a close listener, and the chained
 * setters store title and button labels that onCreate applies to dialog_commom. Confirm only
 * reports true to the listener, leaving the dismiss to it. Cancel reports false and then
 * dismisses. Outside taps never close the dialog.
 */
package com.jalnetra.manage.alarmmanagejp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;

/**
 * 确认对话框：显示 content，确定交给监听者决定是否关闭，取消告诉监听者后关闭。
 * 标题和按钮文字在第一次 show 时读取，所以要在 show 之前设置
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    /**
     * May be null. Then confirm has no visible effect and cancel only dismisses.
     */
    private OnCloseListener listener;
    private String positiveName;
    private String negativeName;
    private String title;
    private String content;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Stored only. onCreate applies it, so a call after the first show does not change the text on
     * screen.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommomDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CommomDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // Outside touches are ignored, so the user has to pick one of the buttons.
        setCanceledOnTouchOutside(false);
        TextView contentTxt = findViewById(R.id.content);
        TextView titleTxt = findViewById(R.id.title);
        TextView submitTxt = findViewById(R.id.submit);
        TextView cancelTxt = findViewById(R.id.cancel);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        contentTxt.setText(content);
        // Null or empty labels and title keep the texts defined in the layout.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                if (listener != null) {
                    // The dialog stays open unless the listener dismisses it.
                    listener.onClick(this, true);
                }
                break;
            case R.id.cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
