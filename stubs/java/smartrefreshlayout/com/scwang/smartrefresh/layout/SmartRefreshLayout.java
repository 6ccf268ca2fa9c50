// Stand-in for SmartRefreshLayout 1.1 (not served here): holds one content view; pulling it down
// at its top calls the OnRefreshListener, pulling it up at its bottom the OnLoadMoreListener. The
// header, in the primary colour, shows in the gap while pulling down.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Shifts the last child by half of a pull once the pull passes touch slop. A release with the
 * shift beyond 40 dp (80 dp of finger travel) calls the matching listener, and pulls are then
 * ignored until a finish call.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshOn = true, loadMoreOn = true, busy;
    private View header;
    private int color;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshHeader(View header) {
        this.header = header;
        header.setVisibility(INVISIBLE);
        header.setBackgroundColor(color);
        addView(header, 0);
    }

    public void setPrimaryColorsId(int... colorIds) {
        // Colours after the first are ignored here, whereas the library passes them on to its
        // header.
        color = ContextCompat.getColor(getContext(), colorIds[0]);
        if (header != null) header.setBackgroundColor(color);
    }

    public void setEnableRefresh(boolean on) {
        refreshOn = on;
    }

    public void setEnableLoadMore(boolean on) {
        loadMoreOn = on;
    }

    /** Loading more only ever starts from a pull, so there is nothing to turn off. */
    public void setEnableAutoLoadMore(boolean on) {
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    public void finishRefresh() {
        busy = false;
    }

    public void finishLoadMore() {
        busy = false;
    }

    public void closeHeaderOrFooter() {
        busy = false;
    }

    /** How far the content follows a pull of dy: 0 when the pull would start nothing. */
    private float pull(float dy) {
        View content = getChildAt(getChildCount() - 1);
        if (busy || Math.abs(dy) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) return 0;
        boolean ok = dy > 0 ? refreshOn && refreshListener != null && !content.canScrollVertically(-1)
                : loadMoreOn && loadMoreListener != null && !content.canScrollVertically(1);
        return ok ? dy / 2 : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && pull(e.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float shift = pull(e.getY() - downY);
        int action = e.getActionMasked();
        boolean end = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        getChildAt(getChildCount() - 1).setTranslationY(end ? 0 : shift);
        // The header hides as soon as the finger lifts, while the library keeps it shown as
        // refreshing until finishRefresh.
        if (header != null) header.setVisibility(!end && shift > 0 ? VISIBLE : INVISIBLE);
        if (action == MotionEvent.ACTION_UP && Math.abs(shift) > 40 * getResources().getDisplayMetrics().density) {
            busy = true;
            if (shift > 0) refreshListener.onRefresh(this);
            else loadMoreListener.onLoadMore(this);
        }
        return true;
    }
}
