/*
 * Binds one person per row of a patrol mission: it writes the name and loads headImg with Glide
 * into the picture view, cropped to a circle.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolByDateBean;

public class RcyPatrolPathPeopleItemAdapter extends BaseQuickAdapter<PatrolByDateBean.MissionListBean.PersonnelListBean, BaseViewHolder> {
    public RcyPatrolPathPeopleItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolByDateBean.MissionListBean.PersonnelListBean item) {
        helper.setText(R.id.tv_name,item.name);
        // error_icon shows while the image loads and stays if the load fails, so the picture view
        // is never left blank.
        Glide.with(mContext).load(item.headImg).placeholder(R.mipmap.error_icon).error(R.mipmap.error_icon)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.iv_pic));
    }
}
