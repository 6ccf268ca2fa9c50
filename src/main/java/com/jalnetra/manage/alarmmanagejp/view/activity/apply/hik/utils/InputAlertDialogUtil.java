/*
 * Shows a non-cancelable dialog built from the dialog_input layout, with a title, an optional
 * message and an optional text field, and hands button clicks to a caller-supplied listener.
 * Neither button closes the dialog by itself. The listener receives the shown AlertDialog and
 * decides whether to dismiss it, for example after checking the entered text. Because back presses
 * and outside touches are blocked, the listener is the only way shown here to close it.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;

public class InputAlertDialogUtil {
    public static void showDialog(Context context, String title, String msg, boolean isShowInput, String editHintStr, OnAlertDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        TextView btn_ok = view.findViewById(R.id.btn_ok);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        EditText editText = view.findViewById(R.id.editText);

        tv_title.setText(title);
        // A null or empty message hides the message view entirely (GONE), so it takes no space.
        if (msg != null && msg.length() != 0)
            tv_msg.setText(msg);
        else
            tv_msg.setVisibility(View.GONE);

        // The hint is set even when the field is hidden afterwards.
        editText.setHint(editHintStr);

        if (!isShowInput)
            editText.setVisibility(View.GONE);

        builder.setView(view);
        // Back presses and touches outside the dialog do not close it.
        builder.setCancelable(false);
        builder.create();
        // The dialog returned by show() is kept so both click handlers can pass it to the
        // listener.
        final AlertDialog alert = builder.show();

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the field's current text, which stays empty when the field was hidden.
                if (listener != null)
                    listener.OnOkBtnClickListener(alert, editText.getText().toString());
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.OnCancelBtnClickListener(alert);
            }
        });
    }

    /**
     * Callbacks for the two buttons; each receives the dialog so the implementer can dismiss it.
     */
    public interface OnAlertDialogListener {
        void OnOkBtnClickListener(AlertDialog alert, String content);

        void OnCancelBtnClickListener(AlertDialog alert);
    }
}
