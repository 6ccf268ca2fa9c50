/*
 * Binds the patrol points of a task detail to rows that show each point's name and status text.
 * The status text is colored by code: 0 uses color_a6a6a6, 1 uses color_5885f7 and 2 uses
 * color_eb3351.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolPatrol.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolPatrolTaskDetailResponse;

import java.util.List;

public class SchoolPatrolTaskDetailAdapter extends BaseQuickAdapter<SchoolPatrolTaskDetailResponse.SchoolPatrolTaskPointBean,SchoolPatrolTaskDetailAdapter.ViewHolder> {

    /**
     * Context used only to look up the status colors.
     */
    private Context mContext;

    public SchoolPatrolTaskDetailAdapter(Context context,@Nullable List<SchoolPatrolTaskDetailResponse.SchoolPatrolTaskPointBean> data) {
        super(R.layout.item_school_patrol_detail,data);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder helper, SchoolPatrolTaskDetailResponse.SchoolPatrolTaskPointBean item) {
        helper.nameTv.setText(item.getName());
        helper.statusTv.setText(item.getStatusDesc());
        // Any other status leaves the color as it is, so a recycled row keeps the color of the
        // point it showed before.
        if(item.getStatus() == 0){
            helper.statusTv.setTextColor(mContext.getResources().getColor(R.color.color_a6a6a6));
        }else if(item.getStatus() == 1){
            helper.statusTv.setTextColor(mContext.getResources().getColor(R.color.color_5885f7));
        }else if(item.getStatus() == 2){
            helper.statusTv.setTextColor(mContext.getResources().getColor(R.color.color_eb3351));
        }
    }

    /**
     * Finds the two text views once, when the row is created, so that convert only sets values on
     * them.
     */
    static class ViewHolder extends BaseViewHolder {

        TextView nameTv;
        TextView statusTv;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            statusTv = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }
}
