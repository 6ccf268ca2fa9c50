/*
 * Fills a contact row with name, phone and job text plus a circle-cropped avatar loaded by Glide
 * from item.getImgPath(). The call area is a child click target, so the screen owning the adapter
 * decides what tapping it does. The avatar falls back to the error icon while loading or on
 * failure.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.AddressEntity;

public class RcyQuerynameAdapter extends BaseQuickAdapter<AddressEntity, BaseViewHolder> {

    public RcyQuerynameAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressEntity item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_phone, item.getPhone())
                .setText(R.id.tv_job, item.getJobName())
                .addOnClickListener(R.id.re_call);
        // Loading runs asynchronously, so a recycled row shows the placeholder until the new image
        // arrives rather than the previous contact's picture.
        Glide.with(mContext)
                .load(item.getImgPath())
                .placeholder(R.mipmap.error_icon)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.error_icon)
                .into((ImageView) helper.getView(R.id.iv_pic));
    }
}
