/*
 * Overlay drawn above a camera preview. Each onDraw computes a centred frame from the current
 * size, paints the four strips around it with a half-transparent black mask, and strokes the frame
 * in white. getViewWidth and getViewHeight expose the laid-out size to callers.
 */
package com.jalnetra.manage.alarmmanagejp.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 盖在相机预览上的取景框：四周半透明，中间留出取景区域并画白色边框
 */
public class CameraTopRectView extends View {
    private final Paint mMaskPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CameraTopRectView(Context context) {
        this(context, null);
    }

    public CameraTopRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 0x80000000 is black at half alpha.
        mMaskPaint.setColor(0x80000000);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp converted to pixels with the screen density.
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public int getViewWidth() {
        return getWidth();
    }

    public int getViewHeight() {
        return getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 取景区域：宽为视图的 3/4，高宽比 4:3，居中
        float w = getWidth() * 3 / 4f, h = w * 4 / 3f;
        float left = (getWidth() - w) / 2, top = (getHeight() - h) / 2, right = left + w, bottom = top + h;
        // The top and bottom strips span the full width, and the side strips cover only the
        // frame's height. This way the four pieces never overlap, and the mask shade is even.
        canvas.drawRect(0, 0, getWidth(), top, mMaskPaint);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), mMaskPaint);
        canvas.drawRect(0, top, left, bottom, mMaskPaint);
        canvas.drawRect(right, top, getWidth(), bottom, mMaskPaint);
        canvas.drawRect(left, top, right, bottom, mFramePaint);
    }
}
