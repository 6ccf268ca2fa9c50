/*
 * Turns one map marker into a picture. It inflates a layout into this LinearLayout and shows a
 * count in its top frame only when the count is positive. It can also draw itself off-screen into
 * a bitmap of a fixed 31×40 dp.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.schoolMarkerUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;

public class MapPointView extends LinearLayout {
    private Context mContext;
    private FrameLayout topFl;
    private TextView numTv;

    public MapPointView(Context context) {
        super(context);
        mContext = context;

        LayoutInflater.from(mContext).inflate(R.layout.map_point_view, this);
        topFl = (FrameLayout) findViewById(R.id.fl_top);
        numTv = (TextView) findViewById(R.id.tv_num);
    }

    public MapPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Zero or a negative count hides the frame with INVISIBLE rather than GONE, so the frame keeps
     * its space and the marker's height does not change. For a count of 5 the frame shows and the
     * text reads "5".
     */
    public void setNum(long num) {
        if (num > 0) {
            topFl.setVisibility(VISIBLE);
            numTv.setText(num + "");
        } else {
            topFl.setVisibility(INVISIBLE);

        }
    }

    /**
     * Multiplies dp by the screen density and truncates the result: at density 1.5, 31 dp is 46.5
     * and becomes 46 px.
     */
    private int dptopx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public Bitmap getBitMap() {
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(dptopx(31), MeasureSpec.EXACTLY);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(dptopx(40), MeasureSpec.EXACTLY);

        // The view is never attached to a window, so it has no size until it is measured with
        // EXACTLY specs and laid out at the origin here. Drawing before this would produce a
        // zero-sized bitmap.
        measure(widthMeasureSpec, heightMeasureSpec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);

        draw(canvas);

        return bitmap;
    }
}
