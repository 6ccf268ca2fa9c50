/*
 * Shows a list of project entries, each row displaying only the project name. BaseQuickAdapter
 * inflates item_recy_robot_project_list and calls convert for each visible row, which reuses the
 * holder's looked-up TextView.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.robot.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.robot.RobotProjectListResponse;

import java.util.List;

public class RobotProjectListAdapter extends BaseQuickAdapter<RobotProjectListResponse.RobotProjectListBean, RobotProjectListAdapter.ViewHolder> {

    private Context mContext;

    public RobotProjectListAdapter(Context context, @Nullable List<RobotProjectListResponse.RobotProjectListBean> data) {
        super(R.layout.item_recy_robot_project_list, data);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder helper, RobotProjectListResponse.RobotProjectListBean item) {
        helper.nameTv.setText(item.getProjectName());
    }

    static class ViewHolder extends BaseViewHolder {

        TextView nameTv;

        /**
         * Finds tv_name once per inflated row, so each convert call only sets the text.
         */
        public ViewHolder(View view) {
            super(view);

            nameTv = view.findViewById(R.id.tv_name);
        }
    }
}
