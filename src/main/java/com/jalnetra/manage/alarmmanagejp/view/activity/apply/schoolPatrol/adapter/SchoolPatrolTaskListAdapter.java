/*
 * Binds patrol tasks to list rows showing the title, status, assigned people, project, a start-end
 * time span, a checked/total point count and a progress bar for the share of points checked.
 * Statuses 1, 2 and 3 each get their own text color and background drawable.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolPatrol.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolPatrolTaskListResponse;

import java.util.List;

public class SchoolPatrolTaskListAdapter extends BaseQuickAdapter<SchoolPatrolTaskListResponse.SchoolPatrolTaskListBean, SchoolPatrolTaskListAdapter.ViewHolder> {

    private Context mContext;

    public SchoolPatrolTaskListAdapter(Context context, @Nullable List<SchoolPatrolTaskListResponse.SchoolPatrolTaskListBean> data) {
        super(R.layout.item_recy_patrol_task_list, data);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder helper, SchoolPatrolTaskListResponse.SchoolPatrolTaskListBean item) {

        helper.nameTv.setText(item.getTitle());//名称

        helper.statusTv.setText(item.getStatusDesc());//状态

        helper.personTv.setText(item.getPersonNames());//巡查人

        // Shows checked over total; for example, 2 checked of 3 gives "2/3".
        helper.countTv.setText(item.getCheckedPointNum() + "/" + item.getPointNum());//统计

        String time = item.getStartTime() + "-" + item.getEndTime();
        helper.timeTv.setText(time);

        // A task with no points shows as complete, which also keeps the division below from
        // dividing by zero.
        if (item.getPointNum() == 0) {
            helper.progressBar.setProgress(100);
        } else {
            // Multiplying before dividing keeps the percentage under integer division: 2 of 3
            // gives 200 / 3 = 66, while 2 / 3 * 100 would give 0.
            helper.progressBar.setProgress(item.getCheckedPointNum() * 100 / item.getPointNum());
        }

        helper.projectTv.setText(item.getProjectName());

        // Only statuses 1 to 3 restyle the label; any other value keeps the color and background
        // the row last had.
        switch (item.getStatus()) {
            case 1:
                helper.statusTv.setTextColor(mContext.getResources().getColor(R.color.color_ff4300));
                helper.statusTv.setBackground(mContext.getResources().getDrawable(R.drawable.drawable_status_1));
                break;
            case 2:
                helper.statusTv.setTextColor(mContext.getResources().getColor(R.color.color_2385f0));
                helper.statusTv.setBackground(mContext.getResources().getDrawable(R.drawable.drawable_status_2));
                break;
            case 3:
                helper.statusTv.setTextColor(mContext.getResources().getColor(R.color.color_5885f7));
                helper.statusTv.setBackground(mContext.getResources().getDrawable(R.drawable.drawable_status_3));
                break;
        }
    }

    /**
     * Finds each row view once, when the row is created, so that convert only sets values on these
     * fields.
     */
    static class ViewHolder extends BaseViewHolder {

        TextView nameTv;
        TextView statusTv;
        TextView personTv;
        TextView countTv;
        TextView dateTv;
        TextView timeTv;
        TextView projectTv;
        ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            statusTv = (TextView) itemView.findViewById(R.id.tv_status);
            personTv = (TextView) itemView.findViewById(R.id.tv_person);
            countTv = (TextView) itemView.findViewById(R.id.tv_count);
            timeTv = (TextView) itemView.findViewById(R.id.tv_time);
            projectTv = (TextView) itemView.findViewById(R.id.tv_project);
            dateTv = (TextView) itemView.findViewById(R.id.tv_date);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }
}
