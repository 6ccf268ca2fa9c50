/*
 * Lists recorded videos in a draggable adapter, showing a name, a time formatted by ToolUtils, a
 * preview thumbnail, a selection checkbox and an optional download action. The screen changes
 * mDownloadView through setDownloadView and changes the per-item flags, then refreshes so that
 * convert reapplies them. setContext supplies the context Glide needs.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.VideoHistoryEntity;
import com.jalnetra.manage.alarmmanagejp.utils.ToolUtils;

import java.io.File;
import java.util.List;

public class RcyVideoHistoryAdapter extends BaseItemDraggableAdapter<VideoHistoryEntity, BaseViewHolder> {
    /**
     * Hides the base adapter's context. setContext must run before any row binds, because convert
     * passes this field to Glide.with.
     */
    private Context mContext;
    /**
     * A single flag shared by every row shows or hides the download button across the whole list.
     * It only reaches visible rows once they are bound again, so a refresh is needed after it
     * changes.
     */
    private boolean mDownloadView = false;

    public RcyVideoHistoryAdapter(int layoutResId, List<VideoHistoryEntity> data) {
        super(layoutResId, data);
    }

    public void setDownloadView(boolean show) {
        this.mDownloadView = show;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoHistoryEntity item) {
        helper.setText(R.id.tv_videoname, item.getVideoname())
                .setText(R.id.tv_time, ToolUtils.getLongTime(item.getLongtime()))
                .addOnClickListener(R.id.ll_item_video)
                .addOnLongClickListener(R.id.ll_item_video)
                .addOnClickListener(R.id.cb_video)
                .addOnClickListener(R.id.tv_download)
                .setVisible(R.id.tv_download, mDownloadView)
                .setChecked(R.id.cb_video, item.isSelect())
                .setVisible(R.id.cb_video, item.isVisible());
        // Disabling the row layout stops the registered tap and long-press on it from acting for
        // items whose isPicEnabled is false.
        helper.getView(R.id.ll_item_video).setEnabled(item.isPicEnabled());
        // Concatenating with an empty string turns a null preview path into the text "null",
        // instead of a null that new File would reject with a NullPointerException.
        String preview = "" + item.getPreviewpath();
        // Caching is skipped in memory and on disk, so a preview image regenerated at the same
        // path is read fresh on each bind.
        Glide.with(mContext)
                .load(new File(preview))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into((ImageView) helper.getView(R.id.iv_pic));
    }
}
