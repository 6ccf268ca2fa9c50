/*
 * Binds the patrol items of one point to rows of the same layout the detail list uses. Each row
 * shows the item's name and status text, with status 1 colored color_5885f7 and status 2 colored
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
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolPatrolTaskPointItemListResponse;

import java.util.List;

public class SchoolPatrolTaskItemCheckAdapter extends BaseQuickAdapter<SchoolPatrolTaskPointItemListResponse.SchoolPatrolTaskPointItemBean,SchoolPatrolTaskItemCheckAdapter.ViewHolder> {

    private Context mContext;

    public SchoolPatrolTaskItemCheckAdapter(Context context, @Nullable List<SchoolPatrolTaskPointItemListResponse.SchoolPatrolTaskPointItemBean> data) {
        super(R.layout.item_school_patrol_detail,data);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder helper, SchoolPatrolTaskPointItemListResponse.SchoolPatrolTaskPointItemBean item) {
        helper.nameTv.setText(item.getName());
        helper.statusTv.setText(item.getStatusDesc());
        // There is no branch for status 0 or any other value, so such rows keep the layout's
        // default color, or the previous item's color when a row is recycled.
        if(item.getStatus() == 1){
            helper.statusTv.setTextColor(mContext.getResources().getColor(R.color.color_5885f7));
        }else if(item.getStatus() == 2){
            helper.statusTv.setTextColor(mContext.getResources().getColor(R.color.color_eb3351));
        }
    }

    /**
     * Holds the name and status views found in the row, so each bind skips the lookup.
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
