package com.chad.library.adapter.base;

import java.util.List;

/** Drag and swipe are not wired in this stand-in; it binds rows like BaseQuickAdapter. */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
