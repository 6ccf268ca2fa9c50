/*
 * Binds school alarm records to list rows, showing event type as the title, status and level as
 * colored outlined labels, time, project, source name and a thumbnail. Each row's ViewHolder finds
 * its views once, and convert fills them for each item. The two labels are handed to holder
 * helpers that pick text and border colors from numeric codes. The thumbnail is loaded by Glide
 * from the record's image path, with an icon chosen by source type standing in while loading and
 * on failure.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolAlarmListResponse;

import java.util.List;

public class SchoolAlarmListAdapter extends BaseQuickAdapter<SchoolAlarmListResponse.SchoolAlarmListBean, SchoolAlarmListAdapter.ViewHolder> {

    public SchoolAlarmListAdapter(Context context, @Nullable List<SchoolAlarmListResponse.SchoolAlarmListBean> data) {
        super(R.layout.item_recy_school_alarm_list, data);
        // Sets the context field inherited from the base adapter, which convert uses for Glide and
        // color lookups.
        this.mContext=context;
    }

    @Override
    protected void convert(ViewHolder helper, SchoolAlarmListResponse.SchoolAlarmListBean item) {

        String eventName = item.getEventType();

        helper.mTvName.setText(eventName);
        helper.setStatusTextAndBgColor(item.getStatus(),item.getStatusDesc(),mContext);
        helper.setLevelTextAndBgColor(item.getLevel(),mContext);
        helper.mTvTime.setText(item.getAlarmTime());
        helper.mTvProject.setText(item.getProjectName());
        helper.mTvSource.setText(item.getSourceName());

        int resId;

        if(item.getSourceType() == 1){
            resId = R.mipmap.school_event_source_type1;
        }else if(item.getSourceType() == 2){
            resId = R.mipmap.school_event_source_type2;
        }else if(item.getSourceType() == 3){
            resId = R.mipmap.school_event_source_type3;
        }else if(item.getSourceType() == 4){
            resId = R.mipmap.school_event_source_type4;
        }else if(item.getSourceType() == 5){
            resId = R.mipmap.school_event_source_type5;
        }else{
            resId = R.mipmap.icon_error2;
        }


        // The same icon serves as placeholder and error image, so a missing or failing image path
        // still shows the source icon.
        Glide.with(mContext).load(item.getImgPath()).placeholder(resId).error(resId).into(helper.iconimg);
    }

    /**
     * Holds the row views looked up once, so binding does not search the layout again for each
     * item.
     */
    static class ViewHolder extends BaseViewHolder {
        private ImageView iconimg;
        private TextView mTvName, mTvStatus, mTvLevel,mTvTime,mTvProject,mTvSource;

        public ViewHolder(View itemView) {
            super(itemView);

            iconimg = (ImageView) itemView.findViewById(R.id.iv_task_icon);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            mTvLevel = (TextView) itemView.findViewById(R.id.tv_level);
            mTvTime =  (TextView) itemView.findViewById(R.id.tv_time);
            mTvProject= (TextView) itemView.findViewById(R.id.tv_project);
            mTvSource = (TextView) itemView.findViewById(R.id.tv_source);
        }

        public void setLevelTextAndBgColor(int level, Context mContext) {

            // The level label's background must be a GradientDrawable; only its 1-pixel stroke is
            // changed, so border and text share one color per level.
            GradientDrawable mGDravable = (GradientDrawable) mTvLevel.getBackground();
            // Levels other than 1 to 3 hide the label, so a reused row shows no earlier level.
            mTvLevel.setVisibility(View.VISIBLE);
            if (level == 1) {

                // Level 1 gets its own label text and color; levels 2 and 3 below follow the same
                // pattern with their own text and color.
                mTvLevel.setText("低");
                mGDravable.setStroke(1, mContext.getResources().getColor(R.color.color_74bd70));
                mTvLevel.setTextColor(mContext.getResources().getColor(R.color.color_74bd70));

            } else if (level == 2) {

                mTvLevel.setText("中");
                mGDravable.setStroke(1, mContext.getResources().getColor(R.color.color_ff8d06));
                mTvLevel.setTextColor(mContext.getResources().getColor(R.color.color_ff8d06));

            } else if (level == 3) {

                mTvLevel.setText("高");
                mGDravable.setStroke(1, mContext.getResources().getColor(R.color.color_ff4242));
                mTvLevel.setTextColor(mContext.getResources().getColor(R.color.color_ff4242));

            } else {

                mTvLevel.setText("");
                mTvLevel.setVisibility(View.INVISIBLE);

            }

        }

        /**
         * Shows the server's status text as is; the numeric status only chooses colors, a light
         * border and darker text for each code.
         */
        public void setStatusTextAndBgColor(int status, String statusName, Context mContext) {

            mTvStatus.setText(statusName);
            GradientDrawable mGDravable = (GradientDrawable) mTvStatus.getBackground();
            if(status == 1){
                mGDravable.setStroke(1,mContext.getResources().getColor(R.color.color_ecd4d4));
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff4300));
            }else if(status == 2){
                mGDravable.setStroke(1,mContext.getResources().getColor(R.color.color_c6d9eb));
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.color_2385f0));
            }else if(status == 3){
                mGDravable.setStroke(1,mContext.getResources().getColor(R.color.color_c1e7b0));
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.color_0bb10b));
            }else{
                // Same green pair as status 3, so any code other than 1 or 2, e.g. 0 or 7, looks
                // like 3.
                mGDravable.setStroke(1,mContext.getResources().getColor(R.color.color_c1e7b0));
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.color_0bb10b));
            }

        }

    }

}
