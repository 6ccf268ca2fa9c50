/*
 * Compound view that inflates the head layout, exposes its image and background children, and can
 * draw itself into a 40dp square bitmap without being attached to a window. getBitMap measures,
 * lays out and draws the view itself.
 */
package com.jalnetra.manage.alarmmanagejp.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnetra.manage.alarmmanagejp.R;

public class HeadView extends LinearLayout {

    private ImageView mhead;
    private Context mContext;
    private ConstraintLayout mRe;

    /**
     * Inflates R.layout.head with this view as parent, then looks up the two children that
     * setDefault, the accessors and getBitMap use.
     */
    public HeadView(Context context) {
        super(context);
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.head, this);
        mhead = findViewById(R.id.head_img);
        mRe = findViewById(R.id.head_back);
    }


    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefault(int resId) {
        mhead.setImageResource(resId);
    }

    public ImageView getMhead() {
        return mhead;
    }

    public void setMhead(ImageView mhead) {
        this.mhead = mhead;
    }

    public ConstraintLayout getmRe() {
        return mRe;
    }

    public void setmRe(ConstraintLayout mRe) {
        this.mRe = mRe;
    }

    /**
     * Scales by screen density and truncates: 40dp at density 2.75 gives 110px.
     */
    private int dptopx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public Bitmap getBitMap() {
        // An exact 40dp spec in both directions fixes the size, whatever the layout parameters
        // say.
        measure(MeasureSpec.makeMeasureSpec(dptopx(40), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(dptopx(40), MeasureSpec.EXACTLY));
        // Layout gives getWidth and getHeight their measured values; without it both stay 0, and
        // createBitmap throws on a zero size.
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // ARGB_8888 keeps an alpha channel, so parts of the view that draw nothing stay
        // transparent.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        draw(canvas);
        return bitmap;
    }

}
