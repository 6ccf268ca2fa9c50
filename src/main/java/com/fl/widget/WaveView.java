/*
 * Draws two filled sine waves clipped to a circle or to the full rectangle, with an optional
 * outline. Each draw reads the current waveShiftRatio, so an animator that calls setWaveShiftRatio
 * moves the waves. Every setter invalidates the view to trigger a redraw.
 */
package com.fl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * 识别中的水波：圆形或方形里两层波纹，waveShiftRatio 推动波纹横移
 */
public class WaveView extends View {
    public enum ShapeType {
        CIRCLE, SQUARE
    }

    /**
     * Stays a circle until setShapeType is called.
     */
    private ShapeType shapeType = ShapeType.CIRCLE;
    private final Paint behindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final Path wave = new Path();
    private float waveShiftRatio;

    /**
     * The border stroke is skipped in onDraw until setBorder gives it a width above 0.
     */
    public WaveView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        behindPaint.setColor(behindWaveColor);
        frontPaint.setColor(frontWaveColor);
        invalidate();
    }

    public void setBorder(int width, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        clip.reset();
        if (shapeType == ShapeType.CIRCLE) {
            // The circle's diameter is the shorter side, centered in the view.
            clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            clip.addRect(0, 0, w, h, Path.Direction.CW);
        }
        // Save and restore keep the clip from cutting the border drawn afterwards.
        canvas.save();
        canvas.clipPath(clip);
        // The back wave is shifted a quarter cycle so the two layers do not line up.
        drawWave(canvas, behindPaint, waveShiftRatio + 0.25f);
        drawWave(canvas, frontPaint, waveShiftRatio);
        canvas.restore();
        // Drawn outside the clip so the whole stroke width shows.
        if (borderPaint.getStrokeWidth() > 0) canvas.drawPath(clip, borderPaint);
    }

    private void drawWave(Canvas canvas, Paint paint, float shift) {
        int w = getWidth();
        int h = getHeight();
        // Waves sit at half height with an amplitude of 5% of the height; for h=200 the curve
        // spans y=90..110.
        float level = h / 2f;
        float amplitude = h * 0.05f;
        wave.reset();
        // Starting and ending on the bottom edge makes the closed path fill everything below the
        // curve.
        wave.moveTo(0, h);
        // Samples every 4 px. x/w plus shift gives the phase in cycles, so shift 1 draws the same
        // as shift 0 and the loop repeats without a jump.
        for (int x = 0; x <= w; x += 4) {
            wave.lineTo(x, (float) (level + amplitude * Math.sin(2 * Math.PI * ((double) x / w + shift))));
        }
        wave.lineTo(w, h);
        wave.close();
        canvas.drawPath(wave, paint);
    }
}
