/*
 * Image view with an overlay drawn on top of the image. Each setter changes one state field and
 * invalidates, and onDraw paints a mask plus centred text for that state. setProgress clamps the
 * value to 0-100, setComplite removes the overlay, and setFailed covers the whole view.
 */
package com.jalnetra.manage.alarmmanagejp.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 带上传进度的图片：上传中在未完成的部分盖一层半透明灰色并显示百分比，
 * 完成后去掉遮罩，失败时整张盖红色并显示“上传失败”
 */
public class ProcessImageView extends AppCompatImageView {
    private static final int STATE_NONE = 0;
    private static final int STATE_PROGRESS = 1;
    private static final int STATE_FAILED = 2;

    private final Paint mMaskPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mState = STATE_NONE;
    private int mProgress;

    public ProcessImageView(Context context) {
        this(context, null);
    }

    public ProcessImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * @param progress 0-100
     */
    public void setProgress(int progress) {
        mState = STATE_PROGRESS;
        // Clamped so that, for example, 130 becomes 100 and -5 becomes 0, which keeps the mask
        // bounds in onDraw inside the view.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setComplite() {
        mState = STATE_NONE;
        invalidate();
    }

    public void setFailed() {
        mState = STATE_FAILED;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mState == STATE_NONE) return;
        String text;
        if (mState == STATE_FAILED) {
            mMaskPaint.setColor(0x99E53935);
            canvas.drawRect(0, 0, getWidth(), getHeight(), mMaskPaint);
            text = "上传失败";
        } else {
            mMaskPaint.setColor(0x99000000);
            // The mask covers from the progress line down. With a 200px-high view at 30%, the top
            // 60px show clear and y 60-200 stay grey.
            canvas.drawRect(0, getHeight() * mProgress / 100f, getWidth(), getHeight(), mMaskPaint);
            text = mProgress + "%";
        }
        // Subtracting half of ascent plus descent (ascent is negative) moves the baseline so the
        // text is centred vertically instead of resting on the midline.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
    }
}
