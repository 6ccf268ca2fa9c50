// Stand-in for BaseRecyclerViewAdapterHelper 2 (not served here): each item's getItemType picks
// the layout given by addItemType.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    int typeOf(int position) {
        return getItem(position).getItemType();
    }

    @Override
    int layoutOf(int viewType) {
        // A type never passed to addItemType gives layout 0 here; the library gives -404.
        return layouts.get(viewType);
    }
}
