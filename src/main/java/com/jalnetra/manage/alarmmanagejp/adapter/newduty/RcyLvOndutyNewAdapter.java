/*
 * Renders one person in the nested grid that LvOndutyNewAdapter shows for each schedule.
 * BaseQuickAdapter calls convert for each bound item, which puts the name into tv_name and loads
 * the avatar from headImg into a circular image view.
 */
package com.jalnetra.manage.alarmmanagejp.adapter.newduty;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.OndutyNewByDateNewBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class RcyLvOndutyNewAdapter extends BaseQuickAdapter<OndutyNewByDateNewBean.ArrangePlanBean.ScheduleListBean.PersonnelListBean, BaseViewHolder> {

    public RcyLvOndutyNewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OndutyNewByDateNewBean.ArrangePlanBean.ScheduleListBean.PersonnelListBean item) {
        helper.setText(R.id.tv_name, item.name);
        // error_icon is shown while headImg loads and stays in place when loading fails.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.error_icon).error(R.mipmap.error_icon);
        Glide.with(mContext).load(item.headImg).apply(requestOptions).into((CircleImageView) helper.getView(R.id.civ_pic));
    }
}
