/*
 * Shows the chosen album files as a list of image thumbnails. Glide loads each one from the file's
 * path, with icon_error2 as both the placeholder and the error image.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.yanzhenjie.album.AlbumFile;

public class RcyPatrolPeopleAdapter extends BaseQuickAdapter<AlbumFile, BaseViewHolder> {
    public RcyPatrolPeopleAdapter(int layoutResId) {
        super(layoutResId);
    }

    private int mInitSize;

    public void setInitSize(int initSize) {
        mInitSize = initSize;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumFile item) {
        Glide.with(mContext).load(item.getPath())
                .placeholder(R.mipmap.icon_error2)
                .error(R.mipmap.icon_error2)
                .into((ImageView) helper.getView(R.id.iv_pic));
    }
}
