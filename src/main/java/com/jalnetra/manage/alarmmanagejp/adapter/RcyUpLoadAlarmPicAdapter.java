/*
 * Shows picked alarm photos with a fixed add tile at position 0. Whatever item sits first is never
 * drawn, so the list must start with an entry reserved for that tile. Every later position loads
 * its photo path through Glide and shows a cancel button. The picture and the cancel icon are both
 * child click targets.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.yanzhenjie.album.AlbumFile;

public class RcyUpLoadAlarmPicAdapter extends BaseQuickAdapter<AlbumFile, BaseViewHolder> {

    public RcyUpLoadAlarmPicAdapter(int layoutResId) {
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
            Glide.with(mContext)
                    .load(item.getPath())
                    .placeholder(R.mipmap.error_icon)
                    .into((ImageView) helper.getView(R.id.iv_pic));
        }
    }
}
