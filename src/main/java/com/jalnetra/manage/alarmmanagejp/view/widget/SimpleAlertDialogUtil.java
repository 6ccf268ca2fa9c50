/*
 * Builds a dialog from the dialog_simple layout with a title, an optional message and OK and
 * Cancel buttons, and shows it at once. Two flags choose which buttons stay visible. Taps are
 * passed to the listener together with the shown dialog. The dialog is not cancelable and the
 * buttons do not dismiss it, so closing it is left to the listener.
 */
package com.jalnetra.manage.alarmmanagejp.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;

/**
 * 对话框工具类
 *
 */
public class SimpleAlertDialogUtil {

    /**
     * Needs a Context that can show windows, such as an Activity; show() needs a window token to
     * attach to.
     */
    public static void showDialog(Context inContext, String tile, String msg, boolean hideCancleBtn, boolean hideOkBtn, final OnAlertDialogListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(inContext);
        LayoutInflater inflater = LayoutInflater.from(inContext);
        View view = inflater.inflate(R.layout.dialog_simple, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        Button btnOk = view.findViewById(R.id.btn_ok);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        View viewPlaceholder = view.findViewById(R.id.view_placeholder);
        // With both flags true, or both false, both buttons stay visible. Hiding only Cancel, or
        // only OK, also hides the placeholder view between them.
        if (hideCancleBtn && hideOkBtn) {
            //两个都为true时按钮保持原样
        } else if (hideCancleBtn) {//如果不显示取消
            btnCancel.setVisibility(View.GONE);
            viewPlaceholder.setVisibility(View.GONE);
        } else if (hideOkBtn) {//如果不显示确定
            btnOk.setVisibility(View.GONE);
            viewPlaceholder.setVisibility(View.GONE);
        } else {
            btnOk.setVisibility(View.VISIBLE);
            viewPlaceholder.setVisibility(View.VISIBLE);
        }

        tvTitle.setText(tile);
        // A null or empty message hides its TextView entirely instead of leaving an empty line.
        if (msg == null || msg.length() == 0) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText(msg);
        }
        builder.setView(view);
        // The back key and taps outside do not close it, so one of the listener methods must
        // dismiss it.
        builder.setCancelable(false);
        builder.create();
        // The shown dialog is kept in a final variable so the click handlers can pass it to the
        // listener.
        final AlertDialog customAlert = builder.show();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener a tap does nothing, and the dialog stays on screen.
                if (listener != null) {
                    listener.OnOkBtnClickListener(customAlert);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnCancelBtnClickListener(customAlert);
                }
            }
        });

    }


    /**
     * Both methods receive the shown dialog, so an implementation can dismiss it or keep it open.
     */
    public interface OnAlertDialogListener {
        void OnOkBtnClickListener(AlertDialog alertDialog);

        void OnCancelBtnClickListener(AlertDialog alertDialog);
    }
}
