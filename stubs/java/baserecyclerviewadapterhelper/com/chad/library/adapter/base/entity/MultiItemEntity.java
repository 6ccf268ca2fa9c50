// Stand-in for BaseRecyclerViewAdapterHelper 2 (not served here): an item of a BaseMultiItemQuickAdapter.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
