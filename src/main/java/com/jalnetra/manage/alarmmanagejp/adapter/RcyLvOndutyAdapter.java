/*
 * Binds each on-duty person for a date to a row with their name and a round head picture.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.OndutyByDateNewBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class RcyLvOndutyAdapter extends BaseQuickAdapter<OndutyByDateNewBean.DutyListBean.PersonnelListBean, BaseViewHolder> {
    public RcyLvOndutyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OndutyByDateNewBean.DutyListBean.PersonnelListBean bean) {
        helper.setText(R.id.tv_name, bean.name);
        // The view at civ_pic is cast to CircleImageView, so the layout must declare that view
        // type; error_icon stands in while loading and when headImg fails to load.
        Glide.with(mContext).load(bean.headImg)
                .placeholder(R.mipmap.error_icon)
                .error(R.mipmap.error_icon)
                .placeholder(R.mipmap.error_icon)
                .into(((CircleImageView) helper.getView(R.id.civ_pic)));
    }
}
