/*
 * Binds each task of the alarm list into a recycler row. The base adapter inflates the layout id
 * given to the constructor and calls convert once per bound row with that position's item, which
 * fills four text fields and one picture.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.TastListBean;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;

/**
 * 报警列表
 */
public class RcyAlarmAdapter extends BaseQuickAdapter<TastListBean.TaskListBean, com.chad.library.adapter.base.BaseViewHolder> {


    public RcyAlarmAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TastListBean.TaskListBean item) {
        // The setters chain on the holder, and taskTime is formatted by TimeUtils.getLongTime22
        // before it is shown.
        helper.setText(R.id.tv_alarmlocation, item.userName)
                .setText(R.id.tv_alarmlonglocation, item.address)
                .setText(R.id.tv_alarmtype, item.eventTypeDesc)
                .setText(R.id.tv_alarmTime, TimeUtils.getLongTime22(item.taskTime));
        // Glide loads imagePath into the row picture and shows the same error icon both while
        // loading and when the load fails.
        Glide.with(mContext)
                .load(item.imagePath)
                .placeholder(R.mipmap.icon_error2)
                .error(R.mipmap.icon_error2)
                .into((ImageView) helper.getView(R.id.iv_pic));
    }
}
