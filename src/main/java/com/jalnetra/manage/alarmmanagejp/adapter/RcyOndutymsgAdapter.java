/*
 * Binds duty messages to rows showing the message time, person, schedule and shift times, a status
 * icon and a head picture. The status field chooses the icon and whether the details area and icon
 * appear, and the details area is registered as a child click target.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.OndutyMsgBean;
import com.jalnetra.manage.alarmmanagejp.utils.TimeUtils;

/**
 * 值班消息adapter
 */
public class RcyOndutymsgAdapter extends BaseQuickAdapter<OndutyMsgBean.MessageListBean, BaseViewHolder> {
    public RcyOndutymsgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OndutyMsgBean.MessageListBean bean) {
        helper.setText(R.id.tv_msgtime, TimeUtils.getLongTime1(bean.occurrenceTime))
                .setText(R.id.tv_peoplename, bean.name)
                .setText(R.id.tv_taskname, bean.scheduleName)
                .setText(R.id.tv_tasktime, bean.dutyDate)
                .setText(R.id.tv_starttime, bean.startTime)
                .setText(R.id.tv_endtime, bean.endTime)
                .addOnClickListener(R.id.re_details);
        int type = bean.status;
        // Status 30, 40 and 50 pick the late, early-leave and absence icons; other values set no
        // image here.
        if (type == 30) {
            helper.setImageResource(R.id.iv_ondutytype, R.mipmap.icon_e_late);
        } else if (type == 40) {
            helper.setImageResource(R.id.iv_ondutytype, R.mipmap.icon_e_early);
        } else if (type == 50) {
            helper.setImageResource(R.id.iv_ondutytype, R.mipmap.icon_e_absenteeism);
        }
        // Status 0 removes both views from the layout with GONE, while any other status makes them
        // visible again. This matters because a recycled row may have been hidden by an earlier
        // status-0 message.
        if (type == 0) {
            helper.getView(R.id.re_details).setVisibility(View.GONE);
            helper.getView(R.id.iv_ondutytype).setVisibility(View.GONE);
        } else {
            helper.setVisible(R.id.re_details, true);
            helper.setVisible(R.id.iv_ondutytype, true);
        }
        Glide.with(mContext).load(bean.headImg)
                .placeholder(R.mipmap.error_icon)
                .error(R.mipmap.error_icon)
                .into(((ImageView) helper.getView(R.id.iv_peoplepic)));
    }


}
