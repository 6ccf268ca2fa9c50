/*
 * A dialog with a title, one text input and submit and cancel buttons. Title and button labels
 * come from the chained setters and are read once in initView during onCreate, so they must be set
 * before the dialog is first shown. The constructor's content string becomes the input's hint, not
 * its text. Clicks go to an optional OnCloseListener with confirm true for submit and false for
 * cancel. Only cancel dismisses the dialog itself, so a submit handler has to dismiss it when
 * done.
 */
package com.jalnetra.manage.alarmmanagejp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.widget.ContainsEmojiEditText;

public class AddPatrolDialog extends Dialog implements View.OnClickListener {

    /**
     * Only the four-argument constructor sets this. When it is null, submit does nothing and
     * cancel only dismisses.
     */
    private OnCloseListener listener;
    private String positiveName;
    private String negativeName;
    private String title;
    private Context mContext;
    private TextView submitTxt;
    private TextView cancelTxt;
    private ContainsEmojiEditText contentTxt;
    private TextView titleTxt;
    private String content;

    public interface OnCloseListener{
        void onClick(Dialog dialog, boolean confirm);
    }

    public AddPatrolDialog(Context context){
        super(context);
        mContext = context;
    }

    public AddPatrolDialog(Context context, String content){
        super(context, R.style.dialog);
        mContext = context;
        this.content = content;
    }

    public AddPatrolDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
    }

    public AddPatrolDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected AddPatrolDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }


    /**
     * The value is applied in initView only if non-empty, so null or "" keeps the title text from
     * the layout, and a call after the first show has no visible effect.
     */
    public AddPatrolDialog setTitle(String title){
        this.title = title;
        return this;
    }

    public AddPatrolDialog setPositiveButton(String name){
        this.positiveName = name;
        return this;
    }

    public AddPatrolDialog setNegativeButton(String name){
        this.negativeName = name;
        return this;
    }

    /**
     * getText and setText use the input found in initView, so they work only after the dialog has
     * been created or shown. The returned text is trimmed.
     */
    public String getText(){
        return contentTxt.getText().toString().trim();
    }

    /**
     * Null or empty input clears the field. The cursor goes to the end of the trimmed text, so
     * setText("ab ") leaves it at position 2, not 3.
     */
    public void setText(String str){
        contentTxt.setSelection( 0);
        contentTxt.setText(TextUtils.isEmpty(str) ? "" : str);
        contentTxt.setSelection(getText().length());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_addpatrol);
        // Taps outside the window do not close it, but the back key still cancels because the
        // dialog stays cancelable.
        setCanceledOnTouchOutside(false);
        initView();

    }

    private void initView() {
        contentTxt = findViewById(R.id.content);
        titleTxt = findViewById(R.id.title);
        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        // The content string is shown only as a hint; the field itself starts empty.
        contentTxt.setHint(content);

        if(!TextUtils.isEmpty(positiveName)){
            submitTxt.setText(positiveName);
        }

        if(!TextUtils.isEmpty(negativeName)){
            cancelTxt.setText(negativeName);
        }

        if(!TextUtils.isEmpty(title)){
            titleTxt.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Submit leaves the dialog open, so the listener decides whether to dismiss it, for
            // example after checking getText().
            case R.id.submit:
                if(listener != null){
                    listener.onClick(this, true);
                }
                break;
            case R.id.cancel:
                if(listener != null){
                    listener.onClick(this, false);
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
