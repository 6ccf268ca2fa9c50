/*
 * Image view that draws through a single Matrix built in two layers. fitCenter sets a base scale
 * and offset that fit the whole image in the view, and the pinch, drag and double-tap handlers
 * post further scale and translation onto it. Every gesture ends in applyMatrix, which clamps the
 * position. getScale reads the zoom relative to the base fit, so 1 means fully fitted. The matrix
 * is rebuilt whenever the drawable or the view size changes, which discards any zoom.
 */
package com.jalnetra.manage.alarmmanagejp.view.widget.zoomview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 可缩放的图片：图片先完整居中显示，双指缩放（1 到 4 倍），放大后可拖动，双击在原始大小与 2 倍之间切换
 */
public class ZoomImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    /** 完整显示时的缩放 */
    private float mBaseScale = 1f;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // For example, at 3.5x a factor of 1.5 would give 5.25, which is clamped to 4, so
                // the matrix is scaled by 4 / 3.5 ≈ 1.14 about the fingers' focus.
                float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
                float factor = target / getScale();
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // GestureDetector reports distance as the previous position minus the current one,
                // so negating it moves the image with the finger.
                mMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Above 1.01, a margin for float drift, the tap returns to 1x; otherwise it goes
                // to 2x. Either way it scales about the tapped point.
                float factor = (getScale() > 1.01f ? 1f : 2f) / getScale();
                mMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }
        });
    }

    /** 当前相对完整显示的放大倍数 */
    public float getScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        // Reading only the X scale works because the matrix is only ever scaled uniformly and
        // translated.
        return values[Matrix.MSCALE_X] / mBaseScale;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitCenter();
    }

    private void fitCenter() {
        Drawable d = getDrawable();
        // Returns early until the view is laid out and the drawable has a real size, which avoids
        // dividing by zero; onSizeChanged then runs it again.
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
        // For example, a 2000x1000 image in a 1000x1000 view gives min(0.5, 1) = 0.5, followed by
        // a 250px vertical offset to centre it.
        mBaseScale = Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
        mMatrix.setScale(mBaseScale, mBaseScale);
        mMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * mBaseScale) / 2, (getHeight() - d.getIntrinsicHeight() * mBaseScale) / 2);
        setImageMatrix(mMatrix);
    }

    /** 图片比视图小的方向居中，比视图大的方向不留空白 */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mMatrix.mapRect(rect);
            float dx = 0, dy = 0;
            // For example, in a view 1000 wide, an image 800 wide at left 50 gets dx 50, which
            // centres it at left 100. An image 2000 wide at left 20 gets dx -20, so no gap shows
            // on the left.
            if (rect.width() <= getWidth()) dx = (getWidth() - rect.width()) / 2 - rect.left;
            else if (rect.left > 0) dx = -rect.left;
            else if (rect.right < getWidth()) dx = getWidth() - rect.right;
            // The same rule applies vertically: centre when the image is shorter than the view,
            // otherwise pull any gap at the top or bottom closed.
            if (rect.height() <= getHeight()) dy = (getHeight() - rect.height()) / 2 - rect.top;
            else if (rect.top > 0) dy = -rect.top;
            else if (rect.bottom < getHeight()) dy = getHeight() - rect.bottom;
            mMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // 放大时自己处理拖动，原始大小时让外层（如 ViewPager）翻页
        getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f);
        // Returning true keeps the rest of the gesture coming to both detectors.
        return true;
    }
}
