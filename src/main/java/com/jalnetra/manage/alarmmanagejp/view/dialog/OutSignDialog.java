/*
 * A BaseDialog that keeps a reminder string from its constructor and dismisses itself when
 * onTouchOutside is called.
 */
package com.jalnetra.manage.alarmmanagejp.view.dialog;

import android.content.Context;

import com.jalnetra.manage.alarmmanagejp.view.command.weight.BaseDialog;

public class OutSignDialog extends BaseDialog {
    String remind;
    public OutSignDialog(Context context ,String remind) {
        super(context);
        this.remind = remind;
    }

    @Override
    protected void onTouchOutside() {
        dismiss();
    }
}
