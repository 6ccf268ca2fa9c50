/*
 * Fills a list of recent-item thumbnails, loading each image from the file path stored on its
 * cover-info bean. Each row has one image view and no other state.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik.utils.HikUtils;

import java.io.File;
import java.util.List;

public class HikRecentlyRecAdapter extends BaseQuickAdapter<HikUtils.HikRecentlyCoverInfoBean, HikRecentlyRecAdapter.ViewHolder> {

    public HikRecentlyRecAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<HikUtils.HikRecentlyCoverInfoBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(ViewHolder holder, HikUtils.HikRecentlyCoverInfoBean item) {
        // The path must point to a local file; it is wrapped in a file Uri and handed to the image
        // view, which decodes it when set.
        File file = new File(item.getFilePath());
        holder.iconimg.setImageURI(Uri.fromFile(file));
    }

    static class ViewHolder extends BaseViewHolder {
        ImageView iconimg;

        /**
         * The layout passed to the adapter must contain iv_recently for the holder to find.
         */
        public ViewHolder(View view) {
            super(view);
            iconimg = view.findViewById(R.id.iv_recently);
        }
    }
}
