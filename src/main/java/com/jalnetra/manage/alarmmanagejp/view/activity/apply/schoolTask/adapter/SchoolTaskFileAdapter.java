/*
 * Shows each task attachment as a thumbnail that Glide loads from the attachment's file path into
 * the row's single image view.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.schoolTask.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.school.SchoolTaskInfoResponse;

import java.util.List;

public class SchoolTaskFileAdapter extends BaseQuickAdapter<SchoolTaskInfoResponse.SchoolTaskFileListBean, SchoolTaskFileAdapter.ViewHolder> {


    /**
     * Own context field set from the constructor; convert uses it for Glide.
     */
    private Context mContext;

    public SchoolTaskFileAdapter(Context context, @Nullable List<SchoolTaskInfoResponse.SchoolTaskFileListBean> data) {
        super(R.layout.item_school_task_file, data);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder helper, SchoolTaskInfoResponse.SchoolTaskFileListBean item) {

        // The same generic icon stands in while loading and when the path is missing or fails to
        // load.
        Glide.with(mContext).load(item.getFilePath()).placeholder(R.mipmap.icon_error2).error(R.mipmap.icon_error2).into(helper.imageView);

    }

    /**
     * Finds the row's image view once so each bind can reuse it.
     */
    static class ViewHolder extends BaseViewHolder {
        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.image_view);
        }


    }

}
