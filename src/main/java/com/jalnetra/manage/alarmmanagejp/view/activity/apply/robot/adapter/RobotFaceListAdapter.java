/*
 * Binds each face-record entry to a list row showing its alarm time, project name, type text and
 * an image loaded from the entry's image path. BaseQuickAdapter inflates the item layout and calls
 * convert once per visible row. The nested holder looks up the row's views once, so convert only
 * sets content.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.robot.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.robot.RobotFaceListResponse;

import java.util.List;

public class RobotFaceListAdapter extends BaseQuickAdapter<RobotFaceListResponse.RobotFaceBean, RobotFaceListAdapter.ViewHolder> {

    private Context mContext;

    public RobotFaceListAdapter(Context context, @Nullable List<RobotFaceListResponse.RobotFaceBean> data) {
        super(R.layout.item_recy_robot_face_list, data);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder helper, RobotFaceListResponse.RobotFaceBean item) {
        helper.timeTv.setText(item.getAlarmTime());

        helper.projectTv.setText(item.getProjectName());
        helper.typeTv.setText(item.getSprintType());

        // Glide loads the image asynchronously into the recycled ImageView, tied to the stored
        // context. The same icon serves as the placeholder while loading and as the fallback when
        // the path is null or the load fails.
        Glide.with(mContext)
                .load(item.getImgPath())
                .placeholder(R.mipmap.icon_error2)
                .error(R.mipmap.icon_error2)
                .into(helper.iconImage);
    }

    static class ViewHolder extends BaseViewHolder {

        ImageView iconImage;

        TextView timeTv;
        TextView projectTv;
        TextView typeTv;

        public ViewHolder(View view) {
            super(view);

            iconImage = view.findViewById(R.id.iv_icon);

            timeTv = view.findViewById(R.id.tv_time);

            projectTv = view.findViewById(R.id.tv_project);
            typeTv = view.findViewById(R.id.tv_type);
        }
    }
}
