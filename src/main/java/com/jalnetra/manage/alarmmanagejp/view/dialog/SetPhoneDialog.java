/*
 * Dialog for entering the emergency help number, built from dialog_addpatrol with a phone-type
 * input whose hint is the constructor's content. Confirm passes true to the listener, which can
 * read getNumber and decide whether to dismiss. Cancel passes false and then dismisses.
 */
package com.jalnetra.manage.alarmmanagejp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;

/**
 * 设置紧急求助号码：content 作为输入框提示，确定交给监听者（由它校验号码并决定是否关闭），取消告诉监听者后关闭
 */
public class SetPhoneDialog extends Dialog implements View.OnClickListener {

    private OnCloseListener listener;
    private String content;
    /**
     * Assigned in onCreate, so it is null until the dialog has been shown once.
     */
    private EditText numberTxt;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public SetPhoneDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * 输入的号码（去掉首尾空格），要在 show 之后调用
     */
    public String getNumber() {
        return numberTxt.getText().toString().trim();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_addpatrol);
        setCanceledOnTouchOutside(false);
        numberTxt = findViewById(R.id.content);
        // The phone input type brings up the dial keypad for this field.
        numberTxt.setInputType(InputType.TYPE_CLASS_PHONE);
        numberTxt.setHint(content);
        ((TextView) findViewById(R.id.title)).setText("紧急求助号码");
        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                if (listener != null) {
                    // Not dismissed here, so the listener can keep the dialog open when the number
                    // is rejected.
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
