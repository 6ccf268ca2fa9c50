/*
 * Binds duty people to sign-in tiles, where the first two positions act as fixed start-of-work and
 * end-of-work sign-in entries and later positions show each person's name. Every tile registers a
 * child click on its picture, and Glide draws the image with the context given to setContext.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.CaptainSignPeopleBean;

public class RcyCaptainSignAdapter extends BaseQuickAdapter<CaptainSignPeopleBean.DutyListBean, BaseViewHolder> {

    /**
     * Hides the inherited mContext, so Glide in convert uses only the value passed to setContext;
     * it must be set before any row is bound.
     */
    private Context mContext;

    public RcyCaptainSignAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CaptainSignPeopleBean.DutyListBean bean) {
        // This is the RecyclerView adapter position, so a header added to this adapter would shift
        // which rows get the fixed labels; rows 0 and 1 keep an uncropped icon_people3 fallback.
        if (helper.getAdapterPosition() == 0) {
            helper.setText(R.id.tv_name, "上班签到")
                    .addOnClickListener(R.id.iv_pic);
            Glide.with(mContext).load(bean.headImg)
                    .placeholder(R.mipmap.icon_people3)
                    .error(R.mipmap.icon_people3)
                    .into(((ImageView) helper.getView(R.id.iv_pic)));
        } else if (helper.getAdapterPosition() == 1) {
            helper.setText(R.id.tv_name, "下班签到")
                    .addOnClickListener(R.id.iv_pic);
            Glide.with(mContext).load(bean.headImg)
                    .placeholder(R.mipmap.icon_people3)
                    .error(R.mipmap.icon_people3)
                    .into(((ImageView) helper.getView(R.id.iv_pic)));
        } else {
            // Positions 2 onward show the person's name and a circle-cropped head image with
            // error_icon as the fallback.
            helper.setText(R.id.tv_name, bean.name)
                    .addOnClickListener(R.id.iv_pic);
            Glide.with(mContext).load(bean.headImg)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.error_icon)
                    .error(R.mipmap.error_icon)
                    .into(((ImageView) helper.getView(R.id.iv_pic)));
        }
    }
}
