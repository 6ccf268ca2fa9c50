/*
 * Binds each person on a dated patrol mission to a row with their name and a circle-cropped head
 * picture.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolByDateTaskBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class RcyPatrolByDateAdapter extends BaseQuickAdapter<PatrolByDateTaskBean.MissionListBean.PersonnelListBean, BaseViewHolder> {
    public RcyPatrolByDateAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolByDateTaskBean.MissionListBean.PersonnelListBean bean) {
        helper.setText(R.id.tv_name, bean.name);
        // Glide applies CircleCrop before drawing into a CircleImageView, and the cast requires
        // iv_pic to be that view type in the layout; error_icon is shown while loading and on
        // failure.
        Glide.with(mContext).load(bean.headImg)
                .placeholder(R.mipmap.error_icon)
                .error(R.mipmap.error_icon)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(((CircleImageView) helper.getView(R.id.iv_pic)));
    }
}
