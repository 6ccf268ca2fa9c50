/*
 * Binds each backlog message to a row showing its name, type and a picture.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.BacklogMsgBean;

/**
 * 待办消息adapter
 */
public class RcyBacklogmsgAdapter extends BaseQuickAdapter<BacklogMsgBean, BaseViewHolder> {

    public RcyBacklogmsgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BacklogMsgBean bean) {
        helper.setText(R.id.tv_name, bean.name).setText(R.id.tv_type, bean.type);
        // Glide loads imgPic asynchronously into iv_pic and shows error_icon both while loading
        // and when the load fails, so a recycled row does not keep the previous row's picture.
        Glide.with(mContext).load(bean.imgPic)
                .placeholder(R.mipmap.error_icon)
                .error(R.mipmap.error_icon)
                .into(((ImageView) helper.getView(R.id.iv_pic)));
    }

}
