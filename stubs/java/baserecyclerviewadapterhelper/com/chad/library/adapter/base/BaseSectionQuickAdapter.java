// Stand-in for BaseRecyclerViewAdapterHelper 2 (not served here): header items use their own
// layout and convertHead.
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private static final int HEAD = 1;
    private final int headResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        headResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    int typeOf(int position) {
        // Headers get view type 1 here, where the library uses 0x444.
        return getItem(position).isHeader ? HEAD : 0;
    }

    @Override
    int layoutOf(int viewType) {
        return viewType == HEAD ? headResId : super.layoutOf(viewType);
    }

    @Override
    void bind(K holder, T item) {
        if (item.isHeader) convertHead(holder, item);
        else convert(holder, item);
    }
}
