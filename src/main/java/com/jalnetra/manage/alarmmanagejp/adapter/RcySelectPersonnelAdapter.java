/*
 * Shows a personnel row with a name, a rounded avatar and a leave marker. The avatar and the
 * tv_type marker are both child click targets, so the owning screen receives taps on either
 * through the adapter's child-click listener.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.ChangePersonnelBean;

public class RcySelectPersonnelAdapter extends BaseQuickAdapter<ChangePersonnelBean.PersonnelsBean,
        BaseViewHolder> {

    public RcySelectPersonnelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangePersonnelBean.PersonnelsBean item) {
        helper.setText(R.id.tv_name,item.name).
        addOnClickListener(R.id.iv_pic).addOnClickListener(R.id.tv_type);
        // Visibility is set in both branches because rows are recycled. Otherwise a row that last
        // held a person on leave would keep the marker for the next person.
        if (item.isLeave){
            helper.setVisible(R.id.tv_type,true);
        } else {
            helper.setVisible(R.id.tv_type,false);
        }
        // RoundedCorners(10) rounds the avatar with a 10-pixel radius, and the error icon serves
        // as both placeholder and failure image.
        Glide.with(mContext)
                .load(item.headImg)
                .placeholder(R.mipmap.error_icon)
                .error(R.mipmap.error_icon)
                .transform(new RoundedCorners(10))
                .into((ImageView) helper.getView(R.id.iv_pic));
    }
}
