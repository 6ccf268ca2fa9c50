/*
 * Binds each person assigned to a patrol mission into a row with a name and a circle-cropped
 * avatar. The avatar and the tv_type view are child click targets handled by the owning screen.
 * Unlike the personnel adapter, this one never sets tv_type's visibility, so it keeps whatever the
 * item layout defines.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolByDateBean;

public class RcySelectPlanPeopleAdapter extends BaseQuickAdapter<PatrolByDateBean.MissionListBean.PersonnelListBean,BaseViewHolder> {

    public RcySelectPlanPeopleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolByDateBean.MissionListBean.PersonnelListBean item) {
        helper.setText(R.id.tv_name,item.name).
                addOnClickListener(R.id.iv_pic).addOnClickListener(R.id.tv_type);
        // The error icon covers both the loading state and a failed load of item.headImg.
        Glide.with(mContext)
                .load(item.headImg)
                .placeholder(R.mipmap.error_icon)
                .error(R.mipmap.error_icon)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_pic));
    }
}
