/*
 * A modal loading indicator with a message and a GIF animation. The layout is set in the
 * constructor, so setText can be called before show. show starts the GIF and dismiss pauses it if
 * it is still playing. Touch-down events are kept from the base handling, which is where a dialog
 * may close on an outside touch.
 */
package com.jalnetra.manage.alarmmanagejp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.widget.TextView;

import com.cunoraz.gifview.library.GifView;
import com.jalnetra.manage.alarmmanagejp.R;

/**
 * 加载进度对话框
 */

public class LoadingDialog extends Dialog {

    TextView mTextView;
    GifView mImageView;
    AnimationDrawable animationDrawable;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog_loading);
        setContentView(R.layout.dialog_loading);
        mTextView = (TextView) findViewById(R.id.tv_msg);
        mImageView = (GifView) findViewById(R.id.loading_image);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void show() {
        super.show();
        // The animation starts only after the window is shown.
        mImageView.play();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pausing is guarded so dismissing an already stopped animation makes no extra call.
        if(mImageView.isPlaying()){
            mImageView.pause();
        }
    }

    public void setText(String str){
        mTextView.setText(str);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN returns false early; every other action still reaches the base Dialog
        // handling.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN)
        {
            //拦截点击
            return false;
        }
        return super.onTouchEvent(event);
    }
}
