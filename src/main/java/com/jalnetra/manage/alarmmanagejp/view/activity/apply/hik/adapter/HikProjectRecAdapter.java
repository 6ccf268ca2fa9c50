/*
 * Binds project records into rows, each showing the project's name next to the same fixed project
 * icon. It looks up the same tv_hik_project and icon_hik_project ids as the camera adapter, so the
 * layout passed in must provide both views.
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
import com.jalnetra.manage.alarmmanagejp.bean.school.HIkProjectListResponse;

import java.util.List;

public class HikProjectRecAdapter  extends BaseQuickAdapter<HIkProjectListResponse.HikProjectListModel, HikProjectRecAdapter.ViewHolder> {
    /**
     * Any layout id works, as long as it contains both views the holder looks up.
     */
    public HikProjectRecAdapter(Context mContext, @LayoutRes int layoutResId,@Nullable List<HIkProjectListResponse.HikProjectListModel> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(ViewHolder holder, HIkProjectListResponse.HikProjectListModel item) {
        holder.mTvName.setText(item.getProjectName());
        // Because the icon is set on each bind, a recycled row always shows the project icon,
        // whatever it held before.
        holder.iconimg.setImageResource(R.drawable.icon_hik_project);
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
