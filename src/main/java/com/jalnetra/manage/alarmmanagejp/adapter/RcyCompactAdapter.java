/*
 * Binds picked album files to a picture grid whose first tile is an add button and whose other
 * tiles load the file at their path, with a remove button only on files past the initial count.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.yanzhenjie.album.AlbumFile;

public class RcyCompactAdapter extends BaseQuickAdapter<AlbumFile, BaseViewHolder> {

    private int mInitSize;

    public void setInitSize(int initSize) {
        this.mInitSize = initSize;
    }

    public RcyCompactAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, AlbumFile AlbumFile) {
        // Both click targets are registered on every row, including the add tile whose cancel icon
        // is hidden, so a click handler also receives clicks from position 0.
        helper.addOnClickListener(R.id.iv_pic).addOnClickListener(R.id.iv_cancel);
        int position = helper.getAdapterPosition();
        if (position == 0) {
            helper.setVisible(R.id.iv_cancel, false);
            helper.setImageResource(R.id.iv_pic, R.mipmap.icon_add);
        } else {
            // With mInitSize 2, position 1 hides the remove button and positions 2 onward show it;
            // when unset it is 0, so every photo tile shows it.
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
