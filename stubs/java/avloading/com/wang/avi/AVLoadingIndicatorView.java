// Stand-in for AVLoadingIndicatorView (com.wang.avi, not served here): a loading indicator, three dots that
// light up in turn while it is shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        // Indicator name, colour and size attributes in attrs are not read here; the real view
        // picks its indicator and colour from them.
        super(context, attrs);
    }

    public void smoothToShow() {
        setVisibility(VISIBLE);
        setAlpha(0f);
        animate().alpha(1f).start();
        invalidate();
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth() / 6f, getHeight() / 2f) * 0.8f;
        for (int i = 0; i < 3; i++) {
            paint.setColor(i == step ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(getWidth() * (2 * i + 1) / 6f, getHeight() / 2f, r, paint);
        }
        if (getVisibility() == VISIBLE) {
            step = (step + 1) % 3;
            postInvalidateDelayed(300);
        }
    }
}
