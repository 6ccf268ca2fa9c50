/*
 * Draws a face guide: a translucent mask over the whole view with a circular hole, and a white
 * ring around the hole. One helper places the circle both for drawing and for mapping the guide
 * into preview-image coordinates, so the two use the same ratios.
 */
package com.fl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 人脸框：圆外罩一层半透明底色，圆内透出预览
 */
public class FaceRoundView extends View {
    /** 圆的半径占宽度的比例 */
    public static final float RADIUS_RATIO = 0.33f;
    /** 圆心高度占高度的比例 */
    public static final float CENTER_Y_RATIO = 0.4f;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public FaceRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.parseColor("#CC1E2A3A"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        borderPaint.setColor(Color.WHITE);
    }

    /**
     * 圆在本视图中的外接矩形
     */
    public Rect getFaceViewRect() {
        return circleRect(getWidth(), getHeight());
    }

    /**
     * Example: a 1080x1920 view gives r=356 and center (540, 768), so the rect spans 184..896
     * horizontally and 412..1124 vertically.
     */
    private static Rect circleRect(int width, int height) {
        int r = (int) (width * RADIUS_RATIO);
        int cx = width / 2;
        int cy = (int) (height * CENTER_Y_RATIO);
        return new Rect(cx - r, cy - r, cx + r, cy + r);
    }

    /**
     * 把屏幕上的人脸框换算到预览图（竖屏：预览宽为 previewHeight，高为 previewWidth）中
     */
    public static Rect getPreviewDetectRect(int displayWidth, int previewHeight, int previewWidth) {
        // Applies the same ratios to the preview frame, using previewHeight as width and
        // previewWidth as height.
        return circleRect(previewHeight, previewWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect rect = getFaceViewRect();
        // The path object is reused on every draw, so it must be cleared first.
        path.reset();
        // With even-odd fill, the circle inside the full rectangle becomes a hole, so only the
        // area outside it is masked.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addCircle(rect.centerX(), rect.centerY(), rect.width() / 2f, Path.Direction.CW);
        canvas.drawPath(path, maskPaint);
        canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2f, borderPaint);
    }
}
