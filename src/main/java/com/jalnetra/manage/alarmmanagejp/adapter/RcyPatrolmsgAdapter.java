/*
 * Binds each patrol message item into a list row; BaseQuickAdapter calls convert once for every
 * row it shows. The row displays the perform date, a date-plus-start-time stamp and the plan name.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.MissionMsgBean;

public class RcyPatrolmsgAdapter extends BaseQuickAdapter<MissionMsgBean.MessageListBean, BaseViewHolder> {

    public RcyPatrolmsgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MissionMsgBean.MessageListBean item) {
        // Only re_details is registered as a child click target, so taps on it reach the adapter's
        // child-click listener set by the owning screen.
        helper.setText(R.id.tv_tasktime, item.performDate)
                .setText(R.id.tv_msgtime, item.performDate + " " + item.startTime)
                .setText(R.id.tv_taskname ,item.planName)
                .addOnClickListener(R.id.re_details);
    }
}
