/*
 * Shows picked alarm videos with a fixed add tile at position 0, so the first list entry is
 * reserved and never drawn. Later positions show a cancel button and a thumbnail that Glide
 * decodes from the video path. The picture and the cancel icon are both child click targets.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.yanzhenjie.album.AlbumFile;

public class RcyUpLoadAlarmVideoAdapter extends BaseQuickAdapter<AlbumFile, BaseViewHolder> {

    public RcyUpLoadAlarmVideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumFile item) {
        helper.addOnClickListener(R.id.iv_pic)
                .addOnClickListener(R.id.iv_cancel);
        // The first item is the "add" button
        if (helper.getAdapterPosition()==0){
            helper.setVisible(R.id.iv_cancel,false);
            helper.setImageResource(R.id.iv_pic,R.mipmap.icon_add);
        }else {
            helper.setVisible(R.id.iv_cancel,true);
            // No placeholder is set, so the view stays empty until Glide has extracted a frame
            // from the local video file.
            Glide.with(mContext)
                    .load(item.getPath())
                    .into((ImageView) helper.getView(R.id.iv_pic));
        }
    }
}
