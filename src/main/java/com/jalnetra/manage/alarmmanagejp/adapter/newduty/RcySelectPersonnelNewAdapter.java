/*
 * Renders one selectable person: the name, a circular avatar and a tv_type marker shown only for
 * people on leave. Taps on the avatar or the marker are registered as child clicks, so they reach
 * whatever OnItemChildClickListener the owner sets on this adapter.
 */
package com.jalnetra.manage.alarmmanagejp.adapter.newduty;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.newduty.ChangePersonnelNewBean;

public class RcySelectPersonnelNewAdapter extends BaseQuickAdapter<ChangePersonnelNewBean.PersonnelsBean, BaseViewHolder> {

    public RcySelectPersonnelNewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangePersonnelNewBean.PersonnelsBean item) {
        helper.setText(R.id.tv_name, item.name)
                .addOnClickListener(R.id.iv_pic)
                .addOnClickListener(R.id.tv_type);
        // Both branches set the visibility because BaseQuickAdapter reuses holders, so a marker
        // left by a person on leave must be hidden again for the next person.
        if (item.isLeave){
            helper.setVisible(R.id.tv_type,true);
        }else {
            helper.setVisible(R.id.tv_type,false);
        }
        // CircleCrop makes Glide cut the image into a circle itself, and error_icon shows during
        // loading and when loading fails.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.error_icon).error(R.mipmap.error_icon).transform(new CircleCrop());

        Glide.with(mContext).load(item.headImg)
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.iv_pic));
    }
}
