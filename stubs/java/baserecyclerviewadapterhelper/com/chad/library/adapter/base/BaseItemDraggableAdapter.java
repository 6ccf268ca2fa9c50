// Stand-in for BaseRecyclerViewAdapterHelper 2 (not served here): the app drags nothing, so this
// binds rows like BaseQuickAdapter.
package com.chad.library.adapter.base;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
