/*
 * Shows candidate people for a schedule in a RecyclerView. Each row gets the name, a checkbox from
 * isSelect, a type label shown only when isLeave is set, and a circular avatar. Taps on the
 * picture and the type label reach the child-click listener that BaseQuickAdapter provides.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.SearchUserBean;

//添加排班人员
public class RcyAddSchedulesPeopleAdapter extends BaseQuickAdapter<SearchUserBean.UserListBean, BaseViewHolder> {

    public RcyAddSchedulesPeopleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder h, SearchUserBean.UserListBean u) {
        //绑定数据和监听
        h.setText(R.id.tv_name, u.name)
                .addOnClickListener(R.id.iv_pic)
                .addOnClickListener(R.id.tv_type);
        // Both states are set explicitly because rows are reused.
        if (u.isSelect) {
            h.setChecked(R.id.cb_select, true);
        } else {
            h.setChecked(R.id.cb_select, false);
        }
        if (u.isLeave) {
            h.setVisible(R.id.tv_type,true);
        } else {
            h.setVisible(R.id.tv_type,false);
        }
        // Loads headImg cropped to a circle, showing the error icon while loading and on failure.
        Glide.with(mContext)
                .load(u.headImg)
                .placeholder(R.mipmap.error_icon)
                .error(R.mipmap.error_icon)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) h.getView(R.id.iv_pic));
    }
}
