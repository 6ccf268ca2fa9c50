/*
 * Binds each check item to a row with its name and edit and delete icons.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.SearchPointItemBean;

public class RcyPatrolAddCheckAdapter extends BaseQuickAdapter<SearchPointItemBean.PointItemListBean, BaseViewHolder> {
    public RcyPatrolAddCheckAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchPointItemBean.PointItemListBean bean) {
        // Both icons report to the adapter's item-child click listener, which receives the view id
        // and position and so can tell edit from delete.
        helper.setText(R.id.tv_patrol, bean.name)
                .addOnClickListener(R.id.iv_editor)
                .addOnClickListener(R.id.iv_del);
    }
}
