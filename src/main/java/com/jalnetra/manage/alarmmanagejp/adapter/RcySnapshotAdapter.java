/*
 * Shows locally saved video snapshots in a draggable adapter where each cell can be tapped,
 * long-pressed or ticked. Per-item flags set the checkbox state, the checkbox visibility and
 * whether the picture is enabled. A selection mode is therefore applied by updating the entities
 * and refreshing the adapter.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.VideoTakeSnapShotEntity;

import java.io.File;
import java.util.List;

public class RcySnapshotAdapter  extends BaseItemDraggableAdapter<VideoTakeSnapShotEntity, BaseViewHolder> {
    /**
     * Hides the base adapter's mContext, so convert uses only what setContext stores. setContext
     * must be called before the first row binds, because this field is passed to Glide.with.
     */
    private Context mContext;

    public RcySnapshotAdapter(int layoutResId, List<VideoTakeSnapShotEntity> data) {
        super(layoutResId, data);
    }

    public void setContext(Context context) {
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoTakeSnapShotEntity item) {
        helper.addOnClickListener(R.id.iv_pic)
                .addOnClickListener(R.id.cb_snapshot)
                .addOnLongClickListener(R.id.iv_pic)
                .setChecked(R.id.cb_snapshot,item.isSelect())
                .setVisible(R.id.cb_snapshot,item.isVisible());
        // An item whose picture is disabled leaves the picture view disabled, so it no longer
        // responds to taps or long presses.
        helper.getView(R.id.iv_pic).setEnabled(item.isPicEnabled());
        // Both memory and disk caching are skipped, so a file rewritten at the same path is read
        // fresh on each bind instead of being served from a cached copy.
        Glide.with(mContext)
                .load(new File(item.getPath()))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into((ImageView) helper.getView(R.id.iv_pic));
    }
}
