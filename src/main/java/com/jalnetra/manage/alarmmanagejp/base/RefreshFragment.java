/*
 * Base fragment for a paged list driven by pull-down refresh and pull-up load-more. The layout is
 * inflated once, and initView, initListener and initData then run in that order. Subclasses hold
 * the adapter, the current list, the page index and the kind of the last pull. initPush and
 * upDateRecy adjust that state after a load.
 */
package com.jalnetra.manage.alarmmanagejp.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public abstract class RefreshFragment<K>
        extends BaseFragment
        implements OnRefreshLoadMoreListener {
    public static final int PULL = 1; // 下拉
    public static final int PUSH = 2; // 上拉

    protected BaseQuickAdapter<K, BaseViewHolder> commonAdapter;
    /**
     * Starts at 0, and initPush never takes it below 0.
     */
    protected int mPageIndex = 0;
    protected int httpStype = PULL; // 1为下拉刷新，2为上拉加载更多
    protected List<K> mCurrentList = new ArrayList<>();
    /**
     * Caches the root view, so a later onCreateView returns the same view without running the init
     * steps again.
     */
    protected View mInflater;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Runs the three init steps only on first creation, in the order views, then listeners,
        // then data, since each step relies on the previous one.
        if (mInflater == null) {
            // 给Layout和view赋值
            mInflater = inflater.inflate(getLayoutId(), container, false);
            initView();
            // 事件绑定
            initListener();
            // 功能
            initData();
        }
        return mInflater;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * For PUSH with page index 3, it becomes 2. At index 0 it stays 0, and PULL leaves it
     * unchanged.
     */
    protected void initPush(int push) {
        if (push == PUSH && mPageIndex > 0)
            mPageIndex--;
    }

    /**
     * Does nothing before an adapter is set. After a PUSH it scrolls to the last item of
     * mCurrentList, so a list of 12 scrolls to position 11.
     */
    protected void upDateRecy(int push, RecyclerView mRecyclerView) {
        if (commonAdapter == null) return;
        commonAdapter.notifyDataSetChanged();
        if (push == PUSH)
            mRecyclerView.scrollToPosition(mCurrentList.size() - 1);
    }


}
