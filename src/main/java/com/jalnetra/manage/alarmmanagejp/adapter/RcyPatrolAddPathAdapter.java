/*
 * Binds each point of a route to a row showing only the point name.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.SearchRouteBean;

public class RcyPatrolAddPathAdapter extends BaseQuickAdapter<SearchRouteBean.RouteListBean.PointListBean, BaseViewHolder> {
    public RcyPatrolAddPathAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRouteBean.RouteListBean.PointListBean bean) {
        // No child views are registered for clicks and no image is loaded, so binding is only this
        // text update.
        helper.setText(R.id.tv_patrol, bean.pointName);
    }
}
