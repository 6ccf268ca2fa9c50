/*
 * Reserves a gap after each RecyclerView item in getItemOffsets and paints the divider drawable
 * into that gap in onDraw, so the two methods must agree on orientation and thickness. Orientation
 * 0 (HORIZONTAL) puts a line along the bottom of each item, and any other value puts a line along
 * its right edge.
 */
package com.jalnetra.manage.alarmmanagejp.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：HORIZONTAL(0) 在每一项下面画一条横线，VERTICAL(1) 在每一项右边画一条竖线，
 * 线的粗细取分割线图片的高度（横线）或宽度（竖线）
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Loaded once from the resource id; this one Drawable is given new bounds and drawn again for
     * every child.
     */
    private final Drawable mDivider;
    private final int mOrientation;

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The gap is the drawable's intrinsic height below the item; for example, a 1px-high
        // drawable adds 1px under each item, including the last one.
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so dividers follow the items currently laid out on
        // screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // Starts below the child's bottom margin so the line lands in the offset gap
                // rather than over the item.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(child.getLeft(), top, child.getRight(), top + mDivider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, child.getTop(), left + mDivider.getIntrinsicWidth(), child.getBottom());
            }
            mDivider.draw(c);
        }
    }
}
