/*
 * Lists the points of a route by name, each shown with the same bundled location icon. Glide loads
 * a drawable resource rather than a URL, so every row gets the identical icon with 10-pixel
 * rounded corners, and no placeholder, error image or click target is set.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.SearchRouteBean;

public class RcySelectPointAdapter extends BaseQuickAdapter<SearchRouteBean.RouteListBean.PointListBean, BaseViewHolder> {

    public RcySelectPointAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRouteBean.RouteListBean.PointListBean item) {
        helper.setText(R.id.tv_name,item.pointName);
        Glide.with(mContext)
                .load(R.mipmap.icon_location_blue)
                .transform(new RoundedCorners(10))
                .into((ImageView) helper.getView(R.id.iv_pic));
    }

}
