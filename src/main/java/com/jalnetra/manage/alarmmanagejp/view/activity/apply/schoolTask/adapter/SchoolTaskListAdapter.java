/*
 * Binds school task records to list rows, showing a combined event title, status and level labels,
 * alarm time, project, region, source name and a thumbnail. convert fills the ViewHolder's views
 * for each record. It hands the two labels to holder helpers that map numeric codes to text and
 * border colors on the labels' shape backgrounds. The thumbnail comes from the record's image path
 * through Glide, with an icon chosen by source type shown while loading and on failure.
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
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolTaskListResponse;

import java.util.List;

public class SchoolTaskListAdapter extends BaseQuickAdapter<SchoolTaskListResponse.SchoolTaskListBean, SchoolTaskListAdapter.ViewHolder> {

    public SchoolTaskListAdapter(Context context, int layoutResId, @Nullable List<SchoolTaskListResponse.SchoolTaskListBean> data) {
        super(layoutResId, data);
        // Fills the context field inherited from the base adapter, used by convert for Glide and
        // color lookups.
        this.mContext=context;
    }

    @Override
    protected void convert(ViewHolder helper, SchoolTaskListResponse.SchoolTaskListBean item) {

        String eventName = item.getEventName();
        String subEventName = item.getEventTypeName();

        // The title joins event name and sub-type name with a hyphen, e.g. "Fire" and "Drill" give
        // "Fire-Drill"; a null part prints as "null".
        helper.mTvName.setText(String.format("%s-%s",eventName,subEventName));
        helper.setStatusTextAndBgColor(item.getStatus(),item.getStatusName(),mContext);
        helper.setLevelTextAndBgColor(item.getLevel(),mContext);
        helper.mTvTime.setText(item.getAlarmTime());
        helper.mTvProject.setText(item.getProjectName());
        helper.mTvArea.setText(item.getRegionName());
        helper.mTvSource.setText(item.getSourceName());

        int resId;

        // Source types 1 to 5 each pick their own icon, e.g. 2 gives school_event_source_type2;
        // any other value uses icon_error2.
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


        // Placeholder and error share the chosen icon, so a row with no image still shows its
        // source type.
        Glide.with(mContext).load(item.getImgPath()).placeholder(resId).error(resId).into(helper.iconimg);
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    static class ViewHolder extends BaseViewHolder {
        private ImageView iconimg;
        private TextView mTvName, mTvStatus, mTvLevel,mTvArea, mTvTime,mTvProject,mTvSource;

        public ViewHolder(View itemView) {
            super(itemView);

            iconimg = (ImageView) itemView.findViewById(R.id.iv_task_icon);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            mTvLevel = (TextView) itemView.findViewById(R.id.tv_level);
            mTvTime =  (TextView) itemView.findViewById(R.id.tv_time);
            mTvArea = (TextView) itemView.findViewById(R.id.tv_area);
            mTvProject= (TextView) itemView.findViewById(R.id.tv_project);
            mTvSource = (TextView) itemView.findViewById(R.id.tv_source);
        }

        public void setLevelTextAndBgColor(int level, Context mContext) {

            // Assumes the level label's background is a GradientDrawable; levels 1 to 3 set the
            // text and use one matching color for the 1-pixel border and the text.
            GradientDrawable mGDravable = (GradientDrawable) mTvLevel.getBackground();
            // Levels other than 1 to 3 hide the label, so a reused row shows no earlier level.
            mTvLevel.setVisibility(View.VISIBLE);
            if (level == 1) {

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

        public void setStatusTextAndBgColor(int status, String statusName, Context mContext) {

            // The label shows the server's status name; the numeric code only picks the border and
            // text colors.
            mTvStatus.setText(statusName);
            GradientDrawable mGDravable = (GradientDrawable) mTvStatus.getBackground();
            // Codes are tested in the order 1, 3, 4, 2, 5; each is an exact match, so the order
            // does not change the result, and 4 and 5 share one green pair.
            if(status == 1){
                mGDravable.setStroke(1,mContext.getResources().getColor(R.color.color_ecd4d4));
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff4300));
            }else if(status == 3){
                mGDravable.setStroke(1,mContext.getResources().getColor(R.color.color_c6d9eb));
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.color_2385f0));
            }else if(status == 4){
                mGDravable.setStroke(1,mContext.getResources().getColor(R.color.color_c1e7b0));
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.color_0bb10b));
            }else if(status == 2){
                mGDravable.setStroke(1,mContext.getResources().getColor(R.color.color_dfb9a0));
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.color_c77d4b));
            }else if(status == 5){
                mGDravable.setStroke(1,mContext.getResources().getColor(R.color.color_c1e7b0));
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.color_0bb10b));
            }else{
                // Any other code, e.g. 0 or 6, gets its own pair, distinct from those for 1 to 5.
                mGDravable.setStroke(1,mContext.getResources().getColor(R.color.color_86d2d5));
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.color_23b9be));
            }

        }

    }

}
