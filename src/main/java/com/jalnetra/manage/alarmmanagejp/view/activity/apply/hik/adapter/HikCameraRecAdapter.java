/*
 * Binds a list of camera records into rows, each showing the camera name beside a fixed camera
 * icon. The name's color reflects the record's status, and every row is rebuilt from its model on
 * each bind, so rows keep no state of their own.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.school.HikcameraListResponse;

import java.util.List;

public class HikCameraRecAdapter extends BaseQuickAdapter<HikcameraListResponse.HikCameraListModel, HikCameraRecAdapter.ViewHolder> {
    /**
     * The layout passed in must contain the name text view and the icon image view that ViewHolder
     * looks up. The context is stored in the inherited field so convert can resolve colors.
     */
    public HikCameraRecAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<HikcameraListResponse.HikCameraListModel> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(ViewHolder holder, HikcameraListResponse.HikCameraListModel item) {
        holder.mTvName.setText(item.getCameraName());
        holder.iconimg.setImageResource(R.drawable.icon_hik_camera);
        // Only status 1 draws the name in black; any other value, such as 0, falls through to
        // grey.
        if (item.getStatus() == 1) {
            holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.grey1));
        }
    }

    static class ViewHolder extends BaseViewHolder {
        TextView mTvName;
        ImageView iconimg;

        public ViewHolder(View view) {
            super(view);
            mTvName = view.findViewById(R.id.tv_hik_project);
            iconimg = view.findViewById(R.id.icon_hik_project);
        }
    }
}
