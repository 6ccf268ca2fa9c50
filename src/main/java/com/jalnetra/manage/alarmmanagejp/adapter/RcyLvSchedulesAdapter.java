/*
 * Binds searched users to selectable rows showing the name, a selection checkbox, a leave marker
 * and a center-cropped head picture.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.SearchUserBean;

public class RcyLvSchedulesAdapter extends BaseQuickAdapter<SearchUserBean.UserListBean, BaseViewHolder> {
    public RcyLvSchedulesAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUserBean.UserListBean bean) {
        helper.setText(R.id.tv_name, bean.name)
                .addOnClickListener(R.id.tv_type);
        // Both checkbox states are set explicitly because rows are recycled; without the else
        // branch a row could keep the check of the user it showed before.
        if (bean.isSelect) {
            helper.setChecked(R.id.cb_select, true);
        } else {
            helper.setChecked(R.id.cb_select, false);
        }
        // The leave marker tv_type is also the row's registered click target, so only users with
        // isLeave set show a marker that can be tapped.
        if (bean.isLeave) {
            helper.setVisible(R.id.tv_type, true);
        } else {
            helper.setVisible(R.id.tv_type, false);
        }
        Glide.with(mContext).load(bean.headImg)
                .error(R.mipmap.error_icon)
                .placeholder(R.mipmap.error_icon)
                .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                .into(((ImageView) helper.getView(R.id.civ_pic)));
    }
}
