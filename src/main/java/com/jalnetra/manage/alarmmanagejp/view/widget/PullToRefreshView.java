/*
 * Vertical layout that wraps one scrolling content view and turns an over-pull at its top or
 * bottom into a refresh request. onInterceptTouchEvent takes over a drag once it passes the touch
 * slop in a direction canPull allows. onTouchEvent then moves the content by half the drag, and on
 * release past 60dp it shows the header or footer text and calls the matching listener. The two
 * refreshing flags block further pulls until onHeaderRefreshComplete or onFooterRefreshComplete
 * hides the text again.
 */
package com.jalnetra.manage.alarmmanagejp.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 上下拉刷新：内容（第一个子控件）到顶后继续下拉松手时回调 onHeaderRefresh，
 * 到底后继续上拉松手时回调 onFooterRefresh；刷新中显示提示，直到 onHeaderRefreshComplete / onFooterRefreshComplete
 */
public class PullToRefreshView extends LinearLayout {
    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;
    private TextView mHeaderView;
    private TextView mFooterView;
    private boolean mHeaderRefreshing;
    private boolean mFooterRefreshing;
    /**
     * Y of the last ACTION_DOWN. It is written in both touch methods because, when a child takes
     * the DOWN, only onInterceptTouchEvent sees it.
     */
    private float mDownY;
    /**
     * Signed drag distance of the current gesture: positive when pulling down, and zero when no
     * pull is allowed.
     */
    private float mPulled;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mHeaderView = new TextView(getContext());
        mHeaderView.setText("正在刷新...");
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setPadding(0, padding, 0, padding);
        mHeaderView.setVisibility(GONE);
        // The header goes in at index 0 so the inflated content becomes child 1, which content()
        // depends on; the footer is appended after it.
        addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mFooterView = new TextView(getContext());
        mFooterView.setText("正在加载...");
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(0, padding, 0, padding);
        mFooterView.setVisibility(GONE);
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mOnFooterRefreshListener = listener;
    }

    public void onHeaderRefreshComplete() {
        mHeaderRefreshing = false;
        mHeaderView.setVisibility(GONE);
    }

    public void onFooterRefreshComplete() {
        mFooterRefreshing = false;
        mFooterView.setVisibility(GONE);
    }

    /** 内容控件：布局里的第一个子控件（头部提示之后） */
    private View content() {
        // Index 1 assumes onFinishInflate has already inserted the header at index 0.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private boolean canPull(float dy) {
        View c = content();
        if (mHeaderRefreshing || mFooterRefreshing || c == null) return false;
        // A positive dy is a downward pull. It is allowed only when a header listener exists and
        // the content cannot scroll any further up.
        if (dy > 0) return mOnHeaderRefreshListener != null && !c.canScrollVertically(-1);
        return dy < 0 && mOnFooterRefreshListener != null && !c.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            // Intercepting only past the slop and in an allowed direction leaves taps and ordinary
            // scrolling to the content.
            return Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop() && canPull(dy);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View c = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Recomputed from the DOWN point on each move, so dragging back toward that point
                // shrinks the pull; a disallowed direction resets it to 0.
                mPulled = canPull(ev.getY() - mDownY) ? ev.getY() - mDownY : 0;
                // Moving by half the finger distance gives a feel of resistance; for example, a
                // 150px drag shifts the content 75px.
                if (c != null) c.setTranslationY(mPulled / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (c != null) c.setTranslationY(0);
                // For example, at density 2 the threshold is 120px, so releasing after a 150px
                // downward drag starts a header refresh.
                float threshold = 60 * getResources().getDisplayMetrics().density;
                // The listener is non-null here because mPulled only becomes non-zero when canPull
                // saw a listener for that direction. CANCEL only snaps the content back.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && mPulled > threshold) {
                    mHeaderRefreshing = true;
                    mHeaderView.setVisibility(VISIBLE);
                    mOnHeaderRefreshListener.onHeaderRefresh(this);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mPulled < -threshold) {
                    mFooterRefreshing = true;
                    mFooterView.setVisibility(VISIBLE);
                    mOnFooterRefreshListener.onFooterRefresh(this);
                }
                // Reset so the next gesture starts with no pull.
                mPulled = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
