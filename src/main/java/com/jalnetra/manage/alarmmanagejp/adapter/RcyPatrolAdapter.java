/*
 * Binds each patrol point to a row showing its point name and address.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolListBean;

public class RcyPatrolAdapter extends BaseQuickAdapter<PatrolListBean.PointListBean, BaseViewHolder> {
    public RcyPatrolAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolListBean.PointListBean bean) {
        // Only text is set and no child clicks are registered, so click handling relies on the
        // adapter's item click listener.
        helper.setText(R.id.tv_patrol, bean.pointName)
                .setText(R.id.tv_location, bean.address);
    }
}
