/*
 * Binds picked photos to a certificate grid where position 0 is always a camera tile, ignoring its
 * item, and later positions load the photo at that index with an optional remove button.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.yanzhenjie.album.AlbumFile;

public class RcyCertificateAdapter extends BaseQuickAdapter<AlbumFile, BaseViewHolder> {


    /**
     * Rows below this position count as existing photos and get no remove button; when left at 0,
     * every photo row shows one.
     */
    private int mInitSize;

    public void setInitSize(int initSize) {
        this.mInitSize = initSize;
    }

    public RcyCertificateAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumFile AlbumFile) {
        helper.addOnClickListener(R.id.iv_pic).addOnClickListener(R.id.iv_cancel);
        int position = helper.getAdapterPosition();
        if (position == 0) {
            helper.setVisible(R.id.iv_cancel, false);
            helper.setImageResource(R.id.iv_pic, R.drawable.ic_take_camera);
        } else {
            // With mInitSize 3, positions 1 and 2 hide iv_cancel and positions 3 onward show it.
            if (position > mInitSize - 1) {
                helper.setVisible(R.id.iv_cancel, true);
            } else {
                helper.setVisible(R.id.iv_cancel, false);
            }
            Glide.with(mContext).load(AlbumFile.getPath())
                    .placeholder(R.mipmap.icon_error2)
                    .error(R.mipmap.icon_error2)
                    .into(((ImageView) helper.getView(R.id.iv_pic)));
        }
    }
}
