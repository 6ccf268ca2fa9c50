/*
 * Binds each route row in the selection list by writing the route's name and memo into their text
 * views with the holder's chained setters.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.SearchRouteBean;

public class RcyPatrolPathSelectAdapter extends BaseQuickAdapter<SearchRouteBean.RouteListBean, BaseViewHolder> {
    public RcyPatrolPathSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRouteBean.RouteListBean item) {
        helper.setText(R.id.tv_name,item.routeName).setText(R.id.tv_memo,item.memo);
    }
}
