/*
 * Binds patrol check items to rows where each item is marked normal or abnormal and can carry a
 * photo; the two radio buttons, the photo and the cancel icon are all registered as child click
 * targets.
 */
package com.jalnetra.manage.alarmmanagejp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.bean.PatrolGetCheckResultBean;

public class RcyPatrolCheckAdapter extends BaseQuickAdapter<PatrolGetCheckResultBean.ItemListBean, BaseViewHolder> {
    public RcyPatrolCheckAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolGetCheckResultBean.ItemListBean bean) {
        helper.setText(R.id.tv_name, bean.itemName)
                .addOnClickListener(R.id.rb_normal)
                .addOnClickListener(R.id.rb_abnormal)
                .addOnClickListener(R.id.iv_pic)
                .addOnClickListener(R.id.iv_cancel);

        short type = bean.result;
        // Result 0 checks the normal button and 1 checks the abnormal one; any other value sets
        // neither here.
        if (type == 0) {
            helper.setChecked(R.id.rb_normal, true);
        } else if (type == 1) {
            helper.setChecked(R.id.rb_abnormal, true);
        }

        // When path is missing or fails to load, iv_pic shows icon_add.
        Glide.with(mContext).load(bean.path)
                .placeholder(R.mipmap.icon_add)
                .error(R.mipmap.icon_add)
                .into(((ImageView) helper.getView(R.id.iv_pic)));
    }
}
